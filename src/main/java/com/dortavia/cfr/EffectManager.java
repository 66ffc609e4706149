/*
 * Keeps effects in two lists: type 1 goes to the second list and every other accepted type to the
 * first. AddEffect ignores types 16 and 17. ProcEffect advances live effects and removes dead
 * ones, DrawEffect draws the first list and then the second, and AddfX shifts every effect
 * horizontally by the same amount.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class EffectManager
{
	ArrayList <Effect> _EffectList;
	ArrayList <Effect> _EffectList2;
	private static EffectManager m_Instance = new EffectManager();
	public static EffectManager GetInstance(){return m_Instance;}
	
	public EffectManager()
	{
		_EffectList = new ArrayList <Effect>();
		_EffectList2 = new ArrayList <Effect>();
	}
	
	public void AddEffect(int iType, float fX, float fY, int iTrans, boolean bDir, float PlusPower)
	{
		// Adding first drops the earliest matching entry once the count reaches the cap, so there
		// are at most 3 type 1 effects (3 found: drop one, add one) and at most 11 of type 2.
		if (iType == 16 || iType == 17) return;
		
		if (iType == 1)
		{
			if (GetCount2(iType) > 2) Release2(iType);
		}
		if (iType == 2)
		{
			if (GetCount(iType) > 10) Release1(iType);
		}
		
		Effect pObject = new Effect();
		pObject.Init(fX, fY, iType, bDir, iTrans, PlusPower);
		
		
		if(iType == 1) _EffectList2.add(pObject);
		else		   _EffectList.add(pObject);
	}
	
	void Release()
	{
		for(int i = 0 ; i < _EffectList.size() ; i ++)
		{
			Effect pObject = null;
			pObject = (Effect) _EffectList.get(i);
			_EffectList.remove(i);
		} 
		_EffectList.clear();
			
		for(int i = 0 ; i < _EffectList2.size() ; i ++)
		{
			Effect pObject = null;
			pObject = (Effect) _EffectList2.get(i);
			_EffectList2.remove(i);
		} 
		_EffectList2.clear();
	}

	/**
	 * Removes only the first matching entry, which is the earliest added because new effects are
	 * appended.
	 */
	void Release2(int itype)
	{
		for(int i = 0 ; i < _EffectList2.size() ; i ++)
		{
			Effect pObject = (Effect) _EffectList2.get(i);
			if(pObject.m_iType == itype)
			{
				_EffectList2.remove(i);
				break;
			} 
		} 
	}
	
	void Release1(int itype)
	{
		for(int i = 0 ; i < _EffectList.size() ; i ++)
		{
			Effect pObject = (Effect) _EffectList.get(i);
			if(pObject.m_iType == itype)
			{
				_EffectList.remove(i);
				break;
			} 
		} 
	}
	
	int GetCount(int itype)
	{
		int icount = 0;
		for(int i = 0 ; i < _EffectList.size() ; i ++)
		{
			Effect pObject = (Effect) _EffectList.get(i);
			if(pObject.m_iType == itype)
			{
				icount ++;
			}
		} 
		return icount;
	}
	
	int GetCount2(int itype)
	{
		int icount = 0;
		for(int i = 0 ; i < _EffectList2.size() ; i ++)
		{
			Effect pObject = (Effect) _EffectList2.get(i);
			if(pObject.m_iType == itype)
			{
				icount ++;
			}
		} 
		return icount;
	}
	
	/**
	 * Each call removes at most one dead effect per list. A removal from the first list returns at
	 * once, so on that call the second list is not advanced, and effects after the removed one in
	 * the first list are skipped.
	 */
	void ProcEffect()
	{
		if(_EffectList.size() > 0)
		{
			for(int i = 0 ; i < _EffectList.size() ; i ++)
			{
				Effect pObject = (Effect) _EffectList.get(i);
				if(!pObject.m_bLife)
				{
					_EffectList.remove(i);
					return;
				}
				pObject.ProcEffect();
			}
		}
		if(_EffectList2.size() > 0)
		{
			for(int i = 0 ; i < _EffectList2.size() ; i ++)
			{
				Effect pObject = (Effect) _EffectList2.get(i);
				if(!pObject.m_bLife)
				{
					_EffectList2.remove(i);
					break;
				}
				pObject.ProcEffect();
			}
		}
	}
	
	void DrawEffect()
	{
		if(_EffectList.size() > 0)
		{
			for(int i = 0 ; i < _EffectList.size() ; i ++)
			{
				Effect pObject = (Effect) _EffectList.get(i);
				pObject.DrawEffect();
			}
		}
		if(_EffectList2.size() > 0)
		{
			for(int i = 0 ; i < _EffectList2.size() ; i ++)
			{
				Effect pObject = (Effect) _EffectList2.get(i);
				pObject.DrawEffect();
			}
		}
	}
	
	/**
	 * Moves only m_fX; vertical positions are unchanged.
	 */
	void AddfX(float fx)
	{
		if(_EffectList.size() > 0)
		{
			for(int i = 0 ; i < _EffectList.size() ; i ++)
			{
				Effect pObject = (Effect) _EffectList.get(i);
				pObject.m_fX += fx;
			}
		}
		if(_EffectList2.size() > 0)
		{
			for(int i = 0 ; i < _EffectList2.size() ; i ++)
			{
				Effect pObject = (Effect) _EffectList2.get(i);
				pObject.m_fX += fx;
			}
		}
	}
}
