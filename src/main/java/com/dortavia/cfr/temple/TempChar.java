/*
 * Plain mutable record of character type, positions, movement, delay and an int field.
 */
package com.dortavia.cfr.temple;

class TempChar {
	int m_iCharType;
	int m_iX;
	int m_iY;
	int m_iMapX;
	int m_iMapY;
	int m_iMoveDir;
	int m_iMoveCount;
	long m_lDelay;
	int m_iSun;
}
