/*
 * Keeps the single shared list of enemies for the game and routes each per-frame step, draw, hit
 * test and network update to them. Enemies are added locally with AddEnemy, which assigns a rising
 * index, or with AddEnemy2, which takes an index given by the caller. Most other methods find an
 * enemy by that index with a linear scan. When the Bluetooth flag in GameMain is set, add and live
 * events are packed into byte buffers through Parse and sent through SifaActivity. A separate pair
 * of methods, SetHitTime and ProcHitTime, tracks a delay window against the system clock.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class EnemyManager {
	/**
	 * Enemies in insertion order. Entries are matched by Enemy.m_iIndex, not by their position in
	 * the list.
	 */
	ArrayList<Enemy>	_EnemyList;
	private static EnemyManager	m_Instance;
	/**
	 * Next index that AddEnemy hands out. It is also sent in SendEnemyAdd along with the new
	 * enemy.
	 */
	int m_iIndexCounter;
	/**
	 * Hit timer: m_bHitTime marks an open window that started at m_lHitTime and lasts
	 * m_lHitTimeDelay milliseconds.
	 */
	boolean		m_bHitTime;
	long		m_lHitTime;
	long		m_lHitTimeDelay;
	public static EnemyManager GetInstance()
	{
		return m_Instance;
	}
	static
	{
		// The instance is created when the class loads and is never reassigned, so GetInstance
		// does not return null.
		m_Instance = new EnemyManager();
	}
	public EnemyManager()
	{
		m_iIndexCounter = 0;
		_EnemyList = new ArrayList<Enemy>();
	}
	void Release()
	{
		// Resets the counter, so indices handed out after a release start at 0 again.
		m_iIndexCounter = 0;
		if(!_EnemyList.isEmpty()) {
            // Removes index 0 over and over, since i never advances, until the list is empty. The
            // clear that follows finds nothing left.
            for (int i = 0; i < _EnemyList.size(); ) {
                _EnemyList.remove(i);
            }
            _EnemyList.clear();
        }
	}
	void Remove(int iIndex)
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            // Removes only the first enemy with this index and then stops. Null entries are
            // skipped.
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                if (pObject != null) {
                    if (pObject.m_iIndex == iIndex) {
                        _EnemyList.remove(i);
                        return;
                    }
                }
            }
        }
	}
	boolean IsEnemyCount()
	{
	    // True when no enemies are held at all, whatever their life state.
	    return (_EnemyList.isEmpty()) ? true : false;
	}
	void SendEnemyAdd(int index, int itype, int x, int y, int ihp)
	{
		if(GameMain.GetInstance().m_bBlueToothFlag) {
            // The offset starts at 2 to leave room for the 2-byte length header. That header is
            // written last, once the payload length is known.
            int len = 2;
            byte[] data = new byte[512];
            // The payload is the message type byte, then index, type, x, y and hp. len advances by
            // what each Set call returns.
            len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_ENEMYADD.ordinal(), data, len);
            len += Parse.GetInstance().SetInteger(index, data, len);
            len += Parse.GetInstance().SetInteger(itype, data, len);
            len += Parse.GetInstance().SetInteger(x, data, len);
            len += Parse.GetInstance().SetInteger(y, data, len);
            len += Parse.GetInstance().SetInteger(ihp, data, len);
            // The total length, header included, goes into bytes 0-1 of the 512-byte buffer.
            Parse.GetInstance().SetShort((short) len, data, 0);
            SifaActivity.sendMessage2(data);
        }
	}
	void AddEnemy(int iType, int x, int y, int iHp, int imove, int iwaittype, int idir, boolean bSend)
	{
		Enemy pObject;

		// Only these type codes create an enemy. Any other type is ignored and uses up no index.
		if( iType == 1 ||
			iType == 2 ||
			iType == 3 ||
			iType == 4 ||
			iType == 5 ||
			iType == 6 ||
			iType == 7 ||
			iType == 8 ||
			iType == 9 ||
			iType == 10||
			iType == 11||
			iType == 12||
			iType == 13||
			iType == 100||
			iType == 101 ||
			iType == 102 ||
			iType == 103 ||
			iType == 104) {
            pObject = new Enemy();
            // If Init reports failure, the enemy is dropped, nothing is sent and the counter does
            // not move.
            if (pObject.Init(m_iIndexCounter, x, y, iType, iHp, imove, iwaittype, idir)) {
                if (bSend) {
                    SendEnemyAdd(m_iIndexCounter, iType, x, y, iHp);
                }
                _EnemyList.add(pObject);
                // The post-increment compares the old value. When that value was 0x7FFFFFFF, the
                // increment wraps to Integer.MIN_VALUE and the counter is reset to 0, so indices
                // stay non-negative.
                if (m_iIndexCounter++ >= 0x7FFFFFFF) {
                    m_iIndexCounter = 0;
                }
            }
        }
	}
	/**
	 * Adds an enemy under an index supplied by the caller, with move 1, wait type 0 and direction
	 * 1. It skips the type filter, ignores the result of Init and leaves m_iIndexCounter
	 * untouched.
	 */
	void AddEnemy2(int index, int iType, int x, int y, int iHp)
	{
		Enemy pObject;
		pObject = new Enemy();
		pObject.Init(index, x, y, iType, iHp,1,0,1);
		_EnemyList.add(pObject);
	}
	void ProcEnemy()
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            // At most one dead enemy (m_cLife 0) is removed per call. The method then returns at
            // once, so the enemies after it get no ProcEnemy or ProcAi for that call.
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                if (pObject.m_cLife == 0) {
                    Remove(pObject.m_iIndex);
                    return;
                }
                // For each living entry, movement runs before AI.
                pObject.ProcEnemy();
                pObject.ProcAi();

            }
        }
	}
	void SetShield(int index)
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                // The shield goes only to the first enemy with this index.
                if (pObject.m_iIndex == index) {
                    pObject.m_bShieldFlag = true;
                    return;
                }
            }
        }
	}
	void SendEnemyLive(int index)
	{
		if(GameMain.GetInstance().m_bBlueToothFlag) {
            int len = 2;
            int len2 = 0;

            byte[] data = new byte[512];
            len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_ENEMYLIVE.ordinal(), data, len);
            len += Parse.GetInstance().SetInteger(index, data, len);
            // Uses the same framing as SendEnemyAdd, with only the index as payload. len2 is the
            // header offset, 0.
            Parse.GetInstance().SetShort((short) len, data, len2);
            SifaActivity.sendMessage2(data);
        }
	}
	/**
	 * Sends the same packet as SendEnemyLive, but with the MC_ENEMYLIVE_RESPONSE type.
	 */
	void SendEnemyLiveRespone(int index)
	{
		if(GameMain.GetInstance().m_bBlueToothFlag) {
            int len = 2;
            int len2 = 0;
            byte[] data = new byte[512];
            len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_ENEMYLIVE_RESPONSE.ordinal(), data, len);
            len += Parse.GetInstance().SetInteger(index, data, len);
            Parse.GetInstance().SetShort((short) len, data, len2);
            SifaActivity.sendMessage2(data);
        }
	}
	void SetMoveOrder(int index, short smoveorder, short smovecount, short sx, short sy)
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                // Unlike Remove and SetShield, this updates every enemy with a matching index
                // rather than stopping at the first.
                if (pObject.m_iIndex == index) {
                    pObject.SetMoveOrder(smoveorder, smovecount, sx, sy);
                }
            }
        }
	}
	void SetLive(int index)
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                if (pObject.m_iIndex == index) {
                    pObject.m_bLive = false;
                }
            }
        }
	}
	/**
	 * Returns true as soon as any enemy with this index is in the list, whatever its life state.
	 * Returns false when none is found or the list is empty.
	 */
	boolean CheckLive(int index)
	{
		Enemy pObject;
        boolean bFound = false;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                if (pObject.m_iIndex == index) {
                    return true;
                }
            }
        }
		return bFound;
	}
	void SetDead(int index)
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                if (pObject.m_iIndex == index) {
                    pObject.SetDead();
                }
            }
        }
	}
	void SetAction(int index, short sx, short sy, short saction, short shp)
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                if (pObject.m_iIndex == index) {
                    // Position and HP are overwritten from the short arguments before SetAction2
                    // runs, so the new values are already in place when the action is applied.
                    pObject.m_iX = sx;
                    pObject.m_iY = sy;
                    pObject.m_iHP = shp;
                    pObject.SetAction2(saction);
                }
            }
        }
	}
	void SetDead()
	{// moving monsters die, except on the final stage
		Enemy pObject;

		if(BackGround.GetInstance().m_iStage == BackGround.GetInstance().MAX_STAGE-1) {return;}
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                // Only enemies with m_iMove 1 are switched to action 10. All others keep their
                // state.
                if (pObject.m_iMove == 1) {
                    pObject.SetAction(10);
                }
            }
        }
	}
	/**
	 * Works like SetDead but has no final-stage exception. Each affected enemy also loses 50 HP,
	 * which can take HP below zero.
	 */
	void SetDeadLvUp()
	{
		Enemy pObject;

		if( !_EnemyList.isEmpty() )
		{
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);

                if ((pObject.m_iMove == 1)) {
                    pObject.SetAction(10);
                    pObject.m_iHP -= 50;
                }
            }
		}
	}

	boolean IsEnemy()
	{
	    // True means no enemy counts as alive. An empty list also yields true.
	    boolean bResult = true;
		Enemy pObject;
		if(!_EnemyList.isEmpty())
		{
			// While scrolling is stopped, only moving enemies (m_iMove 1) can make the result
			// false. Otherwise any entry with a nonzero m_cLife does.
			if(BackGround.GetInstance().m_bScrollStop){
	            for (int i = 0; i < _EnemyList.size(); i++) {
	                pObject = _EnemyList.get(i);

	                if (pObject.m_iMove == 1) {
	                    if (pObject.m_cLife != 0) return false;
	                }
	            }
			} else {
	            for (int i = 0; i < _EnemyList.size(); i++) {
	                pObject = _EnemyList.get(i);
	                if (pObject.m_cLife != 0) return false;
	            }
			}
		}
		return bResult;
	}

	int GetEnemyCount() {
        if (!_EnemyList.isEmpty()) {
            int icount = 0;
            Enemy pObject;
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                // Counts only entries whose m_cLife is exactly 1. Other nonzero states are left
                // out, unlike in IsEnemy.
                if (pObject.m_cLife == 1) {
                    icount++;
                }
            }
            return icount;
        }
        return 0;

    }
	int GetEnemyTotalCount() {
		// Counts every entry, dead or alive.
		return _EnemyList.size();
	}
	void DrawEnemy(int iy)
	{
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                // Each enemy receives the row value and filters its own drawing by it.
                pObject.DrawEnemy(iy);
            }
        }
	}

	void StartMoveEnemy() {
		Enemy pObject;
		if(!_EnemyList.isEmpty()) {
            for (int i = 0; i < _EnemyList.size(); ) {
                pObject = _EnemyList.get(i);
                break;
            }
        }
	}
	void SetHitTime(long lDelay)
	{
		// A call made while a window is open is ignored. The delay cannot be restarted or extended
		// until ProcHitTime closes the window.
		if( m_bHitTime == false )
		{
			m_bHitTime = true;
			m_lHitTime = System.currentTimeMillis();
			m_lHitTimeDelay = lDelay;
		}
	}

    boolean ProcHitTime() {
        boolean bHit = false;
        if (m_bHitTime) {
            long lNow = System.currentTimeMillis();
            // Returns true on every call while the window is open, including the call that sees it
            // expire. Example: with a start at 1000 and a delay of 300, a call at 1299 returns
            // true and keeps the window open. A call at 1300 returns true and closes it, and the
            // next call returns false.
            if (lNow - m_lHitTime >= m_lHitTimeDelay) {
                m_bHitTime = false;
            }
            bHit = true;
        }
        return bHit;
    }

    boolean CheckEnemy(int ix1, int iy1, int ix2, int iy2, int iAttackType, int ipower, User pUser) {
        if (!_EnemyList.isEmpty()) {
            Enemy pObject;
            boolean bHitTime = false;
            boolean bcheck = false;
            // Tests every enemy with m_cLife 1 without stopping, so one attack can hit several of
            // them. The result is true if any were hit.
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);
                if (pObject.m_cLife == 1) {
                    bcheck = pObject.CheckCrash(ix1, iy1, ix2, iy2, iAttackType, ipower, pUser);
                    if (bcheck == true) {
                        bHitTime = true;
                    }
                }
            }
            return bHitTime;
        }
        return false;
    }

    boolean CheckEnemyOne(int ix1, int iy1, int ix2, int iy2, int iAttackType, int ipower, User pUser) {
        if (!_EnemyList.isEmpty()) {
            Enemy pObject;
            for (int i = 0; i < _EnemyList.size(); i++) {
                pObject = _EnemyList.get(i);

                // Also tests enemies in state 2 and stops at the first hit, so at most one enemy
                // is struck.
                if (pObject.m_cLife == 1 || pObject.m_cLife == 2) {
                    if (pObject.CheckCrashOne(ix1, iy1, ix2, iy2, iAttackType, ipower, pUser) == true) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }
	boolean CheckEnemyThrow(int ix1, int iy1, int ix2, int iy2, int iAttackType, int ipower, int iDir, User pUser)
	{
		if(!_EnemyList.isEmpty())
		{
			Enemy pObject;
			for(int i=0; i<_EnemyList.size(); i++)
			{
				pObject = _EnemyList.get(i);

				// Enemies in action 13 are skipped, and the first hit ends the scan.
				if(pObject.m_iAction != 13) {
					if (pObject.CheckCrashThrow(ix1, iy1, ix2, iy2, iAttackType, ipower, iDir, pUser) == true) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}
	
	void SetDamageFlag(boolean bvalue)
	{
		if(!_EnemyList.isEmpty())
		{
			Enemy pObject;
			for(int i=0; i<_EnemyList.size(); i++)
			{
				pObject = _EnemyList.get(i);
				// Sets the same flag on every enemy, dead or alive.
				pObject.m_bDamageFlag = bvalue;
			}
		}
	}
	void AddX(int x)
	{
		if(!_EnemyList.isEmpty())
		{
			Enemy pObject;
			for(int i=0; i<_EnemyList.size(); i++)
			{
				pObject = _EnemyList.get(i);
				// Shifts every enemy horizontally by x, whatever its state.
				pObject.m_iX += x;
			}
		}
	}
	int GetHP(int itype)
	{
		if(!_EnemyList.isEmpty())
		{
			Enemy pObject;
			for(int i=0; i<_EnemyList.size(); i++)
			{
				pObject = _EnemyList.get(i);
				// Returns the HP of the first enemy of this type in list order, or 0 when none
				// matches.
				if(pObject.m_iType == itype)
				{
					return pObject.m_iHP;
				}
			}
		}
		return 0;
	}
}
