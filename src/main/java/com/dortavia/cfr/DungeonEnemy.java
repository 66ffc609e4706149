/*
 * Models one dungeon enemy: its simple AI, movement, knockdown and death sequence, hit detection
 * against a player's attack box, its own attack on the first player, and drawing. Init loads
 * animation, collision and sprite data for the type and must succeed before the enemy is used;
 * ProcEnemy then runs once per frame, and DrawEnemy renders it relative to the map scroll. Player
 * attacks reach it through CheckCrash or CheckCrashOne, which subtract HP, choose a damage action
 * through SetAction and start a short hit pause shared with the attacking User. SetAction gives
 * the vertical speed m_fJY that ProcJY spends under gravity until the enemy lands. m_cLife goes
 * from 1 to 2, either directly or through 3, and finally to 0 as the enemy dies, flashes and
 * vanishes.
 */
package com.dortavia.cfr;

class DungeonEnemy {
	/**
	 * Action codes drive the state machine in ProcEnemy; they are numbered apart from the _ANI_
	 * codes, so several actions share one animation (both DAMAGE1 actions play _ANI_DAMAGE1, for
	 * example).
	 */
	public final static int _ACTION_STAND = 0;
	public final static int _ACTION_WALK = 1;
	public final static int _ACTION_ATTACK1 = 2;
	public final static int _ACTION_ATTACK2 = 3;
	public final static int _ACTION_ATTACK3 = 4;
	public final static int _ACTION_ATTACK4 = 5;
	public final static int _ACTION_DASH_READY = 6;
	public final static int _ACTION_DASH = 7;
	public final static int _ACTION_DAMAGE1 = 8;
	public final static int _ACTION_DAMAGE1_2 = 9;
	public final static int _ACTION_DAMAGE2 = 10;
	public final static int _ACTION_DAMAGE2_2 = 11;
	public final static int _ACTION_DAMAGE2_3 = 12;
	public final static int _ACTION_DAMAGE2_4 = 13;
	public final static int _ACTION_DAMAGE3 = 14;
	public final static int _ACTION_DAMAGE3_2 = 15;
	public final static int _ACTION_NOOPKI = 16;
	public final static int _ACTION_STANDUP = 17;
	public final static int _ACTION_JAPKI = 18;
	public final static int _ACTION_DEFENSE = 19;
	public final static int _ACTION_JUMP_READY = 20;
	public final static int _ACTION_JUMP_ATTACK = 21;
    /**
     * Animation indices passed to m_pAni; they must match the order of motions in the loaded
     * animation file.
     */
    public final static int _ANI_STAND = 0;
    public final static int _ANI_WALK = 1;
    public final static int _ANI_ATTACK1 = 2;
    public final static int _ANI_ATTACK2 = 3;
    public final static int _ANI_ATTACK3 = 4;
    public final static int _ANI_ATTACK4 = 5;
    public final static int _ANI_DASH = 6;
    public final static int _ANI_DAMAGE1 = 7;
    public final static int _ANI_DAMAGE2 = 8;
    public final static int _ANI_DAMAGE3 = 9;
    public final static int _ANI_NOOPKI = 10;
    public final static int _ANI_STANDUP = 11;
    public final static int _ANI_JUMP = 12;
    public final static int _ANI_THROW = 13;
    public final static int _ANI_JUMP_ATTACK = 14;
    
    /**
     * The only type Init recognises; any other type leaves the resource names empty and makes Init
     * return false.
     */
    public final static int _ENEMY_01 = 1;
    
    /**
     * The managers are empty until Init loads data into them, so no drawing or hit test should run
     * before Init.
     */
    DungeonEnemy(){
    	m_pAni = new AniMgr();
    	m_pCol = new col();
    	m_pSpr = new SprMgr();
    }
    
    
    /**
     * Restarts the current animation without touching the action or any flag.
     */
    void ResetAni(){
    	m_pAni._Init();
    }
    
    
    /**
     * Returns the enemy to a plain standing state, clearing dash speed, the attack, move and jump
     * flags, and the animation; ProcEnemy calls it when an attack, hit reaction, stand-up or move
     * count ends.
     */
    void ResetAction(){
    	m_fDashSpeed = 0;
    	m_bAttackFlag = false;
        m_bMoveFlag = false;
        m_bJumpFlag = false;
    	m_pAni._Init();
    	
    	m_iAction = _ACTION_STAND;
    }
    
    
    /**
     * The jump flag is cleared first and set again only for airborne actions, so switching to any
     * ground action ends a fall. The move flag is left as it was except for NOOPKI, DEFENSE and
     * the three attacks.
     */
    void SetAction(int iaction){//액션 설정
    	m_bJumpFlag = false;
    	ResetAni();//애니 클리어
		if(iaction == _ACTION_NOOPKI)m_bMoveFlag = true;
        // Each knockback action sets the upward speed that ProcJY consumes; for example 7 with
        // gravity 0.3 gives a rise of about 23 frames before the fall that can land.
        if(iaction == _ACTION_DAMAGE2){//약 충돌
        	m_bJumpFlag = true;
        	m_fJY = 7;        	
        }
        if(iaction == _ACTION_DAMAGE2_2){//중 충돌
        	m_bJumpFlag = true;
        	m_fJY = 8;        	
        }
        if(iaction == _ACTION_DAMAGE2_3){//던지기 충돌
        	m_bJumpFlag = true;
        	m_fJY = 8;        	
        }        
        if(iaction == _ACTION_DAMAGE3){//강 충돌
        	m_bJumpFlag = true;
        	m_fJY = 4;        	
        }
        if(iaction == _ACTION_DAMAGE3_2){//공중 약충돌
        	m_bJumpFlag = true;
        	m_fJY = 6;        	
        }
        // These actions keep whatever m_fJY was left from earlier, so they continue the current
        // arc rather than start a new jump.
        if(iaction == _ACTION_JAPKI || iaction == _ACTION_DAMAGE2_4){
        	m_bJumpFlag = true;
        }
        m_iAction = iaction;//액션지정
        
        // Defense holds the enemy still until ProcMoveCount runs out its 15-frame count.
        if(iaction == _ACTION_DEFENSE){//방어
        	m_bMoveFlag = true;
        	m_iMoveOrder = 0;
        	m_iMoveCount = 15;//움직임시간
        }
        
        if(iaction == _ACTION_ATTACK1 || iaction == _ACTION_ATTACK2 || iaction == _ACTION_ATTACK3){//보통 공격
        	m_bAttackFlag = true;
        	m_bMoveFlag = false;
        }
        if(iaction == _ACTION_JUMP_READY){//점프 준비
        	m_bJumpFlag = true;
        	m_fJY = 6;
        }        
        if(iaction == _ACTION_JUMP_ATTACK){//점프 공격
        	m_bJumpFlag = true;
        }
    }
    
    
    void AddXY(int x,int y){//x,y 더하기
    	m_iX = m_iX+x;
    	m_iY = m_iY+y;
    }
    
        
    float m_fJY;
    /**
     * Moves up by the current speed and reduces the speed by the gravity; because m_iY is an int
     * the float result is truncated each call. Returns true only on the call where the enemy
     * lands, which ProcEnemy uses to advance to the next knockdown stage.
     */
    boolean ProcJY(float fgravity){//y점프 처리 (값처리, 점프시 높이처리)
    	boolean bHit = false;
    	m_iY -= m_fJY;//y높이 처리
    	m_fJY -= fgravity;
    	
    	// Landing only counts while falling (m_fJY < 0), so a jump that starts inside ground still
    	// rises first; on landing the foot is snapped to one pixel above the tile top m_iTY reported
    	// by the last Crack probe, which looks 21 pixels below m_iY.
    	if(Map.GetInstance().Crack(m_iX, m_iY+21)==1 && m_fJY < 0){//지면에 떨어졌다면
    		bHit = true;
    		m_iY = Map.GetInstance().m_iTY - 1;
    	}
    	
    	return bHit;
    }
    
    
    float m_fDashSpeed;
    float m_fDashGravity;
    
    /**
     * Only ProcDashSpeed reads these two values; the speed falls by the gravity each call until it
     * reaches zero.
     */
    void SetDashSpeed(float fspeed,float fgravity){//대쉬 값을 지정 한다
    	m_fDashSpeed = fspeed;
    	m_fDashGravity = fgravity;
    }
    
    
    /**
     * Direction 1 moves right and any other value moves left. The speed is clamped at zero so a
     * dash never reverses, and positions are truncated to int after each step.
     */
    void ProcDashSpeed(){
    	if(m_bJumpFlag)return;//점프중엔 리턴문
    	
    	if(m_iDir == 1){
    		m_iX += m_fDashSpeed;
    	}else{
    		m_iX -= m_fDashSpeed;
    	}
    	m_fDashSpeed -= m_fDashGravity;
    	if(m_fDashSpeed < 0)m_fDashSpeed = 0;
    }
    
    
    float m_fJX;
    
    /**
     * Spends horizontal speed like ProcDashSpeed, but returns true once the speed has run below
     * zero and been clamped; it returns false while speed remains. Example with speed 1 and
     * gravity 0.5: the first two calls return false and the third returns true.
     */
    boolean ProcJX(float fgravity){//x축 스피드 처리
    	boolean bHit = true;		
    	if(m_iDir == 1){//오른쪽 보고있을때
    		m_iX += m_fJX;
    	}else{//왼쪽을 볼때
    		m_iX -= m_fJX;
    	}
    	m_fJX -= fgravity;
    	if(m_fJX < 0){
    		m_fJX = 0;
    	}else{
    		bHit = false;
    	}
    	return bHit;
    }

    
	/**
	 * Image id handed to BackGround.SetFace so the HP display can show this enemy.
	 */
	int m_iFaceIndex;//얼굴 그림
    int m_iX;//x
    int m_iY;//y
    /**
     * 1 faces and moves right, 2 faces left; ProcEnemy turns the enemy toward the player each
     * frame unless it is jumping, attacking or grabbed.
     */
    int m_iDir;//방향
    int m_iAction;//액션
    int m_iAttackWait;//공격대기
    boolean m_bAttackFlag;//공격
    boolean m_bMoveFlag;//이동
    /**
     * Set on a hit by player type 0; ProcEnemy keeps calling SetFace until it returns true, then
     * clears it. m_bHPView2 works the same way for the other player type.
     */
    boolean m_bHPView;//HP 보여주기
    boolean m_bHPView2; 
    AniMgr m_pAni;//애니 매니저
    col m_pCol;//충돌 매니저
    SprMgr m_pSpr;//그림 매니저    
    
    /**
     * The state fields are set before the resource checks, so a false return still leaves
     * position, HP and life changed. A positive ipow overrides the type's default power of 10; ihp
     * becomes both current and maximum HP.
     */
    boolean Init(int index,int ix,int iy,int itype,int ihp,int iDir,int ipow,int idefense){
    	m_fDashSpeed = 0;
    	m_fDashGravity = 0;
    	m_lLiveTime = System.currentTimeMillis();
    	m_iIndex = index;//인덱스
    	m_iType = itype;//종류
        m_iX = ix;//x
        m_iY = iy;//y
        m_iHP = ihp;//HP
        m_iHPMAX= ihp;//
        m_iDir = iDir;//방향
        m_cLife = 1;
        m_cLifeTime = 0;
        m_iMove = 0;   
        
        int iPower = 10;
        String szAni = "";
        String szCol = "";
        int iSpr = 0;
        int iFace = 0;
        switch(itype){
        	case _ENEMY_01:
        		iPower = 10;
        		szAni = "en01.ani";
        		szCol = "en01.col";
        		iSpr = R.drawable.en01_00;        		
        		iFace = R.drawable.en01_face;
        		break;
        }
        m_iPower = iPower;
        if(ipow > 0)m_iPower = ipow;
        m_iDefense = idefense;
        
    	// All four resources must be found; an unknown type fails here before anything is loaded.
    	if(szAni.length() <= 0)return false;//애니 값이 없을때
    	if(szCol.length() <= 0)return false;//컬 값이 없을때
    	if(iSpr == 0)return false;
    	if(iFace == 0)return false;
        m_pAni.AniLoad(szAni);
        m_pCol.ColLoad(szCol);
        m_pSpr.InitSprIndex(iSpr);
        m_iFaceIndex = iFace;
        
        return true;
    }
    
    
    /**
     * The count is tested before it is decremented, so a count of 15 ends the move on the 17th
     * call. Dead enemies never end their move here.
     */
    void ProcMoveCount(){//이동 카운트 처리	
		if(m_iHP > 0){
			if(m_iMoveCount-- < 0){
				ResetAction();
				m_bMoveFlag = false;
			}
		}
    }  
    
    
    void SetMoveOff(){//이동카운트 종료
    	if(m_iHP > 0){//죽지 않았을때
    		ResetAction();
        	m_bMoveFlag = false;
    	}
    } 
    
    
    /**
     * Gives a walk of 30 plus GetRandom(30) frames in the given direction order; ProcEnemy reads
     * m_iMoveOrder to choose the step.
     */
    void SetMoveOrder(int imove){//이동타입 지정 imove = 이동타입
    	m_bMoveFlag = true;	
    	m_iMoveOrder = imove;
    	m_iMoveCount = GameValue.GetInstance().GetRandom(30) + 30;
    	SetAction(_ACTION_WALK);
    }
    
    
    /**
     * Also places the enemy at sx, sy before the walk starts, with an exact duration in frames.
     */
    void SetMoveOrder(int imove,int icount,int sx,int sy){//이동타입 지정 imove = 이동타입,icount = 이동시간,sx,sy = 이동 x,y초기좌표
    	m_bMoveFlag = true;
    	m_iX = sx;
    	m_iY = sy;
    	m_iMoveOrder = imove;
    	m_iMoveCount = icount;
    	SetAction(_ACTION_WALK);
    }
    
    
    void ProcAi(){	
    }
    
    
    /**
     * Does nothing when the enemy is already dying or gone, or is already in the air or on the
     * ground, so a knockdown in progress is not restarted. Otherwise marks it as dying and knocks
     * it down with one of two sounds picked by GetRandom(2).
     */
    void SetDead(){//죽기직전 처리
		if(m_cLife == 3)return;
		if(m_cLife == 0)return;
		if(m_iAction == _ACTION_DAMAGE2)return;
		if(m_iAction == _ACTION_JAPKI)return;
		if(m_iAction == _ACTION_DAMAGE2_2)return;
		if(m_iAction == _ACTION_DAMAGE2_3)return;
		if(m_iAction == _ACTION_DAMAGE2_4)return;
		if(m_iAction == _ACTION_DAMAGE3)return;
		if(m_iAction == _ACTION_DAMAGE3_2)return;
		if(m_iAction == _ACTION_NOOPKI)return;
		m_cLife = 3;
		SetAction(_ACTION_DAMAGE2);
		String ss[] = {"u_ak","u_ak2"};
    	SoundManager.getInstance().PlaySound(ss[GameValue.GetInstance().GetRandom(2)]);
    }
    int m_iMoveOrder;//이동타입    
    /**
     * Set to 15 by DEFENSE, icount by the four-argument SetMoveOrder, or a random value by the
     * one-argument form, then spent by ProcMoveCount.
     */
    int m_iMoveCount;//이동카운트 0이면 이동종료
    int m_iPower;//파워    
    int m_iType;//타입 01번 적, 02번 적
    int m_iIndex;//인덱스넘버    
    
	int m_iHPMAX;//최대체력
	int m_iDefense;//방어력
	long m_lLiveDelay;//길이 딜레이
	long m_lLiveTime;//시간값
	int m_iMoveRandom;
	int m_iHP;//생명
	int m_iMove;
	/**
	 * Set to 40 on each hit and decremented once per ProcEnemy frame; while above zero the AI does
	 * not pick a new move or attack.
	 */
	int m_iDamageTime;
	int m_iDistance;
	int m_iDistance1;
	int m_iDistance2;			
	//life  1 = 생명, 2 = 화면에 없을때, 3 = 피격직전
	int m_cLife;//생명상태
	int m_cLifeTime;//생명시간
	boolean m_bJumpFlag;
	boolean m_bLive;		
	//HitTime SetHitTime ProcHitTime
    boolean m_bHitTime;
    long m_lHitTime;
	long m_lHitTimeDelay;
	/**
	 * Pause in milliseconds this enemy takes when hit; with 0 the pause lasts exactly one
	 * ProcEnemy call, because ProcHitTime reports the pause and expires it on the same call.
	 */
	int m_iHitDelay2 = 0;//내가 때린딜레이
	/**
	 * Pause in milliseconds handed to the attacking User when this enemy is hit.
	 */
	int m_iHitDelay = 200;//상대가 맞는 딜레이
	
    /**
     * A new pause is ignored while one is running, so the first delay set always runs to its end.
     */
    void SetHitTime(long ldelay){
    	if(m_bHitTime)return;
    	m_bHitTime = true;
    	m_lHitTime = System.currentTimeMillis();
    	m_lHitTimeDelay = ldelay;
    }
    
    /**
     * Returns true on every call during the pause, including the call on which it expires;
     * ProcEnemy returns early whenever this is true, freezing the enemy.
     */
    boolean ProcHitTime(){
    	long lnow = System.currentTimeMillis();
    	boolean bhit = false;
    	if(m_bHitTime){
    		bhit = true;
    		if(lnow - m_lHitTime >= m_lHitTimeDelay){
    			m_bHitTime = false;
    		}    		
    	}
    	return bhit;
    }    

    /**
     * The hurt box spans half the sprite width either side of m_iX and the full sprite height
     * above m_iY, so m_iY is the enemy's foot. Example: a 60 by 90 sprite at 300, 200 gives x 270
     * to 330 and y 110 to 200. A hit also needs the player's y within 20 pixels of the enemy's and
     * m_bDamageFlag true.
     */
    boolean CheckCrash(int ix1,int iy1,int ix2,int iy2,int iAttackType,int power,User pUser){//현재 몹 충돌체크    	
    	//공격종류 1은 그냥 데미지, 2는 다운모션, 3은 강타1 공격, 4는 강타2공격, 5는 강타3공격, 6은 던지기 충돌
    	if(iAttackType <= 0)return false;
    	// An enemy already knocked flat, lying down or standing up cannot be hit again.
    	if(m_iAction == _ACTION_DAMAGE3)return false;
    	if(m_iAction == _ACTION_DAMAGE3_2)return false;
    	if(m_iAction == _ACTION_NOOPKI)return false;
    	if(m_iAction == _ACTION_STANDUP)return false;
    	int ikx = m_pSpr.GetWidth()/2;
        int iky = m_pSpr.GetHeight();
        int charx1 = m_iX - ikx;
        int chary1 = m_iY - iky;
        int charx2 = m_iX + ikx;
        int chary2 = m_iY;
        if(Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2, charx1, chary1, charx2, chary2) && pUser.m_fY < m_iY + 20 && pUser.m_fY > m_iY - 20 && m_bDamageFlag){  
        	// A combo is added only when m_iMaster is 1 and the attacker is player type 0.
        	if(GameMain.GetInstance().m_iMaster==1 && pUser.GetPlayerType()==0){
        		GameMain.GetInstance().AddCombo();
        	}
        	
        	if(pUser.GetPlayerType() == 0){
        		m_bHPView = true;
        	}else{
        		m_bHPView2 = true;
        	}
        	
        	// Being hit also wakes an idle enemy, even one the player has not come near.
        	m_iMove = 1;
        	
    		// HP is not clamped and can go below zero; ProcEnemy handles death when it sees HP at
    		// or below zero.
    		m_iHP -= power;       		
    		m_iDamageTime = 40;
    		// Cleared on every hit, so no further hit lands on this enemy until the flag is true
    		// again.
    		m_bDamageFlag = false;
			m_bMoveFlag = false;
			// The enemy is turned to face against the attacker's direction: an attacker with
			// m_cDir 1 leaves it facing 2, any other value leaves it facing 1.
			m_iDir = 1;
			if(pUser.m_cDir == 1)m_iDir = 2;
			
        	//피격 효과음
        	SoundManager.getInstance().PlaySound(pUser.m_szDamage);
	        // Types 6 and above are handled as type 2 from here on.
	        if(iAttackType >= 6)iAttackType = 2;
	        
    		ResetAni();//애니 클리어
	        if(iAttackType == 1){//약 충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	// A light hit while airborne becomes a knockback, so an enemy in the air is not
	        	// left floating in the grounded flinch.
	        	if(m_bJumpFlag){
	        		SetAction(_ACTION_DAMAGE2);//j_da    	
	        	}else{
	        		SetAction(_ACTION_DAMAGE1);//j_da  
	        	}
        	}            	
	        if(iAttackType == 2){//중 충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);	        	
	        	SetAction(_ACTION_DAMAGE2);
        	}
	        if(iAttackType == 3){//강 충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	SetAction(_ACTION_DAMAGE2_2);
        	}
	        if(iAttackType == 4){//공중 약충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);	        	
	        	SetAction(_ACTION_DAMAGE2_3);
        	}
	        if(iAttackType == 5){
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	SetAction(_ACTION_DAMAGE1_2);
        	}     
	        if(iAttackType == 6){//던지기
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	m_iX = (int)pUser.m_fX;
	        	m_iY = (int)pUser.m_fY;
	        	SetAction(_ACTION_JAPKI);
	        	EnemyManager.GetInstance().SetDamageFlag(false);
	        	m_iDir = 1;
	        	if(pUser.m_cDir == 2)m_iDir = 2;
        	}	        		        
			// One hit effect appears at a random point inside the attacker's box; the five below
			// are spread over twice the sprite width and the upper half of the sprite.
			int ix = GameValue.GetInstance().GetRandom(ix2-ix1) + ix1; 	        
			int iy = GameValue.GetInstance().GetRandom(iy2-iy1) + iy1;
			EffectManager.GetInstance().AddEffect(1, ix, iy, 0, false, pUser.m_fPlusPower);
	        if(iAttackType != 6){
				for(int ii =0;ii < 5;ii++){
					int effectX = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()*2) + m_iX - m_pSpr.GetWidth()/2;
					int effectY = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()/2) + m_iY - m_pSpr.GetHeight();
					EffectManager.GetInstance().AddEffect(2, effectX, effectY, 0, false, 0);
				}
	        }
	        boolean bJaphiki = false;
	        // Tells the attacker whether the enemy survived the hit while still in its normal life
	        // state.
	        if(m_cLife == 1 && m_iHP > 0){
	        	bJaphiki = true;
	        }
	        pUser.CheckEnemyAfter(bJaphiki);	        
	        return true;
        }    	
    	return false;
    }
    
    
    /**
     * Same test as CheckCrash with three differences: it refuses enemies whose HP is already at or
     * below zero, it adds the damage to the stage score instead of adding a combo, and it does not
     * call CheckEnemyAfter. Types 3 and 4 also map to DAMAGE2_3 and DAMAGE2_2 here, the reverse of
     * CheckCrash.
     */
    boolean CheckCrashOne(int ix1,int iy1,int ix2,int iy2,int iAttackType,int power,User pUser){//현재 몹 충돌체크    	
    	//공격종류 1은 그냥 데미지, 2는 다운모션, 3은 강타1 공격, 4는 강타2공격, 5는 강타3공격, 6은 던지기 충돌
    	if(iAttackType <= 0)return false;
    	if(m_iAction == _ACTION_DAMAGE3)return false;
    	if(m_iAction == _ACTION_DAMAGE3_2)return false;
    	if(m_iAction == _ACTION_NOOPKI)return false;
    	if(m_iAction == _ACTION_STANDUP)return false;
    	
    	if(m_iHP <= 0){
    		return false;
    	}
    	int ikx = m_pSpr.GetWidth()/2;
        int iky = m_pSpr.GetHeight();
        int charx1 = m_iX - ikx;
        int chary1 = m_iY - iky;
        int charx2 = m_iX + ikx;
        int chary2 = m_iY;
    	if(Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2, charx1, chary1, charx2, chary2) && pUser.m_fY < m_iY + 20 && pUser.m_fY > m_iY - 20 && m_bDamageFlag){        	
    		m_iHP -= power;   
    		Stage.GetInstance().AddScore(power);
    		m_iDamageTime = 40;    			    		    			
        	if(pUser.GetPlayerType() == 0){
        		m_bHPView = true;
        	}else{
        		m_bHPView2 = true;
        	}        	
        	m_iMove = 1;
    		m_bDamageFlag = false;    		    		
			m_bMoveFlag = false;
			m_iDir = 1;
			if(pUser.m_cDir == 1)m_iDir = 2;
			
        	//피격 효과음
        	SoundManager.getInstance().PlaySound(pUser.m_szDamage);
	        if(iAttackType >= 6)iAttackType = 2;
	        
    		ResetAni();//애니 클리어
	        if(iAttackType == 1){//약 충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	if(m_bJumpFlag){
	        		SetAction(_ACTION_DAMAGE2);//j_da    	
	        	}else{
	        		SetAction(_ACTION_DAMAGE1);//j_da  
	        	}
        	}            	
	        if(iAttackType == 2){//중 충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);	        	
	        	SetAction(_ACTION_DAMAGE2);
        	}
	        if(iAttackType == 3){//강 충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	SetAction(_ACTION_DAMAGE2_3);
        	}
	        if(iAttackType == 4){//공중 약충돌
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);	        	
	        	SetAction(_ACTION_DAMAGE2_2);
        	}
	        if(iAttackType == 5){
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	SetAction(_ACTION_DAMAGE1_2);
        	}     
	        if(iAttackType == 6){//던지기
            	SetHitTime(m_iHitDelay2);
            	pUser.SetHitTime(m_iHitDelay);
	        	m_iX = (int)pUser.m_fX;
	        	m_iY = (int)pUser.m_fY;
	        	SetAction(_ACTION_JAPKI);
	        	EnemyManager.GetInstance().SetDamageFlag(false);
	        	m_iDir = 1;
	        	if(pUser.m_cDir == 2)m_iDir = 2;
        	}	        		        
			int ix = GameValue.GetInstance().GetRandom(ix2-ix1) + ix1; 	        
			int iy = GameValue.GetInstance().GetRandom(iy2-iy1) + iy1;
			EffectManager.GetInstance().AddEffect(1, ix, iy, 0, false, pUser.m_fPlusPower);
	        if(iAttackType != 6){
				for(int ii =0;ii < 5;ii++){
					int effectX = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()*2) + m_iX - m_pSpr.GetWidth()/2;
					int effectY = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()/2) + m_iY - m_pSpr.GetHeight();
					EffectManager.GetInstance().AddEffect(2, effectX, effectY, 0, false, 0);
				}
	        }
	        return true;
        }    	
    	return false;
    }
    
    
    long m_lFlashTime;
    void ProcEnemy(){
    	// Only the current player m_iPlayerSun is tracked, and only horizontal distance counts
    	// toward waking up.
    	User pUser = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun];
    	m_iDistance = Math.abs(m_iX - (int)(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]).m_fX);
    	
    	if(!BackGround.GetInstance().m_bScrollStop){//스크롤 정지가 아닐때
    		// The wake-up distance is 70 plus a new random value each frame, so the exact range
    		// varies from frame to frame; nothing wakes while scrolling is stopped.
    		if(m_iMove == 0 && m_iDistance < 70 + GameValue.GetInstance().GetRandom(70)){
    			m_iMove = 1;
    		}    		
    	}
    	
    	if(m_iMove == 0){
    		m_pAni._Ani(_ANI_STAND);
    	}else{
    		if(m_bHPView && BackGround.GetInstance().SetFace(m_iFaceIndex,m_iHP,m_iHPMAX)){
    			m_bHPView = false;
    		}	    		
    		if(m_bHPView2 && BackGround.GetInstance().SetFace2(m_iFaceIndex,m_iHP,m_iHPMAX)){
    			m_bHPView2 = false;
    		}    		
    		
        	// State 0 means the enemy is finished and nothing more runs; state 2 plays the lying
        	// animation and moves to 0 on the 102nd call, since the count is tested before it is
        	// incremented.
        	if(m_cLife == 0)return;
        	
        	if(m_cLife == 2){//화면에서 없어질때
        		m_pAni._Ani(_ANI_NOOPKI);
        		if(m_cLifeTime++ > 100)m_cLife = 0;
        		return;
        	}
        	
		    if(ProcHitTime())return;
		    
		    // A death is counted either here, which sets state 3, or later in the NOOPKI branch
		    // while state is still 1, and never in both, because each path changes m_cLife.
		    // Enemies already in a knockdown action skip this so their fall finishes first.
		    if(!GameMain.GetInstance().m_bBlueToothFlag && m_iHP <= 0 && m_cLife != 3){
		    	if(m_iAction != _ACTION_DAMAGE2 && m_iAction != _ACTION_JAPKI && m_iAction != _ACTION_DAMAGE2_2 && m_iAction != _ACTION_DAMAGE2_3 && m_iAction != _ACTION_DAMAGE2_4 && m_iAction != _ACTION_DAMAGE3 && m_iAction != _ACTION_DAMAGE3_2 && m_iAction != _ACTION_NOOPKI){
			    GameValue.m_iEnemyKillCount++;
			    m_cLife = 3;
				SetAction(_ACTION_DAMAGE2);
				String ss[] = {"u_ak","u_ak2"};
		    	SoundManager.getInstance().PlaySound(ss[GameValue.GetInstance().GetRandom(2)]);		    		
		    	}
		    }  
		    
		    if(m_iDamageTime > 0)m_iDamageTime--;
		    
	        // The AI chooses only when the enemy is idle: not moving, not hurt recently, not
	        // jumping, not attacking and alive.
	        if(!GameMain.GetInstance().m_bBlueToothFlag && !m_bMoveFlag){
	        	if(m_iDamageTime <= 0 && !m_bJumpFlag && !m_bAttackFlag){
		        	if(m_iHP > 0){
		        			int ai[] = {200,100,150,100,200,150,100,50,50,50,200,150,10,150,50,50,50,50,50,50,200,50,150,200,50};
		        			
		                	if(m_iType==1){
		                		if(m_iMoveRandom == 1 && m_iDir == 2){
		        					SetMoveOrder(1);
		        				}
		                		if(m_iMoveRandom == 1 && m_iDir == 1){
		        					SetMoveOrder(1);
		        				}
		                		if(m_iMoveRandom == 2 && m_iDir == 2){
		        					SetMoveOrder(2);
		        				}
		                		if(m_iMoveRandom == 2 && m_iDir == 1){
		        					SetMoveOrder(4);
		        				}
		                	}
		                	
		                	//가까이서 공격중인 플레이어를 때린다
		                	if(pUser.IsAttack() && m_iType == 1 && m_iDistance < 80 && pUser.m_fY > m_iY - 4 && pUser.m_iBADAKY < m_iY + 9 && m_iAttackWait++ > 10){
		                		m_iAttackWait = 0;
		                		SetAction(_ACTION_ATTACK1);
		                	}
		        	}
	        	}
        }	            
		if(m_bMoveFlag){
	        switch(m_iMoveOrder){
	            case 1://오른쪽
	                AddXY(2,0);
	                ProcMoveCount();
	            break;
	            case 2://위로 왼쪽
	                AddXY(-2,-1);
                    // A diagonal move up and left turns downward once the enemy passes the player
                    // or rises above y 207; order 4 mirrors this to the right.
                    if(m_iX < pUser.m_fX || m_iY < 207){
                    	m_iMoveOrder = 3;
                    }
	                ProcMoveCount();
	            break;
	            case 3://아래로 왼쪽
	                AddXY(-2,1);
	                ProcMoveCount();
	            break;
	            case 4://위로 오른쪽
	                AddXY(2,-1);
                    if(m_iX > pUser.m_fX || m_iY < 207){
                    	m_iMoveOrder = 5;
                    }
	                ProcMoveCount();
	            break;
	            case 5://아래로 오른쪽
	                AddXY(2,1);                    
	                ProcMoveCount();
	            break;
	        }
        }
        if(!m_bJumpFlag && !m_bAttackFlag && m_iAction != _ACTION_JAPKI){
			m_iDir = 1;
			if(m_iX > pUser.m_fX){
				m_iDir = 2;
			}    	
		}		     
		// Knockback actions rise and fall through ProcJY with gravity 0.3; on landing they go to
		// DAMAGE3 or DAMAGE3_2, which bounce a little further before NOOPKI, then stand up if HP
		// remains.
		switch(m_iAction){
			case _ACTION_STAND://서있기
                m_bJumpFlag = false;
                m_pAni._Ani(_ANI_STAND);
            break;	
			case _ACTION_WALK://걷기
                m_bJumpFlag = false;
                m_pAni._Ani(_ANI_WALK);
            break;
			case _ACTION_ATTACK1://보통공격
				// After its attack the enemy walks right for a random time instead of standing
				// still.
				if(m_pAni._end_motion(_ANI_ATTACK1)){
					ResetAction();
					SetMoveOrder(1);
				}
				if(m_pAni.Ani_cnt == 0)CheckPlayer(_ANI_ATTACK1, m_pAni.Now_Motion);
				break;
			case _ACTION_DAMAGE1://타기
				m_iMoveOrder = 0;
				if(m_pAni._end_motion(_ANI_DAMAGE1))ResetAction();				
	            break;	
			case _ACTION_DAMAGE1_2://타기
				m_iMoveOrder = 0;
				if(m_pAni._end_motion(_ANI_DAMAGE1))ResetAction();										
	            break;				
			case _ACTION_DAMAGE2://누움
				m_iMoveOrder = 0;
				m_bJumpFlag = true;
				m_pAni._end_motion(_ANI_DAMAGE2);
				if(ProcJY(0.3f)){
					for(int ii =0;ii < 5;ii++){
						int effectX = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX - m_pSpr.GetWidth()/2;
						int effectY = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY - m_pSpr.GetHeight()/2;
					}									
					SoundManager.getInstance().PlaySound("koong");
					SetAction(_ACTION_DAMAGE3);
				}
	            break;		
			case _ACTION_DAMAGE2_2://누움
				m_iMoveOrder = 0;
				m_bJumpFlag = true;
				m_pAni._end_motion(_ANI_DAMAGE2);
				if(ProcJY(0.3f)){
					for(int ii =0;ii < 5;ii++){
						int effectX = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX - m_pSpr.GetWidth()/2;
						int effectY = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY - m_pSpr.GetHeight()/2;
					}	
					BackGround.GetInstance().InitShake();
					SoundManager.getInstance().PlaySound("koong");
					SetAction(_ACTION_DAMAGE3_2);
				}				
	            break;
			case _ACTION_DAMAGE2_3://누움 죽음 직전
				m_iMoveOrder = 0;
				m_bJumpFlag = true;
				m_pAni._end_motion(_ANI_DAMAGE2);
				if(ProcJY(0.3f)){
					for(int ii =0;ii < 5;ii++){
						int effectX = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX - m_pSpr.GetWidth()/2;
						int effectY = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY - m_pSpr.GetHeight()/2;
					}									
					SoundManager.getInstance().PlaySound("koong");
					SetAction(_ACTION_DAMAGE3);
				}				
	            break;				
			case _ACTION_DAMAGE2_4://누움
				m_iMoveOrder = 0;
				m_bJumpFlag = true;
				m_pAni._end_motion(_ANI_DAMAGE2);
				if(ProcJY(0.3f)){
					// A thrown enemy takes an extra 10 damage when it lands; while still airborne
					// it is tested against other enemies, and a hit there pauses it.
					m_iHP -= 10;		                			                			
					m_bHPView = true;        	
					for(int ii =0;ii < 5;ii++){
						int effectX = GameValue.GetInstance().GetRandom(m_pSpr.GetWidth()) + m_iX - m_pSpr.GetWidth()/2;
						int effectY = GameValue.GetInstance().GetRandom(m_pSpr.GetHeight()) + m_iY - m_pSpr.GetHeight()/2;
					}	
					BackGround.GetInstance().InitShake();
					SoundManager.getInstance().PlaySound("koong");
					SetAction(_ACTION_DAMAGE3);
				}else if(EnemyManager.GetInstance().CheckEnemyThrow(m_iX - 40, m_iY - 20, m_iX + 40, m_iY + 20, 2, 2, m_iDir, pUser)){
					SetHitTime(m_iHitDelay2);
				}
	            break;				
			case _ACTION_DAMAGE3://누웠다 일어서기
			case _ACTION_DAMAGE3_2://누웠다 일어서기
				m_iMoveOrder = 0;
				m_bJumpFlag = true;
				m_pAni._end_motion(_ANI_DAMAGE3);
				if(ProcJY(0.3f)){
					SetAction(_ACTION_NOOPKI);
				}				
	            break;	            
			case _ACTION_NOOPKI://아이템
				m_bMoveFlag = true;
				m_iMoveOrder = 0;
				// When lying ends with HP left the enemy stands up; with no HP and state 1 it
				// counts the kill, may leave a drop in game state 7 (effect 7 with probability
				// 0.2, otherwise effect 6), and in state 14 adds to the level-up kill count capped
				// at m_iMaxKill.
				if(m_pAni._end_motion(_ANI_NOOPKI)){
					if(m_iHP > 0){//안죽었으면
						SetAction(_ACTION_STANDUP);
					}else if(m_cLife == 1){//생명이 있을때
						if(GameMain.GetInstance().m_iGameState == 7){
							if(GameValue.GetInstance().GetProbabilty(0.2f)){
								EffectManager.GetInstance().AddEffect(7, m_iX, m_iY, 0, false, 0);
							}else{
								EffectManager.GetInstance().AddEffect(6, m_iX, m_iY, 0, false, 0);
							}
						}
						
		                if(GameMain.GetInstance().m_iGameState == 14){
		                	LvUpStage.GetInstance().m_iKill++;
		                	if(LvUpStage.GetInstance().m_iKill >= LvUpStage.GetInstance().m_iMaxKill)LvUpStage.GetInstance().m_iKill = LvUpStage.GetInstance().m_iMaxKill;
		                }						
						GameValue.m_iEnemyKillCount++;
						String ss[] = {"u_ak","u_ak2"};
				    	SoundManager.getInstance().PlaySound(ss[GameValue.GetInstance().GetRandom(2)]);
						m_cLife = 2;
					}else if(m_cLife == 3){//죽는직전일때
						m_cLife = 2;
					}
				}				
	            break;	            
			case _ACTION_STANDUP://일어서기
				m_bMoveFlag = true;
				m_iMoveOrder = 0;
				if(m_pAni._end_motion(_ANI_STANDUP))ResetAction();
	            break;	
			case _ACTION_DEFENSE://방어
				// Defense ends through the move count set by SetAction, not through the animation.
				ProcMoveCount();
	            break;	            
			case _ACTION_DASH://대쉬
				m_pAni._Ani(_ANI_DASH);
	            break;	            
		}
	}
    }
    
    
    /**
     * Screen x is m_iX minus the map scroll m_iMONX; enemies more than 450 pixels to the right of
     * it are not drawn.
     */
    void DrawEnemy(){
		if(m_cLife == 0)return;
		if(m_iX - Map.GetInstance().m_iMONX > 450)return;		
		if(m_iMove == 0){
			m_pAni.DrawSpr(m_iX - Map.GetInstance().m_iMONX, m_iY, m_iDir, m_pSpr,255);
		}else{
			// A vanishing enemy is hidden for the first 100 ms after m_lFlashTime and drawn until
			// 200 ms, when the timestamp restarts, giving a blink of about 200 ms.
			if(m_cLife == 2){
				m_iAction = _ACTION_NOOPKI;			
				if(System.currentTimeMillis() - m_lFlashTime < 100)return;
				if(System.currentTimeMillis() - m_lFlashTime > 200)m_lFlashTime = System.currentTimeMillis();
			}	
			m_pAni.DrawSpr(m_iX - Map.GetInstance().m_iMONX, m_iY, m_iDir, m_pSpr,255);
		}
    }
    
    
    boolean m_bDamageFlag = true;
    
    
    void DrawEnemyType(int iid){
    }
    
    
	/**
	 * Attack offsets from the collision data are added to the enemy's position; when facing left
	 * they are negated and swapped so X1 stays the smaller. Example: offsets 10 and 40 at x 300
	 * give 310 to 340 facing right and 260 to 290 facing left.
	 */
	void CheckPlayer(int iAni ,int iNowMotion){
       	int AttackX1,AttackX2,AttackY1,AttackY2;
    
        if(m_iDir==1)
        {
        	AttackX1=m_iX+m_pCol.GetAX1(iAni,iNowMotion);
        	AttackX2=m_iX+m_pCol.GetAX2(iAni,iNowMotion);
        	AttackY1=m_iY+m_pCol.GetAY1(iAni,iNowMotion);
        	AttackY2=m_iY+m_pCol.GetAY2(iAni,iNowMotion);
        }
        else
        {
        	AttackX1=m_iX-m_pCol.GetAX2(iAni,iNowMotion);
        	AttackX2=m_iX-m_pCol.GetAX1(iAni,iNowMotion);
        	AttackY1=m_iY+m_pCol.GetAY1(iAni,iNowMotion);
        	AttackY2=m_iY+m_pCol.GetAY2(iAni,iNowMotion);
        }  	
        int Attack = m_pCol.GetATT(iAni,iNowMotion); 
                 				        
       // Only frames with a positive attack value test for a hit, and only against the first entry
       // of m_pUser.
       if(Attack > 0)GameMain.GetInstance().m_pUser[0].CheckCrash(AttackX1,AttackY1,AttackX2,AttackY2,m_iY,m_iDir,Attack,m_iPower);
	}
}
