/*
 * Draws an int from a weighted list tried in insertion order, falling back to a uniform pick from
 * a second list. Insert and InsertOdd fill the two lists, Get draws, and GetInstance exposes one
 * shared instance.
 */
package com.dortavia.cfr.util;

import java.util.ArrayList;
import java.util.Random;

public class PickOut
{
	private static PickOut m_Instance = new PickOut();

	public static PickOut GetInstance()
	{
		return m_Instance;
	}

	ArrayList <Pick> 	_PickList;
	ArrayList <Pick>	_PickOddList;

	Random rnd = new Random();

	public PickOut()
	{
		_PickList 		= new ArrayList <Pick>();
		_PickOddList 	= new ArrayList <Pick>();
	}

	public void Release()
	{
		Pick obj;

		for( int i = 0; i < _PickList.size(); i++ )
		{
			obj = _PickList.get(i);		
			_PickList.remove( i );
		}
		_PickList.clear();

		for( int i = 0; i < _PickOddList.size(); i++ )
		{
			obj = _PickOddList.get(i);		
			_PickOddList.remove( i );
		}
		_PickOddList.clear();
	}

	public void Insert( int ivalue, double dPercent )
	{
		Pick obj = new Pick();
		obj.m_iValue 		= ivalue;
		obj.m_dProbability 	= dPercent;
		_PickList.add( obj );
	}

	public void InsertOdd(int ivalue )
	{
		Pick obj = new Pick();
		obj.m_iValue 		= ivalue;
		obj.m_dProbability 	= 1.0;
		_PickOddList.add( obj );
	}
	
	public int Random( int iValue )
	{
		int irand;
		// Clamps zero or negative bounds to 1, so nextInt gets a valid bound and returns 0.
		irand = iValue > 0 ? iValue : 1;
		return rnd.nextInt(irand);
	}

	public int Get()
	{
		for( int i = 0; i < _PickList.size(); i++ )
		{
			// Each entry gets its own roll, so chances compound: two entries of 0.5 hit 50% and
			// 25%, leaving 25% for the fallback.
			double dRandom	= Random(10000) * 0.0001f;
			Pick obj 		= _PickList.get( i );
			if( obj != null && dRandom < obj.m_dProbability * 1 )
			{
				return obj.m_iValue;
			}
		}

		// With an empty fallback list this index is 0 and get throws.
		int irandIndex = Random( _PickOddList.size() );
		return _PickOddList.get(irandIndex).m_iValue;
	}
}
