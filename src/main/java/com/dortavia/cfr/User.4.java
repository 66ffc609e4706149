package com.dortavia.cfr;

public class User {
    boolean m_bLife;
    int m_cAttackType;
    int m_cCharacterType;
    int m_cDamageType;
    int m_cDir;
    int m_cFlashTime;
    float m_fLevelZoom = 0.0f;
    float m_fLevelAngle = 0.0f;
    float m_fMyForce;
    float m_fTempGravity;
    float m_fTempJumpPower;
    int m_iBADAKY;
    int m_iDamageCount = 0;
    int m_iMyDamageCount = 0;
    int m_iAttackCount = 0;
    short m_sMove2;
    short m_sMove;
    AniMgr _PlayerAni = new AniMgr();
    col _PlayerCol = new col();
    col _RePlayerCol = new col();
    col[] _Col = new col[3];
    col[] _ReCol = new col[3];
    SprMgr _PlayerSpr = new SprMgr();
    boolean m_bChangeFlag = false;
    float m_fX = 120.0f;
    float m_fY = 220.0f;
    int m_iAniNumber = 0;
    int m_iLifeTime;

    void DrawUser(int iy) {
        // Only the row whose index equals m_iBADAKY >> 4 draws this user, so each user is drawn
        // once per pass in 16-pixel depth bands. Example: m_iBADAKY = 230 draws on row 14.
        if (m_bLife && iy == (this.m_iBADAKY >> 4)) {
            // While m_iLifeTime is positive the user flashes: the sprite is shown only when
            // m_cFlashTime < 4, and the force aura and DrawWaegong are skipped.
            if (this.m_iLifeTime > 0) {
                if (this.m_cFlashTime < 4) {
                    Sprite.GetInstance().PutSprite(((int) this.m_fX) - Map.GetInstance().m_iMONX, this.m_iBADAKY, (int) R.drawable.shadow, 120, false, true, false, true);
                    this._PlayerAni.DrawSpr(((int) this.m_fX) - Map.GetInstance().m_iMONX, (int) this.m_fY, GetDir(), this._PlayerSpr, 255);
                    DrawJang(iy);
                    return;
                }
                return;
            }
            int iX = ((int) this.m_fX) - Map.GetInstance().m_iMONX;
            int iY = (int) this.m_fY;
            // Animation 9 suppresses the force aura; the shadow and body are still drawn.
            if (this.m_iAniNumber != 9) {
                // Aura tiers by m_fMyForce: 3..4 uses effect 0, 5..7 effect 1, 8 and up effect 2.
                // Values between tiers, such as 4.5 or 7.5, and values below 3 draw no aura.
                if (this.m_fMyForce >= 3.0f && this.m_fMyForce <= 4.0f) {
                    Sprite.GetInstance().PutSpriteZoomRotate(iX, iY - 50, (int) R.drawable.naegong_effect_0, 225, this.m_fLevelZoom, this.m_fLevelAngle);
                }
                if (this.m_fMyForce >= 5.0f && this.m_fMyForce <= 7.0f) {
                    Sprite.GetInstance().PutSpriteZoomRotate(iX, iY - 50, (int) R.drawable.naegong_effect_1, 225, this.m_fLevelZoom, this.m_fLevelAngle);
                }
                if (this.m_fMyForce >= 8.0f) {
                    Sprite.GetInstance().PutSpriteZoomRotate(iX, iY - 50, (int) R.drawable.naegong_effect_2, 225, this.m_fLevelZoom, this.m_fLevelAngle);
                }
            }
            // Shadow goes first so the body sprite overlaps it; it is placed at the ground line
            // m_iBADAKY, not at m_fY, so it stays put during jumps.
            Sprite.GetInstance().PutSprite(((int) this.m_fX) - Map.GetInstance().m_iMONX, this.m_iBADAKY, (int) R.drawable.shadow, 120, false, true, false, true);
            this._PlayerAni.DrawSpr(((int) this.m_fX) - Map.GetInstance().m_iMONX, (int) this.m_fY, GetDir(), this._PlayerSpr, 255);
            DrawWaegong(iX, iY);
            DrawJang(iy);
        }
    }

    /**
     * Character 11 is always slower; character 28 is slower only while m_bChangeFlag is set.
     * Everyone else walks at 3.0.
     */
    float GetWalkSpeed() {
        if (m_cCharacterType==11) {
            return 2.7f;
        }
        if (m_cCharacterType==28 && m_bChangeFlag) {
            return 2.5f;
        }

        return 3.0f;
    }

    /**
     * Same exceptions as GetWalkSpeed, each 2.0 faster than the walk speed.
     */
    float GetDashSpeed() {
        if (m_cCharacterType==11) {
            return 4.7f;
        }
        if (m_cCharacterType==28 && m_bChangeFlag) {
            return 4.5f;
        }

        return 5.0f;
    }

    /**
     * Despite the name this returns nothing; it applies the speed through SetDashSpeed. Attack
     * type 0 and any other value are the only two cases; the default case uses 5.0 for both.
     */
    void GetDashPower(int cAttackType) {
        switch (this.m_cCharacterType) {
            case 15:
                if (cAttackType == 0) {
                    SetDashSpeed(8.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                }
            case 33:
                if (cAttackType == 0) {
                    SetDashSpeed(1.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(3.0f, 0.5f);
                    return;
                }
            case 37:
                if (cAttackType == 0) {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(9.0f, 0.5f);
                    return;
                }
            default:
                if (cAttackType == 0) {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                }
        }
    }

    /**
     * Writes the jump values to the temp fields instead of returning them. Character 30 jumps
     * higher with heavier gravity; character 0 gets the same values as the default.
     */
    void GetJumpPower() {
        if (this.m_cCharacterType==0) {
            this.m_fTempJumpPower = 12.5f;
            this.m_fTempGravity = 0.5f;
            return;
        }
        if (this.m_cCharacterType==30) {
            this.m_fTempJumpPower = 17.5f;
            this.m_fTempGravity = 0.9f;
            return;
        }
        this.m_fTempJumpPower = 12.5f;
        this.m_fTempGravity = 0.5f;
    }

    void SendMove() {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            int iPos;
            byte[] tempSendData;
            // Modes 2 to 5 take this branch; every other mode falls through to the shorter packet
            // below, which always sends absolute X over the Bluetooth path.
            if (GameMain.GetInstance().m_iGameMode==2 || GameMain.GetInstance().m_iGameMode==3 || GameMain.GetInstance().m_iGameMode==4 || GameMain.GetInstance().m_iGameMode==5) {
                if (GameSocket2.GetInstance().m_bConnect) {
                    iPos = 2;
                    tempSendData = new byte[512];
                    iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_MOVE.ordinal(), tempSendData, iPos);
                    iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                    iPos += Parse.GetInstance().SetShort(this.m_sMove, tempSendData, iPos);
                    iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                    // With no room (m_iMyRoom == -1) X is sent as an absolute position; inside a
                    // room it is sent relative to the background scroll, so the receiver must read
                    // it in the same frame.
                    if (GameMain.GetInstance().m_iMyRoom==-1) {
                        // X and Y are truncated to int and then to short, so positions outside
                        // -32768..32767 wrap on the wire.
                        iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
                    } else {
                        iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                    }
                    iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                    // The length prefix is written last, into the two bytes reserved at offset 0,
                    // so it counts itself plus the payload; iPos starts at 2 for that reason.
                    // Example: opcode 1 + index 2 + move 2 + dir 1 + x 2 + y 2 = 10 bytes after
                    // the prefix, so the prefix holds 12.
                    Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                    GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                    return;
                }
                // The Bluetooth move packet has no player index field, so its layout differs from
                // the socket packet; a receiver must pick the layout by transport, not by opcode
                // alone.
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_MOVE.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort(this.m_sMove, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                SifaActivity.sendMessage2(tempSendData);
                return;
            }
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_MOVE.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort(this.m_sMove, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

    /**
     * Movement state is cleared before sending, so an attack also stops any walk or dash in
     * progress.
     */
    void SendAttack() {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            this.m_sMove = (short) 0;
            this.m_sMove2 =(short) 0;
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_ATTACK.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMyRoom==-1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                }
                iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                // The attack type is sent as a short here, though other packets send small fields
                // as single bytes; the receiver must read two bytes.
                iPos += Parse.GetInstance().SetShort((short) this.m_cAttackType, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) this.m_iAttackCount, tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                return;
            }
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_ATTACK.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_cAttackType, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_iAttackCount, tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

    /**
     * Damage counters and sound are reset and the skill and collision boxes restored before
     * anything is sent, so this runs even when Bluetooth is off.
     */
    void SendJumpAttack() {
        this.m_iDamageCount = 0;
        this.m_iMyDamageCount = 0;
        SetDamageSound(0);
        // Character 38 with animation 17 overrides the default damage sound set just above.
        if (this.m_iAniNumber == 17 && this.m_cCharacterType==38) {
            SetDamageSound(1);
        }
        AddSkill(this.m_iAniNumber);
        this._PlayerCol.Restore(this._RePlayerCol);
        // Only mode 4 restores the three extra collision boxes from their saved copies.
        if (GameMain.GetInstance().m_iGameMode==4) {
            this._Col[0].Restore(this._ReCol[0]);
            this._Col[1].Restore(this._ReCol[1]);
            this._Col[2].Restore(this._ReCol[2]);
        }
        int iPos;
        byte[] tempSendData;
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JUMPATTACK.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                return;
            }
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JUMPATTACK.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

    /**
     * The HP field is the local player's HP when m_iMaster == 1, otherwise the enemy's, truncated
     * to a short.
     */
    void SendDamage(int iotherindex) {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            this.m_sMove = (short) 0;
            this.m_sMove2 = (short) 0;
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_DAMAGE.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) iotherindex, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMyRoom==-1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                }
                iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDamageType, tempSendData, iPos);
                // The animation number is sent as one byte here but as a short in the attack
                // packets, so values above 255 wrap in this packet.
                iPos += Parse.GetInstance().SetChar((byte) this.m_iAniNumber, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMaster==1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
                }
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                // HP at or below zero is clamped through a zero subtraction; only the socket path
                // also announces death with SendMyDead.
                if (GameMain.GetInstance().m_iMaster==1) {
                    if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                        GameMain.GetInstance().SubPlayerHP(0.0f);
                        GameSocket2.GetInstance().SendMyDead();
                        return;
                    }
                    return;
                } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubEnemyHP(0.0f);
                    GameSocket2.GetInstance().SendMyDead();
                    return;
                } else {
                    return;
                }
            }
            // The Bluetooth damage packet leaves out both player indices that the socket packet
            // carries.
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_DAMAGE.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDamageType, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_iAniNumber, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            if (GameMain.GetInstance().m_iMaster==1) {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
            } else {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
            }
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
            if (GameMain.GetInstance().m_iMaster==1) {
                if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubPlayerHP(0.0f);
                }
            } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                GameMain.GetInstance().SubEnemyHP(0.0f);
            }
        }
    }

    /**
     * guardtype is a char cast to a byte, so only its low 8 bits are sent.
     */
    void SendGuard(char guardtype, int iOtherIndex) {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_GUARD.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) iOtherIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) guardtype, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMaster==1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
                }
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                if (GameMain.GetInstance().m_iMaster==1) {
                    if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                        GameMain.GetInstance().SubPlayerHP(0.0f);
                        GameSocket2.GetInstance().SendMyDead();
                        return;
                    }
                    return;
                } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubEnemyHP(0.0f);
                    GameSocket2.GetInstance().SendMyDead();
                    return;
                } else {
                    return;
                }
            }
            // Unlike the other senders, the Bluetooth guard packet keeps both indices, so both
            // transports share one layout.
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_GUARD.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) iOtherIndex, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) guardtype, tempSendData, iPos);
            if (GameMain.GetInstance().m_iMaster==1) {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
            } else {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
            }
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
            if (GameMain.GetInstance().m_iMaster==1) {
                if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubPlayerHP(0.0f);
                }
            } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                GameMain.GetInstance().SubEnemyHP(0.0f);
            }
        }
    }

    /**
     * ijangsun is sent as one byte, so only values 0..255 survive the trip.
     */
    void SendJangCrash(char ctype, int ijangsun, int iotherindex) {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JANGCRASH.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) iotherindex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) ctype, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) ijangsun, tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                return;
            }
            // The Bluetooth packet drops both indices and sends only the type and the one-byte
            // slot number.
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JANGCRASH.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) ctype, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) ijangsun, tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

}
