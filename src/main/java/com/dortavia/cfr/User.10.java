package com.dortavia.cfr;

public class User 
{
	float		 m_fX=120.0f;		// X좌표
	float		 m_fY=220.0f;		// Y좌표
	
	float		 m_fHP;				// 체력
	float		 m_fJump;			// 점프력
	float		 m_fGravity;		// 중력	
	float		 m_fDashSpeed;		// 대쉬 속도
	
	int			m_iAniNumber=0;		// 애니 번호
	
	boolean		m_bJumpFlag;		// 점프 플래그
	boolean		m_bDashFlag;		// 대쉬 플래그
	boolean		m_bBackDashFlag;	// 백대쉬 플래그
	boolean		m_bMoveFlag;		// 무브 플래그
	boolean		m_bAttackFlag;		// 공격 플래그
	boolean		m_bGuardFlag;		// 방어 플래그
	boolean		m_bDamageFlag;		// 데미지 플래그
	boolean		m_bDownFlag;		// 다운 플래그	
	boolean		m_bSkyFlag;			// 공중 공격 당한 플래그
	
	
	int			m_cCharacterType;	// 캐릭터 종류
	int			m_cDamageType;		// 데미지 종류 (0-그냥,1-띄워,2-그로기,3-잡기,4-잡기1,5-DOWN,6-대쉬날아가기,8-넉방,9-다운)
	
	boolean		m_bTagFlag;			// 태그 플래그
	boolean		m_bStartTag;	
	int			m_iAIRandom;		// 컴퓨터가 랜덤으로 다운연타 들어오는 방지
	
	int			m_iPowerType;		// 꽝 3번 다 나가는고 체크
	
	
	int			MAX_EFFECT=10;
	int			MAX_DAMAGE=28;		// 단타 3체에 넘는 대미지 들어가나?
	boolean		m_bMujukFlag=false;	// 무적인가? 
	float       m_fPower;			// 데미지 power
	String      m_szDamage="";		// 맞는 사운드!
	float       m_fPlusPower;		// 붙어 공격에서 추가로 들어가야할 PowerW
	int         m_iDamageCount=0;	// 적과 나를 얼마나 때렸느냐?

	
	int m_iMyDamageCount=0;			// 나의 캐릭터가 맞은 타수
	int m_iDamageDelay;				// 데미지 들어가는 카운터
	
	AniMgr		_PlayerAni=new AniMgr();			// 애니메이션
	
	
	
	// 캐릭터별 필살기 공격 설정, 필살기가 나가면 true
	boolean ProcSpecial()
	{
		if(m_iSpecialCount<=0)
			return false;
		
		if(m_cCharacterType==0 || m_cCharacterType==8 || m_cCharacterType==10 || m_cCharacterType==11)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==1 || m_cCharacterType==24)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==2)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==3)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==4 || m_cCharacterType==26)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=22;
				SetAttack(15,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==7)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==6)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=13;
				SetAttack(2,true);
			}
		}
		else if(m_cCharacterType==12)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=24;
				SetAttack(17,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==14)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=24;
				SetAttack(17,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
		}
		else if(m_cCharacterType==27)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
		}
		else if(m_cCharacterType==32)
		{
			// Type 32 counts down from 7, with each count choosing its own step. Count 4 also
			// starts a dash.
			if(m_iSpecialCount==7 || m_iSpecialCount==6)
			{
				m_bMujukFlag=true;
				m_iAniNumber=13;
				SetAttack(0,true);
			}
			else if(m_iSpecialCount==5)
			{
				m_bMujukFlag=true;
				m_iAniNumber=14;
				SetAttack(1,true);
			}
			else if(m_iSpecialCount==4)
			{
				m_bMujukFlag=true;
				SetDashSpeed(4.0f,0.1f);
				m_iAniNumber=16;
				SetAttack(7,true);
			}
			else if(m_iSpecialCount==3)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(10,true);
			}
			else if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=22;
				SetAttack(14,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=24;
				SetAttack(16,true);
			}
		}
		else if(m_cCharacterType==5)
		{
			m_bMujukFlag=true;
			m_iAniNumber=24;
			SetAttack(16,true);
		}
		else if(m_iSpecialCount==1)
		{
			m_bMujukFlag=true;
			m_iAniNumber=24;
			SetAttack(17,true);
		}
		return true;
	}
	
	/**
	 * HP never goes below 0. Reaching 0 forces damage type 1, so a finishing blow always launches.
	 */
	void SubHP(float fpower)
	{
		
		m_fHP-=fpower;	

		if (m_fHP<=0)
		{
			m_fHP=0;
			m_cDamageType=1;
		}
	}

		
	boolean	 m_bChangeFlag=false; 	// 캐릭터 체인지 하였나?

	/**
	 * The change happens at most once, guarded by m_bChangeFlag. It applies only to types 28 and
	 * 36 outside practice. It needs HP at or below 50 (30 for type 36) and m_fY at or below
	 * GetBadak(), so it never triggers mid-air.
	 */
	void ProcChangeUser()
	{
		if(m_bChangeFlag)
			return;
		if(m_cCharacterType==28 || m_cCharacterType==36)
		{
			if(GameMain.GetInstance().m_bPractice==true)
				return;
			int iLimitHP=50;
			if(m_cCharacterType == 36)
				iLimitHP=30;
			if(m_fHP<=iLimitHP && m_fY>=GetBadak())
			{
				m_bChangeFlag=true;
				// 이펙트 추가
				EffectManager.GetInstance().AddEffect(11, m_fX ,m_fY,0,false,0);
				InitChangeUser();
			}
		}
	}
	
	// User 프로시져
	int				m_iSpecialCount=0;// 연타 카운터

	/**
	 * Applies a hit of cDamageType from the opponent at index isun. Every state flag is cleared
	 * first and m_bDamageFlag is set last, so the hit overrides any jump, dash, guard or attack in
	 * progress. The switch below reads m_cDamageType, not the parameter, so later overrides of the
	 * field decide the reaction.
	 */
	void SetDamage(int cDamageType,int cDir,float fPower,boolean bSend,int isun)
	{
		m_iPowerType=0;
		m_bTagFlag=false;
		m_bStartTag=false;
		m_bAttackFlag=false;
		m_bDownFlag=false;
		m_bDashFlag=false;
		m_bBackDashFlag=false;
		m_bDamageFlag=false;
		m_bGuardFlag=false;
		m_bSkyFlag=false;
		m_fDashSpeed=0;
		m_bJumpFlag=false;
		
		m_bMoveFlag=true;	
		m_bDamageFlag=true;
		m_cDamageType=cDamageType;
		m_iSpecialCount=0;
		SetDir(cDir);
		
		// In game mode 1 a type 0 hit taken while m_fY is above GetBadak() becomes type 1, so a
		// plain hit in the air always launches.
		if(GameMain.GetInstance().m_iGameMode==1)
		{
			ResetAttackCount();
			if(cDamageType==0 && m_fY<GetBadak())
			{
				cDamageType=1;
				m_cDamageType=1;
			}
		}
		
		m_iAIRandom=0;
		if(GameMain.GetInstance().m_iGameMode==4)
		{
			if(GetPlayerType()==0)
			{
				GameMain.GetInstance().m_pEnemy[isun].AddSpecialKi(3);		
				
				// Only types 0 to 6 take HP and play the hit sound. Types 7, 8 and 9 only change
				// the reaction.
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					// A power of 0 means "use the attacker's own m_fPower". Any other value is
					// applied as given.
					if(fPower==0)
						SubHP(GameMain.GetInstance().m_pEnemy[isun].m_fPower);							
					else
						SubHP(fPower);

					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pEnemy[isun].m_szDamage);	
				}
				// Each effect is placed at a GetRandom offset from (m_fX-32, m_fY-100), so hit
				// sparks scatter around the body. The first effect also carries the attacker's
				// m_fPlusPower.
				int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
				EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pEnemy[isun].m_fPlusPower);	
				for (int ii=0; ii<MAX_EFFECT; ++ii)
				{
					int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
				}
			}
			else
			{
				GameMain.GetInstance().m_pUser[isun].AddSpecialKi(3);		
				
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					if(fPower==0)
						SubHP(GameMain.GetInstance().m_pUser[isun].m_fPower);							
					else
						SubHP(fPower);
					
					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pUser[isun].m_szDamage);	
				}
				int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
				EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pUser[isun].m_fPlusPower);	
				for (int ii=0; ii<MAX_EFFECT; ++ii)
				{
					int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
				}
			}			
		}
		else if(GameMain.GetInstance().m_iMyRoom==-1 && GameMain.m_iGameState==11)
		{
			User OtherUser=UserManager.GetInstance().GetUser(isun);
			if(OtherUser!=null && (cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6))
			{
				// Once m_iDamageCount reaches MAX_DAMAGE (28), the hit is forced to type 1. Only
				// the field changes, so the HP branch check still uses the original cDamageType.
				if(m_iDamageCount>=MAX_DAMAGE)
				{
					m_cDamageType=1;					
				}								
				SoundManager.getInstance().PlaySound(OtherUser.m_szDamage);		
				int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
				EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,0);	
				for (int ii=0; ii<MAX_EFFECT; ++ii)
				{
					int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
				}
			}
			
		}
		else
		if(!GameMain.GetInstance().m_bBlueToothFlag)
			if(GetPlayerType()==0)
			{
				if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag==true)
				{
					// When this character is at a screen edge (x <= 20 or x >= 380), the attacker
					// is pushed 8 back toward the middle so the two do not overlap at the wall.
					if(m_fX<=20) 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddX(8);
					if(m_fX>=380) 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddX(-8);
				}
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddSpecialKi(3);		
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					if(m_iDamageCount>=MAX_DAMAGE)
					{
						m_cDamageType=1;					
					}							
					float f_Power=GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPower;
					// Damage here is never below 2. For example, an attacker m_fPower of 0.5 still
					// removes 2 HP.
					if(f_Power<=2)f_Power=2;
					GameMain.GetInstance().SubPlayerHP(f_Power);
					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_szDamage);		
					int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPlusPower);	
					for (int ii=0; ii<MAX_EFFECT; ++ii)
					{
						int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
						int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
						EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
					}
				}
			}
			else
			{
				if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag==true)
				{
					if(m_fX<=20) 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddX(8);
					if(m_fX>=380) 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddX(-8);
				}
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddSpecialKi(3);	
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					if(m_iDamageCount>=MAX_DAMAGE)
					{
						m_cDamageType=1;					
					}			
					float f_Power=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPower;
					if(f_Power<=2)f_Power=2;
					GameMain.GetInstance().SubEnemyHP(f_Power);
					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_szDamage);		
					int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPlusPower);	
					for (int ii=0; ii<MAX_EFFECT; ++ii)
					{
						int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
						int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
						EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
					}
				}
			}
	
		// Any reaction other than a plain hit clears buffered key input, so a queued command
		// cannot fire while knocked back.
		if(m_cDamageType>0)
			KeyCommand.GetInstance().InitCommand();	
		
		// The defender gains 3 special ki on every hit, as does the attacker above.
		AddSpecialKi(3);
		
		switch(m_cDamageType)
		{
		case 0:		 // 그냥
			SifaActivity.StartVibrator(10);
			if(m_fY<GetBadak())
			{
				m_iAniNumber=7;				
				m_fJump=6.5f;
				m_fGravity=(float)0.4;
			}
			else
				m_iAniNumber=6;
			break;
		case 1:		 // 띄워서 다운
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);			
			m_iAniNumber=7;
			m_fJump=5.5f;
			m_fGravity=(float)0.4;
			break;
		case 2:		 // 그로기 옆으로
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=7;
			m_fJump=8.0f;
			m_fGravity=(float)0.3;
			break;
		case 3:		 // 잡기상태
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=8;
			m_fJump=-7.0f;
			m_fGravity=(float)0.3;
			break;
		case 4:		 // 잡기상태1
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=8;
			m_fJump=-2.0f;
			m_fGravity=(float)0.3;
			break;
		case 5:		 // DOWN 으로 내려 찍기
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=7;
			m_fJump=13.0f;
			m_fGravity=(float)0.3;
			break;
		case 6:		 // 대쉬날라가기
			m_iDamageDelay=0;
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=8;
			m_fJump=0;
			m_fGravity=(float)0.3;
			break;
		case 7:		 // 더블킥 막기
			m_bSkyFlag=true;
			m_iAniNumber=8;
			m_fJump=3.0f;
			m_fGravity=(float)0.5;
			break;
		// Types 8 and 9 reset both hit counters, so the MAX_DAMAGE cap starts over after a
		// knockdown.
		case 8:		 // 넉 방
			m_bSkyFlag=true;		
			if(GetPlayerType()==1)
				GameMain.GetInstance().ClearCombo();
			SetSpeed(0);	
			m_iDamageCount=0;
			m_iMyDamageCount=0;
			m_iAniNumber=9;
			break;
		case 9:		 // 다운
			m_bSkyFlag=true;
			// A down can trigger the one-time character change. Skills are then cleared on indices
			// 0 to 2 of both teams, so both arrays must hold at least 3 entries.
			ProcChangeUser();
			SetSpeed(0);
			m_iDamageCount=0;
			m_iMyDamageCount=0;
			m_iAniNumber=10;
			for (int ig=0; ig<3; ++ig)
			{
				GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
				GameMain.GetInstance().m_pUser[ig].ClearSkill();
			}
			break;
		}
		
		// A damage type outside 0 to 9 leaves m_iAniNumber unchanged, and the previous animation
		// restarts.
		_PlayerAni._SetNow2(m_iAniNumber);
		_PlayerAni._Init();	
		
		// 소켓으로 정보 전송		
		if(!GameSocket2.GetInstance().m_bConnect || !GameMain.GetInstance().m_bNPCMode)
		if(bSend)	SendDamage(isun);
	}
};
