package com.dortavia.cfr;

/**
 * One fighter's state: position, animation number, action flags and key latches. KeyProc turns the
 * current keys into moves, attacks, skills and network move messages.
 */
public class User
{

	AniMgr			_PlayerAni						= new AniMgr();
	int				m_iBADAKY;

	int					m_iPowerType					= 0;
	int					m_iSpecialKi					= 0;

	/**
	 * Starting position. The range checks below build their box around this point, so at (120,220)
	 * the upward box is x 95..145, y 212..220.
	 */
	float				m_fX							= 120;			// 캐릭터의 x 좌표값
	float				m_fY							= 220;

	int					m_iAniNumber= 0;

	boolean 	m_bGuardFlag;
	boolean 	m_bDamageFlag;
	boolean 	m_bMoveFlag;
	boolean 	m_bDashFlag;
	boolean		m_bJumpFlag;
	boolean 	m_bAttackFlag;
	boolean 	m_bBackDashFlag;

	boolean 	m_bDownFlag;

	boolean 	m_bTagFlag;
	
	boolean m_bRollFlag;

	float		m_fTempGravity;

	float 		m_fTempJumpPower;

	long m_lMoveDelay;

	boolean AKey;
	boolean BKey;
	boolean SpecialKey;
	boolean TagKey;

	short m_sMove2;
	short m_sMove;

	boolean up;
	boolean dn;
	boolean lt;
	boolean rt;

	boolean m_bStartTag;

	// 키 입력에 따른 이동, 점프, 공격, 가드, 스킬 처리
	void KeyProc()
	{
		/** 키 설정 초기화 */
		lt = false;
		rt = false;
		dn = false;

		up = false;

		/** ################# 방향키 입력 처리 작업 ################# */
		if(m_bDashFlag)
		{
			// While dashing on the ground and not attacking, releasing every direction key ends
			// the dash through ClearFlag2.
			if( !m_bJumpFlag && !m_bAttackFlag )
			{
				if(!(KeyCommand.GetInstance().RTKey()		||
						KeyCommand.GetInstance().LTKey()	||
						KeyCommand.GetInstance().DNKey()	||
						KeyCommand.GetInstance().UPKey()))					// 아무키도 눌려져 있지 않으면 모든 조건을 리셋
				{
					ClearFlag2();
				}
			}

			// In game modes 2 to 6, Up during a dash becomes a jump that keeps the facing
			// direction. Up-right and up-left force the side.
			if(GameMain.GetInstance().m_iGameMode == 2	||
					GameMain.GetInstance().m_iGameMode == 3	||
					GameMain.GetInstance().m_iGameMode == 4	||
					GameMain.GetInstance().m_iGameMode == 5	||
					GameMain.GetInstance().m_iGameMode == 6)
			{
				/** 점프 */
				if(KeyCommand.GetInstance().UPKey() && !m_bJumpFlag && !m_bAttackFlag)
				{
					m_iAniNumber = 2;
					GetJumpPower();

					if(GetDir() == 1)
					{
						m_sMove = 9;
						m_sMove2 = -1;
						// m_sMove2 is set to -1 first so the comparison always passes. Every jump
						// therefore sends its move, even when the same jump code was the last one
						// sent.
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					}
					else
					{
						m_sMove = 10;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					}
				}
				/** 우측방향 점프 */
				if(KeyCommand.GetInstance().UPRTKey() && !m_bJumpFlag && !m_bAttackFlag)
				{
					m_sMove = 9;
					m_sMove2 = -1;
					if(m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
					m_iAniNumber = 2;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
				}
				/** 좌측방향 점프 */
				if(KeyCommand.GetInstance().UPLTKey() && !m_bJumpFlag && !m_bAttackFlag)
				{
					m_sMove = 10;
					m_sMove2 = -1;
					if(m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
					m_iAniNumber = 2;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
				}
			}
			// 점프중일때가 아닌경우만 공격할 수 있다.
			if( !m_bAttackFlag && !m_bJumpFlag)
			{
				if( GameMain.GetInstance().m_bBlueToothFlag )
				{// 블루투스 모드일때
					// The connected-socket branch handles input for this fighter directly.
					// Otherwise the Bluetooth master (m_iMaster 1) only drives player type 0, and
					// the other side only drives type 1. This keeps each device from moving the
					// other fighter.
					if(GameSocket2.GetInstance().m_bConnect) {
						if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
						{
							m_iAniNumber = 15;
							GetDashPower(0);
							SetAttack(6,true);

							
						}
						if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
						{
							if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
								m_iAniNumber = 2;
								GetJumpPower();


								// The jump side follows the last walk direction. Walking right
								// stores SaveBan 4 and maps to jump code 1. Walking left stores 2
								// and maps to 2. Anything else jumps straight up with 0.
								if(GetSaveBan() == 4)
								{
									SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
								}else if(GetSaveBan() == 2){
									SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
								}else{
									SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);			// 제한 없음
								}
							}else{
								GetDashPower(1);
								m_iAniNumber = 16;
								SetAttack(7,true);
							}
						}
					}else if(GameMain.GetInstance().m_iMaster == 1)
					{	// 서버일때 첫번째 주인공에 대한 컨트롤
						if(GetPlayerType() == 0)
						{
							if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
							{
								m_iAniNumber = 15;
								GetDashPower(0);
								SetAttack(6,true);
							}
							if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
							{
								if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
									m_iAniNumber = 2;
									GetJumpPower();


									if(GetSaveBan() == 4)
									{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
									}else if(GetSaveBan() == 2){
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
									}else{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
									}

								}else{
									GetDashPower(1);
									m_iAniNumber = 16;
									SetAttack(7,true);
								}
							}
						}
					}
					else
					{
						if(GetPlayerType() == 1)
						{
							if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
							{
								m_iAniNumber = 15;
								GetDashPower(0);
								SetAttack(6,true);
							}
							if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
							{
								if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
									m_iAniNumber = 2;
									GetJumpPower();


									if(GetSaveBan() == 4)
									{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
									}else if(GetSaveBan() == 2){
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
									}else{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
									}



								}else{
									GetDashPower(1);
									m_iAniNumber = 16;
									SetAttack(7,true);
								}
							}
						}
					}
				}else{
					// Singleplay ========================
					if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
					{
						m_iAniNumber = 15;
						GetDashPower(0);
						SetAttack(6,true);
					}

					if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
					{
						if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
							m_iAniNumber = 2;
							GetJumpPower();


							if(GetSaveBan() == 4)
							{
								SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
							}else if(GetSaveBan() == 2){
								SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
							}else{
								SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
							}

						}else{
							GetDashPower(1);
							m_iAniNumber = 16;
							SetAttack(7,true);
						}
					}
				}
			}
		}

		////////////// 점프공격
		if( m_bJumpFlag && !m_bAttackFlag)
		{
			if(GameMain.GetInstance().m_iGameMode == 2	||
					GameMain.GetInstance().m_iGameMode == 3	||
					GameMain.GetInstance().m_iGameMode == 4	||
					GameMain.GetInstance().m_iGameMode == 5	||
					GameMain.GetInstance().m_iGameMode == 6)
			{
				// In modes 2 to 6, A or C gives animation 17 and B or D gives 18. The same
				// connected, master and type ownership split applies.
				if(GameSocket2.GetInstance().m_bConnect) {
					if( !m_bAttackFlag  )
					{
						if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
							m_iAniNumber = 17;
								SendJumpAttack();
							}
						}

						if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}
				}else if(GameMain.GetInstance().m_bBlueToothFlag)
				{
					if(GameMain.GetInstance().m_iMaster == 1)
					{
						if(GetPlayerType() == 0)
						{
							if( !m_bAttackFlag  )
							{
								if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
										{
										m_iAniNumber = 17;
											SendJumpAttack();
										}
								}

								if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
									{
										m_iAniNumber = 18;
										SendJumpAttack();
									}
								}
							}
						}
					}else
					{
						if(GetPlayerType() == 1)
						{
							if( !m_bAttackFlag  )
							{
								if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
										{
											m_iAniNumber = 17;
											SendJumpAttack();
										}
								}

								if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
									{
										m_iAniNumber = 18;
										SendJumpAttack();
									}
								}
							}
						}
					}
				}else{
					if( !m_bAttackFlag)
					{
						if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
							m_iAniNumber = 17;
								SendJumpAttack();
							}
						}

						if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}

				}
			}
			else
			{	// 그 외 게임모드에서는 A버튼으로만 점프공격
				if(GameMain.GetInstance().m_bBlueToothFlag)
				{
					if(GameMain.GetInstance().m_iMaster == 1)
					{
						if(GetPlayerType() == 0 && KeyCommand.GetInstance().AKey() && !m_bAttackFlag)
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}else
					{
						if(GetPlayerType() == 1 && KeyCommand.GetInstance().AKey() && !m_bAttackFlag)
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}
				}else{
					if(KeyCommand.GetInstance().AKey() && !m_bAttackFlag)
					{
						if( m_iAniNumber != 17	&&
							m_iAniNumber != 18)
						{
							m_iAniNumber = 18;
							SendJumpAttack();
						}
					}
				}
			}
		}
		// A move code is sent only when it differs from the last one sent. m_sMove2 holds that
		// last value, so repeated ticks in the same state add no traffic.
		if( (!m_bAttackFlag && !m_bTagFlag) || !m_bRollFlag)
		{
			if(m_sMove2 != m_sMove)
			{
				m_sMove2 = m_sMove;
				SendMove();
			}
		}

		/** 이동처리에 필요한 각종 플래그 조건 */
		if( !m_bMoveFlag && !m_bGuardFlag && !m_bBackDashFlag &&
			!m_bAttackFlag && !m_bDamageFlag && !m_bTagFlag &&
			!m_bRollFlag && !ProcSpecial() )	// 가드, 백대쉬, 공격, 공격받았거나 특수기모션 시에...
		{// 위의 조건이 거짓일때만 이동 가능
			// Walking is allowed in every case except modes 2 to 5 combined with view 6.
			if(!(GameMain.GetInstance().m_iGameMode == 2 ||
					GameMain.GetInstance().m_iGameMode == 3	||
					GameMain.GetInstance().m_iGameMode == 4 ||
					GameMain.GetInstance().m_iGameMode == 5) ||
				GameMain.GetInstance().m_iGameView != 6)
			{
				/** 왼쪽 이동 */
				if(KeyCommand.GetInstance().LTKey() &&
						!KeyCommand.GetInstance().DNLTKey() &&
						!KeyCommand.GetInstance().UPLTKey())
				{
					// Only mode 1 turns the fighter toward the pressed key. In other modes facing
					// stays fixed, which is what lets an opposite press become a back dash or a
					// guard.
					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						SetDir(2);
					}

					// A completed left-dash command dashes forward when already facing left, and
					// back dashes otherwise. After a back dash the command buffer is cleared so
					// the same input cannot fire again on the next tick.
					if(KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_DASH"))
					{	// 커맨드에 해당하는 키의 눌러짐 여부 확인
						if(GetDir() == 2)
						{
							m_bMoveFlag	= true;
							m_bDashFlag	= true;
							m_iAniNumber = 4;
							
							m_sMove = 3;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
						}
						else						// 사용자가 바라보는 정면과 조작자가 이동키를 누른
						{// 반대 방향일때
							m_sMove = 14;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							m_bMoveFlag		= true;
							m_bBackDashFlag	= true;		// 백대쉬

							m_iAniNumber = 5;
							_PlayerAni ._Init();
							SetBackDash();
							KeyCommand.GetInstance().InitCommand();		// 백대쉬 성공시 지금까지 입력된 커맨드 제거
						}
					}else{
						lt = true;
						if(GetDir() == 2)
						{
							m_iAniNumber = 1;
						}
						else{
							m_iAniNumber = 1;
						}
						// In modes 2 to 5, walking moves at once with no delay, and walking away
						// sets guard. Guard is set when the opponent faces the same way as the
						// walk, meaning the fighter is stepping back from them.
						if(GameMain.GetInstance().m_iGameMode == 2 ||
								GameMain.GetInstance().m_iGameMode == 3 ||
								GameMain.GetInstance().m_iGameMode == 4 ||
								GameMain.GetInstance().m_iGameMode == 5)
						{
							m_sMove = 1;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(-GetWalkSpeed());

							// On Bluetooth, the master side (type 0) checks m_pEnemy and the other
							// side (type 1) checks m_pUser, so each side compares against its
							// opponent.
							if(GameMain.GetInstance().m_bBlueToothFlag)
							{
								if(GameMain.GetInstance().m_iMaster == 1)
								{
									if(GetPlayerType() == 0)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
											GameMain.GetInstance().m_iGameMode == 3 ||
											GameMain.GetInstance().m_iGameMode == 4 ||
											GameMain.GetInstance().m_iGameMode == 5)
										{
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2)
										{											// 상대방이 왼쪽을 볼때 왼쪽으로 이동시 가드모션
												SetGuard();
											}
										}
									}
								}else{
									if(GetPlayerType() == 1)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
												GameMain.GetInstance().m_iGameMode == 3 ||
												GameMain.GetInstance().m_iGameMode == 4 ||
												GameMain.GetInstance().m_iGameMode == 5)
											{
											if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 2)
											{
												SetGuard();
											}
										}
									}
								}

							}else{
								if(GameMain.GetInstance().m_iGameMode == 2 ||
									GameMain.GetInstance().m_iGameMode == 3 ||
									GameMain.GetInstance().m_iGameMode == 4 ||
									GameMain.GetInstance().m_iGameMode == 5)
								{
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2)
									{											// 상대방이 왼쪽을 볼때 왼쪽으로 이동시 가드모션
										SetGuard();
									}
								}
							}
						}else{
							lt = true;
							// In the other modes, walking waits until more than 200 ms have passed
							// since m_lMoveDelay. This method never updates m_lMoveDelay.
							if(System.currentTimeMillis() -m_lMoveDelay > 200)
							{
								m_sMove = 1;
								if(m_sMove2 != m_sMove)
								{
									m_sMove2 = m_sMove;
									SendMove();
								}
								AddX(-GetWalkSpeed());
								// Stores the left walk so a later B jump leans left (SaveBan 2).
								SetSaveBan(2);
							}
						}
					}
				}
				/** 오른쪽 이동 */
				if(KeyCommand.GetInstance().RTKey() &&
					!KeyCommand.GetInstance().DNRTKey() &&
					!KeyCommand.GetInstance().UPRTKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						SetDir(1);
					}

					if(KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_DASH"))
					{	// 커맨드에 해당하는 키의 눌러짐 여부 확인
						if(GetDir() == 1)
						{
							m_bMoveFlag		= true;
							m_bDashFlag		= true;
							m_iAniNumber = 4;
							
							m_sMove = 3;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
						}
						else
						{	// 사용자가 바라보는 정면과 조작키로 누른
							// 방향이 다를경우 백대쉬 모션 구현
							m_sMove = 14;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							m_bMoveFlag		= true;
							m_bBackDashFlag	= true;		// 백대쉬
							m_iAniNumber = 5;
							SetBackDash();
							_PlayerAni._Init();
							KeyCommand.GetInstance().InitCommand();		// 백대쉬 성공시 지금까지 입력된 커맨드 제거
						}
					}else{
						rt = true;
						if(GetDir() == 1)
						{
							m_iAniNumber = 1;
						}
						else
						{
							m_iAniNumber = 1;
						}
						if(GameMain.GetInstance().m_iGameMode == 2 ||
							GameMain.GetInstance().m_iGameMode == 3 ||
							GameMain.GetInstance().m_iGameMode == 4 ||
							GameMain.GetInstance().m_iGameMode == 5)
						{
							m_sMove = 2;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(GetWalkSpeed());
							// 가드 처리 부분...
							if(GameMain.GetInstance().m_bBlueToothFlag)
							{
								if(GameMain.GetInstance().m_iMaster == 1)
								{
									if(GetPlayerType() == 0)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
												GameMain.GetInstance().m_iGameMode == 3 ||
												GameMain.GetInstance().m_iGameMode == 4 ||
												GameMain.GetInstance().m_iGameMode == 5)
										{
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
											{									// 상대방이 오른쪽을 볼때 우측 이동시 가드모션
												SetGuard();
											}
										}
									}
								}else{
									if(GetPlayerType() == 1)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
												GameMain.GetInstance().m_iGameMode == 3 ||
												GameMain.GetInstance().m_iGameMode == 4 ||
												GameMain.GetInstance().m_iGameMode == 5)
										{
											if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
											{									// 상대방이 오른쪽을 볼때 우측 이동시 가드모션
												SetGuard();
											}
										}
									}
								}
							}else{
								if(GameMain.GetInstance().m_iGameMode == 2 ||
									GameMain.GetInstance().m_iGameMode == 3 ||
									GameMain.GetInstance().m_iGameMode == 4 ||
									GameMain.GetInstance().m_iGameMode == 5)
								{
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									{
										SetGuard();
									}
								}
							}
						}else{
							rt = true;
							if(System.currentTimeMillis() -m_lMoveDelay > 200)
							{
								m_sMove = 2;
								if(m_sMove2 != m_sMove)
								{
									m_sMove2 = m_sMove;
									SendMove();
								}
								AddX(GetWalkSpeed());
								// Stores the right walk so a later B jump leans right (SaveBan 4).
								SetSaveBan(4);
							}
						}

					}
				}

				/** 위쪽 이동 (게임모드 2~5 에서는 점프) */
				if(KeyCommand.GetInstance().UPKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 2 ||
						GameMain.GetInstance().m_iGameMode == 3 ||
						GameMain.GetInstance().m_iGameMode == 4 ||
						GameMain.GetInstance().m_iGameMode == 5)
					{
						m_sMove = 8;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						up = true;
						m_iAniNumber = 2;
						GetJumpPower();
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
					}else{
						up = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(0);
							m_iAniNumber = 1;
							m_sMove = 18;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddY(-GetWalkSpeed() / 2.0f);
						}
						// 이동할 수 없는 영역이면 이동 취소
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY - 8, (int)m_fX + 25, (int)m_fY, m_iBADAKY))
						{
							AddY(GetWalkSpeed() / 2.0f);
						}
					}
				}

				/** 우측 위 이동 (게임모드 2~5 에서는 우측방향 점프) */
				if(KeyCommand.GetInstance().UPRTKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 2 ||
						GameMain.GetInstance().m_iGameMode == 3 ||
						GameMain.GetInstance().m_iGameMode == 4 ||
						GameMain.GetInstance().m_iGameMode == 5)
					{
						m_sMove = 9;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						up = true;
						m_iAniNumber = 2;
						GetJumpPower();
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					}else{
						up = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							m_sMove = 19;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							SetSaveBan(4);
							SetDir(1);
							m_iAniNumber = 1;
							AddX(GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
							// 이동할 수 없는 영역이면 이동 취소
							if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY - 8, (int)m_fX + 25, (int)m_fY, m_iBADAKY))
							{
								AddX(-GetWalkSpeed());
								AddY(GetWalkSpeed() / 2.0f);
							}
						}
					}
				}

				/** 좌측 위 이동 (게임모드 2~5 에서는 좌측방향 점프) */
				if(KeyCommand.GetInstance().UPLTKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 2 ||
						GameMain.GetInstance().m_iGameMode == 3 ||
						GameMain.GetInstance().m_iGameMode == 4 ||
						GameMain.GetInstance().m_iGameMode == 5)
					{
						m_sMove = 10;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						up = true;
						m_iAniNumber = 2;
						GetJumpPower();
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					}else{
						up = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							m_sMove = 17;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							SetSaveBan(2);
							SetDir(2);
							m_iAniNumber = 1;
							AddX(-GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
							// 이동할 수 없는 영역이면 이동 취소
							if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY - 8, (int)m_fX + 25, (int)m_fY, m_iBADAKY))
							{
								AddX(GetWalkSpeed());
								AddY(GetWalkSpeed() / 2.0f);
							}
						}
					}
				}

				/** 아래쪽 이동 (게임모드 1) */
				if(GameMain.GetInstance().m_iGameMode == 1)
				{
					if(KeyCommand.GetInstance().DNRTKey())
					{
						dn = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(4);
							SetDir(1);
							m_iAniNumber = 1;
							m_sMove = 23;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(GetWalkSpeed());
							AddY(GetWalkSpeed() / 2.0f);
						}
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY, (int)m_fX + 25, (int)m_fY + 8, m_iBADAKY))
						{
							AddX(-GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
						}
					}
					if(KeyCommand.GetInstance().DNLTKey())
					{
						dn = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(2);
							SetDir(2);
							m_iAniNumber = 1;
							m_sMove = 21;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(-GetWalkSpeed());
							AddY(GetWalkSpeed() / 2.0f);
						}
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY, (int)m_fX + 25, (int)m_fY + 8, m_iBADAKY))
						{
							AddX(GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
						}
					}
					if(KeyCommand.GetInstance().DNKey())
					{
						dn = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(0);
							m_iAniNumber = 1;
							m_sMove = 22;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddY(GetWalkSpeed() / 2.0f);
						}
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY, (int)m_fX + 25, (int)m_fY + 8, m_iBADAKY))
						{
							AddY(-GetWalkSpeed() / 2.0f);
						}
					}
				}

				/** 정지 상태 및 버튼 스킬, 필살기, 태그 처리 */
				if( !m_bJumpFlag && !m_bDashFlag && !m_bDownFlag && !m_bBackDashFlag )
				{
					// With no direction pressed this tick, the fighter returns to idle: animation
					// 0, no guard, move 0, SaveBan 0.
					if( !up && !dn && !lt && !rt )
					{
						SetSaveBan(0);
						m_iAniNumber = 0;
						m_bGuardFlag = false;
						m_sMove = 0;
					}

					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						// AKey latches the press, so holding the button fires A_ButtonSkill once.
						// It must be released to fire again. Mode 1 reads AKey2, and other modes
						// also set m_iPowerType to 1.
						if(KeyCommand.GetInstance().AKey2())
						{
							if(!AKey)
							{
								AKey = true;
								A_ButtonSkill();
							}
						}else{
							AKey = false;
						}
					}else if(KeyCommand.GetInstance().AKey())
					{
						if(!AKey)
						{
							AKey = true;
							m_iPowerType = 1;
							A_ButtonSkill();
						}
					}else{
						AKey = false;
					}

					if(KeyCommand.GetInstance().SpecialKey())
					{
						if(!SpecialKey)
						{
							SpecialKey = true;
							// The special move needs at least 149 charge. The charge is reset to 0
							// before the attack starts.
							if(m_iSpecialKi >= 149)
							{
								m_iSpecialKi = 0;
								m_iAniNumber = 25;
								SetAttack(18,true);
							}
						}
					}else{
						SpecialKey = false;
					}

					// Tag needs an idle animation (0) and no tag already started or running.
					// m_bStartTag stops it being sent twice before the tag begins.
					if(KeyCommand.GetInstance().TagKey() && !m_bStartTag && !m_bTagFlag && m_iAniNumber == 0)
					{
						if(!TagKey)
						{
							TagKey = true;
							SendTag();
							m_bStartTag = true;
						}
					}else{
						TagKey = false;
					}

					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						if(KeyCommand.GetInstance().BKey2())
						{
							if(!BKey)
							{
								BKey = true;
								B_ButtonSkill();
							}
						}else{
							BKey = false;
						}
					}else if(KeyCommand.GetInstance().BKey())
					{
						if(!BKey)
						{
							BKey = true;
							m_iPowerType = 1;
							B_ButtonSkill();
						}
					}else{
						BKey = false;
					}
				}
			}else if( !m_bJumpFlag && !m_bDashFlag && !m_bDownFlag && !m_bBackDashFlag &&
					!up && !dn && !lt && !rt )
			{
				SetSaveBan(0);
				m_iAniNumber = 0;
				m_bGuardFlag = false;
				m_sMove = 0;
			}
		}
	}

}
