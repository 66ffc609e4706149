/*
 * Pairs a level with its m_iNextExp value as two plain fields.
 */
package com.dortavia.cfr;

class cExp
{
	int m_iLv;
	int m_iNextExp;
}
