package com.dortavia.cfr;

public class GameMain {

    // 캐릭터별 순번~~~~

    int m_iGameChehumCharacter[] = new int[39];
    /**
     * Per-character order list; holds 39 entries, one per slot of m_iGameChehumCharacter, and each
     * of 0 to 38 appears exactly once, so it can serve as an index into any 39-element table.
     */
    int m_iCharSun[] = { 0, 4, 11, 8, 7, 5, 10, 1, 19, 20, 12, 13, 2, 3, 6, 9, 15,
            16,17, 18, 24, 25, 26, 27, 21, 30, 14, 31, 22, 29, 23, 28, 32, 33, 34, 35, 36, 37, 38 };

    /**
     * Three bonus flags, all false at start.
     */
    boolean m_bBonusFlag[] = new boolean[3];

    boolean m_bKeyboardView = false;

    int m_iCoinCount = 7;

    int m_iEltCount = 7;

    int m_iPlayerPingResult = 0;
    int m_iEnemyPingResult = 0;


    // 캐릭터 닉네임.
    public String m_szNickName = "";
    String m_szChatText = "";

    public int m_iMyCoin = 0;
    public int m_iElt = 0;


    public boolean m_bLevelUpTest = false;
    public boolean m_bForceUp = false;



    public boolean m_bBlueToothFlag = false;


    // 버튼 정보
    Button m_pMainStartButton = new Button( R.drawable.main_start_bt_bg, R.drawable.main_start_bt_bg, 200, 155 , R.string.main_start_bt, 12, 1.0f );        //config
    Button m_pServiceCenterButton = new Button( R.drawable.main_service_bt_bg, R.drawable.main_service_bt_bg, 200, 185 , R.string.main_service_bt, 12, 1.0f );   //config
    Button m_pMoreGameButton = new Button( R.drawable.main_moregame_bt_bg, R.drawable.main_moregame_bt_bg, 200, 215 , R.string.main_othergame_bt, 12, 1.0f );      //config

    /**
     * Uses the same image and position as m_pMoreGameButton, so only one of the two can be shown
     * at a time without overlap.
     */
    Button m_pNewsButton = new Button( R.drawable.main_moregame_bt_bg, R.drawable.main_moregame_bt_bg, 200, 215 , R.string.news, 12, 1.0f );      //config

    Button m_pMainExitButton = new Button( R.drawable.main_exit_bt_bg, R.drawable.main_exit_bt_bg, 200, 245 , R.string.exit, 12, 1.0f );      //config
    Button m_pBackButton = new Button( R.drawable.backbutton, R.drawable.backbutton, 366, 10 , 0, 0, 1.0f );      //config
    Button m_pPauseButton = new Button( R.drawable.pause_button, R.drawable.pause_button, 180, 30 , 0, 0, 1.0f );      //config
    Button m_pPlayButton = new Button( R.drawable.play_button, R.drawable.play_button, 180, 30 , 0, 0, 1.0f );      //config

    Button m_pGameStartButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 56, 274, R.string.title_gamestart, 12, 1.0f);
    Button m_pLvUpTestButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 152, 274, R.string.lvuptest, 12, 1.0f);
    Button m_pForceTrainningButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 246, 274, R.string.force_training_mode, 12, 1.0f);
    Button m_pBunwaeButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 345, 274, R.string.shop, 12, 1.0f);

    /**
     * The smaller 0.3 scale keeps these three icon buttons small in the top-right row.
     */
    Button m_pOptionButton = new Button( R.drawable.option, R.drawable.option, 380, 40 , R.string.option, 12, 0.3f );
    Button m_pTutorialButton = new Button( R.drawable.tutorial_bt, R.drawable.tutorial_bt, 340, 40 , R.string.help_bt, 12, 0.3f );
    Button m_pRankButton = new Button( R.drawable.ranking, R.drawable.ranking, 320, 40 , R.string.ranking, 12, 0.3f );

    /**
     * Shares position (200, 215) with the news and more-games buttons.
     */
    Button m_pBackButton2 = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 200, 215 , R.string.title_back, 12, 1.0f );



    Button m_p1VS1BattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 50, 95 , R.string.title_singlebattle, 12, 1.0f );
    Button m_pTagBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 200, 95 , R.string.title_tagbattle, 12, 1.0f );
    Button m_pTeamBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 95 , R.string.title_teambattle, 12, 1.0f );
    Button m_pGroupBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 50, 130 , R.string.title_groupbattle, 12, 1.0f );
    Button m_pArcadeBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 200, 130 , R.string.title_arcade, 12, 1.0f );
    Button m_pRaceButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 130 , R.string.title_mini_race, 12, 1.0f );
    Button m_pPracticeButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 50, 165 , R.string.title_practice, 12, 1.0f );
    Button m_pOnlineButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 300, 165 , R.string.title_online, 12, 1.0f );

    Button m_pMiniGameButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_minigame, 12, 1.0f );
    Button m_pWatchButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 300, 95 , R.string.title_watch, 12, 1.0f );
    Button m_pSinglePlayButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_singleplay, 12, 1.0f );
    Button m_pBlueToothPlayButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_bluetooth, 12, 1.0f );
    Button m_pMakeRoomButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_room_make, 12, 1.0f );
    Button m_pConnectButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_room_connect, 12, 1.0f );
    Button m_pAvoidFecesButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 165 , R.string.title_mini_dung, 12, 1.0f );


    Button m_pMusicOnButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_music_on, 12, 1.0f );
    Button m_pMusicOffButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_music_off, 12, 1.0f );
    Button m_pSoundOnButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_sound_on, 12, 1.0f );
    Button m_pSoundOffButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_sound_off, 12, 1.0f );
    Button m_pVibOnButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_vib_on, 12, 1.0f );
    Button m_pVibOffButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_vib_off, 12, 1.0f );
    Button m_pEasyButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_level_easy, 12, 1.0f );
    Button m_pNormalButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_level_normal, 12, 1.0f );
    Button m_pHardButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_level_hard, 12, 1.0f );
    Button m_pHellButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.option_level_hell, 12, 1.0f );
    Button m_pNoticeViewButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 200, 185 , R.string.title_login, 9, 1.0f );
    Button m_pChangeDeviceButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.machine_transfer_bt, 12, 1.0f );

    // 최종 게임 속도.
    int m_iGameSpeed = 60;

    /**
     * Paired with m_bGameFinishEnemy so each side's KO is handled only once.
     */
    boolean m_bGameFinishPlayer = false;        // 한쪽편이 KO될때 한번만!!!!
    boolean m_bGameFinishEnemy = false;

    int m_iPlayerSun = 0;
    int m_iEnemySun = 0;
    int m_iEnemyAlpha = 0;
    /**
     * Default difficulty value; m_iGameDifficult holds a separate value that starts at 0.
     */
    int m_iDifficult = 250;             // 난이도.
    int m_iGameDifficult = 0;


    // 게임 데이타.
    User m_pUser[] = new User[3];
    User m_pEnemy[] = new User[3];

    /**
     * -1 marks an empty slot; three slots match the three User objects per side.
     */
    int m_iUserCharacter[] = {-1, -1, -1 };      // 0, 1, 2 번째 캐릭터
    int m_iEnemyCharacter[] = {-1, -1, -1 };     // 0, 1, 2 번째 캐릭터

    int m_iAddExp[] = new int[3];


    /**
     * Same three-slot layout and -1 empty marker as the live selection arrays, kept separate so a
     * pending choice does not overwrite the confirmed one.
     */
    int m_iUserCharacterTemp[] = {-1, -1, -1 };      // 0, 1, 2 번째 캐릭터
    int m_iEnemyCharacterTemp[] = {-1, -1, -1 };     // 0, 1, 2 번째 캐릭터

    boolean m_bGameBGZoomFlag = true;
    float m_fGameBGZoom = 1.0f;

    int m_iDistance = 0;
    int m_iScaleX = 150;
    int m_iScaleY = 300;


    /**
     * Starts at 1, not 0.
     */
    int m_iMaster = 1;

    boolean m_bNPCMode = false;

    boolean m_bNPCWaitFlag = false;

    long m_iLoadDelay = 0;
    long m_lKiTimeDelay = 0;

    int iLogoSun = 0;
    int iLogoY = 220;

    int[] ccevent = { R.drawable.ccevent_1, R.drawable.ccevent_2, R.drawable.ccevent_3, R.drawable.ccevent_4,
            R.drawable.ccevent_5, R.drawable.ccevent_6, R.drawable.ccevent_7 };
    /**
     * ccx and ccy pair by index with ccevent: seven images laid out as four across at y 50 and
     * three across at y 151.
     */
    int[] ccx = { 52, 130, 207, 284, 90, 166, 244 };
    int[] ccy = { 50, 50, 50, 50, 151, 151, 151 };
    /**
     * Twenty stage slots, all -1 until assigned; m_iStageCount tracks how many are in use.
     */
    int[] m_iStage = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    /**
     * Thirteen stages of three entries each, every entry starting at -1; m_iStageCount2 counts
     * against this table.
     */
    int[][] m_iStage2 = { {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1},
            {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1} };
    int m_iStageCount = 0;
    int m_iStageCount2 = 0;

    int[] m_iTargetLevel = new int[3];
    float m_fTargetPower[] = {0.0f,0.0f,0.0f};
    float m_fTargetForce[] = {0.0f,0.0f,0.0f};

    int m_iTitleAlpha = 0;
    int m_iTitleMenu = 0;
    float m_iTitleGulZoom = 1.0f;

    float m_fZoom = 0.0f;
    float m_fAngle = 0.0f;

    String m_szNotice = "";

    /**
     * m_iTitlePosX and m_iTitlePosY pair by index to give nine points: two columns at x 100 and
     * 300 over four rows, then one centred at (200, 250).
     */
    int[] m_iTitlePosX = {100, 300, 100, 300, 100, 300, 100, 300, 200 };
    int[] m_iTitlePosY = {60, 60, 100, 100, 140, 140, 180, 180, 250 };

    /**
     * Eleven tutorial pages, indexed 0 to 10 in the same order as szSubject.
     */
    int[] m_iTutorial = {
        R.drawable.tutorial_0, R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4,  R.drawable.tutorial_5,  R.drawable.tutorial_6,  R.drawable.tutorial_7,  R.drawable.tutorial_8, R.drawable.tutorial_9, R.drawable.tutorial_10,
    };


    boolean bMainMenuFlag = false;


    boolean m_bOpenInterface = false;
    int m_iInterfaceY1 = 0;   // 상단 바(포올) 움직이는 Y좌표
    int m_iInterfaceY2 = 0;   // 하단 바(포올) 움직이는 Y좌표

    int m_iFinishSpr = 0;
    int m_iWaitCount = 0;
    boolean m_bSendHandler = false;
    /**
     * Index 0 is this side and index 1 is the opponent.
     */
    boolean m_bReady[] = new boolean[2];  // 내, 상대방 레디상태.

    /**
     * Five by five grid, every cell -1 until filled.
     */
    int m_iSkillPyo[][] = {                           // 기술표 이미지를 통해, 기술명 및 스코어를 산출해 낸다.
            {-1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1},
    };

    /**
     * Colour and black variants share one position; each flag (AI, skill view, auto) picks which
     * of the pair is drawn.
     */
    Button m_pAIButton = new Button( R.drawable.ai_button_color, R.drawable.ai_button_color, 35, 10 , 0, 0, 1.0f );
    Button m_pAIButtonBlack = new Button( R.drawable.ai_button_black, R.drawable.ai_button_black, 35, 10 , 0, 0, 1.0f );
    Button m_pSkillViewButton = new Button( R.drawable.cmd_button_color, R.drawable.cmd_button_color, 0, 50 , 0, 0, 1.0f );
    Button m_pSkillViewButtonBlack = new Button( R.drawable.cmd_button_black, R.drawable.cmd_button_black, 0, 50 , 0, 0, 1.0f );
    Button m_pAutoButton = new Button( R.drawable.auto_button_color, R.drawable.auto_button_color, 0, 10 , 0, 0, 1.0f );
    Button m_pAutoButtonBlack = new Button( R.drawable.auto_button_black, R.drawable.auto_button_black, 0, 10 , 0, 0, 1.0f );

    boolean m_bSkillView = true;
    boolean m_bAIMode = false;
    boolean m_bAutoMode = false;

    int m_iFlashCount = 0;
    /**
     * Built while the object is created, so the string lookup must already work before GameMain is
     * constructed; its eleven entries line up with the eleven m_iTutorial images.
     */
    String[] szSubject = {SifaActivity.GetString(R.string.tut1_subject),
            SifaActivity.GetString(R.string.tut2_subject),
            SifaActivity.GetString(R.string.tut3_subject),
            SifaActivity.GetString(R.string.tut4_subject),
            SifaActivity.GetString(R.string.tut5_subject),
            SifaActivity.GetString(R.string.tut6_subject),
            SifaActivity.GetString(R.string.tut7_subject),
            SifaActivity.GetString(R.string.tut8_subject),
            SifaActivity.GetString(R.string.tut9_subject),
            SifaActivity.GetString(R.string.tut10_subject),
            SifaActivity.GetString(R.string.tut11_subject),};


    /**
     * Fills all three slots of both teams so later code can index m_pUser and m_pEnemy without
     * null checks; the logo fields are reset to the same values their declarations give.
     */
    GameMain() {

        iLogoSun = 0;
        iLogoY = 220;

        m_pUser[0] = new User();
        m_pUser[1] = new User();
        m_pUser[2] = new User();
        m_pEnemy[0] = new User();
        m_pEnemy[1] = new User();
        m_pEnemy[2] = new User();

    }

    // 체험 캐릭터 정보 초기화.
    void ResetChehumChar()
    {
        // The bound 39 is written out rather than taken from the array length, so it must track
        // the array size.
        for( int i = 0; i < 39; ++i )
            m_iGameChehumCharacter[i] = 0;
    }

    /**
     * Intentionally does nothing and has no effect.
     */
    void SetNextExp()
    {
    }

    // 경험치 추가 요청을 핸들러로 보낸다.
    void AddExp( int iwin, int ilose )
    {
        // The handler message code is 15 with an empty payload; iwin and ilose are not forwarded,
        // so whatever receives code 15 gets no win or loss counts from here.
        SifaActivity.SendHandler( 15, "" );
    }
}
