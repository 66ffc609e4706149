/*
 * Holds one breakable prop in a fight scene and the item it drops, driven by the life-state
 * machine below. CheckCrash moves a standing prop into flight when an attack box overlaps it and
 * the depth coordinate is close to its y. ProcItem counts the flight down, then leaves a dropped
 * item or removes the prop. CheckJoopki consumes a dropped item and adds HP to the player or the
 * enemy by item type. DrawItem draws only on the depth row that matches its y, so the caller must
 * sweep rows to draw in depth order.
 */
package com.dortavia.cfr;

public class item
{
	public static final int _TELEPHONE = 0;
	public static final int _TRASH = 1;
	public static final int _WOODBOX = 2;
	public static final int _DRINKBOX = 3;
	public static final int _SIGNBOX = 4;
	public static final int _DRUM = 5;
	public static final int _TIRE = 6;
	public static final int _WALL = 7;

	Animation _Ani;

	// m_iLife 상태
	// 0 : 사라짐
	// 1 : 서있는 상태 (때릴 수 있음)
	// 2 : 맞고 날라가는 중
	// 3 : 떨어져 있는 상태 (주울 수 있음)
	// 4 : 그리지 않지만 범위 체크는 됨

	int m_iIndex;

	int m_iX;
	int m_iY;

	/**
	 * When positive, m_iKX and m_iKY replace the animation's half-width and height in CheckRange
	 * only.
	 */
	int m_iKX;
	int m_iKY;

	int m_iLife;
	/**
	 * Indexes the hit-sound table in CheckCrash.
	 */
	int m_iType;

	/**
	 * Flight countdown in frames, set only by Init.
	 */
	int m_iTime;
	/**
	 * Drop kind: -1 means the prop vanishes after flight; otherwise it indexes the pickup sound
	 * table and selects the HP bonus.
	 */
	int m_iItemType;

	item()
	{
		_Ani = new Animation();
	}

	void Init(int index, int x,int y, int iType, int iItemType,int ikx, int iky)
	{
		m_iIndex = index;
		m_iX = x;
		m_iY = y;
		// Clamps depth into 217..265; for example, y=300 becomes 265, which keeps m_iY>>4 within
		// rows 13..16.
		if( m_iY < 217 ) { m_iY = 217; }
		if( m_iY > 265 ) { m_iY = 265; }
		m_iKX = ikx;
		m_iKY = iky;
		m_iType = iType;
		m_iLife = 1;

		m_iTime = 70;

		m_iItemType = iItemType;

		_Ani.Init();
	}

	void ProcItem()
	{
		if( m_iLife == 0 ) { return; }
		if( m_iLife == 4 ) { return; }
		// States 1 and 3 need no per-frame work; only a flying prop advances.
		if( m_iLife == 2 )
		{
			// 날라가는중이다.
			if( m_iTime-- >= 0 ) { return; }
			if( m_iItemType == -1 )
			{
				m_iLife = 0;
				return;
			}

			// Reached only when m_iItemType is not -1, so a state-3 item always has a valid
			// pickup-sound index.
			m_iLife = 3;
			return;
		}
	}



	void DrawItem(int iy)
	{
		if( m_iLife == 0 ) { return; }
		if( m_iLife == 4 ) { return; }

		// 군중씬일때는 렌더링 최적화 해야함!!!
		if( m_iX - Map.GetInstance().m_iMONX > 450.0f ) { return; }

		// Draws only on the pass whose row equals m_iY/16; for example, m_iY=240 draws on row 15.
		if( iy != (int)m_iY >> 4 ) { return; }

		// Game mode 1 draws in scrolled map coordinates; other modes draw at raw m_iX.
		if( GameMain.GetInstance().m_iGameMode == 1 )
		{
			if( m_iLife == 1 )
			{
				_Ani.SetNowAni(0);
				_Ani.DrawSpr( m_iX - Map.GetInstance().m_iMONX, m_iY, false );

			}



			if( m_iLife == 2 )
			{
				// 날라가는중은 깜빡 거린다.
				_Ani.SetNowAni(1);
				_Ani.DrawSprFlash2( m_iX - Map.GetInstance().m_iMONX, m_iY, false );
			}
			if( m_iLife == 3 )
			{
				_Ani.SetNowAni(2);
				_Ani.DrawSpr( m_iX - Map.GetInstance().m_iMONX, m_iY, false );
			}
		}else
		{
			if( m_iLife == 1 )
			{
				_Ani.SetNowAni(0);
				_Ani.DrawSpr( m_iX , m_iY, false );

			}
			if( m_iLife == 2 )
			{
				// 날라가는중은 깜빡 거린다.
				_Ani.SetNowAni(1);
				_Ani.DrawSprFlash2( m_iX, m_iY, false );
			}
			if( m_iLife == 3 )
			{
				_Ani.SetNowAni(2);
				_Ani.DrawSpr( m_iX, m_iY, false );
			}
		}
	}


	// 리턴값 -> 애가 날라가냐? 안날라가냐.
	boolean CheckCrash(int ix1, int iy1, int ix2, int iy2,int ibadaky)
	{
		//살아있는 상태여야함.
		//플레이어가 때린거일때 맞나안맞나 체크해주는 함수
		//때리면 FALL, 멘트~!!!

		if( m_iLife != 1 ) { return false; }

		// The hit box spans m_iX plus or minus half the sprite width, and from m_iY up by the
		// sprite height, with a floor of 75 so short sprites remain hittable.
		int ikx = _Ani.GetWidth()/2;
		int iky = _Ani.GetHeight();

		if( iky < 75 ) { iky = 75; }

		if( Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,
				m_iX-ikx,	m_iY-iky,
				m_iX+ikx,	m_iY) == false)
		{
			return false;
		}

		// Depth must lie strictly within 20 of m_iY; for example, m_iY=240 accepts 221..259.
		if( (ibadaky < (m_iY + 20)) && ( ibadaky > (m_iY - 20)) )
		{



			if( m_iLife == 1 )
			{
				String []szText =
				{
						"itembox2",
						"itembox3",
						"itembox",
						"itembox",
						"itembox2",
						"itembox3",
						"itembox4",
				};
				SoundManager.getInstance().PlaySound( szText[m_iType] );
				// 여기서 이팩트 1 생성

				int ix = GameValue.GetInstance().GetRandom(ix2 - ix1) + ix1;
				int iy = GameValue.GetInstance().GetRandom(iy2 - iy1) + iy1;
				EffectManager.GetInstance().AddEffect(1,
						ix,
						iy,
						0,
						false,0.0f);
				m_iLife = 2; // 날라가는중.
				return true;
			}
		}

		return false;
	}

	/**
	 * Pure test with no state change: it reports whether a standing or state-4 prop lies inside
	 * the box and depth window.
	 */
	boolean CheckRange(int ix1, int iy1, int ix2, int iy2, int ibadaky)
	{
		if( m_iLife != 1 && m_iLife != 4 )
		{
			return false;
		}

		int ikx = _Ani.GetWidth()/2;
		int iky = _Ani.GetHeight();

		if( m_iKX > 0 )
		{
			ikx = m_iKX;
		}
		if( m_iKY > 0 )
		{
			iky = m_iKY;
		}

		// 안전체크?
		if( iky < 75 ) { iky = 75; }

		// Only when both custom extents are set does it use the window (m_iY-iky, m_iY+5). With
		// one or neither set, it uses (m_iY-10, m_iY+20), and an extent that was set still widens
		// the box.
		if( m_iKX > 0 && m_iKY > 0 )
		{
			if( Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,
					m_iX-ikx,	m_iY-iky,
					m_iX+ikx,	m_iY) == true)
			{
				if( (ibadaky < (m_iY + 5)) && ( ibadaky > (m_iY - iky)) )
				{
					return true;
				}
			}
			return false;
		}
		if( Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,
				m_iX-ikx,	m_iY-iky,
				m_iX+ikx,	m_iY) == true)
		{
			if( (ibadaky < (m_iY + 20)) && ( ibadaky > (m_iY - 10)) )
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Same test as CheckJoopki without side effects. The box reaches iky both above and below m_iY
	 * with no 75 floor, and depth must be within 10.
	 */
	boolean CheckJoopkiRange(int ix1, int iy1, int ix2, int iy2, int ibadaky)
	{
		if( m_iLife != 3 )
		{
			return false;
		}

		int ikx = _Ani.GetWidth()/2;
		int iky = _Ani.GetHeight();

		if( Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,
				m_iX-ikx,	m_iY-iky,
				m_iX+ikx,	m_iY+iky) == true)
		{
			if( (ibadaky < (m_iY + 10)) && ( ibadaky > (m_iY - 10)) )
			{
				return true;
			}
		}
		return false;
	}

	boolean CheckJoopki(int ix1, int iy1, int ix2, int iy2,int ibadaky,int iplayertype)
	{
		if( m_iLife != 3 )
		{
			return false;
		}

		int ikx = _Ani.GetWidth()/2;
		int iky = _Ani.GetHeight();

		if( Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,
				m_iX-ikx,	m_iY-iky,
				m_iX+ikx,	m_iY+iky) == true)
		{
			if( (ibadaky < (m_iY + 10)) && ( ibadaky > (m_iY - 10)) )
			{
				// Marks the item gone before the sound and HP effects; itemmanager then removes it
				// from its list.
				m_iLife = 0;

				String []szText =
						{
								"itemeat",
								"itemeat",
								"itemeat",
								"itemeat",
								"itemeat2",
								"itemeat",
								"itemeat2",
								"itemeat2",
								"itemeat",
								"itemeat",
								"itemeat",
								"itemeat2",
								"itemeat2",
								"itemeat2",
								"itemeat2",
						};
				SoundManager.getInstance().PlaySound( szText[m_iItemType] );
				// iplayertype 0 heals the player and any other value heals the enemy. Ring, coin,
				// hammer, magazine, hat, paper and neck only play a sound here.
				switch(m_iItemType)
				{
					case _ITEM_APPLE:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(30);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(30);
						}
					}break;
					case _ITEM_DRINK:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(40);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(40);
						}
					}break;
					case _ITEM_PIZZA:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(200);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(200);
						}
					}break;
					case _ITEM_MILK:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(50);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(50);
						}
					}break;
					case _ITEM_COLA:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(20);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(20);
						}
					}break;
					case _ITEM_HAMBURG:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(150);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(150);
						}
					}break;
					case _ITEM_ORANGE:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(70);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(70);
						}
					}break;
					case _ITEM_CHICKEN:
					{
						if( iplayertype == 0 )
						{
							GameMain.GetInstance().AddPlayerHp(370);
						}else
						{
							GameMain.GetInstance().AddEnemyHp(370);
						}
					}break;
				}


				return true;
			}
		}
		return false;
	}
	public static final int _ITEM_APPLE = 0;
	public static final int _ITEM_DRINK = 1;
	public static final int _ITEM_PIZZA = 2;
	public static final int _ITEM_MILK = 3;
	public static final int _ITEM_RING = 4;
	public static final int _ITEM_COLA = 5;
	public static final int _ITEM_COIN = 6;
	public static final int _ITEM_HAMMER = 7;
	public static final int _ITEM_HAMBURG = 8;
	public static final int _ITEM_ORANGE = 9;
	public static final int _ITEM_CHICKEN = 10;
	public static final int _ITEM_MAGAZINE = 11;
	public static final int _ITEM_HAT = 12;
	public static final int _ITEM_PAPER = 13;
	public static final int _ITEM_NECK = 14;
}
