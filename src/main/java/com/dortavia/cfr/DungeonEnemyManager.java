/*
 * Holds the dungeon's enemies in one shared list. Each enemy is tagged by AddEnemy with an index
 * from a counter. Lookups by index scan the list in order, and a missing index does nothing. Each
 * frame, ProcEnemy removes dead enemies and runs each live one. Attack checks test enemies by
 * their m_cLife value. A separate one-shot timer (SetHitTime, ProcHitTime) tracks a hit delay
 * shared by all enemies.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class DungeonEnemyManager {
	
	private static DungeonEnemyManager m_Instance = new DungeonEnemyManager();
	
	public static DungeonEnemyManager GetInstance(){
		return m_Instance;
	}
	
	/**
	 * Next index to hand out. Release resets it to 0.
	 */
	int 						m_iIndexCounter;
	ArrayList<DungeonEnemy> 	_EnemyList;
	long						m_lHitTime;                                  // 타격 시작 시작 연산에 사용 
	long						m_lHitTimeDelay;                             // HitTime Delay
	/**
	 * Armed flag for the hit timer. m_lHitTime and m_lHitTimeDelay hold meaningful values only
	 * while it is true.
	 */
	boolean						m_bHitTime;
	////////////////////////////////////////////////////////////////////////////////////////////////////

	DungeonEnemyManager(){
		m_iIndexCounter = 0;
		_EnemyList = new ArrayList<DungeonEnemy>();
	}
	
	/**
	 * After this call, the next added enemy gets index 0 again.
	 */
	void Release(){

		m_iIndexCounter = 0;
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				_EnemyList.remove(i);
			}
			_EnemyList.clear();
		}
	}
	/**
	 * Removes only the first enemy whose index matches, then stops.
	 */
	void Remove(int iIndex){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				if(pObject!=null){
					if(pObject.m_iIndex == iIndex){
						_EnemyList.remove(i);
						break;
					}
				}					
			}
		}		
	}
	
	/**
	 * Returns true when the list is empty, and false when it holds any enemy.
	 */
	boolean IsEnemyCount(){
		return _EnemyList.isEmpty();
	}
	
	/**
	 * Only types 1 to 13 and 100 to 104 are accepted, and other types are ignored. The counter
	 * advances only when Init succeeds. So after Release, two successful adds get indices 0 and 1.
	 */
	void AddEnemy(int iType,int x,int y,int iHp,int imove,int iwaittype,int idir,boolean bSend){

		if(iType == 1 
				|| iType == 2
				|| iType == 3
				||iType == 4
				||iType == 5
				||iType == 6
				||iType == 7
				||iType == 8
				||iType == 9
				||iType == 10
				||iType == 11
				||iType == 12
				||iType == 13
				||iType== 100
				||iType== 101
				||iType== 102
				||iType== 103
				||iType== 104) {
			DungeonEnemy pObject = new DungeonEnemy();
			
			if(pObject.Init(m_iIndexCounter,x,y,iType,iHp,imove,iwaittype,idir)){
				_EnemyList.add(pObject);
				// The old value is compared. When it was Integer.MAX_VALUE the increment wrapped,
				// so the counter restarts at 0.
				if(m_iIndexCounter++ >= Integer.MAX_VALUE){
					m_iIndexCounter = 0;
				}
			}
		}
	}
	
	/**
	 * When an enemy with m_cLife 0 is found, it is removed and processing ends for this call.
	 * Every enemy before it runs ProcEnemy and then ProcAi.
	 */
	void ProcEnemy(){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				if( pObject.m_cLife == 0){
					Remove(pObject.m_iIndex);
					break;
				}
				
				
				pObject.ProcEnemy();
				pObject.ProcAi();
			}
		}		
	}
	
	// 움직이라고 명령 내림 
	void SetMoveOrder(int index,short smoveorder,short smovecount,short sx,short sy){
		
		// Forwards the order to every enemy whose index matches.
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				if( pObject.m_iIndex == index){
					pObject.SetMoveOrder(smoveorder,smovecount,sx,sy);
				}					
			}
		}
	}
	
	/**
	 * Sets m_bLive to false on every matching enemy.
	 */
	void SetLive(int index){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				if( pObject.m_iIndex == index){
					pObject.m_bLive = false;
				}					
			}
		}
		
	}
	
	/**
	 * Returns true while an enemy with that index is still in the list, whatever its m_cLife
	 * value.
	 */
	boolean CheckLive(int index){
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				if( pObject.m_iIndex == index){
					return true;
				}
			}
		}
		
		return false;
	}
	
	void SetDead(int index){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				if( pObject.m_iIndex == index){
					pObject.SetDead();
				}					
			}
		}
		
	}
	
	/**
	 * Does nothing on the last stage (m_iStage equal to MAX_STAGE - 1). Otherwise, each enemy with
	 * m_iMove 1 gets action 10.
	 */
	void SetDead(){
		if(!_EnemyList.isEmpty()){
		
			if(BackGround.GetInstance().m_iStage!=BackGround.GetInstance().MAX_STAGE-1){
				if(!_EnemyList.isEmpty()){
					for(int i=0;i<_EnemyList.size();i++){
						DungeonEnemy pObject = _EnemyList.get(i);
						
						if(pObject.m_iMove == 1){
							pObject.SetAction(10);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same as SetDead() without the stage check, and also takes 50 HP, so an enemy at 120 drops to
	 * 70.
	 */
	void SetDeadLvUp(){
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				if(pObject.m_iMove == 1){
					pObject.SetAction(10);
					pObject.m_iHP-=50;
				}
			}
		}
	}
	
	/**
	 * Returns true for an empty list. While scrolling is stopped, only enemies with m_iMove 1 and
	 * nonzero m_cLife block. Otherwise, any enemy with nonzero m_cLife blocks.
	 */
	boolean IsEnemy(){
		
		if(!_EnemyList.isEmpty()){
			// 스크롤이 멈춘 상태라면 움직이는 적이 살아있을 때 이동 불가
			if( BackGround.GetInstance().m_bScrollStop){
				for(int i=0;i<_EnemyList.size();i++){
					DungeonEnemy pObject = _EnemyList.get(i);
					if(pObject.m_iMove == 1 && pObject.m_cLife != 0){
						return false;
					}
				}
				return true;
			}
			else{

				for(int i=0;i<_EnemyList.size();i++){
					DungeonEnemy pObject = _EnemyList.get(i);
					if(pObject.m_cLife != 0){
						return false;
					}
				}
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Counts only m_cLife 1. GetEnemyTotalCount also counts enemies with other life values.
	 */
	int GetEnemyCount(){
		if(_EnemyList.isEmpty())
		{
			return 0;
		}
		
		int icount = 0;
		for(int i=0;i<_EnemyList.size();i++){
			DungeonEnemy pObject = _EnemyList.get(i);
			if(pObject.m_cLife==1){
				icount++;
			}
		}		
		return icount;
	}
	
	int GetEnemyTotalCount(){
		
		return _EnemyList.size();
	}
	
	void DrawEnemy(){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				pObject.DrawEnemy();
			}
		}		
	}
	void StartMoveEnemy(){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
			}
		}		
	}
	
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// 캐릭터와 적의 타격 처리
	
	void SetHitTime(long lDelay){
		// Arms only when the timer is idle, so a call while it is armed keeps the first start time
		// and delay.
		if(!m_bHitTime){
			m_bHitTime = true;
			m_lHitTime = System.currentTimeMillis();
			m_lHitTimeDelay = lDelay;
		}
	}
	
	/**
	 * Returns true while armed, including on the call that sees the delay expire and disarms it.
	 * Armed at 1000 with delay 300, a call at 1300 returns true and the next returns false.
	 */
	boolean ProcHitTime(){
		
		if(m_bHitTime){
			long lNow = System.currentTimeMillis();
			
			if( (lNow - m_lHitTime) >= m_lHitTimeDelay ){
				m_bHitTime = false;
			}		
			
			return true;
		}
		return false;
	}
	
	/**
	 * Keeps testing after a hit, so one attack can strike several enemies with m_cLife 1.
	 */
	boolean CheckEnemy(int ix1,int iy1,int ix2,int iy2,int iAttackType,int ipower, User pUser){
		
		boolean bHitTime = false;
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				
				if(pObject.m_cLife == 1)
				{
					if(pObject.CheckCrash(ix1, iy1, ix2, iy2, iAttackType,ipower, pUser)){
						// 캐릭터 타격 
						bHitTime = true;					
					}
				}
			}
		}

		return bHitTime;
	}

	/**
	 * Also tests m_cLife 2, and returns at the first hit, so at most one enemy is struck.
	 */
	boolean CheckEnemyOne(int ix1,int iy1,int ix2,int iy2,int iAttackType,int ipower, User pUser){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				
				if(pObject.m_cLife == 1 || pObject.m_cLife == 2)
				{
					if(pObject.CheckCrashOne(ix1, iy1, ix2, iy2, iAttackType,ipower, pUser)){
						// 캐릭터 타격 
						return true;
					}
				}
			}
		}

		return false;
	}

	void SetDamageFlag(boolean bvalue){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				pObject.m_bDamageFlag = bvalue;
			}
		}		
	}
	/**
	 * Shifts every enemy's m_iX by the same amount.
	 */
	void AddX(int x){

		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				pObject.m_iX+=x;
			}
		}
		
	}
	
	
	/**
	 * Returns the HP of the first enemy of that type. A result of 0 can mean that no such enemy
	 * exists.
	 */
	int GetHP(int itype){
		
		if(!_EnemyList.isEmpty()){
			for(int i=0;i<_EnemyList.size();i++){
				DungeonEnemy pObject = _EnemyList.get(i);
				
				if (pObject.m_iType==itype ){
					return pObject.m_iHP;
				}
			}			
		}
		
		return 0;
	}
	
}
