/*
 * Singleton list of every item, forwarding per-frame processing and drawing to each one. The
 * collision queries scan in list order and stop at the first item that reports true, so one call
 * affects at most one item. A successful pickup also drops that item from the list, matched by its
 * m_iIndex.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class itemmanager
{

	ArrayList<item> _ItemList;
	private static itemmanager m_Instance = new itemmanager();
	int m_iIndexCounter;

	public static itemmanager GetInstance() { return m_Instance; }

	itemmanager()
	{
		_ItemList = new ArrayList<item>();
		m_iIndexCounter = 0;
	}

	void Release()
	{
		if( _ItemList.isEmpty() == true ) { return; }

		for(int i= 0; i < _ItemList.size();i++) {
			_ItemList.remove(i);
		}
		_ItemList.clear();
	}

	void AddItem(int iType, int iItemType, int x, int y,int ikx,int iky)
	{
	}

	/**
	 * Removes only the first item whose m_iIndex matches; null entries are skipped, and an unknown
	 * index changes nothing.
	 */
	void RemoveItem(int index)
	{
		for(int i=0; i < _ItemList.size();i++)
		{
			item pObject = (item)_ItemList.get(i);
			if( pObject != null )
			{
				if( pObject.m_iIndex == index )
				{
					_ItemList.remove(i);
					break;
				}
			}
		}
	}

	void ProcItem()
	{
		if( _ItemList.isEmpty() == true ) { return; }

		for(int i=0; i < _ItemList.size();i++)
		{
			item pObject = (item)_ItemList.get(i);
			pObject.ProcItem();
		}
	}

	/**
	 * Called once per depth row; each item filters itself by row.
	 */
	void DrawItem(int iy)
	{
		if( _ItemList.isEmpty() == true ) { return; }

		for(int i=0; i < _ItemList.size();i++)
		{
			item pObject = (item)_ItemList.get(i);
			pObject.DrawItem(iy);
		}
	}

    /**
     * Shifts every item horizontally by x, whatever its state.
     */
    void	AddX(int x)
    {
    	if( _ItemList.isEmpty() == true ) { return; }

		for(int i=0; i < _ItemList.size();i++)
		{
    		item pObject = (item)_ItemList.get(i);
    		pObject.m_iX += x;
    	}
    }

    /**
     * Returns true at the first standing item knocked into flight. Items after it are not tested
     * that call.
     */
    boolean CheckItem(int ix1,int iy1,int ix2,int iy2,int ibadaky)
    {
    	if( _ItemList.isEmpty() == true ) { return false; }

		for(int i=0; i < _ItemList.size();i++)
		{
    		item pObject = (item)_ItemList.get(i);
    		// The state filter runs before CheckCrash, so non-standing items cost no hit test.
    		if( pObject.m_iLife != 1 ) { continue; }
			if( pObject.CheckCrash(ix1,iy1,ix2,iy2,ibadaky)  )
            {
            	return true;
            }
    	}

    	return false;
    }

    /**
     * Same scan as CheckItem: the first standing item hit is sent flying and ends the search.
     */
    boolean CheckEnemyThrow(int ix1,int iy1,int ix2,int iy2,int ibadaky)
    {
    	if( _ItemList.isEmpty() == true ) { return false; }

		for(int i=0; i < _ItemList.size();i++) {
			item pObject = (item)_ItemList.get(i);

			if( pObject.m_iLife != 1 ) { continue; }

			if( pObject.CheckCrash(ix1,iy1,ix2,iy2,ibadaky)  ) {
				return true;
			}
		}
		return false;
    }

	/**
	 * Only reports overlap; no item changes state.
	 */
	boolean CheckRange(int ix1, int iy1, int ix2, int iy2, int ibadaky)
	{
		if( _ItemList.isEmpty() == true ) { return false; }

		for(int i=0; i < _ItemList.size();i++)
		{
			item pObject = (item)_ItemList.get(i);

			if( pObject.m_iLife != 1 && pObject.m_iLife != 4 ) {  continue; }

			if( pObject.CheckRange(ix1,iy1,ix2,iy2,ibadaky) == true)
			{
				return true;
			}
		}

		return false;
	}

	boolean CheckJoopkiRange(int ix1, int iy1, int ix2, int iy2, int ibadaky)
	{
		if( _ItemList.isEmpty() == true ) { return false; }

		for(int i=0; i < _ItemList.size();i++)
		{
			item pObject = (item)_ItemList.get(i);

			if( pObject.m_iLife != 3 ) {  continue; }

			if( pObject.CheckJoopkiRange(ix1,iy1,ix2,iy2,ibadaky) == true)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * The loop returns right after RemoveItem, so the index shift caused by the removal never
	 * affects iteration.
	 */
	boolean CheckJoopki(int ix1, int iy1, int ix2, int iy2, int ibadaky, int iplayertype)
	{
		if( _ItemList.isEmpty() == true ) { return false; }

		for(int i=0; i < _ItemList.size();i++)
		{
			item pObject = (item)_ItemList.get(i);

			if( pObject.m_iLife != 3 ) {  continue; }

			if( pObject.CheckJoopki(ix1,iy1,ix2,iy2,ibadaky,iplayertype) == true)
			{
				RemoveItem(pObject.m_iIndex);
				return true;
			}
		}
		return false;
	}
}
