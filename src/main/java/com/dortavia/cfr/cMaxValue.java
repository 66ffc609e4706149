/*
 * Pairs a level with its m_iMaxValue as two plain int fields.
 */
package com.dortavia.cfr;

class cMaxValue
{
	int m_iLv;
	int m_iMaxValue;
}
