/*
 * Holds one candidate value and the probability used to draw it.
 */
package com.dortavia.cfr.util;

class Pick
{
	int 		m_iValue;
	double 		m_dProbability;
	
}
