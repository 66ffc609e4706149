package com.dortavia.cfr;

public class User {
    boolean dn;
    boolean lt;
    boolean m_bAttackFlag;
    boolean m_bBackDashFlag;
    boolean m_bDamageFlag;
    boolean m_bDashFlag;
    boolean m_bDownFlag;
    boolean m_bGuardFlag;
    boolean m_bJumpFlag;
    boolean m_bLife;
    boolean m_bMoveFlag;
    boolean m_bSkyFlag;
    boolean m_bTagFlag;
    int m_cDamageType;
    int m_cFlashTime;
    int m_cJumpBan;
    int m_cTagBan;
    float m_fGravity;
    float m_fJangPower;
    float m_fJump;
    float m_fTempGravity;
    float m_fTempJumpPower;
    int m_iAIRandom;
    short m_sMove;
    boolean rt;
    boolean up;

    int MAX_DAMAGE = 28;
    int m_iDamageCount = 0;

    AniMgr _PlayerAni = new AniMgr();
    AniMgr[] _PlayerJangAni = new AniMgr[2];

    col[] _Col = new col[3];

    boolean[] m_bJangLife = new boolean[2];
    float[] m_fJangX = {0, 0};
    int[] m_iJangGX = new int[2];
    int[] m_iJangGY = new int[2];
    float[] m_fJangY = {0, 0};
    int[] m_cJangBan = new int[2];

    boolean m_bEndCrash = false;

    float m_fX = 120.0F;
    float m_fY = 220.0F;
    int m_iAniNumber = 0;

    int m_iLifeTime;

    /**
     * Resolves which m_pUser is the target: a negative ipnum or ienum keeps the index from
     * GameMain, and 0 or more overrides it. The same ipsun also picks the _Col entry and the
     * target's projectile slots.
     */
    void CheckUserCrashGroup(int ipnum, int ienum) {
        int ipsun = GameMain.GetInstance().m_iPlayerSun;
        int iesun = GameMain.GetInstance().m_iEnemySun;
        if (ipnum > -1) {
            ipsun = ipnum;
        }
        if (ienum > -1) {
            iesun = ienum;
        }

        // Guard clauses: nothing is checked while the target is already in damage type 7 or
        // higher, past a third of MAX_DAMAGE hits (28 / 3 = 9, so the tenth hit is refused), in a
        // special, or in animation 24 or 25, or while this user is itself taking damage.
        if (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType >= 7) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount > (MAX_DAMAGE / 3)) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iSpecialCount > 0) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 25) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 24) {
            return;
        }

        if (m_bDamageFlag) {
            return;
        }

        int AttackX1;
        int AttackX2;
        int AttackY1, AttackY2;

        int ani = m_iAniNumber;

        int now = _PlayerAni.GetNow_Motion();

        // Attack box of the current motion, mirrored when facing left
        if (GetDir() == 1) {
            AttackX1 = (int) m_fX + _Col[ipsun].GetAX1(ani, now);
            AttackX2 = (int) m_fX + _Col[ipsun].GetAX2(ani, now);
            AttackY1 = (int) m_fY + _Col[ipsun].GetAY1(ani, now);
            AttackY2 = (int) m_fY + _Col[ipsun].GetAY2(ani, now);
        } else {
            AttackX1 = (int) m_fX - _Col[ipsun].GetAX2(ani, now);
            AttackX2 = (int) m_fX - _Col[ipsun].GetAX1(ani, now);
            AttackY1 = (int) m_fY + _Col[ipsun].GetAY1(ani, now);
            AttackY2 = (int) m_fY + _Col[ipsun].GetAY2(ani, now);
        }

        int Attack = _Col[ipsun].GetATT(ani, now);

        // The target hurtbox is 84 wide and 100 tall, from m_fX - 42 to m_fX + 42 and from m_fY -
        // 100 to m_fY, so m_fY marks its feet.
        if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42, GameMain.GetInstance().m_pUser[ipsun].m_fY - 100, GameMain.GetInstance().m_pUser[ipsun].m_fX + 42, GameMain.GetInstance().m_pUser[ipsun].m_fY)) {

            if (Attack > 0) {

                // The attack value of this motion frame is cleared before any reaction is applied.
                // One frame therefore lands at most once, even though this check runs again while
                // the frame is still showing.
                _Col[ipsun].SetATTClear(ani, now);
                // A guard counts only when the target is guarding and faces a different direction
                // from the attacker. A guarded hit gets a defense effect at a random point inside
                // the hurtbox and a shorter hit time of 150 on both sides.
                if ((GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag) && (GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir)) {
                    PlayWave("defense");
                    int ix = GameValue.GetInstance().GetRandom(60) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fX - 32;
                    int iy = GameValue.GetInstance().GetRandom(100) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fY - 100;
                    EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    SetHitTime(150);
                    GameMain.GetInstance().m_pUser[ipsun].SetHitTime(150);
                } else {
                    // Attack levels 2 to 7 always raise the damage count and call SetDamage with
                    // type Attack - 1. Level 1 gives type 1 only when the target is airborne,
                    // dashing, already in damage type 2 or higher, or at 0 HP or below, and
                    // otherwise gives a type 0 reaction that does not count toward the hit limit.
                    switch (Attack) {
                        case 1: {
                            if ((GameMain.GetInstance().m_pUser[ipsun].m_fY < GetBadak()) || (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType >= 2) || (GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)) {
                                GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                                // The second SetDamage argument is 2 when this user faces right
                                // (GetDir() == 1) and 1 otherwise.
                                if (GetDir() == 1) {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0, true, iesun);
                                } else {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0, true, iesun);
                                }
                            } else {
                                if (GetDir() == 1) {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, 0, true, iesun);
                                } else {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, 0, true, iesun);

                                }
                            }
                        }
                        break;
                        case 2: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 3: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 4: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 5: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 6: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 7: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 1, 0, true, iesun);
                            }
                        }
                        break;
                    }

                    SetHitTime(200);
                    GameMain.GetInstance().m_pUser[ipsun].SetHitTime(200);
                }
            }
        }

        // Projectiles: against the target's body, then against the target's own projectiles
        for (int ii = 0; ii < _PlayerJangAni.length; ii++) {
            if (m_bJangLife[ii]) {
                AttackX1 = (int) m_fJangX[ii] - m_iJangGX[ii];
                AttackX2 = (int) m_fJangX[ii] + m_iJangGX[ii];
                AttackY1 = (int) m_fJangY[ii] - m_iJangGY[ii];
                AttackY2 = (int) m_fJangY[ii] + m_iJangGY[ii];
                if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42, GameMain.GetInstance().m_pUser[ipsun].m_fY - 100, GameMain.GetInstance().m_pUser[ipsun].m_fX + 42, GameMain.GetInstance().m_pUser[ipsun].m_fY)) {

                    // A guarded projectile still gets used up further down. It only skips damage
                    // and uses hit time 50.
                    if ((GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag) && (GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir)) {
                        PlayWave("defense");
                        GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
                        int ix = GameValue.GetInstance().GetRandom(60) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fX - 32;
                        int iy = GameValue.GetInstance().GetRandom(100) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fY - 100;
                        EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    } else {

                        // This is the inverse of the grounded test used for melee level 1. A
                        // standing target gets a type 0 reaction without counting the hit, and any
                        // other target counts the hit and gets type 1. The projectile's
                        // m_fJangPower is passed as the third argument.
                        if ((!GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag) && (!GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag) && (!GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag) && (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 2) && (!GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag) && !(GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)) {

                            // Knockback direction here comes from the projectile's stored
                            // m_cJangBan, not from the thrower's current facing.
                            if (m_cJangBan[ii] == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, m_fJangPower, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, m_fJangPower, true, iesun);
                            }
                        } else {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (m_cJangBan[ii] == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, m_fJangPower, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, m_fJangPower, true, iesun);
                            }
                        }
                        GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
                    }
                    m_bJangLife[ii] = false;
                }

                // Projectiles of the same slot cancel each other. The target projectile's box is
                // 60 wide and 112 tall, and both are removed. This runs even when the projectile
                // was just used up on the body above, because AttackX1 to AttackY2 still hold its
                // box.
                if (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii]) {

                    if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] - 30, GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] - 56, GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] + 30, GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] + 56)) {
                        SoundManager.getInstance().PlaySound("jangcrash");
                        m_bJangLife[ii] = false;
                        GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii] = false;
                    }
                }
            }
        }
    }

    /**
     * Direction flags are reset every call and are set again only by walking or jumping in this
     * call. If none of them is set and no jump, dash, down or backdash is active, the user goes
     * back to idle animation 0.
     */
    void KeyProcMiniGame() {

        lt = false;
        rt = false;
        dn = false;
        up = false;

        // A dash with no movement key held is cancelled before the other checks. This is why
        // releasing the keys stops a dash that is still marked m_bMoveFlag.
        if ((m_bDashFlag) && (!m_bJumpFlag) && (!m_bAttackFlag)) {
            if ((!KeyCommand.GetInstance().RTKey()) && (!KeyCommand.GetInstance().LTKey()) && (!KeyCommand.GetInstance().DNKey()) && (!KeyCommand.GetInstance().UPKey())) {
                ClearFlag();
            }
        }

        if ((m_bMoveFlag) || (m_bGuardFlag)) {
            return;
        }

        if ((m_bBackDashFlag) || (m_bAttackFlag) || (m_bDamageFlag)) {
            return;
        }

        if (KeyCommand.GetInstance().LTKey()) {
            // A diagonal up-left input is handled by UPLTKey below, not as a walk. Checking DNLT
            // and UPLT here keeps a diagonal from also moving sideways.
            if ((!KeyCommand.GetInstance().DNLTKey()) && (!KeyCommand.GetInstance().UPLTKey())) {
                SetDir(2);

                if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_DASH")) {
                    m_bMoveFlag = true;
                    m_bDashFlag = true;
                    m_iAniNumber = 4;
                } else {
                    lt = true;
                    m_iAniNumber = 1;
                    AddX(-GetWalkSpeed());
                    SetSaveBan(2);
                }
            }
        }

        if (KeyCommand.GetInstance().RTKey()) {
            if ((!KeyCommand.GetInstance().DNRTKey()) && (!KeyCommand.GetInstance().UPRTKey())) {
                SetDir(1);

                if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_DASH")) {
                    m_bMoveFlag = true;
                    m_bDashFlag = true;
                    m_iAniNumber = 4;
                } else {
                    rt = true;
                    m_iAniNumber = 1;
                    AddX(GetWalkSpeed());
                    SetSaveBan(4);
                }
            }
        }

        if (KeyCommand.GetInstance().UPKey()) {
            up = true;
            m_iAniNumber = 2;
            // GetJumpPower is called for its side effect of filling m_fTempJumpPower and
            // m_fTempGravity. The last argument of SetJumpPower selects straight up (0), right (1)
            // or left (2).
            GetJumpPower();
            SetJumpPower(m_fTempJumpPower, m_fTempGravity, 0);
        }

        if (KeyCommand.GetInstance().UPRTKey()) {
            up = true;
            m_iAniNumber = 2;
            GetJumpPower();
            SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
        }

        if (KeyCommand.GetInstance().UPLTKey()) {
            up = true;
            m_iAniNumber = 2;
            GetJumpPower();
            SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
        }

        if (!m_bJumpFlag) {
            if (!m_bDashFlag) {
                if (!m_bDownFlag) {
                    if (!m_bBackDashFlag) {
                        if ((!up) && (!dn) && (!lt) && (!rt)) {
                            SetSaveBan(0);
                            m_iAniNumber = 0;
                            m_bGuardFlag = false;
                            m_sMove = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tag-in jumps off screen: m_cTagBan 16 moves at 12 per frame in the facing direction.
     * ProcTagMove switches to 18 once the user passes -60 or 460.
     */
    void SetTagIn() {

        ClearFlag();
        m_bSkyFlag = true;
        m_bJumpFlag = true;
        m_bMoveFlag = true;
        m_iAniNumber = 2;
        m_bTagFlag = true;
        m_fJump = 8.0F;
        m_fGravity = 0.5F;
        _PlayerAni._Init();
        m_cTagBan = 16;

        if (GetDir() == 1) {
            m_cJumpBan = 2;
        } else {
            m_cJumpBan = 1;
        }
    }

    /**
     * Tag-out resets combat state and enters with m_cTagBan 17. The user then drifts at 5 per
     * frame until landing on GetBadak().
     */
    void SetTagOut(int idir) {
        ClearFlag();
        m_bEndCrash = false;
        m_bSkyFlag = true;
        m_bJumpFlag = true;
        m_iLifeTime = 0;
        m_cDamageType = 0;
        m_iDamageCount = 0;
        m_cFlashTime = 0;
        m_bMoveFlag = true;
        m_iAniNumber = 2;
        m_bTagFlag = true;
        m_fJump = 7;
        m_bLife = true;
        m_fGravity = 0.5F;
        _PlayerAni._Init();
        SetDir(idir);
        m_cTagBan = 17;

        // Enter from the screen edge behind the facing direction
        if (idir == 1) {
            m_fX = -60.0F;
            m_fY = 220;
            m_cJumpBan = 1;
        } else {
            m_fX = 460.0F;
            m_fY = 220;
            m_cJumpBan = 2;
        }
    }

    /**
     * Vertical motion is Euler integration. For example, with m_fJump 7 and gravity 0.5, Y rises
     * by 7, then 6.5, and so on, peaking after about 14 frames. The landing is accepted only when
     * the user is falling (m_fJump < 0) and below the ground line.
     */
    void ProcTagMove() {
        if (m_bTagFlag) {
            m_fY -= m_fJump;
            m_fJump -= m_fGravity;

            if ((m_cTagBan == 17) && (m_fY > GetBadak()) && (m_fJump < 0.0F)) {
                m_fY = GetBadak();
                SoundManager.getInstance().PlaySound("badak");
                ClearFlag();

                if (GameMain.GetInstance().m_bBlueToothFlag) {
                    m_iAIRandom = 0;
                }

                m_cTagBan = 0;
            }

            if (m_cJumpBan == 1) {
                if (m_cTagBan == 16) {
                    AddX(12);

                    if (m_fX > 460.0F) {
                        ClearFlag();
                        m_cTagBan = 18;
                    }
                } else {
                    AddX(5);
                }
            } else if (m_cJumpBan == 2) {
                if (m_cTagBan == 16) {
                    AddX(-12);

                    if (m_fX < -60.0F) {
                        ClearFlag();
                        m_cTagBan = 18;
                    }
                } else {
                    AddX(-5);
                }
            }
        }
    }

    /**
     * Packet layout: a 2-byte total length, the MC_TAG ordinal as one byte, the sender index (only
     * over GameSocket2), then the character index as a short. The master sends m_iPlayerSun and
     * the other side sends m_iEnemySun.
     */
    void SendTag() {
        if ((GameMain.GetInstance().m_bBlueToothFlag) && (GameMain.GetInstance().m_iGameMode == 5)) {
			if (GameSocket2.GetInstance().m_bConnect) {
				int len = 2;
                byte[] data = new byte[512];
                len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_TAG.ordinal(), data, len);
                len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, data, len);

                if (GameMain.GetInstance().m_iMaster == 1) {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iPlayerSun, data, len);
                } else {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iEnemySun, data, len);
                }

                // Packet length goes into the first two bytes
                Parse.GetInstance().SetShort((short) len, data, 0);
				GameSocket2.GetInstance().SendUserPacket(data, len);
			} else {
				int len = 2;
                byte[] data = new byte[512];
                len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_TAG.ordinal(), data, len);

                if (GameMain.GetInstance().m_iMaster == 1) {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iPlayerSun, data, len);
                } else {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iEnemySun, data, len);
                }

                Parse.GetInstance().SetShort((short) len, data, 0);
                SifaActivity.sendMessage2(data);
            }
        }
    }
}
