package com.dortavia.cfr;

import com.dortavia.cfr.http.HttpManager;

public class GameMain {
    public static int m_iSTATE = -1;
    boolean m_bPractice;
    public int m_iGameMode;
    public long m_lDelay;
    public boolean m_bLevelUpTest;
    public boolean m_bForceUp;
    public boolean m_bBlueToothFlag;
    Button m_pMainStartButton;
    Button m_pServiceCenterButton;
    Button m_pMoreGameButton;
    Button m_pMainExitButton;
    Button m_pGameStartButton;
    Button m_pLvUpTestButton;
    Button m_pForceTrainningButton;
    Button m_pBunwaeButton;
    Button m_pOptionButton;
    Button m_pTutorialButton;
    Button m_pRankButton;
    Button m_pBackButton2;
    Button m_p1VS1BattleButton;
    Button m_pTagBattleButton;
    Button m_pTeamBattleButton;
    Button m_pGroupBattleButton;
    Button m_pArcadeBattleButton;
    Button m_pRaceButton;
    Button m_pPracticeButton;
    Button m_pSinglePlayButton;
    Button m_pBlueToothPlayButton;
    Button m_pMakeRoomButton;
    Button m_pConnectButton;
    Button m_pAvoidFecesButton;
    Button m_pMusicOnButton;
    Button m_pSoundOnButton;
    Button m_pVibOnButton;
    Button m_pEasyButton;
    int m_iDifficult;
    User[] m_pUser;
    User[] m_pEnemy;
    int m_iTitleAlpha;
    int m_iTitleMenu;
    float m_iTitleGulZoom;
    float m_fZoom;
    float m_fAngle;
    int[] m_iTitlePosX;
    int[] m_iTitlePosY;
    int[] m_iTutorial;
    boolean bMainMenuFlag;

    /**
     * Runs one frame of the title screen. Touch depth 1 and 2 take over the whole frame and return
     * early, so no title animation, menu or demo fight advances while a status popup or the
     * tutorial is open.
     */
    void ProcTitle() {
        EffectManager.GetInstance().ProcEffect();
        if (CharManager.GetInstance().m_iTouchDepth == 1) {
            CharManager.GetInstance().ProcStatusSelectUser();
            return;
        }
        if (CharManager.GetInstance().m_iTouchDepth == 2) {
            // Closing the tutorial sets Tutorial to 0 and reports it through the handler. Because
            // the start button only opens the tutorial when Tutorial >= 1, this stops it appearing
            // again on later starts.
            if (KeyCommand.GetInstance().mouse_button(338, 41, 362, 64)) {
                CharManager.GetInstance().m_iTouchDepth = 0;
                SifaActivity.Tutorial = 0;
                SifaActivity.SendHandler(-5, "tutorial," + String.valueOf(SifaActivity.Tutorial) + ",");
            }
            // Tutorial pages are numbered 1 to 11 and clamped at both ends; m_iTutorial is indexed
            // with Tutorial - 1, so it must hold at least 11 entries. Going back from page 1
            // reloads page 1 instead of leaving the range.
            if (KeyCommand.GetInstance().mouse_button(0, 122, 40, 183)) {
                SifaActivity.Tutorial--;
                if (SifaActivity.Tutorial < 1) {
                    SifaActivity.Tutorial = 1;
                }
                Rsc.GetInstance().LoadTutorial(this.m_iTutorial[SifaActivity.Tutorial - 1]);
            }
            if (KeyCommand.GetInstance().mouse_button(361, 122, 399, 183)) {
                SifaActivity.Tutorial++;
                if (SifaActivity.Tutorial > 11) {
                    SifaActivity.Tutorial = 11;
                }
                Rsc.GetInstance().LoadTutorial(this.m_iTutorial[SifaActivity.Tutorial - 1]);
            }
            return;
        }
        ProcShake();
        // The intro animation begins only once m_lDelay is at least 1000 ms in the past. From then
        // on each frame adds 5 to alpha, 0.02 to zoom and 6 degrees to angle. Alpha reaches 255
        // after 51 frames and the angle reaches 360 after 60 frames, so the menu below unlocks
        // after about 60 animated frames.
        if (System.currentTimeMillis() - this.m_lDelay >= 1000) {
            this.m_iTitleAlpha += 5;
            this.m_fZoom = (float) (this.m_fZoom + 0.02d);
            this.m_fAngle += 6.0f;
            // This fires only if alpha lands exactly on 250. Starting from 0 with steps of 5 it
            // does, once, just before the clamp. A different start value or step would skip the
            // button reset entirely.
            if (this.m_iTitleAlpha == 250) {
                GameValue.GetInstance().ClearButton();
            }
            if (this.m_iTitleAlpha >= 255) {
                this.m_iTitleAlpha = 255;
            }
            if (this.m_fZoom > 1.2f) {
                this.m_fZoom = 1.2f;
            }
            if (this.m_fAngle >= 360.0f) {
                this.m_fAngle = 360.0f;
            }
        }
        ProcBgZoom();
        // Menu input is accepted only when the fade and rotation have both finished and no submenu
        // is open. The first tap anywhere in the 40..400 by 0..300 area only sets bMainMenuFlag,
        // so that tap cannot also press a main button.
        if (this.m_iTitleAlpha >= 255 && this.m_fAngle >= 360.0f && this.m_iTitleMenu == 0) {
            if (this.bMainMenuFlag) {
                if (this.m_pMainStartButton.ProcButtonCenter(-1, -1)) {
                    this.m_iTitleMenu = 1;
                    if (SifaActivity.Tutorial >= 1) {
                        CharManager.GetInstance().m_iTouchDepth = 2;
                        Rsc.GetInstance().LoadTutorial(R.drawable.tutorial_0);
                    }
                    // The bonus effect is rolled at most once per run, because m_bBomulBox is set
                    // before the 0.4 probability check. A failed roll still uses up the chance.
                    if (!SifaActivity.m_bBomulBox) {
                        SifaActivity.m_bBomulBox = true;
                        if (GameValue.GetInstance().GetProbabilty(0.4d)) {
                            EffectManager.GetInstance().AddEffect(99, 510.0f, 200.0f, 0, false, 0.0f);
                        }
                    }
                }
                if (this.m_pServiceCenterButton.ProcButtonCenter(-1, -1)) {
                    SifaActivity.SendHandler(12, "");
                }
                if (this.m_pMoreGameButton.ProcButtonCenter(-1, -1)) {
                    SifaActivity.SendHandler(13, "");
                }
                if (this.m_pMainExitButton.ProcButtonCenter(-1, -1)) {
                    SifaActivity.SendHandler(-10, "");
                }
            } else if (KeyCommand.GetInstance().mouse_button(40, 0, 400, 300)) {
                this.bMainMenuFlag = true;
            }
        }
        // m_bPractice is forced true every frame and only cleared by the buttons below that start
        // a real mode. While the title menu is closed, the demo fight between m_pUser[0] and
        // m_pEnemy[0] runs in mode 2. Both arrays must hold an element 0 before the title screen
        // runs.
        this.m_bPractice = true;
        if (this.m_iTitleMenu < 1) {
            if (m_iSTATE == 0) {
            }
            this.m_iGameMode = 2;
            this.m_pUser[0].CheckEnemyCrash(-1, -1);
            this.m_pEnemy[0].CheckUserCrash(-1, -1);
            this.m_pUser[0].ProcUser();
            this.m_pEnemy[0].ProcUser();
            this.m_pUser[0].AIProc(-1, -1);
            this.m_pUser[0].AIMove(-1, -1);
            this.m_pEnemy[0].AIProc(-1, -1);
            this.m_pEnemy[0].AIMove(-1, -1);
            BackGround.GetInstance().ProcBackGround();
        }
        // Once any submenu is open, its zoom grows by 0.05 per frame up to 1.0, so it takes 20
        // frames from 0. Back buttons set it straight to 1.0 so the parent menu shows at full size
        // with no regrowth.
        if (this.m_iTitleMenu > 0) {
            this.m_iTitleGulZoom += 0.05f;
            if (this.m_iTitleGulZoom > 1.0f) {
                this.m_iTitleGulZoom = 1.0f;
            }
        }
        // This block also runs in every submenu state (2, 11, 31 and so on), not only state 1. The
        // close corner and the main buttons are therefore checked alongside the submenu's own
        // buttons on the same frame, and the later submenu checks below can override a state
        // change made here.
        if (this.m_iTitleMenu >= 1) {
            if (KeyCommand.GetInstance().mouse_button(357, 0, 400, 22)) {
                this.m_iTitleMenu = 0;
            }
            if (this.m_iTitleMenu == 1) {
                CharManager.GetInstance().ProcStatusUser();
            }
            // The buttons that start a mode clear m_bPractice, m_bLevelUpTest and m_bForceUp
            // together, so flags left over from an earlier choice do not carry into the next mode.
            if (this.m_pGameStartButton.ProcButtonCenter(-1, -1)) {
                this.m_bPractice = false;
                this.m_bLevelUpTest = false;
                this.m_bForceUp = false;
                this.m_iTitleMenu = 11;
            }
            if (this.m_pTutorialButton.ProcButtonCenter(350, 40)) {
                CharManager.GetInstance().m_iTouchDepth = 2;
                SifaActivity.Tutorial = 1;
                Rsc.GetInstance().LoadTutorial(R.drawable.tutorial_0);
            }
            if (this.m_pOptionButton.ProcButtonCenter(380, 40)) {
                this.m_bPractice = false;
                this.m_bForceUp = false;
                this.m_bLevelUpTest = false;
                this.m_iTitleMenu = 2;
            }
            // The ranking request is sent only when the game is online and a non-empty ID is
            // stored. With no ID, handler code -11 is sent instead of the request.
            if (this.m_pRankButton.ProcButtonCenter(-1, -1)) {
                if (SifaActivity.m_bOnline == false) {
                    SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.noonline));
                } else if (HttpManager.GetInstance().m_szID.length() > 0) {
                    HttpManager.GetInstance().SendRank();
                } else {
                    SifaActivity.SendHandler(-11, "");
                }
            }
            if (this.m_pLvUpTestButton.ProcButtonCenter(-1, -1)) {
                this.m_bPractice = false;
                this.m_bForceUp = false;
                this.m_bLevelUpTest = true;
                this.m_bBlueToothFlag = false;
                this.m_iGameMode = 1;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pBunwaeButton.ProcButtonCenter(-1, -1)) {
                this.m_bPractice = false;
                this.m_bForceUp = false;
                this.m_bLevelUpTest = false;
                Shop.GetInstance().InitShop();
            }
            if (this.m_pForceTrainningButton.ProcButtonCenter(-1, -1)) {
                this.m_bPractice = false;
                this.m_bLevelUpTest = false;
                this.m_bForceUp = true;
                this.m_bBlueToothFlag = false;
                this.m_iGameMode = 2;
                Select.GetInstance().InitSelect(false);
            }
        }
        if (this.m_iTitleMenu == 11) {
            // The Bluetooth entry leads to room state 31. In 31, 41, 51 and 81, m_bBlueToothFlag
            // blocks a second create-room or connect request until Back clears it. Back from 31,
            // 51 and 81 also sends code 7; state 41 does not.
            if (this.m_pBlueToothPlayButton.ProcButtonCenter(200, 165)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 2;
                this.m_iTitleMenu = 31;
                SifaActivity.SendHandler(3, "");
            }
            if (this.m_p1VS1BattleButton.ProcButtonCenter(-1, -1)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 2;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pTagBattleButton.ProcButtonCenter(-1, -1)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 5;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pTeamBattleButton.ProcButtonCenter(-1, -1)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 3;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pGroupBattleButton.ProcButtonCenter(-1, -1)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 4;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pArcadeBattleButton.ProcButtonCenter(-1, -1)) {
                this.m_bLevelUpTest = false;
                this.m_bBlueToothFlag = false;
                this.m_iGameMode = 1;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pRaceButton.ProcButtonCenter(-1, -1)) {
                minigame.GetInstance().InitGame(1);
            }
            if (this.m_pPracticeButton.ProcButtonCenter(-1, -1)) {
                this.m_bForceUp = false;
                this.m_bLevelUpTest = false;
                this.m_bPractice = true;
                this.m_bBlueToothFlag = false;
                this.m_iGameMode = 2;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 1;
            }
        }
        if (this.m_iTitleMenu == 2) {
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 1;
            }
            // Turning music back on resumes the saved track only when m_iSaveBGM is not -1. Each
            // toggle reports "on" or "off" through its own handler code so the setting can be
            // stored.
            if (this.m_pMusicOnButton.ProcButtonCenter(100, 120)) {
                if (MusicPlayer.getInstance().g_iBGM == 1) {
                    MusicPlayer.getInstance().g_iBGM = 0;
                    MusicPlayer.getInstance().BgmStop();
                    SifaActivity.SendHandler(17, "off");
                } else {
                    MusicPlayer.getInstance().g_iBGM = 1;
                    if (MusicPlayer.getInstance().m_iSaveBGM > -1) {
                        MusicPlayer.getInstance().BgmPlay(MusicPlayer.getInstance().m_iSaveBGM);
                    }
                    SifaActivity.SendHandler(17, "on");
                }
            }
            if (this.m_pSoundOnButton.ProcButtonCenter(300, 120)) {
                if (SoundManager.getInstance().g_iSOUNDFLAG == 1) {
                    SoundManager.getInstance().g_iSOUNDFLAG = 0;
                    SifaActivity.SendHandler(18, "off");
                } else {
                    SoundManager.getInstance().g_iSOUNDFLAG = 1;
                    SifaActivity.SendHandler(18, "on");
                }
            }
            if (this.m_pVibOnButton.ProcButtonCenter(100, 150)) {
                if (SifaActivity.m_szVibrator.equals("on")) {
                    SifaActivity.m_szVibrator = "off";
                    SifaActivity.SendHandler(19, SifaActivity.m_szVibrator);
                } else {
                    SifaActivity.m_szVibrator = "on";
                    SifaActivity.SendHandler(19, SifaActivity.m_szVibrator);
                }
            }
            // Cycles through the difficulty levels
            if (this.m_pEasyButton.ProcButtonCenter(300, 150)) {
                if (this.m_iDifficult == 500) {
                    this.m_iDifficult = 250;
                } else if (this.m_iDifficult == 250) {
                    this.m_iDifficult = 50;
                } else if (this.m_iDifficult == 50) {
                    this.m_iDifficult = 17;
                } else if (this.m_iDifficult == 17) {
                    this.m_iDifficult = 500;
                }
                SifaActivity.SendHandler(22, String.valueOf(this.m_iDifficult));
            }
        }
        if (this.m_iTitleMenu == 3) {
            if (this.m_pSinglePlayButton.ProcButtonCenter(200, 120)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 2;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pBlueToothPlayButton.ProcButtonCenter(200, 170)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 2;
                this.m_iTitleMenu = 31;
                SifaActivity.SendHandler(3, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 5) {
            if (this.m_pSinglePlayButton.ProcButtonCenter(200, 120)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 3;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pBlueToothPlayButton.ProcButtonCenter(200, 170)) {
                this.m_iGameMode = 3;
                this.m_iTitleMenu = 51;
                SifaActivity.SendHandler(3, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        // States 6 and 99 place the back button from entry 8 of the title position tables, so both
        // tables need at least 9 entries.
        if (this.m_iTitleMenu == 6 && this.m_pBackButton2.ProcButtonCenter(this.m_iTitlePosX[8], this.m_iTitlePosY[8])) {
            this.m_iTitleGulZoom = 1.0f;
            this.m_iTitleMenu = 1;
        }
        if (this.m_iTitleMenu == 7) {
            if (this.m_pAvoidFecesButton.ProcButtonCenter(-1, -1)) {
                minigame.GetInstance().InitGame(0);
            }
            if (this.m_pRaceButton.ProcButtonCenter(-1, -1)) {
                minigame.GetInstance().InitGame(1);
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 8) {
            if (this.m_pSinglePlayButton.ProcButtonCenter(200, 120)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 5;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pBlueToothPlayButton.ProcButtonCenter(200, 170)) {
                this.m_bBlueToothFlag = false;
                this.m_bPractice = false;
                this.m_iGameMode = 5;
                this.m_iTitleMenu = 81;
                SifaActivity.SendHandler(3, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 31) {
            if (this.m_pMakeRoomButton.ProcButtonCenter(200, 120) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 2;
                SifaActivity.SendHandler(4, "");
            }
            if (this.m_pConnectButton.ProcButtonCenter(200, 170) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 2;
                SifaActivity.SendHandler(5, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                SifaActivity.SendHandler(7, "");
                this.m_bBlueToothFlag = false;
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 4) {
            if (this.m_pSinglePlayButton.ProcButtonCenter(200, 120)) {
                this.m_bLevelUpTest = false;
                this.m_bBlueToothFlag = false;
                this.m_iGameMode = 1;
                Select.GetInstance().InitSelect(false);
            }
            // This path sets mode 1 and sends code 3 but does not change m_iTitleMenu, so the
            // screen stays in state 4.
            if (this.m_pBlueToothPlayButton.ProcButtonCenter(200, 170)) {
                this.m_iGameMode = 1;
                SifaActivity.SendHandler(3, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 41) {
            if (this.m_pMakeRoomButton.ProcButtonCenter(200, 120) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 1;
                SifaActivity.SendHandler(4, "");
            }
            if (this.m_pConnectButton.ProcButtonCenter(200, 170) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 1;
                SifaActivity.SendHandler(5, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_bBlueToothFlag = false;
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 51) {
            if (this.m_pMakeRoomButton.ProcButtonCenter(200, 120) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 3;
                SifaActivity.SendHandler(4, "");
            }
            if (this.m_pConnectButton.ProcButtonCenter(200, 170) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 3;
                SifaActivity.SendHandler(5, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                SifaActivity.SendHandler(7, "");
                this.m_bBlueToothFlag = false;
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 61) {
            if (this.m_pPracticeButton.ProcButtonCenter(-1, -1)) {
                this.m_bForceUp = false;
                this.m_bLevelUpTest = false;
                this.m_bPractice = true;
                this.m_bBlueToothFlag = false;
                this.m_iGameMode = 2;
                Select.GetInstance().InitSelect(false);
            }
            if (this.m_pRaceButton.ProcButtonCenter(-1, -1)) {
                minigame.GetInstance().InitGame(1);
            }
            // Back from state 61 returns to state 1 without resetting m_iTitleGulZoom, unlike the
            // other back buttons.
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                this.m_iTitleMenu = 1;
            }
        }
        if (this.m_iTitleMenu == 81) {
            if (this.m_pMakeRoomButton.ProcButtonCenter(200, 120) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 5;
                SifaActivity.SendHandler(4, "");
            }
            if (this.m_pConnectButton.ProcButtonCenter(200, 170) && !this.m_bBlueToothFlag) {
                this.m_bBlueToothFlag = true;
                this.m_iGameMode = 5;
                SifaActivity.SendHandler(5, "");
            }
            if (this.m_pBackButton2.ProcButtonCenter(-1, -1)) {
                SifaActivity.SendHandler(7, "");
                this.m_bBlueToothFlag = false;
                this.m_iTitleGulZoom = 1.0f;
                this.m_iTitleMenu = 11;
            }
        }
        if (this.m_iTitleMenu == 99 && this.m_pBackButton2.ProcButtonCenter(this.m_iTitlePosX[8], this.m_iTitlePosY[8])) {
            this.m_iTitleMenu = 1;
        }
    }

}
