package com.dortavia.cfr;

public class User {
	int MAX_EFFECT = 10;
	int MAX_DAMAGE = 28;

	float				m_fTempGravity;
	float				m_fTempJumpPower;

	// BOOLEAN TYPE
	boolean				m_bTagFlag;
	boolean				m_bJumpFlag;
	boolean				m_bBackDashFlag;
	boolean				m_bDashFlag;

	boolean				m_bRollFlag;

	boolean				m_bMujukFlag		= false;	// invincible

	boolean				m_bGuardFlag;

	boolean				m_bMoveFlag;

	boolean				m_bSkyFlag;

	int					m_iAIRandom;
	int					m_iAIMove;
	int					m_iBADAKY;

	int					m_iDamageCount		= 0;

	AniMgr				_PlayerAni			= new AniMgr();

	int					m_iSpecialCount		= 0;


	float				m_fX				= 120;
	float				m_fY				= 220;

	float				m_fJump;
	float				m_fGravity;
	float				m_fPlusPower;
	float				m_fMyForce;

	int					m_cDir;
	int					m_cAttackType;
	int					m_cDamageType;

	int					m_iAniNumber		= 0;

	int					m_iLifeTime;

	// Checks whether a melee attack actually hits this character and applies the damage.
	boolean CheckCrash(int ix1,int iy1,int ix2,int iy2,int ibadaky,int iDir,int iAttackType ,int power )
	{
		// Damage is taken only while m_cDamageType is below 7, the hit count is at most MAX_DAMAGE
		// (28) and m_iLifeTime has run out, so a long combo stops landing once the count passes
		// 28.
		if(m_cDamageType<7 && m_iDamageCount <= MAX_DAMAGE && m_iLifeTime <= 0)
		{
			if( GameMain.GetInstance().m_iGameMode==1 && ( m_iSpecialCount>0 || m_iAniNumber==25 ) )
				return false;

			int ikx = 30 ;
			int iky = 100 ;

			// The hurt box is 60 wide, centred on m_fX, and 100 tall above the feet at m_fY. The
			// attack also needs the same depth lane: ibadaky must be strictly within 10 of
			// m_iBADAKY, so 9 either way.
			if( Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,m_fX-ikx,m_fY-iky,m_fX+ikx,m_fY) && 
					ibadaky < m_iBADAKY +10 && ibadaky> m_iBADAKY -10) {

				// subtract the hit from the opposing side's life; a fatal hit knocks down
				if( GetPlayerType() == 1 )
				{
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP -= power;
					
					if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <=0 )
						iAttackType = 2;
				}
				else
				{
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP -= power;
					if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <=0 )
						iAttackType = 2;
				}
			

				// Turn to face the attacker: an attacker facing 2 leaves this character facing 1,
				// and any other value leaves it facing 2.
				m_cDir = 2;
				if (iDir == 2)
					m_cDir = 1;
				
				String szText[] = { "damage1", "damage2", "damage3", "damage3", "damage2", "damage1" };
				// iAttackType must be 1 to 6 here, because it indexes a six-entry table. The sound
				// is chosen before the combo rule below can turn the hit into type 2.
				SoundManager.getInstance().PlaySound(szText[iAttackType - 1]);

				m_iDamageCount++;


				// After more than 5 hits in one combo, every further hit knocks down.
				if( m_iDamageCount > 5 )
					iAttackType = 2;

				if( iAttackType == 1 )
				{
					// A light hit still knocks down while airborne, already reeling, dashing,
					// back-dashing or jumping, and it counts double toward the combo.
					if( m_fY < GetBadak() || m_cDamageType >= 2 || m_bDashFlag || m_bSkyFlag || m_bJumpFlag || m_bBackDashFlag || m_bJumpFlag )
					{
						m_iDamageCount++ ;
						SetDamage( 1,m_cDir,0,false,0 );
					}
					else
					{
						SetDamage( 0,m_cDir,0,false,0 );
					}
				}
				if( iAttackType == 2 )
				{
					// Knockdowns count double, so MAX_DAMAGE is reached faster.
					m_iDamageCount++;
					SetDamage( 1,m_cDir,0,false,0 );
				}

				int ix,iy;

				// One type-1 burst scaled by m_fPlusPower, then MAX_EFFECT sparks, all scattered
				// around the body near its feet.
				ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
				iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
				EffectManager.GetInstance().AddEffect(1,ix,iy,0,false,m_fPlusPower);

				for( int ii = 0 ; ii < MAX_EFFECT ; ii++ )
				{
					ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
					iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
					EffectManager.GetInstance().AddEffect(2,ix,iy,0,false,0);
			   }

			   return true;
			}
		}
		return false;
	}
	void AIProc2(int imove) {
		// A tagged-out character ignores AI commands until the flag is cleared elsewhere.
		if( m_bTagFlag == true )
			return;

		m_iAIRandom = imove;

		// Flags from the previous action are cleared before the new action sets its own.
		ClearFlag();

		switch( m_iAIRandom )
		{
			case 0 :
				m_bMoveFlag = false;
				m_iAIMove = 0;											
				break;
			case 1 :
				m_bMoveFlag = true;
				if( GameMain.GetInstance().m_iGameMode == 1 )
				{
					m_iAIMove = 1;
					m_iAniNumber = 1;
				}
				else
				{
					m_iAIMove = 1;
					if( GetDir() == 2 )
						m_iAniNumber = 1;
					else
						m_iAniNumber = 1;
				}
				break;
			case 2 :
				m_bMoveFlag = true;
				if( GameMain.GetInstance().m_iGameMode == 1 )
				{
					m_iAIMove = 2;
					m_iAniNumber = 1;
				}
				else
				{
					m_iAIMove = 2;
					if( GetDir() == 1 )
						m_iAniNumber = 1;
					else
						m_iAniNumber = 1;
				}
				
				break;
			case 3 :		// dash
				m_cAttackType = -1;
				m_bMoveFlag = true;
				m_bDashFlag = true;

				m_bJumpFlag = false;
				m_fJump = 0.0f;
				m_fGravity =0.0f;

				// The dash keeps m_iAIMove at 4 or 3 by facing; AIMove2 then holds the jump state
				// cleared every frame.
				if( GetDir() == 1 )
				{
					m_iAIMove = 4;
					m_iAniNumber = 4;
				}
				else
				{
					m_iAIMove = 3;
					m_iAniNumber = 4;
				}
				
				break;
			case 8 :		// jump
					m_iAniNumber = 2;
					m_bJumpFlag = true;
					m_bMoveFlag = true;
					// GetJumpPower fills m_fTempJumpPower and m_fTempGravity, and SetJumpPower
					// reads them, so this call must come first. Cases 8, 9 and 10 differ only in
					// the last argument.
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
					m_iAIMove = 5;
					_PlayerAni._Init();
				break;
			case 9 :		// jump
					m_iAniNumber = 2;
					m_bJumpFlag = true;
					m_bMoveFlag = true;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					m_iAIMove = 5;
					_PlayerAni._Init();
				break;
			case 10 :		// jump
					m_iAniNumber = 2;
					m_bJumpFlag = true;
					m_bMoveFlag = true;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					m_iAIMove = 5;
					_PlayerAni._Init();
				break;
			case 14 : 		// back dash
					m_bMoveFlag = true;
					m_bBackDashFlag = true;
					m_iAniNumber = 5;
					SetBackDash();
					_PlayerAni._Init();
					m_iAIMove = 6;
				break;
			case 15 :		// guard
					m_bMoveFlag = true;
					m_bGuardFlag = true;
					m_iAIMove = 7;
					m_iAniNumber = 23;
					_PlayerAni._Init();
					m_iAIMove = 7;
				break;
			case 25 :		// roll
					// A roll costs 14 special points and makes the character invincible. It leaves
					// m_iAIMove unchanged.
					AddSpecialKi(-14) ;
					m_bMujukFlag = true;
					m_bMoveFlag = true;
					m_bRollFlag = true;
					m_iAniNumber = 3;
					SetDashSpeed(8,0.2f);
				break;
			case 17 :
				m_bMoveFlag = true;
				m_iAIMove = 10;
				m_iAniNumber = 1;
				break;
			case 21 :
				m_bMoveFlag = true;
				m_iAIMove = 13;
				m_iAniNumber = 1;
				break;
			case 18 :
				m_bMoveFlag = true;
				m_iAIMove = 11;
				m_iAniNumber = 1;
				break;
			case 22 :
				m_bMoveFlag = true;
				m_iAIMove = 14;
				m_iAniNumber = 1;
				break;
			case 19 :
				m_bMoveFlag = true;
				m_iAIMove = 12;
				m_iAniNumber = 1;
				break;
			case 23 :
				m_bMoveFlag = true;
				m_iAIMove = 15;
				m_iAniNumber = 1;
				break;
			case 24 :
				m_bTagFlag = true;
				break;
		}


		return;
	}

	void			AIMove2()
	{
		if( m_bTagFlag == true )
			return;
		
		switch( m_iAIMove )
		{
			case 0 :			// stop
					m_iAniNumber = 0;
				break;
			case 1 :
					AddX(-GetWalkSpeed());
				break;
			case 2 :
					AddX(GetWalkSpeed());
				break;
			case 3 :
					m_bJumpFlag = false;
					m_fJump = 0.0f;
					m_fGravity =0.0f;
				break;
			case 4 :
					m_bJumpFlag = false;
					m_fJump = 0.0f;
					m_fGravity =0.0f;
				break;
			case 7 :
					// keep guarding while the opponent is attacking
					if( GetPlayerType() == 0  )
					{
						if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag==false &&
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0] == false &&
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1] == false
						  )
						{
							m_bMoveFlag = false; 
							m_bGuardFlag = false;
						}
					}
					else
					{
						if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag==false && 
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[0] == false  &&
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[1] == false	
							)
						{
							m_bMoveFlag = false; 
							m_bGuardFlag = false;
						}
					}
					break;
			// diagonal and vertical walking; the step is undone when it runs into an item
			case 10 :
				m_cDir = 2;
				AddX(-GetWalkSpeed());
				AddY(-GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY-8,(int)m_fX +25,(int)m_fY,m_iBADAKY ))
				{
					AddX(GetWalkSpeed());
					AddY(GetWalkSpeed()/2);
				}
				break;
			case 13 :
				m_cDir = 2;
				AddX(-GetWalkSpeed());
				AddY(GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY,(int)m_fX +25,(int)m_fY+8,m_iBADAKY ))
				{
					AddX(GetWalkSpeed());
					AddY(-GetWalkSpeed()/2);
				}
				break;
			case 12 :
				m_cDir = 1;
				AddX(GetWalkSpeed());
				AddY(-GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY-8,(int)m_fX +25,(int)m_fY,m_iBADAKY ))
				{
					AddX(-GetWalkSpeed());
					AddY(GetWalkSpeed()/2);
				}
				break;
			case 15 :
				m_cDir = 1;
				AddX(GetWalkSpeed());
				AddY(GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY,(int)m_fX +25,(int)m_fY+8,m_iBADAKY ))
				{
					AddX(-GetWalkSpeed());
					AddY(-GetWalkSpeed()/2);
				}
				break;
			case 11 :
					AddY(-GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY-8,(int)m_fX +25,(int)m_fY,m_iBADAKY ))
				{
					AddY(GetWalkSpeed()/2);
				}
				break;
			case 14 :
					AddY(GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY,(int)m_fX +25,(int)m_fY+8,m_iBADAKY ))
				{
					AddY(-GetWalkSpeed()/2);
				}
				break;
		}
		return;
	}
	void CheckEnemyHP(float fPower)
	{
		float f_Power;

		// attacker's power minus own defence, at least 2; a positive fPower overrides it
		f_Power  = (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPower - m_fMyForce);
		if( f_Power <=2 ) 
			f_Power = 2;

		if( fPower>0 )
			f_Power = fPower ;
		GameMain.GetInstance().SubEnemyHP(f_Power);

		SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_szDamage);
	
		int ix,iy;

		// Hit effects use the same scatter as in CheckCrash, with the burst scaled by the
		// attacker's m_fPlusPower.
		ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
	    iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
		EffectManager.GetInstance().AddEffect(1,ix,iy,0,false,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPlusPower);

		for( int ii = 0 ; ii < MAX_EFFECT ; ii++ )
		{
			ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
		    iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
			EffectManager.GetInstance().AddEffect(2,ix,iy,0,false,0);
	   }
		
	}
	// same damage as CheckEnemyHP, without sound or effects
	void CheckEnemyHP2(float fPower)
	{
		float f_Power;

		f_Power  = (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPower - m_fMyForce);
		if( f_Power <=2 ) 
			f_Power = 2;

		if( fPower>0 )
			f_Power = fPower ;
	

		GameMain.GetInstance().SubEnemyHP(f_Power);
	}
}
