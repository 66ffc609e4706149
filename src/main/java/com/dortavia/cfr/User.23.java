package com.dortavia.cfr;

public class User {
    void Check_User_Crash(int iOtherIndex) {
        int AttackX1, AttackX2, AttackY1, AttackY2;
        int Attack;
        float BodyX1, BodyX2, BodyY1, BodyY2;

        User      OtherUser = UserManager.GetInstance().GetUser(iOtherIndex);
        if (OtherUser == null) return;
        // Any of these early returns also skips the projectile loop below, so no projectile checks
        // happen in these states either.
        if (m_cDamageType >= 7) return;
        if (m_iDamageCount > MAX_DAMAGE) return;
        if (m_iAniNumber == 25) return;
        if (OtherUser.m_bDamageFlag) return;
        if (m_bMujukFlag == true) return;

        int iAni = OtherUser.m_iAniNumber;
        int iNowMotion = OtherUser._PlayerAni.GetNow_Motion();
        if (OtherUser.GetDir() == 1) {
            AttackX1 = (int)OtherUser.m_fX + OtherUser._PlayerCol.GetAX1(iAni, iNowMotion);
            AttackX2 = (int)OtherUser.m_fX + OtherUser._PlayerCol.GetAX2(iAni, iNowMotion);
            AttackY1 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY1(iAni, iNowMotion);
            AttackY2 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY2(iAni, iNowMotion);
        }
        else {
            // Facing the other way mirrors the attack box around m_fX, so AX2 gives the left edge
            // and AX1 the right. Example: m_fX 200, AX1 10, AX2 50 gives X from 150 to 190.
            AttackX1 = (int)OtherUser.m_fX - OtherUser._PlayerCol.GetAX2(iAni, iNowMotion);
            AttackX2 = (int)OtherUser.m_fX - OtherUser._PlayerCol.GetAX1(iAni, iNowMotion);
            AttackY1 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY1(iAni, iNowMotion);
            AttackY2 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY2(iAni, iNowMotion);
        }
        Attack = OtherUser._PlayerCol.GetATT(iAni, iNowMotion);

        // The body box is 84 wide and 100 tall, with its bottom edge at m_fY. Example: m_fX 120,
        // m_fY 220 gives X from 78 to 162 and Y from 120 to 220.
        BodyX1 = m_fX - 42.0F;
        BodyY1 = m_fY - 100.0F;
        BodyX2 = m_fX + 42.0F;
        BodyY2 = m_fY;

        // The body box is computed before this check because the projectile loop below reuses it.
        if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, BodyX1, BodyY1, BodyX2, BodyY2)) {
            if (Attack > 0) {
                // A hit resets both damage counters before any damage is applied, so each landed
                // attack starts the count from zero.
                m_iDamageCount = 0;
                m_iMyDamageCount = 0;
                ClearSkill();

                // 때린 어택 풀기
                OtherUser._PlayerCol.SetATTClear(iAni, iNowMotion);

                // A guard only works against an attacker facing the other way, which means the
                // guard must face the attack.
                if (m_bGuardFlag && m_cDir != OtherUser.m_cDir) {
                    PlayWave("defense");
                    // The effect is placed at random over the body: X from m_fX - 32 to m_fX + 27,
                    // and Y from m_fY - 100 to m_fY - 1.
                    int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                    int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                    EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    // A blocked hit gives both sides a 150 hit time, which is shorter than the 200
                    // given for a landed hit.
                    OtherUser.SetHitTime(150);
                    SetHitTime(150);

                    SendGuard((char)1, iOtherIndex);
                }
                else {
                    // Attack 1 to 7 sets the first SetDamage argument to 0 to 6. Attack 1 becomes
                    // the stronger type 1 only when the target is airborne, dashing, already hit
                    // with type 2 or more, or out of HP. Any other value applies no damage but
                    // still sets the hit times.
                    switch (Attack) {
                    case 1:
                        if (m_fY < GetBadak()
                                || m_cDamageType >= 2
                                || m_bDashFlag
                                || m_bSkyFlag
                                || m_bJumpFlag
                                || m_bBackDashFlag
                                || m_bJumpFlag
                                || m_fHP <= 0)
                        {
                            CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                            // The second argument is 2 when the attacker faces direction 1, and 1
                            // otherwise.
                            if (OtherUser.GetDir() == 1)
                                SetDamage(1, 2, 0.0f, true, iOtherIndex);
                            else
                                SetDamage(1, 1, 0.0f, true, iOtherIndex);
                        }
                        else {
                            CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                            if (OtherUser.GetDir() == 1)
                                SetDamage(0, 2, 0.0f, true, iOtherIndex);
                            else
                                SetDamage(0, 1, 0.0f, true, iOtherIndex);
                        }
                        break;
                    case 2:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(1, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(1, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 3:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(2, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(2, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 4:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(3, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(3, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 5:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(4, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(4, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 6:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(5, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(5, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 7:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(6, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(6, 1, 0.0f, true, iOtherIndex);
                        break;
                    }
                    OtherUser.SetHitTime(200);
                    SetHitTime(200);
                }
            }
        }

        //장풍이 때린지 아무튼
        for (int ii = 0; ii < _PlayerJangAni.length; ii++) {
            if (OtherUser.m_bJangLife[ii]) {
                //나를 때린다.
                AttackX1 = ((int)OtherUser.m_fJangX[ii]) - (30);
                AttackX2 = ((int)OtherUser.m_fJangX[ii]) + (30);
                AttackY1 = ((int)OtherUser.m_fJangY[ii]) - (16);
                AttackY2 = ((int)OtherUser.m_fJangY[ii]) + (16);
                if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, BodyX1, BodyY1, BodyX2, BodyY2)) {
                    if (m_bGuardFlag && m_cDir != OtherUser.m_cDir) {
                        PlayWave("defense");
                        int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                        int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                        EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                        // A blocked projectile sends guard code 0, and a melee block sends code 1.
                        // The hit times stay unchanged.
                        SendGuard((char)0, iOtherIndex);
                    }
                    else {
                        if (m_bJumpFlag
                                || m_bDashFlag
                                || m_bSkyFlag
                                || m_cDamageType >= 2
                                || m_bBackDashFlag
                                || m_fHP <= 0)
                        {
                            // Only the strong projectile hit adds to m_iDamageCount. The direction
                            // comes from the projectile's own m_cJangBan and not from the
                            // attacker's facing.
                            m_iDamageCount++;
                            if (OtherUser.m_cJangBan[ii] == 1)
                                SetDamage(1, 2, OtherUser.m_fJangPower, true, iOtherIndex);
                            else
                                SetDamage(1, 1, OtherUser.m_fJangPower, true, iOtherIndex);
                        }
                        else {
                            if (OtherUser.m_cJangBan[ii] == 1)
                                SetDamage(0, 2, OtherUser.m_fJangPower, true, iOtherIndex);
                            else
                                SetDamage(0, 1, OtherUser.m_fJangPower, true, iOtherIndex);
                        }
                        OtherUser.SetHitTime(200);
                        SetHitTime(200);
                    }

                    // The projectile is removed whether it was blocked or landed.
                    OtherUser.m_bJangLife[ii] = false;
                    SendJangCrash((char)0, ii, iOtherIndex);
                }
                // AttackX1..AttackY2 still hold the other user's projectile box here. It is tested
                // against this user's projectile in the same slot, using a box 112 tall. A clash
                // removes both projectiles.
                if (m_bJangLife[ii]) {
                    if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2,
                            m_fJangX[ii] - 30.0F, m_fJangY[ii] - 56.0F,
                            m_fJangX[ii] + 30.0F, m_fJangY[ii] + 56.0F))
                    {
                        SoundManager.getInstance().PlaySound("jangcrash");
                        OtherUser.m_bJangLife[ii] = false;
                        m_bJangLife[ii] = false;
                        SendJangCrash((char)1, ii, iOtherIndex);
                    }
                }
            }
        }
    }
    /**
     * A roll costs 14 m_iSpecialKi. It is refused while attacking, jumping, rolling, above the
     * floor, or back dashing.
     */
    void SetRoll(int idir) {
        // 공격
        if (m_bAttackFlag) return;
        // 점프
        if (m_bJumpFlag) return;
        // 구르기.
        if (m_bRollFlag) return;
        // 베드 밖에 있는 넘은 루륵 못한다.
        if (m_fY < GetBadak()) return;
        // 후방점프.
        if (m_bBackDashFlag) return;

        // While damaged, a roll is allowed only in animations 9 and 10.
        if (m_bDamageFlag) {
            if (m_iSpecialKi >= 14) {
                if (m_iAniNumber == 10 || m_iAniNumber == 9) {
                    m_iSpecialKi -= 14;
                    ClearFlag();
                    // The roll sets m_bMujukFlag, and Check_User_Crash returns early while that
                    // flag is set.
                    m_bMujukFlag = true;
                    m_cAttackType = -1;        // 공격을 안한다.
                    m_bMoveFlag = true;
                    m_bRollFlag = true;
                    SetDir(idir);
                    SetSaveBan(0);
                    m_iAniNumber = 3;        // 구르기
                    m_sMove = 25;
                    // A move is sent only when the move code changes, so a repeated roll does not
                    // send it again.
                    if (m_sMove2 != m_sMove) {
                        m_sMove2 = m_sMove;
                        SendMove();
                    }
                    // ProcRoll ends the roll once m_fDashSpeed drops to 0 or below.
                    SetDashSpeed(8.0F, 0.2F);
                }
            }
        }
        else {
            if (m_iSpecialKi >= 14) {
                m_iSpecialKi -= 14;
                ClearFlag();
                m_bMujukFlag = true;
                m_cAttackType = -1;        // 공격을 안한다.
                m_bMoveFlag = true;
                m_bRollFlag = true;
                SetDir(idir);
                SetSaveBan(0);
                m_iAniNumber = 3;        // 구르기
                m_sMove = 25;
                if (m_sMove2 != m_sMove) {
                    m_sMove2 = m_sMove;
                    SendMove();
                }
                SetDashSpeed(8.0F, 0.2F);
            }
        }
    }

    void ProcRoll() {
        // Rolls are not ended while m_bTagFlag is set.
        if (!m_bTagFlag) {
            if (m_bRollFlag == true && m_fDashSpeed <= 0) {
                ClearFlag();
                m_iAniNumber = 0;
            }
        }
    }
    /**
     * Check_User_Crash ignores all hits once m_iDamageCount goes above this value.
     */
    int MAX_DAMAGE = 28;
    boolean m_bMujukFlag = false;


    boolean m_bTagFlag;
    boolean m_bRollFlag;
    boolean m_bGuardFlag;
    boolean m_bDamageFlag;
    boolean m_bDashFlag;
    boolean m_bSkyFlag;
    boolean m_bJumpFlag;
    boolean m_bMoveFlag;
    boolean m_bAttackFlag;
    boolean m_bBackDashFlag;

    int m_iDamageCount = 0;
    int m_iMyDamageCount = 0;

    AniMgr  _PlayerAni = new AniMgr();
    AniMgr[]  _PlayerJangAni = new AniMgr[2];
    col     _PlayerCol = new col();

    int m_iSpecialKi = 0;

    int m_cDir;
    int m_cAttackType;
    int m_cDamageType;
    short m_sMove, m_sMove2;

    float m_fHP;

    boolean[] m_bJangLife = new boolean[2];

    float[] m_fJangX = new float[2];
    float[] m_fJangY = new float[2];
    int[] m_cJangBan = new int[2];

    float m_fJangPower;
    float m_fDashSpeed;

    /* 프로젝션 좌표 */
    float m_fX = 120;
    float m_fY = 220;

    int m_iAniNumber = 0;
}
