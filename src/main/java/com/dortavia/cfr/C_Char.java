/*
 * Plain data holder with an open flag and three integer fields.
 */
package com.dortavia.cfr;

class C_Char
{
	boolean m_bOpen;
	int m_iCoin;
	int m_iElt;
	int m_iCharNo;
}
