package com.dortavia.cfr;

public class User
{
	float	m_fMyForce;

	int		m_cPlayerType;	
		
	boolean	m_bMujukFlag = false;

	
	
	AniMgr	_PlayerAni = new AniMgr();
	AniMgr	_PlayerEffectAni = new AniMgr();

	
	SprMgr	_PlayerSpr = new SprMgr();
	
	int		m_iSpecialKi = 0;

	String	m_szNick = "";

	String	m_szChat = "";


	int		iSpecialY = 226;

	float	m_fX = 120;
	float	m_fY = 220;

	void	ProcUser()
	{
		ProcWaegong();
		{
			if( m_szChat.length() > 0 )
			{
				// The post-decrement keeps the chat text for m_iChatTime + 1 more ticks before it
				// is cleared.
				if( (m_iChatTime--) < 0 )
				{
					m_szChat = "";
				}			
			}
			if( m_bLevelZoomFlag )
			{
				// The aura zoom ping-pongs between about 0.6 and 1.0 at 0.005 per tick, while the
				// angle turns one degree per tick and wraps after 360.
				m_fLevelZoom += 0.005;
				if( m_fLevelZoom > 1 )m_bLevelZoomFlag = false;
			}
			else
			{
				m_fLevelZoom -= 0.005;
				if( m_fLevelZoom < 0.6f )m_bLevelZoomFlag = true;
			}
			m_fLevelAngle += 1;
			if( m_fLevelAngle > 360 )
			{
				m_fLevelAngle = 0;
			}
			if( m_iSpecialKi >= 149 )
			{
				// While ki is full, m_cFlashKi cycles through 0..9. The gauge drawers show the
				// full bar only while it is below 4, which makes it blink.
				if( m_cFlashKi++ > 8 )m_cFlashKi = 0;
			}
			if( m_iLifeTime > 0 )
			{
				m_iLifeTime--;
				m_cFlashTime++;
				// m_cFlashTime cycles 0..6 only while m_iLifeTime counts down. PutUser draws the
				// sprite only for values below 4, so an invincible user blinks.
				if( m_cFlashTime > 6 )m_cFlashTime = 0;
			}
			// Character types 28 and 36 revert through InitUser once HP exceeds 80 (40 for type
			// 36) and the user stands on the ground. This never happens in practice mode.
			if( m_bChangeFlag && ( m_cCharacterType == 28 || m_cCharacterType == 36 ) )
			{
				if( !GameMain.GetInstance().m_bPractice )
				{
					int	iLimitHP = 80;
					if( m_cCharacterType == 36 )iLimitHP = 40;

					if( m_fHP > iLimitHP )
					{
						if( m_fY >= GetBadak() )
						{							

							{
								m_bChangeFlag = false;
								// Clearing the flag before InitUser keeps the revert from running
								// again on the next tick.
								InitUser( m_cPlayerType , m_cCharacterType , m_iIndex , 0 , false );
							}

						}
					}
				}
			}
			if( _PlayerSpr != null )
			{
				if( m_bLife )
				{
					// While hit-time is active, all animation, input and movement processing below
					// is skipped for this tick.
					if( m_bHitTimeFlag )
					{
						ProcHitTime();
					}
					else
					{
						if( m_iAniNumber == 0 || m_iAniNumber == 1 ||
							m_iAniNumber == 4 || m_iAniNumber == 1 || 
							m_iAniNumber == 2 ||  m_iAniNumber == 17 || 
							m_iAniNumber == 18 || m_iAniNumber == 3  )
						{
							_PlayerAni._Ani( m_iAniNumber );
						}
						if( m_iAniNumber == 23 )
						{
							// Animation 23 is set, stepped and reset within a single tick, so it
							// never advances across frames.
							_PlayerAni._SetNow2( m_iAniNumber );
							_PlayerAni._Ani( m_iAniNumber );
							_PlayerAni._Init();
						}
						// The effect animation copies the body animation's frame and motion, so
						// both stay in step when drawn.
						_PlayerEffectAni._SetNow2( _PlayerAni._GetNow2() );
						_PlayerEffectAni.SetNowMotion( _PlayerAni.GetNow_Motion() );

						ProcGuard();
						ProcJang();
						ProcRoll();
						// While guarding, movement, jumping, attacking, dashing and damage
						// handling are all skipped.
						if( !m_bGuardFlag )
						{
							ProcTagMove();
							
							ProcJump();
							ProcSaveBan();
							ProcAttack();
							ProcDashSpeed();
							ProcDash();
							ProcBackDash();
							ProcDamage();
							{
								// State 5 forces facing by side: player type 0 faces 1 and the
								// other side faces 2. States 11 and 12 only clamp x, to 0..1600
								// and 0..400.
								if( GameMain.GetInstance().m_iGameState == 5 )
								{
									if( GetPlayerType() == 0 )SetDir( 1 );
									else					SetDir( 2 );

								}
								else if( GameMain.GetInstance().m_iGameState == 11 )
								{
									if( m_fX < 0 )m_fX = 0;
									if( m_fX > 1600 )m_fX = 1600;
								}
								else if( GameMain.GetInstance().m_iGameState == 12 )
								{
									if( m_fX < 0 )m_fX = 0;
									if( m_fX > 400 )m_fX = 400;
								}
								else
								{
									if( GameMain.GetInstance().m_iGameMode == 4 )
									{
										if( GetPlayerType() == 0 )
										{
											// Mode 4 pairs this user with the opponent at the same
											// m_iIndex. If their 60x100 boxes overlap, neither is
											// rolling and the opponent is alive, this user is
											// pushed back against its facing by one step of speed.
											if( Define.GetInstance().HITCHECK( (int)m_fX - 30 , (int)m_fY - 100,(int)m_fX + 30 , (int)m_fY,
												(int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fX - 30 , (int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fY - 100,(int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fX + 30 , (int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[m_iIndex].m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[m_iIndex].m_fHP > 0  )
												{
													
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}

											}
											// The user turns to face the opponent only when idle
											// and on the ground, with neither side rolling and the
											// opponent alive.
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()
												&& m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[m_iIndex].m_bRollFlag == false
												&& GameMain.GetInstance().m_pEnemy[m_iIndex].m_fHP > 0
												)
											{
												if( m_fX > GameMain.GetInstance().m_pEnemy[m_iIndex].m_fX )
												{
													SetDir(2);
												}
												else
												{
													SetDir(1);
												}
											}

										}
										else
										{
											if( Define.GetInstance().HITCHECK( m_fX - 30 , m_fY - 100,m_fX + 30 , m_fY,
												GameMain.GetInstance().m_pUser[m_iIndex].m_fX - 30 , GameMain.GetInstance().m_pUser[m_iIndex].m_fY - 100,GameMain.GetInstance().m_pUser[m_iIndex].m_fX + 30 , GameMain.GetInstance().m_pUser[m_iIndex].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pUser[m_iIndex].m_bRollFlag == false && GameMain.GetInstance().m_pUser[m_iIndex].m_fHP > 0 )
												{
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}

											}
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()
												&& m_bRollFlag == false && GameMain.GetInstance().m_pUser[m_iIndex].m_bRollFlag == false
												&& GameMain.GetInstance().m_pUser[m_iIndex].m_fHP > 0
												)
											{
												if( m_fX > GameMain.GetInstance().m_pUser[m_iIndex].m_fX )
												{
													SetDir(2) ;
												}
												else
												{
													SetDir(1);
												}
											}
										}
									}
									else if( GameMain.GetInstance().m_iGameMode == 2 || 
											 GameMain.GetInstance().m_iGameMode == 3 || 
											 GameMain.GetInstance().m_iGameMode == 4  || 
											 GameMain.GetInstance().m_iGameMode == 5  || 
											 GameMain.GetInstance().m_iGameMode == 6
										)
									{
										//정해진 상대를 타겟으로 고정한다.
										if( GetPlayerType() == 0 )
										{
											// Modes 2, 3, 5 and 6 use the same push and facing
											// rules, but the target is the fixed fighter chosen by
											// m_iEnemySun or m_iPlayerSun. No HP check is made
											// here.
											if( Define.GetInstance().HITCHECK( (int)m_fX - 30 , (int)m_fY - 100,(int)m_fX + 30 , (int)m_fY,
												(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - 30 , (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY - 100,(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX + 30 , (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bRollFlag == false )
												{
			
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}
											}
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()								
												&& m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bRollFlag == false
												)
											{
			
												if( m_fX > GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX )
												{
													SetDir(2);
												}
												else
												{
													SetDir(1);
												}					
											}
										}
										else
										{
											if( Define.GetInstance().HITCHECK( 
												m_fX - 30 , m_fY - 100,
												m_fX + 30 , m_fY,
												GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - 30 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY - 100,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + 30 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bRollFlag == false )
												{
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}
											}
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()							
												&& m_bRollFlag == false && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bRollFlag == false
												)
											{
												if( m_fX > GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX )
												{
													SetDir(2) ;
												}
												else
												{
													SetDir(1);
												}
											}
										}
									}
									else
									{
										// Other modes check item pickup with a 40x100 box and
										// record the ground height only while the user is not
										// airborne, hit or back-dashing.
										if( GetPlayerType() == 0 )itemmanager.GetInstance().CheckJoopki( (int)m_fX - 20 , (int)m_fY - 100,(int)m_fX + 20 , (int)m_fY,m_iBADAKY,0);
										else				itemmanager.GetInstance().CheckJoopki( (int)m_fX - 20 , (int)m_fY - 100,(int)m_fX + 20 , (int)m_fY,m_iBADAKY,1);
										if( m_bJumpFlag == false && m_bSkyFlag == false && m_bDamageFlag == false && m_bBackDashFlag == false )
										{
											m_iBADAKY = (int)m_fY;
										}
										// x stays at least 10 px inside both the scrolled
										// background's left edge and the map's MAX_X.
										if( m_fX < BackGround.GetInstance().m_iBGX + 10 )m_fX = BackGround.GetInstance().m_iBGX + 10;
										if( m_fX > Map.GetInstance().MAX_X - 10 )m_fX = Map.GetInstance().MAX_X - 10;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	void	PutShadow()
	{
		// The shadow follows x only and is drawn at a fixed y of 220, so it stays on the ground
		// during jumps.
		Sprite.GetInstance().PutSprite( (int)m_fX , 220 , R.drawable.shadow , 120 , false , true , false , true );
	}	
	void	PutSpecialKi( int x , int y )
	{
		if( GameMain.GetInstance().m_iGameMode == 4 )
		{		
			// Team gauge (mode 4): 149 ki maps to a percent and then to at most 38 px. Example: ki
			// 100 gives Hp1 = 67 and Hp2 = 25.
			int	Hp1 = m_iSpecialKi * 100 / 149;
			int	Hp2 = Hp1 * 38 / 100;

			if( m_iSpecialKi >= 149 )
			{
				if( m_cFlashKi < 4 )
				{
					Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 6 , R.drawable.team_ki_bar , x , y , Hp2 , 6 , false );
					if( m_iIndex == 0 && GetPlayerType() == 0 )
					{
						
						Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

					}
				}
			}
			else
			{
				Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 6 , R.drawable.team_ki_bar , x , y , Hp2 , 6 , false );

			}
			return;
		}

		if( GetPlayerType() == 0 )
		{

			int	Hp1 = m_iSpecialKi * 100 / 149;
			// This recomputes a pixel width of 0..149 from the percent. Integer rounding can make
			// it smaller than the ki, e.g. ki 100 gives Hp1 = 67 and Hp2 = 99.
			int	Hp2 = Hp1 * 149 / 100;
			
			if( Hp2 > 0 )
			{
				Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 17 , R.drawable.ki_gague , 0 , GameMain.GetInstance().m_iInterfaceY2 , Hp2 , 17 , false );
			}
			if( m_iSpecialKi >= 149 )
			{
				if( m_cFlashKi < 4 )
				{
					Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 17 , R.drawable.ki_gague2 , 0 , GameMain.GetInstance().m_iInterfaceY2 , Hp2 , 17 , false );
					if( GameMain.GetInstance().m_iGameMode == 6  )
					{
					}
					else if( GameMain.GetInstance().m_iGameState == 6 )
					{
						if( !GameMain.GetInstance().m_bAutoMode )
						{

							Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

						}
					}
					else 
					{
						if( GameMain.GetInstance().m_bBlueToothFlag ) 
						{
							if( GameMain.GetInstance().m_iMaster == 1 )
							{							

								Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

							}
						}
						else
						{	
							Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

						}
					}
				}
				
			}
		}
		else
		{
			int	Hp1 = m_iSpecialKi * 100 / 149;
			int	Hp2 = Hp1 * 149 / 100;
			
			{
				if( Hp2 > 0 )
				{
					// The right-side gauge grows leftward. The source starts at column 149 - Hp2
					// and the bar is drawn at 400 - Hp2, so its right edge stays at x = 400.
					Sprite.GetInstance().PutSpriteHP( 149 - Hp2 , 0 ,
						149,
						17 , R.drawable.ki_gague3 ,400 - Hp2 , GameMain.GetInstance().m_iInterfaceY2,Hp2,17,false);
				}
				if(  m_iSpecialKi >= 149 )
				{
					if( m_cFlashKi < 4 )
					{
						Sprite.GetInstance().PutSpriteHP( 149 - Hp2 , 0 ,
							149,
							17 , R.drawable.ki_gague4 ,400 - Hp2 , GameMain.GetInstance().m_iInterfaceY2,Hp2,17,false);
						if( GameMain.GetInstance().m_iGameMode == 6  )
						{
						}
						else 
						{
							if( GameMain.GetInstance().m_bBlueToothFlag ) 
							{
								if( GameMain.GetInstance().m_iMaster == 0 )
								{
									Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );
								}
							}
						}
					}
				}
							
			}
		}
	}
	void	PutUser( int x , int y ,int ialpha)
	{
		if( _PlayerSpr != null )
		{
			int	iX = (int)m_fX;
			int	iY = (int)m_fY;
			// A positive x or y overrides the drawing position and also overwrites m_fX and m_fY2.
			// Passing 0,0 draws at the current position.
			if( x > 0 || y > 0 )
			{
				iX = x;
				iY = y;
				m_fX = x;
				m_fY2 = y;
			}
			if( m_iAniNumber != 9 )
			{
				// The aura is picked by m_fMyForce: 3..4, 5..7, or 8 and above. Values in the gaps
				// between these, such as 4.5, get no aura. Animation 9 never shows one.
				if( m_fMyForce >= 3 && m_fMyForce <= 4 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_0 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 5 && m_fMyForce <= 7 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_1 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 8 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_2 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
			}
			if( m_bMujukFlag )
			{
				if( m_cFlashTime < 4 )_PlayerAni.DrawSpr( iX , iY , GetDir() , _PlayerSpr , ialpha );
			}
			else _PlayerAni.DrawSpr( iX , iY , GetDir() , _PlayerSpr ,ialpha);
			DrawWaegong(  iX , iY );
			if( GameMain.GetInstance().m_iGameState == 8 )
			{
				if( GameSocket2.GetInstance().m_bConnect == true )
				{
					GameMain.GetInstance().PutText( iX , iY , m_szNick ,12 , true );
					int	iLength = Define.GetInstance().GetStringLength( 18 , m_szNick );
					// The level icon is chosen by offsetting from R.drawable.before. This relies
					// on the level icons having consecutive resource ids.
					Sprite.GetInstance().PutSpriteZoom( iX - iLength/2 , iY , R.drawable.before + m_iLevel , 1 ,255 , 1 );
				}
			}
			PutJang();
		}
	}
	void	PutUserGray( int x , int y ,int ialpha)
	{
		if( _PlayerSpr != null )
		{
			int	iX = (int)m_fX;
			int	iY = (int)m_fY;
			if( x > 0 || y > 0 )
			{
				iX = x;
				iY = y;
				m_fX = x;
				m_fY2 = y;
			}
			if( m_iAniNumber != 9 )
			{
				if( m_fMyForce >= 3 && m_fMyForce <= 4 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_0 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 5 && m_fMyForce <= 7 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_1 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 8 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_2 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				
			}
			_PlayerAni.DrawSprGray( iX , iY , GetDir() , _PlayerSpr,ialpha );
			DrawWaegong(  iX , iY );
	}
	}
	void	AddSpecialKi( int iadd )
	{
		m_iSpecialKi += iadd;
		// Ki is capped at 149, which is the full-gauge value tested elsewhere. There is no lower
		// bound, so a negative iadd can push ki below zero.
		if( m_iSpecialKi > 149 )m_iSpecialKi = 149;
	}
	float	m_fY2;
	int		m_iBADAKY;		//기본높이
	boolean	m_bLife;
	char	m_cFlashKi;	

	int		m_iAniNumber;
	int		m_iLifeTime;
	int		m_cFlashTime;
	
	
	int		m_iIndex;
	int		m_cCharacterType;
	boolean	m_bSkyFlag;
	boolean	m_bRollFlag;
	boolean	m_bMoveFlag;
	boolean	m_bJumpFlag;

	boolean	m_bDamageFlag;
	boolean	m_bGuardFlag;
	boolean	m_bAttackFlag;
	boolean	m_bBackDashFlag;
	boolean	m_bChangeFlag;
	boolean	m_bLevelZoomFlag = true;
	float	m_fLevelAngle = 0;
	float	m_fLevelZoom = 0;
	int		m_iChatTime;
	int		m_iLevel;
	boolean	m_bHitTimeFlag;
	float	m_fHP;
	
	
}
