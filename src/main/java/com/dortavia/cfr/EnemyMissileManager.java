/*
 * Holds the shared list of enemy missiles and drives their per-frame update, drawing and
 * horizontal shift. Missiles are created by AddEnemyMissile. Only ProcEnemyMissile removes one
 * after it reports m_bLife false, and Release empties the whole list.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class EnemyMissileManager {
	ArrayList<EnemyMissile>	_EnemyMissileList;
	private static EnemyMissileManager	m_Instance;
	public static EnemyMissileManager GetInstance()
	{
		return m_Instance;
	}
	static
	{
		m_Instance = new EnemyMissileManager();
	}
	public EnemyMissileManager()
	{
		_EnemyMissileList = new ArrayList<EnemyMissile>();
	}
	void Release()
	{
		if( !_EnemyMissileList.isEmpty() )
		{
            // Removes index 0 until the list is empty.
            for (int i = 0; i < _EnemyMissileList.size(); ) {
                _EnemyMissileList.remove(i);
            }
            _EnemyMissileList.clear();
        }
	}
	void AddEnemyMissile(int iType, int x, int y, int badaky, int iDir)
	{
		EnemyMissile pObject;
		pObject = new EnemyMissile();
		pObject.Init(x, y, badaky, iType, iDir);
		_EnemyMissileList.add(pObject);
	}
	void ProcEnemyMissile(User pUser)
	{
		EnemyMissile pObject;

		if( !_EnemyMissileList.isEmpty() )
		{
            for (int i = 0; i < _EnemyMissileList.size(); i++) {
                pObject = _EnemyMissileList.get(i);

                // At most one dead missile is removed per call. The return then skips the rest of
                // the list for that call.
                if (pObject.m_bLife == false) {
                    _EnemyMissileList.remove(i);
                    return;
                }
                // Collision is checked at the current position, before the missile moves.
                pObject.CheckPlayer(pUser);
                pObject.ProcMissile();
            }
        }
	}
	void DrawEnemyMissile(int iy)
	{
		EnemyMissile pObject;

		if( !_EnemyMissileList.isEmpty() )
		{
            for (int i = 0; i < _EnemyMissileList.size(); i++) {
                pObject = _EnemyMissileList.get(i);

                pObject.DrawMissile(iy);
            }
        }

	}
	void AddX(int x)
	{
		if( !_EnemyMissileList.isEmpty() )
		{
			EnemyMissile pObject;
            for (int i = 0; i < _EnemyMissileList.size(); i++) {
                pObject = _EnemyMissileList.get(i);
                pObject.m_fX += x;
            }
		}
	}
}
