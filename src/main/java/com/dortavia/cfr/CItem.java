/*
 * Holds one item's number, name, sprite index, coin and description fields, without behavior.
 */
package com.dortavia.cfr;

class CItem {
	int m_iItemNo;
	String m_szItemName;
	int m_iSprIndex;
	int m_iElt;
	int m_iCoin;
	int m_iItemData;
	int m_iItemData2;
	boolean m_bCharUse;
	String m_szDesc;
}
