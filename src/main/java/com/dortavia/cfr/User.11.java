package com.dortavia.cfr;

// Part 11 of 23 of the User class. This part handles player damage states,
// the per-frame damage motion, and enemy hit checks against the main body and the jang
// (palm-wind projectile) attacks. Members declared in other parts that this code uses:
//   int GetBadak()
//   int GetPlayerType()
//   int GetDir()
//   void SetDir(int iDir)
//   void ClearFlag()
//   void SetSpeed(float fSpeed)
//   void AddX(float fAddX)
//   void ResetAttackCount()
//   void AddAttackCount()
//   void AddSpecialKi(int iadd)
//   void SendDamage(int iotherindex)
//   void ProcChangeUser()
//   void SetDamage(int cDamageType, int cDir, float fPower, boolean bSend, int isun)
//   void PlayWave(String str)
//   void SetRoll(int idir)
public class User
{

    // 내구력
    float m_fHP;

    // 행동 모션 번호
    int m_iAniNumber = 0;
    // 가속 정도
    float m_fDashSpeed;
    // 점프력, 중력
    float m_fJump;
    float m_fGravity;

    // 데미지 종류
    int m_cDamageType;
    // 공격 종류
    int m_cAttackType;
    // 공격력
    float m_fPower;
    // 데미지 동작 플래그
    boolean m_bDamageFlag;

    // 데미지 카운트
    int m_iDamageCount = 0;
    int m_iMyDamageCount = 0;

    //#######################################################
    //#                   캐릭터 메인 변수                  #
    //#######################################################
    AniMgr _PlayerAni = new AniMgr();
    AniMgr _PlayerJangAni[] = new AniMgr[2];
    col _PlayerCol = new col();

    int m_iPowerType = 0;

    int m_iSpecialKi = 0;

    // 장풍 수명
    boolean m_bJangLife[] = new boolean[2];
    // 좌표
    float m_fJangX[] = {0, 0};
    float m_fJangY[] = {0, 0};
    // 장풍 파워
    float m_fJangPower;

    // 필살기 카운트
    int   m_iSpecialCount = 0;

    // 좌표
    float m_fX = 120, m_fY = 220;

    // 이동
    boolean m_bMoveFlag;
    // 점프
    boolean m_bJumpFlag;
    // 태그
    boolean m_bTagFlag;
    // 시작태그
    boolean m_bStartTag;
    // 타격
    boolean m_bAttackFlag;
    // 보호막
    boolean m_bGuardFlag;
    // 쓰러짐
    boolean m_bDownFlag;
    // 공두
    boolean m_bSkyFlag;
    // 전진대시
    boolean m_bDashFlag;
    // 후진대시
    boolean m_bBackDashFlag;
    // 맞고 있는 Frame
    int m_iLifeTime;

    // 바닥 Y 좌표
    int m_iBADAKY;

    int m_iAIMove;
    int m_iAICount;

    int m_iAIRandom;

    /**
     * Resets every action flag before applying the hit, so a hit always cancels attacks, dashes,
     * guard, jumps and tags. m_bDamageFlag is cleared and then set true, so it always ends true.
     * Only in game mode 1 is the combo count reset and a ground hit taken in the air turned into a
     * launch.
     */
    void SetDamage2(int cDamageType, int cDir, float fPower, boolean bSend, int isun)
    {
        m_iPowerType = 0;
        m_bTagFlag = false;
        m_bStartTag = false;
        m_bAttackFlag = false;
        m_bDownFlag = false;
        m_bDashFlag = false;
        m_bBackDashFlag = false;
        m_bDamageFlag = false;
        m_bGuardFlag = false;
        m_bSkyFlag = false;
        m_fDashSpeed = 0;
        m_bJumpFlag = false;
        m_bMoveFlag = true;
        m_bDamageFlag = true;
        m_cDamageType = cDamageType;
        m_iSpecialCount = 0;
        SetDir(cDir);

        if (GameMain.GetInstance().m_iGameMode == 1)
        {
            this.ResetAttackCount();

            // 공중에서 맞으면 띄우는 데미지로 바꾼다
            if ((cDamageType == 0) && (m_fY < this.GetBadak()))
            {
                m_cDamageType = 1;
            }
        }

        m_iAIRandom = 0;

        // Any hit type other than 0 clears the buffered key command, so input entered before the
        // hit does not fire once the player recovers.
        if (m_cDamageType > 0)
        {
            KeyCommand.GetInstance().InitCommand();
        }

        // Taking a hit adds 3 special ki, the same amount CheckEnemy gives for landing a hit.
        this.AddSpecialKi(3);

        // Each case sets the motion and the launch arc that ProcDamage plays out. m_fJump is the
        // upward speed per frame and m_fGravity is taken off it every frame. For example, type 2
        // with jump 7 and gravity 0.3 rises for about 23 frames before it starts to fall. A
        // negative jump, as in types 3 and 4, drives the body downward from the first frame.
        switch (m_cDamageType)
        {

            case 0:
                SifaActivity.StartVibrator(10L);
                // This branch is reached only when type 0 was not remapped to 1, which happens
                // outside game mode 1. In that case an airborne type 0 hit still gets a small arc,
                // so the body does not stay floating.
                if (m_fY < this.GetBadak())
                {
                    m_iAniNumber = 7;
                    m_fJump = 6.5f;
                    m_fGravity = 0.4f;
                }
                else
                {
                    m_iAniNumber = 6;
                }
                break;
            case 1:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 7;
                m_fJump = 5.5f;
                m_fGravity = 0.4f;
                break;
            case 2:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 7;
                m_fJump = 7;
                m_fGravity = 0.3f;
                break;
            case 3:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 8;
                m_fJump = -7;
                m_fGravity = 0.3f;
                break;
            case 4:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 8;
                m_fJump = -2;
                m_fGravity = 0.3f;
                break;
            case 5:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 7;
                m_fJump = 13;
                m_fGravity = 0.3f;
                break;
            case 6:
                // m_iDamageDelay must be zeroed here because ProcDamage type 6 holds the body in
                // place until this counter passes 6.
                m_iDamageDelay = 0;
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 8;
                m_fJump = 2;
                m_fGravity = 0.3f;
                break;
            case 7:
                m_bSkyFlag = true;
                m_iAniNumber = 8;
                m_fJump = 3;
                m_fGravity = 0.5f;
                break;
            case 8:
                m_bSkyFlag = true;
                // Only player type 1 clears the combo when it is knocked down.
                if (this.GetPlayerType() == 1)
                {
                    GameMain.GetInstance().ClearCombo();
                }
                this.SetSpeed(0);
                m_iDamageCount = 0;
                m_iMyDamageCount = 0;
                m_iAniNumber = 9;
                break;
            case 9:
                m_bSkyFlag = true;
                // Type 9 is the get-up state. ProcChangeUser runs first, then the skills of all
                // three slots on both sides are cleared. This assumes m_pEnemy and m_pUser each
                // hold at least 3 entries.
                this.ProcChangeUser();
                this.SetSpeed(0);
                m_iDamageCount = 0;
                m_iMyDamageCount = 0;
                m_iAniNumber = 10;
                for (int ig = 0; ig < 3; ig++)
                {
                    GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
                    GameMain.GetInstance().m_pUser[ig].ClearSkill();
                }
                break;
            default:
                break;
        }

        // The motion is set and restarted after the switch, so the new damage motion plays from
        // its first frame even if the same motion number was already running.
        _PlayerAni._SetNow2(m_iAniNumber);
        _PlayerAni._Init();

        // The damage is sent on only when bSend is true and the socket is not connected or NPC
        // mode is off. ProcDamage's own state changes always pass false, so follow-up states such
        // as landing and get-up are never sent.
        if ((!GameSocket2.GetInstance().m_bConnect || !GameMain.GetInstance().m_bNPCMode) && bSend)
        {
            this.SendDamage(isun);
        }
    }

    int m_iDamageDelay;

    /**
     * This runs once per frame while the damage flag is set and moves the body along the arc
     * chosen by SetDamage2. Each direction 1 step moves the body toward negative X. Landing is
     * detected only while falling (m_fJump < 0) and below the floor line. It then moves on to type
     * 7 (bounce) or type 8 (down), and Y is snapped to the floor after SetDamage has run.
     */
    void ProcDamage()
    {
        if (m_bDamageFlag)
        {
            switch (m_cDamageType)
            {
                case 0:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-3.0f);
                    }
                    else
                    {
                        this.AddX(3.0f);
                    }

                    // Type 0 is a standing flinch. It returns control to the player only when its
                    // motion ends.
                    if (_PlayerAni._end_motion(m_iAniNumber))
                    {
                        this.ClearFlag();
                        m_iAniNumber = 0;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    // Type 2 slides back at half the speed of types 1 and 3, which fits its
                    // higher, slower arc.
                    if (m_cDamageType == 2)
                    {
                        if (this.GetDir() == 1)
                        {
                            this.AddX(-1.5f);
                        }
                        else
                        {
                            this.AddX(1.5f);
                        }
                    }
                    else
                    {
                        if (this.GetDir() == 1)
                        {
                            this.AddX(-3.0f);
                        }
                        else
                        {
                            this.AddX(3.0f);
                        }
                    }

                    // Position is updated before velocity, so the first frame moves the body by
                    // the full launch speed.
                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        GameMain.GetInstance().InitShake();
                        this.SetDamage(7, this.GetDir(), 0, false, 0);
                        // The floor snap comes after SetDamage, so the new state starts from the
                        // real floor Y instead of the overshoot.
                        m_fY = this.GetBadak();
                        this.PlayWave("koong");
                    }

                    // The return value is ignored here, so in airborne states only landing ends
                    // the state, not the animation.
                    _PlayerAni._end_motion(m_iAniNumber);
                    break;
                case 4:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-10.0f);
                    }
                    else
                    {
                        this.AddX(10.0f);
                    }

                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        GameMain.GetInstance().InitShake();
                        this.SetDamage(7, this.GetDir(), 0, false, 0);
                        m_fY = this.GetBadak();
                        this.PlayWave("koong");
                    }

                    _PlayerAni._end_motion(m_iAniNumber);

                    break;
                case 5:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-7.0f);
                    }
                    else
                    {
                        this.AddX(7.0f);
                    }

                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        GameMain.GetInstance().InitShake();
                        this.SetDamage(7, this.GetDir(), 0, false, 0);
                        m_fY = this.GetBadak();
                        this.PlayWave("koong");
                    }

                    _PlayerAni._end_motion(m_iAniNumber);

                    break;
                case 6:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-10.0f);
                    }
                    else
                    {
                        this.AddX(10.0f);
                    }
                    // Post-increment: the body hangs in the air for the first 8 frames (counter 0
                    // through 7) and only then begins to rise and fall. The horizontal push still
                    // applies during the hold.
                    if (m_iDamageDelay++ > 6)
                    {
                        m_fY -= m_fJump;
                        m_fJump -= m_fGravity;
                        if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                        {
                            GameMain.GetInstance().InitShake();
                            this.SetDamage(7, this.GetDir(), 0, false, 0);
                            m_fY = this.GetBadak();
                            this.PlayWave("koong");
                        }
                    }
                    _PlayerAni._end_motion(m_iAniNumber);
                    break;
                case 7:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-2.0f);
                    }
                    else
                    {
                        this.AddX(2.0f);
                    }

                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        // Type 7 is the small bounce after landing. Touching the floor again puts
                        // the body down (type 8) without shake or sound.
                        this.SetDamage(8, this.GetDir(), 0, false, 0);
                        m_fY = this.GetBadak();
                    }

                    _PlayerAni._end_motion(m_iAniNumber);

                    break;
                case 8:
                    // Once the down motion ends, the code decides between get-up, life swap or
                    // game over. In mode 1 it checks the HP of the active player slot
                    // (m_iPlayerSun), not this object's own HP.
                    if (_PlayerAni._end_motion(m_iAniNumber))
                    {
                        m_iDamageCount = 0;
                        m_iMyDamageCount = 0;

                        if (GameMain.GetInstance().m_iGameMode == 1)
                        {
                            if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP > 0)
                            {
                                this.SetDamage(9, this.GetDir(), 0, false, 0);
                            }
                            else
                            {
                                if (this.GetPlayerType() == 0)
                                {
                                    // When a reserve life is left, the frame timer is reset, one
                                    // life is spent, HP is restored to 200, 50 frames of
                                    // m_iLifeTime are granted, and the body is put into get-up.
                                    if (Stage.GetInstance().m_iPlayerLife > 0)
                                    {
                                        GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
                                        Stage.GetInstance().m_iPlayerLife--;
                                        m_fHP = 200;
                                        m_iLifeTime = 50;


                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                        EnemyManager.GetInstance().SetDead();
                                    }
                                    else
                                    {
                                        // A player with no lives left can still go on only if the
                                        // enemy has lives left and the current enemy slot is
                                        // alive.
                                        if ((Stage.GetInstance().m_iEnemyLife > 0) && (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bLife))
                                        {
                                            GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
                                            Stage.GetInstance().m_iEnemyLife--;
                                            m_fHP = 200;
                                            m_iLifeTime = 50;
                                            this.SetDamage(9, this.GetDir(), 0, false, 0);
                                            EnemyManager.GetInstance().SetDead();
                                        }
                                        else
                                        {
                                            // Game over starts once. The m_bGameOver and
                                            // continue-flag checks keep the sound and setup from
                                            // repeating on later frames, and it waits while the
                                            // experience view is showing.
                                            if (GameMain.m_iGameState == 7)
                                            {
                                                if (!Stage.GetInstance().m_bGameOver)
                                                {
                                                   if ((GameMain.GetInstance().m_iExpView == 0))
                                                   {
                                                       Stage.GetInstance().InitGameOver();
                                                       SoundManager.getInstance().PlaySound("gameover");
                                                   }
                                                }
                                            }
                                            else if ((GameMain.m_iGameState == 14))
                                            {
                                                if ((!LvUpStage.GetInstance().m_bGameOver) && (!LvUpStage.GetInstance().m_bContinueFlag))
                                                {
                                                    // The continue flag is set before InitGameOver, so
                                                    // the stage is not started again on a later frame.
                                                    LvUpStage.GetInstance().m_bContinueFlag = true;
                                                    LvUpStage.GetInstance().InitGameOver();
                                                    SoundManager.getInstance().PlaySound("gameover");
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // For player type 1, its own enemy lives are checked first and
                                    // the player's lives only after, the reverse of type 0.
                                    if (Stage.GetInstance().m_iEnemyLife > 0)
                                    {
                                        GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
                                        Stage.GetInstance().m_iEnemyLife--;
                                        m_fHP = 200;
                                        m_iLifeTime = 50;
                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                        EnemyManager.GetInstance().SetDead();
                                    }
                                    else
                                    {
                                        if (Stage.GetInstance().m_iPlayerLife > 0)
                                        {
                                            GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);

                                            Stage.GetInstance().m_iPlayerLife--;
                                            m_fHP = 200;
                                            m_iLifeTime = 50;


                                            this.SetDamage(9, this.GetDir(), 0, false, 0);
                                            EnemyManager.GetInstance().SetDead();
                                        }
                                        else
                                            if (!Stage.GetInstance().m_bGameOver)
                                            {
                                               if ((GameMain.GetInstance().m_iExpView == 0))
                                               {
                                                   Stage.GetInstance().InitGameOver();
                                                   SoundManager.getInstance().PlaySound("gameover");
                                               }
                                            }
                                    }
                                }
                            }
                        }
                        else
                        {
                            // In game states 4 and 2 the body always gets up whatever its HP.
                            // Elsewhere, a body with no HP left stays down, except while
                            // m_iGameView is below 6.
                            if ((GameMain.m_iGameState == 4) || (GameMain.m_iGameState == 2))
                            {
                                this.SetDamage(9, this.GetDir(), 0, false, 0);
                            }
                            else
                                if (GameMain.GetInstance().m_iGameMode == 4)
                                {
                                    if (m_fHP > 0)
                                    {
                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                    }
                                }
                                else
                                {
                                    if (GameMain.GetInstance().m_iGameView < 6)
                                    {
                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                    }
                                    else
                                    {
                                        if (m_fHP > 0)
                                        {

                                            this.SetDamage(9, this.GetDir(), 0, false, 0);
                                        }
                                    }
                                }
                        }
                    }
                    break;

                // When the get-up motion ends, control returns. In mode 1 this always grants 50
                // frames of m_iLifeTime. In other modes an AI of player type 1 picks a recovery
                // move, but not over Bluetooth, in practice, or when m_iDifficult is 500.
                case 9:
                    if (_PlayerAni._end_motion(m_iAniNumber))
                    {
                        this.ClearFlag();
                        m_iDamageCount = 0;
                        m_iMyDamageCount = 0;
                        m_iAniNumber = 0;
                        if (GameMain.GetInstance().m_iGameMode == 1)
                        {
                            m_iLifeTime = 50;
                        }
                        else
                        {
                            if (!GameMain.GetInstance().m_bBlueToothFlag&& (GameMain.GetInstance().m_iDifficult != 500) && !GameMain.GetInstance().m_bPractice)
                            {
                                if (this.GetPlayerType() == 1)
                                {
                                    // With at least 14 ki there is a 60% chance to roll. That roll
                                    // keeps the facing 70% of the time, otherwise it picks a
                                    // random direction from 1 or 2. Every other case, including
                                    // low ki, guards for 150 to 189 frames.
                                    if (m_iSpecialKi >= 14)
                                    {
                                        if (GameValue.GetInstance().GetProbabilty(0.6f))
                                        {
                                            if (GameValue.GetInstance().GetProbabilty(0.7f))
                                            {
                                                this.SetRoll(this.GetDir());
                                            }
                                            else
                                            {
                                                this.SetRoll(GameValue.GetInstance().GetRandom(2) + 1);
                                            }
                                        }
                                        else
                                        {
                                            m_bMoveFlag = true;
                                            m_bGuardFlag = true;
                                            m_iAICount = (GameValue.GetInstance().GetRandom(40) + 150);
                                            m_iAIMove = 7;
                                            m_iAniNumber = 23;
                                            _PlayerAni._Init();
                                        }
                                    }
                                    else
                                    {
                                        m_bMoveFlag = true;
                                        m_bGuardFlag = true;
                                        m_iAICount = (GameValue.GetInstance().GetRandom(40) + 150);
                                        m_iAIMove = 7;
                                        m_iAniNumber = 23;
                                        _PlayerAni._Init();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Melee hit check, used only in game mode 1. The target passed in is slot 0 of the opposing
     * side. The hitbox comes from the current motion and frame.
     */
    void CheckEnemy()
    {
        if (GameMain.GetInstance().m_iGameMode == 1)
        {
            User pUser;
            if (this.GetPlayerType() == 1)
            {
                pUser = GameMain.GetInstance().m_pEnemy[0];
            }
            else pUser = GameMain.GetInstance().m_pUser[0];

            int iAni = m_iAniNumber;
            int iNowMotion = _PlayerAni.GetNow_Motion();

            int AttackX1, AttackX2, AttackY1, AttackY2;
            // When facing 1 the box offsets are added as given. Otherwise they are mirrored around
            // m_fX, with X1 and X2 swapped so X1 stays the smaller value. For example, with m_fX
            // 100 and offsets 10 and 40, the box is 110 to 140 in one case and 60 to 90 in the
            // other.
            if (this.GetDir() == 1)
            {
                AttackX1 = (int) m_fX + _PlayerCol.GetAX1(iAni, iNowMotion);
                AttackX2 = (int) m_fX + _PlayerCol.GetAX2(iAni, iNowMotion);
                AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni, iNowMotion);
            }
            else
            {
                AttackX1 = (int) m_fX - _PlayerCol.GetAX2(iAni, iNowMotion);
                AttackX2 = (int) m_fX - _PlayerCol.GetAX1(iAni, iNowMotion);
                AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni, iNowMotion);
            }

            // Only frames with an attack value above 0 are active. All others skip item and enemy
            // checks.
            int Attack = _PlayerCol.GetATT(iAni, iNowMotion);
            if (Attack > 0)
            {

                itemmanager.GetInstance().CheckItem(AttackX1, AttackY1, AttackX2, AttackY2, m_iBADAKY);

                // On the first frame of the animation counter, the enemy manager's damage flag is
                // raised.
                if (_PlayerAni.Ani_cnt == 0)
                {
                    EnemyManager.GetInstance().SetDamageFlag(true);
                }

                // A landed hit adds 3 ki and one combo count. Attack types 11 and 18 vibrate
                // longer.
                if (EnemyManager.GetInstance().CheckEnemy(AttackX1, AttackY1, AttackX2, AttackY2, Attack, (int) m_fPower, pUser))
                {
                    this.AddSpecialKi(3);

                    if ((m_cAttackType == 11))
                    {
                        SifaActivity.StartVibrator(50L);
                    }
                    if (m_cAttackType == 18)
                    {
                        SifaActivity.StartVibrator(100L);
                    }
                    this.AddAttackCount();
                }
            }
        }

    }

    /**
     * Checks both jang slots against items and enemies using a fixed 60 by 60 box centred on each
     * one. A jang is removed on its first item hit or enemy hit, so it never hits more than one
     * thing.
     */
    void CheckEnemyJang()
    {
        for (int ii = 0; ii < _PlayerJangAni.length; ii++)
        {
            if (m_bJangLife[ii])
            {
                User pUser;
                if (this.GetPlayerType() == 1)
                {
                    pUser = GameMain.GetInstance().m_pEnemy[0];
                }
                else pUser = GameMain.GetInstance().m_pUser[0];

                int JAttackX1 = ((int) m_fJangX[ii] - 30);
                int JAttackX2 = ((int) m_fJangX[ii] + 30);
                int JAttackY1 = ((int) m_fJangY[ii] - 30);
                int JAttackY2 = ((int) m_fJangY[ii] + 30);

                // The item check comes first. A jang that hits an item is removed before the enemy
                // check, so the same frame cannot also damage an enemy.
                if (m_bJangLife[ii] && itemmanager.GetInstance().CheckItem(JAttackX1, JAttackY1, JAttackX2, JAttackY2, m_iBADAKY))
                {
                    m_bJangLife[ii] = false;
                }

                if (m_bJangLife[ii] && EnemyManager.GetInstance().CheckEnemy(JAttackX1, JAttackY1, JAttackX2, JAttackY2, 1, (int) m_fJangPower, pUser))
                {
                    m_bJangLife[ii] = false;
                }
            }
        }
    }


}
