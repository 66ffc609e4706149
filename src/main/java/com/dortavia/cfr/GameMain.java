package com.dortavia.cfr;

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
	public int m_iGameMode;

	public static long m_lPlusExpTime = 0;
	static int m_iGameSaveState;
	public String m_szNickName;
	/**
	 * This is not final, so it can change at run time, while m_iKiCount still starts at the
	 * literal 5.
	 */
	public static int KI_MAX = 5;
	public static int KI_TIME_MAX = 300;
	public static int PLUS_EXP = 1;
	public int m_iInitGameType;
	boolean m_bAutoBattle= false;

	public int m_iGameView;// 뷰 선택
	public long m_lDelay;
	public int m_iMyCoin;
	int m_iMyRoom;
	public int m_iTotalRoom;
	public int m_iTotalUser;
	public int m_iLevel;
	int m_iKiCount = 5;
	
	public int m_iExp;
	public int m_iExpView;
	public int m_iNextExp;
	public int m_iElt;

	public int m_iWin;
	public int m_iLose;
	int m_iPlayerWin;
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
	int[] m_iGameChehumCharacter = new int[39];
	int[] m_iCharSun;
	boolean[] m_bBonusFlag;
	public boolean m_bLevelUpFlag;
	boolean m_bComboFlag;
	boolean m_bGamingMenu;
	boolean m_bKeyboardView;
	int m_iCoinCount;
	int m_iEltCount;
	boolean m_bShake;
	int m_iShakeY;
	long m_lShakeDelay;
	int m_iPlayerPing;
	int m_iEnemyPing;
	long m_lPlayerPingDelay;
	long m_lEnemyPingDelay;
	int m_iPlayerPingResult;
	int m_iEnemyPingResult;

	boolean m_bPracticeExitFlag;
	boolean m_bSendPing;
	boolean m_bPractice;
	boolean m_bUserConnect;

	String m_szChatText;

	Button m_pOnlineButton;
	Button m_pRaceButton;
	Button m_pPracticeButton;
	Button m_pTutorialButton;
	Button m_pOptionButton;
	Button m_pBunwaeButton;
	Button m_pForceTrainningButton; // 강제 트레이닝
	Button m_pRankButton;

	Button m_pBackButton; // 로비화면
	Button m_pBackButton2; // 캐릭선택화면

	Button m_p1VS1BattleButton;
	Button m_pTagBattleButton;
	Button m_pTeamBattleButton;
	Button m_pGroupBattleButton;


	Button m_pArcadeBattleButton;
	Button m_pSinglePlayButton;
	Button m_pBlueToothPlayButton;
	Button m_pConnectButton;
	Button m_pMakeRoomButton;
	Button m_pWatchButton;

	Button m_pPauseButton;
	Button m_pPlayButton;
	Button m_pGameStartButton;
	Button m_pLvUpTestButton;

	Button m_pMiniGameButton;
	Button m_pAvoidFecesButton;

	Button m_pServiceCenterButton;
	Button m_pMoreGameButton;

	Button m_pNewsButton;

	Button m_pMainStartButton;

	public boolean m_bBlueToothFlag = false;

	int m_iKiTime;
	long m_lKiDelay;
	int m_iSurvivalCount;
	
	int[] m_iAddExp;

	int m_iComboCount;
	float m_fComboX;
	float m_fComboJX;
	long m_lComboTime;


	int m_iGameSpeed;

	long	m_dGameProcessTime;
	long	m_dGameProcessTimeDelay;

	int m_iDistance;

	boolean m_bSendHandler;

	int m_iStageCount;

	int m_iNextMatchSpr;

	int m_iWaitCount;

	boolean m_bGameEnding;

	boolean m_bGameBGZoomFlag;

	int m_iRepositionCount;


	public boolean m_bLevelUpTest;
	public boolean m_bForceUp;

	Button m_pMainExitButton;

	Button m_pMusicOnButton;
	Button m_pMusicOffButton;
	Button m_pSoundOnButton;
	Button m_pSoundOffButton;
	Button m_pVibOnButton;
	Button m_pVibOffButton;

	Button m_pEasyButton;
	Button m_pNormalButton;
	Button m_pHardButton;
	Button m_pHellButton;

	Button m_pNoticeViewButton;
	Button m_pChangeDeviceButton;

	int m_iDifficult;
	int m_iGameDifficult;
	long m_lKiTimeDelay;

	long m_lBodyDelay;

	User[] m_pUser;
	User[] m_pEnemy;

	int		m_iUserCharacter[];
	int		m_iUserCharacterTemp[];
	int		m_iEnemyCharacterTemp[];
	int		m_iEnemyCharacter[];

	boolean m_bContinue = false;

	boolean m_bPause;
	boolean m_bGameFinishPlayer;
	boolean m_bGameFinishEnemy;

	int m_iRound;

	int m_iReadyAlpha;
	int m_iAlpha;
	int m_iPlayerSun;
	int m_iEnemySun;
	int m_iPracticeTime;
	long m_fPracticeDelay;

	int m_iBodyCount;

	float m_cGulZoom1;
	float m_cGulZoom2;
	float m_iGulZoom1;
	float m_iGulZoom2;

	float m_fGameBGZoom;
	int m_iScaleX;
	int m_iScaleY;

	public int m_iTempExp;
	long m_lLogoTime;
	int m_iLogoAlpha;
	int m_iLogoOrder;
	int m_iMyUDPPort;
	int m_iMaster;
	String m_szRealIP;

	boolean m_bNPCMode;
	boolean m_bNPCWaitFlag;
	long m_iLoadDelay;

	int iLogoSun;
	int iLogoY=0;

	int m_iOtherIndex;
	int m_iMyIndex;

	int[] ccevent;
	int[] ccx;
	int[] ccy;
	int[] m_iStage;
	int[][] m_iStage2;
	int m_iStageCount2;
	int[] m_iTargetLevel;
	float[] m_fTargetPower;
	float[] m_fTargetForce;

	boolean m_bAIMode;

	int m_iTitleAlpha;
	int m_iTitleMenu;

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

	int m_iEnemyAlpha;
	float m_iTitleGulZoom;
	int[] m_iTutorial;

	float m_fZoom;
	float m_fAngle;

	String m_szNotice;
	
	int[] m_iTitlePosX;
	int[] m_iTitlePosY;

	
	boolean bMainMenuFlag;
		
	int m_iAutoBattleCount;
	
	boolean m_bOpenInterface;
	
	int m_iInterfaceY1;
	int m_iInterfaceY2;
	
	int m_iWinnerX;
	int m_iFinishSpr;
	
	boolean[] m_bReady;
	
	int[][] m_iSkillPyo;
	
	Button m_pSkillViewButton;	
	Button m_pAIButton;
	Button m_pAutoButton;	
	Button m_pSkillViewButtonBlack;	
	Button m_pAIButtonBlack;
	Button m_pAutoButtonBlack;

	boolean m_bSkillView;
	boolean m_bAutoMode;
	
	int m_iFlashCount;
	String[] szSubject;

	/**
	 * This always returns the instance built at class load. The JVM initializes the class once, so
	 * every caller gets the same object, with no lazy creation.
	 */
	public static GameMain GetInstance() {
		return m_Instance;
	}

}
