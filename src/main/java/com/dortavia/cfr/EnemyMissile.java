/*
 * Models one enemy projectile that flies straight left or right. On each step it tests itself
 * against items and the player, and it draws itself on its depth row. Init must run before the
 * other methods. The type constant chooses the speed, the hit box and the last two values passed
 * to User.CheckCrash. Once m_bLife turns false, the missile does nothing more and waits for its
 * manager to remove it.
 */
package com.dortavia.cfr;

public class EnemyMissile {
	AniMgr _Ani;
	SprMgr _Spr;
	public static final int _KNIFE			= 0;
	public static final int _DALSHIM_FIRE	= 1;
	public static final int _BOSS4_FIRE		= 2;
	public static final int _BOSS4_BIGFIRE	= 3;
	public static final int _BOSS5_FIRE		= 4;

	int		m_fX, m_fY;
	/**
	 * Depth coordinate. It is passed to both collision checks, and shifted right by 4 it picks the
	 * draw row.
	 */
	int		m_iBADAKY;
	int		m_iType;
	boolean	m_bLife;
	int		m_iDir;

	EnemyMissile()
	{
		_Ani = new AniMgr();
		_Spr = new SprMgr();
	}
	void Init(int x, int y, int badaky, int iType, int iDir)
	{
		m_fX = x;
		m_fY = y;
		m_iBADAKY = badaky;
		m_iType = iType;
		m_bLife = true;
		m_iDir = iDir;
	}
	void	CheckPlayer(User pUser)
	{
		if(m_bLife == true)
		{
			if(m_iType == _KNIFE)
			{
				// The knife box is 23 wide and 9 tall, with (x, y) as its top-left corner. The
				// boxes of the other types are centred on the point.
				if(itemmanager.GetInstance().CheckItem(m_fX, m_fY, m_fX+23, m_fY+9, m_iBADAKY) == true)
				{
					m_bLife = false;
				}
				// The player test still runs even if the item test has already ended the missile
				// in this same call.
				if(pUser.CheckCrash(m_fX, m_fY, m_fX+23, m_fY+9, m_iBADAKY, m_iDir, 2, 5) == true)
				{
					m_bLife = false;
				}
			}
			if(m_iType == _DALSHIM_FIRE)
			{
				if(itemmanager.GetInstance().CheckItem(m_fX-15, m_fY-10, m_fX+15, m_fY+10, m_iBADAKY) == true)
				{
					m_bLife = false;
				}
				if(pUser.CheckCrash(m_fX-15, m_fY-10, m_fX+15, m_fY+10, m_iBADAKY, m_iDir, 1, 5) == true)
				{
					m_bLife = false;
				}
			}
			if(m_iType == _BOSS4_FIRE)
			{
				if(itemmanager.GetInstance().CheckItem(m_fX-15, m_fY-10, m_fX+15, m_fY+10, m_iBADAKY) == true)
				{
					m_bLife = false;
				}
				if(pUser.CheckCrash(m_fX-15, m_fY-10, m_fX+15, m_fY+10, m_iBADAKY, m_iDir, 1, 5) == true)
				{
					m_bLife = false;
				}
			}
			if(m_iType == _BOSS4_BIGFIRE)
			{
				if(itemmanager.GetInstance().CheckItem(m_fX-35, m_fY-50, m_fX+35, m_fY+50, m_iBADAKY) == true)
				{
					m_bLife = false;
				}
				if(pUser.CheckCrash(m_fX-35, m_fY-50, m_fX+35, m_fY+50, m_iBADAKY, m_iDir, 2, 15) == true)
				{
					m_bLife = false;
				}
			}
			if(m_iType == _BOSS5_FIRE)
			{
				// This box lies only above the point, from y-40 down to y.
				if(itemmanager.GetInstance().CheckItem(m_fX-24, m_fY-40, m_fX+24, m_fY+0, m_iBADAKY) == true)
				{
					m_bLife = false;
				}
				if(pUser.CheckCrash(m_fX-24, m_fY-40, m_fX+24, m_fY+0, m_iBADAKY, m_iDir, 2, 20) == true)
				{
					m_bLife = false;
				}
			}
		}
	}
	void	ProcMissile()
	{
		if(m_bLife == true)
		{
			if(m_iType == _KNIFE)
			{
				
					// Direction 1 moves right and any other value moves left. Speed per step is 7
					// for knives, 4 for _DALSHIM_FIRE, 7 and 10 for the two boss 4 shots, and 7
					// for _BOSS5_FIRE.
					if(m_iDir == 1)
					{
						m_fX += 7;
					}
					else
					{
						m_fX -= 7;
					}
				
				
				// The missile dies once x leaves -50..450 or y leaves 0..300. y never changes
				// here, so only x can carry it out of range.
				if((m_fX < -50) || (m_fY < 0) || (m_fX>450.0F) || (m_fY>300.0F))
				{
					m_bLife = false;
				}
			}
			if(m_iType == _DALSHIM_FIRE)
			{
				
					if(m_iDir == 1)
					{
						m_fX += 4;
					}
					else
					{
						m_fX -= 4;
					}
				
				if((m_fX < -50) || (m_fY < 0) || (m_fX>450.0F) || (m_fY>300.0F))
				{
					m_bLife = false;
				}
			}
			if(m_iType == _BOSS4_FIRE)
			{
				
					if(m_iDir == 1)
					{
						m_fX += 7;
					}
					else
					{
						m_fX -= 7;
					}
				
				if((m_fX < -50) || (m_fY < 0) || (m_fX>450.0F) || (m_fY>300.0F))
				{
					m_bLife = false;
				}
			}
			if(m_iType == _BOSS4_BIGFIRE)
			{
				
					if(m_iDir == 1)
					{
						m_fX += 10;
					}
					else
					{
						m_fX -= 10;
					}
				
				if((m_fX < -50) || (m_fY < 0) || (m_fX>450.0F) || (m_fY>300.0F))
				{
					m_bLife = false;
				}
			}
			if(m_iType == _BOSS5_FIRE)
			{
				
					if(m_iDir == 1)
					{
						m_fX += 7;
					}
					else
					{
						m_fX -= 7;
					}
				
				if((m_fX < -50) || (m_fY < 0) || (m_fX>450.0F) || (m_fY>300.0F))
				{
					m_bLife = false;
				}
			}
		}
	}
	void	DrawMissile(int iy)
	{
		if(m_bLife == true)
		{
			// Draws only on the row equal to m_iBADAKY shifted right by 4; for example, badaky 37
			// draws on row 2. Subtracting the map's m_iMONX makes x screen-relative.
			if(iy == m_iBADAKY>>4)
			{
				_Ani.DrawSpr(m_fX-Map.GetInstance().m_iMONX, m_fY, m_iDir, _Spr,255);
			}
		}
	}
}
