/*
 * Owns the live list of missiles. AddMissile creates, initialises and appends one. ProcMissile
 * advances live missiles and removes dead ones. CheckEnemy and DrawMissile forward to each
 * missile, and AddX shifts the positions of all missiles.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class MissileManager {
	ArrayList<Missile> _MissileList = new ArrayList<Missile>();
	private static MissileManager m_Instance = new MissileManager();
	
	public MissileManager(){
		
	}
	
	public static MissileManager GetInstance(){
		return m_Instance;
	}
	
	void Release(){
		if(!_MissileList.isEmpty()){
			_MissileList.clear();
		}
	}
	
	void AddMissile(float x, float y, int itype, float gx, float gy){
		Missile pObject = new Missile();
		pObject.Init(x, y, itype, gx, gy);
		_MissileList.add(pObject);
	}
	
	/**
	 * On the first dead missile found, it removes that missile and returns. So at most one missile
	 * is removed per call, and the missiles after it are not processed until the next call.
	 */
	void ProcMissile(){
		Missile pObject;
		if(!_MissileList.isEmpty()){
			for (int i = 0; i < _MissileList.size(); i++) {
				pObject = _MissileList.get(i);
				if(pObject.m_bLife){
					pObject.ProcMissile();
				}
				else{
					_MissileList.remove(i);
					return;
				}
			}
		}
	}
	
	void CheckEnemy(){
		Missile pObject;
		if(!_MissileList.isEmpty()){
			for (int i = 0; i < _MissileList.size(); i++) {
				pObject = _MissileList.get(i);
				if(pObject.m_bLife){
					pObject.CheckEnemy();
				}
			}
		}
	}

	void DrawMissile(){
		Missile pObject;
		if(!_MissileList.isEmpty()){
			for (int i = 0; i < _MissileList.size(); i++) {
				pObject = _MissileList.get(i);
				pObject.DrawMissile();
			}
		}
	}
	
	/**
	 * Adds x to every missile in the list, alive or dead.
	 */
	void AddX(float x){
		Missile pObject;
		if(!_MissileList.isEmpty()){
			for (int i = 0; i < _MissileList.size(); i++) {
				pObject = _MissileList.get(i);
				pObject.m_fX += x;
			}
		}
	}
}
