/*
 * Runs the credits scene. InitEnding reads the current game mode, zeroes m_iPlayerSun and
 * m_iEnemySun, resets the match through ResetGame with random values and a random background, sets
 * game state 4 and starts the ending music. Each ProcEnding call lets both sides act by AI, fades
 * the black overlay and scrolls the credits. Once scrolling stops, it pays a one-time coin reward
 * and waits for a touch to return to the title. DrawEnding draws the zoomed scene, then the
 * credits, then the overlay.
 */
package com.dortavia.cfr;

import com.dortavia.cfr.http.HttpManager;

public class Ending
{
	private static Ending m_Instance = new Ending();
	/**
	 * Alpha of the black overlay, set to 255 by InitEnding and lowered by 4 per call, so it is
	 * clear after 64 calls.
	 */
	int m_iAlpha;
	String[] szEnding;
	/**
	 * Y of the first credit line; each following line sits 35 units lower.
	 */
	float m_fEndingY;
	
	/**
	 * Game mode saved at init to choose the reward; it is set to 0 once paid, so the reward is
	 * granted only once.
	 */
	int m_iCoinAdd;
	
	public static Ending GetInstance()		{return m_Instance;}
	
	public Ending()
	{
		m_iAlpha = 0;
		m_iCoinAdd = 0;
		
		String norm[] = {
				"NORTHWIND STUDIO",
				"",
				"",
				"",
				"PRODUCER",
				"",
				"ALEX MORROW",
				"",
				"",
				"",
				"MAIN PROGRAM",
				"",
				"BEN CARTER",
				"",
				"",
				"",
				"MAIN DESIGN",
				"",
				"CLARA DUNN",
				"BEN CARTER",
				"ETC",
				"",
				"",
				"",
				"BALANCE DESIGN",
				"",
				"DAN ELLIS",
				"EVA FINCH",
				"BEN CARTER",
				"",
				"",
				"",
				"EFFECT PROGRAM",
				"",
				"FRANK GRAY",
				"",
				"",
				"",
				"TOOL DESIGN",
				"",
				"GINA HALE",
				"",
				"",
				"",
				"ANIMATION",
				"",
				"HUGO IRWIN",
				"",
				"",
				"",
				"IMAGE RETOUCHING",
				"",
				"BEN CARTER",
				"CLARA DUNN",
				"",
				"",
				"",
				"CHARACTER MODELING",
				"",
				"CLARA DUNN",
				"",
				"",
				"",
				"SPECIAL THANKS",
				"",
				"IVY JONES",
				"JACK KERR",
				"EVA FINCH",
				"KATE LOWE",
				"LEO MARSH",
				"MIA NOLAN",
				"NOAH OWENS",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"THANKYOU FOR PLAYING",
				"",
				"http://www.studio.example",
				"COMMING SOON !",
				"MORE GAMES !!",
				"",
				"",
				"",
				""};

		szEnding = new String[norm.length];		
        System.arraycopy(norm, 0, szEnding, 0, norm.length);
		
		// Starts 50 units below the 300-high logical screen, at 350.
		m_fEndingY = Define.GetInstance().GetScreenY() + 50;
	}
	
	void InitEnding()
	{
		// Must be read before the mode is overwritten with 2 below.
		m_iCoinAdd = GameMain.GetInstance().m_iGameMode;
		
		GameMain.GetInstance().m_iPlayerSun = 0;
		GameMain.GetInstance().m_iEnemySun = 0;
		
		m_iAlpha = 255;
		
		GameMain.GetInstance().ResetGame
		(
				GameValue.GetInstance().GetRandom(39),
				GameValue.GetInstance().GetRandom(39),
				BackGround.GetInstance().GetBgRandom(),
				false
				);
		GameMain.m_iGameState = 4;
		
		// Background music
		MusicPlayer.getInstance().BgmPlay(R.raw.ending);
		GameMain.GetInstance().m_iGameMode = 2;
		
		BackGround.GetInstance().m_bBlack = false;
		
		m_fEndingY = Define.GetInstance().GetScreenY() + 50;
	}
	
	void ProcEnding()
	{
		m_iAlpha -= 4;
		if (m_iAlpha < 0) m_iAlpha = 0;
		
		// Forced again on each call, so nothing else can switch the scene out of practice mode 2.
		GameMain.GetInstance().m_bPractice = true;
		GameMain.GetInstance().m_iGameMode = 2;
		
		EffectManager.GetInstance().ProcEffect();
		GameMain.GetInstance().m_pUser[0].CheckEnemyCrash(-1, -1);
		GameMain.GetInstance().m_pEnemy[0].CheckUserCrash(-1, -1);
		
		GameMain.GetInstance().m_pUser[0].ProcUser();
		GameMain.GetInstance().m_pEnemy[0].ProcUser();
		
		GameMain.GetInstance().m_pUser[0].AIMove(-1, -1);
		GameMain.GetInstance().m_pUser[0].AIProc(-1, -1);
		GameMain.GetInstance().m_pEnemy[0].AIMove(-1, -1);
		GameMain.GetInstance().m_pEnemy[0].AIProc(-1, -1);
		
		BackGround.GetInstance().ProcBackGround();
		
		GameMain.GetInstance().ProcBgZoom();
		
		// Scrolling stops at y -(length-11)*35, which leaves the last 11 entries on screen from y
		// 0; the thank-you line, 9th from the end, then rests at y 70.
		int isun = szEnding.length - 11;
		
		if(m_fEndingY > -(isun*35))
		{
			m_fEndingY -= 0.5;
		}
		else
		{
			// Reward depends on the game mode the ending was reached from; AddCoinElt only shows it
			if (m_iCoinAdd == 4)
			{
				// Zeroing first means none of the later branches matches on this call or any later
				// call.
				m_iCoinAdd = 0;
                EffectManager.GetInstance().AddEffect(12, 200, 280, 200, false, 0);	
    			HttpManager.GetInstance().AddCoinElt( String.valueOf(SifaActivity.m_iWebIndex), "200", "0", false);
    			GameMain.GetInstance().AddMyCoin(200);
                GameMain.GetInstance().AddConditionState(20);
			}
			if (m_iCoinAdd == 3 || m_iCoinAdd == 5)
			{
				m_iCoinAdd = 0;
                EffectManager.GetInstance().AddEffect(12, 200, 280, 200, false, 0);	
    			HttpManager.GetInstance().AddCoinElt( String.valueOf(SifaActivity.m_iWebIndex), "200", "0", false);
    			GameMain.GetInstance().AddMyCoin(200);
                GameMain.GetInstance().AddConditionState(20);
			}
			if (m_iCoinAdd == 2)
			{
				m_iCoinAdd = 0;
                EffectManager.GetInstance().AddEffect(12, 200, 280, 250, false, 0);	
    			HttpManager.GetInstance().AddCoinElt( String.valueOf(SifaActivity.m_iWebIndex), "250", "0", false);
    			GameMain.GetInstance().AddMyCoin(250);
                GameMain.GetInstance().AddConditionState(20);
			}
			if (m_iCoinAdd == 1)
			{
				m_iCoinAdd = 0;
                // Mode 1 pays the most: 500 coins and condition state 100.
                EffectManager.GetInstance().AddEffect(12, 200, 280, 500, false, 0);	
    			HttpManager.GetInstance().AddCoinElt( String.valueOf(SifaActivity.m_iWebIndex), "500", "0", false);
    			GameMain.GetInstance().AddMyCoin(500);
                GameMain.GetInstance().AddConditionState(100);	
			}

            // Checked on every call once scrolling has stopped, including the call that paid the
            // reward.
            if(GameValue.GetInstance().GetMouseButtonDown(0) || GameValue.GetInstance().GetMouseButtonDown(1))
			{
                MusicPlayer.getInstance().BgmStop();
                GameMain.GetInstance().InitTitle(1);
            
			}
		}
	}
	
	void DrawEnding()
	{
		Define.GetInstance().canvas.save();
		// save and restore limit the zoom to the scene, so the credits and overlay are drawn
		// unzoomed.
		Define.GetInstance().canvas.scale(GameMain.GetInstance().m_fGameBGZoom, GameMain.GetInstance().m_fGameBGZoom, GameMain.GetInstance().m_iScaleX, GameMain.GetInstance().m_iScaleY);
		
		BackGround.GetInstance().DrawBackGround();
		GameMain.GetInstance().m_pUser[0].PutShadow();
		GameMain.GetInstance().m_pEnemy[0].PutShadow();
		GameMain.GetInstance().m_pUser[0].PutUser(0, 0, 255);
		GameMain.GetInstance().m_pEnemy[0].PutUser(0, 0, 255);
		GameMain.GetInstance().m_pUser[0].PutJang();
		GameMain.GetInstance().m_pEnemy[0].PutJang();
		EffectManager.GetInstance().DrawEffect();
		
		Define.GetInstance().canvas.restore();
		
		for(int ii = 0 ; ii < szEnding.length ; ii ++)
		{
			GameMain.GetInstance().PutText(200, m_fEndingY+ii*35, szEnding[ii], 30, true);
		}	
		
		// Drawn last so the fading black covers the scene and the credits alike.
		Sprite.GetInstance().PutSpriteRectFull(Rsc.GetInstance().m_pBlack, 0, 0, m_iAlpha);
	}
}
