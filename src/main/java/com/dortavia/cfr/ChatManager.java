/*
 * Keeps a shared list of chat lines that scroll upward and vanish. AddChat queues a line, ProcChat
 * moves every line up 0.5 per call and drops a line once its y goes below zero, and DrawChat
 * passes each line to GameMain.PutText at x 200.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class ChatManager {
	
	ArrayList <Chat> _ChatList;
	
	private static ChatManager m_Instance = new ChatManager();
	public static ChatManager GetInstance(){return m_Instance;}

	public ChatManager()
	{
		_ChatList = new ArrayList <Chat>();
	}
	
	void Release() {
		_ChatList.clear();
	}
	
	void AddChat(String szChat)
	{
		Chat pObject = new Chat();
		// The start height depends on the list size, not on earlier lines' current positions: with
		// two lines queued, the third starts at 300 + 2*20 = 340.
		pObject.m_Y = 300 + _ChatList.size()*20;
		pObject.szChat = szChat;
		
		_ChatList.add(pObject);
	}
	
	void ProcChat()
	{
		for(int i = 0 ; i < _ChatList.size() ; i ++)
		{
			Chat pObject = (Chat) _ChatList.get(i);
			if(pObject != null)
			{
				pObject.m_Y -= 0.5f;
				if (pObject.m_Y < 0)
					_ChatList.remove(i);
			}
		}
	}
	
	void DrawChat()
	{
		for(int i = 0 ; i < _ChatList.size() ; i ++)
		{
			Chat pObject = (Chat) _ChatList.get(i);
			if(pObject != null)
			{
				GameMain.GetInstance().PutText(200, pObject.m_Y, pObject.szChat, 15, true);
			}
		}
	}
}
