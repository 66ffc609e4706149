package com.dortavia.cfr;

import android.graphics.Color;

import com.dortavia.cfr.http.HttpManager;

public class GameMain
{

	public int	m_iGameMode;
	public int	m_iGameView;

	public static int		m_iGameState = -1;

	int		m_iAutoBattleCount;
	boolean	m_bAutoBattle = false;

	int		m_iBodyCount;
	int		m_iKiTime, m_iKiCount = 5;
	long	m_lKiTimeDelay;

	public static long	m_lPlusExpTime;

	public static int		PLUS_EXP = 1;

	Button m_pBackButton;

	float	m_fComboJX, m_fComboX;
	int		m_iComboCount;
	long	m_lComboTime;
	boolean	m_bComboFlag;

	long	m_lBodyDelay;
	long	m_iLoadDelay;
	int		m_iFlashCount;

	boolean[]		m_bBonusFlag;

	boolean	m_bKeyboardView;
	String	m_szChatText;

	User[]	m_pUser;
	User[]	m_pEnemy;
	int[]	m_iUserCharacter;
	int[]	m_iEnemyCharacter;

	void AddBattleExp(int iwin,int ilose) {
	}

	void Init() {
		LoadGame();
	}

	void Release() {
		// Audio is released on a separate thread, so this call returns before the players have
		// finished releasing.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				MusicPlayer.getInstance().Release();
				SoundManager.getInstance().Release();
			}
		});
		thread.start();
	}

	void SetGameState(int istate) {
		m_iGameState = istate;
	}

	void DrawPlayTime() {
		
	}
	
	void GameProc() {

		// One timestamp per frame drives the one-second body tick; the Ki countdown below reads
		// the clock separately.
		long llong = System.currentTimeMillis();
		
		if(llong - m_lBodyDelay >= 1000) {
			m_lBodyDelay = llong;
			m_iBodyCount++;
			int ime = 600;
			// One step per second, so 600 steps is ten minutes. The count restarts at zero after
			// every reward.
			if(m_iBodyCount >= ime) {	// 10分
				m_iBodyCount = 0;
				AddAllBodyState();
			}
		}
		
		if(m_iKiCount - 1871 < 5) {
			if(m_iKiTime > 0) {
				if(m_iGameState != 7 && m_iGameState != 3) {
					if(System.currentTimeMillis() - m_lKiTimeDelay >= 1000) {
						m_lKiTimeDelay= System.currentTimeMillis();
						m_iKiTime--;
					}
				}
			}
			else {
				// When the countdown reaches zero, one Ki is added and a new 300-second countdown
				// starts. The countdown is paused during states 7 and 3.
				m_iKiTime = 300;
				m_iKiCount++;
			}
		}

		// Runs from 0 to 51 and then wraps. Draw code shows a blinking item only while the count
		// is below 25, so it is visible about half the time.
		if(m_iFlashCount++ > 50) {
			m_iFlashCount = 0;
		}

		// 経験値ボーナスの期限切れ
		if(PLUS_EXP > 1) {
			long iday = 86400000L;	// 1日ミリ秒
			if(System.currentTimeMillis() - m_lPlusExpTime >= iday) {
				PLUS_EXP = 1;
				// The saved base value is scaled again by the restored multiplier of 1, so the
				// bonus ends right away and is not left on the next add.
				Exp.m_iAddExp = Exp.m_iSaveExp * PLUS_EXP;
				SifaActivity.SendHandler(2, SifaActivity.GetString(R.string.exp_end));
				SifaActivity.SendHandler(47,"");

			}
		}
		
		switch(m_iGameState) {
		case -1:
			// While in state -1 this field counts frames, not milliseconds. From the second frame
			// on, the screen setup runs on every frame.
			m_iLoadDelay++;
			if(m_iLoadDelay > 1) {
				Define.GetInstance().SetScreen();
			}
			if(m_iLoadDelay > 15) {
				// The same field now becomes a timestamp. State 0 measures its 1.5-second wait
				// from this moment, so this assignment must stay before the state change.
				m_iLoadDelay = System.currentTimeMillis();
				CheckCCEvent();
				m_iGameState = 0;
			}
			break;
		case 0:
			// After the 1.5 seconds have passed, Init is called on every frame until something
			// else changes the state.
			if(System.currentTimeMillis()-m_iLoadDelay > 1500) {
				Initialized.GetInstance().Init();
			}
			break;
		case 2:
			if(SifaActivity.CCView == true) {
				// A tap anywhere in the 400x300 area takes the reward for the current CCSun day.
				if(KeyCommand.GetInstance().mouse_button(40, 0, 400, 300)) {
					SifaActivity.CCView = false;
					if(SifaActivity.CCSun == 0) {
						AddMyCoin(100);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 1) {
						AddMyCoin(200);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 2) {
						AddMyCoin(300);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 3) {
						AddElt(50);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 4) {
						AddElt(100);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 5) {
						AddElt(150);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 6) {
						AddMyCoin(500);
						AddElt(200);
						SifaActivity.SendHandler(16, "normal_value");
					}
					// CCSun steps through 0 to 6 and then wraps to 0, which gives a seven-day
					// cycle. Day 6 gives both coins and Elt.
					SifaActivity.CCSun++;
					if(SifaActivity.CCSun > 6) {
						SifaActivity.CCSun = 0;
					}

					String szdate = SifaActivity.CCYear + "-" + SifaActivity.CCMonth + "-" + SifaActivity.CCDay + "-";

					// The date and the new day index are both sent, so the next claim is handled
					// from the advanced index.
					SifaActivity.SendHandler(-6, "cc_day," + szdate+",");
					SifaActivity.SendHandler(-6, "ccsun,"+SifaActivity.CCSun+",");
					
					HttpManager.GetInstance().SendGetNews();
					
				}
			}
			else {
				ProcTitle();
			}
			break;
		case 3:
			ProcGame();
			ProcCombo();
			// Back button check at (366, 0). This must match the DrawButton position in GameDraw.
			if(m_pBackButton.ProcButton(366, 0)) {
				SifaActivity.SendHandler(-10, "");
			}
			// 自動戦闘
			if(m_bAutoBattle == false)
			{
				// The same hit area switches auto battle on here and off in the else branch, so
				// one tap toggles it.
				if(Define.GetInstance().CheckButtonUp(0, 170, 70, 230, 100)) {
					m_bAutoBattle = true;
				}
			}
			else {
				// オートが点滅だゾウ
				m_iAutoBattleCount++;
				// Same 0..51 blink cycle as the flash count. The auto icon is drawn while the
				// count is below 25.
				if(m_iAutoBattleCount > 50) {
					m_iAutoBattleCount = 0;
				}
				if(Define.GetInstance().CheckButtonUp(0, 170, 70, 230, 100)) {
					m_bAutoBattle = false;
				}
			}
			break;
		case 4:
			Ending.GetInstance().ProcEnding();
			break;
		case 5:
			Select.GetInstance().ProcSelect();
			break;
		case 6:
			ProcPractice();
			break;
		case 7:
			Stage.GetInstance().ProcStage();
			ProcCombo();
			break;
		case 8:
			ProcGame();
			ProcCombo();
			break;
		case 10:
			if(GameMain.GetInstance().m_pBackButton.ProcButton(-1,-1)) {
				SifaActivity.SendHandler(21, "");
				GameMain.GetInstance().InitTitle(1);
			}
			if(KeyCommand.GetInstance().mouse_button(0,0,400,300)) {
				SifaActivity.SendHandler(20, "");
			}
			break;
		case 11:
			WaitRoom.GetInstance().ProcWaitRoom();
			break;
		case 12:
			if(minigame.GetInstance().m_iGameMode == 0) {
				minigame.GetInstance().ProcMiniGame();
			}
			else if(minigame.GetInstance().m_iGameMode == 1) {
				minigame.GetInstance().ProcRace();
			}
			break;
		case 13:
			Shop.GetInstance().ProcShop();
			break;
		case 14:
			LvUpStage.GetInstance().ProcStage();
			ProcCombo();
			break;
		case 15:
			ShopItemEffect.GetInstance().Proc();
			break;
		case 16:
			ForceUp.GetInstance().ProcForce();
			break;
		}
	}

	void DrawExpX(int ix,int iy) {
		if(PLUS_EXP > 1) {
			// Blinks with the shared flash count and is drawn only while the multiplier is above
			// 1.
			if(m_iFlashCount < 25) {
				PutText(ix, iy, "Exp x"+PLUS_EXP, 10, true);
			}
		}
	}
	
	void GameDraw() {
		Define.GetInstance().canvas.drawColor(0xff000000);
		Define.GetInstance().SetResize();
		switch(m_iGameState) {
		case -1:
		case 0:
			Sprite.GetInstance().PutSprite(0,0,R.drawable.china_loading,255);
			break;
		case 2:
			if(SifaActivity.CCView == true) {
				Sprite.GetInstance().PutSprite(0, 0, R.drawable.ccday_event_bg, 255);
				PutTextColor(16, 6, SifaActivity.GetString(R.string.ccevent_msg), 14, false,Color.rgb(255, 0, 0),Color.rgb(255, 255, 255));
				PutText(206, 269, SifaActivity.GetString(R.string.ccevent_recv), 14, true);
				for(int ii=0;ii<ccevent.length;ii++) {
					if(ii == SifaActivity.CCSun) {
						Sprite.GetInstance().PutSprite(ccx[ii], ccy[ii], ccevent[ii],255);
					}
					else {
						Sprite.GetInstance().PutSpriteGray(ccx[ii], ccy[ii], ccevent[ii],1,255);
					}
				}
			}
			else {
				PutTitle();
				DrawExpX(30,50);
				CharManager.GetInstance().DrawStatusSelectUser();
			}
			break;
		case 3:
			DrawGame();
			m_pBackButton.DrawButton(366, 0, 200);
			
			// 自動戦闘
			if(m_iGameView == 5) {
				if(m_bAutoBattle == false) {
					Sprite.GetInstance().PutSpriteZoom(200,85,R.drawable.auto_battle_gray,1,255,1.0f);
				}
				else {
					if(m_iAutoBattleCount < 25) {
						Sprite.GetInstance().PutSpriteZoom(200,85,R.drawable.auto_battle,1,255,1.0f);
					}
				}
			}
			DrawExpX(200,9);
			DrawKi(4);
			break;
		case 4:
			Ending.GetInstance().DrawEnding();
			break;
		case 5:
			Select.GetInstance().DrawSelect();
			break;
		case 6:
			DrawPractice();
			break;
		case 7:
			Stage.GetInstance().DrawStage();
			DrawKi(4);
			break;
		case 8:
			DrawGame();
			DrawExpX(200,9);
			break;
		case 10:
			if(m_bKeyboardView) {
				GameMain.GetInstance().PutText(200, 100,m_szChatText, 12, true);
			}
			m_pBackButton.DrawButton(-1,-1);
			PutText(200,230,"Touch to Connect", 16, true);
			break;
		case 11:
			WaitRoom.GetInstance().DrawWaitRoom();
			break;
		case 12:
			if(minigame.GetInstance().m_iGameMode == 0) {
				minigame.GetInstance().DrawMiniGame();
			}
			else if(minigame.GetInstance().m_iGameMode == 1) {
				minigame.GetInstance().DrawRace();
			}
			break;
		case 13:
			Shop.GetInstance().DrawShop();
			DrawExpX(290,15);
			break;
		case 14:
			LvUpStage.GetInstance().DrawStage();
			break;
		case 15:
			ShopItemEffect.GetInstance().Draw();
			break;
		case 16:
			ForceUp.GetInstance().DrawForce();
			break;
		}
	}

	void InitLogin() {
		m_iGameState = 10;
	}

	void CheckLife() {
		if(m_iGameMode == 1) {
			if(m_iGameState != 14) {
				// Each bonus band (100, 200 and 300 combos) pays out once per combo chain, guarded
				// by its flag. ClearCombo and the three-second timeout in ProcCombo reset the
				// flags. With Bluetooth on, the side that is not master credits the enemy side.
				if(m_iComboCount >= 100 && m_iComboCount < 200) {
					if(m_bBonusFlag[0] == false) {
						m_bBonusFlag[0] = true;
						if(GetInstance().m_bBlueToothFlag) {
							if(GetInstance().m_iMaster == 1) {
								if(m_pUser[0].m_fHP > 0) {
									Stage.GetInstance().m_iPlayerLife++;
									EffectManager.GetInstance().AddEffect(8, 200, m_pUser[0].m_fY-20, 0, false, 0);
								}
							}
							else {
								if(m_pEnemy[0].m_fHP > 0) {
									Stage.GetInstance().m_iEnemyLife++;
									EffectManager.GetInstance().AddEffect(8, 200, m_pEnemy[0].m_fY-20, 0, false, 0);
								}
							}
						}
						else {
							if(m_pUser[0].m_fHP > 0) {
								Stage.GetInstance().m_iPlayerLife++;
								EffectManager.GetInstance().AddEffect(8, 200, m_pUser[0].m_fY-20, 0, false, 0);
							}
						}

					}
				}

				if(m_iComboCount >= 200 && m_iComboCount < 300) {
					if(m_bBonusFlag[1] == false) {
						m_bBonusFlag[1] = true;
						if(GetInstance().m_bBlueToothFlag) {
							if(GetInstance().m_iMaster == 1) {
								if(m_pUser[0].m_fHP > 0) {
									Stage.GetInstance().m_iPlayerLife+=2;
									EffectManager.GetInstance().AddEffect(9, 200, m_pUser[0].m_fY-20, 0, false, 0);
								}
							}
							else {
								if(m_pEnemy[0].m_fHP > 0) {
									Stage.GetInstance().m_iEnemyLife+=2;
									EffectManager.GetInstance().AddEffect(9, 200, m_pEnemy[0].m_fY-20, 0, false, 0);
								}
							}
						}
						else {
							if(m_pUser[0].m_fHP > 0) {
								Stage.GetInstance().m_iPlayerLife+=2;
								EffectManager.GetInstance().AddEffect(9, 200, m_pUser[0].m_fY-20, 0, false, 0);
							}
						}
					}
				}

				if(m_iComboCount >= 300) {
					if(m_bBonusFlag[2] == false) {
						m_bBonusFlag[2] = true;
						if(GetInstance().m_bBlueToothFlag) {
							if(GetInstance().m_iMaster == 1) {
								if(m_pUser[0].m_fHP > 0) {
									Stage.GetInstance().m_iPlayerLife+=3;
									EffectManager.GetInstance().AddEffect(10, 200, m_pUser[0].m_fY-20, 0, false, 0);
								}
							}
							else {
								if(m_pEnemy[0].m_fHP > 0) {
									Stage.GetInstance().m_iEnemyLife+=3;
									EffectManager.GetInstance().AddEffect(10, 200, m_pEnemy[0].m_fY-20, 0, false, 0);
								}
							}
						}
						else {
							if(m_pUser[0].m_fHP > 0) {
								Stage.GetInstance().m_iPlayerLife+=3;
								EffectManager.GetInstance().AddEffect(10, 200, m_pUser[0].m_fY-20, 0, false, 0);
							}
						}
					}
				}
			}
		}
	}
	
	void AddCombo() {

		m_iComboCount++;
		// The combo clock restarts on every hit. ProcCombo ends the chain three seconds after the
		// last hit.
		m_lComboTime = System.currentTimeMillis();
		CheckLife();

		if(m_bComboFlag == false) {
			// Slide-in banner: the speed starts at 9 and drops by 0.2 per frame. This gives about
			// 45 frames and moves x from -200 to roughly 0.
			m_fComboX = -200;
			m_fComboJX = 9;
			m_bComboFlag = true;
		}
	}

	void ClearCombo() {
		m_iComboCount = 0;
		m_bBonusFlag[0] = false;
		m_bBonusFlag[1] = false;
		m_bBonusFlag[2] = false;
		m_bComboFlag = false;
	}

	void ProcCombo() {				
		if(m_bComboFlag) {
			if(System.currentTimeMillis() - m_lComboTime >= 3000) {

				m_iComboCount = 0;
				m_bBonusFlag[0] = false;
				m_bBonusFlag[1] = false;
				m_bBonusFlag[2] = false;
				m_bComboFlag = false;
			}
			if(m_fComboJX > 0) {
				m_fComboX += m_fComboJX;
				m_fComboJX -= 0.2;
				if(m_fComboJX < 0) {
					m_fComboJX = 0;
				}
			}
		}
	}

	void DrawCombo() {
		if(m_bComboFlag) {
			Sprite.GetInstance().PutSprite(m_fComboX, 100, R.drawable.combo, 150, false, false, false, false);
			Number.GetInstance().PutCombo((int)m_fComboX+150, 100, m_iComboCount, 1.0f);
		}
	}


	int[] ccevent;
	int[] ccx;
	int[] ccy;

	// ステージ乱数生成
	int[] m_iStage;
	int m_iStageCount2;
	int[][] m_iStage2;
	int m_iStageCount;
	int SINGLEMODE_MAX = 12;
	int TEAMMODE_MAX = 10;
	int TAGMODE_MAX = 12;

	void InitStage2() 
	{
		m_iStageCount = 0;
		m_iStageCount2 = 0;
		for(int ii=0;ii<13;ii++) {
			for(int ij=0;ij<3;ij++) {
				m_iStage2[ii][ij] = -1;
			}
		}
		// The last team row's third slot is fixed to 14 before the draw, so the duplicate scan
		// below keeps 14 out of every other slot.
		m_iStage2[TEAMMODE_MAX-1][2] = 14;

		while(true) {
			// Draws repeat until a value not already placed comes up. The loop stops after rows 0
			// to 10 are full, so m_iStage2 needs at least 11 rows of 3.
			int icharacter = GameValue.GetInstance().GetRandom(39);
			boolean bequip = true;
			for(int ii=0;ii<TEAMMODE_MAX;ii++) {
				for(int ij=0;ij<3;ij++) {
					if(m_iStage2[ii][ij] == icharacter) {
						bequip = false;
					}
				}
			}
			if(bequip) {
				m_iStage2[m_iStageCount][m_iStageCount2] = icharacter;
				m_iStageCount2++;
				if(m_iStageCount2 > 2) {
					m_iStageCount2 = 0;
					m_iStageCount++;
				}
			}
			if(m_iStageCount > TEAMMODE_MAX) {
				break;
			}
		}
		// Reset so the stage sequence is read from the first row.
		m_iStageCount = 0;
	}

	void InitStage()
	{
		for(int ii=0;ii<m_iStage.length;ii++) {
			m_iStage[ii] = -1;
		}
		for(int ic=0;ic<3;ic++) {
			m_iUserCharacter[ic] = -1;
			m_iEnemyCharacter[ic] = -1;
		}
		m_iStageCount = 0;
		// Slot 11 is preset to 14, so the duplicate scan keeps 14 out of the other slots.
		m_iStage[11] = 14;
		while(true) {
			int icharacter = GameValue.GetInstance().GetRandom(39);
			boolean bequip = true;
			for(int ii=0;ii<m_iStage.length;ii++) {
				if(m_iStage[ii] == icharacter) {
					bequip = false;
				}
			}
			if(bequip) {
				m_iStage[m_iStageCount] = icharacter;
				m_iStageCount++;
			}
			// Stops after 13 values have been placed (indexes 0 to 12), so m_iStage needs a length
			// of at least 13.
			if(m_iStageCount > SINGLEMODE_MAX) {
				break;
			}
		}
	}

	void InitStage3() 
	{
		m_iStageCount = 0;
		m_iStageCount2 = 0;
		// Only the first two columns are cleared and used in tag mode.
		for(int ii=0;ii<13;ii++) {
			for(int ij=0;ij<2;ij++) {
				m_iStage2[ii][ij] = -1;
			}
		}

		while(true) {
			int icharacter = GameValue.GetInstance().GetRandom(39);
			boolean bequip = true;
			for(int ii=0;ii<13;ii++) {
				for(int ij=0;ij<2;ij++) {
					if(m_iStage2[ii][ij] == icharacter) {
						bequip = false;
					}
				}
			}
			if(bequip) {
				m_iStage2[m_iStageCount][m_iStageCount2] = icharacter;
				m_iStageCount2++;
				if(m_iStageCount2 > 1) {
					m_iStageCount2 = 0;
					m_iStageCount++;
				}
			}
			// Rows 0 to 12 are filled with pairs, which is 26 distinct values, before the loop
			// exits.
			if(m_iStageCount > TAGMODE_MAX) {
				break;
			}
		}
		m_iStageCount = 0;
	}
}
