/*
 * Keeps one shared list of snow flakes that only moves and is checked in December, January and
 * February. Init clears the list and adds 100 flakes of random type. Each ProcSnow call drops
 * every flake at a speed set by its type, drifts it left with jitter, wraps it horizontally, and
 * respawns it once it falls past its own limit.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class SnowManager {
    private static SnowManager m_Instance = new SnowManager();     ///유일한 인스턴스 객체 생성
    ArrayList<Snow>				_List				= new ArrayList();				///눈 리스트

	public static SnowManager GetInstance()
	{
		return m_Instance;
	}

	void Release()
	{
		_List.clear();
	}
	
	void Init()
	{
		Release();

		for(int ii=0;ii<100;ii++)
		{
			AddSnow( GameValue.GetInstance().GetRandom(10) );
		}
	}
	
	void AddSnow(int itype)
	{
		Snow pObject = new Snow();
		pObject.m_fX = GameValue.GetInstance().GetRandom(1600);
		pObject.m_fY = GameValue.GetInstance().GetRandom(300);
		// Per-flake floor: the flake respawns once m_fY reaches m_iRy + 120.
		pObject.m_iRy = GameValue.GetInstance().GetRandom(300);
		pObject.m_iType = itype;
		_List.add(pObject);
	}
	
	void ProcSnow()
	{
		if(Map.GetInstance().m_iMonth != 12 && Map.GetInstance().m_iMonth !=1 && Map.GetInstance().m_iMonth !=2 )
		{
			return;
		}
		
		for(int i=0;i<_List.size();i++)
		{
			Snow pObject = _List.get(i);
			if(pObject != null)
			{
				switch(pObject.m_iType)
				{
					// Types 5-9 reuse the speeds of 0-4; other types never fall.
					case 0:case 5:		///눈표현 타입변수
						pObject.m_fY += 0.3f;	///낙하 속도
						break;
					case 1:case 6:
						pObject.m_fY += 0.6f;
						break;
					case 2:case 7:
						pObject.m_fY += 0.9f;
						break;
					case 3:case 8:
						pObject.m_fY += 1.2f;
						break;
					case 4:case 9:
						pObject.m_fY += 1.6f;
						break;
					default:break;
				}
				
				pObject.m_fX -= 1.0f;
				pObject.m_fX += (GameValue.GetInstance().GetRandom(6)-2)*0.3f;
				
				//화면 좌우 벽에 부딪혔을 때
				if(pObject.m_fX < 0)
					pObject.m_fX = 1600;
				else if(pObject.m_fX > 1600)
					pObject.m_fX = 0;
				
				//화면 하단부에 부딪혔을 때
				if(pObject.m_fY >= pObject.m_iRy + 120)
				{
					pObject.m_fX = GameValue.GetInstance().GetRandom(1600);
					// Subtracting 320 restarts the flake higher up, so it falls back in.
					pObject.m_fY = GameValue.GetInstance().GetRandom(300)-320;
					pObject.m_iRy = GameValue.GetInstance().GetRandom(300);
				}
				
			}
		}
	}
	
	void DrawSnow()
	{
		if(Map.GetInstance().m_iMonth != 12 && Map.GetInstance().m_iMonth !=1 && Map.GetInstance().m_iMonth !=2 )
		{
			return;
		}

		for(int i=0;i<_List.size();i++)
		{
			Snow snow = _List.get(i);
		}
		
	}

}
