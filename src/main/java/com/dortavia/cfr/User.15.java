package com.dortavia.cfr;

public class User
{
	long m_lPunchCountDelay;

	int m_iAIMove;

	float m_fTempGravity;
	float m_fTempJumpPower;
	float m_fGravity;
	float m_fJump;

	float m_fX = 120;
	float m_fY = 220;

	AniMgr _PlayerAni = new AniMgr();

	int m_iAniNumber = 0;

	boolean m_bDamageFlag;
	boolean m_bMoveFlag;

	boolean m_bAttackFlag;

	boolean m_bSkyFlag;
	boolean m_bRollFlag;
	boolean m_bJumpFlag;

	int m_iAICount;

	boolean m_bGuardFlag;

	int m_iDistance;

	int m_iPowerType = 0;

	boolean m_bBackDashFlag;

	short m_sMove;
	short m_sMove2;

	int m_cCharacterType;

	int m_cAttackType;

	boolean[] m_bJangLife = new boolean[2];

	int m_iPunchCount = 0;

	boolean m_bPunchEnemy = false;

	void AIMove(int ipnum, int ienum)
	{
		// Any active state (damage, attack, backdash, sky, roll) or a cleared move flag skips the
		// AI for this frame, and in that case the timer is not decremented either.
		if (m_bMoveFlag == false || m_bDamageFlag == true || m_bAttackFlag == true || m_bBackDashFlag == true || m_bSkyFlag == true || m_bRollFlag == true)
			return;

		int ipsun = GameMain.GetInstance().m_iPlayerSun;

		int iesun = GameMain.GetInstance().m_iEnemySun;

		// An index of -1 or lower keeps the GameMain default, and any other value overrides it.
		// The value is used unchecked as an array index.
		if(ipnum > -1)
			ipsun = ipnum;

		if(ienum > -1)
			iesun = ienum;

		if (GetPlayerType() == 0)
		{
			// Distance uses the opposing side's array: type 0 reads m_pEnemy, otherwise m_pUser.
			// Both X values are truncated to int before the subtraction.
			m_iDistance = Math.abs((int) GameMain.GetInstance().m_pEnemy[iesun].m_fX - (int) m_fX);
		}
		else
		{
			m_iDistance = Math.abs((int) GameMain.GetInstance().m_pUser[ipsun].m_fX - (int) m_fX);
		}

		switch (m_iAIMove)
		{
			case 0:
				m_iAniNumber = 0;
				break;

			case 1 :
				if (GetPlayerType() == 0)
				{
					// Attack only when the opponent is idle: not attacking, no live entry in
					// m_bJangLife, and not in animation 17 or 18. Otherwise, from animation 1,
					// switch to the guarding mode 7 with a random 100 to 139 frame timer.
					if (GameMain.GetInstance().m_pEnemy[iesun].m_bAttackFlag == false && (GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[0] || GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 17 && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 18)
					{
						if (m_iDistance < 60)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}
				else
				{
					if (GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag == false && (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0] || GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 17 && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 18)
					{
						if (m_iDistance < 60)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}

				// Case 1 always walks by minus the walk speed and case 2 by plus it, even on a
				// frame where an attack was started above.
				AddX(-GetWalkSpeed());

				break;

			// 걸어가면서 배짱이
			case 2:
				if (GetPlayerType() == 0)
				{
					if (GameMain.GetInstance().m_pEnemy[iesun].m_bAttackFlag == false && (GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[0] || GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 17 && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 18)
					{
						if (m_iDistance < 100)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}
				else
				{
					if (GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag == false && (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0] || GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 17 && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 18)
					{
						if (m_iDistance < 100)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}

				AddX(GetWalkSpeed());

				break;

			// Cases 3 and 4 clear jump state first so that the dash attack starts from a
			// stationary vertical state. The two case bodies behave the same.
			case 3:
				m_bJumpFlag = false;
				m_fJump = 0;
				m_fGravity = 0;

				if (m_iDistance < 100)
				{
					if (GameValue.GetInstance().GetRandom(2) == 1)
					{
						m_iAniNumber = 15;

						GetDashPower(0);
						SetAttack(6, false);
					}
					else
					{
						GetDashPower(1);

						m_iAniNumber = 16;
						SetAttack(7, false);
					}
				}

				break;

			case 4:
				m_bJumpFlag = false;
				m_fJump = 0;
				m_fGravity = 0;

				if (m_iDistance < 100)
				{
					if (GameValue.GetInstance().GetRandom(2) == 1)
					{
						m_iAniNumber = 15;

						GetDashPower(0);

						SetAttack(6, false);
					}
					else
					{
						GetDashPower(1);

						m_iAniNumber = 16;

						SetAttack(7, false);
					}
				}

				break;

			case 5:
				// Air attack applies only within 100 pixels and while m_fY is below the value from
				// GetBadak. It sets the animation directly instead of calling SetAttack, so
				// m_cAttackType is set to -1 by hand.
				if (m_iDistance < 100 && m_fY < GetBadak())
				{
					m_bAttackFlag = true;

					if (GameValue.GetInstance().GetRandom(2) == 1)
					{
						m_iAniNumber = 17;

						if (m_cCharacterType == 0)
						{
							SoundManager.getInstance().PlaySound("baram");

							// 질풍각 소리
							SetDamageSound(0);
						}
						else
						{
							SoundManager.getInstance().PlaySound("baram");

							SetDamageSound(0);
						}
						m_cAttackType = -1;

						_PlayerAni._SetNow2(m_iAniNumber);
						_PlayerAni._Init();
					}
					else
					{
						m_iAniNumber = 18;

						SoundManager.getInstance().PlaySound("baram");

						SetDamageSound(0);

						_PlayerAni._SetNow2(m_iAniNumber);
						_PlayerAni._Init();
						m_cAttackType = -1;
					}
				}

				break;

			// 자동으로 가드 푸는 부분
			case 7:
				// 있으면 계속 가드하게 함
				if (GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag || (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0] || GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1]) || GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 17 || GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 18)
				{
				}
				else
				{
					m_bMoveFlag = false;
					m_bGuardFlag = false;
				}

				break;

		}

		// Post-decrement: the test sees the value before it is lowered, so a count of 0 still runs
		// one more frame and the reset happens when it was already negative. The guard mode in
		// case 7 sets 100 to 139 frames, for example 120 gives 121 more calls before release.
		if (m_iAICount-- < 0)
		{
			ClearFlag();

			// 가드 한번 안해서 풀어주지도 않았엉
			m_bGuardFlag = false;
			m_bMoveFlag = false;
		}
	}

	void A_ButtonSkill()
	{
		// Modes 2 to 5 use the per-character skill table in the else branch. The other modes use
		// the punch-combo scheme.
		if (GameMain.GetInstance().m_iGameMode != 2 && GameMain.GetInstance().m_iGameMode != 3 && GameMain.GetInstance().m_iGameMode != 4 && GameMain.GetInstance().m_iGameMode != 5)
		{
			// Directional skill 1 matches only when it points toward GetDir and neither
			// m_bJangLife slot is live, which allows at most one active instance at a time.
			if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 2 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				SetAttack(9, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 1 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				SetAttack(9, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"))
			{
				m_iAniNumber = 21;

				SetAttack(12, true);
			}
			else
			{
				long lNow = System.currentTimeMillis();

				// Combo expiry: 50 * 50 = 2500 ms since the last recorded hit (m_lPunchCountDelay,
				// set in CheckEnemyAfter) resets the chain to the first punch.
				if (lNow - m_lPunchCountDelay >= 50 * 50)
					m_iPunchCount = 0;

				// Punch chain: each stage fires only when the current animation is not already
				// that stage's, so holding the button during a swing does not restart it. The
				// count advances only if the previous punch connected (m_bPunchEnemy), so a missed
				// punch repeats the same stage.
				if (m_iPunchCount == 0)
				{
					if (m_iAniNumber != 13)
					{
						if (m_bPunchEnemy == true)
						{
							m_bPunchEnemy = false;
							m_iPunchCount = 1;
						}

						m_iAniNumber = 13;

						SetAttack(0, true);
					}
				}
				else if (m_iPunchCount == 1)
				{
					if (m_iAniNumber != 13)
					{
						if (m_bPunchEnemy == true)
						{
							m_bPunchEnemy = false;
							m_iPunchCount = 2;
						}

						m_iAniNumber = 13;

						SetAttack(0, true);
					}
				}
				else if (m_iPunchCount == 2)
				{
					if (m_iAniNumber != 14)
					{
						if (m_bPunchEnemy == true)
						{
							m_bPunchEnemy = false;
							m_iPunchCount = 3;
						}

						m_iAniNumber = 14;

						SetAttack(1, true);
					}
				}
				else if (m_iPunchCount >= 3)
				{
					if (m_iAniNumber != 21 && m_iAniNumber != 20)
					{
						if (KeyCommand.GetInstance().DNKey() == true)
						{
							m_iAniNumber = 21;

							SetAttack(12, true);
						}
						else
						{
							m_iAniNumber = 20;

							SetAttack(10, true);
						}

						m_iPunchCount = 0;
					}
				}
			}
		}
		else
		{
			int a = -1;
			a = m_cCharacterType;

			if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 2 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				if (m_iPowerType == 1)
				{
					SetAttack(8, true);
				}
				else
				{
					SetAttack(9, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 1 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				if (m_iPowerType == 1)
				{
					SetAttack(8, true);
				}
				else
				{
					SetAttack(9, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == 2)
			{
				// Character type 32 has no skill 2 in this path; the method returns without
				// attacking.
				if (m_cCharacterType == 32)
					return;

				m_iAniNumber = 20;

				if (m_iPowerType == 1)
					SetAttack(10, true);
				else
					SetAttack(11, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == 1)
			{
				if (m_cCharacterType == 32)
					return;

				m_iAniNumber = 20;

				if (m_iPowerType == 1)
					SetAttack(10, true);
				else
					SetAttack(11, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 1)
			{
				if (m_cCharacterType == 38)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType == 32 || m_cCharacterType == 22)
				{
					// Inside this branch the type is already 32 or 22, so this test can never be
					// true.
					if (m_cCharacterType == 33 || m_cCharacterType == 34)
						return;

					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 2)
			{
				if (m_cCharacterType == 38)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType == 32 || m_cCharacterType == 22)
				{
					if (m_cCharacterType == 33 || m_cCharacterType == 34)
						return;

					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") && (m_cCharacterType == 2 || m_cCharacterType == 3 || m_cCharacterType == 4 || m_cCharacterType == 12 || m_cCharacterType == 13 || m_cCharacterType == 15 || m_cCharacterType == 16 || m_cCharacterType == 20 || m_cCharacterType == 23 || m_cCharacterType == 24 || m_cCharacterType == 26 || m_cCharacterType == 29 || m_cCharacterType == 30 || m_cCharacterType == 31 || m_cCharacterType == 32 || m_cCharacterType == 33 || m_cCharacterType == 35 || m_cCharacterType == 36 || m_cCharacterType == 37))
			{
				m_iAniNumber = 22;

				SetAttack(14, true);
			}
			// 펀치 공격
			else
			{
				if (m_iPowerType == 1)
				{
					m_iAniNumber = 13;

					SetAttack(0, true);
				}
				else
				{
					m_iAniNumber = 13;

					SetAttack(2, true);
				}
			}
		}
	}

	void B_ButtonSkill()
	{
		// In modes 2 to 5 the B button attacks; in other modes it jumps. Directional skill
		// branches there are reached only when the command and facing match.
		if (GameMain.GetInstance().m_iGameMode == 2 || GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 4 || GameMain.GetInstance().m_iGameMode == 5)
		{
			// Type 32 gets skill 2 from the B button here, because the A-button path rejects it.
			if (m_cCharacterType == 32)
			{
				if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == 2)
				{
					m_iAniNumber = 20;

					if (m_iPowerType == 1)
						SetAttack(10, true);
					else
						SetAttack(11, true);

					return;
				}
				else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == 1)
				{
					m_iAniNumber = 20;

					if (m_iPowerType == 1)
						SetAttack(10, true);
					else
						SetAttack(11, true);

					return;
				}
			}

			if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 1)
			{
				if (m_cCharacterType == 34 || m_cCharacterType == 22)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType != 32 && m_cCharacterType != 33)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 2)
			{
				if (m_cCharacterType == 34 || m_cCharacterType == 22)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType != 32 && m_cCharacterType != 33)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 1)
			{
				if (m_cCharacterType == 33 || m_cCharacterType == 34)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}

				if (m_cCharacterType == 11)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 2)
			{
				if (m_cCharacterType == 33 || m_cCharacterType == 34)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}

				if (m_cCharacterType == 11)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
			}
			else
			{
				KeyCommand.GetInstance()._CommandCheck();
				KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3");

				if (m_iPowerType == 1)
				{
					m_iAniNumber = 14;

					SetAttack(1, true);
				}
				else
				{
					m_iAniNumber = 14;

					SetAttack(3, true);
				}
			}
		}
		else
		{
			m_iAniNumber = 2;

			// GetJumpPower runs before SetJumpPower and supplies m_fTempJumpPower and
			// m_fTempGravity.
			GetJumpPower();

			// Jump direction comes from GetSaveBan: 4 gives move code 9 with variant 1, 2 gives
			// move 10 with variant 2, and anything else gives move 8 with variant 0. Because
			// m_sMove2 is set to -1 just before the test, SendMove runs on every jump.
			if (GetSaveBan() == 4)
			{
				m_sMove = 9;
				m_sMove2 = -1;

				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;

					SendMove();
				}

				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
				return;
			}

			if (GetSaveBan() == 2)
			{
				m_sMove = 10;
				m_sMove2 = -1;

				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;

					SendMove();
				}

				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
				return;
			}

			m_sMove = 8;
			m_sMove2 = -1;

			if (m_sMove2 != m_sMove)
			{
				m_sMove2 = m_sMove;

				SendMove();
			}

			SetJumpPower(m_fTempJumpPower, m_fTempGravity, 0);
			return;
		}
	}

	void PlayWave(String _str)
	{
		SoundManager.getInstance().PlaySound(_str);
	}

	void CheckEnemyAfter(boolean bJaphiki)
	{
		if (m_cAttackType == 11 || m_cAttackType == 11)
		{
			// 진동
			SifaActivity.StartVibrator(50);
		}

		if (m_cAttackType == 18)
		{
			// 진동
			SifaActivity.StartVibrator(100);
		}

		// A connected hit restarts the combo window timer that A_ButtonSkill checks.
		AddAttackCount();

		m_lPunchCountDelay = System.currentTimeMillis();
	}
}
