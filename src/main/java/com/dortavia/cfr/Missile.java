/*
 * Models a single missile with a position, goal values, type, alpha and a life flag. ProcMissile
 * does not move the missile; it only decides whether the missile dies. A missile dies when it
 * leaves the 0 to 400 by 0 to 300 area, or when Map.Crack reports attribute 1, 5 or 6 at its point
 * or at a neighbouring point. MissileManager creates missiles through Init and drives them each
 * frame.
 */
package com.dortavia.cfr;

public class Missile {
	float			m_fX, m_fY;
	float 			m_fGX, m_fGY;
	boolean			m_bDir;
	int				m_iType;
	int				m_iAlpha;
	boolean			m_bLife;
	
	public Missile(){
	}
	
	/**
	 * Resets alpha to 255 and marks the missile alive. m_bDir is not set here.
	 */
	void Init(float x, float y, int iType, float gx, float gy){
		m_fX = x;
		m_fY = y;
		m_iType = iType;
		m_iAlpha = 255;
		m_bLife = true;
		m_fGX = gx;
		m_fGY = gy;
	}

	void ProcMissile(){
		if(m_bLife){
			boolean		bCrash = false;
			
			// Crack returns 1 for cells outside its interior range, so a missile near the map edge
			// also counts as crashed.
			if(Map.GetInstance().Crack((int)m_fX, (int)m_fY) == 1){
				bCrash = true;
			}
			if(Map.GetInstance().Crack((int)m_fX, (int)m_fY) == 5){
				bCrash = true;
			}
			
			if(m_fX < 0){
				bCrash = true;
			}
			if(m_fY < 0){
				bCrash = true;
			}
			if(m_fX > 400){
				bCrash = true;
			}
			if(m_fY > 300){
				bCrash = true;
			}
			
			// These probes are only 1 pixel away, and Crack works on 32-pixel cells, so they
			// differ from the centre only near a cell boundary. For example, x 64 is in cell 2 but
			// x 63 is in cell 1.
			if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY) == 1) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX, (int)m_fY - 1) == 1) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY) == 1) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX, (int)m_fY + 1) == 1) bCrash = true;

			else if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY - 1) == 1) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY - 1) == 1) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY + 1) == 1) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY - 1) == 1) bCrash = true;
			
			if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY) == 5) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX, (int)m_fY - 1) == 5) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY) == 5) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX, (int)m_fY + 1) == 5) bCrash = true;

			else if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY - 1) == 5) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY - 1) == 5) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY + 1) == 5) bCrash = true;
			else if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY - 1) == 5) bCrash = true;
			
			if(bCrash){
				m_bLife = false;
			}
			
			// Attribute 6 clears the life flag directly and does not go through bCrash.
			if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY) == 6) m_bLife = false;
			else if(Map.GetInstance().Crack((int)m_fX, (int)m_fY - 1) == 6) m_bLife = false;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY) == 6) m_bLife = false;
			else if(Map.GetInstance().Crack((int)m_fX, (int)m_fY + 1) == 6) m_bLife = false;

			else if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY - 1) == 6) m_bLife = false;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY - 1) == 6) m_bLife = false;
			else if(Map.GetInstance().Crack((int)m_fX + 1, (int)m_fY + 1) == 6) m_bLife = false;
			else if(Map.GetInstance().Crack((int)m_fX - 1, (int)m_fY - 1) == 6) m_bLife = false;
		}
	}
	
	void CheckEnemy(){
		if(!m_bLife) return;
	}
	
	void DrawMissile(){
		if(!m_bLife) return;
	}
}
