package com.dortavia.cfr;

/**
 * <pre>
 * 유저에 대한 정보 및 처리를 한다.
 * </pre>
 */

public class User {
	
	int m_cCharacterType ;//캐릭터타입
	float m_fX = 120.0f; // 캐릭터의 X좌표
	float m_fY = 220.0f; // 캐릭터의 y좌표
	int m_iAttackCount = 0;
	AniMgr _PlayerAni = new AniMgr();//give <- 캐릭터의 애니메이션 
	col _PlayerCol = new col();
	col _RePlayerCol = new col();
	float m_fDashSpeed ;
	float m_fGravity; //give  <- 캐릭터의 중력
	float m_fJump;  //give <- 캐릭터의 점프량


	boolean m_bChangeFlag = false;
	int m_cAttackType;//공격 상태 구분함
	
	int m_iAniNumber = 0;//give  <- 캐릭터의 현재 애니메이션 상태의 분류체계
	int m_iSpecialCount =0;//특기 관련 카운트
	

	boolean m_bAttackFlag;
	boolean m_bTagFlag;
	
	
	/**
	   * <pre>
	   * 함수설명 : 캐릭터 공격 처리
	   * </pre>
	   */
	 void ProcAttack()
	{

		// While tagging, no attack logic runs at all: animation is not advanced, the attack flag
		// is not cleared, and no hit is checked.
		if (m_bTagFlag)
			return;

		// Everything below runs only while an attack is in progress; the attack type picks the
		// branch and the character type picks the per-character variant inside it.
		if (m_bAttackFlag)
		{


			switch (m_cAttackType) {
			case 0://잡기
				// The usual ending pattern: when the animation reports its last motion done,
				// ClearFlag ends the attack and m_iAniNumber goes back to 0 so the next frame
				// starts from animation 0.
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					ClearFlag();		  
					m_iAniNumber = 0;
				}

				switch (m_cCharacterType) {
				// Character 35 moves forward during motions 0–1 at 5 per frame and during motions
				// 4–5 at 10 per frame, so the grab lunges in two steps.
				case 35:
					if (_PlayerAni.GetNow_Motion() == 0 || _PlayerAni.GetNow_Motion() == 1)
						ProcAddX(5);
					if (_PlayerAni.GetNow_Motion() == 4 || _PlayerAni.GetNow_Motion() == 5)
						ProcAddX(10);
					break;
				}

				CheckEnemy();
				break;
			case 1://블레이드 업
				{
					if(_PlayerAni._end_motion(m_iAniNumber) ) 
					{
						ClearFlag();		  
						m_iAniNumber = 0;	
					}
				}
				CheckEnemy();
				break;
			case 2://블레이드 다운
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					ClearFlag();		  
					m_iAniNumber = 0;
				}
				// Blade down drifts half a unit per frame in the facing direction; direction 1
				// moves toward +X, any other value toward -X.
				if ( GetDir() == 1 )
					AddX(0.5f);  
				else
					AddX(-0.5f);
				CheckEnemy();
				break;

			case 3: // 잡기 타격
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					ClearFlag();		  
					m_iAniNumber = 0;
				}

				CheckEnemy();  
				break;

			case 6://방어 
				// Characters 19 and 29 never call ClearFlag here and ignore the return of
				// _end_motion, so ending this attack is left to ProcJumpChuri.
				switch (m_cCharacterType) {
				case 19:
					_PlayerAni._end_motion(m_iAniNumber);
					ProcJumpChuri(1,1.5f);
					break;

				case 29:
					_PlayerAni._end_motion(m_iAniNumber);
					ProcJumpChuri(0,1.5f);
					break;
				default :
					if(_PlayerAni._end_motion(m_iAniNumber) ) 
					{
						ClearFlag();		  
						m_iAniNumber = 0;	
					}
				}
				CheckEnemy();		 
				break;

			case 7://파쇄 A -x길잡
				switch (m_cCharacterType) {
				case 28:
					// Character 28 acts as two forms selected by m_bChangeFlag: unchanged it is a
					// jump attack ended through ProcJumpChuri, changed it uses the plain
					// end-of-animation rule.
					if ( m_bChangeFlag == false) {
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,1.5f);
					}
					else {
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;	
						}  
						CheckEnemy();
					}
					break;
				case 0:
				case 1:
				case 29:
					_PlayerAni._end_motion(m_iAniNumber);
					ProcJumpChuri(0,1.5f);
					break;
				default :
					if(_PlayerAni._end_motion(m_iAniNumber) ) 
					{
						ClearFlag();		  
						m_iAniNumber = 0;	
					}  
					CheckEnemy();
					break;	
				}  
				// This runs after the inner switch for every character, so the default case and
				// character 28 in its changed form check for enemies twice in the same frame.
				CheckEnemy();		

				break;
			case 8: // 근거리 원거리 돌진
			case 9: // 근거리 원거리 돌진 방향반대
				{
					switch (m_cCharacterType) {
					case 0:
						// The many Proc_Jang calls differ only in their per-character numbers.
						// Character 35 alone passes 0 for the fourth value and 25 for the last,
						// where the others pass a nonzero fourth value and 230.
						Proc_Jang(4, 70, 40, 6.0f, 0, 230); 
						break;
					case 1:
						Proc_Jang(4, 70, 35, 5.0f, 0, 230); 
						break;
					case 2:
						Proc_Jang(4, 92, 38, 6.5f, 0, 230); 
						break;
					case 3:
						{  
							// ProcJumpChuri runs before _end_motion here, the opposite of the
							// usual order, and the projectile is spawned after both have run.
							ProcJumpChuri(0,0);
							_PlayerAni._end_motion(m_iAniNumber);
							// Motion 2 with Ani_cnt 0 is the first frame of that motion, so one
							// projectile is spawned per attack rather than one per frame. The same
							// pattern is used for every SetJang below.
							if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
								// The projectile is spawned 15 units ahead of the character in the
								// facing direction and 50 units above it. Example: with m_fX = 120
								// and direction 1 it appears at X = 135.
								if ( GetDir() == 1 ) SetJang (0, m_fX + 15,  m_fY - 50, 5.5f, 4,  230,  GetDir(), 0, 0);  
								else                 SetJang (0, m_fX - 15,  m_fY - 50, 5.5f, 4,  230,  GetDir(), 0, 0);  
							}	  
						}
						break;
					case 5: 
						Proc_Jang(3, 62, 49, 5.2f, 0, 230);
						break;
					case 6:
						Proc_Jang(2, 65, 40, 4.7f, 0, 230);		
						break;
					case 7: 
						Proc_Jang(3, 80, 25, 4.7f, 0, 230);	
						break;
					case 9:
						Proc_Jang(5, 56, 28, 4.9f, 0, 230);
						break;
					case 10:  
						Proc_Jang(2, 97, 45, 4.9f, 0, 230);
						break;
					case 12:
						if(_PlayerAni._end_motion(m_iAniNumber))
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						// Character 12 fires two projectiles per attack: type 0 at motion 4 and
						// type 1 at motion 6, both from the same offset.
						if (_PlayerAni.GetNow_Motion() == 6 && _PlayerAni.Ani_cnt == 0) { // 보이지 않는 무기 -ㅁ-
							if ( GetDir() == 1 ) SetJang (1, m_fX + 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (1, m_fX - 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						break;
					case 13:
						Proc_Jang(2, 81, 55, 4.9f, 0, 230); 
						break;
					case 14:
						Proc_Jang(4, 96, 55, 4.9f, 0, 230); 
						break;
					case 15:
						Proc_Jang(2, 76, 33, 4.9f, 0, 230); 
						break;  
					case 16:
						Proc_Jang(2, 57, 27, 4.9f, 0, 230); 
						break;
					case 17:
						Proc_Jang(1, 49, 56, 4.9f, 0, 230); 
						break;
					case 18:
						Proc_Jang(7, 120, 50, 4.9f, 0, 230); 
						break;
					case 19:
						Proc_Jang(2, 95, 25, 4.9f, -2.1f, 230); 
						break;
					case 20:
						Proc_Jang(2, 86, 18, 4.9f, -2.1f, 230); 
						break;
					case 21:
						Proc_Jang(1, 64, 34, 4.9f, 0, 230); 
						break;
					case 22:
						Proc_Jang(2, 52, 0, 4.9f, 0, 230); 
						break;
					case 24:
						if(_PlayerAni._end_motion(m_iAniNumber))
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
							int iani = 0;
							// Half the time the projectile uses animation 1 instead of 0, picked
							// once when the projectile is spawned.
							if(GameValue.GetInstance().GetProbabilty(0.5)) iani = 1; //50%
							if ( GetDir() == 1 ) SetJang (0, m_fX + 83,  m_fY - 38, 4.9f, 0,  230,  GetDir(), iani, 0);  
							else                 SetJang (0, m_fX - 83,  m_fY - 38, 4.9f, 0,  230,  GetDir(), iani, 0);
						}
						break;
					case 25:
						Proc_Jang(2, 78, 41, 4.9f, 0, 230); 
						break;
					case 26:
						Proc_Jang(2, 41, 16, 4.9f, 0, 230); 
						break;
					case 27:
						Proc_Jang(2, 50, 0, 4.9f, 0, 230); 
						break;
					case 28:
						// When character 36 is changed, it uses the same numbers as character 37.
						if (m_bChangeFlag==false)
							Proc_Jang(2, 60, 50, 4.9f, 0, 230); 
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							CheckEnemy();
						}
						break;
					case 29:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}    
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 75,  m_fY - 40, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 75,  m_fY - 40, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						if (_PlayerAni.GetNow_Motion() == 3 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (1, m_fX + 69,  m_fY - 28, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (1, m_fX - 69,  m_fY - 28, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						break;
					case 30:
						Proc_Jang(1, 75, 38, 4.9f, 0, 230); 
						break;
					case 31:
						Proc_Jang(1, 48, 0, 4.9f, 0, 230); 
						break;
					case 32:
						Proc_Jang(3, 84, 30, 4.9f, 0, 230); 
						break;
					case 33:
						Proc_Jang(2, 52, 0, 4.9f, 0, 230);
						break;
					case 34:
						Proc_Jang(4, 52, 0, 4.9f, 0, 230); 
						break;
					case 35: 
						// Character 35 uses Proc_Jang with a reach of 195.
						Proc_Jang(3, 195, 51, 0, 0, 25);
						break;
					case 36:
						if (m_bChangeFlag==false)
							Proc_Jang(1, 65, 55, 4.9f, 0, 230); 
						else
						{
							Proc_Jang(3, 68, 63, 4.9f, 0, 230);
						}
						break;
					case 37: 
						Proc_Jang(3, 68, 63, 4.9f, 0, 230);
						break;
					case 38: 
						Proc_Jang(2, 108, 45, 4.9f, 0, 230);
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy();   
						break;  
					}
				}
				break;  

			case 10: // 공중 원거리 공격
			case 11:
				{
					switch (m_cCharacterType) {
					case 0:
						_PlayerAni._end_motion(m_iAniNumber);
						// Character 0 gets a one-time push forward of 15 units at the first frame
						// of motion 2, then continues the jump.
						if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
							ProcAddX(15);
						} 
						ProcJumpChuri(4,4.0f);
						CheckEnemy();
						break;
					case 1:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,3.5f);
						CheckEnemy();
						break; 
					case 2:
						_PlayerAni._end_motion(m_iAniNumber);
						// m_iSpecialCount is set to 2 for character 0 and for the default case
						// when a special ends. Character 2 falls in that default case, so it gets
						// the 2 there; its stronger jump value of 5.5 is used only when the count
						// is 1.
						if (m_iSpecialCount==1) {
							ProcJumpChuri(4,5.5f);
						} else {
							ProcJumpChuri(4,3.5f); 
						}
						CheckEnemy();
						break;
					case 3:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,1.5f);
						CheckEnemy();
						break;
					case 4:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.5f);
						CheckEnemy();
						break;
					case 5: // 공중 원거리 공격 변수 2로
						_PlayerAni._end_motion(m_iAniNumber);  
						ProcJumpChuri(2,3.5f);  
						CheckEnemy();
						break;
					case 6: 
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.5f);
						CheckEnemy();
						break;
					case 7:
						_PlayerAni._end_motion(m_iAniNumber);
						// Character 7 uses the three-argument jump variant.
						ProcJumpChuri4(4,0,3.5f);  
						CheckEnemy();
						break;
					case 8: 
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,0);
						CheckEnemy();
						break;
					case 9:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,4.0f);
						CheckEnemy();
						break;
					case 10:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 11:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,4.0f);
						CheckEnemy();
						break;
					case 12:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 13:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,4.0f);
						CheckEnemy();
						break;
					case 14:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 15:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 16:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 17:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.0f);
						CheckEnemy();
						break;
					case 19: // 공중 원거리 공격변수 0으로
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.0f);  
						CheckEnemy();
						break; 
					case 20:
						_PlayerAni._end_motion(m_iAniNumber); 
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 21:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}  
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (1, m_fX + 40,  m_fY - 85, 2.9f, -5.1f,  80,  GetDir(), 1, 0);  
							else                 SetJang (1, m_fX - 40,  m_fY - 85, 2.9f, -5.1f,  80,  GetDir(), 1, 0); 
						}  
						break;
					case 22:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,4.0f);
						CheckEnemy();
						break;
					case 24:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,3.0f);
						CheckEnemy();
						break;
					case 25:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.0f);
						CheckEnemy();
						break; 
					case 27:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.0f);
						CheckEnemy();
						break;
					case 28:
						if (m_bChangeFlag==false) {
							_PlayerAni._end_motion(m_iAniNumber);   	
							CheckEnemy();
							// Only while m_fJump is negative: the character drifts forward 1.5
							// units and drops 8.3 units each frame to cover the height difference
							// between animations.
							if (m_fJump<0) {
								ProcAddX(1.5f);
								m_fY+=8.3f; // 애니메이션 높이 차이 보정
							}						
							ProcJumpChuri(3,5.0f);	 
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
							CheckEnemy();  
						}
						break;  
					case 29:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,4.0f);
						CheckEnemy();
						break;
					case 30:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;  					  
					case 32:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.0f);
						CheckEnemy();
						break;
					case 33:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,3.5f);
						CheckEnemy();
						break;
					case 34:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,1.5f);
						CheckEnemy();
						break;
					case 35:
						// Once character 35 is past motion 0, its dash speed is set to zero for
						// the rest of the air attack.
						if(_PlayerAni.GetNow_Motion() > 0) m_fDashSpeed = 0;
						_PlayerAni._end_motion(m_iAniNumber);   				  
						ProcJumpChuri(2,2.5f);  
						CheckEnemy();
						break;
					case 36:
						if (m_bChangeFlag==false) {
							_PlayerAni._end_motion(m_iAniNumber);   			
							ProcJumpChuri(1,4.0f);
							CheckEnemy();
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
							CheckEnemy(); 
						}
						break;
					case 38:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,4.0f);
						CheckEnemy();
						break; 
					default:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy(); 
						break;		       
					}
				}
				break;
			case 12: // 지상 원거리 공격                       
			case 13: // 지상 원거리 공격 - 방향 반대   
				{
					switch (m_cCharacterType) {
					case 5:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,0);
						CheckEnemy();
						break; 
					case 10:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,0);
						CheckEnemy();
						break;
					case 15:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}   

						if (_PlayerAni.GetNow_Motion() == 7 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 73,  m_fY - 31, 4.9f, 0,  230,  GetDir(), 1, 0);  // 테니스채 
							else                 SetJang (0, m_fX - 73,  m_fY - 31, 4.9f, 0,  230,  GetDir(), 1, 0);  
						}    
						break; 
					case 16:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						if (_PlayerAni.GetNow_Motion() == 7 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 52,  m_fY - 34, 4.9f, -0.8f,  230,  GetDir(), 1, 0);  // 테니스채 
							else                 SetJang (0, m_fX - 52,  m_fY - 34, 4.9f, -0.8f,  230,  GetDir(), 1, 0);  
						}  
						break; 
					case 22:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,3.0f);
						CheckEnemy();
						break; 
					case 27:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(7,3.5f);
						CheckEnemy();
						break; 
					case 28:

						if (m_bChangeFlag==false) {
							_PlayerAni._end_motion(m_iAniNumber); 
							ProcJumpChuri(1,0);	 
							CheckEnemy();
						}
						else{
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							CheckEnemy();
						} 
						break;  
					case 31:
						// Character 31 uses _Ani instead of _end_motion, so the animation never
						// ends the attack by itself. The attack has two phases driven by
						// m_iAttackCount.
						_PlayerAni._Ani(m_iAniNumber);
						if (m_iAttackCount == 0) {
							// Phase 0 lasts until ProcJumpChuri3 returns true. Then the attack
							// moves to phase 1 with a fresh jump of 7.0, gravity of 0.5, and the
							// collision box restored from _RePlayerCol.
							if (ProcJumpChuri3(0,4.0f)) {
								m_iAttackCount = 1;
								m_fJump = 7.0f;
								m_fGravity = 0.5f;  
								_PlayerCol.Restore(_RePlayerCol);    
							}    
							CheckEnemy();       
						}
						else if (m_iAttackCount == 1) {
							// m_iAttackCount stays at 1 after this. The shown code never sets it
							// back to 0, so a later attack by character 31 goes straight to phase
							// 1.
							ProcJumpChuri(0,4.0f); 
							CheckEnemy();        
						}   
						break;  
					case 33:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,3.0f);
						CheckEnemy();
						break;
					case 34:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,3.0f);
						CheckEnemy();
						break;
					case 35:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						// ProcJumpChuri8 runs after the end check, even on the frame the attack
						// was just cleared.
						ProcJumpChuri8(0,0); 
						CheckEnemy();
						break;
					case 36:
						// This branch is the reverse of the others: for character 36 the changed
						// form jumps and the unchanged form plays the plain animation.
						if (m_bChangeFlag) {
							_PlayerAni._end_motion(m_iAniNumber);
							ProcJumpChuri(3,4.5f);
							CheckEnemy(); 
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							CheckEnemy();
						} 
						break; 
					case 37:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,7.5f);
						CheckEnemy(); 
						break;
					case 38:
						// Until motion 8, the character rises 1 unit each frame before the jump
						// step runs.
						if (_PlayerAni.GetNow_Motion() < 8)
							AddY(-1); 
						ProcJumpChuri(8,3.5f);	 
						_PlayerAni._end_motion(m_iAniNumber);
						CheckEnemy();
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy();  
						break;  
					}
				}
				break;  
			case 14: // 지상 대공 공격
			case 15: // 지상 대공 공격 - 방향 반대
				{ 
					switch (m_cCharacterType) {
					case 2:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,0);
						if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 77,  m_fY - 18, 4.5f, 3.5f,  230,  GetDir(), 1, 0);  
							else                 SetJang (0, m_fX - 77,  m_fY - 18, 4.5f, 3.5f,  230,  GetDir(), 1, 0);  
						} 
						break; 
					case 3:  
					case 4:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.5f);
						CheckEnemy();  
						break;    
					case 15:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,4.5f);
						CheckEnemy();
						break;
					case 16:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,-2.5f);
						CheckEnemy();
						break;
					case 29:
						// Character 29 moves backward 4 units each frame, against its facing
						// direction, while it fires upward.
						if ( GetDir() == 1 ) AddX(-4.0f);  
						else                   AddX(4.0f); 
						ProcJumpChuri(0,0);
						_PlayerAni._end_motion(m_iAniNumber);
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 62,  m_fY + 7, 5.5f, 4,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 62,  m_fY + 7, 5.5f, 4,  230,  GetDir(), 0, 0);  
						}
						break;
					case 34:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,3.5f);	 
						CheckEnemy();  
						break;
					case 35:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}  
						if (_PlayerAni.GetNow_Motion() == 5 && _PlayerAni.Ani_cnt == 0) {
							// SetDashSpeed is set only on the first frame of the motion, so the
							// dash starts once rather than every frame.
							SetDashSpeed(10, 0.5f); 
						}   
						CheckEnemy();
						break;
					case 36:
						if (m_bChangeFlag) {
							if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
								SetDashSpeed(21, 0.7f); 
							}   
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							} 
							CheckEnemy();   
						}
						else { 
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
							CheckEnemy();
						}
						break;  
					case 37:
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							SetDashSpeed(21, 0.7f); 
						}   
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						CheckEnemy();
						break;
					case 38:
						// Ani_cnt == 0 is true at the start of every motion, so character 38 moves
						// forward 8 units at the start of each motion, not once per attack.
						if (_PlayerAni.Ani_cnt == 0)
							ProcAddX(8);
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						CheckEnemy(); 
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy();  
						break; 
					} 
				}
				break;  

			case 16: // 공중 근거리 공격                  
			case 17: // 공중 근거리 공격 - 방향 반대    
				{ 
					switch (m_cCharacterType) {
					case 5:
						// Character 5 relies on m_iSpecialCount, which is set to 4 when its
						// special ends. A count of 4 gives a jump of 4.5, counts 1 to 3 give no
						// jump, and any other count only checks for enemies. Nothing here clears
						// the attack, because _Ani is used instead of _end_motion.
						if (m_iSpecialCount==4) {
							_PlayerAni._Ani(m_iAniNumber);
							ProcJumpChuri(0,4.5f);
						}
						if (m_iSpecialCount==3 || m_iSpecialCount==2 || m_iSpecialCount==1) {
							_PlayerAni._Ani(m_iAniNumber); 
							ProcJumpChuri(0,0); 
						}
						CheckEnemy();  
						break; 
					case 14:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 96,  m_fY - 55, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 96,  m_fY - 55, 4.9f, 0,  230,  GetDir(), 0, 0);  
						} 
						if (_PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (1, m_fX + 70 ,  m_fY, 6.9f, 0,  30,  GetDir(), 1, 0);  
							else                 SetJang (1, m_fX - 70,  m_fY, 6.9f, 0,  30,  GetDir(), 1, 0);  
						} 
						break;
					case 18:
						_PlayerAni._end_motion(m_iAniNumber);
						// Each ProcJumpChuri6 call passes its own first argument and jump value,
						// so one frame can run several of them. Character 19 uses six; keep them
						// in this order if changing them.
						ProcJumpChuri6(0,5.0f);
						ProcJumpChuri6(12,2.0f);
						CheckEnemy();
						break; 
					case 19:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri6(0,5.0f);
						ProcJumpChuri6(1,5.0f);
						ProcJumpChuri6(2,5.0f); 
						ProcJumpChuri6(3,5.0f);
						ProcJumpChuri6(10,3.0f);
						ProcJumpChuri6(11,2.0f);
						CheckEnemy();
						break; 
					case 20:
						_PlayerAni._end_motion(m_iAniNumber); 
						ProcJumpChuri(11,0); 
						if (_PlayerAni.GetNow_Motion() >= 5 && _PlayerAni.GetNow_Motion()<=8) {
							ProcAddX(10);  
						}
						CheckEnemy();
						break;
					case 23:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						ProcJumpChuri3(0,0); 
						if (_PlayerAni.GetNow_Motion() >= 0 && _PlayerAni.GetNow_Motion()<=2) {
							ProcAddX(4); 
						} 
						CheckEnemy();
						break;
					case 25:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() >= 8) {
							ProcAddX(4.5f); 
						}
						CheckEnemy();
						break; 
					case 28:
						if (m_bChangeFlag) {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							ProcJumpChuri3(1,0);
						}   
						CheckEnemy();
						break;    
					case 32:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						ProcJumpChuri3(0,2.0f);  	
						CheckEnemy();
						break;
					case 33:
						if(_PlayerAni._end_motion(m_iAniNumber) )
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}   
						if (_PlayerAni.GetNow_Motion() <= 3) {
							ProcAddX(4.5f); 
						}  
						if (_PlayerAni.GetNow_Motion() == 8 && _PlayerAni.Ani_cnt == 0) {
							SetDashSpeed(8, 0.3f); 
						}
						CheckEnemy();  
						break;
					case 35:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 

						if (_PlayerAni.GetNow_Motion() == 4 || _PlayerAni.GetNow_Motion() == 5) {
							ProcAddX(12.5f); 
						}
						CheckEnemy();   

						break;  
					case 38:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() == 8) {
							ProcAddX(10); 
						}
						CheckEnemy(); 
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;

							switch(m_cCharacterType)
							{
							// Character 36 moves forward 86 units only once, on the frame its
							// default air attack ends.
							case 36:
								ProcAddX(86.0f);
								break;
							}
						}
						CheckEnemy();  
						break;
					}			 
				}
				break; 

			case 18: // 특기
				// The rest of the special runs only on the frame its animation ends: the device
				// vibrates, the attack is cleared, and m_iSpecialCount is set for each character.
				// m_iAniNumber is not reset here, unlike the other cases.
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					SifaActivity.StartVibrator(1000);
					ClearFlag();

					switch (m_cCharacterType) {
			
						case 0:
							m_iSpecialCount = 2;
							break;
						case 5:
							m_iSpecialCount = 4;
							break;
						case 9:
						case 13:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
						case 25:
						case 28:
						case 29:
						case 30:
						case 31:
						case 33:
						case 34:
						case 35:
						case 36:
						case 37:
						case 38:
							m_iSpecialCount = 1;
							break;
							
						case 32:	
							// Character 32 is the only one that gets a count of 7.
							m_iSpecialCount = 7;
							break;
						default :
							m_iSpecialCount = 2;
							break;

					}
				}

				break;
			} 
		}   
	}   

}
