/*
 * Holds per-level lookup tables for experience thresholds, max HP, Pow and Foc, and coin and Elt
 * values, all in one shared instance. Loading code fills each list through the Add methods, and
 * the Get methods scan the matching list for an entry whose level equals the argument. When no
 * entry matches, they return a fixed fallback. GetUserLv instead searches by experience amount and
 * needs the user table in ascending order. Release empties every table so the tables can be
 * refilled.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class Exp 
{
	/**
	 * Created eagerly, so every caller shares the same tables through GetInstance.
	 */
	private static Exp m_Instance = new Exp();
	public static int m_iAddExp = 36;
	public static int m_iPlusExp = 0;
	public static int	   m_iSaveExp = 36;
	public static int	   m_iGetCoin = 0;
	public static int	   m_iGetElt = 0;
	/**
	 * Each entry pairs a level with an experience value. Lookups stop at the first match, so a
	 * duplicate level added later is never returned.
	 */
	private ArrayList<cExp> m_CharExpList = new ArrayList<cExp>();
	private ArrayList<cExp> m_UserExpList = new ArrayList<cExp>();
	
	/**
	 * These lists use the same level-to-value layout as the experience lists, with one list per
	 * stat or reward.
	 */
	private ArrayList<cMaxValue> m_MaxHPList = new ArrayList<cMaxValue>();
	private ArrayList<cMaxValue> m_MaxPowList = new ArrayList<cMaxValue>();
	private ArrayList<cMaxValue> m_MaxFocList = new ArrayList<cMaxValue>();
	private ArrayList<cMaxValue> m_CoinList = new ArrayList<cMaxValue>();
	private ArrayList<cMaxValue> m_EltList = new ArrayList<cMaxValue>();
	
	public static Exp GetInstance()
	{
		return m_Instance;
	}
	
	/**
	 * Entries are appended with no check for duplicates or order. GetCharExp only needs exact
	 * level matches, so order here only decides which duplicate wins.
	 */
	public void AddCharExp(int lv, int nextexp)
	{
		cExp pObject = new cExp();
		pObject.m_iLv = lv;
		pObject.m_iNextExp = nextexp;
		m_CharExpList.add(pObject);
	}
	
	/**
	 * GetUserLv depends on these entries arriving in ascending cumulative experience, so the user
	 * table must be filled in that order.
	 */
	public void AddUserExp(int lv, int nextexp)
	{
		cExp pObject = new cExp();
		pObject.m_iLv = lv;
		pObject.m_iNextExp = nextexp;
		m_UserExpList.add(pObject);
	}
	
	public void AddMaxHP(int lv, int hp)
	{
		cMaxValue pObject = new cMaxValue();
		pObject.m_iLv = lv;
		pObject.m_iMaxValue = hp;
		m_MaxHPList.add(pObject);
	}
	
	public void AddMaxPow(int lv, int pow)
	{
		cMaxValue pObject = new cMaxValue();
		pObject.m_iLv = lv;
		pObject.m_iMaxValue = pow;
		m_MaxPowList.add(pObject);
	}
	
	public void AddMaxFoc(int lv, int foc)
	{
		cMaxValue pObject = new cMaxValue();
		pObject.m_iLv = lv;
		pObject.m_iMaxValue = foc;
		m_MaxFocList.add(pObject);
	}
	
	public void AddPriCoin(int lv, int icoin)
	{
		cMaxValue pObject = new cMaxValue();
		pObject.m_iLv = lv;
		pObject.m_iMaxValue = icoin;
		m_CoinList.add(pObject);
	}
	
	public void AddPriElt(int lv, int ielt)
	{
		cMaxValue pObject = new cMaxValue();
		pObject.m_iLv = lv;
		pObject.m_iMaxValue = ielt;
		m_EltList.add(pObject);
	}
	
	/**
	 * Each removal loop is followed by a clear() call, and that call is what leaves the list
	 * empty. All seven tables are therefore empty when Release returns.
	 */
	public void Release()
	{
		for(int i=0; i<m_CharExpList.size(); i++)
		{
			cExp pObject = m_CharExpList.get(i);
			m_CharExpList.remove(i);
			pObject = null;
		}
		m_CharExpList.clear();

		for(int i=0; i<m_UserExpList.size(); i++)
		{
			cExp pObject = m_UserExpList.get(i);
			m_UserExpList.remove(i);
			pObject = null;
		}
		m_UserExpList.clear();
		
		for(int i=0; i<m_MaxHPList.size(); i++)
		{
			cMaxValue pObject = m_MaxHPList.get(i);
			m_MaxHPList.remove(i);
			pObject = null;
		}
		m_MaxHPList.clear();
		
		for(int i=0; i<m_MaxPowList.size(); i++)
		{
			cMaxValue pObject = m_MaxPowList.get(i);
			m_MaxPowList.remove(i);
			pObject = null;
		}
		m_MaxPowList.clear();
		
		for(int i=0; i<m_MaxFocList.size(); i++)
		{
			cMaxValue pObject = m_MaxFocList.get(i);
			m_MaxFocList.remove(i);
			pObject = null;
		}
		m_MaxFocList.clear();
		
		for(int i=0; i<m_CoinList.size(); i++)
		{
			cMaxValue pObject = m_CoinList.get(i);
			m_CoinList.remove(i);
			pObject = null;
		}
		m_CoinList.clear();
		
		for(int i=0; i<m_EltList.size(); i++)
		{
			cMaxValue pObject = m_EltList.get(i);
			m_EltList.remove(i);
			pObject = null;
		}
		m_EltList.clear();
	}
	
	/**
	 * This method is package-private. It returns the value stored for exactly ilv, or 1 when that
	 * level is absent or the list is empty, so callers never get 0.
	 */
	int GetUserExp( int ilv)
	{
		for(int i=0; i<m_UserExpList.size(); i++)
		{
			cExp pObject = m_UserExpList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iLv == ilv )
					return pObject.m_iNextExp;
			}
		}
		return 1;
	}
	
	/**
	 * Returns the level of the first entry whose value exceeds iexp. With entries (1,100) and
	 * (2,300), iexp 150 skips the first entry and returns 2. An iexp of 300 or more matches
	 * nothing and gives 0, and so does an empty list.
	 */
	public int GetUserLv(int iexp)
	{
		// 레벨별 누적경험치 0 부터 정렬
		for(int i=0; i<m_UserExpList.size(); i++)
		{
			cExp pObject = m_UserExpList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iNextExp > iexp )
				{
					return pObject.m_iLv;
				}	
			}
		}
		return 0;
	}
	
	/**
	 * Uses the same exact-match scan over the character table, and an unknown level yields 1.
	 */
	public int GetCharExp(int ilv)
	{
		for(int i=0; i<m_CharExpList.size(); i++)
		{
			cExp pObject = m_CharExpList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iLv == ilv )
					return pObject.m_iNextExp;
			}
		}
		return 1;
	}
	
	/**
	 * Falls back to 200 rather than 1 when ilv has no entry.
	 */
	public int GetMaxHP(int ilv)
	{
		for(int i=0; i<m_MaxHPList.size(); i++)
		{
			cMaxValue pObject = m_MaxHPList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iLv == ilv )
					return pObject.m_iMaxValue;
			}
		}
		return 200;
	}

	
	public int GetMaxPow(int ilv)
	{
		for(int i=0; i<m_MaxPowList.size(); i++)
		{
			cMaxValue pObject = m_MaxPowList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iLv == ilv )
					return pObject.m_iMaxValue;
			}
		}
		return 1;
	}
	
	public int GetMaxFoc(int ilv)
	{
		for(int i=0; i<m_MaxFocList.size(); i++)
		{
			cMaxValue pObject = m_MaxFocList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iLv == ilv )
					return pObject.m_iMaxValue;
			}
		}
		return 1;
	}
	
	/**
	 * Like the Pow and Foc lookups, the coin and Elt lookups default to 1 for a missing level.
	 */
	public int GetPriCoin(int ilv)
	{
		for(int i=0; i<m_CoinList.size(); i++)
		{
			cMaxValue pObject = m_CoinList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iLv == ilv )
					return pObject.m_iMaxValue;
			}
		}
		return 1;
	}
	
	public int GetPriElt(int ilv)
	{
		for(int i=0; i<m_EltList.size(); i++)
		{
			cMaxValue pObject = m_EltList.get(i);
			if( pObject != null)
			{
				if( pObject.m_iLv == ilv )
					return pObject.m_iMaxValue;
			}
		}
		return 1;
	}
}
