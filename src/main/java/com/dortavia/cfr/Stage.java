/*
 * Keeps one shared instance with the per-match state of a two-fighter stage: score and lives, the
 * stage banner, screen fades, the blinking go sign and the game-over title. InitStage resets this
 * state and places both fighters. After that, ProcStage is the per-frame update and DrawStage the
 * per-frame render, and each calls the smaller Proc and Draw helpers here in a fixed order. The
 * banner runs as a small state machine in m_iStageStartFlag. Its experience branch is coordinated
 * with GameMain through m_iExpView, which InitGameOver, InitStageView, ProcStageView and ProcStage
 * read or set. Experience and coin results go through HttpManager only outside Bluetooth play.
 */
package com.dortavia.cfr;

import com.dortavia.cfr.http.HttpManager;

public class Stage 
{
	/**
	 * Fade modes for m_iFadeFlag: light runs the black overlay from alpha 255 down to 0 and then
	 * switches itself off, while dark runs it up from 0 and holds at 255 while staying active.
	 */
	static public final int _FADE_NONE = 0;
	static public final int _FADE_LIGHT = 1;
	static public final int _FADE_DARK = 2;

	/**
	 * Created eagerly when the class loads, so every caller of GetInstance shares the same state.
	 */
	static private Stage m_Instance = new Stage();
	public static Stage GetInstance()
	{
		return m_Instance;
	}	

	int m_iFadeFlag = 0;
	int m_iFadeAlpha;
	/**
	 * Decreased by 4 per unpaused frame in ProcStage while above zero.
	 */
	int m_iAlpha;

	/**
	 * While true, ProcStage grows and spins the game-over title and DrawStage draws it above
	 * everything else.
	 */
	public boolean m_bGameOver = false;
	
	int m_iScrollX = 0;


	int m_iScore = 0;
	int m_iPlayerLife = 3;
	int m_iEnemyLife = 3;
	/**
	 * Running total toward an extra life; AddScore resets it to zero each time it reaches 20000.
	 */
	int m_iBonusScore = 0;
	
	/**
	 * InitStageView sets 1, and ProcStageView moves 1 to 2 once the banner is fully opaque and 2
	 * to 0 after a 2000 ms hold and fade-out.
	 */
	public int m_iStageStartFlag; //-1 경험치 화면 0 None 1 Go 시작 2 Stop 지연
	int m_iStageIndex; //스테이지 이미지 
	int m_iStageAlpha; //스테이지 ALPHA 
	/**
	 * Start time of the current banner phase, reset on each transition so the 2000 ms hold counts
	 * from the moment the banner became opaque.
	 */
	long m_lDelayTime; 

	long m_lGoTime;
	long m_lGameOverTime;
	int m_iTitleAlpha = 0;	
	float m_fZoom = 0;
	/**
	 * Title alpha, zoom and angle for the game-over sprite, all zeroed by InitGameOver and clamped
	 * in ProcStage.
	 */
	float m_fAngle = 0;
	
	boolean m_bGoFlag;
	/**
	 * Incremented every 500 ms by ProcGo; DrawGo shows the sign only on odd counts.
	 */
	int m_iGoCount;
	// 0.5초 간격으러 1,2,1,2 이미지 스왑 같은게 3개 출력
	// 카운트는 매 0.5 초마다 1씩 증가. iGoCount가 5를 넘으면 flag=false (안보여주기)

	
	
	void InitGameOver()
	{
		
		// Zeroing these makes the game-over sprite start invisible, unrotated and at zero size.
		m_iTitleAlpha = 0;	
		m_fZoom = 0;
		m_fAngle = 0;

		m_lGameOverTime = System.currentTimeMillis();
		GameValue.GetInstance().ClearButtonDelay();
		m_bGameOver = true; //게임오버 표시
		
		// Outside Bluetooth play the stage view switches to the experience screen and the kill
		// count is reported for the selected character. In Bluetooth play m_iExpView goes straight
		// to 3, which lets ProcStage offer the continue prompt after 4000 ms.
		if(GameMain.GetInstance().m_bBlueToothFlag==false)
		{
			m_iStageStartFlag = -1;
			
			GameMain.GetInstance().m_iExpView = 0;
			
			HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),String.valueOf(GameMain.GetInstance().m_pUser[0].m_cCharacterType),String.valueOf(GameValue.m_iEnemyKillCount));
			
		}
		else
		{
			GameMain.GetInstance().m_iExpView = 3; 
		}
	}
	
	/**
	 * Adds to both the score and the bonus counter, with one extra life per 20000 bonus points.
	 * Example: bonus 19500 plus 800 gives 20300, so the life count rises by one and the bonus
	 * restarts at 0 without carrying the 300 over. A single call grants at most one life.
	 */
	void AddScore(int iscore) //스코어 더하기 
	{
		m_iScore += iscore;
		m_iBonusScore += iscore;
		if(m_iBonusScore>=20000) 
		{
			m_iBonusScore = 0;
			m_iPlayerLife++;
		}
	}

	void InitStageView(int istage)
	{
		
		// The default is the normal fade-in banner; outside Bluetooth play the stage-clear image
		// replaces it with the experience screen.
		m_iStageStartFlag = 1;
		
		if(istage==R.drawable.stageclear && GameMain.GetInstance().m_bBlueToothFlag==false)
		{
			m_iStageStartFlag = -1;
			
			GameMain.GetInstance().m_iExpView = 0;
			
			HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),String.valueOf(GameMain.GetInstance().m_pUser[0].m_cCharacterType),String.valueOf(GameValue.m_iEnemyKillCount));
			
		}
		
		// Stored as a drawable resource id and drawn directly by DrawStageView.
		m_iStageIndex = istage; //스테이지 화면 번호

		m_iStageAlpha = 0; //스테이지 ALPHA
		m_lDelayTime = System.currentTimeMillis(); 

	}
	
	/**
	 * The three state checks are separate ifs rather than else-ifs, so a state entered in one
	 * block is processed by the next block in the same call. For example, leaving the experience
	 * screen sets state 1 and immediately raises the alpha to 4.
	 */
	void ProcStageView()
	{
		
		if(m_iStageStartFlag==-1)
		{
			// Value 1 sends the coin report once by advancing to 2 first, while value 3 runs the
			// experience tallying on every frame.
			if(GameMain.GetInstance().m_iExpView==1)
			{
				GameMain.GetInstance().m_iExpView = 2;
				HttpManager.GetInstance().AddCoinElt(String.valueOf(SifaActivity.m_iWebIndex),String.valueOf(GameValue.m_iGetCoin),String.valueOf(0),false);
			}
			else if(GameMain.GetInstance().m_iExpView==3)
			{
				CharManager.GetInstance().ProcExp();
				GameMain.GetInstance().ProcBaseExp();
			}
			// All three conditions must hold: 4000 ms since GameMain's delay stamp, the tally at
			// 3, and no game over. After a game over, the continue prompt in ProcStage takes this
			// role instead.
			if(System.currentTimeMillis()-GameMain.GetInstance().m_lDelay>=4000)
			if(GameMain.GetInstance().m_iExpView==3)
			if(m_bGameOver==false)
			{
				// The overlay is over, so a knock-out in the next round ends the run again.
				GameMain.GetInstance().m_iExpView = 0;
				m_iStageStartFlag = 1;
				m_iStageAlpha = 0; //스테이지 ALPHA
				m_lDelayTime = System.currentTimeMillis();		
			}		
			
			
		}
		
		
		if(m_iStageStartFlag==1) //스테이지 시작 화면
		{
		
			// Four per frame: from 0 it passes 255 after 64 frames (256) and is clamped, and then
			// state 2 starts its hold.
			m_iStageAlpha+=4;
		
			if(m_iStageAlpha>=255)
			{
			
				m_iStageAlpha = 255;
			
				m_lDelayTime = System.currentTimeMillis(); 
			
				m_iStageStartFlag = 2;
			}
		}
		
		if(m_iStageStartFlag==2) //스테이지 딜레이 화면
		{
			if(System.currentTimeMillis()-m_lDelayTime>=2000)
			{			
				// After the hold the banner fades by 4 per frame; from 255 it ends at -1 after 64
				// frames, and state 0 does not draw the banner.
				m_iStageAlpha-=4;
							
				if(m_iStageAlpha<=0)
				{
					m_lDelayTime = System.currentTimeMillis(); 
				
					m_iStageStartFlag = 0;
				}
			}
			
		}
		
	}
	
	/**
	 * The experience screen dims everything with black at alpha 180 and shows progress bars whose
	 * width is the sprite width scaled by a whole-number percent. For example, 30 of 120
	 * experience gives 25 percent, so an 80-pixel bar sprite becomes 20 pixels.
	 */
	void DrawStageView()
	{
		
		if(m_iStageStartFlag==-1)
		{
			Sprite.GetInstance().PutSpriteRectFull(Rsc.GetInstance().m_pBlack,0,0,180);
				
			
			Sprite.GetInstance().PutSpriteZoom(200, 50, R.drawable.exp_bar_bg_base,1,255,1);
			int Hp  = (GameMain.GetInstance().m_iTempExp*100)/Exp.GetInstance().GetUserExp(GameMain.GetInstance().m_iLevel);
			int Hp2   = (Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar_base)*Hp)/100;	
			Sprite.GetInstance().PutSpriteLength(200-29, 50-6, R.drawable.exp_bar_base, Hp2);
			
			
			GameMain.GetInstance().PutTextBold(200,30,"Lv."+GameMain.GetInstance().m_iLevel,12,true);
			GameMain.GetInstance().PutTextBold(200,50,Hp+"%",12,true);
		
			GameMain.GetInstance().PutTextBold(200,260,""+SifaActivity.GetString(R.string.getcoin)+" : "+GameValue.m_iGetCoinView,20,true);
			
			
			// The character panel appears only when a character type above -1 is set.
			if(GameMain.GetInstance().m_pUser[0].m_cCharacterType>-1)
			{
				GameMain.GetInstance().m_pUser[0].PutUser(200, 200, 255);
				
				int ilv = CharManager.GetInstance().GetLevel(GameMain.GetInstance().m_pUser[0].m_cCharacterType); //레벨 업처리 
				// Shows the upgrade text once temporary experience reaches the amount needed for
				// the character's current level.
				if(CharManager.GetInstance().GetTempExp(GameMain.GetInstance().m_pUser[0].m_cCharacterType)>=Exp.GetInstance().GetCharExp(ilv)) //성장 하면서 
				{
					
					GameMain.GetInstance().PutText(200, 230, SifaActivity.GetString(R.string.upgrade), 14, true);
				}
				
				
				Sprite.GetInstance().PutSpriteZoom(200, 210, R.drawable.exp_bar_bg,1,255,1);						
				int icharexp = CharManager.GetInstance().GetTempExp(GameMain.GetInstance().m_pUser[0].m_cCharacterType);
				// Capping experience at the level requirement keeps the character bar and its
				// percent at 100 or below.
				if(icharexp>=Exp.GetInstance().GetCharExp(ilv))
					icharexp = Exp.GetInstance().GetCharExp(ilv);
				Hp  = (icharexp*100)/Exp.GetInstance().GetCharExp(ilv);
				Hp2   = (Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar)*Hp)/100;	
				Sprite.GetInstance().PutSpriteLength(200-29, 210-6, R.drawable.exp_bar, Hp2);
				GameMain.GetInstance().PutTextBold(200,210,Hp+"%",12,true);
				
			}
				
		}
		
		
		// The banner is drawn at screen center only during fade-in and hold, using the alpha
		// ProcStageView computes.
		if(m_iStageStartFlag==1 || m_iStageStartFlag==2)
			Sprite.GetInstance().PutSprite(200,150, m_iStageIndex, m_iStageAlpha,false, true, false,true);
		
		
		
	}
	
	
	/**
	 * With bHpFull, both fighters get the maximum HP for their level. In every case both
	 * m_bJangLife flags are cleared on each side. Each fighter whose m_bLife is set goes back to x
	 * 40 on its own row, facing direction 1, with ClearFlag called.
	 */
	void SetUserPosition(boolean bHpFull)
	{		
		
		
		if(bHpFull)
		{
			GameMain.GetInstance().m_pUser[0].m_fHP = Exp.GetInstance().GetMaxHP(GameMain.GetInstance().m_pUser[0].m_iLevel);		
			GameMain.GetInstance().m_pEnemy[0].m_fHP = Exp.GetInstance().GetMaxHP(GameMain.GetInstance().m_pEnemy[0].m_iLevel);
		}

		GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;
		
		GameMain.GetInstance().m_pEnemy[0].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pEnemy[0].m_bJangLife[1] = false;		
				
		
		
		if(GameMain.GetInstance().m_pUser[0].m_bLife)
		{
			
			GameMain.GetInstance().m_pUser[0].m_fX = 40; 
			GameMain.GetInstance().m_pUser[0].m_fY = 234; //UPPER LINE
			GameMain.GetInstance().m_pUser[0].m_cDir = 1; //방향			
			GameMain.GetInstance().m_pUser[0].ClearFlag();
			
		}
		
		if(GameMain.GetInstance().m_pEnemy[0].m_bLife)
		{
			GameMain.GetInstance().m_pEnemy[0].m_fX = 40;
			GameMain.GetInstance().m_pEnemy[0].m_fY = 253; //UPPER LINE
			GameMain.GetInstance().m_pEnemy[0].m_cDir = 1; //방향 
			GameMain.GetInstance().m_pEnemy[0].ClearFlag();
		}
	}
	
	
	/**
	 * Resets the match (game state 7, scores zero, three lives each, no fade, no game over) and
	 * then sets up each fighter from its selection.
	 */
	void InitStage(int iplayer1select, int iplayer2select)
	{
		GameMain.GetInstance().SetGameState(7);
		
		GameMain.GetInstance().m_iExpView = 0;
		
		m_iScore = 0; //스테이지 시작하면서 
		m_iBonusScore = 0; //스테이지 시작하면서 
		
		
		m_iPlayerLife = 3;
		m_iEnemyLife = 3;
		
		m_iFadeFlag = 0;
		
		m_bGameOver = false; //게임오버가 아닙니다. 		

		GameMain.GetInstance().m_pUser[0].m_fHP = 200;
		GameMain.GetInstance().m_pEnemy[0].m_fHP = 200;	
		
		BackGround.GetInstance().SetStage(0);
		BackGround.GetInstance().SetEnemy();
		
		GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;
		
		GameMain.GetInstance().m_pEnemy[0].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pEnemy[0].m_bJangLife[1] = false;
		
		
		
		//플레이어 설정 
		if(iplayer1select>-1)
		{	
		
			// A negative selection disables that side with SetLife(false) instead of initializing
			// it.
			GameMain.GetInstance().m_pUser[0].InitUser(0,iplayer1select,0,0,false);
			
			GameMain.GetInstance().m_pUser[0].m_fX = 40; 
			GameMain.GetInstance().m_pUser[0].m_fY = 234; //UPPER LINE
			GameMain.GetInstance().m_pUser[0].m_cDir = 1; //방향
				
		}
		else
		{
			GameMain.GetInstance().m_pUser[0].SetLife(false);
			
		}
		
		if(iplayer2select>-1)
		{
			
			GameMain.GetInstance().m_pEnemy[0].InitUser(1,iplayer2select,0,0,false);
			
			GameMain.GetInstance().m_pEnemy[0].m_fX = 40;
			GameMain.GetInstance().m_pEnemy[0].m_fY = 253; //UPPER LINE
			GameMain.GetInstance().m_pEnemy[0].m_cDir = 1; //방향 
		}
		else
		{
			GameMain.GetInstance().m_pEnemy[0].SetLife(false); //사용 안하게 함.
		}
		
		
		// Called last so the full-HP reset and the positions apply after InitUser has run on each
		// selected fighter.
		SetUserPosition(true); //처음 시작시 
		
		GameMain.GetInstance().m_iInterfaceY2 = 275;
		
		
		
	}
	
	/**
	 * Clears BackGround's black flag and picks the starting alpha for the mode. With _FADE_NONE
	 * the alpha is left unchanged, and ProcFade and DrawFade do nothing.
	 */
	void InitFade(int iflag)
	{
		BackGround.GetInstance().m_bBlack = false;
		
	    m_iFadeFlag = iflag; 
		if(iflag == _FADE_LIGHT)
			m_iFadeAlpha = 255;
		if(iflag == _FADE_DARK)
			m_iFadeAlpha = 0;
	}
	
	void ProcFade()
	{
		if(m_iFadeFlag==_FADE_NONE)
			return;
	
		if(m_iFadeFlag == _FADE_LIGHT)
		{
			
			// Going from 255 down by 3 reaches exactly 0 after 85 frames, and switching to none
			// stops the drawing.
			m_iFadeAlpha-=3;
		
		
			if(m_iFadeAlpha<=0)
			{				
				m_iFadeFlag=_FADE_NONE;
			}
		}
		
		if(m_iFadeFlag == _FADE_DARK)
		{
			
			// The dark fade clamps at 255 but never switches itself off, so the screen stays black
			// until another InitFade.
			m_iFadeAlpha+=3;
			
		
			if(m_iFadeAlpha>=255)
			{
				m_iFadeAlpha = 255;
				
			}
		}
	}
	
	void DrawFade()
	{
		if(m_iFadeFlag==_FADE_NONE)
			return;
		
		
		Sprite.GetInstance().PutSpriteRectFull(Rsc.GetInstance().m_pBlack,0,0,m_iFadeAlpha);		
	}
	
	
	void InitGo()
	{
		m_bGoFlag = true;
		m_iGoCount = 0;
		m_lGoTime = System.currentTimeMillis();	
	}
	
	/**
	 * Each 500 ms step plays the go sound, and the sixth step, at about 3000 ms, turns the sign
	 * off. The sound therefore plays six times, while DrawGo shows the sign on steps 1, 3 and 5.
	 */
	void ProcGo()
	{
		if(m_bGoFlag)
		if(System.currentTimeMillis()-m_lGoTime>=500)
		{
		
			m_lGoTime = System.currentTimeMillis();		
			m_iGoCount++;
			
			SoundManager.getInstance().PlaySound("go");
			
			if(m_iGoCount>5)
				m_bGoFlag = false;
		}
	}
	
	void DrawGo()
	{
		if(m_bGoFlag)
			if(m_iGoCount%2==1)		
				Sprite.GetInstance().PutSprite(298,150,R.drawable.go,255,false, false, false,true);

		
		}
	
	/**
	 * Per-frame update. While unpaused it runs the background, banner, enemies, both fighters and
	 * input first, then the side this device controls, then effects, missiles, items, fade and go
	 * sign.
	 */
	void ProcStage()
	{
		
		if(GameMain.GetInstance().m_bPause==false)  //PAUSE 아닐 때 동작 처리 부분 
		{	
			
			BackGround.GetInstance().ProcBackGround2();		
			if(m_iAlpha>0)
				m_iAlpha-=4;
				
			ProcStageView(); //스테이지 시작 화면 처리
			
			
			
			EnemyManager.GetInstance().ProcEnemy();
			GameMain.GetInstance().m_pUser[0].ProcUser();
			GameMain.GetInstance().m_pEnemy[0].ProcUser();
			
			KeyCommand.GetInstance().InputCommand();
			
			if(GameMain.GetInstance().m_bBlueToothFlag)
			{
			
				// In Bluetooth play, m_iMaster 1 sends key handling and crash checks to m_pUser[0]
				// while AIMove2 drives m_pEnemy[0]; any other value swaps the two sides.
				if(GameMain.GetInstance().m_iMaster==1)
				{		
					GameMain.GetInstance().m_pUser[0].KeyProc();
				
				}
				else
				{
					GameMain.GetInstance().m_pEnemy[0].KeyProc();
				}
				
				
				if(GameMain.GetInstance().m_iMaster==1)
					GameMain.GetInstance().m_pUser[0].CheckUserCrash3(); //블루투스 모드에서 
				else
					GameMain.GetInstance().m_pEnemy[0].CheckEnemyCrash3();
			
				
				if(GameMain.GetInstance().m_iMaster==1)
					GameMain.GetInstance().m_pEnemy[0].AIMove2();
				else
					GameMain.GetInstance().m_pUser[0].AIMove2();
			
			
				
			}
			else
			{
				// Without Bluetooth, only m_pUser[0] gets key handling here.
				GameMain.GetInstance().m_pUser[0].KeyProc();
				
			}
			
			EffectManager.GetInstance().ProcEffect();
			MissileManager.GetInstance().ProcMissile();
			
			// Enemy missiles are checked against each living fighter separately.
			if(GameMain.GetInstance().m_pUser[0].m_bLife)
				EnemyMissileManager.GetInstance().ProcEnemyMissile(GameMain.GetInstance().m_pUser[0]);
			if(GameMain.GetInstance().m_pEnemy[0].m_bLife)
				EnemyMissileManager.GetInstance().ProcEnemyMissile(GameMain.GetInstance().m_pEnemy[0]);
			itemmanager.GetInstance().ProcItem();
			ProcFade();
			
			
			
			ProcGo();
			
			// The back button at (366, 0) sends handler code -10 both while running and while
			// paused.
			if(GameMain.GetInstance().m_pBackButton.ProcButton(366,0))
			{
				SifaActivity.SendHandler(-10, "");
			}
			
		}
		else
		{
			// While paused, a touch anywhere in the 400 by 300 area resumes play.
			if(KeyCommand.GetInstance().mouse_button(0, 0, 400, 300))
			{
				GameMain.GetInstance().m_bPause = false;
			}
			
			if(GameMain.GetInstance().m_pBackButton.ProcButton(366,0))
			{
				SifaActivity.SendHandler(-10, "");
			}
			
								
		}
		
		// Runs in both paused and unpaused frames, as does the game-over animation below.
		Player.getInstance().ProcKeyAlpha();
		
		

		if(m_bGameOver)
		{
			// The alpha reaches 255 after 51 frames and the angle 360 after 60 frames. The zoom is
			// clamped at 1 after about 50 steps of 0.02.
			m_iTitleAlpha+=5;
			m_fZoom+=0.02;		
			m_fAngle+=6;
			
			
			if(m_iTitleAlpha>=255)	
			{			
				m_iTitleAlpha = 255;
				
			}
			
			if(m_fZoom>1)	
			{			
				m_fZoom = 1;
				
			}
			
			if(m_fAngle>=360)	
			{			
				m_fAngle = 360;
				
			}
			
			// Setting m_iExpView to 4 makes the continue prompt fire only once.
			if(System.currentTimeMillis()-m_lGameOverTime>=4000 && GameMain.GetInstance().m_iExpView==3)
			{
				
				GameMain.GetInstance().m_iExpView = 4;
				
				SifaActivity.SendHandler(-2, SifaActivity.GetString(R.string.continue_msg));
				
			}
			
		}
		
	}
	
	/**
	 * Draws back to front, so the fade, stage view, pause sign and game-over title, drawn last,
	 * cover everything else.
	 */
	void DrawStage()
		
	{
		
		BackGround.GetInstance().PutBackGround();
				
		GameMain.GetInstance().PutMyCoin(230,280);
		
		// The same index i goes to each drawer, so for each i the items, enemies, enemy missiles
		// and both fighters are drawn before moving on to i+1.
		for(int i=10;i<=20;i++)
		{
			
			itemmanager.GetInstance().DrawItem(i);
			
			EnemyManager.GetInstance().DrawEnemy(i);		
							
			EnemyMissileManager.GetInstance().DrawEnemyMissile(i);
			
			
			GameMain.GetInstance().m_pUser[0].DrawUser(i);	
	
			GameMain.GetInstance().m_pEnemy[0].DrawUser(i);
			
		}
		
		
		EffectManager.GetInstance().DrawEffect();		
		Player.getInstance().PutKey();		
		
		
		GameMain.GetInstance().m_pBackButton.DrawButton(366,0);
		
		BackGround.GetInstance().PutBackGroundUI();
		
		GameMain.GetInstance().DrawCombo();
		
		
		
		DrawGo();
		
		
		if(GameMain.GetInstance().m_pUser[0].m_bLife)
		{
		
			Sprite.GetInstance().PutSprite(0, 275, R.drawable.kibar, 255, false, false, false,false);		
			GameMain.GetInstance().m_pUser[0].PutSpecialKi(0,0);
		}
		
		// The right-side ki bar is drawn at x 400 with its first boolean argument set, unlike the
		// left bar at x 0.
		if(GameMain.GetInstance().m_pEnemy[0].m_bLife)
		{
		
			Sprite.GetInstance().PutSprite(400, 275, R.drawable.kibar, 255, true, false, false,false);				
			GameMain.GetInstance().m_pEnemy[0].PutSpecialKi(0,0);
		}
		
		Player.getInstance().PutKey();
		
		
		DrawFade();
		DrawStageView();
		
		
		if(GameMain.GetInstance().m_bPause)
			Sprite.GetInstance().PutSprite(200, 150, R.drawable.pause, 255, false, true, false,true);
		
		if(m_bGameOver)
			Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.gameover, m_iTitleAlpha, m_fZoom, m_fAngle);
		
	}
}
