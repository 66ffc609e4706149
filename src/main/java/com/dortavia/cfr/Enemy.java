/*
 * Models one enemy or boss fighter: its position, ground line, facing, health, action state and
 * per-type tuning, plus the animation, collision-box and sprite helpers it owns. Each frame,
 * ProcEnemy picks the nearer target and wakes the enemy when that target comes close. It then
 * handles death bookkeeping, chooses moves and attacks, steps the current move order and advances
 * the current action, whose attack frames call CheckPlayer to hit players. Moves and attacks are
 * chosen there only when m_bBlueToothFlag is clear; otherwise ProcAi chooses them on the side
 * whose m_iMaster is 1. Incoming hits arrive through CheckCrash, CheckCrashOne and
 * CheckCrashThrow, which cut HP, pick a damage action and start a hit pause that ProcHitTime reads
 * back. SetAction is the main way actions change: it restarts the animation, seeds jump, push and
 * dash values, and sends the new action when m_bBlueToothFlag is set.
 */
package com.dortavia.cfr;

///////////////////////////////////////////////////////////////////////////////
// GAME - ENEMY CLASS
///////////////////////////////////////////////////////////////////////////////
public class Enemy
{
	/**
	 * Helpers created in the constructor and filled by Init: m_pAni plays and draws motions,
	 * m_pCol supplies the per-motion attack boxes read by CheckPlayer, and m_pSpr gives the sprite
	 * size used for hit boxes, screen clamping and effect spread.
	 */
	AniMgr			m_pAni;
	col				m_pCol;
	SprMgr			m_pSpr;

	/**
	 * Hit-pause state: SetHitTime starts a pause only when none is running, and while it runs
	 * ProcHitTime makes ProcEnemy skip its frame until m_lHitTimeDelay milliseconds have passed
	 * since m_lHitTime.
	 */
	boolean			m_bHitTime;
	long			m_lHitTime;
	long			m_lHitTimeDelay;

	/**
	 * Written into every outgoing message right after the message type byte.
	 */
	int				m_iIndex;
	int				m_iType;                ///< 타입
	int				m_iX;                   ///< X축 좌표
	int				m_iY;                   ///< Y축 좌표
	/**
	 * Also the landing line for ProcJY and the depth reference for target alignment, crash checks
	 * and draw ordering; it is refreshed from m_iY only by grounded actions and by SetBadak.
	 */
	int				m_iBADAKY;              ///< 바닥의 Y좌표값
	int				m_iPower;               ///< 공격력
	int				m_iFaceIndex;           ///< 얼굴 인덱스
	/**
	 * Value 1 faces toward larger x and 2 toward smaller x: ProcEnemy sets 2 when the enemy is
	 * right of its target, and AddAttackX steps +x for 1.
	 */
	int				m_iDir;                 ///< 방향

	int				m_iAction;              ///< 현재 액션

	/**
	 * Horizontal distances recomputed every frame: m_iDistance1 to the local user, m_iDistance2 to
	 * m_pEnemy[m_iEnemySun] (10000 when that one is not alive), and m_iDistance the one actually
	 * used, with ties going to the user.
	 */
	int				m_iDistance;
	int				m_iDistance1;
	int				m_iDistance2;
	/**
	 * Per-frame draw that selects a move order; only a handful of the smallest values trigger one,
	 * so most idle frames start nothing.
	 */
	int				m_iMoveRandom;
	/**
	 * Thresholds for m_iAttackWait. The counter is incremented last in each attack condition, so
	 * it only rises on frames where range and depth already passed; with a threshold of 1 the
	 * attack fires on the third such frame (0 > 1, 1 > 1, then 2 > 1).
	 */
	int				m_iMaxAttackWait1;
	int				m_iMaxAttackWait2;
	/**
	 * m_iHitDelay is the pause in milliseconds handed to the attacking user, m_iHitDelay2 the
	 * enemy's own; at 0 the enemy still loses one ProcEnemy frame, because ProcHitTime returns
	 * true on the frame it clears the pause.
	 */
	int				m_iHitDelay;
	int				m_iHitDelay2;
	/**
	 * 0 keeps the enemy in its stand pose; ProcEnemy sets it to 1 when a target comes near, and
	 * any landed hit sets it too, after which movement, AI and actions run.
	 */
	int				m_iMove;
	/**
	 * Recovery frames after a hit, set to 40 by the crash checks and counted down once per
	 * processed frame; while above 0 no new move or attack is chosen.
	 */
	int				m_iDamageTime;
	/**
	 * Counts toward m_iMaxAttackWait1 or m_iMaxAttackWait2 and is zeroed each time an attack
	 * starts.
	 */
	int				m_iAttackWait;

	/**
	 * m_bMoveFlag marks a move order in progress and m_bAttackFlag an attack in progress; either
	 * one, or m_bJumpFlag, keeps the decision blocks closed, and the last two also stop ProcEnemy
	 * from re-facing the target.
	 */
	boolean			m_bMoveFlag;
	boolean			m_bAttackFlag;
	/**
	 * Requests to show the face and HP bar for player type 0 (m_bHPView) or the other player
	 * (m_bHPView2); ProcEnemy keeps calling BackGround until it returns true, then clears the
	 * flag.
	 */
	boolean			m_bHPView;
	boolean			m_bHPView2;
	/**
	 * Must be true for any of the three crash checks to land; each landed hit sets it false, and
	 * the constructor starts it true.
	 */
	boolean			m_bDamageFlag;
	boolean			m_bShieldFlag;

	boolean			m_bLive;
	long			m_lLiveDelay;
	long			m_lLiveTime;
	/**
	 * Set by airborne actions; ProcDashSpeed does nothing while it is set, and attack type 1
	 * chooses DAMAGE2 instead of DAMAGE1 when it is set.
	 */
	boolean			m_bJumpFlag;
	/**
	 * Horizontal push (m_fJX) and vertical speed (m_fJY) in pixels per frame; SetAction seeds them
	 * per action and type, and ProcJX and ProcJY move by them and then decay them.
	 */
	float			m_fJX;
	float			m_fJY;

	/**
	 * Forward speed and its per-frame decay for ProcDashSpeed, seeded by SetDashSpeed; ENEMY_03's
	 * ATTACK1 starts at 4 and loses 0.1 a frame, so the push lasts about 40 frames.
	 */
	float			m_fDashSpeed;
	float			m_fDashGravity;

	/**
	 * Timestamp driving the blink while m_cLife is 2; DrawEnemy both reads and renews it.
	 */
	long			m_lFlashTime;

	/**
	 * 1 while alive, 3 once death has started, 2 during the blink that follows the NOOPKI action,
	 * and 0 when ProcEnemy and DrawEnemy should return at once.
	 */
	int	            m_cLife;                ///< 생존
	/**
	 * Frames spent with m_cLife at 2; from 0 the post-increment test reaches 101 > 100 on the
	 * 102nd such frame, which sets m_cLife to 0.
	 */
	int	            m_cLifeTime;            ///< 생존시간
	int             m_iWaitType;            ///< 기다리기 타입

	int	            m_iHP;                  ///< 에너지
	int	            m_iHPMAX;               ///< 최대 에너지

	/**
	 * Target x and ground y copied from GameMain's user when a DASH starts; the dash drifts toward
	 * m_iBADAKY2 and ends by its distance to m_iBADAKX.
	 */
	int				m_iBADAKX;
	int				m_iBADAKY2;

	/**
	 * m_iMoveOrder selects a step pattern in ProcEnemy's move switch (0 matches no case), and
	 * m_iMoveCount is the frame budget that ProcMoveCount spends.
	 */
	int				m_iMoveCount;
	int				m_iMoveOrder;

	/**
	 * Regular types are 1 to 13 and index the move-chance tables directly; boss types start at 100
	 * and take a fixed draw instead.
	 */
	public static final int	_ENEMY_01	= 1;
	public static final int	_ENEMY_02	= 2;
	public static final int	_ENEMY_03	= 3;
	public static final int	_ENEMY_04	= 4;
	public static final int	_ENEMY_05	= 5;
	public static final int	_ENEMY_06	= 6;
	public static final int	_ENEMY_07	= 7;
	public static final int	_ENEMY_08	= 8;
	public static final int	_ENEMY_09	= 9;
	public static final int	_ENEMY_10	= 10;
	public static final int	_ENEMY_11	= 11;
	public static final int	_ENEMY_12	= 12;
	public static final int	_ENEMY_13	= 13;

	public static final int	_BOSS_01	= 100;
	public static final int	_BOSS_02	= 101;
	public static final int	_BOSS_03	= 102;
	public static final int	_BOSS_04	= 103;
	public static final int	_BOSS_05	= 104;

	/**
	 * Values held in m_iAction; they are separate from the _ANI_ numbers below, so several actions
	 * share one animation, e.g. DAMAGE1 and DAMAGE1_2 both play _ANI_DAMAGE1.
	 */
	public static final int _ACTION_STAND    = 0;
	public static final int _ACTION_WALK     = 1;
	public static final int _ACTION_ATTACK1  = 2;
	public static final int _ACTION_ATTACK2  = 3;
	public static final int _ACTION_ATTACK3  = 4;
	public static final int _ACTION_ATTACK4  = 5;
	public static final int _ACTION_DASH_READY = 6;
	public static final int _ACTION_DASH     = 7;
	public static final int _ACTION_DAMAGE1  = 8;
	public static final int _ACTION_DAMAGE1_2 = 9;
	public static final int _ACTION_DAMAGE2  = 10;
	public static final int _ACTION_DAMAGE2_2 = 11;
	public static final int _ACTION_DAMAGE2_3 = 12;
	public static final int _ACTION_DAMAGE2_4 = 13;
	public static final int _ACTION_DAMAGE3  = 14;
	public static final int _ACTION_DAMAGE3_2= 15;
	public static final int _ACTION_NOOPKI   = 16;
	public static final int _ACTION_STANDUP  = 17;
	public static final int _ACTION_JAPKI    = 18;
	public static final int _ACTION_DEFENSE  = 19;
	public static final int _ACTION_JUMP_READY  = 20;
	public static final int _ACTION_JUMP_ATTACK = 21;

	/**
	 * Animation slots; the same number selects the motion in m_pAni and the attack-box table in
	 * m_pCol that CheckPlayer reads.
	 */
	public static final int	_ANI_STAND	  = 0;
	public static final int	_ANI_WALK	  = 1;

	public static final int	_ANI_ATTACK1  = 2;
	public static final int	_ANI_ATTACK2  = 3;
	public static final int	_ANI_ATTACK3  = 4;
	public static final int	_ANI_ATTACK4  = 5;

	public static final int	_ANI_DASH	  = 6;
	public static final int	_ANI_DAMAGE1  = 7;
	public static final int	_ANI_DAMAGE2  = 8;
	public static final int	_ANI_DAMAGE3  = 9;
	public static final int    _ANI_NOOPKI   = 10;
	public static final int    _ANI_STANDUP  = 11;

	void ResetAni() { m_pAni._Init(); }

	/**
	 * Returns to standing and clears dash speed and the move, attack and jump flags, so a decision
	 * block can fire again once m_iDamageTime has also reached 0.
	 */
	void ResetAction()
	{
		m_fDashSpeed = 0.0f;

		m_bAttackFlag = false;
		m_bMoveFlag = false;
		m_bJumpFlag = false;

		m_pAni._Init();
		m_iAction = _ACTION_STAND;
	}

	/**
	 * Stores the current y as ground unless the enemy is already in a DAMAGE2-family launch,
	 * JAPKI, or ENEMY_13's ATTACK3 jump, so a second hit in the air keeps the earlier ground and
	 * ProcJY still lands it there.
	 */
	void SetBadak()
	{
		boolean bSetBadak = true;
		if (m_iAction==_ACTION_DAMAGE2)		bSetBadak = false;
		if (m_iAction==_ACTION_DAMAGE2_2)	bSetBadak = false;
		if (m_iAction==_ACTION_DAMAGE3)		bSetBadak = false;
		if (m_iAction==_ACTION_DAMAGE2_3)	bSetBadak = false;
		if (m_iAction==_ACTION_JAPKI)		bSetBadak = false;

		if (m_iType == _ENEMY_13 && m_iAction==_ACTION_ATTACK3) bSetBadak = false;

		if (bSetBadak==true)	m_iBADAKY = m_iY;
	}

	/**
	 * Clears the jump flag and restarts the animation, then sets per-action flags and per-type
	 * push or jump speeds, stores the action and, when m_bBlueToothFlag is set, sends it.
	 */
	void SetAction(int iaction)
	{
		m_bJumpFlag = false;

		ResetAni();

		if (iaction == _ACTION_NOOPKI)
		{
			// NOOPKI counts as moving, which keeps the decision blocks in ProcEnemy and ProcAi
			// closed.
			m_bMoveFlag = true;
		}
		// The launch cases call SetBadak before m_iAction is overwritten below, because SetBadak
		// tests the previous action: a launch from standing at y 240 records ground 240, while one
		// starting mid-air keeps the older ground.
		if (iaction==_ACTION_DAMAGE2)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
		 	SetBadak();
			m_fJY = 7.0f;
		}
		if (iaction == _ACTION_DAMAGE2_2)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			SetBadak();
			m_fJY = 8.0f;
		}
		if (iaction == _ACTION_DAMAGE2_3)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			SetBadak();
			m_fJY = 8.0f;
		}
		// DAMAGE3 and DAMAGE3_2 are the bounces entered after a landing; they keep the stored
		// ground and start with the smaller upward speeds 4 and 6.
		if (iaction == _ACTION_DAMAGE3)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			m_fJY = 4.0f;
		}
		if (iaction == _ACTION_DAMAGE3_2)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			m_fJY = 6.0f;
		}

		// These two actions set no new vertical speed, so ProcJY starts from whatever m_fJY still
		// holds.
		if (iaction == _ACTION_JAPKI || iaction==_ACTION_DAMAGE2_4)	m_bJumpFlag = true;

		m_iAction = iaction;

		// Per-type attack setup; an m_fJX value becomes a forward push that ProcJX decays in
		// ProcEnemy, e.g. BOSS_02's ATTACK1 starts at 8 and loses 0.1 a frame.
		if (iaction == _ACTION_ATTACK1)
		{
			if (m_iType==_ENEMY_03)	SetDashSpeed(4.0f, 0.1f);
			if (m_iType==_BOSS_02)	m_fJX = 8.0f;
		}
		if (iaction == _ACTION_ATTACK2)
		{
			if (m_iType==_BOSS_02)	m_fJX = 10.0f;
			if (m_iType==_BOSS_05)	m_fJX = 4.0f;
		}
		if (iaction == _ACTION_ATTACK3)
		{
			if (m_iType==_BOSS_01)
			{
				m_bShieldFlag = false;
				m_fJX = 4.0f;
			}
			if (m_iType==_ENEMY_10 || m_iType==_BOSS_02 || m_iType==_BOSS_03)	m_fJX = 7.0f;
			if (m_iType==_BOSS_04)	m_fJX = 10.0f;
			if (m_iType==_ENEMY_13)
			{
				m_bJumpFlag = true;
				m_fJY = 8.0f;
			}
			if (m_iType==_BOSS_05)
			{
				m_bJumpFlag = true;
				m_fJY = 8.0f;
			}

		}
		// ATTACK4 sets the attack flags itself because the shared block below only covers ATTACK1
		// to ATTACK3.
		if (iaction == _ACTION_ATTACK4)
		{
			m_bAttackFlag = true;
			m_bMoveFlag = false;

			if (m_iType==_BOSS_01)	m_fJX = 10.0f;
			if (m_iType==_BOSS_02)
			{
				m_bJumpFlag = true;
				m_fJY = 9.0f;
			}

			if (m_iType==_BOSS_05)	m_fJX = 10.0f;
		}

		// DEFENSE runs as a move with order 0 and a count of 15; ProcMoveCount ends it on its 17th
		// call, the one where the count was already -1.
		if (iaction == _ACTION_DEFENSE)
		{
			m_bMoveFlag = true;
			m_iMoveOrder = 0;
			m_iMoveCount = 15;
		}

		if (iaction == _ACTION_ATTACK1 || iaction==_ACTION_ATTACK2 || iaction==_ACTION_ATTACK3)
		{
			m_bAttackFlag = true;
			m_bMoveFlag = false;

			if (iaction==_ACTION_ATTACK3 && m_iType==_ENEMY_11)	m_fJX = 5.0f;
		}

		if (iaction == _ACTION_JUMP_READY)
		{
			m_bJumpFlag = true;
			m_fJY = 6.0f;
		}

		if (iaction == _ACTION_JUMP_ATTACK)
		{
			m_bJumpFlag = true;
		}

		// The dash steers by this snapshot rather than by the user's live position.
		if (iaction == _ACTION_DASH)
		{
			User pUser = GameMain.GetInstance().GetUser();
			m_iBADAKX = (int)pUser.m_fX;
			m_iBADAKY2 = pUser.m_iBADAKY;
		}

		// 액션보냄
	    SendAction(iaction);
	}

	/**
	 * Same setup as SetAction but sends nothing. It differs for DAMAGE2_2, whose starting speed is
	 * -7: when SetBadak has just stored the current y, the first ProcJY moves 7 pixels past that
	 * ground with a negative speed and lands at once.
	 */
	void SetAction2(int iaction)
	{
		m_bJumpFlag = false;

		ResetAni();

		if (iaction == _ACTION_NOOPKI)
		{
			m_bMoveFlag = true;
		}
		if (iaction==_ACTION_DAMAGE2)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
		 	SetBadak();
			m_fJY = 7.0f;
		}
		if (iaction == _ACTION_DAMAGE2_2)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			SetBadak();
			m_fJY = -7.0f;
		}
		if (iaction == _ACTION_DAMAGE2_3)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			SetBadak();
			m_fJY = 8.0f;
		}
		if (iaction == _ACTION_DAMAGE3)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			m_fJY = 4.0f;
		}
		if (iaction == _ACTION_DAMAGE3_2)
		{
			m_bShieldFlag = false;
			m_bJumpFlag = true;
			m_fJY = 6.0f;
		}

		if (iaction == _ACTION_JAPKI || iaction==_ACTION_DAMAGE2_4)	m_bJumpFlag = true;

		m_iAction = iaction;

		if (iaction == _ACTION_ATTACK1)
		{
			if (m_iType==_ENEMY_03)	SetDashSpeed(4.0f, 0.1f);
			if (m_iType==_BOSS_02)	m_fJX = 8.0f;
		}
		if (iaction == _ACTION_ATTACK2)
		{
			if (m_iType==_BOSS_02)	m_fJX = 10.0f;
			if (m_iType==_BOSS_05)	m_fJX = 4.0f;
		}
		if (iaction == _ACTION_ATTACK3)
		{
			if (m_iType==_BOSS_01)
			{
				m_bShieldFlag = false;
				m_fJX = 4.0f;
			}
			if (m_iType==_ENEMY_10 || m_iType==_BOSS_02 || m_iType==_BOSS_03)	m_fJX = 7.0f;
			if (m_iType==_BOSS_04)	m_fJX = 10.0f;
			if (m_iType==_ENEMY_13)
			{
				m_bJumpFlag = true;
				m_fJY = 8.0f;
			}
			if (m_iType==_BOSS_05)
			{
				m_bJumpFlag = true;
				m_fJY = 8.0f;
			}

		}
		if (iaction == _ACTION_ATTACK4)
		{
			m_bAttackFlag = true;
			m_bMoveFlag = false;

			if (m_iType==_BOSS_01)	m_fJX = 10.0f;
			if (m_iType==_BOSS_02)
			{
				m_bJumpFlag = true;
				m_fJY = 9.0f;
			}

			if (m_iType==_BOSS_05)	m_fJX = 10.0f;
		}

		if (iaction == _ACTION_DEFENSE)
		{
			m_bMoveFlag = true;
			m_iMoveOrder = 0;
			m_iMoveCount = 15;
		}

		if (iaction == _ACTION_ATTACK1 || iaction==_ACTION_ATTACK2 || iaction==_ACTION_ATTACK3)
		{
			m_bAttackFlag = true;
			m_bMoveFlag = false;

			if (iaction==_ACTION_ATTACK3 && m_iType==_ENEMY_11)	m_fJX = 5.0f;
		}

		if (iaction == _ACTION_JUMP_READY)
		{
			m_bJumpFlag = true;
			m_fJY = 6.0f;
		}

		if (iaction == _ACTION_JUMP_ATTACK)
		{
			m_bJumpFlag = true;
		}

		if (iaction == _ACTION_DASH)
		{
			User pUser = GameMain.GetInstance().GetUser();
			m_iBADAKX = (int)pUser.m_fX;
			m_iBADAKY2 = pUser.m_iBADAKY;
		}
	}




	/**
	 * Knock-back step of ix pixels away from the facing (toward smaller x when m_iDir is 1). If
	 * the 50-pixel span around the new x hits itemmanager's range check, the step is undone plus 2
	 * more; ix 4 from x 300 gives 296, then 302 when blocked.
	 */
	void AddDamageX(int ix)
	{
		if (m_iDir == 1)
		{
			m_iX -= ix;
			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX += ix+2;
			}
		}
		else
		{
			m_iX += ix;
			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX -= ix+2;
			}
		}
	}

	/**
	 * Moves by (x, y). If the span from x-25 to x+25 at the new y hits itemmanager's range check,
	 * each nonzero axis is backed out by its step plus 2, so a blocked (2, -1) from (100, 240)
	 * ends at (98, 242).
	 */
	void AddXY(int x, int y)
	{
		m_iX += x;
		m_iY += y;

		if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
		{
			if (x > 0)
			{
				m_iX -= x+2;
			}
			else if (x < 0)
			{
				m_iX += Math.abs(x)+2;
			}

			if (y > 0)
			{
				m_iY -= y+2;
			}
			else if (y < 0)
			{
				m_iY += Math.abs(y)+2;
			}
		}
	}

	/**
	 * Forward step along the facing, the opposite of AddDamageX, with the same undo-plus-2 rule
	 * when blocked; used by lunging attacks and by the dash.
	 */
	void AddAttackX(int ix)
	{
		if (m_iDir == 1)
		{
			m_iX += ix;
			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX -= ix+2;
			}
		}
		else
		{
			m_iX -= ix;

			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX += ix+2;
			}
		}
	}

	/**
	 * One jump tick: y moves up by m_fJY (the int result truncates), then gravity is subtracted.
	 * From y 240 at speed 7 with gravity 0.3 the first tick gives 233 and speed 6.7. It returns
	 * true and snaps to m_iBADAKY only once the speed is negative and y has passed the ground
	 * (greater y).
	 */
	boolean ProcJY(float jy)
	{
		boolean bJump = false;

		m_iY -= m_fJY;

		m_fJY -= (float)jy;

		if (m_iY > m_iBADAKY && m_fJY < 0)
		{
			m_iY = m_iBADAKY;
			bJump = true;
		}

		return bJump;
	}

	void SetDashSpeed(float fDashSpeed, float fGravity)
	{
		m_fDashSpeed = fDashSpeed;
		m_fDashGravity = fGravity;
	}

	/**
	 * Applies the dash push, then decays it; nothing happens while airborne, and the speed floors
	 * at 0 so the push never reverses. Blocked steps are undone with 2 extra pixels, as in AddXY.
	 */
	void ProcDashSpeed()
	{
		if (m_bJumpFlag) return;

		if (m_iDir==1)
		{
			m_iX = (int)((float)m_iX + m_fDashSpeed);

			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX = (int)((float)m_iX - (m_fDashSpeed+2));
			}
		}
		else
		{
			m_iX = (int)((float)m_iX - m_fDashSpeed);

			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX = (int)((float)m_iX + (m_fDashSpeed+2));
			}
		}
		m_fDashSpeed -= m_fDashGravity;
		if (m_fDashSpeed<0) m_fDashSpeed = 0;
	}

	/**
	 * Like ProcDashSpeed but driven by m_fJX, with the caller's decay and no airborne skip. It
	 * returns true once m_fJX would drop below 0, and on every later call because m_fJX then stays
	 * at 0; BOSS_04's ATTACK3 push of 10 at 0.2 a frame lasts about 50 frames.
	 */
	boolean ProcJX(float jx)
	{
	    boolean bJx = false;

		if (m_iDir==1)
		{
			m_iX = (int)((float)m_iX + m_fJX);

			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX = (int)((float)m_iX - (m_fJX+2));
			}
		}
		else
		{
			m_iX = (int)((float)m_iX - m_fJX);

			if (itemmanager.GetInstance().CheckRange(m_iX-25, m_iY, m_iX+25, m_iY, m_iBADAKY))
			{
				m_iX = (int)((float)m_iX + (m_fJX+2));
			}
		}

		m_fJX -= jx;
		if (m_fJX < 0)
		{
			m_fJX = 0;
			bJx = true;
		}

		return bJx;
	}

//-----------------------------------------------------------------------------
// Function - Enemy::Enemy()
//-----------------------------------------------------------------------------
	public Enemy()
	{
		// Defaults before Init: both attack thresholds are 1, each landed hit pauses the attacker
		// 200 ms and this enemy 0 ms, and m_bDamageFlag starts true so the first hit can land.
		m_iMaxAttackWait1 = 1;
		m_iMaxAttackWait2 = 1;

		m_iHitDelay = 200;
		m_iHitDelay2 = 0;

		m_iMove = 0;
		m_iDamageTime = 0;
		m_iAttackWait = 0;
		m_bMoveFlag = false;
		m_bAttackFlag = false;
		m_bHPView = false;
		m_bHPView2 = false;
		m_bDamageFlag = true;
		m_bShieldFlag = false;

		m_pAni = new AniMgr();
		m_pCol = new col();
		m_pSpr = new SprMgr();
	}

//-----------------------------------------------------------------------------
// Function - Enemy::Init()
//-----------------------------------------------------------------------------
	boolean Init(int index, int ix, int iy, int itype, int ihp, int imove, int iwaittype, int iDir)
	{
		// Resets per-spawn state and loads the type's assets; position, HP, wake state, wait type
		// and facing come from the caller. Returns false without loading anything when itype
		// matches no known type.
		m_fDashSpeed = 0.0f;
		m_fDashGravity = 0.0f;

	    m_lLiveTime = System.currentTimeMillis();
		m_iIndex = index;
		m_iType = itype;
		m_iX = ix;
		m_iY = iy;

	    // The spawn y is clamped to 217..265, inside the 207..275 band ProcEnemy enforces later,
	    // and it also becomes the first ground line.
	    if(m_iY < 217) m_iY = 217;
		if(m_iY > 265) m_iY = 265;

		m_iBADAKY = m_iY;

		m_iHP = ihp;
		m_iHPMAX = ihp;

		// With m_bBlueToothFlag set, HP starts at twice ihp while m_iHPMAX stays at ihp, e.g. ihp
		// 100 gives HP 200 against a maximum of 100.
		if (GameMain.GetInstance().m_bBlueToothFlag) m_iHP+=ihp;

		m_iDir = iDir;
		m_cLife = 1;
		m_cLifeTime = 0;
		m_iMove = imove;
		m_iWaitType = iwaittype;

		String szAni="";
		String szCol="";
		int iSpr=0;
		int iFace=0;

		// 적 타입
		int iPower = 10;
		// Each type sets attack power, animation and collision file names, and sprite and face
		// resource ids; an unmatched type leaves the names empty and the ids 0, which the checks
		// below reject.
		if(itype == _ENEMY_01)
		{
			iPower = 10;
			szAni	= "en01.ani";
			szCol	= "en01.col";
			iSpr	= R.drawable.en01_00;
			iFace	= R.drawable.en01_face;
        }
		else if(itype == _ENEMY_02)
		{
			iPower = 10;
			szAni	= "en02.ani";
			szCol	= "en02.col";
			iSpr	= R.drawable.en02_00;
			iFace	= R.drawable.en02_face;
        }
		else if(itype == _ENEMY_03)
		{
			iPower = 10;
			szAni	= "en03.ani";
			szCol	= "en03.col";
			iSpr	= R.drawable.en03_00;
			iFace	= R.drawable.en03_face;
        }
		else if(itype == _ENEMY_04)
		{
			iPower = 10;
			szAni	= "en04.ani";
			szCol	= "en04.col";
			iSpr	= R.drawable.en04_00;
			iFace	= R.drawable.en04_face;
        }
		else if(itype == _ENEMY_05)
		{
			iPower = 10;
			szAni	= "en05.ani";
			szCol	= "en05.col";
			iSpr	= R.drawable.en05_00;
			iFace	= R.drawable.en05_face;
        }
		else if(itype == _ENEMY_06)
		{
			iPower = 10;
			szAni	= "en06.ani";
			szCol	= "en06.col";
			iSpr	= R.drawable.en06_00;
			iFace	= R.drawable.en06_face;
        }
		else if(itype == _ENEMY_07)
		{
			iPower = 10;
			szAni	= "en07.ani";
			szCol	= "en07.col";
			iSpr	= R.drawable.en07_00;
			iFace	= R.drawable.en07_face;
        }
		else if(itype == _ENEMY_08)
		{
			iPower = 12;
			szAni	= "en08.ani";
			szCol	= "en08.col";
			iSpr	= R.drawable.en08_00;
			iFace	= R.drawable.en08_face;
        }
		else if(itype == _ENEMY_09)
		{
			iPower = 15;
			szAni	= "en09.ani";
			szCol	= "en09.col";
			iSpr	= R.drawable.en09_00;
			iFace	= R.drawable.en09_face;
        }
		else if (itype == _ENEMY_10)
		{
			iPower = 17;
			szAni	= "en10.ani";
			szCol	= "en10.col";
			iSpr	= R.drawable.en10_00;
			iFace	= R.drawable.en10_face;
        }
		else if (itype == _ENEMY_11)
		{
			iPower = 20;
			szAni	= "en11.ani";
			szCol	= "en11.col";
			iSpr	= R.drawable.en11_00;
			iFace	= R.drawable.en11_face;
        }
		else if (itype == _ENEMY_12)
		{
			iPower = 9;
			szAni	= "en12.ani";
			szCol	= "en12.col";
			iSpr	= R.drawable.en12_00;
			iFace	= R.drawable.en12_face;
        }
		else if (itype == _ENEMY_13)
		{
			iPower = 14;
			szAni	= "en13.ani";
			szCol	= "en13.col";
			iSpr	= R.drawable.en13_00;
			iFace	= R.drawable.en13_face;
        }
		else if(itype == _BOSS_01)
		{
			iPower = 35;
			szAni	= "boss01.ani";
			szCol	= "boss01.col";
			iSpr	= R.drawable.devil_000;
			iFace	= R.drawable.face_004;
        }
		else if(itype == _BOSS_02)
		{
			iPower = 40;
			szAni	= "boss02.ani";
			szCol	= "boss02.col";
			iSpr	= R.drawable.moai_000;
			iFace	= R.drawable.face_011;
        }
		else if(itype == _BOSS_03)
		{
			iPower = 43;
			szAni	= "boss03.ani";
			szCol	= "boss03.col";
			iSpr	= R.drawable.xas_000;
			iFace	= R.drawable.face_001;
        }
		else if(itype == _BOSS_04)
		{
			iPower = 39;
			szAni	= "boss04.ani";
			szCol	= "boss04.col";
			iSpr	= R.drawable.billy_000;
			iFace	= R.drawable.face_000;
        }
		else if(itype == _BOSS_05)
		{
			iPower = 50;
			szAni	= "boss05.ani";
			szCol	= "boss05.col";
			iSpr	= R.drawable.dungman_000;
			iFace	= R.drawable.face_002;
		}

		// Damage value that CheckPlayer passes to each target's CheckCrash.
		m_iPower = iPower;

		boolean bReturn = true;

		if( szAni.length()	> 0) {} else bReturn = false;
		if( szCol.length()	> 0) {} else bReturn = false;
		if( iSpr	!= 0) {} else bReturn = false;
		if( iFace	!= 0) {} else bReturn = false;

		if( bReturn == false ) return false;

		// Loading only happens after every name and id has passed the checks above.
		m_pAni.AniLoad(szAni);
		m_pCol.ColLoad(szCol);
		m_pSpr.InitSprIndex(iSpr);
		m_iFaceIndex = iFace;

		return true;
	}


	/**
	 * Ends the current move once the budget runs out: the post-decrement fires when the count was
	 * already -1, so a count of 30 ends on the 32nd call. It does nothing while HP is 0 or below,
	 * leaving the death actions running.
	 */
	void ProcMoveCount()
	{
		if (m_iHP <= 0) return;

		if (m_iMoveCount-- < 0)
		{
			ResetAction();
			m_bMoveFlag = false;
			m_bShieldFlag = false;
		}
	}

	/**
	 * Stops the move at once, with the same HP guard as ProcMoveCount.
	 */
	void SetMoveOff()
	{
		if (m_iHP <= 0) return;

		ResetAction();
		m_bMoveFlag = false;
		m_bShieldFlag = false;
	}

	/**
	 * Starts a move order lasting 30 plus GetRandom(30) frames, switches to WALK (which sends that
	 * action), then sends the move. The count is set first so the move message carries it.
	 */
	void SetMoveOrder(int imove)
	{
		m_bMoveFlag = true;
		m_iMoveOrder = imove;
		m_iMoveCount = GameValue.GetInstance().GetRandom(30)+30;

		SetAction(_ACTION_WALK);

		SendEenemyMove();
	}

	/**
	 * Applies a move with a position and count supplied by the caller and sends no move message,
	 * though SetAction still sends the WALK action when m_bBlueToothFlag is set.
	 */
	void SetMoveOrder(int imove, int icount, int sx, int sy)
	{
		m_bMoveFlag = true;
		m_iX = sx;
		m_iY = sy;
		m_iMoveOrder = imove;
		m_iMoveCount = icount;

		SetAction(_ACTION_WALK);
	}


	/**
	 * The Send methods share one layout: a 2-byte length at offset 0, then a type byte taken from
	 * the Protocol enum ordinal, then m_iIndex, then any shorts. len starts at 2 to cover the
	 * length field, which is written last once the total is known.
	 */
	void SendEenemyShield()
	{
		if (GameMain.GetInstance().m_bBlueToothFlag)
		{
			int len = 2;

			byte[] data = new byte[512];
	        len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ENEMYSHIELD.ordinal(), data, len);
	        len += Parse.GetInstance().SetInteger(m_iIndex, data, len);

			Parse.GetInstance().SetShort((short)len, data, 0);

			SifaActivity.sendMessage2(data);
		}
	}

	/**
	 * Carries only the type and the index, like SendEenemyShield.
	 */
	void SendEnemyDead()
	{
		if (GameMain.GetInstance().m_bBlueToothFlag)
		{
			int len = 2;

			byte[] data = new byte[512];
	        len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ENEMYDEAD.ordinal(), data, len);
	        len += Parse.GetInstance().SetInteger(m_iIndex, data, len);

			Parse.GetInstance().SetShort((short)len, data, 0);

			SifaActivity.sendMessage2(data);
		}
	}

	/**
	 * After the index come x, y, the move order and the move count, each cast to short, so values
	 * outside the short range wrap.
	 */
	void SendEenemyMove()
	{
		if (GameMain.GetInstance().m_bBlueToothFlag)
		{
			int len = 2;

			byte[] data = new byte[512];
	        len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ENEMYMOVE.ordinal(), data, len);
	        len += Parse.GetInstance().SetInteger(m_iIndex, data, len);
			len += Parse.GetInstance().SetShort((short)m_iX, data, len);
			len += Parse.GetInstance().SetShort((short)m_iY, data, len);

			len += Parse.GetInstance().SetShort((short)m_iMoveOrder, data, len);
			len += Parse.GetInstance().SetShort((short)m_iMoveCount, data, len);

			Parse.GetInstance().SetShort((short)len, data, 0);

			SifaActivity.sendMessage2(data);
		}
	}

	/**
	 * After the index come x, y, the new action and current HP as shorts; SetAction calls it after
	 * every state change, so the message holds the values in effect at the switch.
	 */
	void SendAction(int iaction)
	{
		if (GameMain.GetInstance().m_bBlueToothFlag)
		{
			int len = 2;

			byte[] data = new byte[512];
	        len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ENEMYACTION.ordinal(), data, len);
	        len += Parse.GetInstance().SetInteger(m_iIndex, data, len);
			len += Parse.GetInstance().SetShort((short)m_iX, data, len);
			len += Parse.GetInstance().SetShort((short)m_iY, data, len);

			len += Parse.GetInstance().SetShort((short)iaction, data, len);
			len += Parse.GetInstance().SetShort((short)m_iHP, data, len);

			Parse.GetInstance().SetShort((short)len, data, 0);

			SifaActivity.sendMessage2(data);
		}
	}


	/**
	 * Networked counterpart of ProcEnemy's decision block. It runs only when m_bBlueToothFlag is
	 * set, and only acts where m_iMaster is 1, so each SetMoveOrder and SetAction it triggers also
	 * sends a message. Gates and rules follow ProcEnemy, except that ENEMY_01 and ENEMY_02 flip a
	 * coin between ATTACK1 and ATTACK2.
	 */
	void ProcAi()
	{
		if (!GameMain.GetInstance().m_bBlueToothFlag) return;

		// The user at m_iPlayerSun is the default target, replaced by m_pEnemy[m_iEnemySun] only
		// when that one is alive and strictly nearer.
		User pUser = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun];
		m_iDistance1 = Math.abs(m_iX - (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX);

		if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bLife)
		{
			m_iDistance2 = Math.abs(m_iX - (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX);
		}
		else
		{
			m_iDistance2 = 10000;
		}

		if (m_iDistance1 > m_iDistance2)
		{
			pUser = GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun];
			m_iDistance = m_iDistance2;
		}
		else
		{
			m_iDistance = m_iDistance1;
		}

		if (GameMain.GetInstance().m_iMaster==1)
		{
			if (m_bMoveFlag==false && m_iDamageTime <= 0 && m_bJumpFlag==false && m_bAttackFlag==false && m_iHP > 0)
			{
				// Move-chance table for types 1 to 13, with index 0 left unused; a smaller entry
				// narrows the draw, so the few triggering values come up more often.
				int[] iMv = new int[20];
				iMv[1] = 200;
				iMv[2] = 100;
				iMv[3] = 150;
				iMv[4] = 100;
				iMv[5] = 200;
				iMv[6] = 150;
				iMv[7] = 100;
				iMv[8] = 50;
				iMv[9] = 50;
				iMv[10] = 50;
				iMv[11] = 200;
				iMv[12] = 150;
				iMv[13] = 10;
				iMv[14] = 150;
				iMv[15] = 50;
				iMv[16] = 50;
				iMv[17] = 50;
				iMv[18] = 50;
				iMv[19] = 50;

				// 보스 타입은 iMv 범위 밖
				if (m_iType != _BOSS_01 && m_iType != _BOSS_02 && m_iType != _BOSS_03 && m_iType != _BOSS_04 && m_iType != _BOSS_05)
					m_iMoveRandom = GameValue.GetInstance().GetRandom(iMv[m_iType])+1;
				else
					m_iMoveRandom = GameValue.GetInstance().GetRandom(50)+1;

				if (m_iType == _ENEMY_01 || m_iType == _ENEMY_02 || m_iType == _ENEMY_03 || m_iType == _ENEMY_04 ||
					m_iType == _ENEMY_05 || m_iType == _ENEMY_06 || m_iType == _ENEMY_08 || m_iType == _BOSS_01 ||
					m_iType == _BOSS_03  || m_iType == _BOSS_05)
				{
					if (m_iMoveRandom == 1 && m_iDir == 2)	SetMoveOrder( 1);
					if (m_iMoveRandom == 1 && m_iDir == 1)	SetMoveOrder( 1);
					if (m_iMoveRandom == 2 && m_iDir == 2)	SetMoveOrder( 2);
					if (m_iMoveRandom == 2 && m_iDir == 1)	SetMoveOrder( 4);
				}

				if (m_iType == _ENEMY_09 || m_iType == _ENEMY_07)
				{
					if (pUser.m_iBADAKY >= (m_iBADAKY-4) && pUser.m_iBADAKY <= (m_iBADAKY+9))
					{
						if (m_iMoveRandom == 2 && m_iDir == 1 && pUser.m_cDir == 2)	SetMoveOrder( 2);
						if (m_iMoveRandom == 3 && m_iDir == 1 && pUser.m_cDir == 2)	SetMoveOrder( 3);
						if (m_iMoveRandom == 4 && m_iDir == 2 && pUser.m_cDir == 1)	SetMoveOrder( 3);
						if (m_iMoveRandom == 5 && m_iDir == 2 && pUser.m_cDir == 1)	SetMoveOrder( 2);
						if (m_iMoveRandom == 6 && m_iDir == 1 && pUser.m_cDir == 1)	SetMoveOrder( 3);
						if (m_iMoveRandom == 7 && m_iDir == 2 && pUser.m_cDir == 2)	SetMoveOrder( 2);
					}
					else
					{
						if (m_iMoveRandom == 1)	SetMoveOrder( 1);
					}
				}
				if ( m_iType == _ENEMY_13 ||
					m_iType == _BOSS_02  || m_iType == _BOSS_04 )
				{
					if (m_iMoveRandom == 1 && m_iDir == 2)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+1);
					if (m_iMoveRandom == 2 && m_iDir == 2)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+3);
					if (m_iMoveRandom == 3 && m_iDir == 1)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+7);
					if (m_iMoveRandom == 4 && m_iDir == 1)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+9);
				}

				if (m_iType == _ENEMY_10)
				{
					if (m_iMoveRandom == 1 && pUser.m_cDir == 1 && m_iDir == 1)	SetMoveOrder( 1);
					if (m_iMoveRandom == 2 && pUser.m_cDir == 2 && m_iDir == 1)
					{
						if (GameValue.GetInstance().GetProbabilty(0.6f))	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+2);
						else											SetMoveOrder( 1);
					}
					if (m_iMoveRandom == 3 && pUser.m_cDir == 2 && m_iDir == 2)	SetMoveOrder( 4);
					if (m_iMoveRandom == 4 && pUser.m_cDir == 1 && m_iDir == 2)
					{
						if (GameValue.GetInstance().GetProbabilty(0.6f))	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+5);
						else											SetMoveOrder( 4);
					}
				}

				if (m_iType == _ENEMY_11)
				{
					if (m_iMoveRandom == 1)
					{
						if (pUser.m_fX < m_iX)	SetMoveOrder( 2);
						else					SetMoveOrder( 1);
					}
				}
				if (m_iType == _ENEMY_12 )
				{
					if (m_iMoveRandom == 1)
					{
						if (pUser.m_fX < m_iX)
						{
							if (GameValue.GetInstance().GetProbabilty(0.6))	SetMoveOrder( 2);
							else											SetMoveOrder( 1);
						}
						else
						{
							if (GameValue.GetInstance().GetProbabilty(0.6))	SetMoveOrder( 1);
							else											SetMoveOrder( 2);
						}
					}
				}

				if (pUser.IsAttack())
				{
					if (m_iType == _ENEMY_01 || m_iType == _ENEMY_02 || m_iType == _ENEMY_04 || m_iType == _ENEMY_05)
					{
						if (m_iDistance < 80 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
						{
							m_iAttackWait = 0;

							if (m_iType == _ENEMY_01 || m_iType == _ENEMY_02)
							{
								if (GameValue.GetInstance().GetProbabilty(0.5))	SetAction(_ACTION_ATTACK1);
								else											SetAction(_ACTION_ATTACK2);
							}
							else SetAction(_ACTION_ATTACK1);
						}
					}

					if (m_iType == _ENEMY_03)
					{
						if (m_iDistance > 80 && m_iDistance < 250 )
						{
							if ( (pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
							{
								m_iAttackWait = 0;
								SetAction(_ACTION_ATTACK1);
							}
						}
						else if (m_iDistance < 80 && (pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK2);
						}
					}

					if (m_iType == _ENEMY_08)
					{
						if (m_iDistance > 80 && m_iDistance < 250 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK1);
						}
					}

					if (m_iType == _ENEMY_06)
					{
						if (m_iDistance < 80 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
						{
							m_iAttackWait = 0;

							if (m_iType == _ENEMY_06)
							{
								if (GameValue.GetInstance().GetProbabilty(0.5))	SetAction(_ACTION_ATTACK1);
								else											SetAction(_ACTION_ATTACK2);
							}
						}
					}

					if (m_iType == _ENEMY_07 || m_iType == _ENEMY_09 )
					{
						if (m_iDistance < 80 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							if (m_iType == _ENEMY_07 )
							{
								int irandom = GameValue.GetInstance().GetRandom(2);
								if (irandom == 0)	SetAction(_ACTION_ATTACK1);
								else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
							}
							else
							{
								int irandom = GameValue.GetInstance().GetRandom(2);
								if (irandom == 0)	SetAction(_ACTION_ATTACK1);
								else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
							}
						}
					}

					if (m_iType == _ENEMY_10 )
					{
						if (m_iDistance < 80 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK1);
						}
					}

					if (m_iType == _ENEMY_11 )
					{
						if (m_iDistance < 80 && m_iAction != _ACTION_DASH &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK1);
						}
					}

					if (m_iType == _ENEMY_12 )
					{
						if (m_iDistance < 80 && m_iAction != _ACTION_DASH &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK1);
						}
					}

					if (m_iType == _ENEMY_13 )
					{
						if (m_iDistance < 80 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							if (GameValue.GetInstance().GetProbabilty(0.5))	SetAction(_ACTION_ATTACK1);
							else											SetAction(_ACTION_ATTACK2);
						}

						if (m_iDistance > 80 && m_iDistance < 150 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK3);
						}
					}

					if (m_iType == _BOSS_01 )
					{
						if (m_iDistance < 100 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							int irandom = GameValue.GetInstance().GetRandom(2);
							if (irandom == 0)	SetAction(_ACTION_ATTACK1);
							else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
						}

						if (m_iDistance > 100 && m_iDistance < 250 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_DASH);
						}
					}

					if (m_iType == _BOSS_02 )
					{
						if (m_iDistance < 200 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							int irandom = GameValue.GetInstance().GetRandom(2);
							if (irandom == 0)	SetAction(_ACTION_ATTACK1);
							else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
						}
					}

					if (m_iType == _BOSS_03 )
					{
						if (m_iDistance < 150 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							int irandom = GameValue.GetInstance().GetRandom(2);
							if (irandom == 0)	SetAction(_ACTION_ATTACK1);
							else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
						}

						if (m_iDistance > 150 && m_iDistance < 250 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK3);
						}
					}

					if (m_iType == _BOSS_04 )
					{
						if (m_iDistance < 100 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							int irandom = GameValue.GetInstance().GetRandom(2);
							if (irandom == 0)	SetAction(_ACTION_ATTACK1);
							else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
						}

						if (m_iDistance > 100 && m_iDistance < 450 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK3);
						}
					}

					if (m_iType == _BOSS_05 )
					{
						if (m_iDistance < 100 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							int irandom = GameValue.GetInstance().GetRandom(2);
							if (irandom == 0)	SetAction(_ACTION_ATTACK1);
							else if (irandom == 1)	SetAction(_ACTION_ATTACK3);
						}

						if (m_iDistance > 100 && m_iDistance < 450 &&
							(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
						{
							m_iAttackWait = 0;

							int irandom = GameValue.GetInstance().GetRandom(2);
							if (irandom == 0)	SetAction(_ACTION_ATTACK4);
							else if (irandom == 1)	SetAction(_ACTION_DASH);
						}
					}
				}
			}
		}
	}

	void SetDead()
	{
		if (m_cLife != 3 && m_cLife != 0 && m_iAction != _ACTION_DAMAGE2 && m_iAction != _ACTION_JAPKI && m_iAction != _ACTION_DAMAGE2_2 &&
			m_iAction != _ACTION_DAMAGE2_3 && m_iAction != _ACTION_DAMAGE2_4 && m_iAction != _ACTION_DAMAGE3 &&
			m_iAction != _ACTION_DAMAGE3_2 && m_iAction != _ACTION_NOOPKI)
		{
			if (m_iType==_BOSS_01 || m_iType==_BOSS_02 || m_iType==_BOSS_03 || m_iType==_BOSS_04 || m_iType==_BOSS_05)
			{
				EnemyManager.GetInstance().SetDead();
			}

			m_cLife = 3;
			SetAction(_ACTION_DAMAGE2);

			String[] szText = { "u_ak", "u_ak2" };
			SoundManager.getInstance().PlaySound(szText[GameValue.GetInstance().GetRandom(2)]);
		}
	}

	void ProcEnemy()
	{
		// Same target choice as in ProcAi; pUser may end up being the other fighter, and every
		// later rule reads its x, ground and m_cDir.
		User pUser = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun];
		m_iDistance1 = Math.abs(m_iX - (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX);

		if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bLife)
		{
			m_iDistance2 = Math.abs(m_iX - (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX);
		}
		else
		{
			m_iDistance2 = 10000;
		}

		if (m_iDistance1 > m_iDistance2)
		{
			pUser = GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun];
			m_iDistance = m_iDistance2;
		}
		else
		{
			m_iDistance = m_iDistance1;
		}

		// 가까이 오면 움직이기 시작
		if (!BackGround.GetInstance().m_bScrollStop && m_iMove == 0 && m_iDistance < GameValue.GetInstance().GetRandom(70)+70)
		{
			// The wake distance is 70 plus GetRandom(70), drawn again every frame, and it is only
			// tested while the background is not scroll-stopped.
			m_iMove = 1;
		}

		// Until woken the enemy only plays its stand animation and skips every later step.
		if (m_iMove == 0)
		{
			if (m_iWaitType == 1)		m_pAni._Ani(_ANI_STAND);
			else if (m_iWaitType == 2)	m_pAni._Ani(_ANI_STAND);
			else if (m_iWaitType == 3)	m_pAni._Ani(_ANI_STAND);
			else						m_pAni._Ani(_ANI_STAND);
			return;
		}

		// Face and HP display are handled only after wake-up, and each request stays set until
		// BackGround accepts it.
		if (m_bHPView && BackGround.GetInstance().SetFace(m_iFaceIndex, m_iHP, m_iHPMAX))		m_bHPView = false;
		if (m_bHPView2 && BackGround.GetInstance().SetFace2(m_iFaceIndex, m_iHP, m_iHPMAX))	m_bHPView2 = false;

		if (m_cLife == 0)	return;

		// After the NOOPKI action ends on death, this holds the NOOPKI pose until m_cLifeTime
		// passes 100, then sets m_cLife to 0 so the enemy is neither processed nor drawn.
		if (m_cLife == 2)
		{
			m_pAni._Ani(_ANI_NOOPKI);
			if (m_cLifeTime++ > 100)	m_cLife = 0;
			return;
		}

		// While a hit pause runs, the rest of the frame is skipped, so position, decisions and
		// animation all freeze.
		if (ProcHitTime())	return;

		// Local play: once HP is 0 or below, the kill is counted and the DAMAGE2 launch starts,
		// unless the enemy is dying, gone, or in a launch, bounce, JAPKI or NOOPKI action. The
		// LvUpStage count is capped at m_iMaxKill in game state 14. A death during those actions
		// leaves m_cLife at 1, and the NOOPKI case counts it instead, so the kill is counted once.
		if (!GameMain.GetInstance().m_bBlueToothFlag)
		{
			if (m_iHP <= 0 && m_cLife != 3 && m_cLife != 0 && m_iAction != _ACTION_DAMAGE2 && m_iAction != _ACTION_JAPKI &&
				m_iAction != _ACTION_DAMAGE2_2 && m_iAction != _ACTION_DAMAGE2_3 && m_iAction != _ACTION_DAMAGE2_4 &&
				m_iAction != _ACTION_DAMAGE3 && m_iAction != _ACTION_DAMAGE3_2 && m_iAction != _ACTION_NOOPKI)
			{
				if (m_iType==_BOSS_01 || m_iType==_BOSS_02 || m_iType==_BOSS_03 || m_iType==_BOSS_04 || m_iType==_BOSS_05)
				{
					EnemyManager.GetInstance().SetDead();
				}

				if(GameMain.m_iGameState == 14)
				{
					LvUpStage.GetInstance().m_iKill++;

					if(LvUpStage.GetInstance().m_iKill >= LvUpStage.GetInstance().m_iMaxKill)
					{
						LvUpStage.GetInstance().m_iKill = LvUpStage.GetInstance().m_iMaxKill;
					}
				}

				GameValue.m_iEnemyKillCount++;

				m_cLife = 3;
				SetAction(_ACTION_DAMAGE2);

				String[] szText = { "u_ak", "u_ak2" };
				SoundManager.getInstance().PlaySound(szText[GameValue.GetInstance().GetRandom(2)]);
			}
		}
		else if (m_iHP <= 0 && m_cLife != 3 && m_cLife != 0)
		{
			// With m_bBlueToothFlag set, HP is clamped to 0 and the same launch runs, but no kill
			// is counted here.
			m_iHP = 0;

			if (m_iAction != _ACTION_DAMAGE2 && m_iAction != _ACTION_JAPKI && m_iAction != _ACTION_DAMAGE2_2 &&
				m_iAction != _ACTION_DAMAGE2_3 && m_iAction != _ACTION_DAMAGE2_4 && m_iAction != _ACTION_DAMAGE3 &&
				m_iAction != _ACTION_DAMAGE3_2 && m_iAction != _ACTION_NOOPKI)
			{
				if (m_iType==_BOSS_01 || m_iType==_BOSS_02 || m_iType==_BOSS_03 || m_iType==_BOSS_04 || m_iType==_BOSS_05)
				{
					EnemyManager.GetInstance().SetDead();
				}

				m_cLife = 3;
				SetAction(_ACTION_DAMAGE2);

				String[] szText = { "u_ak", "u_ak2" };
				SoundManager.getInstance().PlaySound(szText[GameValue.GetInstance().GetRandom(2)]);
			}
		}

		// Recovery frames tick down on every processed frame, whether or not a decision follows.
		if (m_iDamageTime > 0)	m_iDamageTime--;

		// Local decisions only run while the enemy is idle: no move, attack or jump in progress,
		// recovery over, and HP left. Each SetMoveOrder or SetAction below sets a flag that keeps
		// this gate closed on later frames.
		if (!GameMain.GetInstance().m_bBlueToothFlag && m_bMoveFlag==false && m_iDamageTime <= 0 && m_bJumpFlag==false && m_bAttackFlag==false && m_iHP > 0)
		{
			// Read at index m_iType, e.g. ENEMY_01 reads 100, ENEMY_12 reads 10 and ENEMY_13 reads
			// 150; only the smallest draws trigger a move, so a larger entry makes moves rarer.
			int[] iMv = { 200, 100, 150, 100, 200, 150, 100, 50, 50, 50, 200, 150, 10, 150, 50, 50, 50, 50,
						  50, 50, 200, 50, 150, 200, 50 };

			if (m_iType != _BOSS_01 && m_iType != _BOSS_02 && m_iType != _BOSS_03 && m_iType != _BOSS_04 && m_iType != _BOSS_05)
				m_iMoveRandom = GameValue.GetInstance().GetRandom(iMv[m_iType])+1;
			else
				m_iMoveRandom = GameValue.GetInstance().GetRandom(50)+1;

			// Basic walkers: draw 1 starts order 1 whatever the facing, and draw 2 starts order 2
			// when facing smaller x or order 4 when facing larger x.
			if (m_iType == _ENEMY_01 || m_iType == _ENEMY_02 || m_iType == _ENEMY_03 || m_iType == _ENEMY_04 ||
				m_iType == _ENEMY_05 || m_iType == _ENEMY_06 || m_iType == _ENEMY_08 || m_iType == _BOSS_01 ||
				m_iType == _BOSS_03  || m_iType == _BOSS_05)
			{
				if (m_iMoveRandom == 1 && m_iDir == 2)	SetMoveOrder( 1);
				if (m_iMoveRandom == 1 && m_iDir == 1)	SetMoveOrder( 1);
				if (m_iMoveRandom == 2 && m_iDir == 2)	SetMoveOrder( 2);
				if (m_iMoveRandom == 2 && m_iDir == 1)	SetMoveOrder( 4);
			}

			// ENEMY_07 and ENEMY_09 sidestep only while on the target's depth band, choosing by
			// both facings; off the band, draw 1 starts order 1, which walks vertically onto it.
			if (m_iType == _ENEMY_07 || m_iType == _ENEMY_09)
			{
				if (pUser.m_iBADAKY >= (m_iBADAKY-4) && pUser.m_iBADAKY <= (m_iBADAKY+9))
				{
					if (m_iMoveRandom == 2 && m_iDir == 1 && pUser.m_cDir == 2)	SetMoveOrder( 2);
					if (m_iMoveRandom == 3 && m_iDir == 1 && pUser.m_cDir == 2)	SetMoveOrder( 3);
					if (m_iMoveRandom == 4 && m_iDir == 2 && pUser.m_cDir == 1)	SetMoveOrder( 3);
					if (m_iMoveRandom == 5 && m_iDir == 2 && pUser.m_cDir == 1)	SetMoveOrder( 2);
					if (m_iMoveRandom == 6 && m_iDir == 1 && pUser.m_cDir == 1)	SetMoveOrder( 3);
					if (m_iMoveRandom == 7 && m_iDir == 2 && pUser.m_cDir == 2)	SetMoveOrder( 2);
				}
				else
				{
					if (m_iMoveRandom == 1)	SetMoveOrder( 1);
				}
			}
			// ENEMY_13 and BOSS_02/04 pick one of two neighbouring orders at random: 1–2 or 3–4
			// when facing smaller x, 7–8 or 9–10 when facing larger x.
			if ( m_iType == _ENEMY_13 ||
				m_iType == _BOSS_02  || m_iType == _BOSS_04 )
			{
				if (m_iMoveRandom == 1 && m_iDir == 2)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+1);
				if (m_iMoveRandom == 2 && m_iDir == 2)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+3);
				if (m_iMoveRandom == 3 && m_iDir == 1)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+7);
				if (m_iMoveRandom == 4 && m_iDir == 1)	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+9);
			}

			// ENEMY_10 reacts to the target's facing m_cDir; with probability 0.6 it takes a
			// diagonal order (2–3 or 5–6), otherwise a straight one.
			if (m_iType == _ENEMY_10)
			{
				if (m_iMoveRandom == 1 && pUser.m_cDir == 1 && m_iDir == 1)	SetMoveOrder( 1);
				if (m_iMoveRandom == 2 && pUser.m_cDir == 2 && m_iDir == 1)
				{
					if (GameValue.GetInstance().GetProbabilty(0.6f))	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+2);
					else											SetMoveOrder( 1);
				}
				if (m_iMoveRandom == 3 && pUser.m_cDir == 2 && m_iDir == 2)	SetMoveOrder( 4);
				if (m_iMoveRandom == 4 && pUser.m_cDir == 1 && m_iDir == 2)
				{
					if (GameValue.GetInstance().GetProbabilty(0.6f))	SetMoveOrder( GameValue.GetInstance().GetRandom(2)+5);
					else											SetMoveOrder( 4);
				}
			}

			// ENEMY_11 always walks toward the target's x; ENEMY_12 below does so with probability
			// 0.6 and walks away otherwise.
			if (m_iType == _ENEMY_11)
			{
				if (m_iMoveRandom == 1)
				{
					if (pUser.m_fX < m_iX)	SetMoveOrder( 2);
					else					SetMoveOrder( 1);
				}
			}
			if (m_iType == _ENEMY_12 )
			{
				if (m_iMoveRandom == 1)
				{
					if (pUser.m_fX < m_iX)
					{
						if (GameValue.GetInstance().GetProbabilty(0.6))	SetMoveOrder( 2);
						else											SetMoveOrder( 1);
					}
					else
					{
						if (GameValue.GetInstance().GetProbabilty(0.6))	SetMoveOrder( 1);
						else											SetMoveOrder( 2);
					}
				}
			}

			// Attacks are only chosen while the target is attacking. Every rule also needs the
			// target's ground strictly inside m_iBADAKY-4..m_iBADAKY+9, which for ground 240 means
			// 237 to 248, and the wait counter is tested last.
			if (pUser.IsAttack())
			{
				if (m_iType == _ENEMY_01 || m_iType == _ENEMY_02 || m_iType == _ENEMY_04 || m_iType == _ENEMY_05)
				{
					if (m_iDistance < 80 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK1);
					}
				}

				// ENEMY_03 charges with ATTACK1, which gets dash speed, from 81 to 249 pixels away
				// and uses ATTACK2 under 80; at exactly 80 neither fires.
				if (m_iType == _ENEMY_03)
				{
					if (m_iDistance > 80 && m_iDistance < 250 )
					{
						if ( (pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
						{
							m_iAttackWait = 0;
							SetAction(_ACTION_ATTACK1);
						}
					}
					else if (m_iDistance < 80 && (pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK2);
					}
				}

				// ENEMY_08 only attacks from mid range, 81 to 249 pixels, and its ATTACK1 lunges
				// forward 4 pixels a frame.
				if (m_iType == _ENEMY_08)
				{
					if (m_iDistance > 80 && m_iDistance < 250 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK1);
					}
				}

				// ENEMY_06 flips a coin between ATTACK1 and ATTACK2 when closer than 80 pixels.
				if (m_iType == _ENEMY_06)
				{
					if (m_iDistance < 80 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
					{
						m_iAttackWait = 0;

						if (m_iType == _ENEMY_06)
						{
							if (GameValue.GetInstance().GetProbabilty(0.5))	SetAction(_ACTION_ATTACK1);
							else											SetAction(_ACTION_ATTACK2);
						}
						if (m_iType == _ENEMY_07)
						{
							int irandom = GameValue.GetInstance().GetRandom(3);
							if (irandom == 0)		SetAction(_ACTION_ATTACK1);
							else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
							else					SetAction(_ACTION_ATTACK3);
						}
					}
				}

				// ENEMY_07 and ENEMY_09 use the second threshold and pick ATTACK1 or ATTACK2
				// evenly.
				if (m_iType == _ENEMY_07 || m_iType == _ENEMY_09 )
				{
					if (m_iDistance < 80 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						int irandom = GameValue.GetInstance().GetRandom(2);
						if (irandom == 0)	SetAction(_ACTION_ATTACK1);
						else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
					}
				}

				if (m_iType == _ENEMY_10 )
				{
					if (m_iDistance < 80 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK1);
					}
				}

				if (m_iType == _ENEMY_11 )
				{
					if (m_iDistance < 80 && m_iAction != _ACTION_DASH &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK1);
					}
				}

				if (m_iType == _ENEMY_12 )
				{
					if (m_iDistance < 80 && m_iAction != _ACTION_DASH &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait1)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK1);
					}
				}

				// ENEMY_13 hits up close with ATTACK1 or ATTACK2 and uses its jumping ATTACK3 from
				// 81 to 149 pixels.
				if (m_iType == _ENEMY_13 )
				{
					if (m_iDistance < 80 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						if (GameValue.GetInstance().GetProbabilty(0.5))	SetAction(_ACTION_ATTACK1);
						else											SetAction(_ACTION_ATTACK2);
					}

					if (m_iDistance > 80 && m_iDistance < 150 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK3);
					}
				}

				// Bosses pair a close pair of attacks with a ranged move: BOSS_01 dashes from 101
				// to 249 pixels, BOSS_03 and BOSS_04 use their pushing ATTACK3 farther out, and
				// BOSS_05 picks ATTACK4 or DASH at random.
				if (m_iType == _BOSS_01 )
				{
					if (m_iDistance < 100 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						int irandom = GameValue.GetInstance().GetRandom(2);
						if (irandom == 0)	SetAction(_ACTION_ATTACK1);
						else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
					}

					if (m_iDistance > 100 && m_iDistance < 250 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_DASH);
					}
				}

				if (m_iType == _BOSS_02 )
				{
					if (m_iDistance < 200 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						int irandom = GameValue.GetInstance().GetRandom(2);
						if (irandom == 0)	SetAction(_ACTION_ATTACK1);
						else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
					}
				}

				if (m_iType == _BOSS_03 )
				{
					if (m_iDistance < 150 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						int irandom = GameValue.GetInstance().GetRandom(2);
						if (irandom == 0)	SetAction(_ACTION_ATTACK1);
						else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
					}

					if (m_iDistance > 150 && m_iDistance < 250 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK3);
					}
				}

				if (m_iType == _BOSS_04 )
				{
					if (m_iDistance < 100 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						int irandom = GameValue.GetInstance().GetRandom(2);
						if (irandom == 0)	SetAction(_ACTION_ATTACK1);
						else if (irandom == 1)	SetAction(_ACTION_ATTACK2);
					}

					if (m_iDistance > 100 && m_iDistance < 450 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;
						SetAction(_ACTION_ATTACK3);
					}
				}

				if (m_iType == _BOSS_05 )
				{
					if (m_iDistance < 100 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						int irandom = GameValue.GetInstance().GetRandom(2);
						if (irandom == 0)	SetAction(_ACTION_ATTACK1);
						else if (irandom == 1)	SetAction(_ACTION_ATTACK3);
					}

					if (m_iDistance > 100 && m_iDistance < 450 &&
						(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)) && m_iAttackWait++ > m_iMaxAttackWait2)
					{
						m_iAttackWait = 0;

						int irandom = GameValue.GetInstance().GetRandom(2);
						if (irandom == 0)	SetAction(_ACTION_ATTACK4);
						else if (irandom == 1)	SetAction(_ACTION_DASH);
					}
				}
			}
		}

		// Steps the active move order; each type group has its own step table, and most steps end
		// through ProcMoveCount or SetMoveOff, with blocked steps undone by AddXY.
		if (m_bMoveFlag)
		{
			if (m_iType == _ENEMY_07 || m_iType == _ENEMY_09)
			{
				// Order 1 walks 2 pixels a frame toward the target's ground and has no frame
				// budget, so it only ends on reaching the depth band; orders 2 and 3 slide 3
				// pixels left or right for the counted frames.
				switch (m_iMoveOrder)
				{
				case 1:
					if (m_iBADAKY < pUser.m_iBADAKY)
						AddXY(0, 2);
					else
						AddXY(0, -2);

					if (pUser.m_iBADAKY > (m_iBADAKY-4) && pUser.m_iBADAKY < (m_iBADAKY+9))
						SetMoveOff();
					break;
				case 2:
					AddXY(-3, 0);
					ProcMoveCount();
					break;
				case 3:
					AddXY(3, 0);
					ProcMoveCount();
					break;
				}
			}
			else if (m_iType == _ENEMY_09 || m_iType == _ENEMY_13 ||
		    	m_iType == _BOSS_02 || m_iType == _BOSS_04 )
			{
				// Orders 3/4 and 9/10 move diagonally and hand over to 5/6 or 11/12 through
				// SetMoveOrder, which draws a fresh count and sends a new move; orders 9 and 10
				// skip ProcMoveCount, so they last until their switch condition holds.
				switch (m_iMoveOrder)
				{
				case 1:
					AddXY(-2, 0);
					// The approach stops once x drops below the target's x plus 30.
					if (m_iX < pUser.m_fX+30) SetMoveOff();
					ProcMoveCount();
					break;
				case 2:
					AddXY(1, 0);
					ProcMoveCount();
					break;
				case 3:
					AddXY(-2, -1);
					if (m_iY < 207 || m_iX < pUser.m_fX)	SetMoveOrder(5);
					ProcMoveCount();
					break;
				case 4:
					AddXY(-2, 1);
					if (m_iY > 275) SetMoveOrder(6);
					ProcMoveCount();
					break;
				case 5:
					AddXY(-2, 1);
					if (m_iY > pUser.m_iBADAKY)	SetMoveOff();
					ProcMoveCount();
					break;
				case 6:
					AddXY(-2, -1);
					if (m_iY < pUser.m_iBADAKY)	SetMoveOff();
					ProcMoveCount();
					break;
				case 7:
					AddXY(2, 0);
					if (m_iX < pUser.m_fX+30) SetMoveOff();
					ProcMoveCount();
					break;
				case 8:
					AddXY(-1, 0);
					ProcMoveCount();
					break;
				case 9:
					AddXY(2, -1);
					if (m_iY < 207 || m_iX > pUser.m_fX)	SetMoveOrder(11);
					break;
				case 10:
					AddXY(2, 1);
					if (m_iY > 275 || m_iX > pUser.m_fX) SetMoveOrder(12);
					break;
				case 11:
					AddXY(2, -1);
					if (m_iY > pUser.m_iBADAKY)	SetMoveOff();
					ProcMoveCount();
					break;
				case 12:
					AddXY(2, 1);
					if (m_iY < pUser.m_iBADAKY)	SetMoveOff();
					ProcMoveCount();
					break;
				}
			}
			else if (m_iType == _ENEMY_10)
			{
				// Straight orders 1 and 4 also correct depth by 1 pixel a frame while off the
				// target's band; diagonal orders 2, 3, 5 and 6 run only on the count.
				switch (m_iMoveOrder)
				{
				case 1:
					AddXY(2, 0);
					if (!(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)))
					{
						if (m_iBADAKY < pUser.m_iBADAKY)
							AddXY(0, 1);
						else
							AddXY(0, -1);
					}
					ProcMoveCount();
					break;
				case 2:
					AddXY(-2, -1);
					ProcMoveCount();
					break;
				case 3:
					AddXY(-2, 1);
					ProcMoveCount();
					break;
				case 4:
					AddXY(-2, 0);
					if (!(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)))
					{
						if (m_iBADAKY < pUser.m_iBADAKY)
							AddXY(0, 1);
						else
							AddXY(0, -1);
					}
					ProcMoveCount();
					break;
				case 5:
					AddXY(2, -1);
					ProcMoveCount();
					break;
				case 6:
					AddXY(2, 1);
					ProcMoveCount();
					break;
				}
			}
			else if (m_iType == _ENEMY_11 )
			{
				// Both orders chase horizontally and correct depth the same way as ENEMY_10's
				// straight moves.
				switch (m_iMoveOrder)
				{
				case 1:
					AddXY(2, 0);
					if (!(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)))
					{
						if (m_iBADAKY < pUser.m_iBADAKY)
							AddXY(0, 1);
						else
							AddXY(0, -1);
					}
					ProcMoveCount();
					break;
				case 2:
					AddXY(-2, 0);
					if (!(pUser.m_iBADAKY>(m_iBADAKY-4) && pUser.m_iBADAKY<(m_iBADAKY+9)))
					{
						if (m_iBADAKY < pUser.m_iBADAKY)
							AddXY(0, 1);
						else
							AddXY(0, -1);
					}
					ProcMoveCount();
					break;
				}
			}
			else
			{
				// Orders 2 and 4 climb diagonally and switch to the matching descent (3 or 5) by
				// assigning m_iMoveOrder directly, which keeps the remaining count and sends
				// nothing, unlike SetMoveOrder.
				switch (m_iMoveOrder)
				{
					// 오른쪽
					case 1:
					{
						AddXY(2, 0);
						ProcMoveCount();
						break;
					}
					// 왼쪽위
					case 2:
					{
						AddXY(-2, -1);
						if (m_iX < pUser.m_fX || m_iY < 207)
						{
							m_iMoveOrder = 3;
						}
						ProcMoveCount();
						break;
					}
					// 왼쪽아래
					case 3:
					{
						AddXY(-2, 1);
						ProcMoveCount();
						break;
					}
					// 오른쪽위
					case 4:
					{
						AddXY(2, -1);
						if (m_iX > pUser.m_fX || m_iY < 207)
						{
							m_iMoveOrder = 5;
						}
						ProcMoveCount();
						break;
					}
					// 오른쪽아래
					case 5:
					{
						AddXY(2, 1);
						ProcMoveCount();
						break;
					}
				}
			}
		}

		// When free to turn, the enemy faces its target and is kept within y 207..275; jumps,
		// attacks and JAPKI skip this so launches and holds keep their own y.
		if (!m_bJumpFlag && !m_bAttackFlag && m_iAction != _ACTION_JAPKI)
		{
			m_iDir = 1;
			if (m_iX > pUser.m_fX)	m_iDir = 2;

			if(m_iY < 207) 	m_iY = 207;
			if(m_iY > 275) m_iY = 275;
		}

		// Horizontal clamp against the camera offset m_iMONX and the 400 bound: while scrolling,
		// the enemy may sit a full sprite width past either edge, otherwise a quarter width. For
		// width 80 and offset 1000 without scrolling, x stays in 980..1420.
		if (BackGround.GetInstance().m_bScroll)
		{
			if (m_iX - Map.GetInstance().m_iMONX < -m_pSpr.GetWidth())
			{
				m_iX = -m_pSpr.GetWidth() + Map.GetInstance().m_iMONX;
			}
			if (m_iX - Map.GetInstance().m_iMONX > 400.0f+m_pSpr.GetWidth())
			{
				m_iX = (int)(400.0f+m_pSpr.GetWidth()) + Map.GetInstance().m_iMONX;
			}
		}
		else
		{
			if (m_iX - Map.GetInstance().m_iMONX < -(m_pSpr.GetWidth()/4))
			{
				m_iX = -(m_pSpr.GetWidth()/4) + Map.GetInstance().m_iMONX;
			}
			if (m_iX - Map.GetInstance().m_iMONX > 400.0f+m_pSpr.GetWidth()/4)
			{
				m_iX = (int)(400.0f+m_pSpr.GetWidth()/4) + Map.GetInstance().m_iMONX;
			}
		}

		// Grounded actions copy m_iY into m_iBADAKY each frame so the ground follows walking;
		// airborne ones leave it alone so ProcJY lands on the stored line.
		switch (m_iAction)
		{
			case _ACTION_STAND:
			{
				m_iBADAKY = m_iY;
				m_bJumpFlag = false;
				m_pAni._Ani(_ANI_STAND);
				break;
			}
			case _ACTION_WALK:
			{
				m_iBADAKY = m_iY;
				m_bJumpFlag = false;
				m_pAni._Ani(_ANI_WALK);
				break;
			}
			// Attacks apply their per-type push, end when the motion completes by standing and
			// starting order 1, and test for hits through CheckPlayer only on ticks where Ani_cnt
			// is 0.
			case _ACTION_ATTACK1:
			{
				if (m_iType==_ENEMY_03)	ProcDashSpeed();
				if (m_iType==_ENEMY_08)	AddAttackX(4);
				if (m_iType==_BOSS_02)	ProcJX(0.1f);

				m_iBADAKY = m_iY;
				if (m_pAni._end_motion(_ANI_ATTACK1))
				{
					ResetAction();
					SetMoveOrder(1);
				}
				if (m_pAni.Ani_cnt == 0)
				{
					CheckPlayer(_ANI_ATTACK1, m_pAni.Now_Motion);
				}
				break;
			}
			case _ACTION_ATTACK2:
			{
				if (m_iType== _BOSS_02 || m_iType==_BOSS_05)	ProcJX(0.1f);
				m_iBADAKY = m_iY;
				if (m_pAni._end_motion(_ANI_ATTACK2))
				{
					ResetAction();
					SetMoveOrder(1);
				}
				if (m_pAni.Ani_cnt == 0)
				{
					CheckPlayer(_ANI_ATTACK2, m_pAni.Now_Motion);
				}
				break;
			}
			case _ACTION_ATTACK3:
			{
				// BOSS_05's ATTACK3 jump starts at motion 4: from then on it lunges 3 pixels a
				// frame and ends when ProcJY lands it. m_iBADAKY is not refreshed, and the hit
				// check runs on every tick.
				if (m_iType==_BOSS_05)
				{
					if (m_pAni.GetNow_Motion()>=4)
					{
						AddAttackX(3);
						if (ProcJY(0.3f))
						{
							ResetAction();
							SetMoveOrder(1);
						}
					}

					m_pAni._end_motion(_ANI_ATTACK3);
					CheckPlayer(_ANI_ATTACK3, m_pAni.Now_Motion);
				}
				else
				{
					if (m_iType==_BOSS_01 || m_iType==_BOSS_03 || m_iType==_BOSS_04)	ProcJX(0.2f);
					m_iBADAKY = m_iY;
					if (m_pAni._end_motion(_ANI_ATTACK3))
					{
						ResetAction();
						SetMoveOrder(1);
					}
					if (m_pAni.Ani_cnt == 0) CheckPlayer(_ANI_ATTACK3, m_pAni.Now_Motion);
				}
				break;
			}
			case _ACTION_ATTACK4:
			{
				if (m_iType==_BOSS_05)	ProcJX(0.3f);
				m_iBADAKY = m_iY;
				if (m_pAni._end_motion(_ANI_ATTACK4))
				{
					ResetAction();
					SetMoveOrder(1);
				}
				if (m_pAni.Ani_cnt == 0) CheckPlayer(_ANI_ATTACK4, m_pAni.Now_Motion);
				break;
			}
			// Light hit reactions cancel any move order and return to standing when the motion
			// ends; DAMAGE1_2 also slides back 4 pixels a frame.
			case _ACTION_DAMAGE1:
			{
				m_iBADAKY = m_iY;
				m_iMoveOrder = 0;
				if (m_pAni._end_motion(_ANI_DAMAGE1))
				{
					ResetAction();
				}
				break;
			}
			case _ACTION_DAMAGE1_2:
			{
				AddDamageX(4);
				m_iBADAKY = m_iY;
				m_iMoveOrder = 0;
				if (m_pAni._end_motion(_ANI_DAMAGE1))
				{
					ResetAction();
				}
				break;
			}
			// Launch chain: DAMAGE2 and DAMAGE2_3 bounce into DAMAGE3, DAMAGE2_2 into DAMAGE3_2
			// with a screen shake, and both bounces land into NOOPKI. m_bJumpFlag is reasserted
			// each frame so facing and the y clamp stay off while airborne.
			case _ACTION_DAMAGE2:
			{
				AddDamageX(2);
				m_iMoveOrder = 0;

				m_bJumpFlag = true;

				m_pAni._end_motion(_ANI_DAMAGE2);
				if (ProcJY(0.3f))
				{
					for(int ii=0;ii<5;ii++)
					{
						int i = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX-m_pSpr.GetWidth()/2;
						int i2 = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY-m_pSpr.GetHeight()/2;
					}

					SoundManager.getInstance().PlaySound("koong");

					SetAction(_ACTION_DAMAGE3);
				}
				break;
			}
			case _ACTION_DAMAGE2_2:
			{
				AddDamageX(2);
				m_iMoveOrder = 0;

				m_bJumpFlag = true;

				m_pAni._end_motion(_ANI_DAMAGE2);
				if (ProcJY(0.3f))
				{
					for(int ii=0;ii<5;ii++)
					{
						int i = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX-m_pSpr.GetWidth()/2;
						int i2 = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY-m_pSpr.GetHeight()/2;
					}

					BackGround.GetInstance().InitShake();
					SoundManager.getInstance().PlaySound("koong");
					SetAction(_ACTION_DAMAGE3_2);
				}
				break;
			}
			case _ACTION_DAMAGE2_3:
			{
				AddDamageX(1);
				m_iMoveOrder = 0;

				m_bJumpFlag = true;

				m_pAni._end_motion(_ANI_DAMAGE2);
				if (ProcJY(0.3f))
				{
					for(int ii=0;ii<5;ii++)
					{
						int i = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX-m_pSpr.GetWidth()/2;
						int i2 = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY-m_pSpr.GetHeight()/2;
					}

					SoundManager.getInstance().PlaySound("koong");

					SetAction(_ACTION_DAMAGE3);
				}
				break;
			}
			// While airborne it checks items and other enemies in an 80 by 40 box around itself
			// and takes a hit pause when it strikes one; on landing it loses 10 HP and shows its
			// HP bar, so the landing alone can finish it.
			case _ACTION_DAMAGE2_4:
			{
				AddDamageX(3);
				m_iMoveOrder = 0;

				m_bJumpFlag = true;

				m_pAni._end_motion(_ANI_DAMAGE2);
				if (ProcJY(0.3f))
				{
					m_iHP -= 10;
					m_bHPView = true;

					for(int ii=0;ii<5;ii++)
					{
						int i = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX-m_pSpr.GetWidth()/2;
						int i2 = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY-m_pSpr.GetHeight()/2;
					}

					BackGround.GetInstance().InitShake();

					SoundManager.getInstance().PlaySound("koong");

					SetAction(_ACTION_DAMAGE3);
				}
				else
				{
					itemmanager.GetInstance().CheckItem(m_iX-40, m_iY-20, m_iX+40, m_iY+20, m_iBADAKY);

					if (EnemyManager.GetInstance().CheckEnemyThrow(m_iX-40, m_iY-20, m_iX+40, m_iY+20, 2, 2, m_iDir, pUser))
					{
						SetHitTime(m_iHitDelay2);
				    }
				}
				break;
			}
			case _ACTION_DAMAGE3:
			case _ACTION_DAMAGE3_2:
			{
				AddDamageX(2);
				m_iMoveOrder = 0;

				m_bJumpFlag = true;

				m_pAni._end_motion(_ANI_DAMAGE3);
				if (ProcJY(0.3f))
				{
					SetAction(_ACTION_NOOPKI);
				}
				break;
			}
			// When the motion ends, an enemy with HP left stands up. A dead one still at m_cLife 1
			// runs its deferred death work: EnemyManager.SetDead for bosses, effect 7 for bosses
			// or 7 at probability 0.2 and 6 otherwise in game state 7, kill counts, and a sound.
			// Both dead paths set m_cLife 2.
			case _ACTION_NOOPKI:
			{
				m_bMoveFlag = true;
				m_iMoveOrder = 0;
				m_iBADAKY = m_iY;
				if (m_pAni._end_motion(_ANI_NOOPKI))
				{
					if (m_iHP>0)
					{
						SetAction(_ACTION_STANDUP);
					}
					else
					{
						if (m_cLife == 1)
						{
							if (m_iType==_BOSS_01 || m_iType==_BOSS_02 || m_iType==_BOSS_03 || m_iType==_BOSS_04 || m_iType==_BOSS_05)
							{
								EnemyManager.GetInstance().SetDead();

								if(GameMain.m_iGameState == 7)
								{
									EffectManager.GetInstance().AddEffect(7, m_iX, m_iY, 0, false, 0);
								}
							}
							else
							{
								if(GameMain.m_iGameState == 7)
								{
									if (GameValue.GetInstance().GetProbabilty(0.2f))	EffectManager.GetInstance().AddEffect(7, m_iX, m_iY, 0, false, 0);
									else											EffectManager.GetInstance().AddEffect(6, m_iX, m_iY, 0, false, 0);
								}
							}

							if(GameMain.m_iGameState == 14)
							{
								LvUpStage.GetInstance().m_iKill++;

								if(LvUpStage.GetInstance().m_iKill >= LvUpStage.GetInstance().m_iMaxKill)
								{
									LvUpStage.GetInstance().m_iKill = LvUpStage.GetInstance().m_iMaxKill;
								}
							}

							GameValue.m_iEnemyKillCount++;

							String[] szText = { "u_ak", "u_ak2" };
							SoundManager.getInstance().PlaySound(szText[GameValue.GetInstance().GetRandom(2)]);

							m_cLife = 2;
						}
						else if (m_cLife == 3)
						{
							m_cLife = 2;
						}
					}
				}
				break;
			}
			// STANDUP keeps the move flag set so no decision fires before the motion ends and
			// ResetAction frees the enemy.
			case _ACTION_STANDUP:
			{
				m_bMoveFlag = true;
				m_iMoveOrder = 0;
				m_iBADAKY = m_iY;
				if (m_pAni._end_motion(_ANI_STANDUP))
				{
					ResetAction();
				}
				break;
			}
			// The guard lasts for the count SetAction gave it; order 0 matches no move step, so
			// only this call counts it down.
			case _ACTION_DEFENSE:
			{
				m_iBADAKY = m_iY;
				ProcMoveCount();
				break;
			}
			// Dashes 4 pixels a frame forward, drifting 1 pixel a frame in depth until m_iBADAKY2
			// lies in the -4..+9 band. Within 69 pixels of m_iBADAKX, BOSS_01 switches to ATTACK3
			// and BOSS_05 to ATTACK2; ENEMY_12 stops within 24 and otherwise hits while dashing.
			case _ACTION_DASH:
			{
				m_iBADAKY = m_iY;
				m_pAni._Ani(_ANI_DASH);

				AddAttackX(4);

				if (m_iBADAKY2 > (m_iBADAKY-4) && m_iBADAKY2 < (m_iBADAKY+9))
				{

				}
				else
				{
					if (m_iBADAKY < m_iBADAKY2)	m_iY++;
					else							m_iY--;
				}

				if (m_iType==_BOSS_01)
				{
					if (m_iBADAKX > m_iX-70 && m_iBADAKX < m_iX+70)
					{
						SetAction(_ACTION_ATTACK3);
					}
				}
				if (m_iType==_BOSS_05)
				{
					if (m_iBADAKX > m_iX-70 && m_iBADAKX < m_iX+70)
					{
						SetAction(_ACTION_ATTACK2);
					}
				}
				if (m_iType==_ENEMY_12 )
				{
					if (m_iBADAKX > m_iX-25 && m_iBADAKX < m_iX+25)
					{
						ResetAction();
					}
					else if (m_pAni.Ani_cnt == 0)
					{
						CheckPlayer(_ANI_DASH, m_pAni.Now_Motion);
					}
				}
				break;
			}
		}
	}

	void DrawEnemyType(int idir)
	{
	}

	/**
	 * Draws only when m_cLife is not 0, the screen x (x minus m_iMONX) is at most 450, and iy
	 * equals m_iBADAKY shifted right by 4; ground 240 draws in pass 15.
	 */
	void DrawEnemy(int iy)
	{
		if (m_cLife == 0)	return;

		if (m_iX - Map.GetInstance().m_iMONX <= 450 )
		{
			if ( iy==((m_iBADAKY)>>4) )
			{
				if (m_iMove == 0)
				{
					if (m_iWaitType == 1)	m_pAni.DrawSpr(m_iX - Map.GetInstance().m_iMONX, m_iY, m_iDir, m_pSpr, 255);
					else if (m_iWaitType == 2)	m_pAni.DrawSpr(m_iX - Map.GetInstance().m_iMONX, m_iY, m_iDir, m_pSpr, 255);
					else if (m_iWaitType == 3)	m_pAni.DrawSpr(m_iX - Map.GetInstance().m_iMONX, m_iY, m_iDir, m_pSpr, 255);
					else			    		m_pAni.DrawSpr(m_iX - Map.GetInstance().m_iMONX, m_iY, m_iDir, m_pSpr, 255);
				}
				else
				{
					// With m_cLife at 2 the draw blinks: it is skipped for 100 ms after each stamp
					// and the stamp renews once 200 ms have passed. m_iAction is also pinned to
					// NOOPKI here.
					if (m_cLife == 2)
					{
						m_iAction = _ACTION_NOOPKI;

						if (System.currentTimeMillis()-m_lFlashTime < 100)
						{
							return;
						}
						if (System.currentTimeMillis()-m_lFlashTime > 200)
						{
							m_lFlashTime = System.currentTimeMillis();
				        }
					}

					m_pAni.DrawSpr(m_iX - Map.GetInstance().m_iMONX, m_iY, m_iDir, m_pSpr, 255);
				}
			}
		}
	}

	/**
	 * Tests a user's attack box against this enemy and applies the hit. It rejects attack types 0
	 * or below, the bounce, NOOPKI and STANDUP actions, ENEMY_13 in DEFENSE, and enemies without
	 * HP. The body box spans half the sprite width each side of x and the sprite height above y,
	 * and the attacker's ground must be within 19 pixels of this one.
	 */
	boolean CheckCrash( int ix1, int iy1, int ix2, int iy2, int iAttackType, int power, User pUser)
	{
		if(iAttackType <= 0 || m_iAction ==_ACTION_DAMAGE3 || m_iAction ==_ACTION_DAMAGE3_2 || m_iAction ==_ACTION_NOOPKI || m_iAction ==_ACTION_STANDUP)
		{
			return false;
		}

		if( m_iType == _ENEMY_13 && m_iAction == _ACTION_DEFENSE )
		{
			return false;
		}

		if( m_iHP <= 0 )
		{
			return false;
		}

		int ikx = m_pSpr.GetWidth()/2;
		int iky = m_pSpr.GetHeight();

		if( Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2 , m_iX-ikx, m_iY-iky, m_iX+ikx, m_iY) && pUser.m_iBADAKY<(m_iBADAKY+20) && pUser.m_iBADAKY>(m_iBADAKY-20) && m_bDamageFlag )
		{
			// A combo is added when the master side's user has player type 0, or when the other
			// side's user has type 1.
			if (GameMain.GetInstance().m_iMaster == 1 && pUser.GetPlayerType() == 0)
			{
				GameMain.GetInstance().AddCombo();
			}
			if (GameMain.GetInstance().m_iMaster == 0 && pUser.GetPlayerType() == 1)
			{
				GameMain.GetInstance().AddCombo();
			}

			if (pUser.GetPlayerType() == 0) m_bHPView = true;
			else							m_bHPView2 = true;

			// A hit wakes the enemy, opens 40 recovery frames and closes m_bDamageFlag, so all
			// three crash checks fail until that flag is set true again.
			m_iMove = 1;
			m_iHP -= power;

			m_iDamageTime = 40;
			m_bDamageFlag = false;
			m_bMoveFlag = false;
			// The enemy turns to face the attacker: an attacker with m_cDir 1 makes it take
			// direction 2.
			m_iDir = 1;
			if (pUser.m_cDir==1)
			{
				m_iDir = 2;
			}

			SoundManager.getInstance().PlaySound(pUser.m_szDamage);

			// 에너미 타격에 따른 액션을 취한다
			if (iAttackType >= 6) iAttackType=2;

			// After types of 6 and above are folded into 2, the type picks the reaction: 1 gives
			// DAMAGE1, or DAMAGE2 when airborne; 2 gives DAMAGE2, 3 DAMAGE2_2, 4 DAMAGE2_3 and 5
			// DAMAGE1_2. Each one pauses this enemy for m_iHitDelay2 and the attacker for
			// m_iHitDelay.
			ResetAni();
			if (iAttackType == 1)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				if (m_bJumpFlag)	SetAction(_ACTION_DAMAGE2);
				else				SetAction(_ACTION_DAMAGE1);
			}
			if (iAttackType == 2)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE2);
			}
			if (iAttackType == 3)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE2_2);
			}
			if (iAttackType == 4)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE2_3);
			}
			if (iAttackType == 5)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE1_2);
			}
			if (iAttackType == 6)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				m_iX = (int)pUser.m_fX;
				m_iY = (int)pUser.m_fY;

				SetAction(_ACTION_JAPKI);

				// 잡기를 하고있는거 체크
				EnemyManager.GetInstance().SetDamageFlag(false);

				m_iDir = 1;
				if (pUser.m_cDir==2)
				{
					m_iDir = 2;
				}
			}

			// 피격이펙트 출력
			int ix = GameValue.GetInstance().GetRandom(ix2-ix1)+ix1;
			int iy = GameValue.GetInstance().GetRandom(iy2-iy1)+iy1;

			// The spark lands at a random point inside the attack box, e.g. x 100 plus
			// GetRandom(40) for a box from 100 to 140, with the attacker's m_fPlusPower passed
			// along; five more effects then spread around the body.
			EffectManager.GetInstance().AddEffect(1, ix, iy, 0, false, pUser.m_fPlusPower);

			// 잡기가 아닐경우의 피튀기기

			if (iAttackType != 6)
			{
				for(int ii = 0;ii<5;ii++)
				{
					int ix2_ = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()*2) + m_iX-m_pSpr.GetWidth()/2;
					int iy2_ = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()/2) + m_iY-m_pSpr.GetHeight();

					EffectManager.GetInstance().AddEffect(2, ix2_, iy2_, 0, false, 0);
				}
			}

			// Tells the attacker whether this enemy is still alive after the hit, meaning m_cLife
			// is 1 and HP is above 0.
			boolean bJaphiki = false;
			if (m_cLife == 1 && m_iHP > 0)
			{
				bJaphiki = true;
			}

			pUser.CheckEnemyAfter(bJaphiki);

			return true;
		}
		return false;
	}


	/**
	 * Variant of CheckCrash that adds the damage to the stage score and has no ENEMY_13 DEFENSE
	 * rule, no combo and no CheckEnemyAfter call; types 3 and 4 swap, giving DAMAGE2_3 and
	 * DAMAGE2_2.
	 */
	boolean CheckCrashOne( int ix1, int iy1, int ix2, int iy2, int iAttackType, int power, User pUser)
	{
		if(iAttackType <= 0 || m_iAction ==_ACTION_DAMAGE3 || m_iAction ==_ACTION_DAMAGE3_2 || m_iAction ==_ACTION_NOOPKI || m_iAction ==_ACTION_STANDUP)
		{
			return false;
		}

		if( m_iHP <= 0 )
		{
			return false;
		}

		int ikx = m_pSpr.GetWidth()/2;
		int iky = m_pSpr.GetHeight();

		if( Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2 , m_iX-ikx, m_iY-iky, m_iX+ikx, m_iY) && pUser.m_iBADAKY<(m_iBADAKY+20) && pUser.m_iBADAKY>(m_iBADAKY-20) && m_bDamageFlag )
		{
			m_iHP -= power;
			Stage.GetInstance().AddScore(power);

			m_iDamageTime = 40;

			if (pUser.GetPlayerType() == 0) m_bHPView = true;
			else							m_bHPView2 = true;

			m_iMove = 1;
			m_bDamageFlag = false;
			m_bMoveFlag = false;
			m_iDir = 1;
			if (pUser.m_cDir==1) m_iDir = 2;

			SoundManager.getInstance().PlaySound(pUser.m_szDamage);

			// 에너미 타격에 따른 액션을 취한다
			if (iAttackType >= 6) iAttackType=2;

			ResetAni();
			if (iAttackType == 1)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				if (m_bJumpFlag)	SetAction(_ACTION_DAMAGE2);
				else				SetAction(_ACTION_DAMAGE1);
			}
			if (iAttackType == 2)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE2);
			}
			if (iAttackType == 3)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE2_3);
			}
			if (iAttackType == 4)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE2_2);
			}
			if (iAttackType == 5)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				SetAction(_ACTION_DAMAGE1_2);
			}
			if (iAttackType == 6)
			{
				SetHitTime(m_iHitDelay2);
				pUser.SetHitTime(m_iHitDelay);

				m_iX = (int)pUser.m_fX;
				m_iY = (int)pUser.m_fY;

				SetAction(_ACTION_JAPKI);

				// 잡기를 하고있는거 체크
				EnemyManager.GetInstance().SetDamageFlag(false);

				m_iDir = 1;
				if (pUser.m_cDir==2)
				{
					m_iDir = 2;
				}
			}

			// 피격이펙트 출력
			int ix = GameValue.GetInstance().GetRandom(ix2-ix1)+ix1;
			int iy = GameValue.GetInstance().GetRandom(iy2-iy1)+iy1;

			EffectManager.GetInstance().AddEffect(1, ix, iy, 0, false, pUser.m_fPlusPower);

			// 잡기가 아닐경우의 피튀기기

			if (iAttackType != 6)
			{
				for(int ii = 0;ii<5;ii++)
				{
					int ix2_ = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()*2) + m_iX-m_pSpr.GetWidth()/2;
					int iy2_ = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()/2) + m_iY-m_pSpr.GetHeight();

					EffectManager.GetInstance().AddEffect(2, ix2_, iy2_, 0, false, 0);
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * A pause starts only if none is running, so a second hit during a pause neither extends nor
	 * restarts it.
	 */
	void SetHitTime(long lDelay)
	{
		if (!m_bHitTime)
		{
			m_bHitTime = true;
			m_lHitTime = System.currentTimeMillis();
			m_lHitTimeDelay = lDelay;
		}
	}

	/**
	 * Returns true on every frame of the pause, including the one on which it expires, so a delay
	 * of 0 freezes exactly one frame.
	 */
	boolean ProcHitTime()
	{
		if (m_bHitTime)
		{
			long lNow = System.currentTimeMillis();
			if (lNow - m_lHitTime >= m_lHitTimeDelay)	m_bHitTime = false;
			return true;
		}
		return false;
	}

	/**
	 * Hit check for throw attacks (it plays the throw sound). It rejects launch, bounce, NOOPKI
	 * and STANDUP actions but not DAMAGE2_4 or JAPKI, takes the facing from the caller's iDir and
	 * adds the damage to the score. Only type 2 launches DAMAGE2 with a hit pause; other positive
	 * types cost HP and restart the animation.
	 */
	boolean CheckCrashThrow( int ix1, int iy1, int ix2, int iy2, int iAttackType, int power, int iDir, User pUser)
	{
		if(iAttackType <= 0 || m_iAction == _ACTION_DAMAGE2 || m_iAction ==_ACTION_DAMAGE2_2 || m_iAction ==_ACTION_DAMAGE2_3 ||
			m_iAction ==_ACTION_DAMAGE3 || m_iAction ==_ACTION_DAMAGE3_2 || m_iAction ==_ACTION_NOOPKI)
    	{
			return false;
		}

		if (m_iAction == _ACTION_STANDUP)	return false;

		if( m_iHP <= 0 )
		{
			return false;
		}

		int ikx = m_pSpr.GetWidth()/2;
		int iky = m_pSpr.GetHeight();

		if( Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2 , m_iX-ikx, m_iY-iky, m_iX+ikx, m_iY) && pUser.m_iBADAKY<(m_iBADAKY+20) && pUser.m_iBADAKY>(m_iBADAKY-20) && m_bDamageFlag )
		{
			m_iHP -= power;
			Stage.GetInstance().AddScore(power);

			m_iDamageTime = 40;

			if (pUser.GetPlayerType() == 0) m_bHPView = true;
			else							m_bHPView2 = true;

			m_iMove = 1;
			m_bDamageFlag = false;
			m_bMoveFlag = false;
			m_iDir = iDir;

			SoundManager.getInstance().PlaySound( "throw" );

			ResetAni();
			if (iAttackType == 2)
			{
				SetAction(_ACTION_DAMAGE2);
				SetHitTime(m_iHitDelay2);
			}

			// 피격이펙트 출력
			int ix = GameValue.GetInstance().GetRandom(ix2-ix1)+ix1;
			int iy = GameValue.GetInstance().GetRandom(iy2-iy1)+iy1;

			EffectManager.GetInstance().AddEffect(1, ix, iy, 0, false, pUser.m_fPlusPower);

			// 잡기가 아닐경우의 피튀기기

			if (iAttackType != 6)
			{
				for(int ii = 0;ii<5;ii++)
				{
					int ix2_ = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()*2) + m_iX-m_pSpr.GetWidth()/2;
					int iy2_ = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()/2) + m_iY-m_pSpr.GetHeight();

					EffectManager.GetInstance().AddEffect(2, ix2_, iy2_, 0, false, 0);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Builds this tick's attack box from m_pCol for animation iAni and motion iNowMotion, offset
	 * from the enemy's position. Facing smaller x mirrors it by negating and swapping the x
	 * offsets so X1 stays left of X2: offsets 10..40 at x 100 give 110..140 facing right and
	 * 60..90 facing left.
	 */
	void CheckPlayer(int iAni, int iNowMotion)
	{
		int AttackX1;
		int AttackX2;
		int AttackY1;
		int AttackY2;

		if(m_iDir == 1)
		{
			AttackX1 = m_iX+m_pCol.GetAX1(iAni, iNowMotion);
			AttackX2 = m_iX+m_pCol.GetAX2(iAni, iNowMotion);
			AttackY1 = m_iY+m_pCol.GetAY1(iAni, iNowMotion);
			AttackY2 = m_iY+m_pCol.GetAY2(iAni, iNowMotion);
		}
		else
		{
			AttackX1 = m_iX-m_pCol.GetAX2(iAni, iNowMotion);
			AttackX2 = m_iX-m_pCol.GetAX1(iAni, iNowMotion);
			AttackY1 = m_iY+m_pCol.GetAY1(iAni, iNowMotion);
			AttackY2 = m_iY+m_pCol.GetAY2(iAni, iNowMotion);
		}

		int Attack = m_pCol.GetATT(iAni, iNowMotion);
		// Only motions with a positive attack value hit: items first, then user 0 and, if alive,
		// enemy 0, each given this enemy's ground, facing and m_iPower.
		if(Attack > 0)
		{
			itemmanager.GetInstance().CheckItem(AttackX1, AttackY1, AttackX2, AttackY2, m_iBADAKY);

			GameMain.GetInstance().m_pUser[0].CheckCrash(AttackX1, AttackY1, AttackX2, AttackY2, m_iBADAKY, m_iDir, Attack, m_iPower);

			if (GameMain.GetInstance().m_pEnemy[0].m_bLife)
			{
				GameMain.GetInstance().m_pEnemy[0].CheckCrash(AttackX1, AttackY1, AttackX2, AttackY2, m_iBADAKY, m_iDir, Attack, m_iPower);
			}
		}
	}
};
