/*
 * Plain data holder pairing an int type with one string and a string array.
 */
package com.dortavia.cfr.temple;

class HistoryInfo {
	int msgtype;
	String m_szHistory;
	String[] m_szHistory2;
}
