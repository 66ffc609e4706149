package com.dortavia.cfr;

import android.graphics.Color;

public class GameMain 
{
    public static int KI_MAX = 5;
    public static int KI_TIME_MAX = 300; 
    public static int m_iSTATE = -1;
    public static int m_iGameState = -1;
    long m_lKiTimeDelay;
    
    
    public int m_iExp ;
    public int m_iLevel;
    public int m_iWin;
    public int m_iLose;
    public int m_iTempExp;
    
	int m_iKiCount = 5;
    public int m_iMyCoin;
    public int m_iElt;
    //-------------------------------------------------------- Menu.
    Button m_pMainStartButton;
    Button m_pServiceCenterButton;
    Button m_pMoreGameButton;
    Button m_pMainExitButton;

    Button m_pGameStartButton;
    Button m_pLvUpTestButton;
    Button m_pForceTrainningButton;
    Button m_pBunwaeButton;
    Button m_pOptionButton;
    Button m_pTutorialButton;
    Button m_pRankButton;
    Button m_pBackButton2;
    
    Button m_p1VS1BattleButton;
	Button m_pTagBattleButton;
	Button m_pTeamBattleButton;
	Button m_pGroupBattleButton;
	Button m_pArcadeBattleButton;
	Button m_pRaceButton;
	Button m_pPracticeButton;
	Button m_pSinglePlayButton;
	Button m_pBlueToothPlayButton;
	Button m_pMakeRoomButton;
	Button m_pConnectButton;
	Button m_pMusicOnButton;
	Button m_pMusicOffButton;
	Button m_pSoundOnButton;
	Button m_pSoundOffButton;
	Button m_pVibOnButton;
	Button m_pVibOffButton;
	Button m_pEasyButton;
	Button m_pNormalButton;
	Button m_pHardButton;
	Button m_pHellButton;
	
	//-----------------------------------------------------------------------------
	int m_iDifficult;
	
	//-----------------------------------------------------------------
    int m_iFlashCount;
    
    //-----------------------------------------------------------------
    //      User.
    User[] m_pUser;
    User[] m_pEnemy;

    //--------------------------------------------------------
    // world map
	float m_fGameBGZoom;
	int m_iScaleX;
	int m_iScaleY;
    
	//--------------------------------------------------------
	// Title.
	int m_iTitleAlpha = 0;
	int m_iTitleMenu = 0;
	float m_iTitleGulZoom;
	float m_fZoom;
	float m_fAngle;
    int [] m_iTitlePosX;
    int [] m_iTitlePosY;
    boolean bMainMenuFlag;
    
    public void AddKi(int iki)
    {
    	  m_iKiCount += iki;
    	  SifaActivity.SendHandler(45, "");
    }

    
    //--------------------------------------------------------------
	int m_iKiTime;
	public boolean DelKi() 
	{
		boolean bProc = false;
		
		// A ki can be spent only while no type-20 effect is alive. The effect added below counts
		// as one, so a second call during its animation does nothing and returns false.
		if(EffectManager.GetInstance().GetCount(20)<=0)
		{
			// The stored count carries a fixed offset of 1871, so the usable ki is the count minus
			// 1871. A stored value of 1874 means 3 ki, and the purchase goes ahead only while at
			// least 1 remains.
			int iki = m_iKiCount-1871;
			if(iki>0) {
				// Spending a ki restarts the refill countdown at KI_TIME_MAX (300) and stamps the
				// time it started from.
				m_iKiTime = KI_TIME_MAX;
				m_iKiCount--;
				m_lKiTimeDelay = System.currentTimeMillis();
				SifaActivity.SendHandler(45, "");
				
				 bProc = true;
				// The spend effect starts at the x of the last ki slot, which is GetKiX().
				EffectManager.GetInstance().AddEffect(20, GetKiX(), 17.0f,0,false,0.0f);
			}
			else
			 SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.low_ki_msg));
		}

		return bProc;
	}
	

	boolean IsKi(){ 
		boolean bIsKi = true;

			// This uses the same 1871 offset as DelKi, so both agree on when ki runs out. A false
			// result also shows the low-ki message.
			int iki = m_iKiCount-1871;
			if(iki<=0)
			{
					SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.low_ki_msg));
					bIsKi = false;
			}

		return bIsKi;
	}
	
	/**
	 * Returns the x of the last ki slot, not a running position. With KI_MAX of 5 that is 5 + 4*27
	 * = 113.
	 */
	int GetKiX()
	{
		int ix =5;
		for(int ii=0;ii<KI_MAX;ii++)
		{
			ix=5+ii*27;
		}
				
		return ix;
	}
	
	void DrawKi(int iy)
	{
		// The slot and refill readout use the ki count without its 1871 offset. Slots are 27
		// pixels apart starting at x = 5.
		int iki = m_iKiCount-1871;
		int ii;
		
		for(ii=0;ii<KI_MAX;ii++)
		{
			Sprite.GetInstance().PutSprite(5+ii*27,4,R.drawable.ki_bg,255);
		}

		
		// At most five filled icons are drawn. Any amount above KI_MAX is shown as "max + n"
		// instead. For example, 8 ki draws five icons and "max + 3".
		if(iki>5)
		{
			for(ii=0;ii<5;ii++)
			{
				Sprite.GetInstance().PutSprite(5+ii*27,4,R.drawable.ki,255);
			}
		}
		else
		{
			// With zero or negative ki this loop draws nothing, leaving only the empty
			// backgrounds.
			for(ii=0;ii<iki;ii++)
			{
				Sprite.GetInstance().PutSprite(5+ii*27,4,R.drawable.ki,255);
			}
		}
		
		// The refill countdown shows only while ki is below KI_MAX. At or above the cap, "max"
		// replaces it.
		if(iki>=KI_MAX)
		{
				PutText(115,19,new String("max"),12,false);
				if(iki>KI_MAX)
				{
					int ipluski = iki-KI_MAX;
					PutText(115+21,19,new String(" + "+ipluski),12,false);
				}
		}
		else if(m_iKiTime>0)
		{
			String szText = null;
			int iMinute = 0;
			int iranktime = m_iKiTime;
			// This splits the remaining seconds into minutes and seconds. For example, 125 gives
			// "2:5", because seconds are not zero-padded. A value of exactly 60 stays "60", since
			// the split needs more than 60.
			if(m_iKiTime>60)
			{
				iMinute = m_iKiTime/60;
				iranktime = m_iKiTime-iMinute*60;
			}
			
			if(iMinute>0)
			{
				szText = new String(""+iMinute+":"+iranktime);
			}
			else 
			{
				szText = new String(""+iranktime);
			}
			
	    	// The countdown text is hidden while the game state is 3 or 7. The icons are still
	    	// drawn.
	    	if(m_iGameState != 3 && m_iGameState!= 7)	
				PutText(150,16,szText,12,true);
		}
	}
	
	/**
	 * This is the same ki display as DrawKi, drawn for the shop. Icons are scaled to 19x19 and
	 * spaced 20 pixels apart from x = 115, and text is placed at shop coordinates.
	 */
	void DrawKiShop()
	{
		int ii;
		
		for(ii=0;ii<KI_MAX;ii++)
		{
			Sprite.GetInstance().PutSpriteZoom2(115+ii*20,4,R.drawable.ki_bg,255,19,19);
		}
		
		// The same 1871 offset applies here as in DrawKi.
		int iki = m_iKiCount-1871;
		if(iki>5)
		{
			for(ii=0;ii<5;ii++)
			{
				Sprite.GetInstance().PutSpriteZoom2(115+ii*20,4,R.drawable.ki,255,19,19);
			}
		}
		else
		{
			for(ii=0;ii<iki;ii++)
			{
				Sprite.GetInstance().PutSpriteZoom2(115+ii*20,4,R.drawable.ki,255,19,19);
			}
		}
		
		if(iki>=KI_MAX)
		{
				PutText(215,11,new String("max"),12,false);
				if(iki>KI_MAX)
				{
					int ipluski = iki-KI_MAX;
					PutText(235,11,new String(" + "+ipluski),12,false);
				}
		}
		else if(m_iKiTime>0)
		{
			String szText = null;
			int iMinute = 0;
			int iranktime = m_iKiTime;
			if(m_iKiTime>60)
			{
				iMinute = m_iKiTime/60;
				iranktime = m_iKiTime-iMinute*60;
			}
			
			if(iMinute>0)
			{
				szText = new String(""+iMinute+":"+iranktime);
			}
			else 
			{
				szText = new String(""+iranktime);
			}
			
			PutText(225,17,szText,12,true);
		}
	}
	
    //--------------------------------------------------------
    //  Title Function.
    void PutTitle(){
        Define.GetInstance().canvas.drawColor(Color.BLACK);
    	
        // Only the backdrop and the title fighters get the background zoom around (m_iScaleX,
        // m_iScaleY). The restore below keeps the zoom off the text and buttons drawn after it.
        Define.GetInstance().canvas.save();
        Define.GetInstance().canvas.scale(m_fGameBGZoom,m_fGameBGZoom,m_iScaleX,m_iScaleY);
        BackGround.GetInstance().DrawBackGround();
        // The fighters, their shadows and the effects are drawn only on the main title screen.
        // Every submenu shows just the background.
        if(m_iTitleMenu<1)
        {
	        m_pUser[0].PutShadow();
	        m_pEnemy[0].PutShadow();
	        
	        m_pUser[0].PutUser(0,0,255);
	        m_pEnemy[0].PutUser(0,0,255);
	        
	        m_pUser[0].PutJang();
	        m_pEnemy[0].PutJang();
	        
	        EffectManager.GetInstance().DrawEffect();
        }
        Define.GetInstance().canvas.restore();
    	
        PutText(200, 270, "GameVersion " + GameSocket.GetInstance().m_szVer, 10, true);
        PutText(200, 284, "PRESENTED BY BLUEFERN GAMES 2014", 12, true);
        
        Sprite.GetInstance().PutSpriteZoomRotate(200,80,R.drawable.title_china,m_iTitleAlpha,m_fZoom,m_fAngle);
        
        //-----------------------------------------------------------------------------------------
        //      main menu.
        if(m_iTitleMenu<1) //Main menu.
        {
        	if(bMainMenuFlag)
        	{
		        m_pMainStartButton.DrawButtonCenter2(-1, -1, 255);
		        m_pServiceCenterButton.DrawButtonCenter2(-1, -1, 255);
		        
		        m_pMoreGameButton.DrawButtonCenter2(-1, -1, 255);
		        m_pMainExitButton.DrawButtonCenter2(-1, -1, 255);
        	}
        }
        if(m_iSTATE == 0)
        {
        }
        if(m_iTitleMenu>=1)
        {
        	//--------------------------------------------------------------------------------------
        	//      game start menu.
        	Sprite.GetInstance().PutSpriteRect(Rsc.GetInstance().m_pStatusBg,0,0,255);

			// Coin and elt are stored with SifaActivity.m_iGIJUN added, so it is taken off before
			// display.
			int icoin = GameMain.GetInstance().m_iMyCoin-SifaActivity.m_iGIJUN;
			int ielt = GameMain.GetInstance().m_iElt-SifaActivity.m_iGIJUN;
        	
        	GameMain.GetInstance().PutText(17+119,13+35,new String((""+icoin)),14,false);
        	GameMain.GetInstance().PutText(17+219,13+35,new String((""+ielt)),14,false);

			
        	if(m_iTitleMenu==1)
        	{
        		CharManager.GetInstance().DrawStatusUser();
        	}

        	// The difficulty is stored as one of 500, 250, 50 or 17. Any other value shows no
        	// difficulty label here, and no difficulty button on the option screen.
        	if(m_iDifficult==500)    //easy
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_easy),13,true);
        	}
        	if(m_iDifficult==250)    //normal
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_normal),13,true);
        	}
        	if(m_iDifficult==50)    //hard
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_hard),13,true);
        	}
        	if(m_iDifficult==17)    //hell
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_hell),13,true);
        	}

        	
        	m_pGameStartButton.DrawButtonCenter(-1,-1);
        	m_pLvUpTestButton.DrawButtonCenter(-1,-1);
        	m_pBunwaeButton.DrawButtonCenter(-1,-1);
        	m_pForceTrainningButton.DrawButtonCenter(-1,-1);
        	
        	m_pTutorialButton.DrawButtonCenter(350,40);
        	
        	m_pOptionButton.DrawButtonCenter(380,40);
        	m_pRankButton.DrawButtonCenter(-1,-1);
        
			GameMain.GetInstance().PutTextBold(9,46,"Lv."+m_iLevel,12,false);
        	Sprite.GetInstance().PutSpriteZoom(75,55,R.drawable.exp_bar_bg_base,1,255,1.0f);

			// The exp bar is drawn only when the level's exp requirement is above 1. Hp1 is a
			// whole percentage and Hp2 scales it to the bar image width. For example, 30 of 120
			// exp gives 25%, or a quarter of the bar.
			if(Exp.GetInstance().GetUserExp(m_iLevel)>1)
			{
				int Hp1 = (m_iExp*100)/Exp.GetInstance().GetUserExp(m_iLevel);
				int Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar_base)*Hp1/100;
				Sprite.GetInstance().PutSpriteLength(46,50,R.drawable.exp_bar_base,Hp2);
				GameMain.GetInstance().PutTextBold(75,55,(Hp1+"%"),12,true);
			}
        }
        
        if(m_iTitleMenu==11)  //blue tooth.
        {
	        m_p1VS1BattleButton.DrawButtonCenter(-1, -1);
        	m_pTagBattleButton.DrawButtonCenter(-1,-1);
        	m_pTeamBattleButton.DrawButtonCenter(-1,-1);
        	m_pGroupBattleButton.DrawButtonCenter(-1,-1);
        	m_pArcadeBattleButton.DrawButtonCenter(-1,-1);
        	m_pRaceButton.DrawButtonCenter(-1,-1);

        	m_pBlueToothPlayButton.DrawButtonCenter(200,165);
        	m_pPracticeButton.DrawButtonCenter(-1, -1);
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        	
        }

        if(m_iTitleMenu==2)  //option.
        {
        	m_pBackButton2.DrawButtonCenter(-1, -1);
            if(MusicPlayer.getInstance().g_iBGM==1)
            {
            	m_pMusicOnButton.DrawButtonCenter(100, 120);
            }
            else
            {
            	m_pMusicOffButton.DrawButtonCenter(100, 120);
            }
            if(SoundManager.getInstance().g_iSOUNDFLAG == 1)
            {
            	m_pSoundOnButton.DrawButtonCenter(300, 120);
            }
            else
            {
            	m_pSoundOffButton.DrawButtonCenter(300, 120);
            }
            if(SifaActivity.m_szVibrator.equals("on"))
            {
            	m_pVibOnButton.DrawButtonCenter(100, 150);
            }
            else
            {
            	m_pVibOffButton.DrawButtonCenter(100, 150);
            }


            if(m_iDifficult==500)    //easy
            {
            	m_pEasyButton.DrawButtonCenter(300, 150);
            }
            if(m_iDifficult==250)    //normal
            {
            	m_pNormalButton.DrawButtonCenter(300, 150);
            }
            if(m_iDifficult==50)    //hard
            {
            	m_pHardButton.DrawButtonCenter(300, 150);
            }
            if(m_iDifficult==17)    //hell
            {
            	m_pHellButton.DrawButtonCenter(300, 150);
            }
        }
        
        //blue tooth battle.
        if(m_iTitleMenu==3 || m_iTitleMenu==4 || m_iTitleMenu==5 || m_iTitleMenu==8)
        {
        	m_pSinglePlayButton.DrawButtonCenter(200,120);
        	m_pBlueToothPlayButton.DrawButtonCenter(200,170);
        	
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        if(m_iTitleMenu==31 || m_iTitleMenu==41 || m_iTitleMenu==51 || m_iTitleMenu==81)
        {
        	m_pMakeRoomButton.DrawButtonCenter(200,120);
        	m_pConnectButton.DrawButtonCenter(200,170);
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        
        //practice menu.
        if(m_iTitleMenu==61)
        {
        	m_pPracticeButton.DrawButtonCenter(-1, -1);   // free practice.
        	m_pRaceButton.DrawButtonCenter(-1,-1);		//race.
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        
        if(m_iTitleMenu==6)
        {
        	//-------------------------------------------------------------------------------
        	Sprite.GetInstance().PutSpriteZoom(200,70,R.drawable.exp_bar_bg_base,1,255,1.0f);
        	
			// Unlike menu 1, this bar has no check on the exp requirement, so GetUserExp(m_iLevel)
			// must not return 0 for the current level.
			int Hp1 = (m_iExp*100)/Exp.GetInstance().GetUserExp(m_iLevel);
			int Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar_base)*Hp1/100;
			Sprite.GetInstance().PutSpriteLength(200-59,59,R.drawable.exp_bar_base,Hp2);
			GameMain.GetInstance().PutTextBold(200,70,"Lv."+m_iLevel+"("+Hp1+"%)",12,true);

        	//-------------------------------------------------------------------------------
        	PutText(200,100, ""+m_iWin+" "+ SifaActivity.GetString(R.string.win)+" "+m_iLose+" " + SifaActivity.GetString(R.string.lose),21+(int)m_iTitleGulZoom,true);
        	
        	// The win rate stays 0 when no games have been played, which avoids dividing by zero.
        	// Otherwise it is rounded down. For example, 2 wins and 1 loss gives 66%.
        	int winrate = 0;
        	if(m_iWin>0 || m_iLose>0)
        		winrate = (m_iWin*100)/(m_iWin+m_iLose);

        	PutText(200,130, SifaActivity.GetString(R.string.winrate) +" "+winrate+"%",21+(int)m_iTitleGulZoom,true);
        	
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        
        if(m_iTitleMenu==7)  //------------------------------------------real race menu.
        {
        	m_pRaceButton.DrawButtonCenter(200,140);
        	// Menus 7 and 99 place the back button at title position index 8. Both position arrays
        	// need at least 9 entries.
        	m_pBackButton2.DrawButtonCenter(m_iTitlePosX[8], m_iTitlePosY[8]);
        }

        if(m_iTitleMenu==99)  //-----------------------------------rank menu.
        {
        	PutTextBold(200,15,SifaActivity.GetString(R.string.rankingtop), 24,true);
        
        	
        	// The rank list length follows m_szRankNickName. m_szRankExp must hold at least as
        	// many entries.
        	for(int ii=0;ii<GameValue.GetInstance().m_szRankNickName.length;ii++)
        	{
        		PutTextBold(100,40+ii*20,(ii+1)+". "+GameValue.GetInstance().m_szRankNickName[ii],14,false);
        	
        		PutTextBold(250,40+ii*20,""+GameValue.GetInstance().m_szRankExp[ii],14,false);
        	}

        	m_pBackButton2.DrawButtonCenter(m_iTitlePosX[8], m_iTitlePosY[8]);
        }

        //--------------------------------------------------------------------------------------
        // "touch screen" prompt once the title has fully faded in.
        if(m_iTitleAlpha>=255) 
	        if(m_iTitleMenu==0
	        	&& !bMainMenuFlag
	        	&& m_iFlashCount<25
	        	) 
	        {
	    		PutText(200, 250, SifaActivity.GetString(
	    				 R.string.touchscreen)
	    				, 16, true);
	        }
        
        // Every submenu except the ranking shows the ki bar. The tutorial overlay is added when
        // the touch depth is 2.
        if(m_iTitleMenu>=1 && m_iTitleMenu != 99)
        {
        	 DrawKi(4);

	        if(CharManager.GetInstance().m_iTouchDepth==2)
	        {
				Rsc.GetInstance().DrawTutorial();

	        	DrawTutorialText();
	        }
        
        }

        // The effects are drawn a second time here, after the canvas restore, so effects also
        // appear unzoomed over the menus.
        EffectManager.GetInstance().DrawEffect();
    }
    
    void SaveOption()
    {
    }
    
    void LoadOption()
    {
    }
    
    void SaveGame()
    {
    }
    
    void LoadGame()
    {
    }
    
    /**
     * The old exp is kept in m_iTempExp so that ProcBaseExp can count it up towards the new value.
     */
    public void SetBaseExp(int iexp) 
    { 
    	m_iTempExp = m_iExp;
    	m_iExp = iexp;
    }
    
    /**
     * This advances the shown exp by one per call and clamps it at m_iExp. If the new exp is lower
     * than the old one, the clamp makes it jump straight down.
     */
    void ProcBaseExp() 
    { 
    	m_iTempExp++;
    	if(m_iTempExp>=m_iExp)
    	{
    		m_iTempExp = m_iExp;
    	}
    }    
}
