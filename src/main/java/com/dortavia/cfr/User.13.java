package com.dortavia.cfr;

public class User {
	float m_fX = 120.0F;
	float m_fY = 220.0F;
	int m_iAniNumber = 0;
	
	boolean m_bMoveFlag;
	boolean m_bAttackFlag;
	boolean m_bDamageFlag;
	short m_sMove;
	
	short m_sMove2;
	int m_cAttackType;
	
	AniMgr	_PlayerAni = new AniMgr();
	AniMgr[] _PlayerJangAni = new AniMgr[2];
	
	col	_PlayerCol = new col();

	boolean[] m_bJangLife = {false,false};
	float[] m_fJangX = {0,0};
	int[] m_iJangGX = new int[2];
	int[] m_iJangGY = new int[2];
	float[] m_fJangY = {0,0};

	float m_fJangPower;
	
	int m_cJangBan[] = new int[2];
	boolean m_bGuardFlag;
	
	int MAX_DAMAGE = 28;
	
	// Checks this fighter's attack box and projectiles against the opponent and applies hits, guards and projectile clashes.
	void CheckUserCrash(int ipnum, int ienum)
	{
		int ipsun = GameMain.GetInstance().m_iPlayerSun;
		int iesun = GameMain.GetInstance().m_iEnemySun;
		
		// A negative index keeps the default player or enemy slot from GameMain, so callers pass
		// -1 to use the current pair.
		if (ipnum > -1)
		{
			ipsun = ipnum;
		}
		if (ienum > -1)
		{
			iesun = ienum;
		}

		// Nothing is checked, neither the melee box nor the projectiles, unless the target's
		// damage type is below 7, its animation is not 25, its m_bMujukFlag is off and this
		// fighter is not itself taking damage.
		if (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 7 &&
		   GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 25  &&
		   !GameMain.GetInstance().m_pUser[ipsun].m_bMujukFlag && !m_bDamageFlag) 
		{
			int AttackX1;
			int AttackX2;
			int AttackY1;
			int AttackY2;

			int iAni = m_iAniNumber;
			int iNowMotion = _PlayerAni.GetNow_Motion();
			// Facing 1 adds the box offsets to m_fX. The other facing mirrors them by subtracting,
			// with AX2 and AX1 swapped so X1 stays the left edge. With m_fX 120, AX1 10 and AX2
			// 50, the box is 130..170 for facing 1 and 70..110 otherwise.
			if (GetDir() == 1) 
			{
				AttackX1 = (int) m_fX + _PlayerCol.GetAX1(iAni, iNowMotion);
				AttackX2 = (int) m_fX + _PlayerCol.GetAX2(iAni, iNowMotion);
				AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni, iNowMotion);
				AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni, iNowMotion);
			}
			else 
			{
				AttackX1 = (int) m_fX - _PlayerCol.GetAX2(iAni,iNowMotion);
				AttackX2 = (int) m_fX - _PlayerCol.GetAX1(iAni,iNowMotion);
				AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
				AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
			}		
			
			// A value of 0 marks a motion frame that does no damage. Clearing it after a hit keeps
			// the same frame from landing again on the next check.
			int Attack = _PlayerCol.GetATT(iAni, iNowMotion);

			// The target's body box is 84 wide and 100 tall, with its bottom at m_fY. With the
			// target at 200,220 it spans x 158..242 and y 120..220.
			if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42.0F,
					GameMain.GetInstance().m_pUser[ipsun].m_fY - 100.0F,  GameMain.GetInstance().m_pUser[ipsun].m_fX + 42.0F, GameMain.GetInstance().m_pUser[ipsun].m_fY) && 
					Attack > 0) 
			{
				_PlayerCol.SetATTClear(iAni, iNowMotion);

				// Once the target's damage count passes MAX_DAMAGE, the hit forces type 1 damage,
				// and only if the target's damage type is 0. The early return also skips guard
				// handling, hit time and the projectile checks for this call.
				if (GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount > MAX_DAMAGE 
						&& !GameMain.GetInstance().m_pUser[ipsun].m_bEndCrash)
				{
					if (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 1) 
					{
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0f, true, iesun); 
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0f, true, iesun);  
						}
					}
					
					return;
				}				
				
				// A guard only takes effect when the target is guarding and the two facings
				// differ. A guarding target that is not facing the attacker takes the full hit.
				if (GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag && 
					GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir) 
				{
					GameMain.GetInstance().m_pUser[ipsun].AddSpecialKi(2);
					
					PlayWave("defense");						
					
					// The spark position is randomized around the target's body, starting 32 left
					// of m_fX and 100 above m_fY.
					int ix = GameValue.GetInstance().GetRandom(60) + 
							(int)(GameMain.GetInstance().m_pUser[ipsun].m_fX) - 32;
					int iy = GameValue.GetInstance().GetRandom(100) + 
							(int)(GameMain.GetInstance().m_pUser[ipsun].m_fY) - 
							100;
					EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
					
					// Both fighters get the same hit time, 150 on a guard and 200 on a hit.
					SetHitTime(150);
					GameMain.GetInstance().m_pUser[ipsun].SetHitTime(150);
				} 
				else
				{
					// Attack values 2 to 7 map to damage type Attack-1. An Attack outside 1..7
					// deals no damage but still sets the 200 hit time.
					switch(Attack)
					{
					case 1:
						// Attack 1 gives damage type 0 only to a grounded target that is not
						// dashing, jumping, airborne, back-dashing or out of HP and whose damage
						// type is below 2. Any other target gets type 1.
						if (!(GameMain.GetInstance().m_pUser[ipsun].m_fY < GetBadak()) && 
								GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 2 && 
								!GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag && 
								!GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag &&
								!GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag && 
								!GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag &&
								!GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag && 
								!(GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)
								)
						{
							// The damage count is updated before SetDamage in every branch, so the
							// MAX_DAMAGE check on the next hit sees it.
							GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
							if (GetDir() == 1) 
							{
								// The direction argument is 2 when this fighter faces 1 and 1
								// otherwise. Projectile hits take it from m_cJangBan instead.
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, 0f, true, iesun);
							}
							else
							{
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, 0f, true, iesun);
							}
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
							if (GetDir() == 1) 
							{
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0f, true, iesun);
							}
							else
							{
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0f, true, iesun);
							}							
						}
						
						break;
					case 2:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0f, true, iesun);
						}							
						break;		
					case 3:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 1, 0f, true, iesun);
						}							
						break;
					case 4:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 1, 0f, true, iesun);
						}							
						break;
					case 5:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 1, 0f, true, iesun);
						}							
						break;
					case 6:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 1, 0f, true, iesun);
						}							
						break;
					case 7:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 1, 0f, true, iesun);
						}							
						break;
					}
					
					SetHitTime(200);
					GameMain.GetInstance().m_pUser[ipsun].SetHitTime(200);
				}
			}
			
			// The loop runs over two projectile slots, and every m_*Jang* array has length 2 to
			// match _PlayerJangAni.
			for (int ii=0 ; ii<_PlayerJangAni.length ; ii++)
			{
				if (m_bJangLife[ii]) 
				{
					// A projectile box is centred on its position, with m_iJangGX and m_iJangGY as
					// half-widths.
					AttackX1 = (int) m_fJangX[ii] - m_iJangGX[ii];
					AttackX2 = (int) m_fJangX[ii] + m_iJangGX[ii];
					AttackY1 = (int) m_fJangY[ii] - m_iJangGY[ii];
					AttackY2 = (int) m_fJangY[ii] + m_iJangGY[ii];

					if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42.0F,
							GameMain.GetInstance().m_pUser[ipsun].m_fY - 100.0F,  GameMain.GetInstance().m_pUser[ipsun].m_fX + 42.0F, GameMain.GetInstance().m_pUser[ipsun].m_fY)) 
					{
						if ( GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag && 
								GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir
								) 
						{
							GameMain.GetInstance().m_pUser[ipsun].AddSpecialKi(2);
							
							PlayWave("defense");
                            
		    				// Projectile hits use a hit time of 50 and set it only on the target,
		    				// not on this fighter.
		    				GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
		    			
		    				int ix = GameValue.GetInstance().GetRandom(60) + 
	                                (int)(GameMain.GetInstance().m_pUser[ipsun].m_fX) - 32;
		    				int iy = GameValue.GetInstance().GetRandom(100) + 
	                                (int)(GameMain.GetInstance().m_pUser[ipsun].m_fY) - 
	                                100;
	                        EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
						} 
						else 
						{

                            // Projectile damage carries m_fJangPower, while melee hits pass 0.
                            GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
	    					
						
							if (	GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag || 
									GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag || 
									GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag ||
									GameMain.GetInstance().m_pUser[ipsun].m_cDamageType >= 2 || 
	    							GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag || 
	    							(GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)
	    							)
	    					{
								if (m_cJangBan[ii] == 1) 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, m_fJangPower, true, iesun);
								} 
								else 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, m_fJangPower, true, iesun);
								}								    						
	    					}
	    					else
	    					{

								if (m_cJangBan[ii] == 1) 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, m_fJangPower, true, iesun);
								} 
								else 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, m_fJangPower, true, iesun);
								}								
	    					}
							
							GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
						}			
						
						// The projectile is spent on contact whether it was guarded or not.
						m_bJangLife[ii] = false;
					}
						
					// Two projectiles that meet cancel each other out
					if (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii] && Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] - 30.0F,
							GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] - 56.0F,  GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] + 30.0F, GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] + 56.0F)) 
					{
					
						// Only the same slot index on each side is compared, against an opponent
						// projectile box of 60 by 112 centred on its position.
						SoundManager.getInstance().PlaySound("jangcrash");
						
						m_bJangLife[ii] = false;
						GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii] = false;					
					}				
				}
			}
		}
	}

	// Switches to the guard stance while the opponent is attacking or has a live projectile.
	void SetGuard()
	{
		// Guarding is never entered while this fighter is attacking.
		if (!m_bAttackFlag)
		{
			// Player type 0 watches the m_pEnemy side, and any other type watches the m_pUser
			// side.
			if (GetPlayerType() == 0) 
			{
				for (int ii=0 ; ii<_PlayerJangAni.length ; ii++)
				{
					// Animations 17 and 18 of the opponent also trigger the guard even without an
					// attack flag.
					if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag || 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] || 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 ||
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18
						)
					{
						ClearFlag();
						m_cAttackType = -1;
						m_bMoveFlag = true;
						m_bGuardFlag = true;
        				SetSaveBan(0);
						// Animation 23 is the guard pose, and it restarts from its first frame
						// each time the guard triggers.
						m_iAniNumber = 23;
						_PlayerAni._end_motion(m_iAniNumber);
						_PlayerAni._Init();
						
						m_sMove = 15;
                        
                        // SendMove fires only when the move code changes, so holding the guard
                        // over many frames or loop passes sends it once.
                        if (m_sMove2 != m_sMove)
                        {
                            m_sMove2 = m_sMove;
						
                            SendMove();
                        }
					}
				}
			} 
			else 
			{
				for (int ii=0 ; ii<_PlayerJangAni.length ; ii++)
				{
					if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag || 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii] || 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 17 ||
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 18
						)
					{
						ClearFlag();
						m_cAttackType = -1;
						m_bMoveFlag = true;
						m_bGuardFlag = true;
        				SetSaveBan(0);
						m_iAniNumber = 23;
						_PlayerAni._end_motion(m_iAniNumber);
						_PlayerAni._Init();
						
						m_sMove = 15;
                        
                        if (m_sMove2 != m_sMove)
                        {
                            m_sMove2 = m_sMove;
						
                            SendMove();
                        }
					}
				}
			}
		}
	}
}
