/*
 * Holds an initially empty list of StrMotion entries and an Ani_Last value starting at zero.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

class StrFrame {
	public ArrayList<StrMotion> m_MotionList;
	int Ani_Last;
	
	StrFrame() {
		m_MotionList = new ArrayList<StrMotion>();
		m_MotionList.clear();
		Ani_Last = 0;
	}
}
