/*
 * One chat line's text and its vertical draw position, which ChatManager moves.
 */
package com.dortavia.cfr;

class Chat
{
	float m_Y;
	String szChat;
}
