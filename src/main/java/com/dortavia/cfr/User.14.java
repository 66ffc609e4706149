package com.dortavia.cfr;

public class User
{
	float m_fX = 120.0f;
	float m_fY = 220.0f;
	boolean m_bMoveFlag;
	boolean m_bAttackFlag;
	boolean m_bDamageFlag;
	boolean m_bJumpFlag;
	boolean m_bTagFlag;
	float m_fJump;
	float m_fTempJumpPower;
	float m_fTempGravity;
	int m_iAniNumber = 0;
	int m_iAIMove;
	float m_fGravity;
	int m_cCharacterType;
	int m_cAttackType;
	int m_cPlayerType;
	boolean m_bGuardFlag;
	boolean m_bBackDashFlag;
	boolean m_bSkyFlag;
	boolean m_bDashFlag;
	AniMgr _PlayerAni = new AniMgr();
	int m_iSpecialKi = 0;
	int m_iDistance;
	int m_iAICount;
	int m_iAIRandom;
	boolean[] m_bJangLife = new boolean[2];
	int m_iComboType = -1;
	int m_iComboCount = 0;
	boolean m_bRollFlag;
	
	
	
	/**
	 * While guarding, the guard drops as soon as the direction key is released or the watched
	 * opponent stops threatening. A threat is an attack flag, a live m_bJangLife slot, or
	 * animation 17 or 18. Tagged units are skipped. Offline, player type 1 is skipped because
	 * AIProc drives it.
	 */
	void ProcGuard()
	{
		if(m_bGuardFlag)
		{
			if(!m_bTagFlag && (GameMain.GetInstance().m_bBlueToothFlag || m_cPlayerType != 1))
			{
				// Over Bluetooth, each device checks only its own side. The master handles player
				// type 0 against m_pEnemy, and the other device handles player type 1 against
				// m_pUser.
				if(GameMain.GetInstance().m_bBlueToothFlag)
				{
					if(GameMain.GetInstance().m_iMaster == 1)
					{
						if(m_cPlayerType == 0)
						{
							// Direction 1 releases on the left key, and any other direction
							// releases on the right key.
							if(GetDir()==1)	//왼쪽으로 
							{
								if(!KeyCommand.GetInstance().LTKey()||
										!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1] ||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
							else
							{
								if(!KeyCommand.GetInstance().RTKey()||
										!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1]||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
						}
					}
					else
					{
						if(m_cPlayerType == 1)
						{
							if(GetDir()==1)	//왼쪽으로 
							{
								if(!KeyCommand.GetInstance().LTKey()||
										!((GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[0]||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[1]	||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
							else
							{
								if(!KeyCommand.GetInstance().RTKey()||
										!((GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[0]||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[1]||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
						}
					}
				}
				else
				{
					if(GetDir()==1)	//왼쪽으로 
					{
						if(!KeyCommand.GetInstance().LTKey()||
								!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1]	|| 
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
								|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저 
						{
							ClearFlag();
							m_iAniNumber = 0;
						}
					}
					else
					{
						if(!KeyCommand.GetInstance().RTKey()||
								!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1]	||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
								|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저
						{
							ClearFlag();
							m_iAniNumber = 0;
						}
					}
				}
			}
		}
	}	
	
	
	void AIProc(int ipnum,int ienum)
	{
		// The AI picks a new action only when idle and on the ground. Any active move, hit, guard,
		// jump, dash or roll flag, or a height above GetBadak(), ends the call with the current
		// state left as is.
		if((m_bMoveFlag||m_bDamageFlag||m_bAttackFlag||m_bGuardFlag||m_bJumpFlag||m_bGuardFlag||m_bBackDashFlag||m_bDashFlag||m_bRollFlag)
				|| m_fY<GetBadak())//안착이 아니면 수비 금지 
			return;
		int nig;
		int ipsun = GameMain.GetInstance().m_iPlayerSun;
		int iesun = GameMain.GetInstance().m_iEnemySun;

		// A negative index means the opponent is taken from GameMain's current m_iPlayerSun or
		// m_iEnemySun.
		if(ipnum > -1)
			ipsun = ipnum;

		if(ienum > -1)
			iesun = ienum;

		if(GetPlayerType() == 0)
			m_iDistance = Math.abs((int)GameMain.GetInstance().m_pEnemy[iesun].m_fX-(int)m_fX);
		else
			m_iDistance = Math.abs((int)GameMain.GetInstance().m_pUser[ipsun].m_fX-(int)m_fX);

		// Reset before any choice, so an early return from ProcSpecial or a pick that sets nothing
		// leaves the unit standing with no attack type.
		m_iAIMove = 0;
		m_iAniNumber = 0;
		m_cAttackType = -1;
		if(ProcSpecial())//특기 
			return;
		// A larger m_iDifficult minus m_iGameDifficult gives a wider random range, so each
		// one-in-idifficult roll below fires less often. The result is floored at 17 so no roll
		// becomes more frequent than 1 in 17.
		int idifficult = GameMain.GetInstance().m_iDifficult - GameMain.GetInstance().m_iGameDifficult;
		if(idifficult < 17)
			idifficult = 17;

		// In these game states the base roll ignores difficulty and always uses 17.
		if(	GameMain.m_iGameState == 2||
				GameMain.m_iGameState == 1 ||
				GameMain.m_iGameState == 4||
				GameMain.m_iGameState == 6)

		{
			m_iAIRandom = GameValue.GetInstance().GetRandom(17);

		}
		else
		{
			m_iAIRandom = GameValue.GetInstance().GetRandom(idifficult);


		}

		// With auto battle, player type 0 always rolls with the difficulty-scaled range, whatever
		// the game state.
		if(GameMain.GetInstance().m_bAutoBattle)
			if(GetPlayerType() == 0)
				m_iAIRandom = GameValue.GetInstance().GetRandom(idifficult);

		// This runs after m_iAIRandom is already rolled, so an active socket connection only
		// affects the later distance, jump, combo and threat rolls. With the fixed value 17, the
		// threat reaction below always uses the 0.2 chance.
		if(GameSocket2.GetInstance().m_bConnect)
		{
			idifficult = 17;
		}


		// The distance bands are strict. A distance of exactly 180 or exactly 240 matches none of
		// the three bands, so the base roll stands.
		if(m_iDistance>180 && m_iDistance <240 && GameValue.GetInstance().GetRandom(idifficult) == 1)
		{
			if(GetDir() == 1)
			{
				if(GameValue.GetInstance().GetProbabilty(((double)0.7)))
					m_iAIRandom = GameValue.GetInstance().GetRandom(2)+2;//달려가서 공격 
				else
					m_iAIRandom = 1;	
			}
			else
			{
				if(GameValue.GetInstance().GetProbabilty(((double)0.7)))
				{
					int ii[] = {1,3};

					m_iAIRandom = ii[GameValue.GetInstance().GetRandom(ii.length)];
				}
				else
					m_iAIRandom = 2;	
			}
		}

		if(m_iDistance>240&&GameValue.GetInstance().GetRandom(idifficult)==1)
		{
			if(GameValue.GetInstance().GetProbabilty(((double)0.7)))
			{
				if(GameValue.GetInstance().GetProbabilty(((double)0.5)))
					m_iAIRandom = 3;//대쉬 
				else
				{
					// For characters with a non-empty szjangani entry, a grab is chosen only while
					// neither m_bJangLife slot is live. Otherwise the choice falls back to a dash.
					if(!szjangani[m_cCharacterType].equals(""))
					{
						if(m_bJangLife[0] || m_bJangLife[1])
							m_iAIRandom = 3;//대쉬 
						else
							m_iAIRandom = 9;//잡기 	
					}
					else
						m_iAIRandom = 3;//대쉬 

				}
			}
			else
				m_iAIRandom = 3;//대쉬 
		}

		// Later blocks overwrite m_iAIRandom. Their order decides priority: distance picks, then
		// combo steps, then the reaction to an attacking opponent, then the game-view reset.
		if(m_iDistance<180)
		{//점프공격 

			if(GetPlayerType() == 0)
			{
				if(GameMain.GetInstance().m_pEnemy[iesun].m_bSkyFlag && GameValue.GetInstance().GetRandom(idifficult)==1)
				{
					nig = GameValue.GetInstance().GetRandom(2);

					if(nig==0)
						m_iAIRandom = 10;
					if(nig==1)
						m_iAIRandom = 14;	
				}
			}
			else
			{
				if(GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag && GameValue.GetInstance().GetRandom(idifficult)==1)
				{
					nig = GameValue.GetInstance().GetRandom(2);

					if(nig==0)
						m_iAIRandom = 10;
					if(nig==1)
						m_iAIRandom = 14;	
				}
			}


			// Starting a combo only arms it. m_iComboCount becomes 3 and no combo move is chosen
			// this call. The following calls inside 180 consume one step each. Type 0 takes three
			// steps, and types 1 to 3 take two because they zero the count at step 2.
			if(m_iComboCount<=0&&GameValue.GetInstance().GetRandom(idifficult)==1&&(nig = GameValue.GetInstance().GetRandom(50))==5)
			{
				m_iComboType = GameValue.GetInstance().GetRandom(4);
				m_iComboCount = 3;

			}
			else
			{
				switch(m_iComboType)
				{
					case 0://하강점프
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 9;//잡기 
								break;
							case 2:
								m_iComboCount--;
								m_iAIRandom = 3;
								break;
							case 1:
								m_iComboCount = 0;          
								m_iAIRandom = 10;

								break;
							default:
								break;
						}
						break;
					case 1:
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 11;
								break;
							case 2:
								m_iComboCount = 0;          
								m_iAIRandom = 10;

								break;
							default:
								break;
						}
						break;
					case 2://하강점프
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 3;
								break;

							case 2:
								m_iComboCount = 0;
								m_iAIRandom = 10;

								break;
							default:
								break;

						}
						break;
					case 3://알피지
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 3;
								break;

							case 2:
								m_iComboCount= 0; 
								m_iAIRandom=10;

								break;
							default:
								break;

						}
						break;					
				}
			}

		}	


		if(GetPlayerType() == 0)
		{
			if((GameMain.GetInstance().m_pEnemy[iesun].m_bAttackFlag ||
					GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[0]||
					GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[1]||
					GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber == 17 //잡기 당함 
					|| GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber == 18))
			{

				{	
					// The chance depends only on the exact idifficult values 250, 50 and 17. Any
					// other value keeps 0.01. Because of the floor above, 17 is the hardest
					// setting and gives the highest chance, 0.2.
					double dProbability = (double)0.01;

					if(idifficult == 250)
						dProbability = (double)0.05;

					if(idifficult == 50)
						dProbability = (double)0.1;

					if(idifficult == 17)
						dProbability = (double)0.2;

					if(GameValue.GetInstance().GetProbabilty(dProbability))
					{
						// Rolling (case 17) is offered only with at least 14 special ki. Otherwise
						// the reaction is always a guard (case 13).
						if(m_iSpecialKi>=14)
						{
							if(GameValue.GetInstance().GetProbabilty(((double)0.6f)))
								m_iAIRandom = 17;
							else
								m_iAIRandom = 13;

						}
						else
							m_iAIRandom = 13;

					}

				}
			}

		}
		else
		{
			if((GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag ||
					GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0]||
					GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1] ||
					GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 17 //잡기 당함 
					|| GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 18))
			{

				{	
					double dProbability = (double)0.01;

					if(idifficult == 250)
						dProbability = (double)0.05;

					if(idifficult == 50)
						dProbability = (double)0.1;

					if(idifficult == 17)
						dProbability = (double)0.2;

					if(GameValue.GetInstance().GetProbabilty(dProbability))
					{
						if(m_iSpecialKi>=14)
						{
							if(GameValue.GetInstance().GetProbabilty(((double)0.6f)))
								m_iAIRandom = 17;
							else
								m_iAIRandom = 13;

						}
						else
							m_iAIRandom = 13;

					}

				}
			}

		}


		// In game state 3 with m_iGameView of 6 or more, every earlier pick is cancelled and the
		// flags are cleared.
		if(GameMain.GetInstance().m_iGameView>=6 && (GameMain.m_iGameState == 3))
		{
			m_iAIRandom = 0;
			ClearFlag();
		}


		switch(m_iAIRandom)
		{

			case 1://전진 
				m_bMoveFlag = true;
				// m_iAICount is the number of frames the action lasts. For example,
				// GetRandom(40)+30 gives 30 to 69.
				m_iAICount = GameValue.GetInstance().GetRandom(40)+30;
				m_iAIMove=1;
				if(GetDir() == 2)
					m_iAniNumber = 1;
				else
					m_iAniNumber = 1;
				break;
			case 2: //후진 
				m_bMoveFlag=true;
				m_iAICount=GameValue.GetInstance().GetRandom(40)+30;
				m_iAIMove=2;
				if(GetDir() == 1)
					m_iAniNumber = 1;
				else
					m_iAniNumber = 1;
				break;
			case 3://전진 어택 
			{
				m_cAttackType=-1;
				m_bMoveFlag=true;
				m_bDashFlag = true;
				m_bJumpFlag = false;
				m_fJump=0;
				m_fGravity=0;
				m_iAICount=GameValue.GetInstance().GetRandom(40)+100;
				if(GetDir() == 1)
					m_iAIMove = 4;
				else
					m_iAIMove = 3;

				m_iAniNumber = 4;
			}
				break;
			case 4:		//약공격
				m_iAniNumber = 13;//쪼그려서 공격하기  
				SetAttack(0,false);
				break;
			case 5:		//강공격 
				m_iAniNumber = 14;//쪼그려서 공격하기 
				SetAttack(1,false);
				break;
			case 6:		//약 쭈그려 공격 
				m_iAniNumber = 13;//쪼그려서 공격하기 
				SetAttack(2,false);
				break;
			case 7://강 쭈그려 공격 
				m_iAniNumber = 14;//쪼그려서 공격하기 
				SetAttack(3,false);
				break;
			case 8://점프 
				// m_iAIMove 5 marks a jump already started, which keeps a second jump from
				// restarting it in the air.
				if(m_fY>=GetBadak()&&m_iAIMove != 5)
				{
					ClearFlag();
					m_iAICount = 100;
					m_iAniNumber = 2;
					m_bJumpFlag=true;
					m_bMoveFlag=true;
					int iRandom = GameValue.GetInstance().GetRandom(3);

					// GetJumpPower fills m_fTempJumpPower and m_fTempGravity. It must run before
					// SetJumpPower reads them.
					GetJumpPower();
					if(iRandom == 1)
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					else
					if(iRandom == 2)
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					else
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);

					m_iAIMove = 5;
					_PlayerAni._Init();
				}
				break;
			case 9://잡기
				if(!szjangani[m_cCharacterType].equals(""))
				{
					if(!m_bJangLife[0] && !m_bJangLife[1])
					{
						m_iAniNumber = 19;
						SetAttack(9,false);
					}
				}
				else
				{
					m_iAniNumber = 19;
					SetAttack(9,false);
				}
				break;
			case 10://대쉬점프공격 1 
				m_bSkyFlag = true;
				m_iAniNumber = 20;
				SetAttack(11,false);
				break;
			case 11://대쉬점프공격 2
				m_bSkyFlag = true;
				m_iAniNumber = 21;
				SetAttack(12,false);
				break;
			case 12://대쉬점프공격 강 약 잡기 같이 
				// Only these character types use the combined dash-jump attack 14. The others pick
				// one of the two dash-jump attacks at random.
				if(m_cCharacterType == 2 || m_cCharacterType == 3||m_cCharacterType == 4||m_cCharacterType == 12||m_cCharacterType == 15||m_cCharacterType == 20||m_cCharacterType == 22)
				{
					m_bSkyFlag = true;

					if(GameValue.GetInstance().GetRandom(2)==1)	
					{
						m_iAniNumber = 22;
						SetAttack(14,false);
					}
					else
					{
						m_iAniNumber = 22;
						SetAttack(14,false);
					}
				}
				else//대쉬 점프 어택 2개중에서 하나 
				{
					int irandom = GameValue.GetInstance().GetRandom(2);

					if(irandom == 0)
					{
						m_bSkyFlag = true;	
						m_iAniNumber = 20;
						SetAttack(11,false);
					}
					else
					{
						m_bSkyFlag = true;	
						m_iAniNumber = 21;
						SetAttack(12,false);
					}
				}
				break;
			case 13://수비 
				if(m_fY>=GetBadak())
				{
					m_bMoveFlag = true;
					m_bGuardFlag = true;
					m_iAICount = GameValue.GetInstance().GetRandom(40)+100;
					m_iAIMove = 7;
					m_iAniNumber = 23;
					_PlayerAni._Init();
				}
				break;
			case 14://백스텝 
				m_bMoveFlag = true;
				m_bBackDashFlag = true;
				m_iAniNumber = 5;
				SetBackDash();
				_PlayerAni._Init();

				break;
			case 16://필살기
				// The special move needs at least 149 ki and spends all of it. Below that
				// threshold this pick does nothing this call.
				if(m_iSpecialKi>=149)
				{
					m_iSpecialKi = 0;
					m_iAniNumber = 25;
					SetAttack(18,false);
				}
				break;
			case 17://롤 
				// 70% of rolls go in the facing direction. The rest pick direction 1 or 2 at
				// random.
				if(GameValue.GetInstance().GetProbabilty(((double)0.7f)))
					SetRoll(GetDir());
				else
				{
					int idir = GameValue.GetInstance().GetRandom(2);
					idir+=1;
					SetRoll(idir);
				}

				break;
			default:
				break;
		}
	}

}
