package com.dortavia.cfr;

public class User
{
	int MAX_EFFECT = 10;

	boolean m_bMujukFlag = false;

	// ==========================================================================
	// 프로젝트와 관련된 변수
	// ==========================================================================
	int m_iAttackCount=0;
	int m_iIndex;

	int m_iLifeTime;

	int m_iUserIndex;// 자기의 인덱스 정보

	boolean m_bLife;
	int m_cCharacterType;// 자기의 캐릭터 번호

	int m_iAIRandom;

	AniMgr _PlayerAni = new AniMgr();
	AniMgr[] _PlayerJangAni = new AniMgr[2];
	col _PlayerCol = new col();
	col _RePlayerCol = new col();
	col[] _Col = new col[3];
	col[] _ReCol = new col[3];
	SprMgr _PlayerSpr = new SprMgr();
	int m_iPowerType=0;

	// ==========================================================================
	// 플레이 되는 것과 관련된 변수
	// ==========================================================================
	float m_fX = 120, m_fY = 220;
	float m_fSpeed;
	float m_fDashSpeed;
	int m_iBADAKY;

	short m_sMove,m_sMove2;// 방향

	float m_fMyForce;
	float m_fPlusPower;
	
	int m_iSpecialKi = 0;

	// ==========================================================================
	// 캐릭터의 행동과 관련된 변수
	// ==========================================================================
	boolean m_bRollFlag;// 구르기
	boolean m_bJumpFlag;// 점프하기(비타사용)
	boolean m_bTagFlag;// 이게 있으면 그 함수에 다른 액션이 있건뎅 파업히 들어간다
	boolean m_bStartTag;
	boolean m_bMoveFlag;// 기본적인 동작 변수(비타사용)
	boolean m_bAttackFlag;// 공격하기(비타사용)
	boolean m_bDownFlag;// 공격을 받아서 쓰러진다.
	boolean m_bDashFlag;// 앞으로 전진 한다
	boolean m_bBackDashFlag;// 뒤로 빠진다(비타사용)
	boolean m_bDamageFlag;// 공격을 당한 명령
	boolean m_bGuardFlag;// 가드하는 명령
	boolean m_bSkyFlag;// 하늘로 뜬다.

	boolean[] m_bJangLife = new boolean[2];
	float[] m_fJangStartX = {0,0};
	float[] m_fJangX ={0,0};
	int[] m_iJangGX = new int[2];
	int[] m_iJangGY = new int[2];

	float[] m_fJangY ={0,0};
	float[] m_fJangPlusX={0,0};
	float[] m_fJangPlusY={0,0};
	float[] m_fJangGravity={0,0};
	int[] m_iJangLifeTime = new int[2];
	int[] m_cJangBan = new int[2];
	int[] m_iJangAniNumber = new int[2];
	
	boolean m_bHitTimeFlag;
	long m_dHitTime;
	long m_dHitTimeDelay;

	int m_iSaveSkill = -1;//커맨드해석 부분
	int m_cDamageType;// 데미지 타입
	
	
	boolean m_bPunchEnemy = false;
	long m_lPunchCountDelay; 
	
	int m_iSpecialCount=0;
	
	void InitUser(int cPlayerType,int cCharacterType,int index,int iUserIndex,boolean bInitPower)
	{
		String szani[] =	
		{
			"billy.ani",//0
			"xarstul.ani",
			"dungman.ani",
			"ninja.ani",
			"devil.ani",

			"dingo.ani",//5
			"roboto.ani",
			"mal.ani",
			"dragal.ani",
			"toki.ani",

			"skelton.ani",//10
			"moai.ani",
			"gae.ani",
			"her.ani",
			"gari.ani",

			"son.ani",//15 
			"cri.ani",
			"bae.ani",
			"picolo.ani",
			"toladoo.ani",

			"nesi.ani",//20
			"sibal.ani",
			"iyori.ani",
			"roopi.ani",
			"antonio.ani",

			
			"baedal.ani",//25
			"misskim.ani",
			"tojana.ani",
			"aren.ani",
			"naruto.ani",

			"knuclejoe.ani",//30
			"supergario.ani",
			"brlee.ani",
			"psykyo.ani",
			"terius.ani",
			
			"heihachi.ani",//35
			"clark.ani",
			"superman.ani",
			"kwanwoo.ani",
		};
		String szcol[] =
		{
			"billy.col",
			"xarstul.col",
			"dungman.col",
			"ninja.col",
			"devil.col",

			"dingo.col",
			"roboto.col",
			"mal.col",
			"dragal.col",
			"toki.col",

			"skelton.col",
			"moai.col",
			"gae.col",
			"her.col",
			"gari.col",

			"son.col",
			"cri.col",
			"bae.col",
			"picolo.col",
			"tonaldoo.col",

			"nesi.col",
			"sibal.col",
			"iyori.col",
			"roopi.col",
			"antonio.col",

			"baedal.col",
			"misskim.col",
			"tojana.col",
			"aren.col",
			"naruto.col",

			"knuclejoe.col",//30
			"supergario.col",
			"brlee.col",
			"psykyo.col",
			"terius.col",

			"heihachi.col",//35
			"clark.col",
			"superman.col",
			"kwanwoo.col",
		};
		
		// The same index also reads szani, szcol and szjangani, so those tables need at least as
		// many entries as szSpr.
		if(cCharacterType < 0 || cCharacterType>=User.szSpr.length)return;

		// Force and bonus power are kept across a reinit unless bInitPower is set.
		if(bInitPower){
			m_fMyForce=0;
			m_fPlusPower=0;
		}
		
		m_bChangeFlag = false;
		ClearSkill();
		ClearFlag();
		m_bEndCrash = true;
		
		// Mode 4 caps effects at 5, other modes at 10.
		if(GameMain.GetInstance().m_iGameMode == 4)
			MAX_EFFECT = 5;
		else
			MAX_EFFECT = 10;
		
		m_iUserIndex = iUserIndex;
		m_iIndex = index;
		m_iAttackCount=0;
		m_iLifeTime=0;
		m_iSpecialKi=0;
		m_bLife=true;

		_PlayerSpr.InitSprIndex(szSpr[cCharacterType]);

		m_cCharacterType=cCharacterType;
		_PlayerAni.AniLoad(szani[cCharacterType]);
			
		if (!szjangani[cCharacterType].equals("")) {
			if (_PlayerJangAni[0] == null)
				_PlayerJangAni[0] = new AniMgr();
			if (_PlayerJangAni[1] == null)
				_PlayerJangAni[1] = new AniMgr();

			if (m_cCharacterType == 36) {
				if(m_bChangeFlag){
					_PlayerJangAni[0].AniLoad("supermanjang.ani");
					_PlayerJangAni[1].AniLoad("supermanjang.ani");
				}
				else{
					_PlayerJangAni[0].AniLoad(szjangani[cCharacterType]);
					_PlayerJangAni[1].AniLoad(szjangani[cCharacterType]);
				}
			} else {
				_PlayerJangAni[0].AniLoad(szjangani[cCharacterType]);
				_PlayerJangAni[1].AniLoad(szjangani[cCharacterType]);
			}
		}
		_PlayerCol.ColLoad(szcol[cCharacterType]);
		_RePlayerCol.ColLoad(szcol[cCharacterType]);
		
		// The _Col and _ReCol slots start null in this class. Mode 4 therefore depends on them
		// being filled before this runs.
		if(GameMain.GetInstance().m_iGameMode == 4) {
			_Col[0].ColLoad(szcol[cCharacterType]);
			_Col[1].ColLoad(szcol[cCharacterType]);
			_Col[2].ColLoad(szcol[cCharacterType]);
			_ReCol[0].ColLoad(szcol[cCharacterType]);
			_ReCol[1].ColLoad(szcol[cCharacterType]);
			_ReCol[2].ColLoad(szcol[cCharacterType]);
		}
		
		if(GameMain.GetInstance().m_bBlueToothFlag)
			m_iAIRandom = 0;
		
		
		SetPlayerType(cPlayerType);
	}

	boolean m_bChangeFlag = false;
	boolean m_bEndCrash = false;
	void InitChangeUser()
	{
		m_bChangeFlag = true;

		ClearSkill();
		ClearFlag();
		m_iAttackCount=0;
		m_iLifeTime=0;
		m_bLife=true;

		String[] szani = {"arentitan.ani", "superman.ani" };
		String[] szcol = {"arentitan.col", "superman.col" };
		
		int[] szSpr = { R.drawable.arenb_000, R.drawable.super_000 };
		
		// Character 36 takes the second entry, every other character the first.
		int icharType = 0;
		if(m_cCharacterType == 36){
			icharType = 1;
		}
		
		_PlayerSpr.InitSprIndex(szSpr[icharType]);
		_PlayerAni.AniLoad(szani[icharType]);
			
		if (!szjangani[m_cCharacterType].equals("")) {
			if (m_cCharacterType == 36) {
				if (_PlayerJangAni[0] == null)
					_PlayerJangAni[0] = new AniMgr();
				if (_PlayerJangAni[1] == null)
					_PlayerJangAni[1] = new AniMgr();

				if(m_bChangeFlag){
					_PlayerJangAni[0].AniLoad("supermanjang.ani");
					_PlayerJangAni[1].AniLoad("supermanjang.ani");
				}
				else{
					_PlayerJangAni[0].AniLoad(szjangani[m_cCharacterType]);
					_PlayerJangAni[1].AniLoad(szjangani[m_cCharacterType]);
				}
			} 
		}
		_PlayerCol.ColLoad(szcol[icharType]);
		_RePlayerCol.ColLoad(szcol[icharType]);
		
		if(GameMain.GetInstance().m_iGameMode == 4){
			_Col[0].ColLoad(szcol[icharType]);
			_Col[1].ColLoad(szcol[icharType]);
			_Col[2].ColLoad(szcol[icharType]);
			_ReCol[0].ColLoad(szcol[icharType]);
			_ReCol[1].ColLoad(szcol[icharType]);
			_ReCol[2].ColLoad(szcol[icharType]);
		}
		
		if(GameMain.GetInstance().m_bBlueToothFlag)
			m_iAIRandom = 0;
	}
	void ClearFlag()
	{
		m_iSaveSkill = -1;
		m_iPowerType=0;

		m_bRollFlag = false;
		m_bJumpFlag = false;
		m_bTagFlag = false;
		m_bStartTag = false;
		m_bMoveFlag = false;
		m_bAttackFlag = false;
		m_bDownFlag = false;
		m_bDashFlag = false;
		m_bBackDashFlag = false;
		m_bDamageFlag = false;
		m_bGuardFlag = false;
		m_cDamageType = 0;
		m_bSkyFlag = false;

		m_fDashSpeed = 0;
		m_bMujukFlag=false;

		m_sMove=0;
		m_sMove2=0;
		
		// Each ClearFlag call lowers the special count by one, never below zero.
		if(m_iSpecialCount > 0)
			m_iSpecialCount--;
		
		// Clears saved skills on three enemies and three users, so m_pEnemy and m_pUser must both
		// hold at least three non-null entries.
		for(int ig=0;ig<3;ig++){
			GameMain.GetInstance().m_pEnemy[ig].ClearSaveSkill();
			GameMain.GetInstance().m_pUser[ig].ClearSaveSkill();
		}
		
		SetSaveBan(0);
	}

	/**
	 * Unlike ClearFlag, this leaves m_bStartTag, m_bMujukFlag and m_iSpecialCount as they are. It
	 * also touches no other player.
	 */
	void ClearFlag2()
	{
		m_iSaveSkill = -1;
		m_iPowerType=0;

		m_bTagFlag = false;
		m_bRollFlag = false;
		m_bJumpFlag = false;
		m_bMoveFlag = false;
		m_bAttackFlag = false;
		m_bDownFlag = false;
		m_bDashFlag = false;
		m_bBackDashFlag = false;
		m_bDamageFlag = false;
		m_bGuardFlag = false;
		m_cDamageType = 0;
		m_bSkyFlag = false;

		m_fDashSpeed = 0;
		m_sMove=0;
		// m_sMove2 is set to -1 here, not 0 as in ClearFlag.
		m_sMove2=-1;
		
	
		SetSaveBan(0);
	}
	void SetSpeed(float fSpeed)
	{
		m_fSpeed = fSpeed;
	}

	float GetSpeed()// 속도가 없으면 기본값 4 (모드 1에서는 0)
	{
		// Zero or negative speed counts as unset. That gives 4, or 0 in mode 1.
		if (m_fSpeed <= 0.0f)
		{
			if(GameMain.GetInstance().m_iGameMode == 1)
				return 0;
			return 4.0f;
		}
		return Math.abs(m_fSpeed);
	}

	void AddX(float fAddX)
	{
		m_fX += fAddX;
		// Speed keeps only the size of the last step, so GetSpeed never sees a direction.
		SetSpeed(Math.abs(fAddX));

		// In mode 1 a step is undone if the 50 by 4 box around the new position hits an item.
		// Example: m_fX 120 plus 3 gives 123, box 98..148; on a hit m_fX goes back to 120.
		if(GameMain.GetInstance().m_iGameMode == 1)
		{
			if (fAddX > 0)
			{
				if (itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY -2, (int)m_fX + 25, (int)m_fY + 2, m_iBADAKY))
					m_fX -= Math.abs(fAddX);
			}
			else // 뒤로 갈때 콜리젼 체크를 해준다.
			{
				if (itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY -2, (int)m_fX + 25, (int)m_fY + 2, m_iBADAKY))
					m_fX += Math.abs(fAddX);
			}
		}
	}

	void AddY(float fAddY)
	{
		m_fY += fAddY;

		if(GameMain.GetInstance().m_iGameMode == 1)
		{
			// The 207..275 band applies only while none of jump, damage, sky or attack is set, so
			// those states may leave it.
			if(!m_bJumpFlag && !m_bDamageFlag && !m_bSkyFlag && !m_bAttackFlag)
			{
				if(m_fY<207.0f)
					m_fY = 207.0f;

				if(m_fY>275.0f)
					m_fY = 275.0f;
			}
		}
	}

	void ResetAttackCount()
	{
		m_bPunchEnemy = false;
	}

	/**
	 * The time is recorded with the flag so the punch can later be timed from this moment.
	 */
	void AddAttackCount()
	{
		m_bPunchEnemy = true;
		m_lPunchCountDelay = System.currentTimeMillis();
	}
	
	void SetJang(int isun,float x,float y,float addx,float addy,int iJangTime,int cBan,int iAniNumber,float fGravity)
	{
		// The start point sits 102 behind the shot: x-102 for cBan 1, x+102 otherwise. Example: x
		// 200 with cBan 1 gives 98.
		if(cBan==1)
			m_fJangStartX[isun]=x-100-2;
		else
			m_fJangStartX[isun]=x+100+2;
		
		m_fJangX[isun]=x;
		m_fJangY[isun]=y;
		m_fJangPlusX[isun]=addx;
		// cBan 2 mirrors the horizontal velocity. Other values keep addx as given.
		if (cBan == 2)
			m_fJangPlusX[isun] = -addx;
		m_fJangPlusY[isun]=addy;
		m_fJangGravity[isun] = fGravity;
		m_iJangLifeTime[isun]=iJangTime;
		m_cJangBan[isun]=cBan;

		m_bJangLife[isun]=true;
		m_iJangAniNumber[isun] = iAniNumber;

		// Character 35 uses a larger 80 by 60 box. Every other character uses 30 by 16.
		switch (m_cCharacterType) {
		case 35:
			m_iJangGX[isun] = 80;
			m_iJangGY[isun] = 60;
			break;
		default:
			m_iJangGX[isun] = 30;
			m_iJangGY[isun] = 16;
			break;
		}
		// isun must be 0 or 1. InitUser creates the _PlayerJangAni entries only when the
		// character's szjangani entry is non-empty, so calling this for other characters hits a
		// null entry.
		_PlayerJangAni[isun]._Init();
	}

	void ProcJang()
	{
		for(int ii=0;ii<_PlayerJangAni.length;ii++)
		{
			if (m_bJangLife[ii])
			{
				// Position moves by the old velocity before gravity changes it, so gravity first
				// shows on the next frame.
				m_fJangX[ii] += m_fJangPlusX[ii];
				m_fJangY[ii] += m_fJangPlusY[ii];

				m_fJangPlusY[ii] += m_fJangGravity[ii];

				// Only mode 1 checks enemy hits. Removal there uses screen x, world x minus
				// m_iMONX, kept within 0..400.
				if(GameMain.GetInstance().m_iGameMode == 1){
					{
						CheckEnemyJang();
					
						// The count drops before the test against below zero, so iJangTime N lasts
						// N+1 frames.
						m_iJangLifeTime[ii]--;
						// 만약에 시간이 0 보다 작다거나 y 값이 내 오브젝트 y 값보다 크다면 없앤다.
						if(m_iJangLifeTime[ii] < 0 || m_fJangY[ii] > GetBadak() || (m_fJangX[ii]-Map.GetInstance().m_iMONX) < 0 || (m_fJangX[ii]-Map.GetInstance().m_iMONX) >  400)// x는 양면을 체크해야 한다.
							m_bJangLife[ii] = false;
						
						_PlayerJangAni[ii]._Ani(m_iJangAniNumber[ii]);
					}
				}
				else{
					if(GameMain.m_iGameState == 11 && GameMain.GetInstance().m_iMyRoom==-1){
						m_iJangLifeTime[ii]--;
						// 만약에 시간이 0 보다 작다거나 y 값이 내 오브젝트 y 값보다 크다면 없앤다.
						if(m_iJangLifeTime[ii] < 0 || m_fJangY[ii] > GetBadak() || (m_fJangX[ii]-Map.GetInstance().m_iMONX) < 0 || (m_fJangX[ii]-Map.GetInstance().m_iMONX) >  400)// x는 양면을 체크해야 한다.
							m_bJangLife[ii] = false;
						
						_PlayerJangAni[ii]._Ani(m_iJangAniNumber[ii]);
					}
					else{
						// Outside state 11 with no room, removal tests raw x against 0..400 with
						// no scroll offset.
						m_iJangLifeTime[ii]--;
						// 만약에 시간이 0 보다 작다거나 y 값이 내 오브젝트 y 값보다 크다면 없앤다.
						if(m_iJangLifeTime[ii] < 0 || m_fJangY[ii] > GetBadak() || m_fJangX[ii] < 0 || m_fJangX[ii] >  400)// x는 양면을 체크해야 한다.
							m_bJangLife[ii] = false;
						
						_PlayerJangAni[ii]._Ani(m_iJangAniNumber[ii]);
					}
				}
			}
		}
	}
	void PutJang()
	{
		if(_PlayerSpr != null)
		{
			for(int ii=0;ii<_PlayerJangAni.length;ii++)
			{
				int iStartX = (int)m_fJangStartX[ii], iAniX = (int)m_fJangX[ii];
				if (GameMain.m_iGameState == 11)
				{
					// The start x is shifted by the scroll only when m_iMyRoom is -1. The moving x
					// is always shifted in state 11.
					if (GameMain.GetInstance().m_iMyRoom == -1)
					{
						iStartX = (int)m_fJangStartX[ii] - Map.GetInstance().m_iMONX;
					}
					iAniX = (int)m_fJangX[ii] - Map.GetInstance().m_iMONX;
				} else {
					iStartX = (int)m_fJangStartX[ii];
					iAniX = (int)m_fJangX[ii];
				}

				if (m_bJangLife[ii])
				{
					// 장풍의 출발지점을 찍어준다.
					if (m_cCharacterType == 15) {
						// Characters 15 and 16 also draw a beam from the start point. It is
						// stretched horizontally by the distance travelled, jang x minus start x.
						_PlayerSpr.PutSpriteZoomXY(iStartX,(int)m_fJangY[ii]-34,57,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
						_PlayerJangAni[ii].DrawSpr(iAniX,(int)m_fJangY[ii],m_cJangBan[ii],_PlayerSpr, 255);
					} else if (m_cCharacterType == 16) {
						if(m_iJangAniNumber[ii]==0)
							_PlayerSpr.PutSpriteZoomXY(iStartX,(int)m_fJangY[ii]-34,62,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
						_PlayerJangAni[ii].DrawSpr(iAniX,(int)m_fJangY[ii],m_cJangBan[ii],_PlayerSpr, 255);
					} else {
						_PlayerJangAni[ii].DrawSpr(iAniX,(int)m_fJangY[ii],m_cJangBan[ii],_PlayerSpr, 255);
					}
				}
			}
		}
	}
	
	void DrawJang(int iy)
	{
		for(int ii=0;ii<_PlayerJangAni.length;ii++)
		{
			// A shot is drawn only on the pass whose iy equals m_iBADAKY in 16-unit rows. Example:
			// m_iBADAKY 230 draws on iy 14.
			if (m_bJangLife[ii] && iy == (m_iBADAKY >> 4))
			{
				if (m_cCharacterType == 15) {
					_PlayerSpr.PutSpriteZoomXY((int)m_fJangStartX[ii] - Map.GetInstance().m_iMONX,(int)m_fJangY[ii]-34,57,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
					_PlayerJangAni[ii].DrawSpr((int)m_fJangX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii], m_cJangBan[ii], _PlayerSpr, 255);
				} 
				if (m_cCharacterType == 16)
				{
					if(m_iJangAniNumber[ii]==0)
						_PlayerSpr.PutSpriteZoomXY((int)m_fJangStartX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii]-34, 62,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
					_PlayerJangAni[ii].DrawSpr((int)m_fJangX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii], m_cJangBan[ii], _PlayerSpr, 255);
				}
				else
				{
					_PlayerJangAni[ii].DrawSpr((int)m_fJangX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii], m_cJangBan[ii],_PlayerSpr, 255);
				}
			}
		}
	}
	/**
	 * Only the first call arms the timer. Later calls are ignored until ProcHitTime clears the
	 * flag once the delay has passed.
	 */
	void SetHitTime(long dTime) {
		if(m_bHitTimeFlag==false){
			m_bHitTimeFlag = true;
			m_dHitTimeDelay = dTime;
			m_dHitTime = System.currentTimeMillis();
		}
	}

	void ProcHitTime() {
		long dNowTime = System.currentTimeMillis();
		if( (dNowTime-m_dHitTime) >= m_dHitTimeDelay){
			m_bHitTimeFlag = false;
		}
	}
}
