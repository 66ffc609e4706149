package com.dortavia.cfr;

public class User {
	int MAX_DAMAGE = 28;
	

	boolean m_bMujukFlag =false;
	

	float m_fHP;
	

	int m_iDamageCount = 0;
	

	int m_iMyDamageCount = 0;
	
	AniMgr[] _PlayerJangAni = new AniMgr[2];
	

	int m_cDir;
	
	boolean m_bJangLife[] = new boolean[2];
	
	float m_fJangX[] = {0,0};
	
	float m_fJangY[] = {0,0};
	

	int m_cDamageType;
	

	float m_fMyForce;

	boolean m_bGuardFlag;
	
	boolean m_bDashFlag;
	
	boolean m_bBackDashFlag;
	
	boolean m_bSkyFlag;
	
	boolean m_bJumpFlag;
	

	float m_fX = 120;
	float m_fY = 220;
	

	int m_iAniNumber = 0;
	
	boolean m_bEndCrash = false;
	
	
	/**
	 * Applies chip damage to the player. The base is the enemy's power minus this player's force,
	 * floored at 2; any positive fPower replaces that result. For example, power 10 and force 9
	 * give 1, which becomes 2.
	 */
	void CheckPlayerHP2(float fPower)
	{
		
		{float f_Power = GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPower - m_fMyForce;
		if(f_Power <= 2)
			f_Power = 2;
		if(fPower > 0)
			f_Power = fPower;

		GameMain.GetInstance().SubPlayerHP(f_Power);}
	}


	void CheckUserCrash2()
	{
		{int AX1=0,AX2=0,AY1=0,AY2=0, iAni,iNowMotion,Attack;

		// Checks are skipped while already in a damage type of 7 or above, during animation 25,
		// while the enemy is itself taking damage, or while the invulnerability flag is set.
		if(m_cDamageType < 7)
			if(m_iAniNumber!=25)
				if(!GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bDamageFlag)
					if(!m_bMujukFlag)
					{				
						iAni =  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber;
						iNowMotion =  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerAni.GetNow_Motion();

						if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1 )
						{
							AX1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1(iAni,iNowMotion);
							AX2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2(iAni,iNowMotion);
							AY1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1(iAni,iNowMotion);
							AY2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2(iAni,iNowMotion);
						}
						else
						{
							// Facing the other way mirrors the box around the enemy's x: the far
							// edge (AX2) is subtracted to get the left side, so AX1 stays below
							// AX2 for HITCHECK.
							AX1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2(iAni,iNowMotion);
							AX2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1(iAni,iNowMotion);
							AY1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1(iAni,iNowMotion);
							AY2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2(iAni,iNowMotion);
						}	
						Attack= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetATT(iAni,iNowMotion);

						// Player hurtbox is 84 wide and 100 tall, with m_fY as the feet: x from
						// m_fX-42 to m_fX+42, y from m_fY-100 to m_fY. A hit only counts when the
						// enemy frame carries a positive attack value.
						if(Define.GetInstance().HITCHECK(AX1,AY1,AX2,AY2,m_fX - 42 ,m_fY - 100,m_fX + 42 ,m_fY)&&Attack>0)
						{		
		  					// The frame's attack value is cleared before any damage is applied, so
		  					// the same frame cannot register a second hit on later calls.
		  					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.SetATTClear(iAni,iNowMotion);

							// A guard counts only when the player faces opposite the enemy,
							// meaning toward it. Guarding with the back turned takes the full hit.
							if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
							{
							// Only enemy animations 20, 21, 22 and 24 cost HP through a guard, at
							// a fixed 1 point.
							if(iAni == 20 || iAni == 21 || iAni== 22 || iAni == 24)
								CheckPlayerHP2((float)1);
							PlayWave("defense");
							// The guard spark appears at a random point inside the hurtbox: x from
							// m_fX-32 up to 60 further, y from m_fY-100 up to 100 further.
							int ix = (int)GameValue.GetInstance().GetRandom(60) + (int)m_fX -32;
							int iy = (int)GameValue.GetInstance().GetRandom(100) + (int)m_fY -100;
							EffectManager.GetInstance().AddEffect(3, ix,iy,0,false,0);
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
							SetHitTime(150);
							AddSpecialKi(2);

							SendGuard((char)1, 0);
							// A successful guard resets both combo counters and clears skill state
							// on slots 0 to 2 of both sides, so the next hit starts a fresh combo.
							m_iDamageCount = 0;
							m_iMyDamageCount = 0;

							for(int ig = 0; ig < 3 ; ig++)
							{
								GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
								GameMain.GetInstance().m_pUser[ig].ClearSkill();
							}

							// If guard chip damage brought HP to zero or below, a knockdown is
							// still played through SetDamage2.
							if(m_fHP <= 0)
							{
								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
								{
									SetDamage2(1,2,0,true,0);
								}
								else
									{
									SetDamage2(1,1,0,true,0);
								}
							}
							}
							else
							{

							switch(Attack)
							{  								
							case 2:	
							// Once a combo exceeds MAX_DAMAGE (28) and m_bEndCrash is unset, no
							// more HP is taken. The player is only knocked back if m_cDamageType
							// is still below 1. The return also skips the 200 hit time set after
							// the switch.
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2 ,0,true,0);
								}
								else
								{
									SetDamage(1,1 ,0,true,0);
								}
								return;
							}
  							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if(  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
								{
									SetDamage(1,2,0,true,0);
								}
								else
									{
									SetDamage(1,1,0,true,0);
								}
							}
							break;
  							case 3:
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash )
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									{
									SetDamage(1,2,0,true,0);

								}else
								{
									SetDamage(1,1,0,true,0);

								}
								return;
							}
							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									// The first SetDamage argument follows the attack value: 2 and
									// 1 go to 1, 3 to 2, 4 to 3, 5 to 4, and 6 and 7 to 5 and 6.
									// The second argument is 2 when the enemy faces 1 and 1
									// otherwise.
									SetDamage(2,2,0,true,0);
								}
								else
								{
									SetDamage(2,1,0,true,0);
								}
							}
							break;
							case 1:	
							// Case 1 takes HP before the MAX_DAMAGE test, unlike the other cases,
							// so a capped combo still loses HP on a light hit.
							CheckPlayerHP(0);
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									{
									SetDamage(1,2,0,true,0);

								}else
								{
									SetDamage(1,1,0,true,0);

								}
								return;
							}
							else if(m_fY < GetBadak() ||	m_iMyDamageCount >= 1 || m_cDamageType >= 2 || m_bDashFlag|| m_bSkyFlag||m_bJumpFlag||m_bBackDashFlag|| m_bJumpFlag|| GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0 || m_iDamageCount>MAX_DAMAGE)
							{ 
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));		
								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									SetDamage(1,2 ,0,true,0); 							
								else
									SetDamage(1,1 ,0,true,0); 
							}
							else{
 								m_iMyDamageCount++;
 
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if(  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									SetDamage(0,2,0,true,0);							
								else
									SetDamage(0,1,0,true,0);	
							}
							break;
							case 4:	
 
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){

									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0); 

								}
								return;
							}
							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1) 
								{
									SetDamage(3,2,0,true,0); 
								}
								else
								{
									SetDamage(3,1,0,true,0); 
								}
							}
							break;
							case 5:	

							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0);
 								}
								return;
							}
							else 
							{
								CheckPlayerHP(0);
 								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(4,2,0,true,0);
								}
								else
									{
									SetDamage(4,1,0,true,0);
								}
							}
							break;
 							case 6:	
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0); 
								}
								return;
							}
							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1 )
									SetDamage(5,2,0,true,0); 
								else
									SetDamage(5,1,0,true,0); 
							}
							break;
							case 7:	
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)

								if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0); 
								}
								return;
							}
							else
							{

								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1) 
									SetDamage(6,2,0,true,0); 
								else
									SetDamage(6,1,0,true,0); 
							}
							break;
							default:
							break;
							}
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
							SetHitTime(200);
							}
						}
 						
						
						// Projectile pass, with one slot per _PlayerJangAni entry (2). Each live
						// enemy projectile is tested against the player and then against this
						// player's own projectile in the same slot.
						for(int ii = 0 ; ii < _PlayerJangAni.length ; ii++)
						{								
							if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] == true)
							{
								AX1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii] - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
								AX2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii] + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
								AY1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii] - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];
								AY2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii] + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];

								if(Define.GetInstance().HITCHECK(AX1,AY1,AX2,AY2,m_fX - 42 ,m_fY - 100,m_fX + 42 ,m_fY))
								{		

									if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
									{
  									CheckPlayerHP((float)1); 
									PlayWave("defense");
									int ix = (int)GameValue.GetInstance().GetRandom(60) + (int)m_fX -32;
									int iy = (int)GameValue.GetInstance().GetRandom(100) + (int)m_fY -100;
									EffectManager.GetInstance().AddEffect(3, ix,iy,0,false,0);

									SendGuard((char)0, 0);
									m_iDamageCount = 0;
									m_iMyDamageCount = 0;

 									for(int ig = 0; ig < 3 ; ig++)
									{
										GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
										GameMain.GetInstance().m_pUser[ig].ClearSkill();
									}

									if(m_fHP <= 0)
									{
										if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
										{
											SetDamage2(1,2,0,true,0);
										}
										else
											{
											SetDamage2(1,1,0,true,0);
										}
									}
									}
  	  								else{							
  									// This uses < where the melee path uses >, so a projectile hit
  									// at exactly MAX_DAMAGE does no damage. The projectile is
  									// still removed below.
  									if(m_iDamageCount < MAX_DAMAGE)
									{
										CheckPlayerHP(0);
										  
										if( m_bJumpFlag || m_iMyDamageCount >= 1 || m_bDashFlag ||m_bSkyFlag ||m_cDamageType >= 2 || m_bBackDashFlag || GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0)
										{ 
											// Knockback direction comes from the projectile's own
											// m_cJangBan, not from the enemy's facing, because a
											// projectile can travel away from where its owner now
											// faces.
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii] == 1)
												SetDamage(1,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
											else
												SetDamage(1,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
										}
										else
										{
											m_iMyDamageCount++;
											
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii] == 1)
												SetDamage(0,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
											else
												SetDamage(0,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
										}

										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
										SetHitTime(200);
									}
									}
									// The enemy projectile is removed on any contact, whether it
									// was guarded or not.
									GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] = false;
									SendJangCrash((char)0, ii, 0);
								}
								// AX1..AY2 still hold this slot's enemy projectile box, so the
								// check is projectile against projectile. Own projectiles use a 60
								// by 112 box centred on their position. A clash destroys both.
								if(m_bJangLife[ii] == true)
								{

									// This runs even if the enemy projectile was already removed
									// above on the same call, because the box values are reused
									// rather than checked again.
									if(Define.GetInstance().HITCHECK(AX1,AY1,AX2,AY2,m_fJangX[ii] - 30 ,m_fJangY[ii] - 56,m_fJangX[ii] + 30 ,m_fJangY[ii] + 56))
									{		
										SoundManager.getInstance().PlaySound("jangcrash");

										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] = false;
										m_bJangLife[ii] = false;
										SendJangCrash((char)1, ii, 0);
									}
								}
							}
						}
					}
		}
	}
}
