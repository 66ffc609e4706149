/*
 * Runs a level-up battle stage. InitStage resets player 0, sets the enemy budget from the chosen
 * character's level and switches the game to state 14. ProcStage then runs once per frame: it
 * spawns enemies on a timer, updates every subsystem unless paused, toggles pause and plays the
 * game-over animation. DrawStage paints the matching frame. A stage banner (InitStageView,
 * ProcStageView, DrawStageView) fades in, holds for five seconds, fades out and returns to the
 * title. All state lives in this one shared instance.
 */
package com.dortavia.cfr;

public class LvUpStage{
	/**
	 * Banner phase: 0 means hidden, 1 means fading in, 2 means holding and then fading out.
	 * DrawStageView draws the banner only in phases 1 and 2.
	 */
	int m_iStageStartFlag = 0;
	int m_iFadeFlag = 0;
	
	int m_iStageAlpha;
	int m_iStageIndex;
	long m_lDelayTime;

	/**
	 * InitFade sets the starting alpha for each mode. Light starts at 255 and fades toward clear;
	 * dark starts at 0 and fades toward black.
	 */
	public static final int _FADE_NONE = 0;
	public static final int _FADE_LIGHT = 1;
	public static final int _FADE_DARK = 2;

	int m_iFadeAlpha;
	/**
	 * Built eagerly, so every GetInstance caller reads and writes the same fields.
	 */
	private static LvUpStage m_Instance = new LvUpStage();

	public static LvUpStage GetInstance() {
		return m_Instance;
	}

	boolean m_bGameOver = false;
	long	m_lGameOverTime;
	int		m_iScrollX = 0;
	int m_iKill = 0;
	int m_iMaxKill = 0;
	int m_iEnemyCount = 0;
	int m_iEnemyNowCount = 0;
	
	int m_iGoCount;
	int m_iAlpha;
	long m_lEnemyAddDelay;
	
	boolean m_bGoFlag;
	long m_lGoTime;
	
	int m_iTitleAlpha = 0;
	float m_fZoom = 0;
	float m_fAngle = 0;
	
	/**
	 * ProcStage grows m_iTitleAlpha, m_fZoom and m_fAngle from these zero values each frame. It
	 * ends the game over 2500 ms after the time stamped here.
	 */
	void InitGameOver(){
		m_iTitleAlpha = 0;
		m_fZoom = 0f;
		m_fAngle = 0;
		m_lGameOverTime = System.currentTimeMillis();
		GameValue.GetInstance().ClearButtonDelay();
		m_bGameOver = true;
	}
	
	int m_iLvUpLevel = 0;
	
	void InitStageView(int istage){
		m_iStageStartFlag = 1;
		m_iStageIndex = istage;
		m_iStageAlpha = 0;
		m_lDelayTime = System.currentTimeMillis();
	}
	
	/**
	 * Alpha rises by 4 per call, so 0 reaches 255 after 64 calls (64 × 4 = 256, clamped). After a
	 * 5000 ms hold it falls by 4 per call until it is 0 or below.
	 */
	void ProcStageView(){
		if(m_iStageStartFlag == 1){
			m_iStageAlpha += 4;
			if(m_iStageAlpha >= 255){
				m_iStageAlpha = 255;
				// Restamping here makes the 5000 ms hold count from full opacity, not from when
				// the banner started.
				m_lDelayTime = System.currentTimeMillis();
				m_iStageStartFlag = 2;
			}
		}
		if(m_iStageStartFlag == 2){
			if(System.currentTimeMillis() - m_lDelayTime >= 5000){
				m_iStageAlpha -= 4;
				if(m_iStageAlpha <= 0){
					m_lDelayTime = System.currentTimeMillis();
					m_iStageStartFlag = 0;
					// Character unlocks are checked before InitTitle(1) leaves the stage.
					ShopItemManager.GetInstance().CheckCharOpen(true);
					GameMain.GetInstance().InitTitle(1);
				}
			}
		}
	}
	
	void DrawStageView(){
		if(m_iStageStartFlag == 1 || m_iStageStartFlag == 2){
			Sprite.GetInstance().PutSprite(200, 150, m_iStageIndex, m_iStageAlpha, false, true, false, true);
			GameMain.GetInstance().PutTextBold(200, 200, SifaActivity.GetString(R.string.levelup_msg), 24, true);
		}
	}
	
	/**
	 * Clears both m_bJangLife flags in every case. HP is refilled only when bHpFull is set. The
	 * reset to x 40, y 234, direction 1 with cleared flags happens only if the player is alive.
	 */
	void SetUserPosition(boolean bHpFull){
		if(bHpFull){
			GameMain.GetInstance().m_pUser[0].m_fHP = GameMain.GetInstance().GetMaxHP(GameMain.GetInstance().m_pUser[0].m_cCharacterType);
		}
		GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;
		if(GameMain.GetInstance().m_pUser[0].m_bLife){
			GameMain.GetInstance().m_pUser[0].m_fX = 40;
			GameMain.GetInstance().m_pUser[0].m_fY = 234;
			GameMain.GetInstance().m_pUser[0].m_cDir = 1;
			GameMain.GetInstance().m_pUser[0].ClearFlag();
		}
	}
	
	/**
	 * A selection of -1 or below means no player, so player 0 is marked dead instead of being
	 * initialised. The same value is also passed to GetMaxHP and GetLevel above that check.
	 */
	public void InitStage(int iplayer1select){
		m_bContinueFlag = false;
		m_iFadeFlag = 0;
		m_bGameOver = false;
		GameMain.GetInstance().m_pUser[0].m_fHP = GameMain.GetInstance().GetMaxHP(iplayer1select);
		GameMain.GetInstance().m_pEnemy[0].m_bLife = false;
		Stage.GetInstance().m_iPlayerLife = 0;
		m_iLvUpLevel = CharManager.GetInstance().GetLevel(iplayer1select);
		
		// The enemy budget grows with the square of the level: level 0 gives 1 × 1 × 3 = 3, and
		// level 2 gives 3 × 3 × 3 = 27.
		int iMaxEnemy = (m_iLvUpLevel + 1) * (m_iLvUpLevel + 1) * 3;
		BackGround.GetInstance().SetLvUpStage(0, iMaxEnemy);
		
		GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;
		if(iplayer1select > -1){
			GameMain.GetInstance().m_pUser[0].InitUser(0, iplayer1select, 0, 0, false);
			GameMain.GetInstance().m_pUser[0].m_fX = 40;
			GameMain.GetInstance().m_pUser[0].m_fY = 234;
			GameMain.GetInstance().m_pUser[0].m_cDir = 1;
		}
		else{
			GameMain.GetInstance().m_pUser[0].SetLife(false);
		}
		
		m_iEnemyCount = 0;
		m_iEnemyNowCount = 0;
		// Called after InitUser so that HP is set to the maximum again and the start position is
		// applied once more.
		SetUserPosition(true);
		GameMain.GetInstance().m_iInterfaceY2 = 275;
		// Stamping the spawn timer here makes the first enemy appear 2000 ms after the stage
		// starts.
		m_lEnemyAddDelay = System.currentTimeMillis();
		
		GameMain.GetInstance().SetGameState(14);
	}
	
	boolean m_bContinueFlag = false;
	
	void InitFade(int iflag){
		BackGround.GetInstance().m_bBlack = false;
		m_iFadeFlag = iflag;
		
		if(iflag == 1){
			m_iFadeAlpha = 255;
		}
		if(iflag == 2){
			m_iFadeAlpha = 0;
		}
	}
	
	/**
	 * Light mode: alpha drops by 3 per call, so 255 reaches 0 after 85 calls, and then the flag
	 * returns to none and DrawFade stops. Dark mode: alpha rises by 3 and is clamped at 255, but
	 * the flag stays at 2, so the black overlay keeps being drawn.
	 */
	void ProcFade(){
		if(m_iFadeFlag != _FADE_NONE){
			
			if(m_iFadeFlag == 1){
				m_iFadeAlpha -= 3;
				
				if(m_iFadeAlpha <= 0){
					m_iFadeFlag = 0;
				}
			}
			
			if(m_iFadeFlag == 2){
				m_iFadeAlpha += 3;
				
				if(m_iFadeAlpha >= 255){
					m_iFadeAlpha = 255;
				}
			}
		}
	}
	
	void DrawFade(){
		if(m_iFadeFlag != _FADE_NONE){
			Sprite.GetInstance().PutSpriteRectFull(Rsc.GetInstance().m_pBlack, 0, 0, m_iFadeAlpha);
		}
	}
	
	void ProcStage(){

		// Spawns at most one enemy every 2000 ms, only while not paused, fewer than 20 are alive and
		// the spawn count is below m_iMaxKill. Enemies enter from x -50 or 850, off either screen edge.
		if(!GameMain.GetInstance().m_bPause && m_iEnemyCount < m_iMaxKill){
			if(EnemyManager.GetInstance().GetEnemyTotalCount() < 20){
				if(System.currentTimeMillis() - m_lEnemyAddDelay >= 2000){
					m_lEnemyAddDelay = System.currentTimeMillis();
					// This counts spawns, not kills. Compared with m_iMaxKill above, it caps how
					// many enemies one stage can create.
					m_iEnemyCount++;
								
					// Below level 6, enemies spawn at y 140 with the argument 10. From level 6 up
					// they use y 240 and 20. Each side is chosen with a 0.5 probability.
					if(m_iLvUpLevel < 6){
						if(GameValue.GetInstance().GetProbabilty(0.5)){
							EnemyManager.GetInstance().AddEnemy(GameValue.GetInstance().GetRandom(13) + 1, -50, 140, 10, 1, 0, 1, false);
						}
						else{
							EnemyManager.GetInstance().AddEnemy(GameValue.GetInstance().GetRandom(13) + 1, 850, 140, 10, 1, 0, 1, false);
						}
					}
					else{
						if(GameValue.GetInstance().GetProbabilty(0.5)){
							EnemyManager.GetInstance().AddEnemy(GameValue.GetInstance().GetRandom(13) + 1, -50, 240, 20, 1, 0, 1, false);
						}
						else{
							EnemyManager.GetInstance().AddEnemy(GameValue.GetInstance().GetRandom(13) + 1, 850, 240, 20, 1, 0, 1, false);
						}
					}
				}
			}
		}
		
		// Update order: background, banner, enemies, player movement, then the input read and the
		// player's key handling, then effects and missiles, then fade.
		if(!GameMain.GetInstance().m_bPause){
			
			BackGround.GetInstance().ProcBackGround3();
			if(m_iAlpha > 0){
				m_iAlpha -= 4;
			}
			ProcStageView();
			EnemyManager.GetInstance().ProcEnemy();
			GameMain.GetInstance().m_pUser[0].ProcUser();
			KeyCommand.GetInstance().InputCommand();
			GameMain.GetInstance().m_pUser[0].KeyProc();
			
			EffectManager.GetInstance().ProcEffect();
			MissileManager.GetInstance().ProcMissile();
			// Enemy missiles are processed against player 0 only while that player is alive.
			if(GameMain.GetInstance().m_pUser[0].m_bLife){
				EnemyMissileManager.GetInstance().ProcEnemyMissile(GameMain.GetInstance().m_pUser[0]);
			}
			
			ProcFade();

			// The same CheckButtonUp arguments pause the game here and resume it in the paused
			// branch, so one button toggles pause.
			if(Define.GetInstance().CheckButtonUp(0, 180, 25, 220, 65)){
				GameMain.GetInstance().m_bPause = true;
			}
		}
		else{
			// While paused, a press anywhere in the 0,0 to 400,300 area passed to mouse_button
			// also resumes the game.
			if(KeyCommand.GetInstance().mouse_button(0, 0, 400, 300)){
				GameMain.GetInstance().m_bPause = false;
			}
			if(Define.GetInstance().CheckButtonUp(0, 180, 25, 220, 65)){
				GameMain.GetInstance().m_bPause = false;
			}
		}
		
		// Runs whether or not the game is paused.
		Player.getInstance().ProcKeyAlpha();
		
		// This also advances while paused. Alpha hits 255 after 51 frames, zoom hits 1 after 50
		// frames (50 × 0.02) and the angle hits 360 after 60 frames.
		if(m_bGameOver){
			m_iTitleAlpha += 5;
			m_fZoom += 0.02;
			m_fAngle += 6;
			if(m_iTitleAlpha >= 255) m_iTitleAlpha = 255;
			if(m_fZoom > 1) m_fZoom = 1.f;
			if(m_fAngle >= 360) m_fAngle = 360;
			
			// After 2500 ms the frame timer is reset to 60, the flag is cleared so this runs only
			// once, and handler message 14 is sent.
			if(System.currentTimeMillis() - m_lGameOverTime >= 2500){
				m_lGameOverTime = System.currentTimeMillis();
				
				GameTimer.GetInstance().InitFrame(60);
				m_bGameOver = false;
				SifaActivity.SendHandler(14, "");
			}
		}
	}
	
	/**
	 * Painter's order: each later call draws over earlier ones, so the fade, banner, counter,
	 * pause image and game-over sprite end up on top.
	 */
	void DrawStage(){
		BackGround.GetInstance().PutBackGround();
		
		// Layers 10 to 20 inclusive. Within each layer the enemies, enemy missiles and player are
		// drawn together, so sprites from different groups interleave by layer.
		for(int i = 10; i <= 20; i++){
			EnemyManager.GetInstance().DrawEnemy(i);
			EnemyMissileManager.GetInstance().DrawEnemyMissile(i);
			GameMain.GetInstance().m_pUser[0].DrawUser(i);
		}//for

		EffectManager.GetInstance().DrawEffect();
		Player.getInstance().PutKey();
		
		if(!GameMain.GetInstance().m_bPause){
			Sprite.GetInstance().PutSprite(200, 45, R.drawable.pause_button, 255, false, true, false, true);
		}
		else{
			Sprite.GetInstance().PutSprite(200, 45, R.drawable.play_button, 255, false, true, false, true);
		}
		
		GameMain.GetInstance().DrawCombo();

		if(GameMain.GetInstance().m_pUser[0].m_bLife){
			Sprite.GetInstance().PutSprite(0, 275, R.drawable.kibar, 255, false, false, false, false);
			GameMain.GetInstance().m_pUser[0].PutSpecialKi(0, 0);
		}
		
		BackGround.GetInstance().PutBackGroundUI();
		
		Player.getInstance().PutKey();
		
		DrawFade();
		DrawStageView();
		
		// Shows the enemies left, clamped at 0. For example, a maximum of 27 with 30 kills shows
		// 0.
		int iKill = m_iMaxKill - m_iKill;
		if(iKill < 0) iKill = 0;
		
		GameMain.GetInstance().PutTextBold(230, 43, "Total Enemy : " + iKill, 14, false);
		if(GameMain.GetInstance().m_bPause){
			Sprite.GetInstance().PutSprite(200, 150, R.drawable.pause, 255, false, true, false, true);
		}
		
		if(m_bGameOver){
			Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.gameover, m_iTitleAlpha, m_fZoom, m_fAngle);
		}
	}
}
