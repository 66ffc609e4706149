package com.dortavia.cfr;

public class User {
    int MAX_DAMAGE = 28;
    AniMgr _PlayerAni = new AniMgr();
    AniMgr[] _PlayerJangAni = new AniMgr[2];
    col _PlayerCol = new col();
    boolean m_bDamageFlag;
    boolean[] m_bJangLife = new boolean[2];
    float[] m_fJangX = {0.0f, 0.0f};
    int[] m_iJangGX = new int[2];
    int[] m_iJangGY = new int[2];
    float[] m_fJangY = {0.0f, 0.0f};
    float m_fJangPower;
    int[] m_cJangBan = new int[2];
    float m_fX = 120.0f;
    float m_fY = 220.0f;
    int m_iAniNumber = 0;
    int m_cDamageType;

    // Checks the player's attack hitbox and the player's jang hitboxes against an enemy, then applies
    // damage, guard effects, combo and hit timing. A negative ipnum or ienum selects the current
    // player or enemy.
    void CheckEnemyCrash(int ipnum, int ienum) {
        int ipsun = GameMain.GetInstance().m_iPlayerSun;
        int i = GameMain.GetInstance().m_iEnemySun;
        if (ipnum > -1) {
            ipsun = ipnum;
        }
        if (ienum > -1) {
            i = ienum;
        }
        // Nothing is checked while the enemy is in damage type 7 or above, still has life time
        // left, plays animation 25, is invincible, or while this player is being hit; the jang
        // loop below is skipped too.
        if (GameMain.GetInstance().m_pEnemy[i].m_cDamageType >= 7
                || GameMain.GetInstance().m_pEnemy[i].m_iLifeTime > 0
                || GameMain.GetInstance().m_pEnemy[i].m_iAniNumber == 25
                || GameMain.GetInstance().m_pEnemy[i].m_bMujukFlag || this.m_bDamageFlag) {
            return;
        }
        int att = this.m_iAniNumber;
        int cm = this._PlayerAni.GetNow_Motion();
        int x1 = 0;
        int x2 = 0;
        int y1 = 0;
        int y2 = 0;
        // When facing direction 1 the attack box offsets are added; otherwise they are mirrored
        // around m_fX, so AX2 becomes the left edge and AX1 the right, keeping x1 <= x2 if AX1 <=
        // AX2. Example: m_fX 120, AX1 10, AX2 40 gives 130..160 facing 1 and 80..110 otherwise.
        if (GetDir() == 1) {
            x1 = ((int) this.m_fX) + this._PlayerCol.GetAX1(att, cm);
            x2 = ((int) this.m_fX) + this._PlayerCol.GetAX2(att, cm);
            y1 = ((int) this.m_fY) + this._PlayerCol.GetAY1(att, cm);
            y2 = ((int) this.m_fY) + this._PlayerCol.GetAY2(att, cm);
        } else {
            x1 = ((int) this.m_fX) - this._PlayerCol.GetAX2(att, cm);
            x2 = ((int) this.m_fX) - this._PlayerCol.GetAX1(att, cm);
            y1 = ((int) this.m_fY) + this._PlayerCol.GetAY1(att, cm);
            y2 = ((int) this.m_fY) + this._PlayerCol.GetAY2(att, cm);
        }
        int att_sun = this._PlayerCol.GetATT(att, cm);
        // The enemy body box is 84 wide and 100 tall, standing on m_fY and centred on m_fX; a
        // frame with an attack value of 0 never hits even when the boxes overlap.
        if (Define.GetInstance().HITCHECK(x1, y1, x2, y2, GameMain.GetInstance().m_pEnemy[i].m_fX - 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY - 100.0f, GameMain.GetInstance().m_pEnemy[i].m_fX + 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY) && att_sun > 0) {
            // The attack value is cleared for this animation and motion frame on the first hit, so
            // one frame cannot land repeatedly on later calls.
            this._PlayerCol.SetATTClear(att, cm);
            // Once the enemy's damage count passes MAX_DAMAGE, a connecting hit only knocks it
            // down with type 1 if it is not already in a damage state, and then returns, so the
            // jang checks are skipped for this call.
            if (GameMain.GetInstance().m_pEnemy[i].m_iDamageCount > this.MAX_DAMAGE && !GameMain.GetInstance().m_pEnemy[i].m_bEndCrash) {
                if (GameMain.GetInstance().m_pEnemy[i].m_cDamageType < 1) {
                    if (GetDir() == 1) {
                        GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, 0.0f, true, ipsun);
                    } else {
                        GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, 0.0f, true, ipsun);
                    }
                }
                return;
            } else if (GameMain.GetInstance().m_pEnemy[i].m_bGuardFlag && GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[i].m_cDir) {
                GameMain.GetInstance().m_pEnemy[i].AddSpecialKi(2);
                PlayWave("defense");
                // The spark lands at a random point around the enemy body, about -32..27
                // horizontally and -100..-1 vertically, assuming GetRandom(n) yields 0..n-1.
                int IX = ((int) GameMain.GetInstance().m_pEnemy[i].m_fX) + GameValue.GetInstance().GetRandom(60) - 32;
                int IY = ((int) GameMain.GetInstance().m_pEnemy[i].m_fY) + GameValue.GetInstance().GetRandom(100) - 100;
                EffectManager.GetInstance().AddEffect(3, IX, IY, 0, false, 0.0f);
                // Both sides get the same hit time on a blocked hit, 150 here against 200 for a
                // landed hit.
                SetHitTime(150);
                GameMain.GetInstance().m_pEnemy[i].SetHitTime(150);
            } else {
                CheckCoin((int) GameMain.GetInstance().m_pEnemy[i].m_fX, (int) GameMain.GetInstance().m_pEnemy[i].m_fY);
                GameMain.GetInstance().AddCombo();
                // Attack values 1 to 7 map to damage types 0 to 6, except that value 1 turns into
                // the knockdown type 1 when the enemy is airborne, dashing, jumping, out of HP, or
                // this player's damage type is 4 or more. Any other value only gives coin and
                // combo, with no damage.
                switch (att_sun) {
                    case 1:
                        // A Y smaller than GetBadak() means above the ground line, which counts as
                        // airborne here.
                        if (!(GameMain.GetInstance().m_pEnemy[i].m_fY < GetBadak()) && this.m_cDamageType < 4 && !GameMain.GetInstance().m_pEnemy[i].m_bSkyFlag && !GameMain.GetInstance().m_pEnemy[i].m_bDashFlag && !GameMain.GetInstance().m_pEnemy[i].m_bBackDashFlag && !GameMain.GetInstance().m_pEnemy[i].m_bJumpFlag && !(GameMain.GetInstance().m_pEnemy[i].m_fHP <= 0.0f)) {
                            GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 2, 0.0f, true, ipsun);
                                break;
                            } else {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 1, 0.0f, true, ipsun);
                                break;
                            }
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, 0.0f, true, ipsun);
                                break;
                            } else {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, 0.0f, true, ipsun);
                                break;
                            }
                        }
                    case 2:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 3:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(2, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(2, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 4:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(3, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(3, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 5:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(4, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(4, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 6:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(5, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(5, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 7:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(6, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(6, 1, 0.0f, true, ipsun);
                            break;
                        }
                }
                SetHitTime(200);
                GameMain.GetInstance().m_pEnemy[i].SetHitTime(200);
            }
        }
        // Each live jang is tested twice: against the enemy body and against the enemy jang in the
        // same slot t. A jang that hits the body is killed first, but the slot test still runs
        // with its already computed box.
        for (int t = 0; t < this._PlayerJangAni.length; t++) {
            if (this.m_bJangLife[t]) {
                // The jang box is centred on its position with half-widths m_iJangGX and
                // m_iJangGY.
                int jx1 = ((int) this.m_fJangX[t]) - this.m_iJangGX[t];
                int jx2 = ((int) this.m_fJangX[t]) + this.m_iJangGX[t];
                int jy1 = ((int) this.m_fJangY[t]) - this.m_iJangGY[t];
                int jy2 = ((int) this.m_fJangY[t]) + this.m_iJangGY[t];
                if (Define.GetInstance().HITCHECK(jx1, jy1, jx2, jy2, GameMain.GetInstance().m_pEnemy[i].m_fX - 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY - 100.0f, GameMain.GetInstance().m_pEnemy[i].m_fX + 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY)) {
                    // A guarded jang only adds special ki and sparks, and unlike a melee guard it
                    // sets hit time on the enemy alone.
                    if (GameMain.GetInstance().m_pEnemy[i].m_bGuardFlag && GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[i].m_cDir) {
                        GameMain.GetInstance().m_pEnemy[i].AddSpecialKi(2);
                        PlayWave("defense");
                        GameMain.GetInstance().m_pEnemy[i].SetHitTime(50);
                        int IX2 = ((int) GameMain.GetInstance().m_pEnemy[i].m_fX) + GameValue.GetInstance().GetRandom(60) - 32;
                        int IY2 = ((int) GameMain.GetInstance().m_pEnemy[i].m_fY) + GameValue.GetInstance().GetRandom(100) - 100;
                        EffectManager.GetInstance().AddEffect(3, IX2, IY2, 0, false, 0.0f);
                    } else {
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        GameMain.GetInstance().AddCombo();
                        // A jang knocks the enemy down when it is airborne, dashing, out of HP or
                        // already at damage type 2 or more; otherwise it is a light hit.
                        // m_cJangBan, not the player's current facing, picks the push direction.
                        if (GameMain.GetInstance().m_pEnemy[i].m_bJumpFlag || GameMain.GetInstance().m_pEnemy[i].m_bDashFlag || GameMain.GetInstance().m_pEnemy[i].m_bSkyFlag || GameMain.GetInstance().m_pEnemy[i].m_cDamageType >= 2 || GameMain.GetInstance().m_pEnemy[i].m_bBackDashFlag || GameMain.GetInstance().m_pEnemy[i].m_fHP <= 0.0f) {
                            if (this.m_cJangBan[t] == 1) {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, this.m_fJangPower, true, ipsun);
                            } else {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, this.m_fJangPower, true, ipsun);
                            }
                        } else if (this.m_cJangBan[t] == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 2, this.m_fJangPower, true, ipsun);
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 1, this.m_fJangPower, true, ipsun);
                        }
                        GameMain.GetInstance().m_pEnemy[i].SetHitTime(50);
                    }
                    this.m_bJangLife[t] = false;
                }
                // Opposing jangs cancel only when they share the same slot index t; the enemy box
                // here is 60 by 112.
                if (GameMain.GetInstance().m_pEnemy[i].m_bJangLife[t] && Define.GetInstance().HITCHECK(jx1, jy1, jx2, jy2, GameMain.GetInstance().m_pEnemy[i].m_fJangX[t] - 30.0f, GameMain.GetInstance().m_pEnemy[i].m_fJangY[t] - 56.0f, GameMain.GetInstance().m_pEnemy[i].m_fJangX[t] + 30.0f, GameMain.GetInstance().m_pEnemy[i].m_fJangY[t] + 56.0f)) {
                    SoundManager.getInstance().PlaySound("jangcrash");
                    this.m_bJangLife[t] = false;
                    GameMain.GetInstance().m_pEnemy[i].m_bJangLife[t] = false;
                }
            }
        }
    }
}
