/*
 * Builds, advances and draws one short-lived effect whose behaviour is chosen by an integer type
 * code. Init resets the per-effect state and, per type, fills the Animation with frames and sets
 * starting speeds or counters. ProcEffect is then called each frame to move the effect, run coin
 * pickups and clear m_bLife when it ends, and DrawEffect renders it while m_bLife holds. Both
 * per-frame methods branch on m_iType, so Init must run first, and Init may rewrite m_iType to 12
 * when a coin amount is given. Coin types read and change state in the GameMain, GameValue and
 * EffectManager singletons and spawn further text effects through EffectManager.
 */
package com.dortavia.cfr;

public class Effect
{
	/**
	 * Set by Init and cleared by ProcEffect when the effect ends; ProcEffect and DrawEffect both
	 * do nothing while it is false.
	 */
	boolean	m_bLife;
	/**
	 * Selects the branch taken in Init, ProcEffect and DrawEffect; Init replaces it with 12 when
	 * m_iCoin is positive and the type is not 22.
	 */
	int		m_iType;
	float	m_fX;
	float	m_fY;
	boolean m_bDir;
	/**
	 * Per-frame velocity: type 2 adds both parts to its position, while coin types subtract m_fJY
	 * from m_fY and lower it by 0.5 each frame, so positive m_fJY means rising.
	 */
	float	m_fJX;
	float	m_fJY;
	/**
	 * Meaning depends on type: a countdown for types 2 and 13, an age in frames for coins and
	 * texts, and an index into the bobbing table for type 99.
	 */
	int		m_iCount;
	/**
	 * Angle in degrees: a spin for types 13 and 20, and the heading that type 20 steers while it
	 * flies.
	 */
	float	m_fAngle;
	
	/**
	 * Guards type 20's completion actions so they run at most once after each Init.
	 */
	boolean m_bTempFlag;
	
	/**
	 * Step scale: rotation and move steps are 100 and 50 times it, giving 3.3 and 1.65 by default;
	 * type 20 raises it to 0.044, which gives 4.4 for both.
	 */
	float	fTime = 0.033f;
	/**
	 * Goal point that type 20 steers toward and that CheckRect tests against.
	 */
	float m_fGX;
	float m_fGY;
	/**
	 * Phase of type 20: 1 while flying to the goal, 2 while waiting and then fading out.
	 */
	int 	m_iSun;
	int 	m_iAlpha;
	double 	m_fZoom;
	float 	fRotateGap = 100 * fTime;
	float 	fMoveGap = 50 * fTime;
	/**
	 * Wall-clock milliseconds: the start of type 20's 500 ms wait, or the time of type 99's last
	 * bob step.
	 */
	long	m_lDelay;
	/**
	 * Ground line for coin types in game mode 1; Init sets it to the spawn height, so a coin comes
	 * back down to the y it started from.
	 */
	float	m_fBadakY;
	
	/**
	 * Frame list that Init fills per type; created once in the constructor.
	 */
	Animation _EffectAni;
	
	/**
	 * Amount shown by the "+ n" and "Elt + n" texts; a positive value also turns the effect into
	 * type 12 unless the type is 22.
	 */
	int				m_iCoin;
	
	
	Effect()
	{	
		m_iCoin = 0;
		_EffectAni = new Animation();
	}

	/**
	 * Resets every shared field first, then configures by iType through separate if blocks;
	 * fPlusPower is read only for type 1. The coin override near the end runs after the type
	 * blocks, so a coin amount keeps any frames already added but changes which branch the
	 * per-frame methods take.
	 */
	void Init(float x, float y, int iType, boolean bDir, int icoin, float fPlusPower)
	{
		// Re-armed on every Init so that a type 20 effect can run its completion actions once.
		m_bTempFlag = true;
		m_fX = x;
		m_fY = y;
		m_iCoin = icoin;
		m_fBadakY = y;
		m_iType = iType;
		m_iAlpha = 255;
		m_bLife = true;
		m_bDir = bDir;
		m_fJX = 0;
		m_fJY = 0;
		m_iCount = 0;
		m_fAngle = 0f;
		m_fZoom = 1.0;
		
		// Type 20 starts in its steering phase.
		m_iSun = 1;
		// Type 1 picks one of four frame sets by fPlusPower: below 3 the eight named frames, [3,
		// 5) eight frames, [5, 8) ten frames, and 8 or more eleven frames; e.g. 4.0 takes the
		// eight-frame set and 8.0 the eleven-frame set.
		if(iType == 1)
		{
			if(fPlusPower < 3)
			{
				_EffectAni.Add(R.drawable.pak0,0,-12,-11,0);
				_EffectAni.Add(R.drawable.pak1,0,-23,-38,0);
				_EffectAni.Add(R.drawable.pak2,0,-23,-40,0);
				_EffectAni.Add(R.drawable.pak3,0,-23,-45,0);
				_EffectAni.Add(R.drawable.pak4,0,-23,-43,0);
				_EffectAni.Add(R.drawable.pak5,0,-24,-40,0);
				_EffectAni.Add(R.drawable.pak6,0,-15,-34,0);
				_EffectAni.Add(R.drawable.pak7,0,-16,-36,0);
			}
			
			// consecutive drawable ids, one per frame
			if(fPlusPower >= 3.0f && fPlusPower < 5.0f)
			{
				for(int ii = 0 ; ii < 8 ; ii++)
				{
					_EffectAni.Add(2130840533+ii , 0 , -70, -70 , 0);
				}
			}
			// The ranges are half-open and together cover every number, so exactly one set is
			// added for any power that is not NaN.
			if(fPlusPower >= 5.0f && fPlusPower < 8.0f)
			{
				for(int ii = 0 ; ii < 10 ; ii++)
				{
					_EffectAni.Add(2130840512+ii , 0 , -70, -70 , 0);
				}
			}
			if(fPlusPower >= 8.0f)
			{
				for(int ii = 0 ; ii < 11 ; ii++)
				{
					_EffectAni.Add(2130840522+ii , 0 , -70, -70 , 0);
				}
			}
			
			
			
			// Must follow the Add calls; ProcEffect ends types 1, 3 and 11 once this animation's
			// EndAni reports true.
			_EffectAni.Init();
		}
		if(iType == 2)
		{	
			_EffectAni.Add(R.drawable.particle0,0,-4,-3,0);
			_EffectAni.Add(R.drawable.particle1,0,-5,-5,0);
			_EffectAni.Add(R.drawable.particle2,0,-5,-5,0);
			_EffectAni.Add(R.drawable.particle3,0,-3,-3,0);
			_EffectAni.Add(R.drawable.particle4,0,-2,-2,0);
			_EffectAni.Add(R.drawable.particle5,0,-1,-2,0);
			_EffectAni.Add(R.drawable.particle6,0,-2,-2,0);
			_EffectAni.Add(R.drawable.particle7,0,-2,-2,0);
			_EffectAni.Init();
			
			// Each axis gets a speed of GetRandom(7)+2 and a sign chosen with probability 0.5, so
			// the particle heads into one of four diagonal directions.
			float speedx = GameValue.GetInstance().GetRandom(7) + 2; 
			float speedy = GameValue.GetInstance().GetRandom(7) + 2; 

			if(GameValue.GetInstance().GetProbabilty(0.5)) m_fJX =  speedx;
			else m_fJX = -speedx;
			
			if(GameValue.GetInstance().GetProbabilty(0.5)) m_fJY =  speedy;
			else m_fJY = -speedy;
			
			// Lifetime: ProcEffect decrements this each frame and ends the effect once it drops
			// below zero, which takes 21 updates.
			m_iCount = 20;
		}
		
		if(iType == 3)
		{			
			_EffectAni.Add(R.drawable.guard0,0,-15,-13,0);
			_EffectAni.Add(R.drawable.guard1,0,-17,-15,0);
			_EffectAni.Add(R.drawable.guard2,0,-17,-17,0);
			_EffectAni.Add(R.drawable.guard3,0,-23,-17,0);
			_EffectAni.Add(R.drawable.guard4,0,-23,-18,0);
			_EffectAni.Add(R.drawable.guard5,0,-20,-18,0);
			_EffectAni.Init();
		}
		// Darkens the background for as long as this effect lives; ProcEffect clears m_bBlack when
		// the animation ends, so the two steps must stay paired.
		if(iType == 5)	// 보스맵 초키 나타날때
		{
			SoundManager.getInstance().PlaySound("special_effect");
			
			BackGround.GetInstance().m_bBlack = true;
			
			_EffectAni.Add(R.drawable.choki00,0,-49,-85,0);
			_EffectAni.Add(R.drawable.choki01,0,-68,-96,0);
			_EffectAni.Add(R.drawable.choki02,0,-72,-104,0);
			_EffectAni.Add(R.drawable.choki03,0,-75,-112,0);
			_EffectAni.Add(R.drawable.choki04,0,-77,-119,0);
			
			_EffectAni.Add(R.drawable.choki05,0,-69,-114,0);
			_EffectAni.Add(R.drawable.choki06,0,-87,-108,0);
			_EffectAni.Add(R.drawable.choki07,0,-107,-114,0);
			_EffectAni.Add(R.drawable.choki08,0,-95,-96,0);
			_EffectAni.Add(R.drawable.choki09,0,-95,-96,0);
			
			_EffectAni.Add(R.drawable.choki10,0,-80,-69,0);
			_EffectAni.Add(R.drawable.choki11,0,-80,-69,0);
			_EffectAni.Add(R.drawable.choki12,0,-71,-55,0);
			_EffectAni.Add(R.drawable.choki13,0,-61,-55,0);
			_EffectAni.Add(R.drawable.choki14,0,-46,-38,0);

			_EffectAni.Add(R.drawable.choki15,0,-40,-38,0);
			_EffectAni.Add(R.drawable.choki16,0,-27,-27,0);
			_EffectAni.Add(R.drawable.choki17,0,-27,-27,0);

			_EffectAni.Init();
		}
		// The whole coin setup is skipped when m_bBlueToothFlag is set.
		if(iType == 6 && !GameMain.GetInstance().m_bBlueToothFlag)	//coin_1
		{
			_EffectAni.Add(R.drawable.coin1_0,4,-16,-32,0);
			_EffectAni.Add(R.drawable.coin1_1,4,-16,-32,0);
			_EffectAni.Add(R.drawable.coin1_2,4,-16,-32,0);
			_EffectAni.Add(R.drawable.coin1_3,4,-16,-32,0);
			_EffectAni.Init();
			
			boolean bLeft = false;
			// The coin is thrown toward the tracked player: if that player is left of the coin,
			// the horizontal speed is negative. Modes 1, 2 and 4 track user 0, mode 3 tracks
			// m_iPlayerSun, and any other mode leaves bLeft false, so the coin goes right.
			if(GameMain.GetInstance().m_iGameMode == 1 || GameMain.GetInstance().m_iGameMode == 4 || GameMain.GetInstance().m_iGameMode == 2)
			{
				if(GameMain.GetInstance().m_pUser[0].m_fX < m_fX) bLeft = true;
			}
			if(GameMain.GetInstance().m_iGameMode == 3)
			{
				if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX < m_fX) bLeft = true;	
			}

			if(bLeft)	m_fJX = -(GameValue.GetInstance().GetRandom(4)+1);
			else		m_fJX = (GameValue.GetInstance().GetRandom(4)+1);	
			
			// Launch speed 10 falling by 0.5 per frame: the coin rises for 20 frames and, starting
			// from m_fBadakY in mode 1, is back at it after 41 frames with m_fJY at -10.5. That
			// value then stays frozen, so a landed coin meets the m_fJY < -9 pickup test.
			m_fJY = 10;
			m_iCount = 0;
		}
		if(iType == 7 && !GameMain.GetInstance().m_bBlueToothFlag)	//coin_10
		{
			_EffectAni.Add(R.drawable.coin2_0,4,-32,-64,0);
			_EffectAni.Add(R.drawable.coin2_1,4,-32,-64,0);
			_EffectAni.Add(R.drawable.coin2_2,4,-32,-64,0);
			_EffectAni.Add(R.drawable.coin2_3,4,-32,-64,0);
			_EffectAni.Init();
			
			boolean bLeft = false;
			if(GameMain.GetInstance().m_iGameMode == 1 || GameMain.GetInstance().m_iGameMode == 4 || GameMain.GetInstance().m_iGameMode == 2)
			{
				if(GameMain.GetInstance().m_pUser[0].m_fX < m_fX) bLeft = true;
			}
			if(GameMain.GetInstance().m_iGameMode == 3)
			{
				if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX < m_fX) bLeft = true;	
			}

			if(bLeft)	m_fJX = -(GameValue.GetInstance().GetRandom(4)+1);
			else		m_fJX = (GameValue.GetInstance().GetRandom(4)+1);	
			
			m_fJY = 10;
			m_iCount = 0;
		}
		// Combo texts only need their age counter reset; they add no frames.
		if(m_iType == 8 || m_iType == 9 || m_iType == 10) // 콤보보너스
		{
			m_iCount = 0;	
		}
		if(m_iType == 11)	//state_change_flash
		{
			_EffectAni.Add(R.drawable.change_effect_00,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_01,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_02,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_03,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_04,0,-79,-75,4);
			
			_EffectAni.Add(R.drawable.change_effect_05,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_06,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_07,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_08,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_09,0,-79,-75,4);
			
			_EffectAni.Add(R.drawable.change_effect_10,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_11,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_12,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_13,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_14,0,-79,-75,4);
				
			_EffectAni.Add(R.drawable.change_effect_15,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_16,0,-79,-75,4);
			_EffectAni.Add(R.drawable.change_effect_17,0,-79,-75,4);

			_EffectAni.Init();
		}
		
		// Countdown of 100; ProcEffect turns the particle by one degree per frame until it runs
		// out.
		if(iType == 13)	//particle
		{
			m_iCount = 100;
		}
		if(m_iType == 15)
		{
			for(int ii = 0 ; ii< 30 ; ii++)
			{
				_EffectAni.Add(2130837896+ii,0,-64,-64,20);
			}
			_EffectAni.Init(); 
		}
		if(m_iCoin > 0 && iType != 22)
		{
			// A positive coin amount overrides any type other than 22 (the "Elt + n" text), so
			// this effect becomes the floating "+ n" text (type 12). It must stay after the
			// type-specific blocks above, because m_iType is what ProcEffect and DrawEffect switch
			// on.
			m_iType = 12;
			m_iCount = 0;	// 코인 - 표시해주는 usereffect이펙트
		}
		
		// Same throw setup as coin types 6 and 7, but with a single frame.
		if(iType == 16 && !GameMain.GetInstance().m_bBlueToothFlag)	//만능 코인 1
		{
			_EffectAni.Add(R.drawable.elt_32x32,4,-16,-32,0);
			_EffectAni.Init();
			
			boolean bLeft = false;
			if(GameMain.GetInstance().m_iGameMode == 1 || GameMain.GetInstance().m_iGameMode == 4 || GameMain.GetInstance().m_iGameMode == 2)
			{
				if(GameMain.GetInstance().m_pUser[0].m_fX < m_fX) bLeft = true;
			}
			if(GameMain.GetInstance().m_iGameMode == 3)
			{
				if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX < m_fX) bLeft = true;	
			}

			if(bLeft)	m_fJX = -(GameValue.GetInstance().GetRandom(4)+1);
			else		m_fJX = (GameValue.GetInstance().GetRandom(4)+1);	
			
			m_fJY = 10;
			m_iCount = 0;
		}
		if(iType == 17 && !GameMain.GetInstance().m_bBlueToothFlag)	//만능 코인 10
		{
			_EffectAni.Add(R.drawable.elt,4,-32,-64,0);
			_EffectAni.Init();
			
			boolean bLeft = false;
			if(GameMain.GetInstance().m_iGameMode == 1 || GameMain.GetInstance().m_iGameMode == 4 || GameMain.GetInstance().m_iGameMode == 2)
			{
				if(GameMain.GetInstance().m_pUser[0].m_fX < m_fX) bLeft = true;
			}
			if(GameMain.GetInstance().m_iGameMode == 3)
			{
				if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX < m_fX) bLeft = true;	
			}

			if(bLeft)	m_fJX = -(GameValue.GetInstance().GetRandom(4)+1);
			else		m_fJX = (GameValue.GetInstance().GetRandom(4)+1);	
			
			m_fJY = 10;
			m_iCount = 0;
		}
		
		//대박에너지
		if(iType == 20)
		{
			// Goal point for type 20; the effect starts at (x, y) with angle 0 and steers toward
			// (200, 150).
			m_fGX = 200f;
			m_fGY = 150f;
			
			// Faster steps for this type: 100 * 0.044 gives 4.4 for both the turn limit in degrees
			// and the distance moved per frame.
			fTime = 0.044f;
			fRotateGap = 100 * fTime;
			fMoveGap = 100 * fTime;
			
			m_fZoom = 1f;
			m_iAlpha = 255;
		}
		
		if(iType == 99)	//날아다니는 날개박스...
		{
			// Timestamp for the first bob step of type 99.
			m_lDelay = System.currentTimeMillis();
			
			_EffectAni.Add(R.drawable.wing_box_0,0,-50,-32,20);
			_EffectAni.Add(R.drawable.wing_box_1,0,-50,-32,20);
			_EffectAni.Init();
		}
		
		
	} 
	 
	/**
	 * Advances the effect by one frame and does nothing once m_bLife is false. The type tests are
	 * separate ifs, but m_iType is never assigned here, so only one branch runs per call.
	 */
	void ProcEffect()
	{
		if(m_bLife)
		{
			if(m_iType == 1 || m_iType == 3 || m_iType == 4 || m_iType == 11)
			{
				if(_EffectAni.EndAni())	m_bLife = false;
			}
			if(m_iType == 5)
			{		
				if(_EffectAni.EndAni())	
				{
					BackGround.GetInstance().m_bBlack = false;
					m_bLife = false;
				}
			}
			// Moves by the velocity, then drags each axis 0.1 toward zero, clamping so the sign
			// never flips; e.g. a speed of 5 has fallen only to about 2.9 by the end of the
			// 21-update life.
			if(m_iType == 2)
			{
				_EffectAni.doAni();
				m_fX += m_fJX ;
				m_fY += m_fJY ;
				
				// The else-if leaves a speed that is already zero unchanged.
				if(m_fJX > 0)
				{
					m_fJX -= 0.10;
					if(m_fJX < 0) m_fJX=0;
				}
				else
				if(m_fJX < 0)
				{
					m_fJX += 0.10;
					if(m_fJX > 0) m_fJX=0;
				}
				
				if(m_fJY > 0)
				{
					m_fJY -= 0.10;
					if(m_fJY < 0) m_fJY=0;
				}
				else
				if(m_fJY < 0)
				{
					m_fJY += 0.10;
					if(m_fJY > 0) m_fJY=0;
				}
				
				m_iCount--;
				if(m_iCount < 0) m_bLife = false;
			}
			if(m_iType == 6 || m_iType == 7)	//coin_1 , coin_10
			{
				// isun and isun2 pick which player and which enemy are tested for pickup in mode
				// 1.
				int isun = GameMain.GetInstance().m_iPlayerSun;
				int isun2 = GameMain.GetInstance().m_iEnemySun;
			
				_EffectAni.doAni();
			// Mode 1 lands the coin on its own m_fBadakY; other modes use the current player's
			// GetBadak, read again each frame.
			if(GameMain.GetInstance().m_iGameMode == 1)
			{
				// Landing is checked only while falling (m_fJY < 0), so a coin still rises first;
				// once landed, neither position nor velocity changes again.
				if(m_fY >= m_fBadakY && m_fJY < 0)
				{
					m_fY = m_fBadakY;
				}
				else
				{
					m_fX += m_fJX ;
					m_fY -= m_fJY ;
					m_fJY -= 0.5f;
				}
			}
			else
			{
				if(m_fY >= GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetBadak() && m_fJY < 0)
				{
					m_fY = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetBadak();
				}
				else
				{
					m_fX += m_fJX ;
					m_fY -= m_fJY ;
					m_fJY -= 0.5f;
				}
			}
				// Coins end after 300 frames whether or not they are collected.
				m_iCount++;
				if(m_iCount > 300) m_bLife = false;
			
//				####################################   C 0 I N  ################################
				if(GameMain.GetInstance().m_iGameMode == 1)
				{
					// In mode 1 the coin's 20x40 box is tested against a 30x60 box for the player
					// and one for the enemy. The nested if also needs m_fJY < -9, so the coin must
					// be falling fast or resting, and the toucher must be alive.
					if(Define.GetInstance().HITCHECK(m_fX - 10 , m_fY - 40 , m_fX + 10 , m_fY,
							GameMain.GetInstance().m_pUser[isun].m_fX - 15 , GameMain.GetInstance().m_pUser[isun].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[isun].m_fX + 15 , GameMain.GetInstance().m_pUser[isun].m_fY))
					if(m_fJY < -9 && GameMain.GetInstance().m_pUser[isun].m_bLife)
					{
						m_bLife = false;
						
						// Every pickup adds 1; type 7 adds 9 more, 10 in total, and asks
						// EffectManager for a type 12 effect with 10 instead of 1 at the coin's
						// position.
						GameValue.m_iGetCoin ++;
						GameMain.GetInstance().AddMyCoin(1);
						if(m_iType == 7) 
						{
							GameValue.m_iGetCoin += 9;
							GameMain.GetInstance().AddMyCoin(9);
							EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 1, false, 0);
						
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(Define.GetInstance().HITCHECK(m_fX - 10 , m_fY - 40 , m_fX + 10 , m_fY,
							GameMain.GetInstance().m_pEnemy[isun2].m_fX - 15 , GameMain.GetInstance().m_pEnemy[isun2].m_fY - 60 , 
							GameMain.GetInstance().m_pEnemy[isun2].m_fX + 15 , GameMain.GetInstance().m_pEnemy[isun2].m_fY))
					if(m_fJY < -9 && GameMain.GetInstance().m_pEnemy[isun2].m_bLife)
					{
						m_bLife = false;
						
						GameValue.m_iGetCoin ++;
						GameMain.GetInstance().AddMyCoin(1);
						if(m_iType == 7) 
						{
							GameValue.m_iGetCoin += 9;
							GameMain.GetInstance().AddMyCoin(9);
							EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 1, false, 0);
						
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
			
				if(GameMain.GetInstance().m_iGameMode == 4)
				{
					// Modes 4, 2, 3 and 5 widen the coin's box to 410 units on each side and 440
					// above, so the coin can be taken from far away once m_fJY < -9.
					if(Define.GetInstance().HITCHECK(m_fX - 410 , m_fY - 440 , m_fX + 410 , m_fY,
							GameMain.GetInstance().m_pUser[0].m_fX - 15 , GameMain.GetInstance().m_pUser[0].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[0].m_fX + 15 , GameMain.GetInstance().m_pUser[0].m_fY))
					if(m_fJY < -9 && GameMain.GetInstance().m_pUser[0].m_bLife)
					{
						m_bLife = false;
						GameValue.m_iGetCoin ++;
						GameMain.GetInstance().AddMyCoin(1);
						if(m_iType == 7) 
						{
							GameValue.m_iGetCoin += 9;
							GameMain.GetInstance().AddMyCoin(9);
							EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 1, false, 0);
						
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
			
				if(GameMain.GetInstance().m_iGameMode == 2)
				{
					// Modes 2, 3 and 5 do not check the collector's m_bLife.
					if(Define.GetInstance().HITCHECK(m_fX - 410 , m_fY - 440 , m_fX + 410 , m_fY,
							GameMain.GetInstance().m_pUser[isun].m_fX - 15 , GameMain.GetInstance().m_pUser[isun].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[isun].m_fX + 15 , GameMain.GetInstance().m_pUser[isun].m_fY))
					if(m_fJY < -9)
					{
						m_bLife = false;
						GameValue.m_iGetCoin ++;
						GameMain.GetInstance().AddMyCoin(1);
						if(m_iType == 7) 
						{
							GameValue.m_iGetCoin += 9;
							GameMain.GetInstance().AddMyCoin(9);
							EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 1, false, 0);
						
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
			
			
				if(GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode==5)
				{
					if(Define.GetInstance().HITCHECK(m_fX - 410 , m_fY - 440 , m_fX + 410 , m_fY,
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - 15 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + 15 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY))
					if(m_fJY < -9)
					{
						m_bLife = false;
						GameValue.m_iGetCoin ++;
						GameMain.GetInstance().AddMyCoin(1);
						if(m_iType == 7) 
						{
							GameValue.m_iGetCoin += 9;
							GameMain.GetInstance().AddMyCoin(9);
							EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(12, m_fX, m_fY, 1, false, 0);
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
//				#########################################################
			}
			// Text types rise 1 per frame; the post-increment ends them when the count reads 61,
			// after 62 updates.
			if(m_iType == 8 || m_iType == 9 || m_iType == 10 || m_iType == 12 || m_iType == 22) // 콤보보너스
			{
				m_fY -= 1 ;
				if(m_iCount++ > 60) m_bLife = false;
			}
			
			if(m_iType == 13) // particle
			{
				// The angle wraps to 0 once it passes 360, so it stays within 0 to 360 in
				// one-degree steps.
				m_fAngle += 1f;
				if(m_fAngle > 360) m_fAngle = 0f;

				m_iCount--;
				if(m_iCount < 0) m_bLife = false;
			}

			if(m_iType == 14)
			{
				_EffectAni.doAni();
			}
			
			if(m_iType == 15)
			{
				_EffectAni.EndAni();
			}
			
			
			// Same flight and pickup rules as types 6 and 7, but the reward goes to m_iElt, a coin
			// sound plays, and the spawned text is type 22, which Init leaves unchanged so
			// DrawEffect shows "Elt + n".
			if(m_iType == 16 || m_iType == 17)	//만능 코인 1 , 만능 코인 10
			{
				int isun = GameMain.GetInstance().m_iPlayerSun;
				int isun2 = GameMain.GetInstance().m_iEnemySun;
			
				_EffectAni.doAni();
			if(GameMain.GetInstance().m_iGameMode == 1)
			{
				if(m_fY >= m_fBadakY && m_fJY < 0)
				{
					m_fY = m_fBadakY;
				}
				else
				{
					m_fX += m_fJX ;
					m_fY -= m_fJY ;
					m_fJY -= 0.5f;
				}
			}
			else
			{
				if(m_fY >= GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetBadak() && m_fJY < 0)
				{
					m_fY = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetBadak();
				}
				else
				{
					m_fX += m_fJX ;
					m_fY -= m_fJY ;
					m_fJY -= 0.5f;
				}
			}
				m_iCount++;
				if(m_iCount > 300) m_bLife = false;
			
//				####################################   만능 코인   ################################
				if(GameMain.GetInstance().m_iGameMode == 1)
				{
					if(Define.GetInstance().HITCHECK(m_fX - 10 , m_fY - 40 , m_fX + 10 , m_fY,
							GameMain.GetInstance().m_pUser[isun].m_fX - 15 , GameMain.GetInstance().m_pUser[isun].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[isun].m_fX + 15 , GameMain.GetInstance().m_pUser[isun].m_fY))
					if(m_fJY < -9 && GameMain.GetInstance().m_pUser[isun].m_bLife)
					{
						m_bLife = false;
						SoundManager.getInstance().PlaySound("coin");
						
						GameMain.GetInstance().m_iElt ++;
						if(m_iType == 17) 
						{
							GameMain.GetInstance().m_iElt += 9;
							EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 1, false, 0);
						
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(Define.GetInstance().HITCHECK(m_fX - 10 , m_fY - 40 , m_fX + 10 , m_fY,
							GameMain.GetInstance().m_pEnemy[isun2].m_fX - 15 , GameMain.GetInstance().m_pEnemy[isun2].m_fY - 60 , 
							GameMain.GetInstance().m_pEnemy[isun2].m_fX + 15 , GameMain.GetInstance().m_pEnemy[isun2].m_fY))
					if(m_fJY < -9 && GameMain.GetInstance().m_pEnemy[isun2].m_bLife)
					{
						m_bLife = false;
						SoundManager.getInstance().PlaySound("coin");
						
						GameMain.GetInstance().m_iElt ++;
						if(m_iType == 17) 
						{
							GameMain.GetInstance().m_iElt += 9;
							EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 1, false, 0);
						
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
			
				if(GameMain.GetInstance().m_iGameMode == 4)
				{
					if(Define.GetInstance().HITCHECK(m_fX - 410 , m_fY - 440 , m_fX + 410 , m_fY,
							GameMain.GetInstance().m_pUser[0].m_fX - 15 , GameMain.GetInstance().m_pUser[0].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[0].m_fX + 15 , GameMain.GetInstance().m_pUser[0].m_fY))
					if(m_fJY < -9 && GameMain.GetInstance().m_pUser[0].m_bLife)
					{
						m_bLife = false;
						SoundManager.getInstance().PlaySound("coin");
						
						GameMain.GetInstance().m_iElt ++;
						if(m_iType == 17) 
						{
							GameMain.GetInstance().m_iElt += 9;
							EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 1, false, 0);
						
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
			
				if(GameMain.GetInstance().m_iGameMode == 2)
				{
					if(Define.GetInstance().HITCHECK(m_fX - 410 , m_fY - 440 , m_fX + 410 , m_fY,
							GameMain.GetInstance().m_pUser[isun].m_fX - 15 , GameMain.GetInstance().m_pUser[isun].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[isun].m_fX + 15 , GameMain.GetInstance().m_pUser[isun].m_fY))
					if(m_fJY < -9)
					{
						m_bLife = false;
						SoundManager.getInstance().PlaySound("coin");
						
						GameMain.GetInstance().m_iElt ++;
						if(m_iType == 17) 
						{
							GameMain.GetInstance().m_iElt += 9;
							EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 1, false, 0);
						
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
			
			
				if(GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode==5)
				{
					if(Define.GetInstance().HITCHECK(m_fX - 410 , m_fY - 440 , m_fX + 410 , m_fY,
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - 15 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY - 60 , 
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + 15 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY))
					if(m_fJY < -9)
					{
						m_bLife = false;
						SoundManager.getInstance().PlaySound("coin");
						GameMain.GetInstance().m_iElt ++;
						if(m_iType == 17) 
						{
							GameMain.GetInstance().m_iElt += 9;
							EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 10, false, 0);
						}
						else EffectManager.GetInstance().AddEffect(22, m_fX, m_fY, 1, false, 0);
						
						SifaActivity.SendHandler(16, "normal_value");
					}
				}
//				#########################################################
			}
			
			// Phase 1 moves fMoveGap along the current heading, then turns the heading toward the
			// goal by at most fRotateGap degrees.
			if(m_iType == 20) // 대박에너지 원.당..
			{
				if(m_iSun == 1)
				{
					//목적지로부터 거리 ... 목적지와의 각도변화.....
					m_fX += fMoveGap * Math.cos(m_fAngle * 3.14159 / 180.0);
					m_fY += fMoveGap * Math.sin(m_fAngle * 3.14159 / 180.0);
					
					// atan2 gives radians in (-pi, pi]; converting to degrees and adding 360 to
					// negative values maps the result into [0, 360), e.g. dy = -1, dx = -1 gives
					// -135, then 225.
					float fAngleGap = (float) Math.atan2(m_fGY - m_fY, m_fGX - m_fX);
					fAngleGap = (fAngleGap*180f)/3.14159f;
					if(fAngleGap < 0) fAngleGap += 360f;
					
					float fDir = fAngleGap - m_fAngle;
					if(fDir > 0)
					{
						// The turn is capped; e.g. with type 20's gap of 4.4 and fDir of 30, the
						// heading moves only 4.4 this frame.
						if(fDir > fRotateGap) m_fAngle += fRotateGap;
						else m_fAngle += fDir;
					}
					else
					{
						if(fDir < -fRotateGap) m_fAngle -= fRotateGap;
						else m_fAngle -= fDir;
					}

					// Arrival when the 20x20 box around the effect overlaps the 20x20 box around
					// the goal; the effect snaps onto the goal, resets its angle and starts phase
					// 2 with a fresh timestamp.
					if(CheckRect(10,10))
					{
						m_fX = m_fGX;
						m_fY = m_fGY;
						m_fAngle = 0f;
						m_iSun = 2;
						m_lDelay = System.currentTimeMillis();
					}
				}
				else
				{
					// After a 500 ms wait, each frame fades alpha by 4, grows zoom by 0.15 and
					// spins 4.5 degrees; from 255, alpha drops below zero on the 64th step, when
					// zoom has reached 1 + 64 * 0.15 = 10.6.
					if(System.currentTimeMillis() - m_lDelay > 500)
					{
						m_iAlpha -= 4;
						m_fZoom += 0.15f;
						m_fAngle += 4.5f;
						
						if(m_iAlpha < 0)
						{
							m_iAlpha = 0;
							m_bLife = false;
							
//							############# 게임 시작 함수 ###########
							if(GameMain.GetInstance().m_iInitGameType == 2 && m_bTempFlag)
							{
								m_bTempFlag = false;
								GameMain.GetInstance().SubBodyState();
								SifaActivity.SendHandler(16, "char_value");
								Stage.GetInstance().InitStage(Select.GetInstance().m_iCharacter , -1);
							}
							if(GameMain.GetInstance().m_iInitGameType == 1 && m_bTempFlag)
							{
								m_bTempFlag = false;
								GameMain.GetInstance().SubBodyState();
								SifaActivity.SendHandler(16, "char_value");
								GameMain.GetInstance().InitGame(-1);
							}
							if(GameMain.GetInstance().m_iInitGameType == 3 && m_bTempFlag)
							{
								m_bTempFlag = false;
								GameMain.GetInstance().InitGame2(-1);
							}
							if(GameMain.GetInstance().m_iInitGameType == 4 && m_bTempFlag)
							{
								m_bTempFlag = false;
								
								// Restores the run: three lives, game over cleared, and player 0's
								// HP set to 200.
								Stage.GetInstance().m_iPlayerLife = 3;
								Stage.GetInstance().m_bGameOver = false;
								// The game-over view is closed, so the next knock-out ends the run again.
								GameMain.GetInstance().m_iExpView = 0;
								
								GameMain.GetInstance().m_pUser[0].m_fHP = 200f;
							}
//							###############################
						}
					}
				}
			}
			
			if(m_iType == 99)
			{
				_EffectAni.doAni();
				
				// Vertical offsets for each step; they sum to zero, so with the same number of
				// frames per entry the box drifts back to its starting height each cycle.
				float fJY[] = {-0.5f,-1.5f,-1.0f,0.0f,1f,1.5f,0.5f,0.0f};
				// The bob index advances at most once every 400 ms, not once per frame.
				if(System.currentTimeMillis() - m_lDelay > 400)
				{
					m_lDelay = System.currentTimeMillis();
				
					m_iCount++;
					// Wraps the index so fJY is never read past its eight entries.
					if(m_iCount >= fJY.length) m_iCount = 0;
				}
				
				// Drifts left 1 per frame and ends once m_fX drops below -100.
				m_fX -= 1f;
				m_fY += fJY[m_iCount];
				
				if(m_fX < -100)
				{
					m_bLife = false;
				}
				
				// When mouse_button reports the 100x64 box centred on the effect, the effect ends
				// and BuyItem(99) is called.
				if(KeyCommand.GetInstance().mouse_button((int)m_fX - 50, (int)m_fY - 32, (int)m_fX + 50, (int)m_fY + 32))
				{
					m_bLife = false;
					Shop.GetInstance().BuyItem(99);
				}
			}
		}
	}
	
	/**
	 * Draws nothing once m_bLife is false. The else-if chain gives each type exactly one drawing
	 * path, and every type not listed falls through to the animation path at the end.
	 */
	void DrawEffect()
	{
		if(m_bLife)
		{
			if(m_iType == 8 || m_iType == 9 || m_iType == 10)
			{
				if(m_iType == 8) GameMain.GetInstance().PutText(m_fX, m_fY, "Combo Bonus 1Up", 14, true);
				if(m_iType == 9) GameMain.GetInstance().PutText(m_fX, m_fY, "Combo Bonus 2Up", 14, true);
				if(m_iType == 10) GameMain.GetInstance().PutText(m_fX, m_fY, "Combo Bonus 3Up", 14, true);
			}
			else
			if(m_iType == 12)
			{
				// In mode 1 the text's x is drawn less Map's m_iMONX; in other modes m_fX is used
				// as is.
				if(GameMain.GetInstance().m_iGameMode == 1) 
					GameMain.GetInstance().PutText(m_fX - Map.GetInstance().m_iMONX,m_fY, "+ "+m_iCoin, 14, true);
				else 
					GameMain.GetInstance().PutText(m_fX,m_fY, "+ "+m_iCoin, 14, true);
			}
			else
			if(m_iType == 22)
			{
				if(GameMain.GetInstance().m_iGameMode == 1)
					GameMain.GetInstance().PutText(m_fX - Map.GetInstance().m_iMONX,m_fY, "Elt + "+m_iCoin, 14, true);
				else 
					GameMain.GetInstance().PutText(m_fX,m_fY, "Elt + "+m_iCoin, 14, true);
			}
			else
			if(m_iType == 13)
			{				
				// Type 13 draws one fixed sprite at full alpha and zoom 1, rotated by m_fAngle.
				Sprite.GetInstance().PutSpriteZoomRotate(m_fX, m_fY, R.drawable.particle, 255, 1, m_fAngle);
			}
			else
			if(m_iType == 20)
			{				
				// Type 20 uses its fading alpha and growing zoom, so it swells as it disappears.
				Sprite.GetInstance().PutSpriteZoomRotate(m_fX, m_fY, R.drawable.ki, m_iAlpha, (float)m_fZoom, m_fAngle);
			}
			else
			if(m_iType == 99)
			{				
				_EffectAni.DrawSpr(m_fX, m_fY, false);
			}
			else
			{
//				####################################   C 0 I N   ####################################
				if(GameMain.GetInstance().m_iGameMode == 1 || 
						(GameMain.m_iGameState == 11 && GameMain.GetInstance().m_iMyRoom == -1))
				{
					_EffectAni.DrawSpr(m_fX - Map.GetInstance().m_iMONX, m_fY, false);
				}
				else
				{					
					_EffectAni.DrawSpr(m_fX, m_fY, false);
				}
//				#################################################################################
			}
		}
	}
	
	/**
	 * Reports whether a box reaching ibumwix and ibumwiy on each side of the effect overlaps the
	 * 20x20 box around the goal; type 20 calls it with 10, 10 to detect arrival.
	 */
	boolean CheckRect(int ibumwix , int ibumwiy)
	{
		return Define.GetInstance().HITCHECK(m_fX - ibumwix, m_fY - ibumwiy, m_fX + ibumwix, m_fY + ibumwiy,
				m_fGX - 10, m_fGY - 10, m_fGX + 10, m_fGY + 10);
	}
}
