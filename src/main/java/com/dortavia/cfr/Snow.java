package com.dortavia.cfr;

/**
 * One snow particle with its position and type.
 */
class Snow {	
	float				m_fX;						// x 위치
	float				m_fY;						// y 위치
	/**
	 * Y coordinate after it is applied.
	 */
	int m_iRy; // y 좌표(적용후)
	int 				m_iType;					// 종류
}
