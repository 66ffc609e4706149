package com.dortavia.cfr;

// This part of the User class covers the player's damage and crash handling:
// checking enemy attacks and jang hits against the player, then applying guard,
// damage and hit-time effects. Members used here but declared in other parts:
//   int GetBadak()
//   int GetDir()
//   void SetHitTime(long dTime)
//   void SendGuard(char guardtype, int iOtherIndex)
//   void SendJangCrash(char ctype, int ijangsun, int iotherindex)
//   void SetDamage(int cDamageType, int cDir, float fPower, boolean bSend, int isun)
//   void PlayWave(String str)
public class User {
	int MAX_DAMAGE = 28;
	int m_iBADAKY;
	int m_iDamageCount = 0;
	boolean m_bJumpFlag;
	boolean m_bGuardFlag;
	boolean m_bBackDashFlag;
	boolean m_bDashFlag;
	boolean m_bSkyFlag;
	int m_cDir;
	int m_cDamageType;
	
	AniMgr[] _PlayerJangAni = new AniMgr[2];
	boolean[] m_bJangLife = new boolean[2];
	float[] m_fJangX = {0.0F, 0.0F};
	float[] m_fJangY = {0.0F, 0.0F};
	boolean m_bEndCrash = false;
	float m_fX = 120.0F;
	float m_fY = 220.0F;

	void CheckUserCrash3()
	{
		
		int ix1,ix2,iy1,iy2;
		
		// All checks, jang checks included, run only while the player's damage type is below 7 and
		// the current enemy is not in its own damage state.
		if(m_cDamageType<7 && !GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bDamageFlag)
		{		
			int iAni 		= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber;
			int iNowMotion	= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerAni.GetNow_Motion();
			
			// When the enemy faces the other way, the attack box is mirrored around its x, with
			// AX2 and AX1 swapped so that ix1 stays the left edge.
			if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
			{
				ix1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1( iAni, iNowMotion );
				ix2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2( iAni, iNowMotion );
				iy1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1( iAni, iNowMotion);
				iy2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2( iAni, iNowMotion);
				
			}
			else
			{
				ix1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2(iAni,  iNowMotion);
				ix2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1( iAni, iNowMotion);
				iy1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1(iAni,  iNowMotion);
				iy2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2( iAni, iNowMotion);			
			}
			int Attack		= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetATT( iAni, iNowMotion);
			
			// The player's body box is 84 wide (m_fX±42) and 100 tall, from m_fY-100 up to m_fY.
			if(Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,m_fX-42,m_fY-100,m_fX+42,m_fY))
			{
				if(Attack>0)
				{
				// Lane test: a hit counts only when the two BADAKY values differ by less than 20;
				// a gap of exactly 20 misses.
				if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY<m_iBADAKY+20 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY> m_iBADAKY-20)
				{
					
				// The attack is cleared before the guard or damage branch, so both guarded and
				// landed hits use it up.
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.SetATTClear( iAni, iNowMotion);
				
				// A guard holds only when the two facings differ; from behind, the hit lands even
				// while guarding.
				if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
				{
					PlayWave("defense");
					int ix;
					int iy;
					ix = GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					iy = GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(3,ix,iy,0,false,0);
					
					// A guarded hit freezes both sides for 150, shorter than the 200 of a landed
					// hit.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
					SetHitTime(150);
					SendGuard((char)1,0);
				}
				else
				{
				switch(Attack)
				{
				case 1:
					// Once more than 28 counted hits have landed, a light hit knocks the player
					// down, but only if not already in a damage state. The early return also skips
					// the jang loop for this frame.
					if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
					{
						if(m_cDamageType<1)
						{
							if(GetDir()==1)
								SetDamage(1,2,0,true,0);
							else
								SetDamage(1,1,0,true,0);
						}
						// Too much damage taken: leave without hit time or jang checks
						return;
					}
					else if(m_fY<GetBadak() || m_cDamageType>=2 || m_bDashFlag || m_bSkyFlag || m_bJumpFlag || m_bBackDashFlag || m_bJumpFlag || GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP<=0 )
					{
						++m_iDamageCount;
						// Damage direction is taken from the enemy's facing: enemy direction 1
						// gives 2, any other gives 1.
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(1,2,0,true,0);
						else
							SetDamage(1,1,0,true,0);
					}
					else
					{
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(0,2,0,true,0);
						else
							SetDamage(0,1,0,true,0);
					}
					break;
				// Attack values 2 to 7 map to damage types 1 to 6, and each one is counted. Values
				// above 7 match no case but still set the hit time below.
				case 2:
						++m_iDamageCount;
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(1,2,0,true,0);
						else
							SetDamage(1,1,0,true,0);
					break;
				case 3:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(2,2,0,true,0);
					else 
							SetDamage(2,1,0,true,0);
					break;
				case 4:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(3,2,0,true,0);
					else
							SetDamage(3,1,0,true,0);
					break;
				case 5:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(4,2,0,true,0);
					else 
							SetDamage(4,1,0,true,0);
					
					break;
				case 6:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(5,2,0,true,0);
					else
							SetDamage(5,1,0,true,0);
					
					break;
					
				case 7:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
						SetDamage(6,2,0,true,0);
					else 
						SetDamage(6,1,0,true,0);
					break;
				}
				// Both fighters get the same hit time, so neither acts until it runs out.
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
				SetHitTime(200);
			}
				
				}
				}
			}
							
			// The loop bound comes from the player's own array. It indexes the enemy's jang arrays
			// with the same ii, so all of them must have at least 2 entries.
			for(int ii=0;ii<_PlayerJangAni.length;ii++)
			{
				if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii])
				{
					// The enemy jang box is centred on its position, with half sizes m_iJangGX and
					// m_iJangGY.
					ix1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii]-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
					ix2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii]+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
					iy1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii]-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];
					iy2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii]+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];
					if(Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2,m_fX-42,m_fY-100,m_fX+42,m_fY) )
					{
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY<m_iBADAKY+20 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY> m_iBADAKY-20)
						{
							if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
							{
								PlayWave("defense");
								int ix;
								int iy;
								ix = GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
								iy = GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
								EffectManager.GetInstance().AddEffect(3,ix,iy,0,false,0);
								// Guarding a jang sets no hit time, unlike guarding a body attack.
								SendGuard((char)0,0);
							}
							else
							{
								
								// Only a grounded, upright, living player takes a jang as a light
								// hit. Any other state gives a counted type 1 hit. Both use the
								// enemy's m_fJangPower.
								if(!m_bJumpFlag && !m_bDashFlag && !m_bSkyFlag && m_cDamageType<2 && !m_bBackDashFlag && !(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP<=0))
								{
									//=============================== 적의 잔상이 맞으면 ==================================
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii]==1)
										SetDamage(0,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
									else
										SetDamage(0,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
								}
								else
								{
									++m_iDamageCount;
									
									//============================== 적의 잔상공격에 내려가면 ==============================
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii]==1)
										SetDamage(1,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
									else
										SetDamage(1,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
								}
								
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
								SetHitTime(200);
								
							}
							
							// The enemy jang is removed after any contact in the lane, whether
							// guarded or not.
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii]=false;
							SendJangCrash((char)0,ii,0);
						}
						
					}
					// This reuses ix1..iy2 from the enemy jang box. It runs even when that jang
					// was removed just above, so one enemy jang can hit the player and cancel the
					// player's jang in the same pass.
					if(m_bJangLife[ii])
					{
						// The player's jang box is 60 by 112, centred on its position.
						if(Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2,m_fJangX[ii]-30,m_fJangY[ii]-56,m_fJangX[ii]+30,m_fJangY[ii]+56) )
						{
							if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY<m_iBADAKY+20 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY> m_iBADAKY-20)
							{
								// Two jangs that meet in the same lane destroy each other.
								SoundManager.getInstance().PlaySound("jangcrash");
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii]=false;
								m_bJangLife[ii]=false;
								SendJangCrash((char)1,ii,0);
							}
						}							
					}
				}
			}
			}
	}

}
