/*
 * Groups plain int fields for a position, a character type, m_iDojangFlag and a map uid.
 */
package com.dortavia.cfr.temple;

class CharInfo
{
	int	m_iX;
	int	m_iY;
	int	m_iCharType;
	int	m_iDojangFlag;
	int	m_iMapuid;				// 맵uid
};
