package com.dortavia.cfr;

import com.dortavia.cfr.http.HttpManager;

/*
 * This file is an excerpt of the GameMain class. It holds the per-frame game
 * loop, which runs the shake and background effects, checks collisions, advances
 * the user and enemy units, switches between game views, and handles round,
 * match and ending transitions. The members it uses from other parts of the
 * class are listed below:
 *
 * public static GameMain GetInstance()
 * void ResetGame(int iusechar, int ienemychar, int ibgtype, boolean bRoundClear)
 * void ResetGameGroup(int ibgtype, boolean bRoundClear)
 * void ResetGame2(boolean bUserHpMax, boolean bEnemyHpMax)
 * void ProcBaseExp()
 * void InitFinish(int ispr)
 * void SetRoundView()
 * int GetUserNum(int imynum)
 * int GetEnemyNum(int imynum)
 * void CheckGroupFinish()
 * void ProcBgZoom()
 * void ProcShake()
 */
public class GameMain {
	int m_iWaitCount;
	public int m_iGameView;
	public boolean m_bBlueToothFlag;
	boolean m_bGameFinishPlayer;
	boolean m_bGameFinishEnemy;
	int m_iAlpha;
	public long m_lDelay;
	User m_pUser[];
	User m_pEnemy[];
	int[] m_iUserCharacter;
	int[] m_iEnemyCharacter;
	int m_iMaster;
	boolean m_bNPCMode;
	int[] m_iStage;
	int m_iCoinCount;
	boolean m_bOpenInterface;
	int m_iInterfaceY1;
	int m_iInterfaceY2;
	boolean m_bSendHandler;
	int m_iWinnerX;
	boolean m_bFirstStart = false;
	int m_iTitleAlpha;
	float m_fZoom;
	float m_fAngle;
	int m_iFinishSpr;
	int m_iStageCount;//스테이지
	boolean m_bPause; 
	float m_cGulZoom1;
	float m_cGulZoom2;
	float m_iGulZoom1;//gulzoom
	float m_iGulZoom2;
	boolean m_bPractice;
	public int m_iGameMode;
	int m_iGameSpeed;
	long m_dGameProcessTime;
	long m_dGameProcessTimeDelay;
	/**게임 처리*/
	void ProcGame(){
		// The shake runs before the pause check, so it keeps moving while the game is paused.
		ProcShake();
		// While paused, only a touch inside the 400x300 area from the origin resumes play.
		// Collisions, units, effects and view changes all stay frozen until then.
		if (m_bPause == true) {
			if (KeyCommand.GetInstance().mouse_button(0,0,400,300) == true) {
				m_bPause = false;
			}
		}
		else {
			// The interface panels slide 5 units per frame on the first edge and 1 unit per frame
			// on the second. When closing they settle at -150 and 300.
			if (m_bOpenInterface == true) {
				m_iInterfaceY1+=5;
				if (m_iInterfaceY1 > 0) {
					m_iInterfaceY1 = 30;
				}
				m_iInterfaceY2--;
				if (m_iInterfaceY2 < 275) {
					m_iInterfaceY2 = 275;
				}					 
			}
			else {
				m_iInterfaceY1-=5;
				if (m_iInterfaceY1 < -150) {
					m_iInterfaceY1 = -150;
				}
				m_iInterfaceY2++;
				if (m_iInterfaceY2 > 300) {
					m_iInterfaceY2 = 300;
				}
			}		
			ProcBgZoom();
			BackGround.GetInstance().ProcBackGround();
			// Group mode checks every one of the three user units against every one of the three
			// enemy units, in both directions.
			if (m_iGameMode == 4) {
				for (int ig=0;ig<3;ig++) {
					m_pUser[0].CheckEnemyCrashGroup(0,ig);
					m_pUser[1].CheckEnemyCrashGroup(1,ig);
					m_pUser[2].CheckEnemyCrashGroup(2,ig);
					m_pEnemy[0].CheckUserCrashGroup(ig,0);
					m_pEnemy[1].CheckUserCrashGroup(ig,1);
					m_pEnemy[2].CheckUserCrashGroup(ig,2);
				}
			}
			else {
				if (m_bBlueToothFlag == true) {
					if (GameSocket2.GetInstance().m_bConnect == true) {
						if (m_iMaster == 1) {
							m_pUser[m_iPlayerSun].CheckUserCrash2();					
						}
						else {
							m_pEnemy[m_iEnemySun].CheckEnemyCrash2();
						}					
					}
					else{
						if (m_iMaster == 1) {
							m_pUser[m_iPlayerSun].CheckUserCrash2();					
						}
						else {
							m_pEnemy[m_iEnemySun].CheckEnemyCrash2();
						}	
					}				
				}
				else {
					// The -1 arguments are the non-group form of the check, for one active unit on
					// each side.
					m_pUser[m_iPlayerSun].CheckEnemyCrash(-1,-1);
					m_pEnemy[m_iEnemySun].CheckUserCrash(-1,-1);
				}				
			}
			// Units advance only when the frame time is not 50 ms. At 50 ms, collisions and
			// effects still run, but ProcUser is skipped for that frame.
			if (GameTimer.GetInstance().m_lMillisecPerFrame!=50)
			{
				if (m_iGameMode == 4) {
					for (int ig=0;ig<3;ig++) {
						m_pUser[ig].ProcUser();
						m_pEnemy[ig].ProcUser();
					}
				}
				else if(m_iGameMode == 5){
					m_pUser[m_iPlayerSun].ProcUser();
					m_pEnemy[m_iEnemySun].ProcUser();
					if (m_pUser[m_iPlayerSun].m_bStartTag == true) {
						// The flag is cleared before tagging in, so the tag-in is attempted only
						// once per request. It is dropped if the partner has no HP left.
						m_pUser[m_iPlayerSun].m_bStartTag = false;//다시 안들어오게
						if (m_iPlayerSun == 0) {
							if (m_pUser[1].m_fHP > 0) {
								m_pUser[m_iPlayerSun].SetTagIn();
							}
						}
						else {
							if (m_pUser[0].m_fHP > 0) {
								m_pUser[m_iPlayerSun].SetTagIn();
							}
						}
					}
					if (m_pEnemy[m_iEnemySun].m_bStartTag == true) {
						m_pEnemy[m_iEnemySun].m_bStartTag = false;
						if (m_iEnemySun == 0) {
							if (m_pEnemy[1].m_fHP > 0) {
								m_pEnemy[m_iEnemySun].SetTagIn();
							}
						}
						else {
							if (m_pEnemy[0].m_fHP > 0) {
								m_pEnemy[m_iEnemySun].SetTagIn();
							}
						}
					}
					// The active slot swaps when the tag ban reaches 18 or the unit's HP is gone,
					// but only if the partner still has HP. If both are down, the index stays, so
					// the finish logic sees the last unit.
					if (m_pUser[m_iPlayerSun].m_cTagBan == 18 || m_pUser[m_iPlayerSun].m_fHP <= 0) {
						if (m_iPlayerSun == 0) {
							if (m_pUser[1].m_fHP > 0) {
								// The index is changed first so that SetTagOut acts on the
								// incoming unit, which inherits the outgoing unit's facing.
								m_iPlayerSun = 1;	
								m_pUser[m_iPlayerSun].SetTagOut(m_pUser[0].GetDir());				
							}
						}
						else {
							if (m_pUser[0].m_fHP > 0) {
								m_iPlayerSun = 0;
								m_pUser[m_iPlayerSun].SetTagOut(m_pUser[1].GetDir());
							}						
						}
					}
					if (m_pEnemy[m_iEnemySun].m_cTagBan == 18 || m_pEnemy[m_iEnemySun].m_fHP <= 0) {//타그아웃한다
						if (m_iEnemySun == 0) {
							if (m_pEnemy[1].m_fHP > 0) {
								m_iEnemySun = 1;	
								m_pEnemy[m_iEnemySun].SetTagOut(m_pEnemy[0].GetDir());				
							}
						}
						else {
							if (m_pEnemy[0].m_fHP > 0) {
								m_iEnemySun = 0;
								m_pEnemy[m_iEnemySun].SetTagOut(m_pEnemy[1].GetDir());
							}						
						}
					}				
				}
				else {
					m_pUser[m_iPlayerSun].ProcUser();
					m_pEnemy[m_iEnemySun].ProcUser();
				}				
			}
			EffectManager.GetInstance().ProcEffect();
			switch(m_iGameView){
			case 0:
				//enemy - 라운드
				m_iEnemyAlpha += 5;
				if (m_iEnemyAlpha > 255) {
					m_iEnemyAlpha = 255;
					m_iTitleAlpha += 5;
					if (m_iTitleAlpha >= 255) {
						m_iTitleAlpha = 255;
					}
					m_fZoom -= 0.08f;
					if (m_fZoom <= 1) {
						m_fZoom = 1;
					}
					if (m_iTitleAlpha >= 255 && 
						m_fZoom <= 1) {
						// The post-increment makes the switch happen on the 12th frame after both
						// the title alpha and the zoom reach their limits.
						if (m_iWaitCount++ > 10) {
							m_iWaitCount = 0;
							m_iGameView = 1;
						}
					}
				}
				// These counts are rewritten on every frame of view 0. Group mode starts with 10
				// coins instead of 7.
				m_iEltCount = 7;
				m_iCoinCount = 7;
				if (GetInstance().m_iGameMode == 4) {
					m_iCoinCount = 10;
				}
				break;
			case 1:
			case 2:
				m_iAlpha -= 5;//라운드 - 확장
				if (m_iAlpha <= 0) {
					m_iAlpha = 0;
					// The wait count is not reset in this view, so once it passes 10 this branch
					// runs on every frame until the view changes.
					if (m_iWaitCount++ > 10) {
						if (GameSocket2.GetInstance().m_bConnect == true ) {
							// The first online start happens once. Moving to view 10 stops the
							// branch from repeating. It deducts the room stake if there is one,
							// otherwise 100 if the player has coins, otherwise it only sends
							// ready.
							if (m_bFirstStart == true) {
								m_bFirstStart = false;
								m_iGameView = 10;
								if (WaitRoom.GetInstance().m_iCoin > 0) {
									HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(-WaitRoom.GetInstance().m_iCoin), "0","0","0","0","0");//엘리트차감
								}
								else {//게임시작
									if (GetInstance().m_iMyCoin > 0){
										HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(-100),"0","0","0","0","0");//엘리트차감
									}
									else {
										GameSocket2.GetInstance().SendReady();
									}														
								}
							}
							else {
								SetRoundView();
							}						
						}
						else {
							SetRoundView();
						}
					}
				}
				break;
			case 3://firstfight
				if (m_cGulZoom1 == 1) {
					m_iGulZoom1+=5;
					if (m_iGulZoom1 > 100) {
						m_iGulZoom1 = 100;
					}
				}
				long dNow = System.currentTimeMillis();			
				// This delay is measured in wall-clock time, not frames. Leaving this view sets a
				// 1000 ms delay for view 4.
				if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay) {
					m_iCoinCount = 7;
					if (GetInstance().m_iGameMode == 4) {
						m_iCoinCount = 10;
					}
					m_bOpenInterface = true;
					m_iGameView = 4;
					m_dGameProcessTime = System.currentTimeMillis();
					m_dGameProcessTimeDelay = 1000;
					
						//레벨적용
						if (GameSocket2.GetInstance().m_bConnect == false && m_bBlueToothFlag == false) {
							for (int ii=0;ii<3;ii++) {
								if (m_iUserCharacter[ii] > -1)  
									m_pUser[ii].m_iLevel = CharManager.GetInstance().GetLevel(m_iUserCharacter[ii]);
								
								if (m_iEnemyCharacter[ii] > -1)
									m_pEnemy[ii].m_iLevel = 6;
							}
						}
						else{				
							// Online, the master uses GetLevel for its own side and GetLevel2 for
							// the other side. The non-master swaps the two, so each device reads
							// its own characters with GetLevel.
							if (m_iMaster == 1) {
								for (int ii=0;ii<3;ii++) {
									if (m_iUserCharacter[ii] > -1)  
										m_pUser[ii].m_iLevel = CharManager.GetInstance().GetLevel(m_iUserCharacter[ii]);
									
									if (m_iEnemyCharacter[ii] > -1)
										m_pEnemy[ii].m_iLevel = CharManager.GetInstance().GetLevel2(m_iEnemyCharacter[ii]);
								}
							}
							else {
								for (int ii=0;ii<3;ii++) {
									if (m_iUserCharacter[ii] > -1)  
										m_pUser[ii].m_iLevel = CharManager.GetInstance().GetLevel2(m_iUserCharacter[ii]);
									
									if (m_iEnemyCharacter[ii] > -1)
										m_pEnemy[ii].m_iLevel = CharManager.GetInstance().GetLevel(m_iEnemyCharacter[ii]);
								}
							}
						}
						SoundManager.getInstance().PlaySound("fight");
						// State 2 hands the zoom shrink over to view 4. The zoom states are 1 for
						// growing, 2 for shrinking and 0 for idle.
						m_cGulZoom1 = 2;
					
				}
				break;
			case 4://fight
				if (m_cGulZoom1 == 2) {
					// At 5 per frame, the zoom falls from 100 to 0 in 20 frames, then the state
					// returns to idle.
					m_iGulZoom1-=5;
					if (m_iGulZoom1 < 0) {
						m_iGulZoom1 = 0;
						m_cGulZoom1 = 0;
					}
				}
				if (m_cGulZoom2 == 1) {
					m_iGulZoom2+=10;
					if (m_iGulZoom2 > 100) {
						m_iGulZoom2 = 100;
					}
				}
				dNow = System.currentTimeMillis();			
				if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay) {
					// The send flag is cleared here so that the finish view can send its result
					// exactly once.
					m_bSendHandler = false;
					m_iGameView = 5;
					m_cGulZoom2 = 2;
				}
				break;
			case 5:
				if (m_cGulZoom2 == 2) {
					m_iGulZoom2-=10;
					if (m_iGulZoom2 < 0) {
						m_iGulZoom2 = 0;
						m_cGulZoom2 = 0;
					}
				}
				//enemy
				if (m_iGameMode == 4) {
					// In group mode, user slots 1 and 2 are always AI. Slot 0 is handled below by
					// keys or by auto battle.
					for (int ig=1;ig<3;ig++) {
						m_pUser[ig].m_iIndex = GetEnemyNum(ig);
						m_pUser[ig].AIProc(ig,GetEnemyNum(ig));
						m_pUser[ig].AIMove(ig,GetEnemyNum(ig));
					}
					for (int ig=0;ig<3;ig++) {
						m_pEnemy[ig].m_iIndex = GetUserNum(ig);
						m_pEnemy[ig].AIProc(ig,GetUserNum(ig));
						m_pEnemy[ig].AIMove(ig,GetUserNum(ig));
					}
				}
				else{
					if (m_bBlueToothFlag == true) {
						if (GameSocket2.GetInstance().m_bConnect == true) {
							// In NPC mode, the enemy is AI even when connected online. Otherwise
							// the remote side's unit is moved with AIMove2 on each device.
							if (m_bNPCMode) {								
								m_pEnemy[m_iEnemySun].AIProc(-1,-1);
								m_pEnemy[m_iEnemySun].AIMove(-1,-1);
							}
							else {
								if (m_iMaster == 1) {
									m_pEnemy[m_iEnemySun].AIMove2();	
								}
								else {
									m_pUser[m_iPlayerSun].AIMove2();
								}
							}							
						}
						else {
							if (m_iMaster == 1) {
								m_pEnemy[m_iEnemySun].AIMove2();	
							}
							else {
								m_pUser[m_iPlayerSun].AIMove2();
							}	
						}	
					}
					else {
						
						// Practice leaves the enemy idle.
						if (m_bPractice == false) {
							m_pEnemy[m_iEnemySun].AIProc(-1,-1);
							m_pEnemy[m_iEnemySun].AIMove(-1,-1);
						}						
					}	
				}					
				// Mode 6 drives user slot 0 by AI and reads no key input.
				if (m_iGameMode == 6) {
					m_pUser[0].AIProc(-1,-1);
					m_pUser[0].AIMove(-1,-1);
				}
				else {
					Player.getInstance().ProcKeyAlpha();//유저키값 체크
					KeyCommand.GetInstance().InputCommand();	
					if (m_iGameMode == 4) {
						if (m_bAutoBattle == true) {
							m_pUser[0].m_iIndex = GetEnemyNum(0);
							m_pUser[0].AIProc(0,GetEnemyNum(0));
							m_pUser[0].AIMove(0,GetEnemyNum(0));
						}
						else {
							m_pUser[0].m_iIndex = GetEnemyNum(0);
							m_pUser[0].KeyProc();
						}
					}
					else if (m_bBlueToothFlag == true) {					
						if (m_iMaster == 1) {							
							m_pUser[m_iPlayerSun].KeyProc();
						}
						else if (m_iMaster == 0) {
							m_pEnemy[m_iEnemySun].KeyProc();
						}
					}
					else {
						if (m_bAutoBattle == true) {
							m_pUser[m_iPlayerSun].AIProc(-1,-1);
							m_pUser[m_iPlayerSun].AIMove(-1,-1);
						}
						else {
							m_pUser[m_iPlayerSun].KeyProc();
						}
					}
				}
				CheckGroupFinish();			
				break;
			case 6://finish					
				Player.getInstance().ProcKeyAlpha();
				if (m_iGameMode == 4) {
					m_pUser[0].KeyProc();
					for (int ig=1;ig<3;ig++) {
						m_pUser[ig].AIProc(ig,GetEnemyNum(ig));
						m_pUser[ig].AIMove(ig,GetEnemyNum(ig));
					}
					for (int ig=0;ig<3;ig++) {
						m_pEnemy[ig].AIProc(ig,GetUserNum(ig));
						m_pEnemy[ig].AIMove(ig,GetUserNum(ig));
					}
				}
				else {
					if (m_iGameMode == 6) {
					}
					else {
						if (m_bBlueToothFlag == true) {
							if (m_iMaster == 1) {
								m_pUser[m_iPlayerSun].KeyProc();
							}
							else {
								m_pEnemy[m_iEnemySun].KeyProc();
							}
						}
						else {
							m_pUser[m_iPlayerSun].KeyProc();
						}	
					}				
				}				
				dNow = System.currentTimeMillis();			
				// Once the delay passes, offline play restores the normal frame speed. The outcome
				// is handled only after a further 3000 ms.
				if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay) {
					if (m_bBlueToothFlag == false) {
						GameTimer.GetInstance().InitFrame(m_iGameSpeed);
					}
					if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay + 3000) {//3초동안 ko	
						if (m_iGameMode == 4) {//4:그룹
							// A side needs two wins to take the match.
							if (m_iPlayerWin >= 2) {
								m_iAlpha = 0;
								InitFinish(R.drawable.winner);
							}
							else if(m_iEnemyWin >= 2){
								InitFinish(R.drawable.gameover);
								SoundManager.getInstance().PlaySound("gameover");
							}		
							else {
								m_iAlpha += 5;
								if (m_iAlpha >= 255) {
									m_iAlpha = 255;
									// During the full fade, ResetGameGroup runs on the first
									// frame. ResetGame2 runs on the fifth frame, when the count
									// was 4 before the increment, and the count then resets.
									if (m_iRepositionCount == 0) {
										ResetGameGroup(-1,false);	
									}
									
									if (m_iRepositionCount++ > 3) {//3번움직~
										m_iRepositionCount = 0;
										ResetGame2(true,true);
									}									
								}								
							}
						}
						else if (m_iGameMode == 3){//팀모드
							// In team mode, a side's index reaching 2 together with its finish
							// flag means its last member has lost.
							if (m_iPlayerSun >= 2 && m_bGameFinishPlayer == true) {
								if (m_bBlueToothFlag == true) {//블루투스								
									// The send flag makes the kill message or handler call go out
									// once per finish, not every frame.
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										if (GameSocket2.GetInstance().m_bConnect == true) {
											if (m_iMaster == 1) {
												GameSocket2.GetInstance().SendMyKill();
											}
										}
										else {
											SifaActivity.SendHandler(6,"");
										}
									}																		
								}
								else {
									InitFinish(R.drawable.gameover);
									SoundManager.getInstance().PlaySound("gameover");
								}	
							}
							else if(m_iEnemySun >= 2 && m_bGameFinishEnemy == true){
								//승리
								if (m_bBlueToothFlag == true) {//블루투스																
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										if (GameSocket2.GetInstance().m_bConnect == true) {
											// In online NPC mode, the result is decided locally by
											// role: the master wins and the other device loses.
											if (m_bNPCMode == true) {
												if (m_iMaster == 1) {
													GetInstance().InitFinish(R.drawable.winner);	
												}
												else {
													GetInstance().InitFinish(R.drawable.gameover);
												}						
											}
											else {
												if (m_iMaster == 0) {
													GameSocket2.GetInstance().SendMyKill();
												}
											}
										}
										else {
											SifaActivity.SendHandler(6,"");
										}
									}																		
								}
								else {								
									m_iAlpha = 0;
									InitFinish(R.drawable.winner);
								}						
							}
							else {
								if (m_bBlueToothFlag == true) {//블루투스
									//enemy 다시선택
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										// Each side's win count leads to the loser advancing to
										// its next member and the winner keeping its HP. ResetGame
										// then restarts the round.
										if (m_iPlayerWin > 0) {
											m_iPlayerWin = 0;
											m_iEnemySun++;	
											ResetGame2(false,true);				
										}
										if (m_iEnemyWin > 0) {
											m_iEnemyWin = 0;
											m_iPlayerSun++;		
											ResetGame2(true,false);				
										}
										ResetGame(-1,-1,-1,false);
									}
								}
								else {
								
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										if (m_iPlayerWin > 0) {
											m_iPlayerWin = 0;
											m_iEnemySun++;	
											ResetGame2(false,true);				
										}
										if (m_iEnemyWin > 0) {
											m_iEnemyWin = 0;
											m_iPlayerSun++;		
											ResetGame2(true,false);				
										}
										ResetGame(-1,-1,-1,false);
									}
									
								}
							}	
						}
						else if(m_iGameMode == 5){//타그
							if (m_iPlayerWin >= 2) {
								if (m_bBlueToothFlag == true) {//블루투스																
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}								
								}
								else {
									m_iAlpha = 0;
									InitFinish(R.drawable.winner);
								}
								
							}
							else if(m_iEnemyWin >= 2){
								if (m_bBlueToothFlag == true) {//블루투스			
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}
								}
								else {
									InitFinish(R.drawable.gameover);
									SoundManager.getInstance().PlaySound("gameover");
								}	
							}
							else {
								if (m_bBlueToothFlag == true) {//블루투스
									//enemy 다시선택
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}
								}
								else {
								
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}	
								}
							}	
						}					
						else {
							if (m_iPlayerWin >= 2) {
								if (m_bBlueToothFlag == true) {//블루투스																
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}								
								}
								else {
									m_iAlpha = 0;
									InitFinish(R.drawable.winner);
								}
								
							}
							else if(m_iEnemyWin >= 2){
								if (m_bBlueToothFlag == true) {//블루투스			
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}
								}
								else {
									InitFinish(R.drawable.gameover);
									SoundManager.getInstance().PlaySound("gameover");
								}	
							}
							else {
								if (m_bBlueToothFlag == true) {//블루투스
									//enemy 다시선택
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}
								}
								else {
								
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}	
								}
							}	
						}
						
					}
				}	
				break;
			case 7:
				if (m_iGameMode == 4) {
					m_pUser[0].KeyProc();
				}
				else {
					if (m_bBlueToothFlag == true) {
						if (m_iMaster == 1) {
							m_pUser[m_iPlayerSun].KeyProc();
						}
						else {
							m_pEnemy[m_iEnemySun].KeyProc();
						}
					}
					else {
						m_pUser[m_iPlayerSun].KeyProc();
					}
				}
				
					m_iTitleAlpha += 5;			
					// The double literal is narrowed back to float by the compound assignment.
					m_fZoom += 0.02;
					m_fAngle += 6;					
					if (m_iTitleAlpha >= 255) {
						m_iTitleAlpha = 255;
					}
					if (m_fZoom > 1) {
						m_fZoom = 1;
					}	
					if (m_fAngle >= 360) {
						m_fAngle = 360;
					}
					// Both ready flags are cleared on every frame of this view.
					m_bReady[0] = false;
					m_bReady[1] = false;
					// Setting the state to 2 makes the record upload happen once. An online win
					// pays 100 with no stake, or twice the stake. For example, a stake of 50 pays
					// 100.
					if (m_iExpView==1) {
						m_iExpView = 2;
						if (GameSocket2.GetInstance().m_bConnect == true) {
							if (m_iFinishSpr == R.drawable.winner) {//승리							
								if (WaitRoom.GetInstance().m_iCoin <= 0) {
									HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(100), String.valueOf(0),"1","0","0","0");//100점		
								}
								else {
									HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(WaitRoom.GetInstance().m_iCoin * 2), String.valueOf(0),"1","0","0","0");//2배			
								}					
							}
							else {
								HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(0), String.valueOf(0),"0","1","0","0");
							}														
						}
						else {
							HttpManager.GetInstance().AddCoinElt(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(GameValue.m_iGetCoin), String.valueOf(0), false);//엘리트에 코인 전달
						}							
					}
					else if (m_iExpView==3) {			
						
						// For online room games, the coin shown is plus or minus the stake,
						// depending on the result.
						if (GetInstance().m_iMyRoom > -1) {
							if (GameSocket2.GetInstance().m_bConnect == true) {
								if (m_iFinishSpr == R.drawable.winner) {//승리
									GameValue.m_iGetCoinView = WaitRoom.GetInstance().m_iCoin;
								}
								else {
									GameValue.m_iGetCoinView = -WaitRoom.GetInstance().m_iCoin;
								}
							}	
						}				
						CharManager.GetInstance().ProcExp();
						ProcBaseExp();						
					}
				// All transitions below wait 4000 ms from the time stored in m_lDelay.
				if (System.currentTimeMillis() - m_lDelay >= 4000) {
					if (m_iExpView == 3) {
						if (GameSocket2.GetInstance().m_bConnect == true) {//온라인상태에서만	
							// Leaving NPC mode clears the enemy slots, so the wait room below is
							// opened with argument 1.
							if (m_bNPCMode) {
								GetInstance().m_iEnemyCharacter[0] = -1;
								GetInstance().m_iEnemyCharacter[1] = -1;
								GetInstance().m_iEnemyCharacter[2] = -1;
								GetInstance().m_bNPCMode = false;
								GetInstance().m_bNPCWaitFlag = true;
							}
						// The wait room argument depends on which sides still hold a first
						// character: 2 for both, 1 for the user only, 0 for the enemy only.
						if (GetInstance().m_iUserCharacter[0] > -1 && GetInstance().m_iEnemyCharacter[0] > -1) {
							WaitRoom.GetInstance().InitWaitRoom(2);
						}
						else if(GetInstance().m_iUserCharacter[0] > -1 && GetInstance().m_iEnemyCharacter[0] == -1){
							WaitRoom.GetInstance().InitWaitRoom(1);
						}
						else if(GetInstance().m_iUserCharacter[0] == -1 && GetInstance().m_iEnemyCharacter[0] > -1){
							WaitRoom.GetInstance().InitWaitRoom(0);
						}
						}
						else {
							// A loss offline ends the game in view 10 and shows the continue
							// message.
							if (m_iFinishSpr == R.drawable.gameover) {//패배
								m_iGameView = 10;//게임종료
								SifaActivity.SendHandler(-2, SifaActivity.GetString(R.string.continue_msg));
							}
							else {
								//다음스테이지
								if (m_iGameMode == 3 || m_iGameMode == 4 || m_iGameMode == 5) {//그룹모드 예외처리
									m_iStageCount++;
									// Past the last stage, the screen fades to black at 1 per
									// frame, which takes about 255 frames. After that, InitEnding
									// is called on every frame while this view remains.
									if (m_iStageCount > TEAMMODE_MAX) {
									
										m_iNextMatchSpr = R.drawable.black;
										m_iAlpha++;
										if (m_iAlpha > 255) {
											m_iAlpha = 255;
											Ending.GetInstance().InitEnding();
										}	
									}
									else {
										m_iGameView = 9;//nextstage
										m_lDelay = System.currentTimeMillis();
										// The next-match banner starts at 550 here and at 400 in
										// single mode. View 9 slides it left 10 per frame and
										// stops it at 200.
										m_iWinnerX = 550;
									}
								}
								else {
									m_iStageCount++;
									if (m_iStageCount > SINGLEMODE_MAX) {//엔딩								
										m_iNextMatchSpr = R.drawable.black;
										m_iAlpha++;
										if (m_iAlpha > 255) {
											m_iAlpha = 255;
											Ending.GetInstance().InitEnding();
										}	
									}
									else {
										//nextstage
										m_iGameView = 9;
										m_lDelay = System.currentTimeMillis();
										m_iWinnerX = 400;
									}
								}
								
							}
						}
							
					}						
				}
				break;
			case 8:
				//카드,카드선택
				SelectCard.GetInstance().Proc();		
				break;

			case 9:
				m_iNextMatchSpr = R.drawable.nextmatch;//다음매치
				m_iWinnerX-=10;
				if (m_iWinnerX < 200) {
					m_iWinnerX = 200;
				}
				m_iAlpha+= 4;
				if (m_iAlpha > 255) {
					m_iAlpha = 255;
				}		
				// After 4500 ms, team modes return to character select. Single mode fights
				// m_iStage[m_iStageCount] on a random background.
				if (System.currentTimeMillis() - m_lDelay >= 4500) {
					m_iExpView = 0;
					if (m_iGameMode == 3 || m_iGameMode== 4 || m_iGameMode == 5) {
						Select.GetInstance().InitSelect(true);
					}
					else {
						ResetGame(Select.GetInstance().m_iCharacter,m_iStage[m_iStageCount],GameValue.GetInstance().GetRandom(BackGround.GetInstance().m_ibg.length),true);
					}
					
					// Both sides start the next match at full HP.
					ResetGame2(true,true);
				}
				break;
			}		
		}				
	}
	int SINGLEMODE_MAX = 12;
	int TEAMMODE_MAX = 10;
	int m_iPlayerSun;//시작
	int m_iEnemySun;
	int m_iEnemyAlpha;
	int m_iEltCount;
	public int m_iExpView;//경험치 이팩트
	boolean[] m_bReady;
	boolean m_bAutoBattle = false;
	int m_iPlayerWin;//그룹전 카운트
	int m_iEnemyWin;
	int m_iNextMatchSpr;
	int m_iRepositionCount;
	//	0: start
	//1,2:round###
	//3:구라1
	//4:구라2
	//5:fight
	//6:끝ko winner		
}
