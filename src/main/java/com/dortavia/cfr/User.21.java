package com.dortavia.cfr;

public class User{

	AniMgr		_PlayerAni 			= new AniMgr();
	AniMgr[]	_PlayerJangAni 		= new AniMgr[2];

	/******************************************************
	장 공격 관련
	******************************************************/
	col[]		_Col 				= new col[3];
	boolean[]	m_bJangLife			= new boolean[2];
	float[]		m_fJangX 			= {0,0};
	int			MAX_DAMAGE 			= 28;
	boolean		m_bDamageFlag;

	int []		m_iJangGX 			= new int[2];
	int [] 		m_iJangGY			= new int[2];	
	float[]		m_fJangY 			= {0,0};
	int []		m_cJangBan 			= new int[2];
	float		m_fJangPower;
	float 		m_fX=120.0F;
	float 		m_fY=220.0F;	
	int			m_iAniNumber		= 0;
	int			m_cDamageType;

	/**
	 * Resolves one player-vs-enemy clash: first the player's current motion frame, then each live
	 * projectile. A negative ipnum or ienum falls back to the current player or enemy index held
	 * by GameMain.
	 */
	void CheckEnemyCrashGroup(int ipnum, int ienum){
		// 몬스터 공격
		int				ipsun;		
		int				isun;
		int				iAni,iNowMotion;
		ipsun			= GameMain.GetInstance().m_iPlayerSun;
		isun			= GameMain.GetInstance().m_iEnemySun;
		if(ipnum>-1)
			ipsun		= ipnum;
		if(ienum>-1)
			isun		= ienum;
		// The enemy is only hittable when its damage type is below 7, it has no life time left, it
		// has taken at most MAX_DAMAGE/3 hits (28/3 = 9 in integer math), it has no special count,
		// and it is not in animation 24 or 25.
		if(GameMain.GetInstance().m_pEnemy[isun].m_cDamageType<7 && GameMain.GetInstance().m_pEnemy[isun].m_iLifeTime<=0&&GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount<=MAX_DAMAGE/3
			&& GameMain.GetInstance().m_pEnemy[isun].m_iSpecialCount <= 0 && GameMain.GetInstance().m_pEnemy[isun].m_iAniNumber!=25  && GameMain.GetInstance().m_pEnemy[isun].m_iAniNumber!=24 ){
			// While m_bDamageFlag is set, neither the body attack nor the projectiles are checked.
			if(!m_bDamageFlag){
				int 	AttackX1, AttackX2;
				int		AttackY1, AttackY2;
				iAni = m_iAniNumber; 
				iNowMotion = _PlayerAni.GetNow_Motion();
				// Facing direction 1 adds the frame offsets to the position. Otherwise the box is
				// mirrored: X1 and X2 are swapped and subtracted, so that AttackX1 stays below
				// AttackX2.
				if(GetDir()==1){
					AttackX1 = (int)m_fX + _Col[isun].GetAX1(iAni,iNowMotion); 
					AttackX2 = (int)m_fX + _Col[isun].GetAX2(iAni,iNowMotion);
					AttackY1 = (int)m_fY + _Col[isun].GetAY1(iAni,iNowMotion); 
					AttackY2 = (int)m_fY + _Col[isun].GetAY2(iAni,iNowMotion);
				}
				else{
					AttackX1 = (int)m_fX - _Col[isun].GetAX2(iAni,iNowMotion); 
					AttackX2 = (int)m_fX - _Col[isun].GetAX1(iAni,iNowMotion);
					AttackY1 = (int)m_fY + _Col[isun].GetAY1(iAni,iNowMotion); 
					AttackY2 = (int)m_fY + _Col[isun].GetAY2(iAni,iNowMotion);
				}
				int	Attack = _Col[isun].GetATT(iAni,iNowMotion);
				// The enemy hurt box is 84 wide (m_fX-42 to m_fX+42) and 100 tall, ending at its
				// feet m_fY.
				if(Define.GetInstance().HITCHECK(
					AttackX1, AttackY1, AttackX2, AttackY2, 
					GameMain.GetInstance().m_pEnemy[isun].m_fX-42, GameMain.GetInstance().m_pEnemy[isun].m_fY-100,
					GameMain.GetInstance().m_pEnemy[isun].m_fX+42, GameMain.GetInstance().m_pEnemy[isun].m_fY)){
					if(Attack > 0){
						// The frame's attack value is cleared once it connects, so the same motion
						// frame cannot hit again on later ticks.
						_Col[isun].SetATTClear(iAni,iNowMotion);
						// Check Monster Defense
						if(GameMain.GetInstance().m_pEnemy[isun].m_bGuardFlag&&GameMain.GetInstance().m_pUser[ipsun].m_cDir!=GameMain.GetInstance().m_pEnemy[isun].m_cDir){
							PlayWave("defense");
							// The spark lands at a random point inside the hurt box: x from
							// m_fX-32 to m_fX+27, y from m_fY-100 to m_fY-1.
							int		ix = GameValue.GetInstance().GetRandom(60)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fX-32,iy = GameValue.GetInstance().GetRandom(100)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fY-100;
							EffectManager.GetInstance().AddEffect(3,ix , iy,0,false,0);

							SetHitTime(150);
							GameMain.GetInstance().m_pEnemy[isun].SetHitTime(150);
						}
						// Don't Defense => Damage Rule and Action
						else{
							CheckCoin((int)GameMain.GetInstance().m_pEnemy[isun].m_fX,(int)GameMain.GetInstance().m_pEnemy[isun].m_fY);
							switch(Attack){
							case 1:
							{
								GameMain.GetInstance().AddCombo();
								// An airborne, dashing, jumping or already dead enemy, or a damage
								// type above 1, turns a light hit into the stronger type 1 damage
								// and adds to the damage count.
								if( (GameMain.GetInstance().m_pEnemy[isun].m_fY < GetBadak()) || m_cDamageType>1
									|| GameMain.GetInstance().m_pEnemy[isun].m_bSkyFlag || GameMain.GetInstance().m_pEnemy[isun].m_bDashFlag
									|| GameMain.GetInstance().m_pEnemy[isun].m_bBackDashFlag || GameMain.GetInstance().m_pEnemy[isun].m_bJumpFlag
									|| GameMain.GetInstance().m_pEnemy[isun].m_fHP<=0.0f){
										GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
										if(GetDir() == 1)
											GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,2,0,true,ipsun);
										else	
											GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,1,0,true,ipsun);
								}
								else{
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,1,0,true,ipsun);
								}
							}break;
							case 2:
							{
								// From attack 2 upward only player 0 builds the combo, while
								// attack 1 always adds to it.
								if(ipsun==0)GameMain.GetInstance().AddCombo();
								GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
								if(GetDir() == 1)
									GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,2,0,true,ipsun);
								else	
									GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,1,0,true,ipsun);
							}break;
							case 3:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(2,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(2,1,0,true,ipsun);
								}break;
							case 4:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(3,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(3,1,0,true,ipsun);
								}break;
							case 5:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(4,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(4,1,0,true,ipsun);
								}break;
							case 6:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(5,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(5,1,0,true,ipsun);
								}break;
							case 7:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(6,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(6,1,0,true,ipsun);
								}break;
							}
							SetHitTime(200);
							GameMain.GetInstance().m_pEnemy[isun].SetHitTime(200);
						}
					}
				}
				// Projectiles are checked even if the body attack missed. Their box is centred on
				// m_fJangX/Y with half-sizes m_iJangGX/GY.
				for(int ii=0;ii<_PlayerJangAni.length;ii++){
					if(m_bJangLife[ii]){
						AttackX1 = (int)m_fJangX[ii]-m_iJangGX[ii]; 
						AttackX2 = (int)m_fJangX[ii]+m_iJangGX[ii]; 
						AttackY1 = (int)m_fJangY[ii]-m_iJangGY[ii]; 
						AttackY2 = (int)m_fJangY[ii]+m_iJangGY[ii];
						if(Define.GetInstance().HITCHECK(	
							AttackX1, AttackY1, AttackX2, AttackY2, 
							GameMain.GetInstance().m_pEnemy[isun].m_fX-42, GameMain.GetInstance().m_pEnemy[isun].m_fY-100,
							GameMain.GetInstance().m_pEnemy[isun].m_fX+42, GameMain.GetInstance().m_pEnemy[isun].m_fY)){
							if(GameMain.GetInstance().m_pEnemy[isun].m_bGuardFlag&&GameMain.GetInstance().m_pUser[ipsun].m_cDir!=GameMain.GetInstance().m_pEnemy[isun].m_cDir){
								PlayWave("defense");
								GameMain.GetInstance().m_pEnemy[isun].SetHitTime(50);
								int ix = GameValue.GetInstance().GetRandom(60)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fX-32;
								int iy = GameValue.GetInstance().GetRandom(100)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fY-100;
								EffectManager.GetInstance().AddEffect(3,ix,iy,0,false,0);
							}
							else{
								if(ipsun==0)	GameMain.GetInstance().AddCombo();
								// On a grounded, standing, living enemy the projectile does light
								// damage; otherwise it adds to the damage count. m_cJangBan
								// selects the knockback direction rather than the player's facing.
								if(!GameMain.GetInstance().m_pEnemy[isun].m_bJumpFlag&&!GameMain.GetInstance().m_pEnemy[isun].m_bDashFlag && !GameMain.GetInstance().m_pEnemy[isun].m_bSkyFlag
									&&GameMain.GetInstance().m_pEnemy[isun].m_cDamageType<2&&!GameMain.GetInstance().m_pEnemy[isun].m_bBackDashFlag&&GameMain.GetInstance().m_pEnemy[isun].m_fHP>0){
									if(m_cJangBan[ii]==1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,2,m_fJangPower,true,ipsun);
									else 
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,1,m_fJangPower,true,ipsun);
								}
								else{
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(m_cJangBan[ii]==1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,2,m_fJangPower,true,ipsun);
									else 
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,1,m_fJangPower,true,ipsun);
								}
								GameMain.GetInstance().m_pEnemy[isun].SetHitTime(50);
							}						
							// A projectile that touches the hurt box is spent whether or not it
							// was guarded.
							m_bJangLife[ii] = false;
						}
						// This check reuses the box computed above even when the projectile was
						// just spent, so an enemy projectile with the same index can still cancel
						// against it. The enemy's projectile box is 60 by 112.
						if(GameMain.GetInstance().m_pEnemy[isun].m_bJangLife[ii]){
							if(Define.GetInstance().HITCHECK(AttackX1,AttackY1,AttackX2,AttackY2,GameMain.GetInstance().m_pEnemy[isun].m_fJangX[ii]-30,GameMain.GetInstance().m_pEnemy[isun].m_fJangY[ii]-56,GameMain.GetInstance().m_pEnemy[isun].m_fJangX[ii]+30,GameMain.GetInstance().m_pEnemy[isun].m_fJangY[ii]+56)){
								SoundManager.getInstance().PlaySound("jangcrash");
								m_bJangLife[ii]=false;
								GameMain.GetInstance().m_pEnemy[isun].m_bJangLife[ii]=false;
							}
						}
					}
				}
			}
		}
	}
}
