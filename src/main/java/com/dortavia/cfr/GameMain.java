package com.dortavia.cfr;

import android.graphics.Color;

import com.dortavia.cfr.http.HttpManager;

public class GameMain {

	/**
	 * GameType and InAppType may name constants declared below them because the qualified names
	 * are compile-time constants, so their values (1 here) are fixed before any code runs.
	 */
	public static final int GameType = GameMain.CHINA;

	public static final int CHINA = 1;
	public static final int GOOGLE = 0;

	public static final int InAppType = GameMain.INAPP_CHINA_MOBILE;

	public static final int INAPP_CHINA_MOBILE = 1;
	
	public static final int INAPP_GOOGLE = 0;

	/**
	 * These overlap numerically with GOOGLE/CHINA and STATE_LOADING/STATE_LOGO, so they only mean
	 * something in their own context.
	 */
	static final int STATE_KOREA = 0;
	static final int STATE_OTHER = 1;

	public static final int MAX_HP = 200;

	/**
	 * The single instance is built during class initialization, before the non-final statics below
	 * it (m_iSTATE, m_iGameState, m_lPlusExpTime, KI_MAX and the rest) receive their initial
	 * values. Any instance initializer that read them would see 0 or null, so keep such reads out
	 * of field initializers.
	 */
	private static GameMain m_Instance = new GameMain();

	public static final int STATE_LOGO = 1;
	public static final int STATE_TITLE = 2;
	public static final int STATE_GAME = 3;
	public static final int STATE_ENDING = 4;
	public static final int STATE_SELECT = 5;
	public static final int STATE_PRACTICE = 6;
	public static final int STATE_ARCADEGAME = 7;
	public static final int STATE_RECORD = 9;
	public static final int STATE_LOGIN = 10;
	public static final int STATE_WAITROOM = 11;
	public static final int STATE_MINIGAME = 12;
	public static final int STATE_SHOP = 13;
	public static final int STATE_LVUPGAME = 14;
	public static final int STATE_ITEM_EFFECT = 15;
	public static final int STATE_FORCE_UP = 16;
	/**
	 * This is a game-mode value like ARCADE_MODE..WATCH_MODE (1..6), not a state, even though it
	 * sits among the states. It equals STATE_ENDING, so mode and state numbers must not be
	 * compared with each other.
	 */
	public final static int GROUP_MODE = 4;
	/**
	 * The value 8 fills the gap between STATE_ARCADEGAME (7) and STATE_RECORD (9).
	 */
	public static final int STATE_BLUETOOTHGAME = 8;

	public static final int STATE_LOADING = 0;

	/**
	 * This is -1, outside the 0..16 range of the other states, so the first state can never match
	 * a regular screen.
	 */
	public static final int STATE_RSCLOAD = 0xFFFFFFFF;

	public static final int WATCH_MODE = 6;

	public static final int ARCADE_MODE = 1;

	public static final int VS_MODE = 2;

	public static final int TAG_MODE = 5;

	public static final int TEAM_MODE = 3;

	/**
	 * The state starts at the resource-load value, so the loading step comes before STATE_LOADING
	 * (0) or any screen.
	 */
	public static int m_iSTATE = STATE_RSCLOAD;
	public static int m_iGameState = -1;
	// ゲームモード
	public int m_iGameMode;
	// 3 = 3인 연속전 
	// 4 = 3인 동시전 
	// 5 = 2인 교대전 
	// 6 = 키패드 없음 

	public static long m_lPlusExpTime = 0;
	static int m_iGameSaveState;
	// 캐릭터 닉네임.
	public String m_szNickName = "";
	/**
	 * This is not final, so it can change at run time, while m_iKiCount still starts at the
	 * literal 5.
	 */
	public static int KI_MAX = 5;
	public static int KI_TIME_MAX = 300;
	public static int PLUS_EXP = 1;
	public int m_iInitGameType;
	boolean m_bAutoBattle= false;

	// ゲーム表示形態
	public int m_iGameView;// 뷰 선택
	// 0 = 스테이지 VS 등장 
	// 1 = VS 
	// 2 = 페이드 
	// 3 = 라운드 숫자 
	// 4 = 라운드 숫자 + fight
	// 5 = fight 
	// 6 = KO 
	// 7 = 결과 (경험치) 
	// 8 = 카드셀렉트
	// 9 = 대전표
	// 経過時間測定用
	public long m_lDelay;
	public int m_iMyCoin = 0;
	int m_iMyRoom;
	public int m_iTotalRoom;
	public int m_iTotalUser;
	public int m_iLevel;
	int m_iKiCount = 5;
	
	public int m_iExp;
	//경험치 이팩트
	public int m_iExpView;
	public int m_iNextExp;
	public int m_iElt = 0;

	public int m_iWin;
	public int m_iLose;
	// ゲーム情報
	// 勝利数
	//그룹전 카운트
	int m_iPlayerWin;
	// 敗北数
	int m_iEnemyWin;
	int SINGLEMODE_MAX = 12;
	int TEAMMODE_MAX = 10;
	int TAGMODE_MAX = 12;
	boolean m_bFirstStart = false;
	/**
	 * These arrays have fixed lengths (32 and 39). Any index used with them must stay below those
	 * lengths.
	 */
	public int[] m_iGameLiveCharacter = new int[32];
	// 캐릭터별 순번~~~~
	int[] m_iGameChehumCharacter = new int[39];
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
	public boolean m_bLevelUpFlag;
	boolean m_bComboFlag;
	boolean m_bGamingMenu;
	boolean m_bKeyboardView = false;
	int m_iCoinCount = 7;
	int m_iEltCount = 7;
	boolean m_bShake;
	int m_iShakeY;
	long m_lShakeDelay;
	int m_iPlayerPing;
	int m_iEnemyPing;
	long m_lPlayerPingDelay;
	long m_lEnemyPingDelay;
	int m_iPlayerPingResult = 0;
	int m_iEnemyPingResult = 0;

	boolean m_bPracticeExitFlag;
	boolean m_bSendPing;
	boolean m_bPractice;
	boolean m_bUserConnect;

	String m_szChatText = "";

	Button m_pOnlineButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 300, 165 , R.string.title_online, 12, 1.0f );
	Button m_pRaceButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 130 , R.string.title_mini_race, 12, 1.0f );
	Button m_pPracticeButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 50, 165 , R.string.title_practice, 12, 1.0f );
	Button m_pTutorialButton = new Button( R.drawable.tutorial_bt, R.drawable.tutorial_bt, 340, 40 , R.string.help_bt, 12, 0.3f );
	/**
	 * The smaller 0.3 scale keeps these three icon buttons small in the top-right row.
	 */
	Button m_pOptionButton = new Button( R.drawable.option, R.drawable.option, 380, 40 , R.string.option, 12, 0.3f );
	Button m_pBunwaeButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 345, 274, R.string.shop, 12, 1.0f);
	Button m_pForceTrainningButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 246, 274, R.string.force_training_mode, 12, 1.0f); // 강제 트레이닝
	Button m_pRankButton = new Button( R.drawable.ranking, R.drawable.ranking, 320, 40 , R.string.ranking, 12, 0.3f );

	// 로비화면
	Button m_pBackButton = new Button( R.drawable.backbutton, R.drawable.backbutton, 366, 10 , 0, 0, 1.0f );      //config
	/**
	 * Shares position (200, 215) with the news and more-games buttons.
	 */
	Button m_pBackButton2 = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 200, 215 , R.string.title_back, 12, 1.0f ); // 캐릭선택화면

	Button m_p1VS1BattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 50, 95 , R.string.title_singlebattle, 12, 1.0f );
	Button m_pTagBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 200, 95 , R.string.title_tagbattle, 12, 1.0f );
	Button m_pTeamBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 95 , R.string.title_teambattle, 12, 1.0f );
	Button m_pGroupBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 50, 130 , R.string.title_groupbattle, 12, 1.0f );


	Button m_pArcadeBattleButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 200, 130 , R.string.title_arcade, 12, 1.0f );
	Button m_pSinglePlayButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_singleplay, 12, 1.0f );
	Button m_pBlueToothPlayButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_bluetooth, 12, 1.0f );
	Button m_pConnectButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_room_connect, 12, 1.0f );
	Button m_pMakeRoomButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_room_make, 12, 1.0f );
	Button m_pWatchButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 300, 95 , R.string.title_watch, 12, 1.0f );

	Button m_pPauseButton = new Button( R.drawable.pause_button, R.drawable.pause_button, 180, 30 , 0, 0, 1.0f );      //config
	Button m_pPlayButton = new Button( R.drawable.play_button, R.drawable.play_button, 180, 30 , 0, 0, 1.0f );      //config
	Button m_pGameStartButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 56, 274, R.string.title_gamestart, 12, 1.0f);
	Button m_pLvUpTestButton = new Button( R.drawable.blankbt, R.drawable.blankbt, 152, 274, R.string.lvuptest, 12, 1.0f);

	Button m_pMiniGameButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 50 , R.string.title_minigame, 12, 1.0f );
	Button m_pAvoidFecesButton = new Button( R.drawable.bt_bg, R.drawable.bt_bg, 350, 165 , R.string.title_mini_dung, 12, 1.0f );

	Button m_pServiceCenterButton = new Button( R.drawable.main_service_bt_bg, R.drawable.main_service_bt_bg, 200, 185 , R.string.main_service_bt, 12, 1.0f );   //config
	Button m_pMoreGameButton = new Button( R.drawable.main_moregame_bt_bg, R.drawable.main_moregame_bt_bg, 200, 215 , R.string.main_othergame_bt, 12, 1.0f );      //config

	/**
	 * Uses the same image and position as m_pMoreGameButton, so only one of the two can be shown
	 * at a time without overlap.
	 */
	Button m_pNewsButton = new Button( R.drawable.main_moregame_bt_bg, R.drawable.main_moregame_bt_bg, 200, 215 , R.string.news, 12, 1.0f );      //config

	// 버튼 정보
	//-------------------------------------------------------- Menu.
	Button m_pMainStartButton = new Button( R.drawable.main_start_bt_bg, R.drawable.main_start_bt_bg, 200, 155 , R.string.main_start_bt, 12, 1.0f );        //config

	// Bluetooth対戦フラグ
	public boolean m_bBlueToothFlag = false;

	//--------------------------------------------------------------
	int m_iKiTime;
	long m_lKiDelay;
	int m_iSurvivalCount;
	
	int m_iAddExp[] = new int[3];

	int m_iComboCount;
	float m_fComboX;
	float m_fComboJX;
	long m_lComboTime;


	// 최종 게임 속도.
	int m_iGameSpeed = 60;

	long	m_dGameProcessTime;
	long	m_dGameProcessTimeDelay;

	int m_iDistance = 0;

	boolean m_bSendHandler = false;

	// 現在のステージ数
	//스테이지
	int m_iStageCount = 0;

	int m_iNextMatchSpr;

	// 待ちカウンタ
	int m_iWaitCount = 0;

	boolean m_bGameEnding;

	// 背景ズームフラグ
	boolean m_bGameBGZoomFlag = true;

	int m_iRepositionCount;


	public boolean m_bLevelUpTest = false;
	public boolean m_bForceUp = false;

	Button m_pMainExitButton = new Button( R.drawable.main_exit_bt_bg, R.drawable.main_exit_bt_bg, 200, 245 , R.string.exit, 12, 1.0f );      //config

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

	/**
	 * Default difficulty value; m_iGameDifficult holds a separate value that starts at 0.
	 */
	//-----------------------------------------------------------------------------
	// 難易度
	int m_iDifficult = 250;             // 난이도.
	int m_iGameDifficult = 0;
	long m_lKiTimeDelay = 0;

	long m_lBodyDelay;

	// 게임 데이타.
	//-----------------------------------------------------------------
	//      User.
	// プレイヤー
	User m_pUser[] = new User[3];
	// エネミー
	User m_pEnemy[] = new User[3];

	/**
	 * -1 marks an empty slot; three slots match the three User objects per side.
	 */
	// 使うキャラクタ[複数選択時](カップ戦にて使用)
	// 0 ~ 2, -1 = 없음
	int m_iUserCharacter[] = {-1, -1, -1 };      // 0, 1, 2 번째 캐릭터
	/**
	 * Same three-slot layout and -1 empty marker as the live selection arrays, kept separate so a
	 * pending choice does not overwrite the confirmed one.
	 */
	int m_iUserCharacterTemp[] = {-1, -1, -1 };      // 0, 1, 2 번째 캐릭터
	int m_iEnemyCharacterTemp[] = {-1, -1, -1 };     // 0, 1, 2 번째 캐릭터
	// エネミーのキャラクタ[複数選択時](カップ戦にて使用)
	// 0~ 2, -1 = 없음
	int m_iEnemyCharacter[] = {-1, -1, -1 };     // 0, 1, 2 번째 캐릭터

	boolean m_bContinue = false;

	boolean m_bPause;
	/**
	 * Paired with m_bGameFinishEnemy so each side's KO is handled only once.
	 */
	// ゲーム終了フラグ：プレイヤー
	boolean m_bGameFinishPlayer = false;        // 한쪽편이 KO될때 한번만!!!!
	// ゲーム終了フラグ：エネミー
	boolean m_bGameFinishEnemy = false;

	// 第n試合
	// 라운드 표시용
	int m_iRound;

	int m_iReadyAlpha;
	// 透明度
	int m_iAlpha;
	//---------------------------------
	//	ゲーム中に使う絶対変数とか
	//---------------------------------
	// プレイヤーの選手 // 相手の選手
	//시작
	// 현재 출전 중인 캐릭터
	int m_iPlayerSun = 0;
	// 현재 출전 중인 캐릭터
	int m_iEnemySun = 0;
	int m_iPracticeTime;
	long m_fPracticeDelay;

	int m_iBodyCount;

	// 横ズーム1
	float m_cGulZoom1;
	// 横ズーム2
	float m_cGulZoom2;
	// 座標1
	//gulzoom
	float m_iGulZoom1;
	// 座標2
	float m_iGulZoom2;

	//--------------------------------------------------------
	// world map
	// 背景ズーム
	float m_fGameBGZoom = 1.0f;
	int m_iScaleX = 150;
	int m_iScaleY = 300;

	public int m_iTempExp;
	long m_lLogoTime;
	int m_iLogoAlpha;
	int m_iLogoOrder;
	int m_iMyUDPPort;
	/**
	 * Starts at 1, not 0.
	 */
	// Bluetooth対戦：1ならマスター
	int m_iMaster = 1;
	// 1 = 호스트 
	String m_szRealIP;

	boolean m_bNPCMode = false;
	boolean m_bNPCWaitFlag = false;
	long m_iLoadDelay = 0;

	int iLogoSun = 0;
	int iLogoY = 220;

	int m_iOtherIndex;
	int m_iMyIndex;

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
	// ステージ乱数生成
	int[] m_iStage = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * Thirteen stages of three entries each, every entry starting at -1; m_iStageCount2 counts
	 * against this table.
	 */
	int[][] m_iStage2 = { {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1},
			{-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1}, {-1, -1, -1} };
	int m_iStageCount2 = 0;
	// 相手側のレベル
	int[] m_iTargetLevel = new int[3];
	// 相手側の攻撃値
	float m_fTargetPower[] = {0.0f,0.0f,0.0f};
	// 相手側の防御値
	float m_fTargetForce[] = {0.0f,0.0f,0.0f};

	boolean m_bAIMode = false;

	//--------------------------------------------------------
	// Title.
	// タイトル透明度
	int m_iTitleAlpha = 0;
	// タイトルメニュー選択状態
	int m_iTitleMenu = 0;

	/**
	 * These values get smaller as the difficulty rises: very hard is 17, easy is 500.
	 */
	static final int _DIFFICULT_VERYHARD = 17;
	static final int _DIFFICULT_HARD = 50;
	static final int _DIFFICULT_NORMAL = 250;
	static final int _DIFFICULT_EASY = 500;

	static final int _ROUND_FADEOUT1 = 0;
	static final int _ROUND_FADEOUT2 = 0x1;
	static final int _ROUND_FADEOUT3 = 0x2;
	static final int _ROUND_VIEW = 0x3;
	static final int _ROUND_FIGHT_READY = 0x4;
	static final int _ROUND_FIGHT = 0x5;
	static final int _ROUND_GAMEEND = 0x6;
	static final int _ROUND_GAMEFINISH = 0x7;
	static final int _ROUND_CARDSELECT = 0x8;
	static final int _ROUND_WINNER = 0x9;

	/**
	 * This continues the round-phase sequence after _ROUND_WINNER (9). New phases should take 11
	 * and up so they don't collide.
	 */
	public static final int _ROUND_VIEW_WAIT = 10;

	int m_iEnemyAlpha = 0;
	// タイトルズーム
	float m_iTitleGulZoom = 1.0f;
	/**
	 * Eleven tutorial pages, indexed 0 to 10 in the same order as szSubject.
	 */
	int[] m_iTutorial = {
		R.drawable.tutorial_0, R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4,  R.drawable.tutorial_5,  R.drawable.tutorial_6,  R.drawable.tutorial_7,  R.drawable.tutorial_8, R.drawable.tutorial_9, R.drawable.tutorial_10,
	};

	// 反転ズーム
	float m_fZoom = 0.0f;
	float m_fAngle = 0.0f;

	String m_szNotice = "";
	
	/**
	 * m_iTitlePosX and m_iTitlePosY pair by index to give nine points: two columns at x 100 and
	 * 300 over four rows, then one centred at (200, 250).
	 */
	int[] m_iTitlePosX = {100, 300, 100, 300, 100, 300, 100, 300, 200 };
	int[] m_iTitlePosY = {60, 60, 100, 100, 140, 140, 180, 180, 250 };

	
	boolean bMainMenuFlag = false;
		
	int m_iAutoBattleCount;
	
	boolean m_bOpenInterface = false;
	
	int m_iInterfaceY1 = 0;   // 상단 바(포올) 움직이는 Y좌표
	int m_iInterfaceY2 = 0;   // 하단 바(포올) 움직이는 Y좌표
	
	int m_iWinnerX;
	int m_iFinishSpr = 0;
	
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
	
	Button m_pSkillViewButton = new Button( R.drawable.cmd_button_color, R.drawable.cmd_button_color, 0, 50 , 0, 0, 1.0f );	
	/**
	 * Colour and black variants share one position; each flag (AI, skill view, auto) picks which
	 * of the pair is drawn.
	 */
	Button m_pAIButton = new Button( R.drawable.ai_button_color, R.drawable.ai_button_color, 35, 10 , 0, 0, 1.0f );
	Button m_pAutoButton = new Button( R.drawable.auto_button_color, R.drawable.auto_button_color, 0, 10 , 0, 0, 1.0f );	
	Button m_pSkillViewButtonBlack = new Button( R.drawable.cmd_button_black, R.drawable.cmd_button_black, 0, 50 , 0, 0, 1.0f );	
	Button m_pAIButtonBlack = new Button( R.drawable.ai_button_black, R.drawable.ai_button_black, 35, 10 , 0, 0, 1.0f );
	Button m_pAutoButtonBlack = new Button( R.drawable.auto_button_black, R.drawable.auto_button_black, 0, 10 , 0, 0, 1.0f );

	boolean m_bSkillView = true;
	// game auto
	boolean m_bAutoMode = false;
	
	//-----------------------------------------------------------------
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
	 * This always returns the instance built at class load. The JVM initializes the class once, so
	 * every caller gets the same object, with no lazy creation.
	 */
	public static GameMain GetInstance() {
		return m_Instance;
	}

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

	void AddBattleExp(int iwin,int ilose) {
	}

	void Init() {
		LoadGame();
	}

	void Release() {
		// Audio is released on a separate thread, so this call returns before the players have
		// finished releasing.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				MusicPlayer.getInstance().Release();
				SoundManager.getInstance().Release();
			}
		});
		thread.start();
	}

	void SetGameState(int istate) {
		m_iGameState = istate;
	}

	void DrawPlayTime() {
		
	}
	
	void GameProc() {

		// One timestamp per frame drives the one-second body tick; the Ki countdown below reads
		// the clock separately.
		long llong = System.currentTimeMillis();
		
		if(llong - m_lBodyDelay >= 1000) {
			m_lBodyDelay = llong;
			m_iBodyCount++;
			int ime = 600;
			// One step per second, so 600 steps is ten minutes. The count restarts at zero after
			// every reward.
			if(m_iBodyCount >= ime) {	// 10分
				m_iBodyCount = 0;
				AddAllBodyState();
			}
		}
		
		if(m_iKiCount - SifaActivity.m_iGIJUN < 5) {
			if(m_iKiTime > 0) {
				if(m_iGameState != 7 && m_iGameState != 3) {
					if(System.currentTimeMillis() - m_lKiTimeDelay >= 1000) {
						m_lKiTimeDelay= System.currentTimeMillis();
						m_iKiTime--;
					}
				}
			}
			else {
				// When the countdown reaches zero, one Ki is added and a new 300-second countdown
				// starts. The countdown is paused during states 7 and 3.
				m_iKiTime = 300;
				m_iKiCount++;
			}
		}

		// Runs from 0 to 51 and then wraps. Draw code shows a blinking item only while the count
		// is below 25, so it is visible about half the time.
		if(m_iFlashCount++ > 50) {
			m_iFlashCount = 0;
		}

		// 経験値ボーナスの期限切れ
		if(PLUS_EXP > 1) {
			long iday = 86400000L;	// 1日ミリ秒
			if(System.currentTimeMillis() - m_lPlusExpTime >= iday) {
				PLUS_EXP = 1;
				// The saved base value is scaled again by the restored multiplier of 1, so the
				// bonus ends right away and is not left on the next add.
				Exp.m_iAddExp = Exp.m_iSaveExp * PLUS_EXP;
				SifaActivity.SendHandler(2, SifaActivity.GetString(R.string.exp_end));
				SifaActivity.SendHandler(47,"");

			}
		}
		
		switch(m_iGameState) {
		case -1:
			// While in state -1 this field counts frames, not milliseconds. From the second frame
			// on, the screen setup runs on every frame.
			m_iLoadDelay++;
			if(m_iLoadDelay > 1) {
				Define.GetInstance().SetScreen();
			}
			if(m_iLoadDelay > 15) {
				// The same field now becomes a timestamp. State 0 measures its 1.5-second wait
				// from this moment, so this assignment must stay before the state change.
				m_iLoadDelay = System.currentTimeMillis();
				CheckCCEvent();
				m_iGameState = 0;
			}
			break;
		case 0:
			// After the 1.5 seconds have passed, Init is called on every frame until something
			// else changes the state.
			if(System.currentTimeMillis()-m_iLoadDelay > 1500) {
				Initialized.GetInstance().Init();
			}
			break;
		case 2:
			if(SifaActivity.CCView == true) {
				// A tap anywhere in the 400x300 area takes the reward for the current CCSun day.
				if(KeyCommand.GetInstance().mouse_button(40, 0, 400, 300)) {
					SifaActivity.CCView = false;
					if(SifaActivity.CCSun == 0) {
						AddMyCoin(100);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 1) {
						AddMyCoin(200);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 2) {
						AddMyCoin(300);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 3) {
						AddElt(50);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 4) {
						AddElt(100);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 5) {
						AddElt(150);
						SifaActivity.SendHandler(16, "normal_value");
					}
					if(SifaActivity.CCSun == 6) {
						AddMyCoin(500);
						AddElt(200);
						SifaActivity.SendHandler(16, "normal_value");
					}
					// CCSun steps through 0 to 6 and then wraps to 0, which gives a seven-day
					// cycle. Day 6 gives both coins and Elt.
					SifaActivity.CCSun++;
					if(SifaActivity.CCSun > 6) {
						SifaActivity.CCSun = 0;
					}

					String szdate = SifaActivity.CCYear + "-" + SifaActivity.CCMonth + "-" + SifaActivity.CCDay + "-";

					// The date and the new day index are both sent, so the next claim is handled
					// from the advanced index.
					SifaActivity.SendHandler(-6, "cc_day," + szdate+",");
					SifaActivity.SendHandler(-6, "ccsun,"+SifaActivity.CCSun+",");
					
					HttpManager.GetInstance().SendGetNews();
					
				}
			}
			else {
				ProcTitle();
			}
			break;
		case 3:
			ProcGame();
			ProcCombo();
			// Back button check at (366, 0). This must match the DrawButton position in GameDraw.
			if(m_pBackButton.ProcButton(366, 0)) {
				SifaActivity.SendHandler(-10, "");
			}
			// 自動戦闘
			if(m_bAutoBattle == false)
			{
				// The same hit area switches auto battle on here and off in the else branch, so
				// one tap toggles it.
				if(Define.GetInstance().CheckButtonUp(0, 170, 70, 230, 100)) {
					m_bAutoBattle = true;
				}
			}
			else {
				// オートが点滅だゾウ
				m_iAutoBattleCount++;
				// Same 0..51 blink cycle as the flash count. The auto icon is drawn while the
				// count is below 25.
				if(m_iAutoBattleCount > 50) {
					m_iAutoBattleCount = 0;
				}
				if(Define.GetInstance().CheckButtonUp(0, 170, 70, 230, 100)) {
					m_bAutoBattle = false;
				}
			}
			break;
		case 4:
			Ending.GetInstance().ProcEnding();
			break;
		case 5:
			Select.GetInstance().ProcSelect();
			break;
		case 6:
			ProcPractice();
			break;
		case 7:
			Stage.GetInstance().ProcStage();
			ProcCombo();
			break;
		case 8:
			ProcGame();
			ProcCombo();
			break;
		case 10:
			if(GameMain.GetInstance().m_pBackButton.ProcButton(-1,-1)) {
				SifaActivity.SendHandler(21, "");
				GameMain.GetInstance().InitTitle(1);
			}
			if(KeyCommand.GetInstance().mouse_button(0,0,400,300)) {
				SifaActivity.SendHandler(20, "");
			}
			break;
		case 11:
			WaitRoom.GetInstance().ProcWaitRoom();
			break;
		case 12:
			if(minigame.GetInstance().m_iGameMode == 0) {
				minigame.GetInstance().ProcMiniGame();
			}
			else if(minigame.GetInstance().m_iGameMode == 1) {
				minigame.GetInstance().ProcRace();
			}
			break;
		case 13:
			Shop.GetInstance().ProcShop();
			break;
		case 14:
			LvUpStage.GetInstance().ProcStage();
			ProcCombo();
			break;
		case 15:
			ShopItemEffect.GetInstance().Proc();
			break;
		case 16:
			ForceUp.GetInstance().ProcForce();
			break;
		}
	}

	void DrawExpX(int ix,int iy) {
		if(PLUS_EXP > 1) {
			// Blinks with the shared flash count and is drawn only while the multiplier is above
			// 1.
			if(m_iFlashCount < 25) {
				PutText(ix, iy, "Exp x"+PLUS_EXP, 10, true);
			}
		}
	}
	
	void GameDraw() {
		Define.GetInstance().canvas.drawColor(0xff000000);
		Define.GetInstance().SetResize();
		switch(m_iGameState) {
		case -1:
		case 0:
			Sprite.GetInstance().PutSprite(0,0,R.drawable.china_loading,255);
			break;
		case 2:
			if(SifaActivity.CCView == true) {
				Sprite.GetInstance().PutSprite(0, 0, R.drawable.ccday_event_bg, 255);
				PutTextColor(16, 6, SifaActivity.GetString(R.string.ccevent_msg), 14, false,Color.rgb(255, 0, 0),Color.rgb(255, 255, 255));
				PutText(206, 269, SifaActivity.GetString(R.string.ccevent_recv), 14, true);
				for(int ii=0;ii<ccevent.length;ii++) {
					if(ii == SifaActivity.CCSun) {
						Sprite.GetInstance().PutSprite(ccx[ii], ccy[ii], ccevent[ii],255);
					}
					else {
						Sprite.GetInstance().PutSpriteGray(ccx[ii], ccy[ii], ccevent[ii],1,255);
					}
				}
			}
			else {
				PutTitle();
				DrawExpX(30,50);
				CharManager.GetInstance().DrawStatusSelectUser();
			}
			break;
		case 3:
			DrawGame();
			m_pBackButton.DrawButton(366, 0, 200);
			
			// 自動戦闘
			if(m_iGameView == 5) {
				if(m_bAutoBattle == false) {
					Sprite.GetInstance().PutSpriteZoom(200,85,R.drawable.auto_battle_gray,1,255,1.0f);
				}
				else {
					if(m_iAutoBattleCount < 25) {
						Sprite.GetInstance().PutSpriteZoom(200,85,R.drawable.auto_battle,1,255,1.0f);
					}
				}
			}
			DrawExpX(200,9);
			DrawKi(4);
			break;
		case 4:
			Ending.GetInstance().DrawEnding();
			break;
		case 5:
			Select.GetInstance().DrawSelect();
			break;
		case 6:
			DrawPractice();
			break;
		case 7:
			Stage.GetInstance().DrawStage();
			DrawKi(4);
			break;
		case 8:
			DrawGame();
			DrawExpX(200,9);
			break;
		case 10:
			if(m_bKeyboardView) {
				GameMain.GetInstance().PutText(200, 100,m_szChatText, 12, true);
			}
			m_pBackButton.DrawButton(-1,-1);
			PutText(200,230,"Touch to Connect", 16, true);
			break;
		case 11:
			WaitRoom.GetInstance().DrawWaitRoom();
			break;
		case 12:
			if(minigame.GetInstance().m_iGameMode == 0) {
				minigame.GetInstance().DrawMiniGame();
			}
			else if(minigame.GetInstance().m_iGameMode == 1) {
				minigame.GetInstance().DrawRace();
			}
			break;
		case 13:
			Shop.GetInstance().DrawShop();
			DrawExpX(290,15);
			break;
		case 14:
			LvUpStage.GetInstance().DrawStage();
			break;
		case 15:
			ShopItemEffect.GetInstance().Draw();
			break;
		case 16:
			ForceUp.GetInstance().DrawForce();
			break;
		}
	}

	void InitLogin() {
		m_iGameState = 10;
	}

	void CheckLife() {
		if(m_iGameMode == 1) {
			if(m_iGameState != 14) {
				// Each bonus band (100, 200 and 300 combos) pays out once per combo chain, guarded
				// by its flag. ClearCombo and the three-second timeout in ProcCombo reset the
				// flags. With Bluetooth on, the side that is not master credits the enemy side.
				if(m_iComboCount >= 100 && m_iComboCount < 200) {
					if(m_bBonusFlag[0] == false) {
						m_bBonusFlag[0] = true;
						if(GetInstance().m_bBlueToothFlag) {
							if(GetInstance().m_iMaster == 1) {
								if(m_pUser[0].m_fHP > 0) {
									Stage.GetInstance().m_iPlayerLife++;
									EffectManager.GetInstance().AddEffect(8, 200, m_pUser[0].m_fY-20, 0, false, 0);
								}
							}
							else {
								if(m_pEnemy[0].m_fHP > 0) {
									Stage.GetInstance().m_iEnemyLife++;
									EffectManager.GetInstance().AddEffect(8, 200, m_pEnemy[0].m_fY-20, 0, false, 0);
								}
							}
						}
						else {
							if(m_pUser[0].m_fHP > 0) {
								Stage.GetInstance().m_iPlayerLife++;
								EffectManager.GetInstance().AddEffect(8, 200, m_pUser[0].m_fY-20, 0, false, 0);
							}
						}

					}
				}

				if(m_iComboCount >= 200 && m_iComboCount < 300) {
					if(m_bBonusFlag[1] == false) {
						m_bBonusFlag[1] = true;
						if(GetInstance().m_bBlueToothFlag) {
							if(GetInstance().m_iMaster == 1) {
								if(m_pUser[0].m_fHP > 0) {
									Stage.GetInstance().m_iPlayerLife+=2;
									EffectManager.GetInstance().AddEffect(9, 200, m_pUser[0].m_fY-20, 0, false, 0);
								}
							}
							else {
								if(m_pEnemy[0].m_fHP > 0) {
									Stage.GetInstance().m_iEnemyLife+=2;
									EffectManager.GetInstance().AddEffect(9, 200, m_pEnemy[0].m_fY-20, 0, false, 0);
								}
							}
						}
						else {
							if(m_pUser[0].m_fHP > 0) {
								Stage.GetInstance().m_iPlayerLife+=2;
								EffectManager.GetInstance().AddEffect(9, 200, m_pUser[0].m_fY-20, 0, false, 0);
							}
						}
					}
				}

				if(m_iComboCount >= 300) {
					if(m_bBonusFlag[2] == false) {
						m_bBonusFlag[2] = true;
						if(GetInstance().m_bBlueToothFlag) {
							if(GetInstance().m_iMaster == 1) {
								if(m_pUser[0].m_fHP > 0) {
									Stage.GetInstance().m_iPlayerLife+=3;
									EffectManager.GetInstance().AddEffect(10, 200, m_pUser[0].m_fY-20, 0, false, 0);
								}
							}
							else {
								if(m_pEnemy[0].m_fHP > 0) {
									Stage.GetInstance().m_iEnemyLife+=3;
									EffectManager.GetInstance().AddEffect(10, 200, m_pEnemy[0].m_fY-20, 0, false, 0);
								}
							}
						}
						else {
							if(m_pUser[0].m_fHP > 0) {
								Stage.GetInstance().m_iPlayerLife+=3;
								EffectManager.GetInstance().AddEffect(10, 200, m_pUser[0].m_fY-20, 0, false, 0);
							}
						}
					}
				}
			}
		}
	}
	
	void AddCombo() {

		m_iComboCount++;
		// The combo clock restarts on every hit. ProcCombo ends the chain three seconds after the
		// last hit.
		m_lComboTime = System.currentTimeMillis();
		CheckLife();

		if(m_bComboFlag == false) {
			// Slide-in banner: the speed starts at 9 and drops by 0.2 per frame. This gives about
			// 45 frames and moves x from -200 to roughly 0.
			m_fComboX = -200;
			m_fComboJX = 9;
			m_bComboFlag = true;
		}
	}

	void ClearCombo() {
		m_iComboCount = 0;
		m_bBonusFlag[0] = false;
		m_bBonusFlag[1] = false;
		m_bBonusFlag[2] = false;
		m_bComboFlag = false;
	}

	void ProcCombo() {				
		if(m_bComboFlag) {
			if(System.currentTimeMillis() - m_lComboTime >= 3000) {

				m_iComboCount = 0;
				m_bBonusFlag[0] = false;
				m_bBonusFlag[1] = false;
				m_bBonusFlag[2] = false;
				m_bComboFlag = false;
			}
			if(m_fComboJX > 0) {
				m_fComboX += m_fComboJX;
				m_fComboJX -= 0.2;
				if(m_fComboJX < 0) {
					m_fComboJX = 0;
				}
			}
		}
	}

	void DrawCombo() {
		if(m_bComboFlag) {
			Sprite.GetInstance().PutSprite(m_fComboX, 100, R.drawable.combo, 150, false, false, false, false);
			Number.GetInstance().PutCombo((int)m_fComboX+150, 100, m_iComboCount, 1.0f);
		}
	}

	void InitStage2() 
	{
		m_iStageCount = 0;
		m_iStageCount2 = 0;
		for(int ii=0;ii<13;ii++) {
			for(int ij=0;ij<3;ij++) {
				m_iStage2[ii][ij] = -1;
			}
		}
		// The last team row's third slot is fixed to 14 before the draw, so the duplicate scan
		// below keeps 14 out of every other slot.
		m_iStage2[TEAMMODE_MAX-1][2] = 14;

		while(true) {
			// Draws repeat until a value not already placed comes up. The loop stops after rows 0
			// to 10 are full, so m_iStage2 needs at least 11 rows of 3.
			int icharacter = GameValue.GetInstance().GetRandom(39);
			boolean bequip = true;
			for(int ii=0;ii<TEAMMODE_MAX;ii++) {
				for(int ij=0;ij<3;ij++) {
					if(m_iStage2[ii][ij] == icharacter) {
						bequip = false;
					}
				}
			}
			if(bequip) {
				m_iStage2[m_iStageCount][m_iStageCount2] = icharacter;
				m_iStageCount2++;
				if(m_iStageCount2 > 2) {
					m_iStageCount2 = 0;
					m_iStageCount++;
				}
			}
			if(m_iStageCount > TEAMMODE_MAX) {
				break;
			}
		}
		// Reset so the stage sequence is read from the first row.
		m_iStageCount = 0;
	}

	void InitStage()
	{
		for(int ii=0;ii<m_iStage.length;ii++) {
			m_iStage[ii] = -1;
		}
		for(int ic=0;ic<3;ic++) {
			m_iUserCharacter[ic] = -1;
			m_iEnemyCharacter[ic] = -1;
		}
		m_iStageCount = 0;
		// Slot 11 is preset to 14, so the duplicate scan keeps 14 out of the other slots.
		m_iStage[11] = 14;
		while(true) {
			int icharacter = GameValue.GetInstance().GetRandom(39);
			boolean bequip = true;
			for(int ii=0;ii<m_iStage.length;ii++) {
				if(m_iStage[ii] == icharacter) {
					bequip = false;
				}
			}
			if(bequip) {
				m_iStage[m_iStageCount] = icharacter;
				m_iStageCount++;
			}
			// Stops after 13 values have been placed (indexes 0 to 12), so m_iStage needs a length
			// of at least 13.
			if(m_iStageCount > SINGLEMODE_MAX) {
				break;
			}
		}
	}

	void InitStage3() 
	{
		m_iStageCount = 0;
		m_iStageCount2 = 0;
		// Only the first two columns are cleared and used in tag mode.
		for(int ii=0;ii<13;ii++) {
			for(int ij=0;ij<2;ij++) {
				m_iStage2[ii][ij] = -1;
			}
		}

		while(true) {
			int icharacter = GameValue.GetInstance().GetRandom(39);
			boolean bequip = true;
			for(int ii=0;ii<13;ii++) {
				for(int ij=0;ij<2;ij++) {
					if(m_iStage2[ii][ij] == icharacter) {
						bequip = false;
					}
				}
			}
			if(bequip) {
				m_iStage2[m_iStageCount][m_iStageCount2] = icharacter;
				m_iStageCount2++;
				if(m_iStageCount2 > 1) {
					m_iStageCount2 = 0;
					m_iStageCount++;
				}
			}
			// Rows 0 to 12 are filled with pairs, which is 26 distinct values, before the loop
			// exits.
			if(m_iStageCount > TAGMODE_MAX) {
				break;
			}
		}
		m_iStageCount = 0;
	}

	// △--------------------------------
	// |
	// |  ゲーム初期化
	// |  第三引数は背景タイプ(int)が飛んでくる
	// |▽--------------------------------
	void ResetGame(int iusechar,int ienemychar,int ibgtype,boolean bRoundClear)
	{
		// Both indexes stay -1 here; they are passed to InitUser unchanged as its fourth argument,
		// unlike ResetGameGroup which passes 0.
		int iUserIndex=-1;
		int iEnemyIndex=-1;

		if( iusechar > -1 )
		{
			// User and enemy are initialised from an explicit character when the id is
			// non-negative; -1 (or any negative) falls back to the cup-battle selection for the
			// current slot m_iPlayerSun / m_iEnemySun, so those arrays must already hold a valid
			// entry for that index.
			m_pUser[m_iPlayerSun].InitUser( 0,iusechar,m_iPlayerSun,iUserIndex, false );
		}else{
			m_pUser[m_iPlayerSun].InitUser( 0,m_iUserCharacter[m_iPlayerSun],m_iPlayerSun,iUserIndex, false );
		}

		if( ienemychar > -1 )
		{
			m_pEnemy[m_iEnemySun].InitUser( 1,ienemychar,m_iEnemySun,iEnemyIndex, false );
		}else{
			m_pEnemy[m_iEnemySun].InitUser( 1,m_iEnemyCharacter[m_iEnemySun],m_iEnemySun,iEnemyIndex, false );
		}
		
		m_pUser[m_iPlayerSun].m_fX		= 100;
		m_pEnemy[m_iEnemySun].m_fX		= 300;
		
		m_pUser[m_iPlayerSun].m_fY		= 220;
		m_pEnemy[m_iEnemySun].m_fY		= 220;

		m_pUser[m_iPlayerSun].ClearFlag();
		m_pEnemy[m_iEnemySun].ClearFlag();

		m_pUser[m_iPlayerSun].m_iAniNumber = 0;
		m_pEnemy[m_iEnemySun].m_iAniNumber = 0;
		
		// A negative background type keeps the current background; ResetBackGround still runs
		// either way so the reused background starts from its reset state.
		if( ibgtype > -1 )
		{
			BackGround.GetInstance().InitBackGround(ibgtype);
		}
		BackGround.GetInstance().ResetBackGround();

		EffectManager.GetInstance().Release();


		m_iPlayerWin	= 0;
		m_iEnemyWin		= 0;

		// Win counts are always cleared here, but round number and finish flags are only reset
		// when bRoundClear is true, so a continued match keeps its round counter.
		if(bRoundClear)
		{
			// The round is stored as a drawable resource id and later advanced with += 1 in
			// ResetGame2, which relies on the round images having consecutive ids.
			m_iRound		= R.drawable.round1;

			// ゲーム終了フラグ
			m_bGameFinishPlayer = false;
			m_bGameFinishEnemy  = false;
		}

		m_bGameBGZoomFlag	= true;
		m_fGameBGZoom		= 1.0f;
	}
	
	
	
	
	// =レベルからHP取得
	int GetMaxHP( int icharNo )
	{
		int ilv=CharManager.GetInstance().GetLevel( icharNo );
		return Exp.GetInstance().GetMaxHP(ilv);
	}

	// =レベルからHP取得(GetLevel2版)
	int GetMaxHP2( int icharNo )
	{
		int ilv=CharManager.GetInstance().GetLevel2( icharNo );
		return Exp.GetInstance().GetMaxHP(ilv);
	}
	
	
	// =----------------------------------------------------
	// ・選手入場の際、選手全体をsetするやつ
	// =----------------------------------------------------
	void ResetGameGroup(int ibgtype,boolean bRoundClear)
	{
		// Teams are spread out from the edges: user slots sit at x = 30, 80, 130 and enemy slots
		// at 370, 320, 270 for three characters.
		int ipx=30;
		int iex=370;
		
		// ▽-----------
		// |  選手全体をリセット
		// |△-----------
		for( int i=0;i<m_iUserCharacter.length;i++ )
		{
			m_pUser[i].InitUser( 0,m_iUserCharacter[i],i,0, true );
			m_pEnemy[i].InitUser( 1,m_iEnemyCharacter[i],i,0, true );

			// ▽----------------------------
			// |  レベルセットAtack値Def値セット
			// |△----------------------------
			m_pUser[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
			// Stored power and force values are scaled down by 10000, e.g. a stored power of 15000
			// becomes a bonus of 1.5.
			GetInstance().m_pUser[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
			GetInstance().m_pUser[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;

			// Difficulty 50 raises only enemy power with the stage; difficulty 17 raises both
			// power and force. Stage 3 gives 3*8000/10000 = 2.4.
			if( m_iDifficult == 50 )
			{
				GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
			}
			if( m_iDifficult == 17 )
			{
				GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
				GetInstance().m_pEnemy[i].m_fMyForce   = m_iStageCount*8000 /10000.0f;
			}

			m_pUser[i].m_fX = ipx;
			m_pEnemy[i].m_fX = iex;

			m_pUser[i].m_fY = 220;
			m_pEnemy[i].m_fY = 220;

			m_pUser[i].ClearFlag();
			m_pEnemy[i].ClearFlag();

			m_pUser[i].m_iAniNumber = 0;
			m_pEnemy[i].m_iAniNumber = 0;

			// =HP全快
			m_pUser[i].m_fHP=GetMaxHP(m_pUser[i].m_cCharacterType);
			// The enemy HP uses the user character's level at the same index, so both sides in a
			// slot start with equal HP.
			m_pEnemy[i].m_fHP=GetMaxHP(m_pUser[i].m_cCharacterType);
			
			ipx+=50;
			iex-=50;
		}
		
		if( ibgtype > -1 )
		{
			BackGround.GetInstance().InitBackGround(ibgtype);
		}

		EffectManager.GetInstance().Release();

		// Unlike ResetGame, wins are kept when bRoundClear is false so a group match can carry its
		// score between rounds.
		if(bRoundClear)
		{
			m_iPlayerWin	= 0;
			m_iEnemyWin		= 0;
			m_iRound		= R.drawable.round1;

			// ゲーム終了フラグ
			m_bGameFinishPlayer = false;
			m_bGameFinishEnemy  = false;
		}

		// Group entry starts with the background zoomed out to 0.8 and zoom animation off, the
		// opposite of ResetGame.
		m_bGameBGZoomFlag	= false;
		m_fGameBGZoom		= 0.8f;
	}
	
	
	
	// △------------------------------------
	// |  ゲーム再開の際に使うメソッド
	// |△------------------------------------
	void ResetGame2(boolean bUserHpMax,boolean bEnemyHpMax)
	{
		// Three slots are reset per side, two in mode 5; the User arrays must hold at least that
		// many entries.
		int icnt=3;
		if( m_iGameMode == 5 )
		{
			icnt=2;
		}

		// ▽----------------------
		// |  自機と敵機を各指定場所へ。
		// |△----------------------
		for( int i=0;i<icnt;i++ )
		{
			// Mode 4 keeps the current x positions instead of moving everyone to the default 100 /
			// 300.
			if( m_iGameMode != 4 )
			{
				m_pUser[i].m_fX = 100;
				m_pEnemy[i].m_fX = 300;
			}

			m_pUser[i].m_fY = 220;
			m_pEnemy[i].m_fY = 220;

			// =この辺通信
			if( GameSocket2.GetInstance().m_bConnect )
			{
				if( bUserHpMax )
				{
					m_pUser[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pUser[i].m_iLevel);
				}
				if( bEnemyHpMax )
				{
					m_pEnemy[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pEnemy[i].m_iLevel);
				}
			}else
			{
				// =この辺ソロプレイ
				if( !m_bBlueToothFlag )
				{
					m_pUser[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
					GetInstance().m_pUser[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
					GetInstance().m_pUser[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;

					if( m_iDifficult == 50 )
					{
						GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
					}
					if( m_iDifficult == 17 )
					{
						GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
						GetInstance().m_pEnemy[i].m_fMyForce   = m_iStageCount*8000 /10000.0f;
					}


					if( bUserHpMax )
					{
						m_pUser[i].m_fHP = GetMaxHP(m_pUser[i].m_cCharacterType);
					}
					if( bEnemyHpMax )
					{
						// Difficulties 500 and 250 mirror the user's HP; otherwise enemy HP grows
						// with stage, e.g. stage 4 gives 4*10+200 = 240 at difficulty 50 and
						// 4*25+200 = 300 elsewhere.
						if( m_iDifficult == 500 || m_iDifficult == 250 )
						{
							m_pEnemy[i].m_fHP = GetMaxHP(m_pUser[i].m_cCharacterType);
						}else
						{
							if( m_iDifficult == 50 )
							{
								m_pEnemy[i].m_fHP = m_iStageCount*10 + 200;
							}else{
								m_pEnemy[i].m_fHP = m_iStageCount*25 + 200;
							}
						}
					}
				}else
				// Bluetoothプレイ
				{
					// ▽--------------------
					// |  マスターだったら
					// |  味方は自キャラのアップデートデータ
					// |  相手はTargetデータ
					// |△--------------------
					if( m_iMaster == 1 )
					{
						if( bUserHpMax )
						{
							m_pUser[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
							m_pUser[i].m_fHP=Exp.GetInstance().GetMaxHP(m_pUser[i].m_iLevel);
							GetInstance().m_pUser[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
							GetInstance().m_pUser[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;
						}
						
						if( bEnemyHpMax )
						{
							m_pEnemy[i].m_iLevel = m_iTargetLevel[i];
							m_pEnemy[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pEnemy[i].m_iLevel);
							GetInstance().m_pEnemy[i].SetPlusPower( m_fTargetPower[i]/10000.0f );
							GetInstance().m_pEnemy[i].m_fMyForce =   m_fTargetForce[i]/10000.0f;
						}
					}else
					// ▽--------------------
					// |  チャレンジャーだったら
					// |  味方はTargetデータ
					// |　相手はアップデートデータ
					// |△--------------------
					{
						if( bUserHpMax )
						{
							m_pUser[i].m_iLevel = m_iTargetLevel[i];
							m_pUser[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pUser[i].m_iLevel);
							GetInstance().m_pUser[i].SetPlusPower( m_fTargetPower[i]/10000.0f );
							GetInstance().m_pUser[i].m_fMyForce   =   m_fTargetForce[i]/10000.0f;
						}
						
						if( bEnemyHpMax )
						{
							// The challenger's enemy team uses the local user's character stats,
							// the mirror of the master's user team.
							m_pEnemy[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
							m_pEnemy[i].m_fHP=Exp.GetInstance().GetMaxHP(m_pEnemy[i].m_iLevel);
							GetInstance().m_pEnemy[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
							GetInstance().m_pEnemy[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;
						}
					}
				}
			}

			m_pUser[i].ClearFlag();
			m_pEnemy[i].ClearFlag();

			// =最後に画像番号を戻す
			m_pUser[i]._PlayerAni._Init();
			m_pEnemy[i]._PlayerAni._Init();

			// =ダメージカウンタ
			m_pUser[i].m_iDamageCount=0;
			m_pEnemy[i].m_iDamageCount=0;

			// =生存フラグを戻す
			m_pUser[i].m_bLife=true;
			m_pEnemy[i].m_bLife=true;

			m_pUser[i].m_iAniNumber = 0;
			m_pEnemy[i].m_iAniNumber = 0;
		}
		
		BackGround.GetInstance().ResetBackGround();
		// Each restart advances to the next round image.
		m_iRound += 1;
		
		// View mode is chosen in priority order: Bluetooth gives 1, modes 3 and 4 force 1, and any
		// recorded win overrides both with 2.
		if( m_bBlueToothFlag )
		{
			m_iGameView = 1;
		}else{
			m_iGameView = 0;
		}
		
		// モード3・4は表示形態1から始める
		if (m_iGameMode == 3||m_iGameMode == 4) {
			m_iGameView = 1;
		}
		
		// =勝利数がある時は表示形態2
		if(m_iPlayerWin != 0||m_iEnemyWin != 0){
			m_iGameView = 2;
		}

		m_iAlpha          = 255;
		m_iWaitCount      = 0;

		m_cGulZoom1		= 1;
		m_iGulZoom1		= 0;
		m_cGulZoom2		= 1;
		m_iGulZoom2		= 0;
		
		m_iTitleAlpha	= 0;
		m_fZoom			= 4;
	}

	void PutMyCoin( int x,int y )
	{
		// The displayed amount is the stored value minus SifaActivity.m_iGIJUN, not the raw field.
		int icoin=GetInstance().m_iMyCoin-SifaActivity.m_iGIJUN;
		int icoinlength=Define.GetInstance().GetStringLength(22,String.valueOf(icoin));
	
		GetInstance().PutTextRear(x,y,String.valueOf(icoin),22);
		// The coin icon is placed left of the right-aligned text, measured from its string length
		// plus a 13 pixel gap.
		Sprite.GetInstance().PutSpriteZoom(x-(icoinlength+13),y+13,R.drawable.coin1_0,0,255,0.5f);
	}
	
	void PutMyElt( int x,int y )
	{
		int icoin=GetInstance().m_iElt-SifaActivity.m_iGIJUN;
		int icoinlength=Define.GetInstance().GetStringLength(22,String.valueOf(icoin));
	
		GetInstance().PutTextRear(x,y,String.valueOf(icoin),22);
		Sprite.GetInstance().PutSpriteZoom(x-(icoinlength+13),y+13,R.drawable.elt,0,255,0.3f);
	}
	

	// =----------------------------------------------------
	// ・白い影文字表示
	// ・四方に1ずつずらして影を描き、その後中心に描く
	// =----------------------------------------------------
	void PutText(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		// Four draws offset by one pixel under the dark filter form the outline; the centre draw
		// must come last so it stays on top.
		Define.GetInstance().PutText((int)x + 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutText((int)x - 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutText((int)x,(int)y + 1,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutText((int)x,(int)y - 1,szText,ifontsize,Color.WHITE,bCenter);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
		Define.GetInstance().PutText((int)x,(int)y,szText,ifontsize,Color.WHITE,bCenter);
	}

	// =太字の影文字表示
	void PutTextBold(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		Define.GetInstance().PutTextBold((int)x + 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutTextBold((int)x - 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutTextBold((int)x,(int)y + 1,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutTextBold((int)x,(int)y - 1,szText,ifontsize,Color.WHITE,bCenter);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
		Define.GetInstance().PutTextBold((int)x,(int)y,szText,ifontsize,Color.WHITE,bCenter);
	}

	// =----------------------------------------------------
	// ・灰色文字表示
	// =----------------------------------------------------
	void PutTextGray(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		Define.GetInstance().PutText((int)x + 1,(int)y,szText,ifontsize,Color.DKGRAY,bCenter);
		Define.GetInstance().PutText((int)x - 1,(int)y,szText,ifontsize,Color.DKGRAY,bCenter);
		Define.GetInstance().PutText((int)x,(int)y + 1,szText,ifontsize,Color.DKGRAY,bCenter);
		Define.GetInstance().PutText((int)x,(int)y - 1,szText,ifontsize,Color.DKGRAY,bCenter);

		// Both outline and centre use the dark gray filter and colour, so this text has no
		// contrasting edge.
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);
		Define.GetInstance().PutText((int)x,(int)y,szText,ifontsize,Color.DKGRAY,bCenter);
	}

	void PutTextRed(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().RedFilter);

		Define.GetInstance().PutText((int)x + 1,(int)y,szText,ifontsize,Color.RED,bCenter);
		Define.GetInstance().PutText((int)x - 1,(int)y,szText,ifontsize,Color.RED,bCenter);
		Define.GetInstance().PutText((int)x,(int)y + 1,szText,ifontsize,Color.RED,bCenter);
		Define.GetInstance().PutText((int)x,(int)y - 1,szText,ifontsize,Color.RED,bCenter);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().RedFilter);
		Define.GetInstance().PutText((int)x,(int)y,szText,ifontsize,Color.RED,bCenter);
	}
	
	// =----------------------------------------------------
	// ・白文字表示
	// =PutText()の後側文字バージョン
	// =----------------------------------------------------
	void PutTextRear(float x,float y,String szText,int ifontsize )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		Define.GetInstance().PutTextRear((int)x + 1,(int)y,szText,ifontsize,Color.WHITE);
		Define.GetInstance().PutTextRear((int)x - 1,(int)y,szText,ifontsize,Color.WHITE);
		Define.GetInstance().PutTextRear((int)x,(int)y + 1,szText,ifontsize,Color.WHITE);
		Define.GetInstance().PutTextRear((int)x,(int)y - 1,szText,ifontsize,Color.WHITE);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
		Define.GetInstance().PutTextRear((int)x,(int)y,szText,ifontsize,Color.WHITE);
	}
	
	// =-----------------------------------
	// ・外側の色と内側の色を指定する版
	// =-----------------------------------
	void PutTextColor(float x,float y,String szText,int ifontsize,boolean bCenter,int outc,int inc )
	{
		// No colour filter is set here; whatever filter the shared paint last held stays in effect
		// for these draws.
		Define.GetInstance().PutTextColor((int)x + 1,(int)y,szText,ifontsize,outc,bCenter);
		Define.GetInstance().PutTextColor((int)x - 1,(int)y,szText,ifontsize,outc,bCenter);
		Define.GetInstance().PutTextColor((int)x,(int)y + 1,szText,ifontsize,outc,bCenter);
		Define.GetInstance().PutTextColor((int)x,(int)y - 1,szText,ifontsize,outc,bCenter);

		Define.GetInstance().PutTextColor((int)x,(int)y,szText,ifontsize,inc,bCenter);
	}

	// =-----------------------
	// ・タイトルの初期化
	// =-----------------------
	void InitTitle( int imenu )
	{
		m_iStageCount=0;

		m_iPlayerSun=0;
		m_iEnemySun=0;
		// =Bluetooth対戦やめる
		m_bBlueToothFlag=false;

		// セットゲーム
		ResetGame2( true,true );

		GameValue.GetInstance().ClearButton();

		// 選択中
		m_iTitleMenu=imenu;
		m_iTitleGulZoom= 1;

		// =背景どれにするかランダム
		BackGround.GetInstance().InitBackGround( GameValue.GetInstance().GetRandom( BackGround.GetInstance().m_ibg.length ) );
		// The timestamp is taken just before entering state 2 so elapsed time is measured from the
		// title's appearance.
		m_lDelay=System.currentTimeMillis();

		SetGameState( 2 );
	}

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

    public void AddKi(int iki)
    {
    	  m_iKiCount += iki;
    	  SifaActivity.SendHandler(45, "");
    }
	public boolean DelKi() 
	{
		boolean bProc = false;
		
		// A ki can be spent only while no type-20 effect is alive. The effect added below counts
		// as one, so a second call during its animation does nothing and returns false.
		if(EffectManager.GetInstance().GetCount(20)<=0)
		{
			// The stored count carries a fixed offset of 1871, so the usable ki is the count minus
			// 1871. A stored value of 1874 means 3 ki, and the purchase goes ahead only while at
			// least 1 remains.
			int iki = m_iKiCount-SifaActivity.m_iGIJUN;
			if(iki>0) {
				// Spending a ki restarts the refill countdown at KI_TIME_MAX (300) and stamps the
				// time it started from.
				m_iKiTime = KI_TIME_MAX;
				m_iKiCount--;
				m_lKiTimeDelay = System.currentTimeMillis();
				SifaActivity.SendHandler(45, "");
				
				 bProc = true;
				// The spend effect starts at the x of the last ki slot, which is GetKiX().
				EffectManager.GetInstance().AddEffect(20, GetKiX(), 17.0f,0,false,0.0f);
			}
			else
			 SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.low_ki_msg));
		}

		return bProc;
	}
	

	boolean IsKi(){ 
		boolean bIsKi = true;

			// This uses the same 1871 offset as DelKi, so both agree on when ki runs out. A false
			// result also shows the low-ki message.
			int iki = m_iKiCount-SifaActivity.m_iGIJUN;
			if(iki<=0)
			{
					SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.low_ki_msg));
					bIsKi = false;
			}

		return bIsKi;
	}
	
	/**
	 * Returns the x of the last ki slot, not a running position. With KI_MAX of 5 that is 5 + 4*27
	 * = 113.
	 */
	int GetKiX()
	{
		int ix =5;
		for(int ii=0;ii<KI_MAX;ii++)
		{
			ix=5+ii*27;
		}
				
		return ix;
	}
	
	void DrawKi(int iy)
	{
		// The slot and refill readout use the ki count without its 1871 offset. Slots are 27
		// pixels apart starting at x = 5.
		int iki = m_iKiCount-SifaActivity.m_iGIJUN;
		int ii;
		
		for(ii=0;ii<KI_MAX;ii++)
		{
			Sprite.GetInstance().PutSprite(5+ii*27,4,R.drawable.ki_bg,255);
		}

		
		// At most five filled icons are drawn. Any amount above KI_MAX is shown as "max + n"
		// instead. For example, 8 ki draws five icons and "max + 3".
		if(iki>5)
		{
			for(ii=0;ii<5;ii++)
			{
				Sprite.GetInstance().PutSprite(5+ii*27,4,R.drawable.ki,255);
			}
		}
		else
		{
			// With zero or negative ki this loop draws nothing, leaving only the empty
			// backgrounds.
			for(ii=0;ii<iki;ii++)
			{
				Sprite.GetInstance().PutSprite(5+ii*27,4,R.drawable.ki,255);
			}
		}
		
		// The refill countdown shows only while ki is below KI_MAX. At or above the cap, "max"
		// replaces it.
		if(iki>=KI_MAX)
		{
				PutText(115,19,new String("max"),12,false);
				if(iki>KI_MAX)
				{
					int ipluski = iki-KI_MAX;
					PutText(115+21,19,new String(" + "+ipluski),12,false);
				}
		}
		else if(m_iKiTime>0)
		{
			String szText = null;
			int iMinute = 0;
			int iranktime = m_iKiTime;
			// This splits the remaining seconds into minutes and seconds. For example, 125 gives
			// "2:5", because seconds are not zero-padded. A value of exactly 60 stays "60", since
			// the split needs more than 60.
			if(m_iKiTime>60)
			{
				iMinute = m_iKiTime/60;
				iranktime = m_iKiTime-iMinute*60;
			}
			
			if(iMinute>0)
			{
				szText = new String(""+iMinute+":"+iranktime);
			}
			else 
			{
				szText = new String(""+iranktime);
			}
			
	    	// The countdown text is hidden while the game state is 3 or 7. The icons are still
	    	// drawn.
	    	if(m_iGameState != 3 && m_iGameState!= 7)	
				PutText(150,16,szText,12,true);
		}
	}
	
	/**
	 * This is the same ki display as DrawKi, drawn for the shop. Icons are scaled to 19x19 and
	 * spaced 20 pixels apart from x = 115, and text is placed at shop coordinates.
	 */
	void DrawKiShop()
	{
		int ii;
		
		for(ii=0;ii<KI_MAX;ii++)
		{
			Sprite.GetInstance().PutSpriteZoom2(115+ii*20,4,R.drawable.ki_bg,255,19,19);
		}
		
		// The same 1871 offset applies here as in DrawKi.
		int iki = m_iKiCount-SifaActivity.m_iGIJUN;
		if(iki>5)
		{
			for(ii=0;ii<5;ii++)
			{
				Sprite.GetInstance().PutSpriteZoom2(115+ii*20,4,R.drawable.ki,255,19,19);
			}
		}
		else
		{
			for(ii=0;ii<iki;ii++)
			{
				Sprite.GetInstance().PutSpriteZoom2(115+ii*20,4,R.drawable.ki,255,19,19);
			}
		}
		
		if(iki>=KI_MAX)
		{
				PutText(215,11,new String("max"),12,false);
				if(iki>KI_MAX)
				{
					int ipluski = iki-KI_MAX;
					PutText(235,11,new String(" + "+ipluski),12,false);
				}
		}
		else if(m_iKiTime>0)
		{
			String szText = null;
			int iMinute = 0;
			int iranktime = m_iKiTime;
			if(m_iKiTime>60)
			{
				iMinute = m_iKiTime/60;
				iranktime = m_iKiTime-iMinute*60;
			}
			
			if(iMinute>0)
			{
				szText = new String(""+iMinute+":"+iranktime);
			}
			else 
			{
				szText = new String(""+iranktime);
			}
			
			PutText(225,17,szText,12,true);
		}
	}
	
    //--------------------------------------------------------
    //  Title Function.
    void PutTitle(){
        Define.GetInstance().canvas.drawColor(Color.BLACK);
    	
        // Only the backdrop and the title fighters get the background zoom around (m_iScaleX,
        // m_iScaleY). The restore below keeps the zoom off the text and buttons drawn after it.
        Define.GetInstance().canvas.save();
        Define.GetInstance().canvas.scale(m_fGameBGZoom,m_fGameBGZoom,m_iScaleX,m_iScaleY);
        BackGround.GetInstance().DrawBackGround();
        // The fighters, their shadows and the effects are drawn only on the main title screen.
        // Every submenu shows just the background.
        if(m_iTitleMenu<1)
        {
	        m_pUser[0].PutShadow();
	        m_pEnemy[0].PutShadow();
	        
	        m_pUser[0].PutUser(0,0,255);
	        m_pEnemy[0].PutUser(0,0,255);
	        
	        m_pUser[0].PutJang();
	        m_pEnemy[0].PutJang();
	        
	        EffectManager.GetInstance().DrawEffect();
        }
        Define.GetInstance().canvas.restore();
    	
        PutText(200, 270, "GameVersion " + GameSocket.GetInstance().m_szVer, 10, true);
        PutText(200, 284, "PRESENTED BY BLUEFERN GAMES 2014", 12, true);
        
        Sprite.GetInstance().PutSpriteZoomRotate(200,80,R.drawable.title_china,m_iTitleAlpha,m_fZoom,m_fAngle);
        
        //-----------------------------------------------------------------------------------------
        //      main menu.
        if(m_iTitleMenu<1) //Main menu.
        {
        	if(bMainMenuFlag)
        	{
		        m_pMainStartButton.DrawButtonCenter2(-1, -1, 255);
		        m_pServiceCenterButton.DrawButtonCenter2(-1, -1, 255);
		        
		        m_pMoreGameButton.DrawButtonCenter2(-1, -1, 255);
		        m_pMainExitButton.DrawButtonCenter2(-1, -1, 255);
        	}
        }
        if(m_iSTATE == 0)
        {
        }
        if(m_iTitleMenu>=1)
        {
        	//--------------------------------------------------------------------------------------
        	//      game start menu.
        	Sprite.GetInstance().PutSpriteRect(Rsc.GetInstance().m_pStatusBg,0,0,255);

			// Coin and elt are stored with SifaActivity.m_iGIJUN added, so it is taken off before
			// display.
			int icoin = GameMain.GetInstance().m_iMyCoin-SifaActivity.m_iGIJUN;
			int ielt = GameMain.GetInstance().m_iElt-SifaActivity.m_iGIJUN;
        	
        	GameMain.GetInstance().PutText(17+119,13+35,new String((""+icoin)),14,false);
        	GameMain.GetInstance().PutText(17+219,13+35,new String((""+ielt)),14,false);

			
        	if(m_iTitleMenu==1)
        	{
        		CharManager.GetInstance().DrawStatusUser();
        	}

        	// The difficulty is stored as one of 500, 250, 50 or 17. Any other value shows no
        	// difficulty label here, and no difficulty button on the option screen.
        	if(m_iDifficult==500)    //easy
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_easy),13,true);
        	}
        	if(m_iDifficult==250)    //normal
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_normal),13,true);
        	}
        	if(m_iDifficult==50)    //hard
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_hard),13,true);
        	}
        	if(m_iDifficult==17)    //hell
        	{
        		PutTextBold(200,75,SifaActivity.GetString(R.string.option_level_hell),13,true);
        	}

        	
        	m_pGameStartButton.DrawButtonCenter(-1,-1);
        	m_pLvUpTestButton.DrawButtonCenter(-1,-1);
        	m_pBunwaeButton.DrawButtonCenter(-1,-1);
        	m_pForceTrainningButton.DrawButtonCenter(-1,-1);
        	
        	m_pTutorialButton.DrawButtonCenter(350,40);
        	
        	m_pOptionButton.DrawButtonCenter(380,40);
        	m_pRankButton.DrawButtonCenter(-1,-1);
        
			GameMain.GetInstance().PutTextBold(9,46,"Lv."+m_iLevel,12,false);
        	Sprite.GetInstance().PutSpriteZoom(75,55,R.drawable.exp_bar_bg_base,1,255,1.0f);

			// The exp bar is drawn only when the level's exp requirement is above 1. Hp1 is a
			// whole percentage and Hp2 scales it to the bar image width. For example, 30 of 120
			// exp gives 25%, or a quarter of the bar.
			if(Exp.GetInstance().GetUserExp(m_iLevel)>1)
			{
				int Hp1 = (m_iExp*100)/Exp.GetInstance().GetUserExp(m_iLevel);
				int Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar_base)*Hp1/100;
				Sprite.GetInstance().PutSpriteLength(46,50,R.drawable.exp_bar_base,Hp2);
				GameMain.GetInstance().PutTextBold(75,55,(Hp1+"%"),12,true);
			}
        }
        
        if(m_iTitleMenu==11)  //blue tooth.
        {
	        m_p1VS1BattleButton.DrawButtonCenter(-1, -1);
        	m_pTagBattleButton.DrawButtonCenter(-1,-1);
        	m_pTeamBattleButton.DrawButtonCenter(-1,-1);
        	m_pGroupBattleButton.DrawButtonCenter(-1,-1);
        	m_pArcadeBattleButton.DrawButtonCenter(-1,-1);
        	m_pRaceButton.DrawButtonCenter(-1,-1);

        	m_pBlueToothPlayButton.DrawButtonCenter(200,165);
        	m_pPracticeButton.DrawButtonCenter(-1, -1);
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        	
        }

        if(m_iTitleMenu==2)  //option.
        {
        	m_pBackButton2.DrawButtonCenter(-1, -1);
            if(MusicPlayer.getInstance().g_iBGM==1)
            {
            	m_pMusicOnButton.DrawButtonCenter(100, 120);
            }
            else
            {
            	m_pMusicOffButton.DrawButtonCenter(100, 120);
            }
            if(SoundManager.getInstance().g_iSOUNDFLAG == 1)
            {
            	m_pSoundOnButton.DrawButtonCenter(300, 120);
            }
            else
            {
            	m_pSoundOffButton.DrawButtonCenter(300, 120);
            }
            if(SifaActivity.m_szVibrator.equals("on"))
            {
            	m_pVibOnButton.DrawButtonCenter(100, 150);
            }
            else
            {
            	m_pVibOffButton.DrawButtonCenter(100, 150);
            }


            if(m_iDifficult==500)    //easy
            {
            	m_pEasyButton.DrawButtonCenter(300, 150);
            }
            if(m_iDifficult==250)    //normal
            {
            	m_pNormalButton.DrawButtonCenter(300, 150);
            }
            if(m_iDifficult==50)    //hard
            {
            	m_pHardButton.DrawButtonCenter(300, 150);
            }
            if(m_iDifficult==17)    //hell
            {
            	m_pHellButton.DrawButtonCenter(300, 150);
            }
        }
        
        //blue tooth battle.
        if(m_iTitleMenu==3 || m_iTitleMenu==4 || m_iTitleMenu==5 || m_iTitleMenu==8)
        {
        	m_pSinglePlayButton.DrawButtonCenter(200,120);
        	m_pBlueToothPlayButton.DrawButtonCenter(200,170);
        	
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        if(m_iTitleMenu==31 || m_iTitleMenu==41 || m_iTitleMenu==51 || m_iTitleMenu==81)
        {
        	m_pMakeRoomButton.DrawButtonCenter(200,120);
        	m_pConnectButton.DrawButtonCenter(200,170);
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        
        //practice menu.
        if(m_iTitleMenu==61)
        {
        	m_pPracticeButton.DrawButtonCenter(-1, -1);   // free practice.
        	m_pRaceButton.DrawButtonCenter(-1,-1);		//race.
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        
        if(m_iTitleMenu==6)
        {
        	//-------------------------------------------------------------------------------
        	Sprite.GetInstance().PutSpriteZoom(200,70,R.drawable.exp_bar_bg_base,1,255,1.0f);
        	
			// Unlike menu 1, this bar has no check on the exp requirement, so GetUserExp(m_iLevel)
			// must not return 0 for the current level.
			int Hp1 = (m_iExp*100)/Exp.GetInstance().GetUserExp(m_iLevel);
			int Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar_base)*Hp1/100;
			Sprite.GetInstance().PutSpriteLength(200-59,59,R.drawable.exp_bar_base,Hp2);
			GameMain.GetInstance().PutTextBold(200,70,"Lv."+m_iLevel+"("+Hp1+"%)",12,true);

        	//-------------------------------------------------------------------------------
        	PutText(200,100, ""+m_iWin+" "+ SifaActivity.GetString(R.string.win)+" "+m_iLose+" " + SifaActivity.GetString(R.string.lose),21+(int)m_iTitleGulZoom,true);
        	
        	// The win rate stays 0 when no games have been played, which avoids dividing by zero.
        	// Otherwise it is rounded down. For example, 2 wins and 1 loss gives 66%.
        	int winrate = 0;
        	if(m_iWin>0 || m_iLose>0)
        		winrate = (m_iWin*100)/(m_iWin+m_iLose);

        	PutText(200,130, SifaActivity.GetString(R.string.winrate) +" "+winrate+"%",21+(int)m_iTitleGulZoom,true);
        	
        	m_pBackButton2.DrawButtonCenter(-1, -1);
        }
        
        if(m_iTitleMenu==7)  //------------------------------------------real race menu.
        {
        	m_pRaceButton.DrawButtonCenter(200,140);
        	// Menus 7 and 99 place the back button at title position index 8. Both position arrays
        	// need at least 9 entries.
        	m_pBackButton2.DrawButtonCenter(m_iTitlePosX[8], m_iTitlePosY[8]);
        }

        if(m_iTitleMenu==99)  //-----------------------------------rank menu.
        {
        	PutTextBold(200,15,SifaActivity.GetString(R.string.rankingtop), 24,true);
        
        	
        	// The rank list length follows m_szRankNickName. m_szRankExp must hold at least as
        	// many entries.
        	for(int ii=0;ii<GameValue.GetInstance().m_szRankNickName.length;ii++)
        	{
        		PutTextBold(100,40+ii*20,(ii+1)+". "+GameValue.GetInstance().m_szRankNickName[ii],14,false);
        	
        		PutTextBold(250,40+ii*20,""+GameValue.GetInstance().m_szRankExp[ii],14,false);
        	}

        	m_pBackButton2.DrawButtonCenter(m_iTitlePosX[8], m_iTitlePosY[8]);
        }

        //--------------------------------------------------------------------------------------
        // "touch screen" prompt once the title has fully faded in.
        if(m_iTitleAlpha>=255) 
	        if(m_iTitleMenu==0
	        	&& !bMainMenuFlag
	        	&& m_iFlashCount<25
	        	) 
	        {
	    		PutText(200, 250, SifaActivity.GetString(
	    				 R.string.touchscreen)
	    				, 16, true);
	        }
        
        // Every submenu except the ranking shows the ki bar. The tutorial overlay is added when
        // the touch depth is 2.
        if(m_iTitleMenu>=1 && m_iTitleMenu != 99)
        {
        	 DrawKi(4);

	        if(CharManager.GetInstance().m_iTouchDepth==2)
	        {
				Rsc.GetInstance().DrawTutorial();

	        	DrawTutorialText();
	        }
        
        }

        // The effects are drawn a second time here, after the canvas restore, so effects also
        // appear unzoomed over the menus.
        EffectManager.GetInstance().DrawEffect();
    }
    
    void SaveOption()
    {
    }
    
    void LoadOption()
    {
    }
    
    void SaveGame()
    {
    }
    
    void LoadGame()
    {
    }
    
    /**
     * The old exp is kept in m_iTempExp so that ProcBaseExp can count it up towards the new value.
     */
    public void SetBaseExp(int iexp) 
    { 
    	m_iTempExp = m_iExp;
    	m_iExp = iexp;
    }
    
    /**
     * This advances the shown exp by one per call and clamps it at m_iExp. If the new exp is lower
     * than the old one, the clamp makes it jump straight down.
     */
    void ProcBaseExp() 
    { 
    	m_iTempExp++;
    	if(m_iTempExp>=m_iExp)
    	{
    		m_iTempExp = m_iExp;
    	}
    }

	void InitFinish(int ispr)
	{	
		m_iTitleAlpha=0;
		m_iFinishSpr=ispr;
		m_fZoom=0.0f;
		m_fAngle=0.0f;
		m_iExpView=0;
		m_bLevelUpFlag=false;
		m_iGameView=7;
		m_lDelay=System.currentTimeMillis();
		if(m_iGameMode==6)
		{
			m_iExpView=3;
		}
		else
		{
			// Each difficulty sets a base amount and a per-stage bonus. A value other than 500,
			// 250, 50 or 17 leaves both at whatever they held before this call.
			if(m_iDifficult==500)
			{
				Exp.m_iSaveExp = 12;
				Exp.m_iPlusExp = 0;
			}
			if(m_iDifficult==250)
			{
				Exp.m_iSaveExp= 12*2;
				Exp.m_iPlusExp=m_iStageCount*6;
			}
			if(m_iDifficult==50)
			{
				Exp.m_iSaveExp= 12*4;
				Exp.m_iPlusExp=m_iStageCount*12;
			}
			if(m_iDifficult==17)
			{
				Exp.m_iSaveExp= 12*6; 
				Exp.m_iPlusExp=m_iStageCount*18;
			}
			// Example: difficulty 50 with m_iStageCount 3 and PLUS_EXP 1 gives 48*1 + 36 = 84.
			// Only the base amount is multiplied by PLUS_EXP, not the stage bonus.
			Exp.m_iAddExp = (Exp.m_iSaveExp * PLUS_EXP) + Exp.m_iPlusExp;
			
			if(PLUS_EXP > 1)
				SifaActivity.SendHandler(2,SifaActivity.GetString(R.string.exping));
			
						
			// Offline play only. Experience is added here only when neither the socket nor the
			// Bluetooth link is active.
			if(!GameSocket2.GetInstance().m_bConnect&&!m_bBlueToothFlag)
			{							
				// Counts the occupied slots; a slot holding -1 is empty.
				int icount=0;
				for(int i=0;i<3;++i)
				{
					if(m_iUserCharacter[i]>-1)
					{
						++icount;
					}
				}
				// A win splits the full amount evenly across the occupied slots, using integer
				// division. Example: 84 over 3 characters gives 28 each, and 85 over 2 gives 42
				// each, so the remainder is dropped.
				if(ispr==R.drawable.winner)
				{
					if(icount==1)
					{							
						// The count matches a single occupied slot, but experience is sent only
						// when that slot is slot 0. A lone character in slot 1 or 2 gets nothing,
						// and m_iAddExp keeps its previous values.
						if(m_iUserCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iUserCharacter[0]),
									String.valueOf(Exp.m_iAddExp));
							m_iAddExp[0]=Exp.m_iAddExp;
						}
					}
					else if(icount==2)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf( Exp.m_iAddExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf( Exp.m_iAddExp/icount));
							m_iAddExp[0]=Exp.m_iAddExp/icount;
							m_iAddExp[1]=Exp.m_iAddExp/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1&&m_iUserCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf(Exp.m_iAddExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf(Exp.m_iAddExp/icount),
								String.valueOf(m_iUserCharacter[2]),
								String.valueOf(Exp.m_iAddExp/icount));
							m_iAddExp[0]=Exp.m_iAddExp/icount;
							m_iAddExp[1]=Exp.m_iAddExp/icount;
							m_iAddExp[2]=Exp.m_iAddExp/icount;
						}
					}						
				}
				else if(ispr==R.drawable.gameover)
				{
					if(icount==1)
					{							
						if(m_iUserCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iUserCharacter[0]),
									String.valueOf( Exp.m_iAddExp/2));
							m_iAddExp[0]=Exp.m_iAddExp/2;
						}
					}
					else if(icount==2)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf( Exp.m_iAddExp/2/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf( Exp.m_iAddExp/2/icount));
							m_iAddExp[0]=Exp.m_iAddExp/2/icount;
							m_iAddExp[1]=Exp.m_iAddExp/2/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1&&m_iUserCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf(Exp.m_iAddExp/2/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf(Exp.m_iAddExp/2/icount),
								String.valueOf(m_iUserCharacter[2]),
								String.valueOf(Exp.m_iAddExp/2/icount));
							m_iAddExp[0]=Exp.m_iAddExp/2/icount;
							m_iAddExp[1]=Exp.m_iAddExp/2/icount;
							m_iAddExp[2]=Exp.m_iAddExp/2/icount;
						}
					}						
				}						
			}
			
			// Networked play. Only m_iMaster decides whose characters are credited. Both branches
			// send the request under the local SifaActivity.m_iWebIndex.
			if(GameSocket2.GetInstance().m_bConnect)
			{
				if(m_iMaster==1)
				{
					int icount=0;
					for(int i=0;i<3;++i)
					{
						if(m_iUserCharacter[i]>-1)
						{
							++icount;
						}
					}
					int iExp=Exp.m_iAddExp;
					if(ispr==R.drawable.gameover)
					{
						iExp=Exp.m_iAddExp/2;
					}
					if(icount==1)
					{							
						if(m_iUserCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iUserCharacter[0]),
									String.valueOf(iExp));
							m_iAddExp[0]=iExp;
						}
					}
					else if(icount==2)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf( iExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf( iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1&&m_iUserCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iUserCharacter[2]),
								String.valueOf(iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
							m_iAddExp[2]=iExp/icount;
						}
					}		
				}
				else
				{
					// The non-master side credits the m_iEnemyCharacter slots. This side's
					// characters appear to be stored in those slots, since InitGame swaps the two
					// selections for the non-master when m_bBlueToothFlag is set.
					int icount=0;
					for(int i=0;i<3;++i)
					{
						if(m_iEnemyCharacter[i]>-1)
						{
							++icount;
						}
					}
					int iExp=Exp.m_iAddExp;
					if(ispr==R.drawable.gameover)
					{
						iExp=Exp.m_iAddExp/2;
					}
					if(icount==1)
					{							
						if(m_iEnemyCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iEnemyCharacter[0]),
									String.valueOf(iExp));
							m_iAddExp[0]=iExp;
						}
					}
					else if(icount==2)
					{							
						if(m_iEnemyCharacter[0]>-1&&m_iEnemyCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iEnemyCharacter[0]),
								String.valueOf( iExp/icount),
								String.valueOf(m_iEnemyCharacter[1]),
								String.valueOf( iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iEnemyCharacter[0]>-1&&m_iEnemyCharacter[1]>-1&&m_iEnemyCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iEnemyCharacter[0]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iEnemyCharacter[1]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iEnemyCharacter[2]),
								String.valueOf(iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
							m_iAddExp[2]=iExp/icount;
						}
					}		
				}
			}
		}
	}

	void InitGame(int ibgtype)
	{
		GameValue.m_iGetCoin=0;
		m_bPractice=false;
		m_iPlayerSun=0;
		m_iEnemySun=0;		
		
		// Over Bluetooth, both ready flags are cleared before the round starts. State 8 is entered
		// instead of state 3, and m_iReadyAlpha is not reset on this path.
		if(m_bBlueToothFlag)
		{
			m_bReady[0]=false;
			m_bReady[1]=false;			
			if(m_iGameMode==3||m_iGameMode==5)
			{
				if(m_iMaster==1)
				{
					// Both roles reset with -1 characters for modes 3 and 5. In other modes the
					// non-master passes the selections in swapped order, so each device sees the
					// same character order.
					ResetGame(-1,-1,ibgtype,true);
				}
				else
				{
					ResetGame(-1,-1,ibgtype,true);
				}
			}
			else
			{
				if(m_iMaster==1)
				{
					ResetGame(Select.GetInstance().m_iCharacter, Select.GetInstance().m_iEnemyCharacter, ibgtype,true);
				}
				else
				{
					ResetGame(Select.GetInstance().m_iEnemyCharacter, Select.GetInstance().m_iCharacter,ibgtype,true);
				}
			}
			
			ResetGame2(true,true);
			
			m_bOpenInterface=false;
			m_iInterfaceY1=-130;
			m_iInterfaceY2=300;
			SetGameState(8);
		}
		else
		{
			// Offline play restarts the stage sequence from stage 0.
			m_iStageCount=0;
			m_iStageCount2=0;
			
			if(m_iGameMode==3||m_iGameMode==5)
			{
				ResetGame(-1, -1,BackGround.GetInstance().GetBgRandom(),true);
			}
			else if(m_iGameMode==4)
			{
				ResetGameGroup(BackGround.GetInstance().GetBgRandom(),true);
			}
			else
			{
				// The stage list must be built before m_iStage[0] is read as the first enemy.
				InitStage();
				m_iUserCharacter[0]=Select.GetInstance().m_iCharacter;
				m_iStageCount=0;
				ResetGame(Select.GetInstance().m_iCharacter, m_iStage[m_iStageCount],BackGround.GetInstance().GetBgRandom(),true);
			}
			
			ResetGame2(true,true);
			
			m_bOpenInterface=false;
			m_iInterfaceY1=-130;
			m_iInterfaceY2=300;
		
			m_iReadyAlpha=255;
			SetGameState(3);
		}		
	}

	void InitGame2(int ibgtype)
	{
		m_bPractice=false;
		m_iPlayerSun=0;
		m_iEnemySun=0;
		
		// Each win raises m_iGameDifficult again. Difficulty 17, or any value not listed, leaves
		// it unchanged.
		if(m_iDifficult==500)
		{
			m_iGameDifficult += 10;
		}
		if(m_iDifficult==250)
		{
			m_iGameDifficult += 20;
		}
		if(m_iDifficult==50)
		{
			m_iGameDifficult += 3;
		}
		
		ResetGame(-1, -1,BackGround.GetInstance().GetBgRandom(),true);
		if(m_iGameMode==4)
		{
			// Mode 4 first resets the single-fighter state, then resets again as a group without
			// reinitialising, here passing -1 as the background.
			ResetGameGroup(-1,false);
		}
		ResetGame2(true,true);
		
		m_bOpenInterface=false;
		m_iInterfaceY1=-130;
		m_iInterfaceY2=300;
		SetGameState(3);	
	}
	
	void SendReady()
	{
		if(GetInstance().m_bBlueToothFlag)
		{
			// The first two bytes are filled last with the total length, which includes the header
			// itself. Example: a one-byte message gives 3.
			int num = 2;// room for the length header
			byte[] data = new byte[512];			
			
			num += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ROUNDREADY.ordinal(), data, num);
			
			// The full 512-byte buffer is passed on; only the length header shows how much of it
			// is used.
			Parse.GetInstance().SetShort((short)num, data , 0);
			SifaActivity.sendMessage2(data);
		}
		
	}
	void SendStart()
	{
		if(GetInstance().m_bBlueToothFlag)
		{
			int num = 2;// room for the length header
			byte[] data = new byte[512];			
			
			num += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ROUNDSTART.ordinal(), data, num);
			
			Parse.GetInstance().SetShort((short)num, data , 0);
			SifaActivity.sendMessage2(data);
		}
		
		
	}

	public void AddMyCoin(int icoin)
	{
		SoundManager.getInstance().PlaySound("coin");
		// No bounds check is made, so a negative icoin lowers the total and the coin sound still
		// plays.
		m_iMyCoin+=icoin;
	}

	public void AddElt(int ielt)
	{
		SoundManager.getInstance().PlaySound("coin");
		m_iElt+=ielt;
	}

	void SetRoundView()
	{
		m_iGameView=3;
		m_dGameProcessTime=System.currentTimeMillis();
		m_dGameProcessTimeDelay=2000;
		// m_iRound holds a drawable id one above the current round's image. The comparisons rely
		// on that offset, not on a round number.
		if(m_iRound-1==R.drawable.round1)
		{
			if(m_iGameMode==4)
			{
				// For the first round in mode 4, special energy is cleared and the occupied slots
				// are lined up. Players start at x=30 and step right by 50; enemies start at x=370
				// and step left by 50. Empty slots are skipped, so they do not leave gaps.
				for(int ii=0;ii<3;++ii)
				{					
					m_pUser[ii].m_iSpecialKi=0;
					m_pEnemy[ii].m_iSpecialKi=0;
				}
				int ixx=30;
				for(int ii=0;ii<3;++ii)
				{
					if(GetInstance().m_iUserCharacter[ii]>-1)
					{
						m_pUser[ii].m_fX=ixx;
						ixx+=50;
					}
				}
				ixx=370;
				for(int ii=0;ii<3;++ii)
				{
					if(GetInstance().m_iEnemyCharacter[ii]>-1)
					{
						m_pEnemy[ii].m_fX=ixx;
						ixx-=50;
					}
				}
			}
			else
			{
				// Outside mode 4, only the current fighters are reset, using m_iPlayerSun and
				// m_iEnemySun as indices.
				m_pUser[m_iPlayerSun].m_iSpecialKi=0;
				m_pEnemy[m_iEnemySun].m_iSpecialKi=0;
			}
			SoundManager.getInstance().PlaySound("round1");
		}
		else if(m_iRound-1==R.drawable.round2)
		{
			SoundManager.getInstance().PlaySound("round2");
		}
		else if(m_iRound-1==R.drawable.round3)
		{
			SoundManager.getInstance().PlaySound("round3");
		}
		else if(m_iRound-1==R.drawable.round4)
		{
			SoundManager.getInstance().PlaySound("round4");
		}
		else if(m_iRound-1==R.drawable.round5)
		{
			SoundManager.getInstance().PlaySound("round5");
		}
		else if(m_iRound-1==R.drawable.round6)
		{
			SoundManager.getInstance().PlaySound("round6");
		}
	}
	/**
	 * Returns imynum if that fighter is alive, otherwise the first living slot. If none are alive
	 * it returns 0, so callers cannot tell "slot 0 alive" from "all defeated".
	 */
	int GetUserNum(int imynum)
	{
		if(m_pUser[imynum].m_fHP>0.0f)
		{
			return imynum;
		}
		else
		{
			for(int ii=0;ii<3;++ii)
			{
				if(m_pUser[ii].m_fHP>0.0f)
				{
					return ii;
				}
			}
		}
		return 0;
	}
	int GetEnemyNum(int imynum)
	{
		if(m_pEnemy[imynum].m_fHP>0.0f)
		{
			return imynum;
		}
		else
		{
			for(int ii=0;ii<3;++ii)
			{
				if(m_pEnemy[ii].m_fHP>0.0f)
				{
					return ii;
				}
			}
		}
		return 0;
	}

	/*
	 * This file is an excerpt of the GameMain class. It holds the per-frame game
	 * loop, which runs the shake and background effects, checks collisions, advances
	 * the user and enemy units, switches between game views, and handles round,
	 * match and ending transitions. The members it uses from other parts of the
	 * class are listed below:
	 *
	 * public static GameMain GetInstance()
	 * void ResetGame(int iusechar, int ienemychar, int ibgtype, boolean bRoundClear)
	 * void ResetGameGroup(int ibgtype, boolean bRoundClear)
	 * void ResetGame2(boolean bUserHpMax, boolean bEnemyHpMax)
	 * void ProcBaseExp()
	 * void InitFinish(int ispr)
	 * void SetRoundView()
	 * int GetUserNum(int imynum)
	 * int GetEnemyNum(int imynum)
	 * void CheckGroupFinish()
	 * void ProcBgZoom()
	 * void ProcShake()
	 */
	/**게임 처리*/
	void ProcGame(){
		// The shake runs before the pause check, so it keeps moving while the game is paused.
		ProcShake();
		// While paused, only a touch inside the 400x300 area from the origin resumes play.
		// Collisions, units, effects and view changes all stay frozen until then.
		if (m_bPause == true) {
			if (KeyCommand.GetInstance().mouse_button(0,0,400,300) == true) {
				m_bPause = false;
			}
		}
		else {
			// The interface panels slide 5 units per frame on the first edge and 1 unit per frame
			// on the second. When closing they settle at -150 and 300.
			if (m_bOpenInterface == true) {
				m_iInterfaceY1+=5;
				if (m_iInterfaceY1 > 0) {
					m_iInterfaceY1 = 30;
				}
				m_iInterfaceY2--;
				if (m_iInterfaceY2 < 275) {
					m_iInterfaceY2 = 275;
				}					 
			}
			else {
				m_iInterfaceY1-=5;
				if (m_iInterfaceY1 < -150) {
					m_iInterfaceY1 = -150;
				}
				m_iInterfaceY2++;
				if (m_iInterfaceY2 > 300) {
					m_iInterfaceY2 = 300;
				}
			}		
			ProcBgZoom();
			BackGround.GetInstance().ProcBackGround();
			// Group mode checks every one of the three user units against every one of the three
			// enemy units, in both directions.
			if (m_iGameMode == 4) {
				for (int ig=0;ig<3;ig++) {
					m_pUser[0].CheckEnemyCrashGroup(0,ig);
					m_pUser[1].CheckEnemyCrashGroup(1,ig);
					m_pUser[2].CheckEnemyCrashGroup(2,ig);
					m_pEnemy[0].CheckUserCrashGroup(ig,0);
					m_pEnemy[1].CheckUserCrashGroup(ig,1);
					m_pEnemy[2].CheckUserCrashGroup(ig,2);
				}
			}
			else {
				if (m_bBlueToothFlag == true) {
					if (GameSocket2.GetInstance().m_bConnect == true) {
						if (m_iMaster == 1) {
							m_pUser[m_iPlayerSun].CheckUserCrash2();					
						}
						else {
							m_pEnemy[m_iEnemySun].CheckEnemyCrash2();
						}					
					}
					else{
						if (m_iMaster == 1) {
							m_pUser[m_iPlayerSun].CheckUserCrash2();					
						}
						else {
							m_pEnemy[m_iEnemySun].CheckEnemyCrash2();
						}	
					}				
				}
				else {
					// The -1 arguments are the non-group form of the check, for one active unit on
					// each side.
					m_pUser[m_iPlayerSun].CheckEnemyCrash(-1,-1);
					m_pEnemy[m_iEnemySun].CheckUserCrash(-1,-1);
				}				
			}
			// Units advance only when the frame time is not 50 ms. At 50 ms, collisions and
			// effects still run, but ProcUser is skipped for that frame.
			if (GameTimer.GetInstance().m_lMillisecPerFrame!=50)
			{
				if (m_iGameMode == 4) {
					for (int ig=0;ig<3;ig++) {
						m_pUser[ig].ProcUser();
						m_pEnemy[ig].ProcUser();
					}
				}
				else if(m_iGameMode == 5){
					m_pUser[m_iPlayerSun].ProcUser();
					m_pEnemy[m_iEnemySun].ProcUser();
					if (m_pUser[m_iPlayerSun].m_bStartTag == true) {
						// The flag is cleared before tagging in, so the tag-in is attempted only
						// once per request. It is dropped if the partner has no HP left.
						m_pUser[m_iPlayerSun].m_bStartTag = false;//다시 안들어오게
						if (m_iPlayerSun == 0) {
							if (m_pUser[1].m_fHP > 0) {
								m_pUser[m_iPlayerSun].SetTagIn();
							}
						}
						else {
							if (m_pUser[0].m_fHP > 0) {
								m_pUser[m_iPlayerSun].SetTagIn();
							}
						}
					}
					if (m_pEnemy[m_iEnemySun].m_bStartTag == true) {
						m_pEnemy[m_iEnemySun].m_bStartTag = false;
						if (m_iEnemySun == 0) {
							if (m_pEnemy[1].m_fHP > 0) {
								m_pEnemy[m_iEnemySun].SetTagIn();
							}
						}
						else {
							if (m_pEnemy[0].m_fHP > 0) {
								m_pEnemy[m_iEnemySun].SetTagIn();
							}
						}
					}
					// The active slot swaps when the tag ban reaches 18 or the unit's HP is gone,
					// but only if the partner still has HP. If both are down, the index stays, so
					// the finish logic sees the last unit.
					if (m_pUser[m_iPlayerSun].m_cTagBan == 18 || m_pUser[m_iPlayerSun].m_fHP <= 0) {
						if (m_iPlayerSun == 0) {
							if (m_pUser[1].m_fHP > 0) {
								// The index is changed first so that SetTagOut acts on the
								// incoming unit, which inherits the outgoing unit's facing.
								m_iPlayerSun = 1;	
								m_pUser[m_iPlayerSun].SetTagOut(m_pUser[0].GetDir());				
							}
						}
						else {
							if (m_pUser[0].m_fHP > 0) {
								m_iPlayerSun = 0;
								m_pUser[m_iPlayerSun].SetTagOut(m_pUser[1].GetDir());
							}						
						}
					}
					if (m_pEnemy[m_iEnemySun].m_cTagBan == 18 || m_pEnemy[m_iEnemySun].m_fHP <= 0) {//타그아웃한다
						if (m_iEnemySun == 0) {
							if (m_pEnemy[1].m_fHP > 0) {
								m_iEnemySun = 1;	
								m_pEnemy[m_iEnemySun].SetTagOut(m_pEnemy[0].GetDir());				
							}
						}
						else {
							if (m_pEnemy[0].m_fHP > 0) {
								m_iEnemySun = 0;
								m_pEnemy[m_iEnemySun].SetTagOut(m_pEnemy[1].GetDir());
							}						
						}
					}				
				}
				else {
					m_pUser[m_iPlayerSun].ProcUser();
					m_pEnemy[m_iEnemySun].ProcUser();
				}				
			}
			EffectManager.GetInstance().ProcEffect();
			switch(m_iGameView){
			case 0:
				//enemy - 라운드
				m_iEnemyAlpha += 5;
				if (m_iEnemyAlpha > 255) {
					m_iEnemyAlpha = 255;
					m_iTitleAlpha += 5;
					if (m_iTitleAlpha >= 255) {
						m_iTitleAlpha = 255;
					}
					m_fZoom -= 0.08f;
					if (m_fZoom <= 1) {
						m_fZoom = 1;
					}
					if (m_iTitleAlpha >= 255 && 
						m_fZoom <= 1) {
						// The post-increment makes the switch happen on the 12th frame after both
						// the title alpha and the zoom reach their limits.
						if (m_iWaitCount++ > 10) {
							m_iWaitCount = 0;
							m_iGameView = 1;
						}
					}
				}
				// These counts are rewritten on every frame of view 0. Group mode starts with 10
				// coins instead of 7.
				m_iEltCount = 7;
				m_iCoinCount = 7;
				if (GetInstance().m_iGameMode == 4) {
					m_iCoinCount = 10;
				}
				break;
			case 1:
			case 2:
				m_iAlpha -= 5;//라운드 - 확장
				if (m_iAlpha <= 0) {
					m_iAlpha = 0;
					// The wait count is not reset in this view, so once it passes 10 this branch
					// runs on every frame until the view changes.
					if (m_iWaitCount++ > 10) {
						if (GameSocket2.GetInstance().m_bConnect == true ) {
							// The first online start happens once. Moving to view 10 stops the
							// branch from repeating. It deducts the room stake if there is one,
							// otherwise 100 if the player has coins, otherwise it only sends
							// ready.
							if (m_bFirstStart == true) {
								m_bFirstStart = false;
								m_iGameView = 10;
								if (WaitRoom.GetInstance().m_iCoin > 0) {
									HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(-WaitRoom.GetInstance().m_iCoin), "0","0","0","0","0");//엘리트차감
								}
								else {//게임시작
									if (GetInstance().m_iMyCoin - SifaActivity.m_iGIJUN > 0){
										HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(-100),"0","0","0","0","0");//엘리트차감
									}
									else {
										GameSocket2.GetInstance().SendReady();
									}														
								}
							}
							else {
								SetRoundView();
							}						
						}
						else {
							SetRoundView();
						}
					}
				}
				break;
			case 3://firstfight
				if (m_cGulZoom1 == 1) {
					m_iGulZoom1+=5;
					if (m_iGulZoom1 > 100) {
						m_iGulZoom1 = 100;
					}
				}
				long dNow = System.currentTimeMillis();			
				// This delay is measured in wall-clock time, not frames. Leaving this view sets a
				// 1000 ms delay for view 4.
				if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay) {
					m_iCoinCount = 7;
					if (GetInstance().m_iGameMode == 4) {
						m_iCoinCount = 10;
					}
					m_bOpenInterface = true;
					m_iGameView = 4;
					m_dGameProcessTime = System.currentTimeMillis();
					m_dGameProcessTimeDelay = 1000;
					
						//레벨적용
						if (GameSocket2.GetInstance().m_bConnect == false && m_bBlueToothFlag == false) {
							for (int ii=0;ii<3;ii++) {
								if (m_iUserCharacter[ii] > -1)  
									m_pUser[ii].m_iLevel = CharManager.GetInstance().GetLevel(m_iUserCharacter[ii]);
								
								if (m_iEnemyCharacter[ii] > -1)
									m_pEnemy[ii].m_iLevel = 6;
							}
						}
						else{				
							// Online, the master uses GetLevel for its own side and GetLevel2 for
							// the other side. The non-master swaps the two, so each device reads
							// its own characters with GetLevel.
							if (m_iMaster == 1) {
								for (int ii=0;ii<3;ii++) {
									if (m_iUserCharacter[ii] > -1)  
										m_pUser[ii].m_iLevel = CharManager.GetInstance().GetLevel(m_iUserCharacter[ii]);
									
									if (m_iEnemyCharacter[ii] > -1)
										m_pEnemy[ii].m_iLevel = CharManager.GetInstance().GetLevel2(m_iEnemyCharacter[ii]);
								}
							}
							else {
								for (int ii=0;ii<3;ii++) {
									if (m_iUserCharacter[ii] > -1)  
										m_pUser[ii].m_iLevel = CharManager.GetInstance().GetLevel2(m_iUserCharacter[ii]);
									
									if (m_iEnemyCharacter[ii] > -1)
										m_pEnemy[ii].m_iLevel = CharManager.GetInstance().GetLevel(m_iEnemyCharacter[ii]);
								}
							}
						}
						SoundManager.getInstance().PlaySound("fight");
						// State 2 hands the zoom shrink over to view 4. The zoom states are 1 for
						// growing, 2 for shrinking and 0 for idle.
						m_cGulZoom1 = 2;
					
				}
				break;
			case 4://fight
				if (m_cGulZoom1 == 2) {
					// At 5 per frame, the zoom falls from 100 to 0 in 20 frames, then the state
					// returns to idle.
					m_iGulZoom1-=5;
					if (m_iGulZoom1 < 0) {
						m_iGulZoom1 = 0;
						m_cGulZoom1 = 0;
					}
				}
				if (m_cGulZoom2 == 1) {
					m_iGulZoom2+=10;
					if (m_iGulZoom2 > 100) {
						m_iGulZoom2 = 100;
					}
				}
				dNow = System.currentTimeMillis();			
				if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay) {
					// The send flag is cleared here so that the finish view can send its result
					// exactly once.
					m_bSendHandler = false;
					m_iGameView = 5;
					m_cGulZoom2 = 2;
				}
				break;
			case 5:
				if (m_cGulZoom2 == 2) {
					m_iGulZoom2-=10;
					if (m_iGulZoom2 < 0) {
						m_iGulZoom2 = 0;
						m_cGulZoom2 = 0;
					}
				}
				//enemy
				if (m_iGameMode == 4) {
					// In group mode, user slots 1 and 2 are always AI. Slot 0 is handled below by
					// keys or by auto battle.
					for (int ig=1;ig<3;ig++) {
						m_pUser[ig].m_iIndex = GetEnemyNum(ig);
						m_pUser[ig].AIProc(ig,GetEnemyNum(ig));
						m_pUser[ig].AIMove(ig,GetEnemyNum(ig));
					}
					for (int ig=0;ig<3;ig++) {
						m_pEnemy[ig].m_iIndex = GetUserNum(ig);
						m_pEnemy[ig].AIProc(ig,GetUserNum(ig));
						m_pEnemy[ig].AIMove(ig,GetUserNum(ig));
					}
				}
				else{
					if (m_bBlueToothFlag == true) {
						if (GameSocket2.GetInstance().m_bConnect == true) {
							// In NPC mode, the enemy is AI even when connected online. Otherwise
							// the remote side's unit is moved with AIMove2 on each device.
							if (m_bNPCMode) {								
								m_pEnemy[m_iEnemySun].AIProc(-1,-1);
								m_pEnemy[m_iEnemySun].AIMove(-1,-1);
							}
							else {
								if (m_iMaster == 1) {
									m_pEnemy[m_iEnemySun].AIMove2();	
								}
								else {
									m_pUser[m_iPlayerSun].AIMove2();
								}
							}							
						}
						else {
							if (m_iMaster == 1) {
								m_pEnemy[m_iEnemySun].AIMove2();	
							}
							else {
								m_pUser[m_iPlayerSun].AIMove2();
							}	
						}	
					}
					else {
						
						// Practice leaves the enemy idle.
						if (m_bPractice == false) {
							m_pEnemy[m_iEnemySun].AIProc(-1,-1);
							m_pEnemy[m_iEnemySun].AIMove(-1,-1);
						}						
					}	
				}					
				// Mode 6 drives user slot 0 by AI and reads no key input.
				if (m_iGameMode == 6) {
					m_pUser[0].AIProc(-1,-1);
					m_pUser[0].AIMove(-1,-1);
				}
				else {
					Player.getInstance().ProcKeyAlpha();//유저키값 체크
					KeyCommand.GetInstance().InputCommand();	
					if (m_iGameMode == 4) {
						if (m_bAutoBattle == true) {
							m_pUser[0].m_iIndex = GetEnemyNum(0);
							m_pUser[0].AIProc(0,GetEnemyNum(0));
							m_pUser[0].AIMove(0,GetEnemyNum(0));
						}
						else {
							m_pUser[0].m_iIndex = GetEnemyNum(0);
							m_pUser[0].KeyProc();
						}
					}
					else if (m_bBlueToothFlag == true) {					
						if (m_iMaster == 1) {							
							m_pUser[m_iPlayerSun].KeyProc();
						}
						else if (m_iMaster == 0) {
							m_pEnemy[m_iEnemySun].KeyProc();
						}
					}
					else {
						if (m_bAutoBattle == true) {
							m_pUser[m_iPlayerSun].AIProc(-1,-1);
							m_pUser[m_iPlayerSun].AIMove(-1,-1);
						}
						else {
							m_pUser[m_iPlayerSun].KeyProc();
						}
					}
				}
				CheckGroupFinish();			
				break;
			case 6://finish					
				Player.getInstance().ProcKeyAlpha();
				if (m_iGameMode == 4) {
					m_pUser[0].KeyProc();
					for (int ig=1;ig<3;ig++) {
						m_pUser[ig].AIProc(ig,GetEnemyNum(ig));
						m_pUser[ig].AIMove(ig,GetEnemyNum(ig));
					}
					for (int ig=0;ig<3;ig++) {
						m_pEnemy[ig].AIProc(ig,GetUserNum(ig));
						m_pEnemy[ig].AIMove(ig,GetUserNum(ig));
					}
				}
				else {
					if (m_iGameMode == 6) {
					}
					else {
						if (m_bBlueToothFlag == true) {
							if (m_iMaster == 1) {
								m_pUser[m_iPlayerSun].KeyProc();
							}
							else {
								m_pEnemy[m_iEnemySun].KeyProc();
							}
						}
						else {
							m_pUser[m_iPlayerSun].KeyProc();
						}	
					}				
				}				
				dNow = System.currentTimeMillis();			
				// Once the delay passes, offline play restores the normal frame speed. The outcome
				// is handled only after a further 3000 ms.
				if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay) {
					if (m_bBlueToothFlag == false) {
						GameTimer.GetInstance().InitFrame(m_iGameSpeed);
					}
					if (dNow - m_dGameProcessTime >= m_dGameProcessTimeDelay + 3000) {//3초동안 ko	
						if (m_iGameMode == 4) {//4:그룹
							// A side needs two wins to take the match.
							if (m_iPlayerWin >= 2) {
								m_iAlpha = 0;
								InitFinish(R.drawable.winner);
							}
							else if(m_iEnemyWin >= 2){
								InitFinish(R.drawable.gameover);
								SoundManager.getInstance().PlaySound("gameover");
							}		
							else {
								m_iAlpha += 5;
								if (m_iAlpha >= 255) {
									m_iAlpha = 255;
									// During the full fade, ResetGameGroup runs on the first
									// frame. ResetGame2 runs on the fifth frame, when the count
									// was 4 before the increment, and the count then resets.
									if (m_iRepositionCount == 0) {
										ResetGameGroup(-1,false);	
									}
									
									if (m_iRepositionCount++ > 3) {//3번움직~
										m_iRepositionCount = 0;
										ResetGame2(true,true);
									}									
								}								
							}
						}
						else if (m_iGameMode == 3){//팀모드
							// In team mode, a side's index reaching 2 together with its finish
							// flag means its last member has lost.
							if (m_iPlayerSun >= 2 && m_bGameFinishPlayer == true) {
								if (m_bBlueToothFlag == true) {//블루투스								
									// The send flag makes the kill message or handler call go out
									// once per finish, not every frame.
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										if (GameSocket2.GetInstance().m_bConnect == true) {
											if (m_iMaster == 1) {
												GameSocket2.GetInstance().SendMyKill();
											}
										}
										else {
											SifaActivity.SendHandler(6,"");
										}
									}																		
								}
								else {
									InitFinish(R.drawable.gameover);
									SoundManager.getInstance().PlaySound("gameover");
								}	
							}
							else if(m_iEnemySun >= 2 && m_bGameFinishEnemy == true){
								//승리
								if (m_bBlueToothFlag == true) {//블루투스																
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										if (GameSocket2.GetInstance().m_bConnect == true) {
											// In online NPC mode, the result is decided locally by
											// role: the master wins and the other device loses.
											if (m_bNPCMode == true) {
												if (m_iMaster == 1) {
													GetInstance().InitFinish(R.drawable.winner);	
												}
												else {
													GetInstance().InitFinish(R.drawable.gameover);
												}						
											}
											else {
												if (m_iMaster == 0) {
													GameSocket2.GetInstance().SendMyKill();
												}
											}
										}
										else {
											SifaActivity.SendHandler(6,"");
										}
									}																		
								}
								else {								
									m_iAlpha = 0;
									InitFinish(R.drawable.winner);
								}						
							}
							else {
								if (m_bBlueToothFlag == true) {//블루투스
									//enemy 다시선택
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										// Each side's win count leads to the loser advancing to
										// its next member and the winner keeping its HP. ResetGame
										// then restarts the round.
										if (m_iPlayerWin > 0) {
											m_iPlayerWin = 0;
											m_iEnemySun++;	
											ResetGame2(false,true);				
										}
										if (m_iEnemyWin > 0) {
											m_iEnemyWin = 0;
											m_iPlayerSun++;		
											ResetGame2(true,false);				
										}
										ResetGame(-1,-1,-1,false);
									}
								}
								else {
								
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										if (m_iPlayerWin > 0) {
											m_iPlayerWin = 0;
											m_iEnemySun++;	
											ResetGame2(false,true);				
										}
										if (m_iEnemyWin > 0) {
											m_iEnemyWin = 0;
											m_iPlayerSun++;		
											ResetGame2(true,false);				
										}
										ResetGame(-1,-1,-1,false);
									}
									
								}
							}	
						}
						else if(m_iGameMode == 5){//타그
							if (m_iPlayerWin >= 2) {
								if (m_bBlueToothFlag == true) {//블루투스																
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}								
								}
								else {
									m_iAlpha = 0;
									InitFinish(R.drawable.winner);
								}
								
							}
							else if(m_iEnemyWin >= 2){
								if (m_bBlueToothFlag == true) {//블루투스			
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}
								}
								else {
									InitFinish(R.drawable.gameover);
									SoundManager.getInstance().PlaySound("gameover");
								}	
							}
							else {
								if (m_bBlueToothFlag == true) {//블루투스
									//enemy 다시선택
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}
								}
								else {
								
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}	
								}
							}	
						}					
						else {
							if (m_iPlayerWin >= 2) {
								if (m_bBlueToothFlag == true) {//블루투스																
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}								
								}
								else {
									m_iAlpha = 0;
									InitFinish(R.drawable.winner);
								}
								
							}
							else if(m_iEnemyWin >= 2){
								if (m_bBlueToothFlag == true) {//블루투스			
									if (m_bSendHandler == false) {
										m_bSendHandler = true;
										SifaActivity.SendHandler(6,"");
									}
								}
								else {
									InitFinish(R.drawable.gameover);
									SoundManager.getInstance().PlaySound("gameover");
								}	
							}
							else {
								if (m_bBlueToothFlag == true) {//블루투스
									//enemy 다시선택
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}
								}
								else {
								
									m_iAlpha += 5;
									if (m_iAlpha >= 255) {
										ResetGame2(true,true);				
									}	
								}
							}	
						}
						
					}
				}	
				break;
			case 7:
				if (m_iGameMode == 4) {
					m_pUser[0].KeyProc();
				}
				else {
					if (m_bBlueToothFlag == true) {
						if (m_iMaster == 1) {
							m_pUser[m_iPlayerSun].KeyProc();
						}
						else {
							m_pEnemy[m_iEnemySun].KeyProc();
						}
					}
					else {
						m_pUser[m_iPlayerSun].KeyProc();
					}
				}
				
					m_iTitleAlpha += 5;			
					// The double literal is narrowed back to float by the compound assignment.
					m_fZoom += 0.02;
					m_fAngle += 6;					
					if (m_iTitleAlpha >= 255) {
						m_iTitleAlpha = 255;
					}
					if (m_fZoom > 1) {
						m_fZoom = 1;
					}	
					if (m_fAngle >= 360) {
						m_fAngle = 360;
					}
					// Both ready flags are cleared on every frame of this view.
					m_bReady[0] = false;
					m_bReady[1] = false;
					// Setting the state to 2 makes the record upload happen once. An online win
					// pays 100 with no stake, or twice the stake. For example, a stake of 50 pays
					// 100.
					if (m_iExpView==1) {
						m_iExpView = 2;
						if (GameSocket2.GetInstance().m_bConnect == true) {
							if (m_iFinishSpr == R.drawable.winner) {//승리							
								if (WaitRoom.GetInstance().m_iCoin <= 0) {
									HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(100), String.valueOf(0),"1","0","0","0");//100점		
								}
								else {
									HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(WaitRoom.GetInstance().m_iCoin * 2), String.valueOf(0),"1","0","0","0");//2배			
								}					
							}
							else {
								HttpManager.GetInstance().AddUserRecord(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(0), String.valueOf(0),"0","1","0","0");
							}														
						}
						else {
							HttpManager.GetInstance().AddCoinElt(String.valueOf(SifaActivity.m_iWebIndex), String.valueOf(GameValue.m_iGetCoin), String.valueOf(0), false);//엘리트에 코인 전달
						}							
					}
					else if (m_iExpView==3) {			
						
						// For online room games, the coin shown is plus or minus the stake,
						// depending on the result.
						if (GetInstance().m_iMyRoom > -1) {
							if (GameSocket2.GetInstance().m_bConnect == true) {
								if (m_iFinishSpr == R.drawable.winner) {//승리
									GameValue.m_iGetCoinView = WaitRoom.GetInstance().m_iCoin;
								}
								else {
									GameValue.m_iGetCoinView = -WaitRoom.GetInstance().m_iCoin;
								}
							}	
						}				
						CharManager.GetInstance().ProcExp();
						ProcBaseExp();						
					}
				// All transitions below wait 4000 ms from the time stored in m_lDelay.
				if (System.currentTimeMillis() - m_lDelay >= 4000) {
					if (m_iExpView == 3) {
						if (GameSocket2.GetInstance().m_bConnect == true) {//온라인상태에서만	
							// Leaving NPC mode clears the enemy slots, so the wait room below is
							// opened with argument 1.
							if (m_bNPCMode) {
								GetInstance().m_iEnemyCharacter[0] = -1;
								GetInstance().m_iEnemyCharacter[1] = -1;
								GetInstance().m_iEnemyCharacter[2] = -1;
								GetInstance().m_bNPCMode = false;
								GetInstance().m_bNPCWaitFlag = true;
							}
						// The wait room argument depends on which sides still hold a first
						// character: 2 for both, 1 for the user only, 0 for the enemy only.
						if (GetInstance().m_iUserCharacter[0] > -1 && GetInstance().m_iEnemyCharacter[0] > -1) {
							WaitRoom.GetInstance().InitWaitRoom(2);
						}
						else if(GetInstance().m_iUserCharacter[0] > -1 && GetInstance().m_iEnemyCharacter[0] == -1){
							WaitRoom.GetInstance().InitWaitRoom(1);
						}
						else if(GetInstance().m_iUserCharacter[0] == -1 && GetInstance().m_iEnemyCharacter[0] > -1){
							WaitRoom.GetInstance().InitWaitRoom(0);
						}
						}
						else {
							// A loss offline ends the game in view 10 and shows the continue
							// message.
							if (m_iFinishSpr == R.drawable.gameover) {//패배
								m_iGameView = 10;//게임종료
								SifaActivity.SendHandler(-2, SifaActivity.GetString(R.string.continue_msg));
							}
							else {
								//다음스테이지
								if (m_iGameMode == 3 || m_iGameMode == 4 || m_iGameMode == 5) {//그룹모드 예외처리
									m_iStageCount++;
									// Past the last stage, the screen fades to black at 1 per
									// frame, which takes about 255 frames. After that, InitEnding
									// is called on every frame while this view remains.
									if (m_iStageCount > TEAMMODE_MAX) {
									
										m_iNextMatchSpr = R.drawable.black;
										m_iAlpha++;
										if (m_iAlpha > 255) {
											m_iAlpha = 255;
											Ending.GetInstance().InitEnding();
										}	
									}
									else {
										m_iGameView = 9;//nextstage
										m_lDelay = System.currentTimeMillis();
										// The next-match banner starts at 550 here and at 400 in
										// single mode. View 9 slides it left 10 per frame and
										// stops it at 200.
										m_iWinnerX = 550;
									}
								}
								else {
									m_iStageCount++;
									if (m_iStageCount > SINGLEMODE_MAX) {//엔딩								
										m_iNextMatchSpr = R.drawable.black;
										m_iAlpha++;
										if (m_iAlpha > 255) {
											m_iAlpha = 255;
											Ending.GetInstance().InitEnding();
										}	
									}
									else {
										//nextstage
										m_iGameView = 9;
										m_lDelay = System.currentTimeMillis();
										m_iWinnerX = 400;
									}
								}
								
							}
						}
							
					}						
				}
				break;
			case 8:
				//카드,카드선택
				SelectCard.GetInstance().Proc();		
				break;

			case 9:
				m_iNextMatchSpr = R.drawable.nextmatch;//다음매치
				m_iWinnerX-=10;
				if (m_iWinnerX < 200) {
					m_iWinnerX = 200;
				}
				m_iAlpha+= 4;
				if (m_iAlpha > 255) {
					m_iAlpha = 255;
				}		
				// After 4500 ms, team modes return to character select. Single mode fights
				// m_iStage[m_iStageCount] on a random background.
				if (System.currentTimeMillis() - m_lDelay >= 4500) {
					m_iExpView = 0;
					if (m_iGameMode == 3 || m_iGameMode== 4 || m_iGameMode == 5) {
						Select.GetInstance().InitSelect(true);
					}
					else {
						ResetGame(Select.GetInstance().m_iCharacter,m_iStage[m_iStageCount],GameValue.GetInstance().GetRandom(BackGround.GetInstance().m_ibg.length),true);
					}
					
					// Both sides start the next match at full HP.
					ResetGame2(true,true);
				}
				break;
			}		
		}				
	}
	//	0: start
	//1,2:round###
	//3:구라1
	//4:구라2
	//5:fight
	//6:끝ko winner

void DrawGame() {
    	
Define.GetInstance().canvas.save(); 
Define.GetInstance().canvas.scale(m_fGameBGZoom, m_fGameBGZoom, m_iScaleX, m_iScaleY);
BackGround.GetInstance().DrawBackGround();  // 백그라운드

// The stage intro and VS card are only shown in single-device play outside modes 3 to 5.
// Multi-character and Bluetooth matches go straight to the fight.
if( m_iGameView==0 || m_iGameView==1 ) {
  	if( m_bBlueToothFlag==false && m_iGameMode != 3 && m_iGameMode != 4 && m_iGameMode != 5 ) {
  Sprite.GetInstance().PutSprite(0, 0, R.drawable.stageview,m_iAlpha);
  if( m_iGameView==0 ) Sprite.GetInstance().PutSpriteZoomRotate( 200,150, R.drawable.vs, m_iTitleAlpha,m_fZoom, 0);  
  if( m_iGameView==1 ) Sprite.GetInstance().PutSpriteZoomRotate( 200,150, R.drawable.vs, m_iAlpha, m_fZoom, 0); 
  // Shown stage number is one-based: m_iStageCount 0 displays "STAGE 1".
  int istage=GetInstance().m_iStageCount+1; 
  GetInstance().PutText(200, 250, "STAGE " +istage , 20, true);
  	}
}

// Team modes force the enemy fully opaque, because their enemies are never faded in.
if(m_iGameMode==3 || m_iGameMode==4 || m_iGameMode==5 ) m_iEnemyAlpha=255;

// Mode 4 draws all three characters on each side. The ground effect follows only user slot 0.
if( m_iGameMode==4 ) {
    Sprite.GetInstance().PutSprite( m_pUser[0].m_fX-45 , 205, R.drawable.badak_effect, 255 );
	for( int ig=0;ig<3;ig++ ) {
    m_pEnemy[ig].PutShadow();    
    m_pUser[ig].PutShadow();  
    m_pEnemy[ig].PutUser(0,0, 255 );    
	m_pUser[ig].PutUser(0,0, 255); 
	}
}  else { 
	
	// In Bluetooth play the ground marker goes under the local side's character: the user for the
	// host (m_iMaster 1), otherwise the enemy.
	if( m_bBlueToothFlag==false ) Sprite.GetInstance().PutSprite( m_pUser[m_iPlayerSun].m_fX-45 , 205, R.drawable.badak_effect, 255 );
	else { 
		if( m_iMaster==1 ) Sprite.GetInstance().PutSprite( m_pUser[m_iPlayerSun].m_fX-45 , 205, R.drawable.badak_effect, 255 );
		else  Sprite.GetInstance().PutSprite( m_pEnemy[m_iEnemySun].m_fX-45, 205, R.drawable.badak_effect, 255 );  
	}
	
	m_pEnemy[m_iEnemySun].PutShadow();    
	m_pUser[m_iPlayerSun].PutShadow();  
	if( m_bBlueToothFlag==false ) m_pEnemy[m_iEnemySun].PutUser(0,0,m_iEnemyAlpha);  
	else m_pEnemy[m_iEnemySun].PutUser(0,0,255);
	m_pUser[m_iPlayerSun].PutUser(0,0,255); 
  }
  
  EffectManager.GetInstance().DrawEffect();
  
// Everything before restore is drawn under the background zoom. The coin, combo and interface
// below are drawn unscaled.
Define.GetInstance().canvas.restore();

PutMyCoin( 230, 280 );
DrawCombo();
// 인터페이스
if( m_iGameMode==4 )  {
	int iYY=0;
	for(int iface = 0;iface<3;iface++) {
	// 유저 
	if( m_iUserCharacter[iface]>-1 ) {
    Sprite.GetInstance().PutSprite( 40+iface*60, m_iInterfaceY1+iYY, BackGround.GetInstance().m_iPlayerFace+m_pUser[iface].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 40+iface*60, m_iInterfaceY1+iYY+26, R.drawable.lv+m_pUser[iface].m_iLevel, 255 );
    Sprite.GetInstance().PutSprite( 40+iface*60-7, m_iInterfaceY1+iYY+27+9, R.drawable.team_hp_bg, 255 );  
    m_pUser[iface].PutSpecialKi( 40+iface*60-6, m_iInterfaceY1+iYY+45 );  
    // The cast binds before the multiply, so HP is truncated to an int first and then scaled
    // against a 200 HP base; 150.9 HP gives 150*100/200 = 75 percent.
    int Hp1=(int)m_pUser[iface].m_fHP*100/200;  // Hp 
    // Team bars are 38 pixels wide at full HP: 75 percent gives 75*38/100 = 28 pixels. A zero or
    // negative result draws nothing.
    int Hp2=Hp1*38/100;  // 길이 
    if( Hp2>0 )
    Sprite.GetInstance().PutSpriteHP( 0, 0, Hp2, 8, R.drawable.team_hp_bar, 40+iface*60-6, m_iInterfaceY1+iYY+37, Hp2, 8, false );
	}
    
    // 적 
    if( m_iEnemyCharacter[iface]>-1 ) {
    Sprite.GetInstance().PutSprite( 335-iface*60, m_iInterfaceY1+iYY, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[iface].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 335-iface*60, m_iInterfaceY1+iYY+26, R.drawable.lv+m_pEnemy[iface].m_iLevel, 255 );
    Sprite.GetInstance().PutSprite( 335-iface*60-6, m_iInterfaceY1+iYY+27+9, R.drawable.team_hp_bg, 255 );  
    m_pEnemy[iface].PutSpecialKi( 335-iface*60 - 6, m_iInterfaceY1+iYY+45 );  
    int Hp1=(int)m_pEnemy[iface].m_fHP*100/200;  // Hp 
    int Hp2=Hp1*38/100;  // 길이 
    if( Hp2 > 0 )
    Sprite.GetInstance().PutSpriteHP( 0, 0, Hp2, 8, R.drawable.team_hp_bar, 335-iface*60-6, m_iInterfaceY1+iYY+37, Hp2, 8, false );
    }
	}
	
} else { // 그외 
	Sprite.GetInstance().PutSprite( 200, m_iInterfaceY1, R.drawable.kobar, 255, false, true, false, false );
	
	if( GameSocket2.GetInstance().m_bConnect==true ) {
    GetInstance().PutTextBold(170, m_iInterfaceY1+50, GetInstance().m_iPlayerPingResult+"ms", 12,true );
    GetInstance().PutTextBold(230, m_iInterfaceY1+50, GetInstance().m_iEnemyPingResult+"ms", 12,true);
    }
	
Sprite.GetInstance().PutSprite( 0, m_iInterfaceY2, R.drawable.kibar, 255, false, false, false, false );
Sprite.GetInstance().PutSprite( 400, m_iInterfaceY2, R.drawable.kibar, 255, true, false, false, false );

// 스페셜 게이지 
m_pUser[m_iPlayerSun].PutSpecialKi( 0, 0 );  
m_pEnemy[m_iEnemySun].PutSpecialKi( 0, 0 );  

// 내 체력
	    int Hp1=(int)m_pUser[m_iPlayerSun].m_fHP*100/200;  // Hp 
	    // The main bar is 148 pixels wide: 100 HP gives 50 percent, then 50*148/100 = 74 pixels.
	    int Hp2=Hp1*148/100;  // 길이 
	    // HP above 200 switches to full-width bar sprites instead of a cropped one, so Hp2 is only
	    // used for the 0..200 band. HP of zero or below draws no bar at all.
	    if( m_pUser[m_iPlayerSun].m_fHP>0 && m_pUser[m_iPlayerSun].m_fHP<=200 ) 
	    Sprite.GetInstance().PutSpriteHP( 148-Hp2, 0, 148, 16, R.drawable.hpbar1_2,159-Hp2, m_iInterfaceY1+18, Hp2, 16, false );
	    else if( m_pUser[m_iPlayerSun].m_fHP>200 && m_pUser[m_iPlayerSun].m_fHP<=400 ) 
	    Sprite.GetInstance().PutSprite(11, m_iInterfaceY1+18, R.drawable.hpbar1, 255 );   
	    else if( m_pUser[m_iPlayerSun].m_fHP>400 ) 
	    Sprite.GetInstance().PutSprite(11, m_iInterfaceY1+18, R.drawable.hpbar1_3, 255 );
     // 유저 
    	 int icnt=3;
    	 if( m_iGameMode==3 ) {
    	 for(int iface=0;iface<=icnt-1;iface++) {
    	 if( m_iUserCharacter[iface]>-1 ) {
    	 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pUser[iface].m_cCharacterType, 255 );    	
         Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pUser[iface].m_iLevel, 255 );    	
         // In mode 3 every slot below the current fighter index has already been used up, so it
         // gets an X mark.
         if( m_iPlayerSun > iface ) Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
         PutText(30,m_iInterfaceY1+41+iface*38 ,BackGround.GetInstance().m_szPlayerName[m_pUser[iface].m_cCharacterType] , 12, false  );  
    	 }
    	 }  // for
    	 } else if( m_iGameMode==5) {
    		for(int iface=0;iface<=1;iface++) {
      	 if( m_iUserCharacter[iface]>-1 ) {
      	 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pUser[iface].m_cCharacterType, 255 );    	
           Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pUser[iface].m_iLevel, 255 );    	
           // In mode 5 fighters tag in and out, so an X marks a character with no HP left. An O
           // marks whoever is currently out, which need not be the lowest index.
           if( m_pUser[iface].m_fHP<=0 ) Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
           if( m_iPlayerSun==iface ) Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, R.drawable.o, 255 );
           PutText(30,m_iInterfaceY1+41+iface*38 ,BackGround.GetInstance().m_szPlayerName[m_pUser[iface].m_cCharacterType] , 12, false  );  
      	 }
      	 }  // for
    	 } else {
    		 {
    			 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34, BackGround.GetInstance().m_iPlayerFace+m_pUser[0].m_cCharacterType, 255 );    	
                 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+64, R.drawable.lv+m_pUser[0].m_iLevel, 255 );    	
                 PutText(30,m_iInterfaceY1+41 ,BackGround.GetInstance().m_szPlayerName[m_pUser[0].m_cCharacterType] , 12, false  );  
    		 }
    	 }

    // 적 
    Hp2=((int)m_pEnemy[m_iEnemySun].m_fHP*100/200)*148/100;  // 길이 
    if( m_pEnemy[m_iEnemySun].m_fHP>0 && m_pEnemy[m_iEnemySun].m_fHP<=200 )
    Sprite.GetInstance().PutSpriteHP( 0, 0, Hp2, 16, R.drawable.hpbar2_2, 241, m_iInterfaceY1+18, Hp2, 16, false );
    else if( m_pEnemy[m_iEnemySun].m_fHP>200 && m_pEnemy[m_iEnemySun].m_fHP<=400 ) 
    Sprite.GetInstance().PutSprite(241, m_iInterfaceY1+18, R.drawable.hpbar2, 255 );
    else if( m_pEnemy[m_iEnemySun].m_fHP>400 ) 
    Sprite.GetInstance().PutSprite(241, m_iInterfaceY1+18, R.drawable.hpbar2_3, 255 );
    
    // 적
    if(  m_iGameMode==3 ) {
    for(int iface=0;iface<=icnt-1;iface++) {
    if( m_iEnemyCharacter[iface]>-1 ) {
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[iface].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pEnemy[iface].m_iLevel, 255 );    	
    if( m_iEnemySun > iface ) Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
	PutTextRear(365,m_iInterfaceY1+46+iface*38,BackGround.GetInstance().m_szPlayerName[m_pEnemy[iface].m_cCharacterType] , 12  );  
    }
    }  // for
    }
    else if( m_iGameMode==5 ) {
   	 for(int iface=0;iface<=1;iface++) {
     if( m_iEnemyCharacter[iface]>-1 ) {
     Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[iface].m_cCharacterType, 255 );    	
     Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pEnemy[iface].m_iLevel, 255 );    	
     if( m_pEnemy[iface].m_fHP<=0 ) Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
     if( m_iEnemySun==iface ) Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, R.drawable.o, 255 );
 	PutTextRear(365,m_iInterfaceY1+46+iface*38,BackGround.GetInstance().m_szPlayerName[m_pEnemy[iface].m_cCharacterType] , 12  );  
     }
     }  // for
     }

    else {
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[m_iEnemySun].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+64, R.drawable.lv+m_pEnemy[m_iEnemySun].m_iLevel, 255 );    	
    PutTextRear( 365,m_iInterfaceY1+46,  BackGround.GetInstance().m_szPlayerName[m_pEnemy[m_iEnemySun].m_cCharacterType], 12  );  
    }
    
}


DrawWin(); // 승패 


// 키패드 
if( m_iGameMode!=6 ){
	// The keypad is hidden in mode 6, during the stage intro (view 0), and from KO onward (view 6
	// and up). It is also hidden while auto battle is on.
	if( m_iGameView!=0 && m_iGameView<6 ) {
		if( m_bAutoBattle==false ) Player.getInstance().PutKey();
	}
}


switch(m_iGameView ) {
case 0: {  // 스테이지 
}  break;
case 1: {  // VS 
	if( m_bBlueToothFlag == true ) Sprite.GetInstance().PutScreenSize2(0, 0, R.drawable.black, m_iAlpha);
}  break;
case 2: {  // 페이드 
	Sprite.GetInstance().PutScreenSize2(0, 0, R.drawable.black, m_iAlpha);
	}  break;
case 3: {  // 라운드 
	// m_iRound-1 is passed directly as the sprite id, so round numbers depend on sprite ids
	// starting at zero for round 1. The zoom fields hold percentages, hence the 0.01 factor.
	Sprite.GetInstance().PutSpriteZoom( 200, 120, m_iRound-1, 1, 255, m_iGulZoom1*0.01f );
	}  break;
case 4: {  // 라운드 + fight 
	Sprite.GetInstance().PutSpriteZoom( 200, 120, m_iRound-1, 1, 255, m_iGulZoom1*0.01f );
	Sprite.GetInstance().PutSpriteZoom( 200, 120, R.drawable.fight, 1, 255, m_iGulZoom2*0.01f );
	}  break;
case 5: {  // fight 
	// During the fight-only view, the FIGHT sprite is drawn only while m_cGulZoom2 is exactly 2.0.
	if( m_cGulZoom2==2.0f ) 	Sprite.GetInstance().PutSpriteZoom( 200, 120, R.drawable.fight, 1, 255, m_iGulZoom2*0.01f );
	}  break;	
case 6: {  // KO 
	Sprite.GetInstance().PutSprite( 200, 150, R.drawable.ko, 255, false, true, false, true );
	
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, m_iAlpha );

	}  break;
case 7: {  // 결과 (경험치) 
	Sprite.GetInstance().PutSpriteZoomRotate( 200,120, m_iFinishSpr, m_iTitleAlpha, m_fZoom, m_fAngle );  
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, m_iAlpha );
	// The fixed 180-alpha black layer dims the scene behind the experience panel, on top of the
	// fade layer that uses m_iAlpha.
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, 180 );
	Sprite.GetInstance().PutSpriteZoom( 200, 50, R.drawable.exp_bar_bg_base, 1, 255, 1.0f );
	// Experience is shown as an integer percent of the amount needed for the current level: 150 of
	// 600 gives 25 percent. A zero requirement would divide by zero.
	int Hp1=m_iTempExp*100/Exp.GetInstance().GetUserExp(m_iLevel);  // 퍼센트 
	int Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar_base)*Hp1/100;  // 길이 
	Sprite.GetInstance().PutSpriteLength( 171, 44, R.drawable.exp_bar_base, Hp2 );
	GetInstance().PutTextBold( 200, 30, "Lv."+m_iLevel, 12, true );
	GetInstance().PutTextBold( 200, 50, Hp1+"%", 12, true );
	GetInstance().PutTextBold( 200, 260, SifaActivity.GetString( R.string.getcoin )+" : "+GameValue.m_iGetCoinView, 20, true );
	
	// 캐릭터 수에 따른 x 위치 
	int[][] ix=new int[3][];
	ix[0]=new int[] { 200 };
	ix[1]=new int[] { 135, 265 };
	ix[2]=new int[] { 70, 200, 330 };
	int icount=0;
	// Online, each device shows the experience of its own side: the host's user array or the
	// guest's enemy array.
	if( GameSocket2.GetInstance().m_bConnect==true ) {
		if( m_iMaster==1 ) {
			for( int ii=0;ii<3;ii++ ) {
				if( m_iUserCharacter[ii]>-1 ) icount++;
			}
			// The loop runs over the first icount slots, so the layout assumes filled slots come
			// before empty ones. An empty slot ahead of a filled one would leave the later
			// character undrawn.
			for( int ii=0;ii<icount;ii++ ) {
				if( m_iUserCharacter[ii]>-1 ) {
				m_pUser[ii].PutUser( ix[icount-1][ii], 200, 255 );
				int ilv=CharManager.GetInstance().GetLevel( m_iUserCharacter[ii] );
				if( CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] )>=Exp.GetInstance().GetCharExp(ilv) ) 
					PutText( ix[icount-1][ii], 230, SifaActivity.GetString( R.string.upgrade ), 14, true );
				Sprite.GetInstance().PutSpriteZoom( ix[icount-1][ii], 210, R.drawable.exp_bar_bg, 1, 255, 1.0f );
				int icharexp=CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] );
				// Experience is capped at the level requirement so the bar and percent never go
				// past 100.
				if( icharexp>=Exp.GetInstance().GetCharExp(ilv) ) icharexp=Exp.GetInstance().GetCharExp(ilv);
				Hp1=icharexp*100/Exp.GetInstance().GetCharExp(ilv);
				Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar)*Hp1/100;
				Sprite.GetInstance().PutSpriteLength( ix[icount-1][ii]-29, 204, R.drawable.exp_bar, Hp2 );
				// m_iAddExp holds the total gain including the shared bonus Exp.m_iPlusExp, so the
				// bonus is subtracted to show the base part separately: 120 total with a 20 bonus
				// shows "+100 + 20".
				int iaddexp=m_iAddExp[ii]-Exp.m_iPlusExp;
				GetInstance().PutTextBold( ix[icount-1][ii], 190, "+"+iaddexp+" + "+Exp.m_iPlusExp, 15, true );
				GetInstance().PutTextBold( ix[icount-1][ii], 210, Hp1+"%", 12, true );
				}
			}
		} else {
			for( int ii=0;ii<3;ii++ ) {
				if( m_iEnemyCharacter[ii]>-1 ) icount++;
			}
			for( int ii=0;ii<icount;ii++ ) {
				if( m_iEnemyCharacter[ii]>-1 ) {
				m_pEnemy[ii].PutUser( ix[icount-1][ii], 200, 255 );
				int ilv=CharManager.GetInstance().GetLevel( m_iEnemyCharacter[ii] );
				if( CharManager.GetInstance().GetTempExp( m_iEnemyCharacter[ii] )>=Exp.GetInstance().GetCharExp(ilv) ) 
					PutText( ix[icount-1][ii], 230, SifaActivity.GetString( R.string.upgrade ), 14, true );
				Sprite.GetInstance().PutSpriteZoom( ix[icount-1][ii], 210, R.drawable.exp_bar_bg, 1, 255, 1.0f );
				int icharexp=CharManager.GetInstance().GetTempExp( m_iEnemyCharacter[ii] );
				if( icharexp>=Exp.GetInstance().GetCharExp(ilv) ) icharexp=Exp.GetInstance().GetCharExp(ilv);
				Hp1=icharexp*100/Exp.GetInstance().GetCharExp(ilv);
				Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar)*Hp1/100;
				Sprite.GetInstance().PutSpriteLength( ix[icount-1][ii]-29, 204, R.drawable.exp_bar, Hp2 );
				int iaddexp=m_iAddExp[ii]-Exp.m_iPlusExp;
				GetInstance().PutTextBold( ix[icount-1][ii], 190, "+"+iaddexp+" + "+Exp.m_iPlusExp, 15, true );
				GetInstance().PutTextBold( ix[icount-1][ii], 210, Hp1+"%", 12, true );
				}
			}
		}
	} else {
		for( int ii=0;ii<3;ii++ ) {
			if( m_iUserCharacter[ii]>-1 ) icount++;
		}
		for( int ii=0;ii<icount;ii++ ) {
			if( m_iUserCharacter[ii]>-1 ) {
			m_pUser[ii].PutUser( ix[icount-1][ii], 200, 255 );
			int ilv=CharManager.GetInstance().GetLevel( m_iUserCharacter[ii] );
			if( CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] )>=Exp.GetInstance().GetCharExp(ilv) ) 
				PutText( ix[icount-1][ii], 230, SifaActivity.GetString( R.string.upgrade ), 14, true );
			Sprite.GetInstance().PutSpriteZoom( ix[icount-1][ii], 210, R.drawable.exp_bar_bg, 1, 255, 1.0f );
			int icharexp=CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] );
			if( icharexp>=Exp.GetInstance().GetCharExp(ilv) ) icharexp=Exp.GetInstance().GetCharExp(ilv);
			Hp1=icharexp*100/Exp.GetInstance().GetCharExp(ilv);
			Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar)*Hp1/100;
			Sprite.GetInstance().PutSpriteLength( ix[icount-1][ii]-29, 204, R.drawable.exp_bar, Hp2 );
			int iaddexp=m_iAddExp[ii]-Exp.m_iPlusExp;
			// In offline play the bonus is shown in brackets only when there is one. Otherwise
			// just the base gain is shown.
			if( Exp.m_iPlusExp>0 ) GetInstance().PutTextBold( ix[icount-1][ii], 190, "+ ("+iaddexp+" + "+Exp.m_iPlusExp+")", 15, true );
			else GetInstance().PutTextBold( ix[icount-1][ii], 190, "+ "+iaddexp, 15, true );
			GetInstance().PutTextBold( ix[icount-1][ii], 210, Hp1+"%", 12, true );
			}
		}
	}
	}  break;
case 8: {  // 카드셀렉트 
	SelectCard.GetInstance().Draw();
	}  break;
	
case 9: {  // 대전표  
	Sprite.GetInstance().PutSpriteZoomRotate( 200,120, m_iFinishSpr, m_iTitleAlpha, m_fZoom, m_fAngle );  
	Sprite.GetInstance().PutSprite( 0,0, R.drawable.nextmatch, m_iAlpha );
	
	// Next-match faces come from consecutive face1 sprites offset by character type. Side slots
	// are only drawn when the mode has extra characters: two in modes 3 and 4, one in mode 5.
	if( m_iGameMode==3 || m_iGameMode==4 ) {
		Sprite.GetInstance().PutSpriteZoom( m_iWinnerX-120, 175, R.drawable.face1+m_pUser[1].m_cCharacterType, 1, m_iAlpha, 0.7f );    
		Sprite.GetInstance().PutSpriteZoom( m_iWinnerX+120, 175, R.drawable.face1+m_pUser[2].m_cCharacterType, 1, m_iAlpha, 0.7f );       
		Sprite.GetInstance().PutSprite( m_iWinnerX, 150, R.drawable.face1+m_pUser[0].m_cCharacterType, m_iAlpha, false, true, false, true );  
	} else if( m_iGameMode==5 ) {
		Sprite.GetInstance().PutSpriteZoom( m_iWinnerX+120, 175, R.drawable.face1+m_pUser[1].m_cCharacterType, 1, m_iAlpha, 0.7f );    
		Sprite.GetInstance().PutSprite( m_iWinnerX, 150, R.drawable.face1+m_pUser[0].m_cCharacterType, m_iAlpha, false, true, false, true );          
		}
		else {
	Sprite.GetInstance().PutSprite( m_iWinnerX, 150, R.drawable.face1+m_pUser[0].m_cCharacterType, m_iAlpha, false, true, false, true );       
		}
	PutText( m_iWinnerX,270 , BackGround.GetInstance().m_szWinnerMsg[m_pUser[0].m_cCharacterType], 16, true );
	} break; 

}


// The pause overlay is drawn last so it covers every view, including the result and card screens.
if( GetInstance().m_bPause ) {
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, 180 );	
	Sprite.GetInstance().PutSprite( 200, 150, R.drawable.pause, 255, false, true, false,true);
}

    }

	void DrawWin() {
		
		int ii;
		
		if(m_iGameMode == 2) {

			// Player win icons run rightward from x=105 in 25-pixel steps: wins 0,1,2 land at
			// 105,130,155.
			if(m_iPlayerWin > 0) {
				for(ii=0;ii<m_iPlayerWin;ii++) {
					Sprite.GetInstance().PutSprite(ii * 25 + 105, m_iInterfaceY1 + 42, R.drawable.winicon,255);	
				}				
			}
			
			if(m_iEnemyWin > 0) {
				for(ii=0;ii<m_iEnemyWin;ii++) {
					// Enemy win icons run leftward from x=270, so two wins sit at 270 and 245,
					// mirroring the player row.
					Sprite.GetInstance().PutSprite(270 - (ii * 25), m_iInterfaceY1 + 42, R.drawable.winicon,255);				
				}				
			}	
		}
		
		// Mode 4 uses a wider layout: player icons start at x=40, enemy icons at x=340, both 34
		// pixels below m_iInterfaceY1.
		if(m_iGameMode == 4) {
			
			int iYY = 34;
			
			if(m_iPlayerWin > 0) {
				for(ii=0;ii<m_iPlayerWin;ii++) {
					Sprite.GetInstance().PutSprite(ii * 25 + 40, m_iInterfaceY1 + iYY, R.drawable.winicon,255);	
				}				
			}
			
			if(m_iEnemyWin > 0) {
				for(ii=0;ii<m_iEnemyWin;ii++) {
					Sprite.GetInstance().PutSprite(340 - (ii * 25), m_iInterfaceY1 + iYY, R.drawable.winicon,255);				
				}		
				// This return is reached only when the enemy has at least one win; the method ends
				// the same way without it.
				return;
			}				
		}
		
		return;
	}
	
/**
 * Only mode 4 is handled; every other mode returns at once.
 */
void CheckGroupFinish() {
		
		if(m_iGameMode != 4) 
			return;
		
		boolean bFinish = false;
		
		// A side loses only when all three of its members are at or below zero HP, so mode 4 needs
		// three entries in each array.
		if(m_pUser[0].m_fHP <= 0.0f && m_pUser[1].m_fHP <= 0.0f && m_pUser[2].m_fHP <= 0.0f) {
			m_iEnemyWin++;
			bFinish = true;
		}
		if(m_pEnemy[0].m_fHP <= 0.0f && m_pEnemy[1].m_fHP <= 0.0f && m_pEnemy[2].m_fHP <= 0.0f) {
			m_iPlayerWin++;
			bFinish = true;
		}	
		
		// The win counters above are bumped on every call, even when the view is already 6; only
		// the view switch, sound and timer below are guarded.
		if(m_iGameView == 6) 
			return;
		
		if(bFinish) {
			
			m_iRepositionCount = 0;
			
			m_iGameView = 6;	
			m_bOpenInterface = false;
			SoundManager.getInstance().PlaySound("ko");	
			m_iAlpha = 0;		
			m_dGameProcessTime = System.currentTimeMillis();
			m_dGameProcessTimeDelay = 1000;
				
		}
	}

	/**
	 * Practice mode and view 6 both ignore damage, so HP cannot change once a KO has begun.
	 */
	void SubPlayerHP(float fHP) {
	
		if(m_bPractice)
			return;
		
		if(m_iGameView == 6)
			return;
		
		// Damage goes to the active member selected by m_iPlayerSun, which must index into
		// m_pUser.
		m_pUser[m_iPlayerSun].m_fHP -= fHP;
	
	if(m_iGameMode == 5) {
		if(m_pUser[m_iPlayerSun].m_fHP <= 0.0f) {
			
			m_pUser[m_iPlayerSun].m_fHP = 0.0f;
						
			if(m_bBlueToothFlag) {								
			}
			else {
				// Damage type 1 is not reapplied to a member that already has it.
				if(m_pUser[m_iPlayerSun].m_cDamageType != 1) {			
					m_pUser[m_iPlayerSun].SetDamage(1, m_pUser[m_iPlayerSun].GetDir(), 0.0f, false, 0);
				}
			}
			
			boolean m_bEnd = true;
			
			// Mode 5 ends the round only when both of the first two members are down; a third
			// entry is never checked here.
			for(int ii=0;ii<2;ii++) {
				if(m_pUser[ii].m_fHP > 0.0f) {
					m_bEnd = false;
				}
			}
			
			if(m_bEnd) {
				m_iGameView = 6;			
				m_bOpenInterface = false;
				
				if(m_bBlueToothFlag == false)
					GameTimer.GetInstance().InitFrame(20);
				
				SoundManager.getInstance().PlaySound("ko");			
				m_iEnemyWin++;
				// In mode 5, two enemy wins finish the game for the player.
				if(m_iEnemyWin >= 2) m_bGameFinishPlayer = true;
				
				m_dGameProcessTime = System.currentTimeMillis();
				m_dGameProcessTimeDelay = 1000;
				
				m_iAlpha = 0;
							
			}
			
		}
	} 
	else {
	
		if(m_pUser[m_iPlayerSun].m_fHP <= 0.0f) {
			
			m_pUser[m_iPlayerSun].m_fHP = 0.0f;
			
			m_iGameView = 6;			
			m_bOpenInterface = false;
			
			if(m_bBlueToothFlag == false)
				GameTimer.GetInstance().InitFrame(20);
			
			if(m_bBlueToothFlag == false)
				m_pUser[m_iPlayerSun].SetDamage(1, m_pUser[m_iPlayerSun].GetDir(), 0.0f, false, 0);
			
			SoundManager.getInstance().PlaySound("ko");			
			m_iEnemyWin++;
			// Outside mode 5, the game finishes for the player only when the member at index 2
			// falls.
			if(m_iPlayerSun == 2) m_bGameFinishPlayer = true;
			
			m_dGameProcessTime = System.currentTimeMillis();
			m_dGameProcessTimeDelay = 1000;
			
			m_iAlpha = 0;
			
			// The death is sent over every link that is active; both sends can happen on one KO.
			if(GameSocket2.GetInstance().m_bConnect ) {
				GameSocket2.GetInstance().SendMyDead();
				
			}
			
			if(GetInstance().m_bBlueToothFlag) {
				
				GameSocket.GetInstance().SendMyDead();
			}
			
		}
	}
	}
	
	void SubEnemyHP(float fHP) {
		
		if(m_bPractice)
			return;
		
		if(m_iGameView == 6)
			return;

		// This mirrors SubPlayerHP for the enemy side, indexed by m_iEnemySun.
		m_pEnemy[m_iEnemySun].m_fHP -= fHP;
		
		if(m_iGameMode == 5) {
			if(m_pEnemy[m_iEnemySun].m_fHP <= 0.0f) {		
				m_pEnemy[m_iEnemySun].m_fHP = 0.0f;
				
				if(m_bBlueToothFlag) {
					
				}
				else {					
					if(m_pEnemy[m_iEnemySun].m_cDamageType != 1)			
						m_pEnemy[m_iEnemySun].SetDamage(1, m_pEnemy[m_iEnemySun].GetDir(), 0.0f, false, 0);					
					
				}
				
				boolean m_bEnd = true;
				
				for(int ii=0;ii<2;ii++) {
					if(m_pEnemy[ii].m_fHP > 0.0f) {
						m_bEnd = false;
					}
				}
				
				if(m_bEnd) {
					
					if(m_bBlueToothFlag == false)
						GameTimer.GetInstance().InitFrame(20);
					
					m_iPlayerWin++;
					// In mode 5, two player wins finish the game for the enemy side.
					if(m_iPlayerWin >= 2) m_bGameFinishEnemy = true;
					
					m_iGameView = 6;			
					m_bOpenInterface = false;
					
					m_pEnemy[m_iEnemySun].m_fHP = 0.0f;
					
					SoundManager.getInstance().PlaySound("ko");			
					
					m_dGameProcessTime = System.currentTimeMillis();
					m_dGameProcessTimeDelay = 1000;
					
					m_iAlpha = 0;
				}							
			}
		}
		else {
		
			if(m_pEnemy[m_iEnemySun].m_fHP <= 0.0f) {		
					m_pEnemy[m_iEnemySun].m_fHP = 0.0f;
					
					if(m_bBlueToothFlag == false)
						GameTimer.GetInstance().InitFrame(20);
					
					m_iPlayerWin++;
					// Outside mode 5, only the loss of the enemy member at index 2 finishes the
					// game.
					if(m_iEnemySun == 2) m_bGameFinishEnemy = true;
					
					m_iGameView = 6;			
					m_bOpenInterface = false;
					
					if(m_bBlueToothFlag == false)
						m_pEnemy[m_iEnemySun].SetDamage(1, m_pEnemy[m_iEnemySun].GetDir(), 0.0f, false, 0);
					
					SoundManager.getInstance().PlaySound("ko");			
					
					m_dGameProcessTime = System.currentTimeMillis();
					m_dGameProcessTimeDelay = 1000;
					
					m_iAlpha = 0;
					
					if(GameSocket2.GetInstance().m_bConnect ) {
						GameSocket2.GetInstance().SendMyDead();
						
					}
					
					if(GetInstance().m_bBlueToothFlag) {
						
						GameSocket.GetInstance().SendMyDead();
					}
			}
		}
	}

	void InitDemo() {
		
		if(GameValue.GetInstance().GetProbabilty(0.5)) {
			// Half of the time the user character comes from 4..32 (GetRandom(29) plus 4);
			// otherwise it uses the full GetRandom(39) range.
			m_iUserCharacter[0] = (GameValue.GetInstance().GetRandom(29) + 4);
		}
		else {
			m_iUserCharacter[0] = GameValue.GetInstance().GetRandom(39);
		}
			
		// The loop runs once, so only the first enemy character is chosen.
		for(int ii=0;ii<1;ii++) {
			m_iEnemyCharacter[ii] = GameValue.GetInstance().GetRandom(39);
		}
		
		m_pUser[0].InitUser(0, m_iUserCharacter[0], 0, -1, true);
		m_pEnemy[0].InitUser(1, m_iEnemyCharacter[0], 0, -1, true);
				
		// The user stands 50 pixels from the right edge and the enemy 50 pixels from the left,
		// both at y=220 with 200 HP.
		m_pUser[0].m_fX = Define.GetInstance().GetScreenX() - 50.0f;
		m_pEnemy[0].m_fX = 50.0f;
		m_pUser[0].m_fY = 220.0f;
		m_pEnemy[0].m_fY = 220.0f;
		m_pUser[0].m_fHP = 200.0f;
		m_pEnemy[0].m_fHP = 200.0f;
		
		m_pUser[0].ClearFlag();
		m_pEnemy[0].ClearFlag();

		m_pUser[0].m_iAniNumber = 0;
		m_pEnemy[0].m_iAniNumber = 0;
		
		m_iPlayerSun = 0;
		m_iEnemySun = 0;
	}
	
	/**
	 * Every cell is set to -1, which the draw methods treat as empty.
	 */
	void ClearSkillPyo() {		
		
		for(int ii=0;ii<5;ii++) {
			for(int ij=0;ij<5;ij++) {
				m_iSkillPyo[ii][ij] = -1;	
			}
		}
	}
	
/**
 * Column j holds one combo and rows 0..2 hold its steps. Unset cells keep their previous values,
 * so call ClearSkillPyo first.
 */
void InitSkillPyo(int ichar) {
		
		// These characters and the next group get the same four combos.
		if(ichar == 2 || ichar == 4 || ichar == 13 || ichar == 15 || ichar == 16 || ichar == 20 || ichar == 35 || ichar == 36 || ichar == 37) {
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_dn;
			m_iSkillPyo[2][3] = R.drawable.akey;
			
			return;
		}
		
		
			if(ichar == 3 || ichar == 12 || ichar == 23 || ichar == 24 || ichar == 26 || ichar == 29 || ichar == 30 || ichar == 31) {
				
				m_iSkillPyo[0][0] = R.drawable.arrow_dn;
				m_iSkillPyo[1][0] = R.drawable.arrow_rt;
				m_iSkillPyo[2][0] = R.drawable.akey;
							
				m_iSkillPyo[0][1] = R.drawable.arrow_rt;
				m_iSkillPyo[1][1] = R.drawable.arrow_dn;
				m_iSkillPyo[2][1] = R.drawable.akey;
										
				m_iSkillPyo[0][2] = R.drawable.arrow_dn;
				m_iSkillPyo[1][2] = R.drawable.arrow_lt;
				m_iSkillPyo[2][2] = R.drawable.bkey;
				
				
				m_iSkillPyo[0][3] = R.drawable.arrow_dn;
				m_iSkillPyo[1][3] = R.drawable.arrow_dn;
				m_iSkillPyo[2][3] = R.drawable.akey;
				
				return;
			}
		
		
		if(ichar == 22) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.akey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_lt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}				
		
		if(ichar == 33) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_rt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_dn;
			m_iSkillPyo[2][3] = R.drawable.akey;
			
			return;
		}
		
		if(ichar == 34) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_rt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_lt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}
		
		if(ichar == 32) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.bkey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.akey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_dn;
			m_iSkillPyo[2][3] = R.drawable.akey;
			
			return;
		}
		
		if(ichar == 11) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.bkey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_rt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}
		
		if(ichar == 38) {
			
			m_iSkillPyo[0][0] = R.drawable.arrow_dn;
			m_iSkillPyo[1][0] = R.drawable.arrow_rt;
			m_iSkillPyo[2][0] = R.drawable.akey;
						
			m_iSkillPyo[0][1] = R.drawable.arrow_rt;
			m_iSkillPyo[1][1] = R.drawable.arrow_dn;
			m_iSkillPyo[2][1] = R.drawable.akey;
									
			m_iSkillPyo[0][2] = R.drawable.arrow_dn;
			m_iSkillPyo[1][2] = R.drawable.arrow_lt;
			m_iSkillPyo[2][2] = R.drawable.akey;
			
			
			m_iSkillPyo[0][3] = R.drawable.arrow_dn;
			m_iSkillPyo[1][3] = R.drawable.arrow_lt;
			m_iSkillPyo[2][3] = R.drawable.bkey;
			
			return;
		}
			
		// Any character not listed gets only three combos; column 3 is left as it was.
		m_iSkillPyo[0][0] = R.drawable.arrow_dn;
		m_iSkillPyo[1][0] = R.drawable.arrow_rt;
		m_iSkillPyo[2][0] = R.drawable.akey;
		
		m_iSkillPyo[0][1] = R.drawable.arrow_rt;
		m_iSkillPyo[1][1] = R.drawable.arrow_dn;
		m_iSkillPyo[2][1] = R.drawable.akey;
								
		m_iSkillPyo[0][2] = R.drawable.arrow_dn;
		m_iSkillPyo[1][2] = R.drawable.arrow_lt;
		m_iSkillPyo[2][2] = R.drawable.bkey;
	}
	
	void DrawSkillPyo() {
		
		for(int ii=0;ii<5;ii++) {
			for(int ij=0;ij<5;ij++) {
				// The array is read as [row][column] with ii as the column, so each combo is drawn
				// as a vertical stack of icons.
				if(m_iSkillPyo[ij][ii] > -1) {
					// 0x82 is 130; each cell is 40 pixels apart, drawn at alpha 155.
					Sprite.GetInstance().PutSprite((ij*40)+0x82, (ii*40)+50, m_iSkillPyo[ij][ii],155);						
				}
			}
		}
		
		
	}
	
	void DrawSkillPyo2() {
				
		for(int ii=0;ii<5;ii++) {
			for(int ij=0;ij<5;ij++) {
				if(m_iSkillPyo[ij][ii] > -1) {
					float fzoom = 0.5f;
					// Key icons are drawn at 0.4 zoom, arrows at 0.5.
					if(m_iSkillPyo[ij][ii] ==  R.drawable.akey || m_iSkillPyo[ij][ii] ==  R.drawable.bkey) {
						fzoom = 0.4f;
					}
					// This is a compact version of the table: cells are 25 by 22 pixels, starting
					// at (66,189), drawn fully opaque.
					Sprite.GetInstance().PutSpriteZoom((ij*25) + 66, (ii*22) + 189, m_iSkillPyo[ij][ii], 1, 255, fzoom);						
				}
			}
		}
		
		
	}
	
	void InitPracticeTime() {
		
		m_fPracticeDelay = System.currentTimeMillis();
		// Practice starts at 300 with the exit flag set; ClearPracticeTime clears only the flag.
		m_iPracticeTime = 300;
		m_bPracticeExitFlag = true;
		
		
	}
	
	void ClearPracticeTime() {
		m_bPracticeExitFlag = false;
	}

	void InitPractice()
	{
	   m_bAIMode    = false;
	   m_bSkillView = true;
	   m_bAutoMode  = false;
	   m_iInterfaceY2 = 275;
	   m_bPractice    = true;
	   // The random enemy is chosen with GetRandom(39). Skill tables are set up after ResetGame,
	   // for the selected character.
	   ResetGame(Select.GetInstance().m_iCharacter,GameValue.GetInstance().GetRandom(39),BackGround.GetInstance().GetBgRandom(),false);
	    
	   ClearSkillPyo();
	   InitSkillPyo(Select.GetInstance().m_iCharacter);   
	   
	   // Both indices are set to 0 so ProcBgZoom measures distance between the two fighters in
	   // practice.
	   m_iPlayerSun = 0;
	   m_iEnemySun  = 0;		  
	   m_pEnemy[0].m_iDamageCount = 0;
	   SetGameState(6);	
	}
	
	void ProcPracticeBack()
	{
		m_pUser[0].ClearFlag();
		m_pUser[0].m_iAniNumber = 0; 
		Select.GetInstance().InitSelect2();
	}
	
	void ProcPractice()
	{
		
		// The countdown only runs while m_bPracticeExitFlag is set. It ticks once per full second,
		// and the reset timestamp sets the pace of the next tick.
		if(m_bPracticeExitFlag && System.currentTimeMillis() - m_fPracticeDelay >= 1000)
		{     
			 m_fPracticeDelay = System.currentTimeMillis();
			 m_iPracticeTime--;
			    
			 // Use <= rather than == so a count that is already zero or below still leaves
			 // practice.
			 if(m_iPracticeTime <= 0)
			 {
				 Select.GetInstance().InitSelect2();							
				 SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.chehum_over));				    
			 }				 				
		}	
		
		ProcShake();
		if(m_pBackButton.ProcButton(-1,-1))
		{   
			ProcPracticeBack();
		}
    	
		if(m_pAIButton.ProcButton(-1,-1))
		{   
			if(m_bAIMode == false)	
				m_bAIMode = true;
			else
			{
				m_bAIMode = false;
				// Value 1 is tested twice, so only 1, 4 and 23 are actually checked. The enemy
				// snaps back to idle frame 0 only when AI is turned off during one of these.
				if(m_pEnemy[0].m_iAniNumber == 1 ||
					    m_pEnemy[0].m_iAniNumber == 4 ||
					    m_pEnemy[0].m_iAniNumber == 1 ||
					     m_pEnemy[0].m_iAniNumber == 23)
				{
					m_pEnemy[0].ClearFlag();
					m_pEnemy[0].m_iAniNumber = 0; 
				}
			}		
		}
		
		if(m_pAutoButton.ProcButton(-1,-1))
		{    
			if(m_bAutoMode == false)
			  m_bAutoMode = true;
			else
			{
			  m_bAutoMode = false;				     			  
			  // Same check as for the enemy. It resets the player when auto is turned off in the
			  // middle of one of these animations.
			  if(m_pUser[0].m_iAniNumber == 1 ||
				  m_pUser[0].m_iAniNumber == 4 ||
				  m_pUser[0].m_iAniNumber == 1 ||
				   m_pUser[0].m_iAniNumber == 23)
			  {
				  m_pUser[0].ClearFlag();
				  m_pUser[0].m_iAniNumber = 0; 
			  }
			}				    		   				
		}
		if(m_pSkillViewButton.ProcButton(-1,-1))
    	{   
			if(m_bSkillView == false)	
				m_bSkillView = true;
			else
				m_bSkillView = false;			    		
    	}  
			    				
	  ProcBgZoom(); 
		        
	  BackGround.GetInstance().ProcBackGround();
	  
	  // Collisions are checked before ProcUser moves anyone, so hits use last frame's positions.
	  m_pUser[0].CheckEnemyCrash(-1,-1);			
	  m_pEnemy[0].CheckUserCrash(-1,-1); 
	  
        m_pUser[0].ProcUser();			
	    m_pEnemy[0].ProcUser();
	    
	    if(m_bAutoMode == true)
	    {
	    	m_pUser[0].AIProc(0,0);
	    	m_pUser[0].AIMove(0,0);
	    }
	    
	    if(m_bAIMode == true)
	    {
	    	m_pEnemy[0].AIProc(0,0);
	    	m_pEnemy[0].AIMove(0,0);
	    }
	    
	    ProcCombo();  
		EffectManager.GetInstance().ProcEffect();
		Player.getInstance().ProcKeyAlpha();
		
	    // Touch input is read only when the player is not on auto, so the two never drive
	    // m_pUser[0] in the same frame.
	    if(m_bAutoMode == false)
	    {
	    	 KeyCommand.GetInstance().InputCommand();
	   	     m_pUser[0].KeyProc();
	    }
	    
	    // Both fighters' special gauges are set to 149 again each tick, so in practice they never
	    // run out.
	    m_pUser[0].m_iSpecialKi = 149;
	    m_pEnemy[0].m_iSpecialKi = 149;    		
	}
	
	void DrawPractice()
	{
		Define.GetInstance().canvas.save();
		Define.GetInstance().canvas.scale(m_fGameBGZoom,m_fGameBGZoom,m_iScaleX,m_iScaleY); 
		
		BackGround.GetInstance().DrawBackGround();
		
		Sprite.GetInstance().PutSprite(m_pUser[0].m_fX - 45,205,R.drawable.badak_effect,255);
		
		m_pUser[0].PutShadow();
		m_pEnemy[0].PutShadow();		
		
		m_pUser[0].PutUser(0,0,255); 
	    m_pEnemy[0].PutUser(0,0,255);  
	  
	    m_pUser[0].PutJang(); 
	    m_pEnemy[0].PutJang();	
	    
	    EffectManager.GetInstance().DrawEffect();    	
	    
	    // The restore ends the zoom scaling, so the gauge bars, HUD and buttons drawn after it are
	    // not zoomed.
	    Define.GetInstance().canvas.restore();
	    
	    Sprite.GetInstance().PutSprite(0,275,R.drawable.kibar,255,false,false,false,false);
		
	    
		Sprite.GetInstance().PutSprite(400,275,R.drawable.kibar,255,true,false,false,false);
		
		m_pUser[0].PutSpecialKi(0,0);
		m_pEnemy[0].PutSpecialKi(0,0);
			
	    DrawCombo();
	    
	    if(m_bSkillView == true)
	    {
	       DrawSkillPyo();
	       Sprite.GetInstance().PutSpriteZoom(248,200,R.drawable.dragarrow,2,255,1.0f);
	   	   Sprite.GetInstance().PutSpriteZoom(348,200,R.drawable.dragarrow,1,255,1.0f);
	   	   PutText(298,166,SifaActivity.GetString(R.string.drag_roll),12,true);
	    }		
		if(m_bAutoMode == false)
	       Player.getInstance().PutKey();
	   
		if(m_bPracticeExitFlag)
		{
			if(m_iPracticeTime <= 30)
			{   
				PutTextRed(10,50,SifaActivity.GetString(R.string.chehum_time)
						+ m_iPracticeTime,16,false);
			}
			else
			{
				PutText(10,50,SifaActivity.GetString(R.string.chehum_time)
						+ m_iPracticeTime,16,false);
			}
		} 
		
		
		m_pBackButton.DrawButton(-1,-1);
						
		if(m_bAIMode==false)		
		   m_pAIButtonBlack.DrawButton(-1,-1);    			
	    else
	       m_pAIButton.DrawButton(-1,-1);    	    		
				
		  if(m_bSkillView == false)		
			m_pSkillViewButtonBlack.DrawButton(-1,-1);    			
		  else
			m_pSkillViewButton.DrawButton(-1,-1);    	    		
				
		
		if(m_bAutoMode==false)		
		    m_pAutoButtonBlack.DrawButton(-1,-1); 			
	    else
	        m_pAutoButton.DrawButton(-1,-1);    	    		
			
	      		
	}		
	
	void ProcBgZoom()
	{
	    if(m_bGameBGZoomFlag == true)
	    {
	       // At 0.009 per frame, the full 0.8 to 1.0 range takes about 23 frames.
	       m_fGameBGZoom += 0.009;
	       if(m_fGameBGZoom > 1.0f) m_fGameBGZoom = 1.0f;		
	    }				
	    else
	    {
	        m_fGameBGZoom -= 0.009;                	         
	        if(m_fGameBGZoom < 0.8f) m_fGameBGZoom = 0.8f;		
	    }
	    	    
	    // In mode 4 the zoom always moves toward 0.8. In other modes it zooms in up to 1.0 when
	    // the fighters are 250 or less apart.
	    if(m_iGameMode == 4)
			   m_bGameBGZoomFlag = false;
	    else
	    {
	       // The indices of the active fighters must be valid for both arrays. InitPractice sets
	       // both to 0.
	       m_iDistance = (int)Math.abs(m_pUser[m_iPlayerSun].m_fX - m_pEnemy[m_iEnemySun].m_fX);	
	       if(m_iDistance > 250 ) 
	       {
	    	   m_bGameBGZoomFlag = false;		
	       }                                          
	       else 
	      	   m_bGameBGZoomFlag = true;
	    }		    	
	}
	
	User GetUser()
	{
		if(GameValue.GetInstance().GetProbabilty(0.5))
			return m_pUser[0];
		else
			return m_pEnemy[0];		
	}
	
	void AddPlayerHp(int ihp)
	{
		m_pUser[0].m_fHP += ihp;
		// HP is capped at 200 but has no lower bound, so a negative ihp can push it below zero.
		if(m_pUser[0].m_fHP >= 200.0f)
			m_pUser[0].m_fHP =  200.0f; 
	}
	
	void AddEnemyHp(int ihp)
	{
		m_pEnemy[0].m_fHP += ihp;
		if(m_pEnemy[0].m_fHP >= 200.0f)
			m_pEnemy[0].m_fHP =  200.0f;
	}

	void InitShake()
	{
		// A shake already running is not restarted or lengthened, so repeated hits neither extend
		// it nor vibrate again.
		if(!m_bShake)
		{
			SifaActivity.StartVibrator(100);
			m_bShake = true;
			m_iShakeY = 0;
			m_lShakeDelay = System.currentTimeMillis();
		}
	}
	
	void ProcShake()
	{
		if(m_bShake)
		{
			// The offset is the difference of two GetRandom(4) values, which jitters it around
			// zero. Shaking stops after 500 ms.
			m_iShakeY = GameValue.GetInstance().GetRandom(4) - GameValue.GetInstance().GetRandom(4);
			
			if(System.currentTimeMillis()-m_lShakeDelay >= 500)
			{
				m_bShake = false;
				m_iShakeY = 0;
			}
		}
	}

	void DrawGageBg(int x,int y,int bg)
	{
		for(int ii=0;ii<bg;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-26+ii,y,R.drawable.gage_bg,1,255,1.0f);
	}
	
	void DrawGageExp(int x,int y,int iexp)
	{
		if(iexp <= 0)
			return;
		
		for(int ii=0;ii<iexp;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-25+ii,y,R.drawable.gage_exp,1,255,1.0f);
	}
	
	void DrawGagePower(int x,int y,int ivalue)
	{
		if(ivalue <= 0)
			return;
		
		for(int ii=0;ii<ivalue;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-25+ii,y,R.drawable.gage_power,1,255,1.0f);
	}
	
	void DrawGageForce(int x,int y,int ivalue)
	{
		if(ivalue <= 0)
			return;
		
		for(int ii=0;ii<ivalue;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-25+ii,y,R.drawable.gage_force,1,255,1.0f);
	}
    
	void DrawCharExp(int x,int y,int ichar,boolean bCondition,boolean bBody,boolean Att,boolean Def)
	{
		int ilv = CharManager.GetInstance().GetLevel(ichar); 
		
		// The upgrade prompt shows when temporary exp reaches the level threshold and m_bForceUp
		// is not set.
		if(CharManager.GetInstance().GetTempExp(ichar) >= Exp.GetInstance().GetCharExp(ilv)  && !GameMain.GetInstance().m_bForceUp)
		  PutText(x,y - 70,SifaActivity.GetString(R.string.upgrade),14,true);
		
		Sprite.GetInstance().PutSpriteZoom(x-16,y+6,R.drawable.lv1+CharManager.GetInstance().GetLevel(ichar),0,255,1.0f);  
		Sprite.GetInstance().PutSpriteZoom(x,y+24,R.drawable.graypanel,1,255,1.0f);
		
		// flagged icons blink with the flash counter
		if(bCondition == true)
		{
			// Flagged icons show only while m_iFlashCount is below 25, which makes them blink.
			if(m_iFlashCount < 25)
				Sprite.GetInstance().PutSpriteZoom(x,y+6,CharManager.GetInstance().GetCondition(ichar),1,255,1.0f);
		}
		else		
		   Sprite.GetInstance().PutSpriteZoom(x,y+6,CharManager.GetInstance().GetCondition(ichar),1,255,1.0f);
		
		if(bBody == true)
		{
			if(m_iFlashCount < 25)
				Sprite.GetInstance().PutSpriteZoom(x+16,y+6,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);
		}
		else		
		   Sprite.GetInstance().PutSpriteZoom(x+16,y+6,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);
		
		DrawGageBg(x+7,y+18,52);
		
		int icharexp = CharManager.GetInstance().GetExp(ichar);
		// Clamping exp to the level cap keeps the bar at or under 50 columns while an upgrade is
		// pending.
		if(icharexp >= Exp.GetInstance().GetCharExp(ilv)) icharexp = Exp.GetInstance().GetCharExp(ilv);
		// Both operands are int, so the percentage is truncated before it becomes a float.
		// Example: exp 30 of 70 gives 3000/70=42, not 42.86.
		float Hp1 = icharexp * 100/ Exp.GetInstance().GetCharExp(ilv);
		// The 50-pixel gauge sits over a 52-wide background, so 100% gives 50 columns and 42%
		// gives 21.
		float Hp2 = (50*Hp1/100);
		
		// Any nonzero progress shows at least one column. Because Hp1 is already whole, this only
		// catches Hp2 values from 0.02 to 0.98.
		if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
		DrawGageExp(x+7,y+18,(int)Hp2);
		
		if(Att == true)
		{
			if(m_iFlashCount < 25)
			{
				int max = Exp.GetInstance().GetMaxPow(ilv);
				if(max > 0)
				{
					DrawGageBg(x+7,y+24,(max/2000)+2);
					// Integer division runs left to right, so power below 2000 gives 0 and the bar
					// is empty. Example: power 5000 and max 20000 give 5000/2000=2, 2*100=200,
					// 200/(20000/2000)=20, so Hp1 is 20. The max>0 check does not stop a divide by
					// zero when max is 1 to 1999, because max/2000 is then 0.
					Hp1 = CharManager.GetInstance().GetPower(ichar)/2000 * 100/(max/2000);
					if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
					Hp2 = (((max/2000)*Hp1)/100);
					if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
					DrawGagePower(x+7,y+24,(int)Hp2);
				}
			}
		}
		else
		{
			int max = Exp.GetInstance().GetMaxPow(ilv);
			if(max > 0)
			{
				DrawGageBg(x+7,y+24,(max/2000)+2);
				
				Hp1 = CharManager.GetInstance().GetPower(ichar)/2000*100/(max/2000);
				if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
				Hp2 = (((max/2000)*Hp1)/100); 
				if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
				DrawGagePower(x+7,y+24,(int)Hp2);
			}
		}
		
		if(Def == true)
		{
			if(m_iFlashCount < 25)
			{
				// Unlike the power gauge, max is already divided by 2000 here, so the max>0 check
				// does guard the division below.
				int max = Exp.GetInstance().GetMaxFoc(ilv)/2000;
				if(max > 0)
				{
					DrawGageBg(x+7,y+30,max+2);
					Hp1   = CharManager.GetInstance().GetForce(ichar)/2000*100/max;
					if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
					Hp2   = (max * Hp1)/100;
					if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
					DrawGageForce(x+7,y+30,(int)Hp2);
				}
					
			}
		}
		else
		{
			int max = Exp.GetInstance().GetMaxFoc(ilv)/2000;
			if(max > 0)
			{
				DrawGageBg(x+7,y+30,max+2);
				
				Hp1 = CharManager.GetInstance().GetForce(ichar)/2000*100/max;
				if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
				Hp2 = (max * Hp1)/100;
				if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
				
				DrawGageForce(x+7,y+30,(int)Hp2);
			}				
		}
	}
	
	void DrawCharBodyState(int x,int y,int ichar)
	{
		if(CharManager.GetInstance().GetBodyValue(ichar) < 10)
		{
			if(m_iFlashCount < 25)
				Sprite.GetInstance().PutSpriteZoom(x+4,y,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);
		}
		else
			Sprite.GetInstance().PutSpriteZoom(x+4,y,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);		
	}
	
	boolean CheckJungBok1(int ic)
	{
		for(int ii=0;ii<3;ii++)
			if(m_iUserCharacter[ii] == ic)
				return true;
		
		return false;
	}
	
	boolean CheckJungBok2(int ic)
	{
		for(int ii=0;ii<3;ii++)
			if(m_iEnemyCharacter[ii] == ic)
				return true;
		
		return false;
	}
	
	boolean IsBodyState()
	{
        
		// Slots holding -1 are empty and skipped. The method returns true only if every filled
		// slot has a body value of 20 or more, which is the amount SubBodyState takes away.
		for(int ii=0;ii<3;ii++)
		  if(m_iUserCharacter[ii] > -1)
			if(CharManager.GetInstance().GetBodyValue(m_iUserCharacter[ii]) < 20)
			  return false;
		return true;		
	}
	
	void SubBodyState()
	{
		for(int ii=0;ii<3;ii++)
			if(m_iUserCharacter[ii] > -1)
				CharManager.GetInstance().AddBodyState(m_iUserCharacter[ii],-20);
	}
	
	void AddConditionState(int ivalue)
	{
		for(int ii=0;ii<3;ii++)
			if(m_iUserCharacter[ii] > -1)
				CharManager.GetInstance().AddCondition(m_iUserCharacter[ii],ivalue);
		
			// This is sent once after the loop, not once per character.
			SifaActivity.SendHandler(16, "char_value");
	}
	
	void AddAllBodyState()
	{
		
		CharManager.GetInstance().AddAllBodyStateHalf(10);
		SifaActivity.SendHandler(16, "char_value");
	}

	/**
	 * Draws the title and body lines for the current tutorial step; a step outside 1 to 11 draws
	 * only the title.
	 */
	void DrawTutorialText()
	{
		// The title comes from szSubject at index Tutorial-1, so Tutorial is expected to be
		// 1-based and no larger than the array; Tutorial 0 throws here before any body text is
		// drawn.
		PutTextColor(200, 55, szSubject[SifaActivity.Tutorial-1], 20, true, Color.rgb(0, 0, 255), Color.rgb(255, 255, 255));
		// iblank is the y position of the next line, moved 16 per line; the extra 16 steps leave a
		// blank line between paragraphs.
		int iblank = 82;

		if(SifaActivity.Tutorial==1)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut11_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut12_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut13_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut14_explain), 12, false);
		}

		if(SifaActivity.Tutorial==2)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut21_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut22_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut23_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut24_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut25_explain), 12, false);
		}

		if(SifaActivity.Tutorial==3)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut31_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut32_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut33_explain), 12, false); iblank+=16;
			// The extra 16+16+7 leaves room below this line before the next block of text.
			PutText(57, iblank, SifaActivity.GetString(R.string.tut34_explain), 12, false); iblank+=16+16+16+7;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut35_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut36_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut37_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut38_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==4)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut41_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut42_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut43_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut44_explain), 12, false);
		}

		if(SifaActivity.Tutorial==5)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut51_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut52_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut53_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut54_explain), 12, false); iblank+=16;
			// Drawn at x 81 instead of 57, so this line is indented further than its neighbours.
			PutText(81, iblank, SifaActivity.GetString(R.string.tut55_explain), 12, false); iblank+=16+16;
			// These two lines use their own colours and x 52, unlike the plain text above them.
			PutTextColor(52, iblank, SifaActivity.GetString(R.string.tut56_explain), 12, false, Color.rgb(0, 0, 0), Color.rgb(0, 255, 0)); iblank+=16+16+10;
			PutTextColor(52, iblank, SifaActivity.GetString(R.string.tut57_explain), 12, false, Color.rgb(0, 0, 0), Color.rgb(0, 255, 0)); iblank+=16;
		}

		if(SifaActivity.Tutorial==6)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut61_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut62_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut63_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut64_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut65_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==7)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut71_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut72_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut73_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut74_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==8)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut81_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut82_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut83_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut84_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut85_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut86_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==9)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut91_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut92_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut93_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut94_explain), 12, false);
		}

		if(SifaActivity.Tutorial==10)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut101_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut102_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut103_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut104_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut105_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut106_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut107_explain), 12, false); iblank+=16;
		}

		if(SifaActivity.Tutorial==11)
		{
			PutText(57, iblank, SifaActivity.GetString(R.string.tut111_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut112_explain), 12, false); iblank+=16+16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut113_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut114_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut115_explain), 12, false); iblank+=16;
			PutText(57, iblank, SifaActivity.GetString(R.string.tut116_explain), 12, false); iblank+=16;
		}
	}

	public void CheckCCEvent()
	{
		// Runs only once the server date string is non-empty; an empty string leaves every CC
		// field and CCView untouched from the previous call.
		if(HttpManager.GetInstance().m_szDate.length() > 0)
		{
			// Expects a "year-month-day" string of at least three dash-separated numeric parts;
			// fewer parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
			// NumberFormatException, both after nothing has been written.
			String[] szDate = HttpManager.GetInstance().m_szDate.split("-");

			SifaActivity.m_iYear = Integer.parseInt(szDate[0]);
			SifaActivity.m_iMonth = Integer.parseInt(szDate[1]);
			SifaActivity.m_iDay = Integer.parseInt(szDate[2]);

			// Cleared before the comparison so that a same-day date (m_iDay equal to CCDay) leaves
			// CCView false and does not send the hide message.
			SifaActivity.CCView = false;

			if( SifaActivity.m_iDay > SifaActivity.CCDay )
			{
				// A gap of two or more days resets CCSun; moving forward exactly one day keeps it,
				// e.g. CCDay 14 to day 15 keeps CCSun, CCDay 14 to day 16 resets it.
				if( Math.abs(SifaActivity.m_iDay - SifaActivity.CCDay) >= 2 )
				{
					SifaActivity.CCSun = 0;
				}

				SifaActivity.CCDay = SifaActivity.m_iDay;
				SifaActivity.CCMonth = SifaActivity.m_iMonth;
				SifaActivity.CCYear = SifaActivity.m_iYear;

				SifaActivity.CCView = true;
				SifaActivity.SendHandler(-100, "hide");
			}
			else
			if( SifaActivity.m_iDay < SifaActivity.CCDay )
			{
				//지난 달

				if( SifaActivity.m_iDay > 1 )
				{
					SifaActivity.CCSun = 0;
				}

				// Storing the new date here makes a repeat call with the same server date fall
				// into neither branch.
				SifaActivity.CCDay = SifaActivity.m_iDay;
				SifaActivity.CCMonth = SifaActivity.m_iMonth;
				SifaActivity.CCYear = SifaActivity.m_iYear;

				SifaActivity.CCView = true;
				SifaActivity.SendHandler(-100, "hide");
			}
		}
	}
}
