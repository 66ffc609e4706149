package com.dortavia.cfr;

public class User
{
	/** 유저의 그래비티*/
	float m_fGravity;
	
	/** 플레이어가 다루는 에니메이션 */
	AniMgr _PlayerAni = new AniMgr();
	
	/** 날아가는 속도 */
	float m_fJump;
	
	/** 유저의 좌표 */
	float m_fX = 120;
	float m_fY = 220;
	
	int m_iAniNumber = 0;
	
	/** X좌표를 바라보는데 따라서 바꾼다. */
	void ProcAddX(float xx) {
		if (GetDir() == 1) {
			AddX(xx);
		}
		else {
			AddX(-xx);
		}
	}
	
	/** 날아가는 비거리를 보정한다. */
	boolean ProcJumpChuri(int inowmotion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= inowmotion)
		{
			m_fY -= m_fJump;
			// Each frame Y drops by the current jump speed, then the speed loses m_fGravity; e.g.
			// jump 10, gravity 2 moves Y up 10, 8, 6, then starts falling.
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
			}
			
			// X still moves on the frame the floor is hit, because this runs after the floor
			// check.
			ProcAddX(fSpeed);
			return true;
		}
		return false;
	}
	/** start_motion에서부터 end_motion에 이르기전에 X좌표 보정을 ON으로 한다. 여기서는 점프력 보정이 없습니다. */
	boolean ProcJumpChuri2(int start_motion, int end_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
				// Returns true only on landing, so the caller can tell landing apart from an
				// ordinary flight frame.
				return true;
			}
			else {
				//아니면 X좌표에 fSpeed를 더해준다. 
				if(_PlayerAni.GetNow_Motion() <= end_motion)
					ProcAddX(fSpeed);
			}			
		}
		return false;
	}
	
	/** start_motion에서부터 X좌표 보정을 ON으로 한다. 여기서는 점프력 보정이 없습니다. */
	boolean ProcJumpChuri3(int start_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				// On landing here the flags and animation number are kept, so the caller must
				// reset them.
				return true;
			}
			else {
				//아니면 X좌표에 fSpeed를 더해준다. 
				ProcAddX(fSpeed);				
			}			
		}
		return false;
	}
	
	/** start_motion에서 움직임을 시작한다. X좌표 보정은 sprite_startspeed_motion부터 한다. */
	boolean ProcJumpChuri4(int start_motion, int sprite_startspeed_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			// Once the jump turns downward, the fall speed is fixed at 7 per frame instead of
			// speeding up.
			if(m_fJump < 0)
				m_fJump = -7;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
				return true;
			}		
		}
		
		// This check is outside the start_motion block, so X can move before Y does.
		if(_PlayerAni.GetNow_Motion() >= sprite_startspeed_motion)
		{
			ProcAddX(fSpeed);				
		}
		return false;
	}	
	
	boolean ProcJumpChuri5(int start_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				m_iAniNumber = 0;
				return true;
			}	
			else {
				//아니면 X좌표에 fSpeed를 더해준다. 
					ProcAddX(fSpeed);				
			}				
		}
		return false;
	}	
	
	/** inowmotion 모션일 때만 점프와 X좌표 보정을 한다. */
	boolean ProcJumpChuri6(int inowmotion, float fSpeed) {
		// Only an exact match on the motion runs, so a skipped motion frame means no movement at
		// all.
		if(_PlayerAni.GetNow_Motion() == inowmotion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
			}
			
			ProcAddX(fSpeed);		
			return true;
		}
		return false;
	}	
	
	
	/** start_motion에서 end_motion 사이에 X좌표로 fSpeed만큼 쳐낸다.*/
	boolean ProcJumpChuri7(int start_motion, int end_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion &&
		_PlayerAni.GetNow_Motion() <= end_motion)
		{
			
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				// On landing it moves on to the next motion, which can end the start to end
				// window.
				_PlayerAni.AddNowMotion();	
			}
			
			ProcAddX(fSpeed);				
			return true;
		}
		return false;
	}	
	
	/** start_motion부터 X좌표로 fSpeed만큼 쳐낸다.*/
	boolean ProcJumpChuri8(int start_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			CheckBadak();					
			ProcAddX(fSpeed);				
			return true;
		}
		return false;
	}	
	
	/** start_motion에서 공격을 시작한다.*/
	void Proc_Jang(int start_motion, int ix, int iy, float bx, float by, int time) {
		// The finished animation is reset first, so a new attack can only start from animation 0.
		if(_PlayerAni._end_motion(m_iAniNumber))
		{
			ClearFlag();
			m_iAniNumber = 0;
		}
		if(_PlayerAni.GetNow_Motion() == start_motion &&
			(_PlayerAni.Ani_cnt)== 0)
		{
			// The X offset is mirrored by facing, while the Y offset always goes upward.
			if(GetDir() == 1)
				SetJang(0, m_fX + ix, m_fY - iy, bx, by, time,GetDir(),0,0);
			else {
				SetJang(0, m_fX - ix, m_fY - iy, bx, by, time,GetDir(),0,0);
			}
		}
		
	}
}
