/*
 * Holds an initially empty list of strCol entries in a public field.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

class StrMain {
	public ArrayList<strCol> m_ColList;	
	

	StrMain() {

		m_ColList = new ArrayList<strCol>();
	}
}
