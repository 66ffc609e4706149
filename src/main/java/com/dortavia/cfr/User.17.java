package com.dortavia.cfr;

public class User {
	int	m_cDir;
	boolean	m_bGuardFlag;					// 가드 플래그
	int	m_cDamageType;
	int	MAX_EFFECT=10;
	int	MAX_DAMAGE=28;
	boolean	m_bJumpFlag;
	float	m_fMyForce;
	float	m_fX=120.0f,m_fY=220.0f;
	int		m_iAniNumber=0;
	boolean	m_bSkyFlag;
	boolean	m_bDashFlag;
	boolean	m_bBackDashFlag;
	float	m_fHP;
	boolean	m_bMujukFlag=false;
	
	int m_iDamageCount=0;		// 상대가 맞은 횟수
	int	m_iMyDamageCount=0;
	
	AniMgr			_PlayerJangAni[]=new AniMgr[2];
	boolean			m_bJangLife[]=new boolean[2];
	float m_fJangX[]={0.0f,0.0f};
	float m_fJangY[]={0.0f,0.0f};
	boolean	m_bEndCrash=false;

	void CheckEnemyCrash2()
	{
		// 흔들리는 모션일땐 처리하지 않음
		if (m_cDamageType>=7) return;
		if (m_iAniNumber==25) return;
		// 상대가 데미지를 맞을때 처리하지 않음
		if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bDamageFlag==true) return;
		if ( m_bMujukFlag) return;
		
		int AttackX1=0;
		int AttackX2=0;
		int AttackY1=0;
		int AttackY2=0;
		
		int iAni=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber;
		int iNowMotion=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerAni.GetNow_Motion();
		
		// 공격모션일때
		if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() ==1 )
		{
			AttackX1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni,iNowMotion);
			AttackX2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni,iNowMotion);
			AttackY1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni,iNowMotion);
		}
		else
		{
			// When the attacker faces away from direction 1, its box is mirrored about its X. AX2
			// becomes the left edge and AX1 the right, so X1 <= X2 still holds. For example, with
			// fX=100, AX1=10 and AX2=50, facing 1 gives 110..150 and facing the other way gives
			// 50..90.
			AttackX1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni,iNowMotion);
			AttackX2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni,iNowMotion);
			AttackY1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni,iNowMotion);
		}
		int Attack=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetATT(iAni,iNowMotion);
		
		// The hurtbox is 84 wide and 100 tall, with its bottom edge at m_fY. For example, m_fX=120
		// and m_fY=220 give the box 78..162 by 120..220. Both the melee check and the projectile
		// check use it.
		if ( Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, 
			m_fX-42,m_fY-100, m_fX+42,m_fY)==true &&	
			Attack>0)
		{
			// The attacker's hit data for this motion frame is cleared before the guard test, so a
			// guarded hit and a landed hit both use up the same frame.
			GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.SetATTClear(iAni,iNowMotion);
			// 여기서 가드충돌검사해야 함
			if ( m_bGuardFlag==true && m_cDir!=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir)
			{
				PlayWave("defense");
				
				// Only these attack animations deal chip damage through a guard, with a fixed
				// power of 1.0. Every other guarded melee hit deals none.
				if (iAni==20 || iAni==21 || iAni ==22 || iAni ==24)
				{
				CheckEnemyHP2(1.0f);
				}
				// 잘 막은 효과
				int ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
				
				EffectManager.GetInstance().AddEffect(3, ix, iy, 0,false,0.0f);
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150);
				AddSpecialKi(2);
				SetHitTime(150);
				// The first argument is 1 for a guarded melee hit and 0 for a guarded projectile.
				SendGuard((char)1,0);
				
				// A successful guard resets both hit counters, so the next combo starts fresh
				// against MAX_DAMAGE.
				m_iDamageCount=0;
				m_iMyDamageCount=0;
				// 게이지 모두 0으로~~
				for (int ig=0;ig<3;ig++)
				{
				GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
				GameMain.GetInstance().m_pUser[ig].ClearSkill();
				}

				// Chip damage may have dropped HP to zero, so the knockdown is applied here even
				// though the hit was blocked.
				if ( m_fHP<=0.0f )
				{
					// 상대가 죽었다.~~~~~~~~~~~
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage2(1,2,0.0f,true,0);
					}
					else
					{
						SetDamage2(1,1,0.0f,true,0);
					}
				}
			}
			else	// 가드 처리가 아닐때
			{
				switch(Attack)
				{
				case	1:	// 사권공격일때
					// Unlike cases 2 to 7, case 1 applies HP damage before the combo-limit test. A
					// hit past the limit still costs HP in this case.
					CheckEnemyHP(0.0f);
					// Once the hit count passes MAX_DAMAGE (28), the combo ends. The defender is
					// knocked down only if not already in a damage reaction, so an ongoing
					// reaction is never restarted. The return also skips the SetHitTime(200) calls
					// below.
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					// The type-0 reaction is given only on the first hit of a sequence, while
					// standing on the floor and not dashing, jumping, in the air or back-dashing,
					// and only while the enemy is still alive. Every other hit uses type 1.
					if ( m_fY>=GetBadak() && m_iMyDamageCount<1  && m_cDamageType<2 && m_bDashFlag==false && m_bSkyFlag==false && m_bJumpFlag==false && m_bBackDashFlag==false && m_bJumpFlag==false &&
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP>0.0f && m_iDamageCount<=MAX_DAMAGE)
					{
						// The increment happens before SetDamage, so a second hit in the same
						// sequence falls through to the else branch.
						m_iMyDamageCount++;
						CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
						if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
						{
							SetDamage(0,2,0.0f,true,0);
						}
						else
						{
							SetDamage(0,1,0.0f,true,0);
						}
					}
					else
					{
						CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
						// 데미지 처리
						if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
						{
							SetDamage(1,2,0.0f,true,0);
						}
						else
						{
							SetDamage(1,1,0.0f,true,0);
						}
					}
					break;

					// 오른손 각권 공격
				case	2:		
					if ( m_iDamageCount>MAX_DAMAGE&& m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(1,2,0,true,0);
					}
					else
					{
						SetDamage(1,1,0,true,0);
					}
					break;
					
					// 왼손 각권 공격
				case	3:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						// The first argument to SetDamage tracks the attack kind. Cases 3 to 7
						// pass 2 to 6, while cases 1 and 2 pass 0 or 1.
						SetDamage(2,2,0,true,0);
					}
					else
					{
						SetDamage(2,1,0,true,0);
					}
					break;
					
					// 양손 각권 공격
				case	4:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(3,2,0,true,0);
					}
					else
					{
						SetDamage(3,1,0,true,0);
					}
					break;
					
					// 사권 강제 이벤트~~~
				case 5:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(4,2,0,true,0);
					}
					else
					{
						SetDamage(4,1,0,true,0);
					}
					break;
					
					// 팔구 강제 이벤트~~~
				case 6:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(5,2,0,true,0);
					}
					else
					{
						SetDamage(5,1,0,true,0);
					}
					break;
					
					// 패티일때
				case 7:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(6,2,0,true,0);
					}
					else
					{
						SetDamage(6,1,0,true,0);
					}
					break;
				default:
					break;
				}
				// Both fighters receive the same hit time of 200, longer than the 150 used after a
				// guard.
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
				SetHitTime(200);
			}
		}
				
		// 미사일과 충돌검사		
		for (int ii=0;ii<_PlayerJangAni.length;ii++)
		{
			if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii])
			{
				// The projectile box is centered on its position, with half-extents m_iJangGX and
				// m_iJangGY.
				AttackX1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii]-GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
				AttackX2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii]+GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
				AttackY1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii]-GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
				AttackY2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii]+GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
				
				if ( Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, 
					m_fX-42,m_fY-100, m_fX+42,m_fY)==true)
				{
					if ( m_bGuardFlag &&  m_cDir!=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir)
					{
						// 가드치기에 성공하면 내 장풍을 스톱~~
						PlayWave("defense");
						// A guarded projectile always deals chip damage of 1.0, whatever animation
						// fired it.
						CheckEnemyHP(1.0f);

						// 잘 막은 효과
						int ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
						int iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
					
						EffectManager.GetInstance().AddEffect(3, ix, iy, 0,false,0.0f);

						SendGuard((char)0,0);
						
						m_iDamageCount=0;
						m_iMyDamageCount=0;	
						// 게이지 모두 0으로~~
						for (int ig=0;ig<3;ig++)
						{
							GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
							GameMain.GetInstance().m_pUser[ig].ClearSkill();
						}

						if ( m_fHP<=0.0f )
						{
							// 상대가 죽었다.~~~~~~~~~~~
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage2(1,2,0.0f,true,0);
							}
							else
							{
								SetDamage2(1,1,0.0f,true,0);
							}
						}
					}
					else
					{
						// Projectiles use a strict limit here, while melee uses <=. A projectile
						// landing when the count equals MAX_DAMAGE does no damage and sets no hit
						// time, but it is still removed below.
						if ( m_iDamageCount<MAX_DAMAGE)
						{
						CheckEnemyHP(0.0f);
						// 데미지 처리
						
						if ( m_bJumpFlag==false && m_iMyDamageCount<1 && m_bDashFlag==false &&
							m_bSkyFlag==false && m_cDamageType<2 && m_bBackDashFlag ==false &&
							 GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP>0.0f)
						{
							m_iMyDamageCount++;
							// The knockback side comes from the projectile's own m_cJangBan, not
							// from the attacker's current facing. This keeps it correct after the
							// attacker turns around.
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii]==1)
							{
								SetDamage(0,2,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
							else
							{
								SetDamage(0,1,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
						}
						else
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii]==1)
							{
								SetDamage(1,2,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
							else
							{
								SetDamage(1,1,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
						}
						
		
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
						SetHitTime(200);
						}
					}
					
					// 자기가 맞아도 사라지고 상대가 맞아도 사라지자.~~~
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii]=false;
					SendJangCrash((char)0,ii,0);
				}
				
				// 상대방 장판과의 충돌
				if ( m_bJangLife[ii])
				{
					if ( Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, 
						m_fJangX[ii]-30,m_fJangY[ii]-56, m_fJangX[ii]+30,m_fJangY[ii]+56)==true)
					{
						// 장판을 내가 소멸시킨다.
						// 상대것이 없어진다.
						SoundManager.getInstance().PlaySound("jangcrash");
						
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii]=false;
						m_bJangLife[ii]=false;
						SendJangCrash((char)1,ii,0);
					}
				}
			}
		}
	}

	/**
	 * Power is the enemy's m_fPower minus this fighter's m_fMyForce, with a floor of 2.0. A
	 * positive fPower replaces that value completely. For example, 5 - 4 = 1 is raised to 2, while
	 * an fPower of 1.0 gives 1.0, below the floor.
	 */
	void CheckPlayerHP(float fPower)
	{
		// 데미지 적용
		
		// 이름을 읽어서 해당 이름의 소리를 출력				

		float	f_Power=GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPower-m_fMyForce;
		
		// 힘 때문에 대미지가 0 나가는 것은 알아서는 안된다.~~~ 그래서 최저 2는 나가게끔...
		if ( f_Power<=2.0f)
		{
			f_Power=2.0f;
		}
		
		
		// Passing 0.0 selects the computed power. Any positive value overrides it, including
		// values below the floor.
		if (fPower>0.0f) 
		{
			f_Power=fPower;
		}
		GameMain.GetInstance().SubPlayerHP(f_Power);
		SoundManager.getInstance().PlaySound( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_szDamage);
		// 발생한 공격의 파워에 비례한다
		int ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
		int iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
		
		// The main effect is scaled by the enemy's m_fPlusPower. The MAX_EFFECT (10) small effects
		// that follow always receive 0.0.
		EffectManager.GetInstance().AddEffect(1, ix, iy, 0,false,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPlusPower);
		
		for (int ii=0;ii<MAX_EFFECT;ii++)
		{
			ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
			iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
			
			EffectManager.GetInstance().AddEffect(2, ix, iy, 0,false,0.0f);
		}
	}
}
