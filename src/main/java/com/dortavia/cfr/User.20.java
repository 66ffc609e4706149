package com.dortavia.cfr;

/**
 * Fighter state for one side of a match, positioned by m_fX/m_fY and able to keep up to two
 * projectiles (m_fJangX/m_fJangY) alive at once.
 */
public class User
{
    boolean m_bBackDashFlag;
    boolean m_bDashFlag;
    boolean m_bGuardFlag;
    boolean m_bJumpFlag;
    boolean m_bSkyFlag;
    int m_cDamageType;
    int m_cDir;
    int m_iBADAKY;
    /**
     * Once m_iDamageCount goes above this, a normal hit (attack type 1) stops adding damage; it
     * knocks down only a fighter whose m_cDamageType is still 0, then returns early.
     */
    int MAX_DAMAGE = 28;
    int m_iDamageCount = 0;
    /**
     * Both projectile arrays have two slots and are indexed together; the loop in CheckEnemyCrash3
     * uses this length as the slot count.
     */
    AniMgr[] _PlayerJangAni = new AniMgr[2];
    boolean[] m_bJangLife = new boolean[2];
    float[] m_fJangX = {0.0F, 0.0F};
    float[] m_fJangY = {0.0F, 0.0F};
    boolean m_bEndCrash = false;
    float m_fX = 120.0F;
    float m_fY = 220.0F;

    /**
     * Tests the attacker at m_pUser[m_iPlayerSun] against this fighter, first its body attack box
     * and then each live projectile. It is skipped while this fighter's m_cDamageType is 7 or
     * more, or while the attacker is itself taking damage.
     */
    void CheckEnemyCrash3()
    {
        if((m_cDamageType < 7) && (!(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bDamageFlag)))
        {
            int iAni = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber;
            int iNowMotion = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerAni.GetNow_Motion();

            int AttackX1, AttackX2 ,AttackY1, AttackY2;
            // The attack box offsets are stored for facing direction 1. For the other direction
            // the box is mirrored around m_fX, so AX2 gives the left edge and AX1 the right edge.
            // Example: with m_fX 100, AX1 10 and AX2 40, the box spans 110..140 when facing 1 and
            // 60..90 otherwise.
            if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
            {
                AttackX1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni, iNowMotion);
                AttackX2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni, iNowMotion);
                AttackY1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni, iNowMotion);
            }
            else
            {
                AttackX1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni, iNowMotion);
                AttackX2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni, iNowMotion);
                AttackY1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni, iNowMotion);
            }
            int Attack = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetATT(iAni, iNowMotion);


            // The hurt box is 84 wide and 100 tall and sits above the feet at m_fY. The m_iBADAKY
            // check only counts a hit when both fighters' ground lines are less than 20 apart.
            if((Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, m_fX - 42, m_fY - 100, m_fX + 42, m_fY)) && (Attack > 0) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY < m_iBADAKY + 20) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY > m_iBADAKY - 20))
            {
                // The attack value for this motion frame is cleared right away, so one swing can
                // land only once.
                GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.SetATTClear(iAni, iNowMotion);
                // A guard works only when the fighters face different directions. A guarded hit
                // uses a shorter 150 ms hit time and never reaches the damage switch.
                if((m_bGuardFlag) && (m_cDir != GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir))//가드조건.
                {
                    PlayWave("defense");
                    // The spark lands at a random spot inside the hurt box: x from m_fX-32 to
                    // m_fX+27 and y from m_fY-100 to m_fY-1.
                    int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                    int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                    EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150L);
                    SetHitTime(150L);
                    SendGuard((char)1, 0);
                }
                else
                {
                    // Each attack type maps to its own damage motion in the first argument of
                    // SetDamage. The second argument is 2 when the attacker faces 1 and 1
                    // otherwise. Attack values outside 1 to 7 deal no damage but still set the hit
                    // time below.
                    switch(Attack)
                    {
                    case 1:             // 공격
                        CheckEnemyHP(0);
                        // The return also skips the 200 ms hit time set after the switch.
                        if((m_iDamageCount > MAX_DAMAGE) && (!m_bEndCrash)){
                            if(m_cDamageType < 1){
                                if(GetDir() == 1)
                                    SetDamage(1, 2, 0, true, 0);
                                else
                                    SetDamage(1, 1, 0, true, 0);
                            }
                            return;
                        }


                        // A fighter who is airborne, dashing, already in a heavy reaction, or
                        // whose opponent has no HP left is knocked into motion 1 and counted
                        // toward MAX_DAMAGE. A grounded fighter standing still gets only a light
                        // flinch (motion 0) that is not counted.
                        if((m_fY < GetBadak()) || (m_cDamageType > 1) || (m_bDashFlag) || (m_bSkyFlag) || (m_bJumpFlag) || (m_bBackDashFlag) || (m_bJumpFlag)
                        || (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0)){
                            m_iDamageCount++;
                            if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                                SetDamage(1, 2, 0, true, 0);
                            else
                                SetDamage(1, 1, 0, true, 0);
                        }
                        else{
                            if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                                SetDamage(0, 2, 0, true, 0);
                            else
                                SetDamage(0, 1, 0, true, 0);
                        }
                        break;
                    case 2:             // 점프
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(1, 2, 0, true, 0);
                        else
                            SetDamage(1, 1, 0, true, 0);
                        break;
                    case 3:             // 하강
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(2, 2, 0, true, 0);
                        else
                            SetDamage(2, 1, 0, true, 0);
                        break;
                    case 4:             // 잽
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(3, 2, 0, true, 0);
                        else
                            SetDamage(3, 1, 0, true, 0);
                        break;
                    case 5:             // 밀쳐내기
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(4, 2, 0, true, 0);
                        else
                            SetDamage(4, 1, 0, true, 0);
                        break;
                    case 6:             // 회전놋기
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(5, 2, 0, true, 0);
                        else
                            SetDamage(5, 1, 0, true, 0);
                        break;
                    case 7:             // 잡기
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(6, 2, 0, true, 0);
                        else
                            SetDamage(6, 1, 0, true, 0);
                        break;
                    }
                    GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200L);
                    SetHitTime(200L);
                }
            }

            // The box for each live projectile is centred on its position, with
            // m_iJangGX/m_iJangGY as half-widths. Example: a projectile at x 200 with GX 20 covers
            // x 180..220.
            for(int ii = 0; ii < _PlayerJangAni.length; ii++){
                if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii]){
                    AttackX1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii] - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
                    AttackX2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii] + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
                    AttackY1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii] - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
                    AttackY2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii] + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
                    if(Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, m_fX - 42, m_fY - 100, m_fX + 42, m_fY)
                            && ((GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY < m_iBADAKY + 20) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY > m_iBADAKY - 20))){
                        //장군 공격 충돌
                        if(m_bGuardFlag && (m_cDir != GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir)){//가드
                            PlayWave("defense");
                            int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                            int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                            EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                            // The first argument to SendGuard tells a projectile guard ('\0')
                            // apart from a body-attack guard (1).
                            SendGuard('\0', 0);
                        }
                        else{
                            CheckEnemyHP(0);
                            // This has the same grounded or airborne split as attack type 1, but
                            // the knockback side comes from the projectile's own m_cJangBan rather
                            // than the attacker's facing, and m_fJangPower is passed as the damage
                            // value.
                            if(!((m_bJumpFlag) || (m_bDashFlag) || (m_bSkyFlag) || (m_cDamageType > 1)
                                    || (m_bBackDashFlag) || (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0)))
                            {
                                if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii] == 1)
                                    SetDamage(0, 2, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                                else
                                    SetDamage(0, 1, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                            }
                            else{
                                m_iDamageCount++;
                                if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii] == 1)
                                    SetDamage(1, 2, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                                else
                                    SetDamage(1, 1, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                            }
                            GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200L);
                            SetHitTime(200);
                        }
                        // The projectile is removed after any contact, guarded or not, so it
                        // cannot hit again on a later frame.
                        GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii] = false;
                        SendJangCrash('\0', ii, 0);
                    }
                    // Two projectiles collide only when they share the same slot index ii. This
                    // still uses the attacker's projectile box computed above, even if that
                    // projectile was just removed on line 184.
                    if(m_bJangLife[ii])//상대방의 장군 발사체와 충돌.
                    {
                        // This fighter's projectile uses a fixed 60 by 112 box centred on its
                        // position.
                        if(Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, m_fJangX[ii] - 30, m_fJangY[ii] - 56, m_fJangX[ii] + 30, m_fJangY[ii] + 56)
                        && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY < m_iBADAKY + 20) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY > m_iBADAKY - 20))
                        {
                            SoundManager.getInstance().PlaySound("jangcrash");
                            GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii] = false;
                            m_bJangLife[ii] = false;
                            // The first argument '\1' marks a projectile-on-projectile clash,
                            // while '\0' marks a projectile hitting the body. In a clash both
                            // sides' slots are cleared.
                            SendJangCrash('\1', ii, 0);
                        }
                    }
                }
            }
        }
    }
}

//User
