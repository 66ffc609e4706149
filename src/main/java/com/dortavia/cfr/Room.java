/*
 * Plain record of a room's number, current user count and coin value, with no behaviour of its
 * own.
 */
package com.dortavia.cfr;

class Room 
{
	int m_iRoomNo;
	int m_iNowUser;
	int m_iCoin;
}
