/*
 * Runs a timed training sequence for one character as a state machine on m_iSun: ProcForce
 * advances the state each frame and DrawForce renders it. InitForce must be called first. It
 * resets the counters, sets m_iSun to -1, loads the character into user slot 0 and switches the
 * game to state 16. The first ProcForce sends a server check and parks at -2. Nothing here leaves
 * -2, so m_iSun and m_bSuccess must be set from outside before the fade, charge bar, flash and
 * result can run through to state 6.
 */
package com.dortavia.cfr;

import com.dortavia.cfr.http.HttpManager;

public class ForceUp 
{
	private static ForceUp m_Instance = new ForceUp();
	
	//Sun -1:서버 확인 요청 0:배경 나타남 1,2:유저 정지 3:기 충전 4:결과 플래시 5:성공/실패 표시 6:끝
	int m_iAlpha = 0;
	public int m_iSun;
	int m_iSelectCharacter = -1;
	long m_lSunDelay;
	long m_lKiDelay;
	float m_fAngle = 0;
	/**
	 * Length of the charge bar, drawn as the width of exp_bar. Reaching 56 ends state 3.
	 */
	float m_iBar;
	public boolean m_bSuccess;
	/**
	 * Cycles from 0 to 5 to pick one of six icon frames.
	 */
	int	 m_iKiCount;
	
	public ForceUp()
	{
		
	}
	
	public static ForceUp GetInstance()
	{
		return m_Instance;
	}
	
	void InitForce(int ichar)
	{
		m_iKiCount = 0;
		m_lKiDelay = System.currentTimeMillis();
		m_iSelectCharacter = ichar;
		m_iAlpha = 0;
		m_iBar = 0;
		m_iSun = -1;
		m_bSuccess = false;
		// Later steps read and animate m_pUser[0], so it must be set up here before ProcForce
		// runs.
		GameMain.GetInstance().m_pUser[0].InitUser(0, ichar, 0, 0, true);
		MusicPlayer.getInstance().BgmPlay(R.raw.training);
		GameMain.GetInstance().m_bForceUp = false;
		GameMain.GetInstance().m_iGameState = 16;
	}
	
	void ProcForce()
	{
		// Grows by 0.1 each frame and wraps back to 0 after passing 360. It is the rotation angle
		// of the space sprite in state 3.
		m_fAngle += 0.1;
		if( m_fAngle > 360 )
			m_fAngle = 0;
		
		GameMain.GetInstance().m_pUser[0].ProcUser();
		GameMain.GetInstance().m_pUser[0]._PlayerAni._Ani(GameMain.GetInstance().m_pUser[0].m_iAniNumber);
		if( m_iSun == -1 )
		{
			// Moving to -2 before the request is sent means the request goes out only once per
			// run.
			m_iSun = -2;
			HttpManager.GetInstance().CheckForceTest(SifaActivity.m_iWebIndex, String.valueOf(m_iSelectCharacter));
		}
		
		
		if(m_iSun == 0)
		{
			// Starting from 0, the fade takes 64 frames: 64 × 4 = 256, which exceeds 255, so it is
			// clamped and state 0 ends.
			m_iAlpha += 4;
			if( m_iAlpha > 255 )
			{
				m_iAlpha = 255;
				m_iSun = 1;
				m_lSunDelay = System.currentTimeMillis();
			}
		}
		
		else if(m_iSun == 1)
		{
			m_iSun = 2;
			m_lSunDelay = System.currentTimeMillis();
			GameMain.GetInstance().m_pUser[0].m_iAniNumber = 0;
		}
		else if(m_iSun == 2) // 유저 정지 화면
		{
			if( System.currentTimeMillis()-m_lSunDelay >= 2500)
			{
				m_iSun = 3;
				m_lSunDelay = System.currentTimeMillis();
				m_iBar = 0;
				GameMain.GetInstance().m_pUser[0].m_iAniNumber = 23;
			}
		}
		
		else if( m_iSun == 3)
		{
			// After a 500 ms pause, the bar gains 1 at most every 100 ms, so filling it to 56
			// takes at least about 5.6 seconds.
			if( System.currentTimeMillis()-m_lSunDelay >= 500)
			{
				if( (System.currentTimeMillis()-m_lKiDelay) > 100)
				{
					m_lKiDelay = System.currentTimeMillis();
					m_iKiCount = m_iKiCount + 1;
					if( m_iKiCount > 5)
						m_iKiCount = 0;
					m_iBar += 1.0f;
				}
				if( m_iBar >= 56)
				{
					m_iSun = 4;
					m_lSunDelay = System.currentTimeMillis();
					if( m_bSuccess == true )
					{
						GameMain.GetInstance().m_pUser[0].m_iAniNumber = 0;
						SoundManager.getInstance().PlaySound("training_success");
					}
					else
					{
						GameMain.GetInstance().m_pUser[0].m_iAniNumber = 9;
						SoundManager.getInstance().PlaySound("training_failed");
					}
					// Full alpha starts the white flash, which state 4 fades out by one step per
					// frame.
					m_iAlpha = 255;
				}
			}
		}
		
		else if( m_iSun == 4)
		{
			// The flash takes 256 frames to fade. Only after that is the 2000 ms since entering
			// state 4 checked, so the state lasts whichever of the two is longer.
			m_iAlpha--;
			if( m_iAlpha < 0)
			{
				m_iAlpha = 0;
				if( System.currentTimeMillis()-m_lSunDelay > 2000 )
				{
					m_lSunDelay = System.currentTimeMillis();
					m_iSun = 5;
				}
			}
		}
		
		else if( m_iSun == 5)
		{
			if( System.currentTimeMillis()-m_lSunDelay > 3000 )
			{
				m_iSun = 6;
				// Save state 2 returns to the title screen. Otherwise the flags are set and the
				// select screen opens with m_bForceUp true.
				if( GameMain.m_iGameSaveState == 2 )
					GameMain.GetInstance().InitTitle(1);
				else
				{
					GameMain.GetInstance().m_bLevelUpTest = false;
					GameMain.GetInstance().m_bForceUp = true;
					GameMain.GetInstance().m_bBlueToothFlag = false;
					GameMain.GetInstance().m_iGameMode = 2;
					Select.GetInstance().InitSelect(false);
				}
			}
		}
	}
	
void DrawForce()
{
	// While the background fades in, the select screen is drawn underneath it until the background
	// reaches full alpha.
	if( m_iSun == 0 )  // 녹아서 사라질때
	{
			if( m_iAlpha < 255 )
				Select.GetInstance().DrawSelect();
	
			Sprite.GetInstance().PutSprite(0, 0, R.drawable.skill_studio_bg, (int)m_iAlpha);
	}
	else if(m_iSun > 0)
	{
		Sprite.GetInstance().PutSprite(0, 0, R.drawable.skill_studio_bg, 255);
	}
	
	if(m_iSun == 2)
	{
		GameMain.GetInstance().m_pUser[0].PutUser(200, 230, 255);
	}
	
	if( m_iSun == 3 )
	{
		Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.space, 150, 1.7f, m_fAngle);
	
		Sprite.GetInstance().PutSpriteZoom(200, 90, R.drawable.exp_bar_bg, 1, 255, 1.f);
		Sprite.GetInstance().PutSpriteLength(171, 84, R.drawable.exp_bar, (int)m_iBar);
		
		GameMain.GetInstance().m_pUser[0].PutUser(200, 230, 255);
		// R.drawable.icon1 offset by m_iKiCount (0 to 5) chooses the icon frame.
		Sprite.GetInstance().PutSpriteZoom(200, 180, R.drawable.icon1+m_iKiCount, 1, 255, 1.f);
	}
	
	if(m_iSun == 4)
	{
		GameMain.GetInstance().m_pUser[0].PutUser(200, 230, 255);
		if( m_iAlpha > 0 )
			Sprite.GetInstance().PutScreenSize(0, 0, R.drawable.white, m_iAlpha);
	}
	if( m_iSun == 5)
	{
		GameMain.GetInstance().m_pUser[0].PutUser(200, 230, 255);
		if(m_bSuccess)
			GameMain.GetInstance().PutText(200, 150, SifaActivity.GetString(R.string.force_success), 14, true);
		else
			GameMain.GetInstance().PutText(200, 150, SifaActivity.GetString(R.string.force_failed), 14, true);
	}

	}
}
