package com.dortavia.cfr;

public class GameMain {
	
	int m_iEnemyWin;
    int m_iPlayerWin;
    int m_iPracticeTime;
    long m_fPracticeDelay;
    boolean m_bPracticeExitFlag;
    public boolean m_bBlueToothFlag;
	
    public int m_iGameMode;
    public int m_iGameView;    
    
    int m_iAlpha;
    
    int m_iRepositionCount;
    
    long m_dGameProcessTime;
    long m_dGameProcessTimeDelay;
    
    boolean m_bPractice;
    
    boolean m_bGameFinishPlayer;
	boolean m_bGameFinishEnemy;
	
	int m_iPlayerSun;
    int m_iEnemySun;
    
    User[] m_pUser;
    User[] m_pEnemy;
    
    int[] m_iUserCharacter;
    int[] m_iEnemyCharacter;
    
    boolean m_bOpenInterface;
    
    int m_iInterfaceY1;
	int m_iSkillPyo[][]; 
	
	void DrawWin() {
		
		int ii;
		
		if(m_iGameMode == 2) {

			// Player win icons run rightward from x=105 in 25-pixel steps: wins 0,1,2 land at
			// 105,130,155.
			if(m_iPlayerWin > 0) {
				for(ii=0;ii<m_iPlayerWin;ii++) {
					Sprite.GetInstance().PutSprite(ii * 25 + 105, m_iInterfaceY1 + 42, R.drawable.winicon,255);	
				}				
			}
			
			if(m_iEnemyWin > 0) {
				for(ii=0;ii<m_iEnemyWin;ii++) {
					// Enemy win icons run leftward from x=270, so two wins sit at 270 and 245,
					// mirroring the player row.
					Sprite.GetInstance().PutSprite(270 - (ii * 25), m_iInterfaceY1 + 42, R.drawable.winicon,255);				
				}				
			}	
		}
		
		// Mode 4 uses a wider layout: player icons start at x=40, enemy icons at x=340, both 34
		// pixels below m_iInterfaceY1.
		if(m_iGameMode == 4) {
			
			int iYY = 34;
			
			if(m_iPlayerWin > 0) {
				for(ii=0;ii<m_iPlayerWin;ii++) {
					Sprite.GetInstance().PutSprite(ii * 25 + 40, m_iInterfaceY1 + iYY, R.drawable.winicon,255);	
				}				
			}
			
			if(m_iEnemyWin > 0) {
				for(ii=0;ii<m_iEnemyWin;ii++) {
					Sprite.GetInstance().PutSprite(340 - (ii * 25), m_iInterfaceY1 + iYY, R.drawable.winicon,255);				
				}		
				// This return is reached only when the enemy has at least one win; the method ends
				// the same way without it.
				return;
			}				
		}
		
		return;
	}
	
/**
 * Only mode 4 is handled; every other mode returns at once.
 */
void CheckGroupFinish() {
		
		if(m_iGameMode != 4) 
			return;
		
		boolean bFinish = false;
		
		// A side loses only when all three of its members are at or below zero HP, so mode 4 needs
		// three entries in each array.
		if(m_pUser[0].m_fHP <= 0.0f && m_pUser[1].m_fHP <= 0.0f && m_pUser[2].m_fHP <= 0.0f) {
			m_iEnemyWin++;
			bFinish = true;
		}
		if(m_pEnemy[0].m_fHP <= 0.0f && m_pEnemy[1].m_fHP <= 0.0f && m_pEnemy[2].m_fHP <= 0.0f) {
			m_iPlayerWin++;
			bFinish = true;
		}	
		
		// The win counters above are bumped on every call, even when the view is already 6; only
		// the view switch, sound and timer below are guarded.
		if(m_iGameView == 6) 
			return;
		
		if(bFinish) {
			
			m_iRepositionCount = 0;
			
			m_iGameView = 6;	
			m_bOpenInterface = false;
			SoundManager.getInstance().PlaySound("ko");	
			m_iAlpha = 0;		
			m_dGameProcessTime = System.currentTimeMillis();
			m_dGameProcessTimeDelay = 1000;
				
		}
	}

	/**
	 * Practice mode and view 6 both ignore damage, so HP cannot change once a KO has begun.
	 */
	void SubPlayerHP(float fHP) {
	
		if(m_bPractice)
			return;
		
		if(m_iGameView == 6)
			return;
		
		// Damage goes to the active member selected by m_iPlayerSun, which must index into
		// m_pUser.
		m_pUser[m_iPlayerSun].m_fHP -= fHP;
	
	if(m_iGameMode == 5) {
		if(m_pUser[m_iPlayerSun].m_fHP <= 0.0f) {
			
			m_pUser[m_iPlayerSun].m_fHP = 0.0f;
						
			if(m_bBlueToothFlag) {								
			}
			else {
				// Damage type 1 is not reapplied to a member that already has it.
				if(m_pUser[m_iPlayerSun].m_cDamageType != 1) {			
					m_pUser[m_iPlayerSun].SetDamage(1, m_pUser[m_iPlayerSun].GetDir(), 0.0f, false, 0);
				}
			}
			
			boolean m_bEnd = true;
			
			// Mode 5 ends the round only when both of the first two members are down; a third
			// entry is never checked here.
			for(int ii=0;ii<2;ii++) {
				if(m_pUser[ii].m_fHP > 0.0f) {
					m_bEnd = false;
				}
			}
			
			if(m_bEnd) {
				m_iGameView = 6;			
				m_bOpenInterface = false;
				
				if(m_bBlueToothFlag == false)
					GameTimer.GetInstance().InitFrame(20);
				
				SoundManager.getInstance().PlaySound("ko");			
				m_iEnemyWin++;
				// In mode 5, two enemy wins finish the game for the player.
				if(m_iEnemyWin >= 2) m_bGameFinishPlayer = true;
				
				m_dGameProcessTime = System.currentTimeMillis();
				m_dGameProcessTimeDelay = 1000;
				
				m_iAlpha = 0;
							
			}
			
		}
	} 
	else {
	
		if(m_pUser[m_iPlayerSun].m_fHP <= 0.0f) {
			
			m_pUser[m_iPlayerSun].m_fHP = 0.0f;
			
			m_iGameView = 6;			
			m_bOpenInterface = false;
			
			if(m_bBlueToothFlag == false)
				GameTimer.GetInstance().InitFrame(20);
			
			if(m_bBlueToothFlag == false)
				m_pUser[m_iPlayerSun].SetDamage(1, m_pUser[m_iPlayerSun].GetDir(), 0.0f, false, 0);
			
			SoundManager.getInstance().PlaySound("ko");			
			m_iEnemyWin++;
			// Outside mode 5, the game finishes for the player only when the member at index 2
			// falls.
			if(m_iPlayerSun == 2) m_bGameFinishPlayer = true;
			
			m_dGameProcessTime = System.currentTimeMillis();
			m_dGameProcessTimeDelay = 1000;
			
			m_iAlpha = 0;
			
			// The death is sent over every link that is active; both sends can happen on one KO.
			if(GameSocket2.GetInstance().m_bConnect ) {
				GameSocket2.GetInstance().SendMyDead();
				
			}
			
			if(GetInstance().m_bBlueToothFlag) {
				
				GameSocket.GetInstance().SendMyDead();
			}
			
		}
	}
	}
	
	void SubEnemyHP(float fHP) {
		
		if(m_bPractice)
			return;
		
		if(m_iGameView == 6)
			return;

		// This mirrors SubPlayerHP for the enemy side, indexed by m_iEnemySun.
		m_pEnemy[m_iEnemySun].m_fHP -= fHP;
		
		if(m_iGameMode == 5) {
			if(m_pEnemy[m_iEnemySun].m_fHP <= 0.0f) {		
				m_pEnemy[m_iEnemySun].m_fHP = 0.0f;
				
				if(m_bBlueToothFlag) {
					
				}
				else {					
					if(m_pEnemy[m_iEnemySun].m_cDamageType != 1)			
						m_pEnemy[m_iEnemySun].SetDamage(1, m_pEnemy[m_iEnemySun].GetDir(), 0.0f, false, 0);					
					
				}
				
				boolean m_bEnd = true;
				
				for(int ii=0;ii<2;ii++) {
					if(m_pEnemy[ii].m_fHP > 0.0f) {
						m_bEnd = false;
					}
				}
				
				if(m_bEnd) {
					
					if(m_bBlueToothFlag == false)
						GameTimer.GetInstance().InitFrame(20);
					
					m_iPlayerWin++;
					// In mode 5, two player wins finish the game for the enemy side.
					if(m_iPlayerWin >= 2) m_bGameFinishEnemy = true;
					
					m_iGameView = 6;			
					m_bOpenInterface = false;
					
					m_pEnemy[m_iEnemySun].m_fHP = 0.0f;
					
					SoundManager.getInstance().PlaySound("ko");			
					
					m_dGameProcessTime = System.currentTimeMillis();
					m_dGameProcessTimeDelay = 1000;
					
					m_iAlpha = 0;
				}							
			}
		}
		else {
		
			if(m_pEnemy[m_iEnemySun].m_fHP <= 0.0f) {		
					m_pEnemy[m_iEnemySun].m_fHP = 0.0f;
					
					if(m_bBlueToothFlag == false)
						GameTimer.GetInstance().InitFrame(20);
					
					m_iPlayerWin++;
					// Outside mode 5, only the loss of the enemy member at index 2 finishes the
					// game.
					if(m_iEnemySun == 2) m_bGameFinishEnemy = true;
					
					m_iGameView = 6;			
					m_bOpenInterface = false;
					
					if(m_bBlueToothFlag == false)
						m_pEnemy[m_iEnemySun].SetDamage(1, m_pEnemy[m_iEnemySun].GetDir(), 0.0f, false, 0);
					
					SoundManager.getInstance().PlaySound("ko");			
					
					m_dGameProcessTime = System.currentTimeMillis();
					m_dGameProcessTimeDelay = 1000;
					
					m_iAlpha = 0;
					
					if(GameSocket2.GetInstance().m_bConnect ) {
						GameSocket2.GetInstance().SendMyDead();
						
					}
					
					if(GetInstance().m_bBlueToothFlag) {
						
						GameSocket.GetInstance().SendMyDead();
					}
			}
		}
	}

	void InitDemo() {
		
		if(GameValue.GetInstance().GetProbabilty(0.5)) {
			// Half of the time the user character comes from 4..32 (GetRandom(29) plus 4);
			// otherwise it uses the full GetRandom(39) range.
			m_iUserCharacter[0] = (GameValue.GetInstance().GetRandom(29) + 4);
		}
		else {
			m_iUserCharacter[0] = GameValue.GetInstance().GetRandom(39);
		}
			
		// The loop runs once, so only the first enemy character is chosen.
		for(int ii=0;ii<1;ii++) {
			m_iEnemyCharacter[ii] = GameValue.GetInstance().GetRandom(39);
		}
		
		m_pUser[0].InitUser(0, m_iUserCharacter[0], 0, -1, true);
		m_pEnemy[0].InitUser(1, m_iEnemyCharacter[0], 0, -1, true);
				
		// The user stands 50 pixels from the right edge and the enemy 50 pixels from the left,
		// both at y=220 with 200 HP.
		m_pUser[0].m_fX = Define.GetInstance().GetScreenX() - 50.0f;
		m_pEnemy[0].m_fX = 50.0f;
		m_pUser[0].m_fY = 220.0f;
		m_pEnemy[0].m_fY = 220.0f;
		m_pUser[0].m_fHP = 200.0f;
		m_pEnemy[0].m_fHP = 200.0f;
		
		m_pUser[0].ClearFlag();
		m_pEnemy[0].ClearFlag();

		m_pUser[0].m_iAniNumber = 0;
		m_pEnemy[0].m_iAniNumber = 0;
		
		m_iPlayerSun = 0;
		m_iEnemySun = 0;
	}
	
	/**
	 * Every cell is set to -1, which the draw methods treat as empty.
	 */
	void ClearSkillPyo() {		
		
		for(int ii=0;ii<5;ii++) {
			for(int ij=0;ij<5;ij++) {
				m_iSkillPyo[ii][ij] = -1;	
			}
		}
	}
	
/**
 * Column j holds one combo and rows 0..2 hold its steps. Unset cells keep their previous values,
 * so call ClearSkillPyo first.
 */
void InitSkillPyo(int ichar) {
		
		// These characters and the next group get the same four combos.
		if(ichar == 2 || ichar == 4 || ichar == 13 || ichar == 15 || ichar == 16 || ichar == 20 || ichar == 35 || ichar == 36 || ichar == 37) {
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_dn;
			m_iSkillPyo[2][3] = R.drawable.akey;
			
			return;
		}
		
		
			if(ichar == 3 || ichar == 12 || ichar == 23 || ichar == 24 || ichar == 26 || ichar == 29 || ichar == 30 || ichar == 31) {
				
				m_iSkillPyo[0][0] = R.drawable.arrow_dn;
				m_iSkillPyo[1][0] = R.drawable.arrow_rt;
				m_iSkillPyo[2][0] = R.drawable.akey;
							
				m_iSkillPyo[0][1] = R.drawable.arrow_rt;
				m_iSkillPyo[1][1] = R.drawable.arrow_dn;
				m_iSkillPyo[2][1] = R.drawable.akey;
										
				m_iSkillPyo[0][2] = R.drawable.arrow_dn;
				m_iSkillPyo[1][2] = R.drawable.arrow_lt;
				m_iSkillPyo[2][2] = R.drawable.bkey;
				
				
				m_iSkillPyo[0][3] = R.drawable.arrow_dn;
				m_iSkillPyo[1][3] = R.drawable.arrow_dn;
				m_iSkillPyo[2][3] = R.drawable.akey;
				
				return;
			}
		
		
		if(ichar == 22) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.akey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_lt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}				
		
		if(ichar == 33) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_rt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_dn;
			m_iSkillPyo[2][3] = R.drawable.akey;
			
			return;
		}
		
		if(ichar == 34) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_rt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_lt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}
		
		if(ichar == 32) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.bkey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.akey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_dn;
			m_iSkillPyo[2][3] = R.drawable.akey;
			
			return;
		}
		
		if(ichar == 11) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_rt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}
		
		if(ichar == 38) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.akey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_lt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}
			
		// Any character not listed gets only three combos; column 3 is left as it was.
		m_iSkillPyo[0][0] = R.drawable.arrow_dn;
		m_iSkillPyo[1][0] = R.drawable.arrow_rt;
		m_iSkillPyo[2][0] = R.drawable.akey;
		
		m_iSkillPyo[0][1] = R.drawable.arrow_rt;
		m_iSkillPyo[1][1] = R.drawable.arrow_dn;
		m_iSkillPyo[2][1] = R.drawable.akey;
								
		m_iSkillPyo[0][2] = R.drawable.arrow_dn;
		m_iSkillPyo[1][2] = R.drawable.arrow_lt;
		m_iSkillPyo[2][2] = R.drawable.bkey;
	}
	
	void DrawSkillPyo() {
		
		for(int ii=0;ii<5;ii++) {
			for(int ij=0;ij<5;ij++) {
				// The array is read as [row][column] with ii as the column, so each combo is drawn
				// as a vertical stack of icons.
				if(m_iSkillPyo[ij][ii] > -1) {
					// 0x82 is 130; each cell is 40 pixels apart, drawn at alpha 155.
					Sprite.GetInstance().PutSprite((ij*40)+0x82, (ii*40)+50, m_iSkillPyo[ij][ii],155);						
				}
			}
		}
		
		
	}
	
	void DrawSkillPyo2() {
				
		for(int ii=0;ii<5;ii++) {
			for(int ij=0;ij<5;ij++) {
				if(m_iSkillPyo[ij][ii] > -1) {
					float fzoom = 0.5f;
					// Key icons are drawn at 0.4 zoom, arrows at 0.5.
					if(m_iSkillPyo[ij][ii] ==  R.drawable.akey || m_iSkillPyo[ij][ii] ==  R.drawable.bkey) {
						fzoom = 0.4f;
					}
					// This is a compact version of the table: cells are 25 by 22 pixels, starting
					// at (66,189), drawn fully opaque.
					Sprite.GetInstance().PutSpriteZoom((ij*25) + 66, (ii*22) + 189, m_iSkillPyo[ij][ii], 1, 255, fzoom);						
				}
			}
		}
		
		
	}
	
	void InitPracticeTime() {
		
		m_fPracticeDelay = System.currentTimeMillis();
		// Practice starts at 300 with the exit flag set; ClearPracticeTime clears only the flag.
		m_iPracticeTime = 300;
		m_bPracticeExitFlag = true;
		
		
	}
	
	void ClearPracticeTime() {
		m_bPracticeExitFlag = false;
	}
}
