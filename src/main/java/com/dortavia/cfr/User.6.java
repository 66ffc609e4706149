package com.dortavia.cfr;

// Player character: jump, key input, dash, back-dash,
// power and damage-sound handling.
public class User {

	boolean lt;
	boolean rt;
	boolean up, dn;
	boolean AKey;
	boolean BKey;
	boolean SpecialKey;

	boolean m_bMoveFlag;

	float m_fX = 120.0f, m_fY = 220.0f;
	int m_iAniNumber = 0;
	float m_fJump, m_fGravity;
	boolean m_bJumpFlag;
	boolean m_bAttackFlag;
	int m_cAttackType;
	int m_cCharacterType;
	float m_fPower, m_fPlusPower, m_fJangPower;
	int m_iSpecialKi = 0;
	int m_cDamageType;
	boolean m_bDamageFlag;
	int m_cJumpBan;
	short m_sMove, m_sMove2;
	float m_fTempJumpPower, m_fTempGravity;
	boolean m_bChangeFlag = false;
	int m_iPowerType = 0;
	String m_szDamage = "";

	boolean m_bTagFlag;

	boolean m_bDownFlag;

	boolean m_bGuardFlag;
	int m_iBADAKY;

	int m_iDashSoundCount = 0;
	float m_fDashSpeed;
	float m_fDashGravity;

	int m_cSaveBan = 0;
	
	boolean m_bRollFlag;
	boolean m_bBackDashFlag;
	boolean m_bDashFlag;
	boolean m_bSkyFlag;
	long m_dSaveBanTime;
	AniMgr _PlayerAni = new AniMgr();


	void SetJumpPower(float fJumpPower, float fGravity, int cJumpBan)
	{
		// In mode 1 the Y at take-off is kept in m_iBADAKY before the jump starts.
		if (GameMain.GetInstance().m_iGameMode == 1)
		{
			m_iBADAKY = (int)m_fY;
		}

		m_bJumpFlag    = true;	
		m_bMoveFlag    = true;

		m_fJump        = fJumpPower;
		m_fGravity     = fGravity;

		// The animation restarts so the jump motion plays from its first frame.
		_PlayerAni._Init();

		// 0 jumps straight up, 1 drifts right and 2 drifts left each frame of the jump (see
		// ProcJump).
		m_cJumpBan     = cJumpBan;
	}		

	void CheckCoin(int x, int y)
	{
		// No drops in mode 6, in Bluetooth play or in practice.
		if (GameMain.GetInstance().m_iGameMode == 6 ||
				GameMain.GetInstance().m_bBlueToothFlag == true ||
				GameMain.GetInstance().m_bPractice == true) return;

		// Two separate rolls per call. Each is 1% (the second is 2% in mode 4), and only modes 2
		// to 5 pay out.
		double fPro = 0.01f;

		if (GameValue.GetInstance().GetProbabilty(fPro))
		{
			if (GameMain.GetInstance().m_iGameMode == 2 ||
					GameMain.GetInstance().m_iGameMode == 3 ||
					GameMain.GetInstance().m_iGameMode == 4 ||
					GameMain.GetInstance().m_iGameMode == 5 )
			{
				// The count is only decremented while positive, so it never drops below zero.
				if (GameMain.GetInstance().m_iCoinCount > 0)
				{
					GameMain.GetInstance().m_iCoinCount--;

					// One drop in ten shows effect 7 instead of 6.
					if (GameValue.GetInstance().GetProbabilty(0.1))
					{
						EffectManager.GetInstance().AddEffect(7, x, y, 0, false, 0.0f);
					}
					else
					{
						EffectManager.GetInstance().AddEffect(6, x, y, 0, false, 0.0f);
					}
				}
			}
		}


		fPro = 0.01f;

		if (GameMain.GetInstance().m_iGameMode == 4) fPro = 0.02;

		if (GameValue.GetInstance().GetProbabilty(fPro))
		{
			if (GameMain.GetInstance().m_iGameMode == 2 ||
				GameMain.GetInstance().m_iGameMode == 3 ||
				GameMain.GetInstance().m_iGameMode == 4 ||
				GameMain.GetInstance().m_iGameMode == 5 )
			{
				if (GameMain.GetInstance().m_iEltCount > 0)
				{
					GameMain.GetInstance().m_iEltCount--;

					// One drop in ten shows effect 17 instead of 16.
					if (GameValue.GetInstance().GetProbabilty(0.1))
					{
						EffectManager.GetInstance().AddEffect(17, x, y, 0, false, 0.0f);
					}
					else
					{
						EffectManager.GetInstance().AddEffect(16, x, y, 0, false, 0.0f);
					}
				}
			}
		}
	}

	void ProcJump()
	{
		if (m_bJumpFlag && !m_bTagFlag)
		{
			// Y grows downward, so a positive m_fJump rises. With jump 6 and gravity 0.4 the
			// player rises 6, 5.6, 5.2 and so on, and reaches the top after 15 frames.
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;

			if (GameMain.GetInstance().m_iGameMode == 1) CheckEnemy();

			// Landing is checked only while falling, so the first frames of a jump from below the
			// ground line are not snapped back.
			if (m_fY > GetBadak() && m_fJump < 0)
			{
				m_fY = GetBadak();
				SoundManager.getInstance().PlaySound("badak");
				// ClearFlag ends the jump, so the drift below is skipped on later frames.
				ClearFlag();
				m_iAniNumber = 0;
			}

			if (m_cJumpBan == 1)
			{
				if (m_bDashFlag) AddX(GetDashSpeed());
				else AddX(GetWalkSpeed());	
			}
			else if (m_cJumpBan == 2)
			{
				if (m_bDashFlag) AddX(-GetDashSpeed());
				else AddX(-GetWalkSpeed());
			}
		}
	}

	void KeyProcOnline()
	{
		// The direction flags are rebuilt every frame; the idle check near the end reads them.
		lt = rt = dn = up = false;

		// In state 11, going past X 50 or X 1550 knocks the player down. Damage type 5 is not
		// applied again while it is already active.
		if (GameMain.GetInstance().m_iGameState == 11)
		{
			// knock the player down when pushed past either edge of the stage
			if (m_fX < 50 && m_cDamageType != 5) SetDamage(5, 2, 0, true, GameMain.GetInstance().m_iMyIndex);
			if (m_fX > 1550 && m_cDamageType != 5) SetDamage(5, 1, 0, true, GameMain.GetInstance().m_iMyIndex);
		}

		if (m_bDashFlag)
		{
			if (m_bJumpFlag == false && m_bAttackFlag == false &&
					m_bRollFlag == false && !(KeyCommand.GetInstance().RTKey() ||
							KeyCommand.GetInstance().LTKey() ||
							KeyCommand.GetInstance().DNKey() ||
							KeyCommand.GetInstance().UPKey()))
			{
				ClearFlag2();
			}

			if (KeyCommand.GetInstance().UPKey() &&
					m_bJumpFlag == false && m_bAttackFlag == false && m_bRollFlag == false)
			{
				m_iAniNumber = 2;
				GetJumpPower();
				if (GetDir() == 1)
				{
					m_sMove = 9;
					// m_sMove2 is reset to -1 so the jump move is always sent, even if the same
					// jump was sent last.
					m_sMove2 = -1;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

					SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
				}
				else
				{
					m_sMove = 10;
					m_sMove2 = -1;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

					SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
				}
			}

			if (KeyCommand.GetInstance().UPRTKey() && m_bJumpFlag == false && m_bAttackFlag == false)
			{
				m_sMove = 9;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
			}

			if (KeyCommand.GetInstance().UPLTKey() && m_bJumpFlag == false && m_bAttackFlag == false)
			{
				m_sMove = 10;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
			}

			// Dash attacks are allowed only in Bluetooth play or in state 12.
			if (m_bAttackFlag == false && m_bJumpFlag == false &&
					(GameMain.GetInstance().m_bBlueToothFlag || GameMain.m_iGameState == 12))
			{
				if (KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
				{
					m_iAniNumber = 15;
					GetDashPower(0);
					SetAttack(6, true);
				}

				if (KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
				{
					GetDashPower(1);
					m_iAniNumber = 16;
					SetAttack(7, true);
				}
			}
		}


        if (m_bJumpFlag) {
            if (KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey()) {
                // Only one jump attack per jump: 17 and 18 block each other until the animation
                // changes.
                if (m_iAniNumber != 17 && m_iAniNumber != 18) {
                    m_iAniNumber = 17;
                    SendJumpAttack();
                }
            }
            if (KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey()) {
                if (m_iAniNumber != 17 && m_iAniNumber != 18) {
                    m_iAniNumber = 18;
                    SendJumpAttack();
                }
            }
        }

		// A pending move change is sent only when no attack, tag or roll is in progress.
		if (!m_bAttackFlag && !m_bTagFlag && !m_bRollFlag && m_sMove2 != m_sMove)
		{
			m_sMove2 = m_sMove;
			SendMove();
		}

		if (!m_bMoveFlag && !m_bGuardFlag && 
		!m_bBackDashFlag && !m_bAttackFlag && !m_bDamageFlag && !m_bTagFlag && !m_bRollFlag && !ProcSpecial())
		{
			if (KeyCommand.GetInstance().LTKey() && !KeyCommand.GetInstance().DNLTKey() && !KeyCommand.GetInstance().UPLTKey())
			{
				// Direction 2 is left and 1 is right, as ProcDash and ProcDashSpeed use it.
				SetDir(2);

				// The dash runs only when the command buffer matches the left-dash command.
				// Otherwise a plain step is taken.
				if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_DASH"))
				{
					m_bMoveFlag = true;
					m_bDashFlag = true;
					m_iAniNumber = 4;
					m_sMove = 3;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
				} else
				{
					lt = true;
					m_iAniNumber = 1;
					m_sMove = 1;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
					AddX(-GetWalkSpeed());
					SetSaveBan(2);

					// In Bluetooth play, stepping while the opponent faces left turns on the
					// guard.
					if (GameMain.GetInstance().m_bBlueToothFlag && GameMain.GetInstance().m_iMyRoom > -1)
					{
						if (GameMain.GetInstance().m_iMaster == 1)
						{
							if (GetPlayerType() == 0 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2) SetGuard();
						} else
						{
							if (GetPlayerType() == 1 && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 2) SetGuard();
						}
					}
				}
			}

			if (KeyCommand.GetInstance().RTKey() && !KeyCommand.GetInstance().DNRTKey() && !KeyCommand.GetInstance().UPRTKey())
			{
				SetDir(1);

				if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_DASH"))
				{
					m_bMoveFlag = true;
					m_bDashFlag = true;
					m_iAniNumber = 4;
					m_sMove = 3;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

				} else
				{
					rt = true;
					m_iAniNumber = 1;

					m_sMove = 2;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

					AddX(GetWalkSpeed());

					if (GameMain.GetInstance().m_bBlueToothFlag && GameMain.GetInstance().m_iMyRoom > -1)
					{
						if (GameMain.GetInstance().m_iMaster == 1)
						{
							if (GetPlayerType() == 0 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2) SetGuard();
						} else
						{
							if (GetPlayerType() == 1 && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 2) SetGuard();
						}
					}
				}
			}

			if (KeyCommand.GetInstance().UPKey())
			{
				m_sMove = 8;
				// -1 forces SendMove for every jump press.
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				up = true;

				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 0);
			}

			if (KeyCommand.GetInstance().UPRTKey())
			{
				m_sMove = 9;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				up = true;
				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
			}

			if (KeyCommand.GetInstance().UPLTKey())
			{
				m_sMove = 10;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}
				up = true;
				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
			}

			if (!m_bJumpFlag && !m_bDashFlag && !m_bDownFlag && !m_bBackDashFlag)
			{
				// No direction was taken this frame, so the player returns to idle and the guard
				// drops.
				if (up == false && dn == false && lt == false && rt == false)
				{
					SetSaveBan(0);
					m_iAniNumber = 0;
					m_bGuardFlag = false;
					m_sMove = 0;
				}

				if (KeyCommand.GetInstance().AKey2())
				{
					// Edge trigger: the skill fires once per press and waits for release before it
					// can fire again.
					if (!AKey)
					{
						AKey = true;
						A_ButtonSkill();
					}
				} else AKey = false;

					
				if (KeyCommand.GetInstance().SpecialKey())
				{
					if (!SpecialKey)
					{
						SpecialKey = true;

						// The special needs at least 149 Ki, and using it spends all of it.
						if (m_iSpecialKi >= 149)
						{
							m_iSpecialKi = 0;
							m_iAniNumber = 25;

							SetAttack(18, true);
						}
					}
				} else SpecialKey = false;

				
				if (KeyCommand.GetInstance().BKey())
				{
					if (!BKey)
					{
						BKey = true;
						// The power type is set before B_ButtonSkill so the skill can read it.
						m_iPowerType = 1;
						B_ButtonSkill();
					}
				} else BKey = false;
			}
		}
	}
	
	void SetDashSpeed(float fDashSpeed, float fGravity)
	{
		m_fDashSpeed = fDashSpeed;
		m_fDashGravity = fGravity;
	}
	
	void ProcDashSpeed()
	{
		if (!m_bJumpFlag)
		{
			if (GetDir() == 1)
			{		
				AddX(m_fDashSpeed);		
			}
			else
			{
				AddX(-m_fDashSpeed);	
			}
			
			// The speed decays linearly and is clamped at 0. From 8 with decay 0.5 the slide lasts
			// 16 frames.
			m_fDashSpeed -= m_fDashGravity;
			
			if (m_fDashSpeed < 0) m_fDashSpeed = 0;
		}
	}

	int GetSaveBan()
	{
		return m_cSaveBan;
	}

	void SetSaveBan(int cKey)
	{
		m_cSaveBan = cKey;

		// Each set restarts the 500 ms window used by ProcSaveBan.
		m_dSaveBanTime = System.currentTimeMillis();
	}

	void ProcSaveBan()
	{
		long dNowTime = System.currentTimeMillis();
		// With no refresh for 500 ms, the saved key returns to 0.
		if (dNowTime - m_dSaveBanTime >= 500)
		{
			m_cSaveBan = 0;		
		}
	}

	void ProcDash()
	{
		if (m_bTagFlag || !m_bDashFlag) return;
		
		if (m_iAniNumber == 4)
		{
			// Post-increment: the sound plays when the counter reaches 11, which is once every 12
			// dash frames.
			if (m_iDashSoundCount++ > 10)
			{
				m_iDashSoundCount = 0;
				SoundManager.getInstance().PlaySound("dash");
			}
		}


		// On the ground the dash moves the player each frame. During a jump the drift comes from
		// ProcJump.
		if (!m_bJumpFlag)
		{
			if (GetDir() == 1)
			{
				if (GameMain.GetInstance().m_iGameMode == 1) SetSaveBan(4);
				AddX(GetDashSpeed());
			}
			else
			{
				if (GameMain.GetInstance().m_iGameMode == 1) SetSaveBan(2);
				AddX(-GetDashSpeed());
			}
		}
	}

	void SetBackDash()
	{
		// Fixed hop: with jump 6 and gravity 0.4 the back-dash rises for 15 frames.
		m_fJump = 6.0f;
		m_fGravity = 0.4f;
		m_bSkyFlag = true;

		SoundManager.getInstance().PlaySound("backdash");
	}

	void ProcBackDash()
	{
		if (m_bTagFlag || !m_bBackDashFlag) return;
		
		// The back-dash moves opposite to the facing direction.
		if (GetDir() == 1) AddX(-GetDashSpeed());
		else	AddX(GetDashSpeed());

		_PlayerAni._end_motion(m_iAniNumber);
		ProcJumpChuri(0, 0);
	}

	void SetPower()
	{
		switch (m_cAttackType)
		{
			case 0:
			case 1:
				m_fPower = m_fPlusPower + 3;
				break;
			case 2:
			case 3:
				m_fPower = m_fPlusPower + 3;
				break;
			case 6:
			case 7:
				m_fPower = m_fPlusPower + 5;
				break;
			case 8:
			case 9:
				// Types 8 and 9 set m_fJangPower and leave m_fPower at its last value.
				m_fJangPower = m_fPlusPower + 7;
				break;
			case 10:
			case 11:
				m_fPower = m_fPlusPower + 7;
				// Character 28 in its unchanged form does 2 less on types 10 and 11.
				if (m_cCharacterType == 28 && !m_bChangeFlag) m_fPower = m_fPlusPower + 5;
				break;
			case 12:
			case 13:
				m_fPower = m_fPlusPower + 5;
				break;
			case 14:
			case 15:
				m_fPower = m_fPlusPower + 5;
				break;
			case 16:
			case 17:
				m_fPower = m_fPlusPower + 5;
				break;
			default:
				m_fPower = m_fPlusPower + 3;
				break;
		}

		// Changed character 28 doubles the power. With plus power 2 and type 10 this gives 9 × 2 =
		// 18.
		if (m_cCharacterType == 28 && m_bChangeFlag) m_fPower *= 2;
	}

	void SetDamageSound(int itype)
	{
		// Any type other than 0 or 1 leaves m_szDamage at its last value.
		if (itype == 0)
		{
			String[] szText = new String[]{ "damage1", "damage2", "damage3"};
			m_szDamage = szText[GameValue.GetInstance().GetRandom(3)];
		}
		else if (itype == 1)
		{
			String[] szText = new String[]{ "sword_damage1", "sword_damage2", "sword_damage3"};
			m_szDamage = szText[GameValue.GetInstance().GetRandom(3)];
		}
	}

}
