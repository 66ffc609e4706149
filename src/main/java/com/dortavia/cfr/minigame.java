/*
 * Runs two mini-games from one shared singleton: a dodge game, where a chosen character avoids
 * falling objects for as long as it can, and a five-runner race the player bets coins on. InitGame
 * picks the mode. After that the host calls ProcMiniGame/DrawMiniGame or ProcRace/DrawRace once
 * per frame. Each Proc method advances a phase value (GameMain's m_iGameView for the dodge game,
 * m_iRaceSun for the race), and the matching Draw method reads that value to choose what to
 * render. The dodge game drives GameMain's first user and its zoom and timer fields directly,
 * while the race keeps its own five User objects placed from m_iX and m_iY. The race winner is
 * fixed in ReadyRace before running starts, and near the end of the track that runner's speed is
 * pinned.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class minigame {
	/**
	 * Passed to InitGame and stored in m_iGameMode; AgainGame branches on these two values.
	 */
	public static final int DUNG_MODE = 0;
	public static final int RACE_MODE = 1;
	
	/**
	 * Created eagerly; every caller shares this one instance through GetInstance.
	 */
	private static minigame m_Instance = new minigame(); 
	
	public static minigame GetInstance()
	{
		return m_Instance;
	}
	
	/**
	 * Direction of the selection-screen background pulse: true grows m_fZoom2 toward 1.8, false
	 * shrinks it toward 1.4.
	 */
	boolean		m_bZoomFlag = true;
	/**
	 * Dodge game: whole seconds survived in the current run, counted only in view 5; m_iTotalTime
	 * keeps the best value and is updated on a hit.
	 */
	int m_iGameTime = 0;
	int m_iTotalTime = 0;
	
	/**
	 * The race's own runners, separate from GameMain's users; reinitialised by AgainGame for each
	 * betting round.
	 */
	User m_pUser[]	=	new User[5];
	
	/**
	 * Index of the first runner past the finish, or -1 while none has crossed.
	 */
	int m_iFirstClass;
	
	
	int	m_iGameMode;
	
	
	
	/**
	 * Race phase, visited in the order 0 (betting), 1, 2, 6, 7, 3 (racing), 8, 9, 10; AgainGame
	 * then returns it to 0.
	 */
	int m_iRaceSun;
	int m_iWinUser;
	/**
	 * Runner the player bet on, or -1 when none is picked.
	 */
	int m_iSelectPlayer;
	
	/**
	 * Fade and zoom values shared by every race banner; each phase change resets them.
	 */
	int m_iAlpha;
	float m_fZoom;
	int m_iCharacter;
	int m_iSelectCharacter;
	boolean	m_bSelectFlag;
	float	m_fAngle;
	float	m_fZoom2;
	
	
	
	/**
	 * Runner positions in map coordinates; AgainGame, ReadyRace and StartRace each overwrite them.
	 */
	int m_iX[] = { 10 , 10 , 10 , 10 , 10 };
	int m_iY[] = { 157 , 174 , 196 , 222  , 252 };
	/**
	 * Six slots, but the loops only use indices 0 to 4; m_fRaceTime[0] is also reused as a plain
	 * frame counter in phases 8 to 10.
	 */
	float m_fRaceDelay[] = { 0 ,0 ,0 ,0 ,0 ,0 };
	float   m_fRaceTime[] = { 0 , 0 ,0 ,0 , 0 , 0 };
	/**
	 * Speed in pixels per frame; m_iSaveSpeed keeps the previous roll so an unchanged roll can be
	 * detected.
	 */
	float   m_iSpeed[] = { 0.0f , 0.0f, 0.0f , 0.0f , 0.0f , 0.0f};
	float   m_iSaveSpeed[] = { 0.0f , 0.0f, 0.0f , 0.0f , 0.0f , 0.0f};
	
	/**
	 * Holds the stake plus SifaActivity.m_iGIJUN; the stake is always read as m_iBetCoin -
	 * m_iGIJUN, so setting it to m_iGIJUN means a stake of zero.
	 */
	int		m_iBetCoin;
	int     m_iBaseSpeed = 0;
	int     m_iBaseCoin;

		/**
		 * Fills all five slots so the race code can index runners without null checks.
		 */
		minigame()
	{
		m_pUser[0] = new User();
		m_pUser[1] = new User();
		m_pUser[2] = new User();
		m_pUser[3] = new User();
		m_pUser[4] = new User();
	}
		
	/**
	 * Resets the shared intro fields and starts a fresh GameMain game. In dodge mode m_bSelectFlag
	 * stays false, so ProcMiniGame opens on the character grid; race mode builds a betting round
	 * before loading the race map.
	 */
	void InitGame(int imode)
	{
		m_fAngle = 0;
		m_fZoom2 = 1.4f;
		m_iSelectCharacter = 0;
		m_iCharacter = 0;
		m_bSelectFlag = false;
		
		m_iGameMode  = imode;
		
		GameMain.GetInstance().m_iWaitCount = 0;
		GameMain.GetInstance().m_cGulZoom1 = 1.f;
		GameMain.GetInstance().m_iGulZoom1 = 0.f;
		GameMain.GetInstance().m_cGulZoom2 = 1.f;
		GameMain.GetInstance().m_iGulZoom2 = 0.f;
		GameMain.GetInstance().m_iTitleAlpha = 0;
		GameMain.GetInstance().m_fZoom = 4.f;
		GameMain.GetInstance().m_iGameView = 0;
		
		m_iGameTime = 0;
		GameMain.GetInstance().ResetGame(Select.GetInstance().m_iCharacter, GameValue.GetInstance().GetRandom(39) , BackGround.GetInstance().GetBgRandom(), false);
		GameMain.m_iGameState = 12;
		
		if ( imode == RACE_MODE )
		{
			AgainGame();
			
			Map.GetInstance().InitRaceMap();
		}
	}
	
	/**
	 * Restarts the current mode without going through InitGame; m_iGameView 0 replays the dodge
	 * countdown.
	 */
	void AgainGame()
	{
		if ( m_iGameMode == DUNG_MODE )
		{
			m_iGameTime = 0;
			GameMain.GetInstance().m_pUser[0].ClearFlag();
			GameMain.GetInstance().m_pUser[0].m_iAniNumber = 0;
			GameMain.GetInstance().m_pUser[0].m_fX = 200.f;
			GameMain.GetInstance().m_pUser[0].m_fY = 220.f;
			GameMain.GetInstance().m_pUser[0].ProcUser();
			
			GameMain.GetInstance().m_iWaitCount = 0;
			GameMain.GetInstance().m_cGulZoom1 = 1.f;
			GameMain.GetInstance().m_iGulZoom1 = 0.f;
			GameMain.GetInstance().m_cGulZoom2 = 1.f;
			GameMain.GetInstance().m_iGulZoom2 = 0.f;
			GameMain.GetInstance().m_iTitleAlpha = 0;
			GameMain.GetInstance().m_fZoom = 4.f;
			GameMain.GetInstance().m_iGameView = 0;
		}
		
		if ( m_iGameMode == RACE_MODE )
		{
			// Zeroing m_fZoom and m_iAlpha makes phase 0 replay its fade-in before any input is
			// accepted.
			m_iFirstClass = -1;
			m_iSelectPlayer = -1;
			m_iRaceSun = 0;
			m_fZoom = 0.f;
			m_iAlpha = 0 ;
			m_iBetCoin = SifaActivity.m_iGIJUN;
			
			
			GameValue.GetInstance().ClearButton();
			
			// Each character differs only from the previous runner's, so runners that are not next
			// to each other can share one.
			m_pUser[0].InitUser(0, GameValue.GetInstance().GetRandom(39) , 0, 0 , true );
			m_pUser[1].InitUser(0, GetRandomUser(m_pUser[0].m_cCharacterType) , 0, 0 , true );
			m_pUser[2].InitUser(0, GetRandomUser(m_pUser[1].m_cCharacterType), 0, 0 , true );
			m_pUser[3].InitUser(0, GetRandomUser(m_pUser[2].m_cCharacterType), 0, 0 , true );
			m_pUser[4].InitUser(0, GetRandomUser(m_pUser[3].m_cCharacterType) , 0, 0 , true );
			
			for (int ii = 0 ;ii < 5; ii++)
			{
				m_iX[ii] = ii*45 + 20;
				// Payout multiplier per runner; ReadyRace reads it for the odds and phase 9 for
				// the payout.
				m_iBet[ii] = GameValue.GetInstance().GetRandom(9) + 2;
			}
			
			// On the betting screen runners stand 80 px apart at y 170, replacing the x values set
			// in the loop above.
			m_iX[0] = 40;	m_iX[1] = 120;	m_iX[2] = 200; m_iX[3] = 280; m_iX[4] = 360;
			m_iY[0] = 170;	m_iY[1] = 170;	m_iY[2] = 170; m_iY[3] = 170; m_iY[4] = 170;
			

		}
	}
	
	
	/**
	 * Used by the reset button: clears the pick and the stake but keeps the runners and
	 * multipliers.
	 */
	void RaceReset()
	{
		m_iSelectPlayer = -1;
		
		m_iBetCoin = SifaActivity.m_iGIJUN;
	}
	

	/**
	 * The back-button check does not return, so the rest of this frame still runs.
	 */
	void ProcMiniGame()
	{
		if ( GameMain.GetInstance().m_pBackButton.ProcButton(-1 ,-1) == true )
		{
			GameMain.GetInstance().InitTitle(1);
			GameMain.GetInstance().m_iTitleMenu = 11;	
		}
		
		if ( m_bSelectFlag == false )
		{
			GameMain.GetInstance().m_pUser[0].ClearFlag();
			GameMain.GetInstance().m_pUser[0].m_iAniNumber = 0;
			GameMain.GetInstance().m_pUser[0].m_fX = 200.f;
			GameMain.GetInstance().m_pUser[0].m_fY = 200.f;
			GameMain.GetInstance().m_pUser[0].ProcUser();
			
			
			m_fAngle += 0.1;
			if ( m_fAngle > 360.f )	m_fAngle = 0.f;
			
			
			if ( m_bZoomFlag == true )
			{
				// At 0.001 per frame, one sweep from 1.4 to 1.8 takes about 400 frames.
				m_fZoom2 += 0.001;
				if ( m_fZoom2 > 1.8f )
					m_bZoomFlag = false;
			} else {
				m_fZoom2 -= 0.001;
				if ( m_fZoom2 < 1.4f )
					m_bZoomFlag = true;
			}
			
			// character grid: first tap selects, second tap on the same face starts the game
			int ix =8 ;
			// x starts at 8, steps 30 and wraps on reaching 390, giving 13 columns (8 to 368), so
			// the 39 faces fill rows at y 50, 80 and 110. DrawMiniGame uses the same layout.
			int iy = 50;
			for (int i = 0 ;i < 39; i++ )
			{
				if ( KeyCommand.GetInstance().mouse_button(ix , iy , ix + 25 , iy + 25 ) == true )
				{
					// m_iSelectCharacter starts at 0 after InitGame, so a first tap on face 0 goes
					// straight to the start branch.
					if ( m_iSelectCharacter != i )
					{
						SoundManager.getInstance().PlaySound("select_char");
						m_iCharacter = i;
						m_iSelectCharacter = i ;
						GameMain.GetInstance().m_pUser[0].InitUser(0, i, 0, 0 , true);
						GameMain.GetInstance().m_iUserCharacter[0] = i;
					} else if ( m_iSelectCharacter == i ) 
					{
						m_iCharacter = i;
						SoundManager.getInstance().PlaySound("select_complete");
						// Setting m_bSelectFlag switches both ProcMiniGame and DrawMiniGame to the
						// play branch from the next frame.
						GameMain.GetInstance().ResetGame(m_iCharacter, -1, BackGround.GetInstance().GetBgRandom(), false);
						m_bSelectFlag = true;
					}
				}
				
				ix += 30;
				if ( ix >= 390 )
				{
					ix = 8;
					iy += 30;
				}
			}
			return;
		}
		
		GameMain.GetInstance().m_fGameBGZoom = 0.8f;
		GameMain.GetInstance().m_pUser[0].ProcUser();
		
		EffectManager.GetInstance().ProcEffect();
		Player.getInstance().ProcKeyAlpha();
		KeyCommand.GetInstance().InputCommand();
		
		GameMain.GetInstance().m_pUser[0].KeyProcOnline();
		GameMain.GetInstance().m_pUser[0].m_iSpecialKi = 24;
		
		// Views: 0 waits, 3 shows "ready" for 2000 ms, 4 shows "go" for 2000 ms, 5 is play, 6 is
		// the 2000 ms hit screen, and 7 is set after the hand-off.
		switch(GameMain.GetInstance().m_iGameView)
		{
		case 0:
				// The post-increment compares the old count, so the switch happens on the call
				// where it was 101, about 102 frames in.
				if ( GameMain.GetInstance().m_iWaitCount++ > 100 )
				{
					GameMain.GetInstance().m_iWaitCount = 0;
					
					GameMain.GetInstance().m_iGameView = 3;
					GameMain.GetInstance().m_dGameProcessTime = System.currentTimeMillis();
					GameMain.GetInstance().m_dGameProcessTimeDelay = 2000;
					SoundManager.getInstance().PlaySound("minigame_ready");
				}
			break;
		case 3:
				// m_cGulZoom1 acts as a stage flag: 1 grows m_iGulZoom1 by 5 up to 100 (20
				// frames), 2 shrinks it, and 0 means done.
				if ( GameMain.GetInstance().m_cGulZoom1 == 1.f )
				{
					GameMain.GetInstance().m_iGulZoom1 += 5.f;
					if ( GameMain.GetInstance().m_iGulZoom1 > 100.f )
						GameMain.GetInstance().m_iGulZoom1 = 100.f;
				}
				
				long dNow = System.currentTimeMillis();
				if ( dNow - GameMain.GetInstance().m_dGameProcessTime >= GameMain.GetInstance().m_dGameProcessTimeDelay )
				{
					GameMain.GetInstance().m_iGameView = 4;
					GameMain.GetInstance().m_dGameProcessTime = System.currentTimeMillis();
					GameMain.GetInstance().m_dGameProcessTimeDelay = 2000;
					SoundManager.getInstance().PlaySound("minigame_go");
					GameMain.GetInstance().m_cGulZoom1 = 2.f;
				}
			break;
		case 4:
				if ( GameMain.GetInstance().m_cGulZoom1 == 2.f )
				{
					GameMain.GetInstance().m_iGulZoom1 -= 5.f;
					if ( GameMain.GetInstance().m_iGulZoom1 < 0.f )
					{
						GameMain.GetInstance().m_iGulZoom1 = 0 ;
						GameMain.GetInstance().m_cGulZoom1 = 0.f;
						
					}
				}
				
				// The second banner grows by 10, so it reaches 100 in 10 frames.
				if ( GameMain.GetInstance().m_cGulZoom2 == 1.f )
				{
					GameMain.GetInstance().m_iGulZoom2 += 10.f;
					if ( GameMain.GetInstance().m_iGulZoom2 > 100.f )
						GameMain.GetInstance().m_iGulZoom2 = 100.f;
				}
				
				dNow = System.currentTimeMillis();
				if ( dNow - GameMain.GetInstance().m_dGameProcessTime >= GameMain.GetInstance().m_dGameProcessTimeDelay )
				{
					GameMain.GetInstance().m_iGameView = 5;
					GameMain.GetInstance().m_cGulZoom2 = 2.f;
					// Objects are cleared and the 3000 ms drop timer starts only here, so nothing
					// falls during the countdown.
					InitObject();
					m_lGameDelay = System.currentTimeMillis();
					m_iGameTime = 0;
				}
			break;
		case 5:
				if ( GameMain.GetInstance().m_cGulZoom2 == 2.f )
				{
					GameMain.GetInstance().m_iGulZoom2 -= 10.f;
					if ( GameMain.GetInstance().m_iGulZoom2 < 0.f )
					{
						GameMain.GetInstance().m_iGulZoom2 = 0 ;
						GameMain.GetInstance().m_cGulZoom2 = 0.f;
						
					}
				}
				
				if((System.currentTimeMillis() - m_lGameDelay) >= 1000)
				{
					m_lGameDelay = System.currentTimeMillis();
					m_iGameTime++;
				}
				
				
				
				// ProcObject may call CheckDung, which sets view 6 and ends play from the next
				// frame.
				ProcObject();
			break;
		case 6:
				dNow = System.currentTimeMillis();
				if ( dNow - GameMain.GetInstance().m_dGameProcessTime >= GameMain.GetInstance().m_dGameProcessTimeDelay )
				{
					// Runs once, because view 7 has no case and ProcMiniGame stops advancing.
					SifaActivity.SendHandler(10, "");
					GameMain.GetInstance().m_iGameView = 7;
				}
			break;
		}
	}
	
	/**
	 * Time of the last spawn, milliseconds between spawns, and start of the current counted
	 * second.
	 */
	long m_lDropTime;
	long m_lDropDelay;
	long m_lGameDelay;
	
	void DrawMiniGame()
	{
		if ( m_bSelectFlag == false )
		{
			Sprite.GetInstance().PutSpriteZoomRotate(200.f, 150.f, R.drawable.space , 255, m_fZoom2 , m_fAngle);
			
			int ix = 8;
			int iy = 50;
			
			for (int i = 0 ;i < 39; i++)
			{
				// Relies on the 39 face sprite ids following each other from m_iPlayerFace.
				Sprite.GetInstance().PutSprite(ix, iy, BackGround.GetInstance().m_iPlayerFace + i , 255);
				ix += 30;
				if ( ix >= 390 )
				{
					ix = 8;
					iy += 30;
				}
			}
			
			GameMain.GetInstance().m_pUser[0].PutUser(200 , 270, 255);
		} else {
			
			// The scale covers only the background, user and effects; keys, objects and text are
			// drawn unscaled after restore.
			Define.GetInstance().canvas.save();
			Define.GetInstance().canvas.scale(GameMain.GetInstance().m_fGameBGZoom , GameMain.GetInstance().m_fGameBGZoom , GameMain.GetInstance().m_iScaleX , GameMain.GetInstance().m_iScaleY);
			BackGround.GetInstance().DrawBackGround();
			
			GameMain.GetInstance().m_pUser[0].PutShadow();
			
			GameMain.GetInstance().m_pUser[0].PutUser(0 , 0, 255);		
			GameMain.GetInstance().m_pUser[0].PutJang();
			
			EffectManager.GetInstance().DrawEffect();
			
			Define.GetInstance().canvas.restore();
			
			Player.getInstance().PutKey();
			
			switch(GameMain.GetInstance().m_iGameView)
			{
			case 5:
					float fSize = GameMain.GetInstance().m_cGulZoom2;
					DrawObject();
				break;
			case 6:
					Sprite.GetInstance().PutSprite(200.f, 150.f , R.drawable.ko , 255, false, true, false, true);
				break;
			}
			
			
			GameMain.GetInstance().PutText(200.f, 50.f, "Time : " + m_iGameTime,14, true);
			GameMain.GetInstance().PutText(200.f, 80.f, "Best Time : " + m_iTotalTime,14,true);
			
		}
		
		GameMain.GetInstance().m_pBackButton.DrawButton(-1 ,-1);
	}
	
	/**
	 * The inner class Object shadows java.lang.Object inside minigame, so Object here means that
	 * class.
	 */
	ArrayList<Object> _ObjectList = new ArrayList<Object>();
	
	class Object
	{
		float m_fX;
		float m_fY;
		boolean m_bLife;
		float   m_fSpeed;
	}
	
	
	void InitObject()
	{
		Release();
		m_lDropTime = System.currentTimeMillis();
		m_lDropDelay = 3000;
	}
	
	/**
	 * The final clear() leaves the list empty whatever the loop removed.
	 */
	void Release()
	{
		for ( int i = 0 ;i < _ObjectList.size(); i++)
		{
			Object object = (Object) _ObjectList.get(i);
			_ObjectList.remove(i);
		}
		
		_ObjectList.clear();
	}
	
	void ProcObject()
	{
		if((System.currentTimeMillis() - m_lDropTime) >= m_lDropDelay)
		{
			m_lDropTime = System.currentTimeMillis();
			
			minigame.Object pObject;
			pObject = new minigame.Object();
			
			// Spawns at a random x at the top; the starting speed is GetRandom(2) and grows by
			// 0.01 each frame.
			pObject.m_fX = GameValue.GetInstance().GetRandom(400);
			pObject.m_fY = 0;
			pObject.m_bLife = true;
			pObject.m_fSpeed = GameValue.GetInstance().GetRandom(2);
			_ObjectList.add(pObject);
		}
		
		// The compound assignment computes a double and truncates it back to long, so 3000 becomes
		// 2999: the delay drops 1 ms per frame and reaches the 200 floor after 2800 frames.
		m_lDropDelay -= 0.01;
		if ( m_lDropDelay < 200 )
			m_lDropDelay = 200;
		
		// remove at most one dead object per frame
		for ( int i = 0 ;i < _ObjectList.size(); i++)
		{
			// The return also skips moving every object for this frame.
			Object pObject = (Object) _ObjectList.get(i);
			
			if ( pObject == null ) continue;
			
			if ( pObject.m_bLife == false)
			{
				_ObjectList.remove(i);
				return;
			}
		}
		
		for ( int i = 0 ;i < _ObjectList.size(); i++)
		{
			Object pObject = (Object) _ObjectList.get(i);
			
			if ( pObject == null ) continue;
			if ( pObject.m_bLife == false ) continue;
		
			
				// The collision test uses the new position; once past y 220 the object is dead, is
				// no longer drawn, and is removed in a later frame.
				pObject.m_fY += pObject.m_fSpeed;
				CheckDung((int) pObject.m_fX , (int) pObject.m_fY);
				pObject.m_fSpeed += 0.01f;
				
				if ( pObject.m_fY > 220 ){
					pObject.m_bLife = false;
				}
			}
	}
	
	void DrawObject()
	{
		for (int i = 0 ;i < _ObjectList.size(); i++)
		{
			Object pObject = (Object) _ObjectList.get(i);
			if ( pObject == null ) continue;
			if ( pObject.m_bLife == false ) continue;
			
			Sprite.GetInstance().PutSprite(pObject.m_fX , pObject.m_fY, R.drawable.dung , 255,false, true, false, true);
		}
	}
	
	
	/**
	 * No hit is checked while the user's m_iAniNumber is 3. The object's 20x20 box is tested
	 * against a box 24 wide that spans from 40 px above the user's m_fY down to m_fY.
	 */
	void CheckDung(int ix , int iy )
	{
		if ( GameMain.GetInstance().m_pUser[0].m_iAniNumber != 3  )
		{
			if ( Define.GetInstance().HITCHECK(ix - 10 , iy - 10 , ix + 10 , iy + 10  
					, GameMain.GetInstance().m_pUser[0].m_fX - 12 , GameMain.GetInstance().m_pUser[0].m_fY - 40 
					, GameMain.GetInstance().m_pUser[0].m_fX + 12 , GameMain.GetInstance().m_pUser[0].m_fY 
					) == true  )
			{
				if ( GameMain.GetInstance().m_pUser[0].GetDir() == 1 )
				{
					GameMain.GetInstance().m_pUser[0].SetDamage(1, 2, 0, false , 0);
				} else {
					GameMain.GetInstance().m_pUser[0].SetDamage(1, 1, 0, false , 0);
				}
				// Stops a second hit in the same ProcObject pass from repeating the record update,
				// the sound and the timer reset.
				if ( GameMain.GetInstance().m_iGameView != 6 )
				{
					// Strictly greater, so matching the best time does not send handler 15.
					if ( m_iGameTime > m_iTotalTime )
					{
						m_iTotalTime = m_iGameTime;
						
						SifaActivity.SendHandler(15, "");
					}
					
					GameMain.GetInstance().m_iGameView = 6;
					SoundManager.getInstance().PlaySound("ko");
					
					GameMain.GetInstance().m_dGameProcessTime = System.currentTimeMillis();
					GameMain.GetInstance().m_dGameProcessTimeDelay = 2000;
				}
			}
		}
	}

	
	int m_iBet[] = new int[5];
	
	void SetWinUser()
	{
		// The runner the player bet on becomes the winner.
		m_iWinUser = m_iSelectPlayer;
	}
	
	void SetLoseUser()
	{
		// Draws again until the index differs from m_iSelectPlayer, so some other runner wins.
		int irandom;
		while ( true )
		{
 			irandom = GameValue.GetInstance().GetRandom(5);
			if ( irandom != m_iSelectPlayer ) break;
		}
		
		m_iWinUser = irandom;
	}
	
	int GetRandomUser(int itype)
	{
		int irandom;
		// Draws again until the character differs from itype.
		while ( true )
		{
 			irandom = GameValue.GetInstance().GetRandom(39);
			if ( irandom != itype ) break;
		}
		
		return irandom; 
	}
	
	/**
	 * Frame gaps between speed rerolls, chosen by a random index.
	 */
	int iRaceDelayRandom[] = { 10 , 20 , 30 , 40 ,50 ,60 ,70 ,80, 90 , 100 , 110 , 120 ,130 , 140 ,150};
	
	void StartRace()
	{
		// Puts every runner back at x 20 with new speeds and timers, then enters phase 3.
		m_iFirstClass = -1;
		
		m_iRaceSun = 3;
		
		
		for (int ii = 0 ;ii < 5; ii++)
		{
			m_iX[ii] = 20;
			m_iSpeed[ii] = GameValue.GetInstance().GetRandom(2) + 15 ;
			m_iSaveSpeed[ii] = m_iSpeed[ii];
			m_fRaceTime[ii]  = 0;
			m_fRaceDelay[ii] = GameValue.GetInstance().GetRandom(10) + 50;
		}
		
		m_iBaseSpeed = GameValue.GetInstance().GetRandom(2) + 1;
	}
	
	
	void ReadyRace()
	{
		// Runners start off screen at x -65 in staggered lanes. m_iSelectPlayer must not be -1
		// here; ProcRace leaves phase 0 only after that check.
		for (int ii = 0 ;ii < 5 ;ii++)
			m_iX[ii] = -65;
		m_iY[0] = 157;	m_iY[1] = 174;	m_iY[2] = 196; m_iY[3] = 222; m_iY[4] = 252;
		
		m_iFirstClass = -1;
		
		m_iRaceSun = 6;
		m_fZoom = 0.f;
		m_iAlpha = 0 ;
		
		SoundManager.getInstance().PlaySound("minigame_ready");
		
		// the higher the payout, the more likely the chosen runner loses
		float fPro = 0.8f;
		// Example: a 5X runner gives fPro 0.95, while 2X or 3X keeps 0.8.
		if ( m_iBet[m_iSelectPlayer] >= 4 && m_iBet[m_iSelectPlayer] <= 6 ) 	fPro = 0.95f;
		if ( m_iBet[m_iSelectPlayer] >= 7 ) fPro = 0.99f;
		
		if ( GameValue.GetInstance().GetProbabilty(fPro) == true )
		{
			SetLoseUser();
		} else {
			SetWinUser();
		}

	}
	
	void ProcRace()
	{
		 // The phases are separate ifs, not else-ifs, so a block that changes m_iRaceSun lets the
		 // next matching block run in the same frame (for example phase 2 to 6).
		 if ( GameMain.GetInstance().m_pBackButton.ProcButton(-1 ,-1) == true )
		 { 
			GameMain.GetInstance().InitTitle(1);
			GameMain.GetInstance().m_iTitleMenu = 11;	
		 }
		
		// betting screen
		if ( m_iRaceSun == 0 )
		{
			Map.GetInstance().AutoCamera(0.f, 0.f);
			m_fZoom += 0.03;
			m_iAlpha+= 5;
			if ( m_fZoom >= 1.f ) m_fZoom = 1.f;
			if ( m_iAlpha >= 255 ) m_iAlpha = 255;

			// Bets are accepted only once the betting screen has fully faded in.
			if ( m_fZoom >= 1.f && m_iAlpha >= 255 )
			{
				for (int ij = 0 ;ij < 5 ;ij++){			m_pUser[ij]._PlayerAni._Ani(0);   } 
				for (int ij =0 ; ij < 5; ij++ )
				{
					// The tap area is 60 px wide and 70 px tall, above the runner's feet; a later
					// matching tap overwrites the pick.
					if ( KeyCommand.GetInstance().mouse_button(m_iX[ij] - 30 , m_iY[ij] - 70 ,  m_iX[ij] + 30 , m_iY[ij]) == true )
					{
						m_iSelectPlayer = ij;
						 
					}
				}
				
				if ( Player.getInstance().CheckButtonDown(0 , 6 , 244	, 75 , 293 ) == true )
				{
					RaceReset();
				}
				
				if ( Player.getInstance().CheckButtonDown(0 , 89 , 249	, 126 , 287 ) == true )
				{
					m_iBetCoin += 100;
					// Caps the stake at 999: a stake of 950 plus 100 becomes 999.
					if ( m_iBetCoin - SifaActivity.m_iGIJUN >= 999 )
						m_iBetCoin = SifaActivity.m_iGIJUN + 999;
				}
				
				if ( Player.getInstance().CheckButtonDown(0 , 139 , 249	, 177 , 287 ) == true )
				{
					m_iBetCoin += 10;
					if ( m_iBetCoin - SifaActivity.m_iGIJUN >= 999 )
						m_iBetCoin = SifaActivity.m_iGIJUN + 999;
				}
				
				if ( Player.getInstance().CheckButtonDown(0 , 186 , 249	, 227 , 287 ) == true )
				{
					m_iBetCoin++;
					if ( m_iBetCoin - SifaActivity.m_iGIJUN >= 999 )
						m_iBetCoin = SifaActivity.m_iGIJUN + 999;
				}
				
				if ( Player.getInstance().CheckButtonDown(0 , 248 , 223	, 387 , 287 ) == true )
				{
					if ( m_iSelectPlayer == -1 )
					{
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.selectplayer));
						return;
					}
					// The coin balance uses the same m_iGIJUN offset as the stake.
					int icoin = GameMain.GetInstance().m_iMyCoin - SifaActivity.m_iGIJUN;
						
					if ( GetInstance().m_iBetCoin - SifaActivity.m_iGIJUN <= 0 )
					{
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.betcoin));
						return ;
					}
					if ( icoin >= GetInstance().m_iBetCoin - SifaActivity.m_iGIJUN )
					{
						// The stake is taken now and a win later adds multiplier times stake, so
						// the net gain is (multiplier - 1) times stake.
						GameMain.GetInstance().AddMyCoin( -(GetInstance().m_iBetCoin - SifaActivity.m_iGIJUN) );
						SifaActivity.SendHandler( 16, "normal_value");
						m_iRaceSun = 1;
					} else {
						// Too few coins rerolls the runners and multipliers and zeroes the stake.
						AgainGame();
						
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notcoin));
						return;
					}
				}
			}
		}
		
		
		// runners leave the betting screen
		if ( m_iRaceSun == 1)
		{
			for (int ij = 0 ;ij < 5 ;ij++)
			{
				m_pUser[ij]._PlayerAni._Ani(4);
				// Everyone moves 4 px per frame together, so when runner 0 passes 430 they have
				// all left.
				m_iX[ij] += 4;
			}
			
			if ( m_iX[0] > 430 )
			{  
				m_iRaceSun = 2;
			}
		}
		
		
		// betting screen fades out
		if ( m_iRaceSun == 2 )
		{
			m_fZoom -= 0.03;
			m_iAlpha -= 5;
			if ( m_fZoom <= 0.f ) m_fZoom = 0.f;
			if ( m_iAlpha <= 0 ) m_iAlpha = 0;
			
			// ReadyRace sets phase 6, and that block then runs in this same frame.
			if ( m_fZoom <= 0.f && m_iAlpha <= 0 )
			{
				ReadyRace();
			}
		}
		
		
		// racing
		if ( m_iRaceSun == 3 )
		{
			for (int ii = 0 ;ii < 5; ii++)
			{
				// The post-increment compares the old count. When any one runner's timer expires,
				// all five speeds are rerolled.
				if ( m_fRaceTime[ii]++ >= m_fRaceDelay[ii] )
				{
					 m_fRaceTime[ii] = 0;
					 m_fRaceDelay[ii]  = iRaceDelayRandom[GameValue.GetInstance().GetRandom(iRaceDelayRandom.length)];
					 
					 
					 
					 for (int ij = 0 ;ij < 5; ij++)
					 {
						 m_iSpeed[ij] = GameValue.GetInstance().GetRandom(20) * 0.1f + 20;
						 
						 // A roll equal to the last one is pushed up or down, with even odds, by
						 // GetRandom(20) * 0.1 + 0.3.
						 if ( m_iSaveSpeed[ij] == m_iSpeed[ij] )
						 {
							 if ( GameValue.GetInstance().GetProbabilty(0.5) == true )
							 {
								 m_iSpeed[ij] -= GameValue.GetInstance().GetRandom(20) * 0.1f + 0.3f;
							 } else {
								 m_iSpeed[ij] += GameValue.GetInstance().GetRandom(20) * 0.1f + 0.3f;
							 }
							 
							 m_iSaveSpeed[ij] = m_iSpeed[ij];
						 } else {
							 m_iSaveSpeed[ij] = m_iSpeed[ij];
						 }
					 }
					 
				}
				
				// Keeps each runner at least 50 px right of the camera's left edge m_iMONX.
				if ( m_iX[ii] - (int)(Map.GetInstance().m_iMONX) <= 50 ) {
					m_iX[ii] = (int) (Map.GetInstance().m_iMONX) + 50;
				}
			}

			
			
			// near the end of the track the chosen winner speeds up
			if ( Map.GetInstance().m_iSEGX > Map.GetInstance().MAX_X / 400 - 3 ) { 
				// From this point the runner fixed in ReadyRace moves at 24 every frame,
				// overriding the rerolled value.
				m_iSpeed[m_iWinUser] = 24;
			}
			
			int ix = 0;
			for (int ij = 0 ;ij < 5; ij++)
			{
				m_pUser[ij]._PlayerAni._Ani(4);
				m_iX[ij] += m_iSpeed[ij];
				
				// The first runner in index order past MAX_X - 50 wins; once set, later crossings
				// are ignored.
				if (m_iFirstClass == -1 && m_iX[ij] > Map.GetInstance().MAX_X - 50 )
				{
					m_iFirstClass = ij;
					
					m_fRaceTime[0] = 0;  
					
					m_iRaceSun = 8;
					m_fZoom = 0.f;
					m_iAlpha = 0 ;
				}
				
				if ( ix < m_iX[ij])
					ix = m_iX[ij];
				
			}
			
			
			// The camera keeps the leading runner 300 px from its left edge.
			Map.GetInstance().AutoCamera(ix - 300, 0.f);
		}
		
		
		// runners walk to the start line, "ready"
		if ( m_iRaceSun == 6 )
		{
			// Starting from -65 at 4 px per frame, runners reach the line at x 30 in 24 frames,
			// then idle.
			for (int ij = 0 ;ij < 5; ij++)
			{
					m_iX[ij] += 4;
					if ( m_iX[ij] >= 30 )
					{
						m_iX[ij] = 30;
						m_pUser[ij]._PlayerAni._Ani(0);
					} else {
						m_pUser[ij]._PlayerAni._Ani(4);
					}
			}
			m_fZoom += 0.03;
			m_iAlpha+= 5;
			
			// Only alpha is tested: 51 frames at +5, while m_fZoom climbs unclamped to about 1.53.
			if ( m_iAlpha >= 255 ) {
				m_iAlpha = 255;
				
				m_iRaceSun = 7;
				SoundManager.getInstance().PlaySound("minigame_go");
				m_fZoom = 0.f;
				m_iAlpha = 0 ;
			}
		}
		
		
		// "go"
		if ( m_iRaceSun == 7 )
		{
			for (int ij = 0 ;ij < 5; ij++)
			{
					m_iX[ij] += 4;
					if ( m_iX[ij] >= 30 )
					{
						m_iX[ij] = 30;
						m_pUser[ij]._PlayerAni._Ani(0);
					} else {
						m_pUser[ij]._PlayerAni._Ani(4);
					}
			}
			m_fZoom += 0.03;
			m_iAlpha+= 5;
			
			// Same timing as the "ready" phase; StartRace then sets phase 3.
			if ( m_iAlpha >= 255 ) {
				m_iAlpha = 255;
				
				StartRace();
				m_fZoom = 0.f;
				m_iAlpha = 0 ;
			}
		}
		
		
		// finish banner
		if ( m_iRaceSun == 8 )
		{
			// The counter was zeroed on entry, so this always holds; alpha rises 3 per frame,
			// reaching 255 in 85 frames.
			if ( m_fRaceTime[0]++ >= 0 )
			{
				m_fZoom += 0.02;
				m_iAlpha+= 3;
				if ( m_iAlpha >= 255 ) { 
					m_iAlpha = 255;
					m_fZoom = 0.f;
					m_iAlpha = 0;
					m_iRaceSun = 9;
					
					m_fRaceTime[0] = 0;
				}
			}
		}
		
		// runners keep going, then the result is paid out
		if (  m_iRaceSun == 9 )
		{
			// Past 50, the second post-increment below also runs, so the counter then climbs 2 per
			// frame.
			if ( m_fRaceTime[0]++ >= 50 )
			{
				for (int ij = 0 ;ij < 5 ;ij++){
					m_pUser[ij]._PlayerAni._Ani(4);
					m_iX[ij] += m_iSpeed[ij];
				}
				
				if ( m_fRaceTime[0]++ >= 150 )
				{
					// iclass is the 1-based winning runner shown in the message; a 4X runner with
					// a stake of 50 pays 200.
					int iclass = m_iFirstClass+1;
					int iwincoin = m_iBet[m_iFirstClass] * (m_iBetCoin - SifaActivity.m_iGIJUN);
					String szTemp;
					
					if ( m_iSelectPlayer == m_iFirstClass )
					{
						szTemp	= SifaActivity.GetStrings(R.string.racewinner, iclass, iwincoin);
						
						GameMain.GetInstance().AddMyCoin( iwincoin );
						SifaActivity.SendHandler( 16, "normal_value");
						SifaActivity.SendHandler(1, szTemp);
					} else {
						szTemp = SifaActivity.GetStrings(R.string.notwinner, iclass, 0);
						
						SifaActivity.SendHandler( 16, "normal_value");
						SifaActivity.SendHandler(1, szTemp);
					}
					
					m_fRaceTime[0] = 0;
					m_iRaceSun = 10;
				}
			}
		}
		
		// short pause, then back to betting
		if ( m_iRaceSun == 10 )
		{
			// About 25 frames later AgainGame sets m_iRaceSun back to 0 for a new round.
			if ( m_fRaceTime[0]++ >= 25 ) {
				AgainGame();
			}
		}
	
	}
	
	void DrawRace()
	{
		// Each branch copies m_iX and m_iY into the runner objects before drawing, and screen x
		// subtracts m_iMONX.
		Map.GetInstance().DrawRaceMap();
		
		// Runners are drawn in phase 3 and phase 6 and above, and in phase 0 only after the
		// fade-in.
		if (m_iRaceSun >= 6 || m_iRaceSun == 3 )
		{
			for (int ij =0 ; ij < 5; ij++ )
			{
				m_pUser[ij].m_fX = m_iX[ij];
				m_pUser[ij].m_fY = m_iY[ij];
				m_pUser[ij].m_iBADAKY = m_iY[ij];
				
				if ( ij == m_iSelectPlayer )
				{
					Sprite.GetInstance().PutSprite( m_pUser[ij].m_fX - 45 -Map.GetInstance().m_iMONX  , m_iY[ij] -15 , R.drawable.badak_effect , 255);
				}
				
				for ( int i = 8 ; i<=  18 ;i++)
				{
					m_pUser[ij].DrawUser(i);	
				}
			}
		}
		
		
		if ( m_iRaceSun == 0 )
		{
			Sprite.GetInstance().PutSpriteZoom(200.f,  150.f, R.drawable.race_select , 1, m_iAlpha , m_fZoom);
			
			if (m_fZoom >= 1.f && m_iAlpha >= 255)
			{
				for (int ij =0 ; ij < 5; ij++ )
				{
					m_pUser[ij].m_fX = m_iX[ij];
					m_pUser[ij].m_fY = m_iY[ij];
					m_pUser[ij].m_iBADAKY = m_iY[ij];
					
					if ( ij == m_iSelectPlayer )
					{
						Sprite.GetInstance().PutSprite( m_pUser[ij].m_fX - 45 -Map.GetInstance().m_iMONX , m_iY[ij] -15 , R.drawable.badak_effect , 255);
					}
					
					for ( int i = 8 ; i<=  18 ;i++)
					{
						m_pUser[ij].DrawUser(i);	
					}
					
					// payout multiplier
					GameMain.GetInstance().PutText(m_pUser[ij].m_fX - (int)(Map.GetInstance().m_iMONX) , m_iY[ij] , m_iBet[ij] + "X" , 22 , true);
				}
				 
				// Stake and remaining coins are both shown net of m_iGIJUN.
				int icoin = m_iBetCoin - SifaActivity.m_iGIJUN;
				
					
				
				GameMain.GetInstance().PutText(86.f , 202.f , "" + icoin, 24, false);
				icoin = GameMain.GetInstance().m_iMyCoin - SifaActivity.m_iGIJUN;
				GameMain.GetInstance().PutText(297.f , 200.f , "" + icoin, 12, false);
			}
			
			
			
		} 
		
		if ( m_iRaceSun == 1 )
		{
			Sprite.GetInstance().PutSpriteZoom(200.f,  150.f, R.drawable.race_select , 1, m_iAlpha , m_fZoom);
			
			for (int ij =0 ; ij < 5; ij++ )
			{
				m_pUser[ij].m_fX = m_iX[ij];
				m_pUser[ij].m_fY = m_iY[ij];
				m_pUser[ij].m_iBADAKY = m_iY[ij];
				
				if ( ij == m_iSelectPlayer )
				{
					Sprite.GetInstance().PutSprite( m_pUser[ij].m_fX - 45 -Map.GetInstance().m_iMONX , m_iY[ij] -15 , R.drawable.badak_effect , 255);
				}
				
				for ( int i = 8 ; i<=  18 ;i++)
				{
					m_pUser[ij].DrawUser(i);	
				}
				
				// payout multiplier
				GameMain.GetInstance().PutText(m_pUser[ij].m_fX - (int)(Map.GetInstance().m_iMONX) , m_iY[ij] , m_iBet[ij] + "X" , 22 , true);
			}
		}
		else if ( m_iRaceSun == 2 )
		{
			Sprite.GetInstance().PutSpriteZoom(200.f,  150.f, R.drawable.race_select , 1, m_iAlpha , m_fZoom);
		}
		else if ( m_iRaceSun == 6 )
		{
			Sprite.GetInstance().PutSpriteZoom(200.f,  150.f, R.drawable.race_ready , 1, m_iAlpha , m_fZoom);
		} else if ( m_iRaceSun == 7 )
		{
			Sprite.GetInstance().PutSpriteZoom(200.f,  150.f, R.drawable.race_go , 1, m_iAlpha , m_fZoom);
		}
		else if ( m_iRaceSun == 8 || m_iRaceSun == 9 )
		{
			Sprite.GetInstance().PutSpriteZoom(200.f,  150.f, R.drawable.race_finish , 1, m_iAlpha , m_fZoom);
		}
		
		// During phases 6 to 10 and 3-free-of-text phases before it, only phases at 6 and above
		// show the stake and coin total.
		if ( m_iBetCoin > 0 && m_iRaceSun >= 6 )
		{
			int icoin = m_iBetCoin - SifaActivity.m_iGIJUN;
			GameMain.GetInstance().PutText(200.f, 30.f, "Coin : " + icoin, 22, true);
			GameMain.GetInstance().PutMyCoin(200 , 280);
		}
		
		GameMain.GetInstance().m_pBackButton.DrawButton(-1 ,-1);

	}


}
