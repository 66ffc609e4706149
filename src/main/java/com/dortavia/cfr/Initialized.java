/*
 * Runs start-up in a fixed order: screen, file IO, sound, resources and key commands before the
 * game's own Init, demo and title, then sets game mode 2 and requests news unless CCView is set.
 */
package com.dortavia.cfr;

import com.dortavia.cfr.http.HttpManager;

public class Initialized 
{
    private static Initialized m_Instance = new Initialized();

	public static Initialized GetInstance() 
	{
		return m_Instance;
	}

	void Init() 
	{
		Define.GetInstance().SetScreen();		
		FileIO.GetInstance().Init();
		SoundManager.getInstance().InitSound();
		Rsc.GetInstance().Init();
		KeyCommand.GetInstance().InitKeyCommand();
		GameMain.GetInstance().Init();
		GameMain.GetInstance().InitDemo();
		GameMain.GetInstance().InitTitle(0);
		GameMain.GetInstance().m_iGameMode = 2;
		
		if(!SifaActivity.CCView)HttpManager.GetInstance().SendGetNews();
	}
}
