/*
 * Plain mutable record of type, delay, alpha, position, zoom and speed.
 */
package com.dortavia.cfr;

class waegong
{
	int m_iType;
	int m_iDelay;
	int m_iAlpha;
	boolean m_bAlphaFlag;
	float m_fX;
	float m_fY;
	float m_fZoom;
	float m_fSpeed;
}
