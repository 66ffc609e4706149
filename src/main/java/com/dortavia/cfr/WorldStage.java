/*
 * Runs one field stage entered from the world map: it sets the stage up, spawns regular enemies,
 * then a mid boss and a boss, and sends the player back to the world map when they leave or give
 * up. InitStage resets the shared state and switches to game state 21, after which ProcStage and
 * DrawStage are called each frame. ProcStage advances timers, weather, spawning and the game-over
 * animation. DrawStage renders the stage and also checks the screen edges, calling LeaveMap or
 * pausing and raising m_bSendMsg for the next ProcStage to report. m_iCharBossSun switches between
 * normal field play (0), a character-boss intro (1), a one-on-one versus fight run by ProcGame and
 * DrawGame (3) and a match-failed popup (10). Boss clears, gym clears and potions are also kept
 * here, and each change is reported through SifaActivity.SendHandler.
 */
package com.dortavia.cfr;

import android.graphics.Color;

import com.dortavia.cfr.http.HttpManager;
import com.dortavia.cfr.temple.WorldMap;

public class WorldStage
{
    /**
     * Created eagerly and reused for every stage, so each Init or Set method must reset whatever
     * state the per-frame methods read; nothing is cleared between stages otherwise.
     */
    private static WorldStage m_Instance = new WorldStage();
    public static WorldStage GetInstance()
    {
        return m_Instance;
    }

    /**
     * Stage-title banner state used by InitStageView, ProcStageView and DrawStageView: 0 idle, 1
     * fading in, 2 holding and then fading out.
     */
    int m_iStageStartFlag = 0;
    int m_iStageIndex;
    int m_iStageAlpha;
    long m_lDelayTime;

    int m_iFadeAlpha;
    /**
     * ProcFade and InitFade use the _FADE_ constants' values: 1 starts black and clears, 2 starts
     * clear and darkens; 0 turns the overlay off.
     */
    int m_iFadeFlag = 0;
    static public final int	_FADE_NONE	= 0;
    static public final int	_FADE_LIGHT	= 1;
    static public final int	_FADE_DARK	= 2;

    /**
     * 6 places the player at the left end (x 180, m_cDir 1); any other value places them at x 9820
     * with m_cDir 2. DrawStage uses the same test to pick which edge is the exit and which leads
     * back.
     */
    public int m_iStartPosition;
    boolean m_bGameOver = false;
    boolean m_bStageClear = false;

    boolean m_bEnemyAppearFlag;
    long m_lEnemyAppearDelay;
    long m_lEnemyAddDelay;
    /**
     * m_iEnemyCount counts regular enemies spawned in the current wave and is compared with
     * m_iMaxKill. m_iEnemyAppearCount grows with the player's speed while they walk with no
     * enemies around and starts a wave once it passes m_iAppearDelay.
     */
    int m_iEnemyCount = 0;
    int m_iEnemyNowCount = 0;
    int m_iEnemyAppearCount = 0;
    /**
     * Cap on live enemies checked before each spawn; InitStage recomputes it from the stage's
     * enemy counts.
     */
    public int m_iMaxLimitEnemy = 20;
    public int m_iUserLv;
    public float m_fWaegong;
    public float m_fNaegong;

    public boolean m_bStateFullFlag;
    public int m_iBody;
    public int m_iCondition;
    public int m_iPotion;

    boolean m_bMujukFlag;
    boolean m_bGoFlag;
    int m_iAlpha;
    int m_iAppearDelay;
    int m_iTempEnemy;
    int m_iTempRich;
    long m_lCheckExitDelay;

    /**
     * Holds the 20 most recently cleared boss types, newest at index 0; slots that have not been
     * filled hold 0.
     */
    public int[] m_iBossTypeClear = new int[20];
    /**
     * Five most recent gym clears, newest first. Because IsGymClear passes an int, == unboxes each
     * element and compares values, not references.
     */
    public Integer[] m_iGymClear = {0, 0, 0, 0, 0};
    /**
     * Shifts every entry one slot toward the end, dropping the oldest, then stores the new type at
     * index 0; duplicates are kept. For example [7,3,0,...] plus 9 gives [9,7,3,...]. The activity
     * is then told to refresh the stored boss clears.
     */
    public void AddBossClear(int ibosstype) {
        for(int ii=m_iBossTypeClear.length-1; ii>0; ii--)
            m_iBossTypeClear[ii] = m_iBossTypeClear[ii-1];
        m_iBossTypeClear[0] = ibosstype;
        SifaActivity.SendHandler(16, "boss_clear_value");
    }
    /**
     * Linear scan of all 20 slots that stops at the first match.
     */
    public boolean IsBossClear(int ibosstype) {
        for(int ii=0; ii<m_iBossTypeClear.length; ii++)
            if(m_iBossTypeClear[ii] == ibosstype) return true;
        return false;
    }

    /**
     * Same shift-and-insert as AddBossClear, but over the five gym slots.
     */
    public void AddGymClear(int itype) {
        for(int ii=m_iGymClear.length-1; ii>0; ii--)
            m_iGymClear[ii] = m_iGymClear[ii-1];
        m_iGymClear[0] = itype;
        SifaActivity.SendHandler(16, "gym_clear_value");
    }

    public boolean IsGymClear(int itype) {
        for(int ii=0; ii<m_iGymClear.length; ii++)
            if(m_iGymClear[ii] == itype) return true;
        return false;
    }

	/**
	 * Filled from m_szEnemyLv and m_szEnemyType when a wave starts in ProcStage. They are used as
	 * parallel arrays, so one random index picks both an enemy's type and its level.
	 */
	String szLv[];
	String szType[];

    float m_fZoom = 0;
    float m_fAngle = 0;
    public int m_iTitleAlpha = 0;
    long m_lGameOverTime;

    int m_iLvUpLevel = 0;

    public String m_szMidBoss;
    public String m_szBoss;
    /**
     * m_szEnemyType, m_szEnemyLv and m_szEnemyCount are comma lists matched by position (type,
     * level, how many of that type). The defaults give three enemies of types 1, 2 and 10, each at
     * level 1.
     */
    public String m_szEnemyType = "1,2,10";
    public String m_szEnemyLv = "1,1,1";
    public String m_szEnemyCount = "1,1,1";

	/**
	 * Weather code read by InitStage, ProcStage and DrawStage: 2 to 7 and 9 start rain in
	 * InitStage, 10 is processed and drawn as rain without an InitRain call, 11 to 13 use snow,
	 * and 8 only adds flashes.
	 */
	public int m_iWeather;

	/**
	 * Pending-spawn flags for the mid boss and the boss. SetContinue sets them when the matching
	 * string is non-empty, and AddMidBoss and AddBoss clear them when they act.
	 */
	public boolean m_bMidBossFlag;
	String m_szText;
	int m_iTextFlag;
	int m_iTextAlpha;
	long m_lTextDelay;

    /**
     * Besides 0, 1, 3 and 10, m_iCharBossSun is set to 2 when the versus fight is started through
     * InitGameWorldVs, and to 4 after a lost versus fight while the continue box is waiting for an
     * answer.
     */
    public int m_iCharBossSun;
    public boolean m_bCharBossFlag;
    public int m_iBossType;
    public int m_iMidBossType;
    public int m_iBossLv;
	public boolean m_bBossFlag;
    public boolean m_bBossLive;
    public boolean m_bMidBossLive;
    long m_lCharBossDelay;
    long m_lEnemyDashDelay;


	/**
	 * Starts the area-name banner at alpha 0; ProcText fades it in and out and DrawText renders it
	 * while m_iTextFlag is at least 1.
	 */
	public void InitText(String szText)
	{
		m_szText = szText;
		m_iTextFlag = 1;
		m_iTextAlpha = 0;
	}
	int m_iTextFlag2;
	int m_iTextSpr;
	int m_iCharSpr;
	long m_lTextDelay2;
	public boolean m_bSendMsg = false;
	float m_fCharZoom;
	/**
	 * ispr is the banner sprite and ichartype a character sprite, or -1 for none. With -1 the
	 * banner closes on its own after its timeout; with a character it waits for a tap. The zoom
	 * starts at 10 and ProcText2 shrinks it to 1.
	 */
	public void InitText2(int ispr, int ichartype)
	{
		m_iTextFlag2 = 1;
		m_iTextSpr = ispr;
        m_iCharSpr = ichartype;
        m_fCharZoom = 10;
	}

	/**
	 * State machine: 1 only records the start time, 2 waits 2000 ms, 3 zooms the character in and
	 * closes after 4000 ms (10000 ms for the low-level warning), then returns to 0.
	 */
	public void ProcText2()
	{
		// State 1 lasts exactly one frame and only stamps the time for state 2.
		if(m_iTextFlag2 == 1) {
            m_iTextFlag2 = 2;
            m_lTextDelay2 = System.currentTimeMillis();
        }
        else if(m_iTextFlag2 == 2) {
			if (System.currentTimeMillis() - m_lTextDelay2 > 2000) {
				// The clock is restamped here so that the 4000 or 10000 ms timeout in state 3
				// counts from this point, not from the start of the banner.
				m_lTextDelay2 = System.currentTimeMillis();
				m_iTextFlag2 = 3;
			}
		}
        else if(m_iTextFlag2 == 3) {
            // Shrinks by 0.5 per frame and stops at 1, so going from 10 to 1 takes 18 frames.
            m_fCharZoom -= (float) 0.5;
            if(m_fCharZoom < 1) m_fCharZoom = 1;
            long ldelay = 4000;
            if(m_iTextSpr == R.drawable.warning_low_level_text) ldelay = 10000;
            if(System.currentTimeMillis() - m_lTextDelay2>ldelay) {
                if(m_iCharSpr == -1) {
                    m_iTextFlag2 = 0;
                }
                else if (KeyCommand.GetInstance().mouse_button_down(0, 0, (int) (Define.GetInstance()._SCREEN_X), (int) (Define.GetInstance()._SCREEN_Y)) == true)
                    m_iTextFlag2 = 0;
            }
        }
	}
	/**
	 * Draws nothing in states 1 and 2, so the banner first appears once the 2000 ms wait is over.
	 * Sprites are drawn only while GameMain's m_iFlashCount is below 25 (40 for the low-level
	 * warning).
	 */
	public void DrawText2()
	{
		if(m_iTextFlag2<3) return;

        if(m_iCharSpr > -1) {
            if(GameMain.GetInstance().m_iFlashCount < 25)
                Sprite.GetInstance().PutSprite((float) (200), (float) (130), m_iTextSpr, (int) (255), false, true, false, true);
            // While the character is still zooming (zoom above 1) it is drawn every frame; only
            // after it settles at 1 does it follow the flash condition.
            if (m_fCharZoom <= 1) {
                if(GameMain.GetInstance().m_iFlashCount < 25)
                    Sprite.GetInstance().PutSpriteZoom(200, 200, m_iCharSpr, 1, 255, m_fCharZoom);
            } else
                Sprite.GetInstance().PutSpriteZoom(200, 200, m_iCharSpr, 1, 255, m_fCharZoom);
        }
        else {
            if(m_iTextSpr == R.drawable.warning_low_level_text) {
                if (GameMain.GetInstance().m_iFlashCount < 40)
                    Sprite.GetInstance().PutSprite(200, 150, m_iTextSpr, 255, false, true, false, true);
            }
            else {
                if (GameMain.GetInstance().m_iFlashCount < 25)
                    Sprite.GetInstance().PutSprite(200, 150, m_iTextSpr, 255, false, true, false, true);
            }
        }
	}
	/**
	 * Fades in by 4 per frame, so 64 frames carry alpha from 0 past 255; it then holds for 2000 ms
	 * and fades out at the same rate until the flag returns to 0.
	 */
	public void ProcText()
	{
		if(m_iTextFlag == 1) {
			m_iTextAlpha += 4;
			if(m_iTextAlpha > 255) {
				m_iTextAlpha = 255;
				m_iTextFlag = 2;
				m_lTextDelay = System.currentTimeMillis();
			}
		}
		else if(m_iTextFlag == 2) {
			if(System.currentTimeMillis() - m_lTextDelay>2000)
				m_iTextFlag = 3;
		}
		else if(m_iTextFlag == 3) {
			m_iTextAlpha -= 4;
			if(m_iTextAlpha < 0) {
				m_iTextAlpha = 0;
				m_iTextFlag = 0;
			}
		}
	}
	/**
	 * Expects m_szText to be non-null whenever m_iTextFlag is at least 1, which InitText ensures.
	 * The exact string "BOSSCLEAR" draws a sprite; any other text is drawn white in bold at size
	 * 24 with the current alpha.
	 */
	public void DrawText()
	{
		if(m_iTextFlag < 1) return;
        if(m_szText.equals("BOSSCLEAR") == true)
            Sprite.GetInstance().PutSprite(200, 100, R.drawable.boss_clear_text, m_iTextAlpha, false, true, false, true);
        else
            GameMain.GetInstance().PutTextBoldColor((float)200, (float)100, m_szText, 24, true, Color.argb(m_iTextAlpha, 255,255,255));
	}

    /**
     * Arms the game-over animation that ProcStage runs while m_bGameOver is true, and zeroes the
     * selected character's body state and condition before telling both character views to
     * refresh.
     */
    public void InitGameOver()
    {
        m_bContinueFlag = true;
        m_iTitleAlpha = 0;
        m_fZoom = 0;
        m_fAngle = 0;
        m_lGameOverTime = System.currentTimeMillis();
        GameValue.GetInstance().ClearButtonDelay();
        m_bGameOver = true;

        CharManager.GetInstance().SetBodyState(CharManager.GetInstance().m_iSelectUser, 0);
        CharManager.GetInstance().SetCondition(CharManager.GetInstance().m_iSelectUser, 0);
        SifaActivity.SendHandler(16, "char_value");
        SifaActivity.SendHandler(16, "char_value_worldmap");
    }

    /**
     * istage is a sprite id; DrawStageView draws it centred at the banner alpha.
     */
    void InitStageView(int istage)
    {
    	m_iStageStartFlag = 1;
    	m_iStageIndex = istage;
    	m_iStageAlpha = 0;
    	m_lDelayTime = System.currentTimeMillis();
    }

    /**
     * Fades in by 8 per frame (32 frames to reach 255), holds for 2000 ms, then fades out by 8 per
     * frame. When alpha reaches 0 it loads the world map file and switches to game state 19.
     */
    void ProcStageView()
    {
    	if(m_iStageStartFlag == 1) {
    		m_iStageAlpha += 8;
    		if(m_iStageAlpha >= 255) {
    			m_iStageAlpha = 255;
    			m_lDelayTime = System.currentTimeMillis();
    			m_iStageStartFlag = 2;
    		}
    	}
    	// This also runs in the same frame in which state 1 ends, but the timer has just been
    	// restamped, so the 2000 ms hold still counts from that point.
    	if(m_iStageStartFlag == 2) {
    		if(System.currentTimeMillis() - m_lDelayTime >= 2000) {
            	// m_lDelayTime is not restamped during the fade-out, so once the 2000 ms has
            	// passed the alpha keeps dropping every frame.
            	m_iStageAlpha -= 8;
            	if(m_iStageAlpha <= 0) {
            		m_lDelayTime = System.currentTimeMillis();
            		m_iStageStartFlag = 0;
                    // Same world-map resume rule as SetGameOver and LeaveMap: with auto move on,
                    // the background timer restarts and m_iSun becomes 5; otherwise it becomes 1.
                    if(WorldMap.GetInstance().m_bBgAutoMove == true) {
                        WorldMap.GetInstance().m_lBgDelay = System.currentTimeMillis();
                        WorldMap.GetInstance().m_iSun = 5;
                    }
                    else
                        WorldMap.GetInstance().m_iSun = 1;

                    Map.GetInstance().LoadMap2("mf2_rpg.jid");
                    GameMain.GetInstance().SetGameState(19);
            	}
            }
    	}
    }

    void DrawStageView()
    {
        if(m_iStageStartFlag == 1 || m_iStageStartFlag == 2)
            Sprite.GetInstance().PutSprite(200, 150, m_iStageIndex, m_iStageAlpha, false, true, false, true);
    }

    boolean m_bContinueFlag = false;
    /**
     * With bHpFull, HP is refilled in test mode from the level-based maximum for m_iUserLv, and
     * otherwise from the HP CharManager stores for the character on the world map. Test mode also
     * writes m_iUserLv back as the character's level.
     */
    void SetUserPosition(boolean bHpFull)
    {
        if(bHpFull) {
            if(WorldMap.GetInstance().m_bTestMode == true)
                GameMain.GetInstance().m_pUser[0].m_fHP = GameMain.GetInstance().GetMaxHP_Lv(m_iUserLv);
            else
                GameMain.GetInstance().m_pUser[0].m_fHP = CharManager.GetInstance().GetWorldMapHP(GameMain.GetInstance().m_pUser[0].m_cCharacterType);
        }

        if(WorldMap.GetInstance().m_bTestMode == true) {
            CharManager.GetInstance().SetLv(GameMain.GetInstance().m_pUser[0].m_cCharacterType, m_iUserLv);
        }

        GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
        GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;
        // Position and direction are only applied to a living user; a user left dead by InitStage
        // keeps its old coordinates.
        if(GameMain.GetInstance().m_pUser[0].m_bLife==true) {
            if(m_iStartPosition == 6) {
                // 5*36 is 180, the left-end start used when m_iStartPosition is 6.
                GameMain.GetInstance().m_pUser[0].m_fX = 5*36;
                GameMain.GetInstance().m_pUser[0].m_cDir = 1;
            }
            else{
                GameMain.GetInstance().m_pUser[0].m_fX = 9820;
                GameMain.GetInstance().m_pUser[0].m_cDir = 2;
            }
            GameMain.GetInstance().m_pUser[0].m_fY = 234;
            GameMain.GetInstance().m_pUser[0].ClearFlag();
        }
    }

    /**
     * Restarts the stage after a game-over continue. Stored HP is raised to at least half of the
     * maximum (maximum 400 and stored 120 becomes 200; stored 300 stays), body and condition are
     * set to 100, all enemies are released, and wave and boss state are re-armed.
     */
    public void SetContinue()
    {
        if(CharManager.GetInstance().GetWorldMapHP(CharManager.GetInstance().m_iSelectUser) < GameMain.GetInstance().GetMaxHP(CharManager.GetInstance().m_iSelectUser)/2)
            CharManager.GetInstance().SetWorldMapHP(CharManager.GetInstance().m_iSelectUser, GameMain.GetInstance().GetMaxHP(CharManager.GetInstance().m_iSelectUser)/2);

        GameMain.GetInstance().m_pUser[0].m_fHP = CharManager.GetInstance().GetWorldMapHP(CharManager.GetInstance().m_iSelectUser);
        CharManager.GetInstance().SetBodyState(CharManager.GetInstance().m_iSelectUser, 100);
        CharManager.GetInstance().SetCondition(CharManager.GetInstance().m_iSelectUser, 100);

        EnemyManager.GetInstance().Release();
        m_iMaxKill = 0;
        m_bStageClear = false;
        m_iEnemyAppearCount = 0;
        m_bContinueFlag = false;
        m_iFadeFlag = 0;
        m_bGameOver = false;

        // Adds up the counts in m_szEnemyCount, so "1,1,1" gives 3 and "2,5" gives 7. A negative
        // count adds nothing. A non-numeric or empty entry makes Integer.parseInt throw
        // NumberFormatException, and an empty list splits to one empty entry.
        int iMaxEenemy = 0;
        String[] szCount = m_szEnemyCount.split(",");
        for(int ii=0; ii<szCount.length; ii++) {
            for (int ij = 0; ij < Integer.parseInt(szCount[ii]); ij++)
                iMaxEenemy++;
        }

        BackGround.GetInstance().SetWorldStage(0, iMaxEenemy);

        GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
        GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;
        // Unlike SetUserPosition, this does not check m_bLife, and it leaves m_fY as it was.
        if(m_iStartPosition == 6) {
            GameMain.GetInstance().m_pUser[0].m_fX = 5*36;
            GameMain.GetInstance().m_pUser[0].m_cDir = 1;
        }
        else{
            GameMain.GetInstance().m_pUser[0].m_fX = 9820;
            GameMain.GetInstance().m_pUser[0].m_cDir = 2;
        }

        // Both strings must be non-null. An empty string leaves the matching flag at its previous
        // value rather than clearing it.
        if(GetInstance().m_szMidBoss.length() > 0)
            m_bMidBossFlag = true;
        if(GetInstance().m_szBoss.length() > 0)
            m_bBossFlag = true;

        m_iEnemyCount = 0;
        m_iEnemyNowCount = 0;
        m_lEnemyAddDelay = System.currentTimeMillis();
        m_bEnemyAppearFlag = false;
        GameMain.GetInstance().m_bPause = false;

        m_bMidBossLive = false;
        m_bBossLive = false;
    }

    /**
     * Revives the player in place with full HP and leaves the enemies alone. m_bStateFullFlag
     * makes the next ProcStage set body and condition to 100 again and send the two character
     * refresh messages.
     */
    public void SetNowStandUp()
    {
        m_bStateFullFlag = true;
        CharManager.GetInstance().SetWorldMapHP(CharManager.GetInstance().m_iSelectUser, GameMain.GetInstance().GetMaxHP(CharManager.GetInstance().m_iSelectUser));
        GameMain.GetInstance().m_pUser[0].m_fHP = CharManager.GetInstance().GetWorldMapHP(CharManager.GetInstance().m_iSelectUser);
        CharManager.GetInstance().SetBodyState(CharManager.GetInstance().m_iSelectUser, 100);
        CharManager.GetInstance().SetCondition(CharManager.GetInstance().m_iSelectUser, 100);

        m_bGameOver = false;
        m_bContinueFlag = false;
        GameMain.GetInstance().m_bPause = false;
    }


    /**
     * LeaveMap(true) turns auto move off and sets m_iSun to 1, and it places the character back on
     * the current node, so the world map reopens where the player entered.
     */
    public void SetGameOver()
    {
        if(WorldMap.GetInstance().m_bBgAutoMove == true) {
            WorldMap.GetInstance().m_lBgDelay = System.currentTimeMillis();
            WorldMap.GetInstance().m_iSun = 5;
        }
        else
            WorldMap.GetInstance().m_iSun = 1;

        LeaveMap(true);

        GameMain.GetInstance().SetGameState(19);
    }

    int iCount;
    /**
     * Flag 1 starts fully black (255) and fades to clear; flag 2 starts clear (0) and darkens. Any
     * other value is stored without touching the alpha.
     */
    void InitFade(int iflag)
    {
        BackGround.GetInstance().m_bBlack = false;
    	m_iFadeFlag = iflag;
    	if(iflag == 1) m_iFadeAlpha = 255;
    	if(iflag == 2) m_iFadeAlpha = 0;
    }

    /**
     * Steps by 3 per frame, so a full fade takes 85 frames. A light fade sets the flag to 0, which
     * stops DrawFade. A dark fade stays at 255 with flag 2, leaving the screen covered until
     * InitStage or SetContinue resets the flag.
     */
    void ProcFade()
    {
        if(m_iFadeFlag == 0) return;
        if(m_iFadeFlag == 1) {
        	m_iFadeAlpha -= 3;
        	if(m_iFadeAlpha <= 0) {
        		m_iFadeFlag = 0;
        	}
        }
        if(m_iFadeFlag == 2) {
        	m_iFadeAlpha += 3;
        	if(m_iFadeAlpha >= 255) {
        		m_iFadeAlpha = 255;
        	}
        }
    }

    /**
     * Covers the whole screen with the black image at the current fade alpha.
     */
    void DrawFade()
    {
    	if(m_iFadeFlag == 0) return;
    	Sprite.GetInstance().PutSpriteRectFull(Rsc.GetInstance().m_pBlack, 0, 0, m_iFadeAlpha);
    }

    /**
     * Prepares a new field stage for character iplayer1select, or -1 for none, entering from
     * istartposition. It resets text, weather, game flags, HP, enemy totals and the user, places
     * the user, sets the enemy cap, may show the low-level warning, and finally switches to game
     * state 21.
     */
    public void InitStage(int iplayer1select, int istartposition)
    {
        m_bStateFullFlag = false;
        m_iMidBossType = -1;
        m_iBossType = -1;
        InitText(WorldMap.GetInstance().GetMyAreaName());
        m_bSendMsg = false;

        m_bMujukFlag = false;
        m_iTempEnemy = 94;

        m_iMaxKill = 0;
        SnowManager.GetInstance().m_bFlashFlag = false;
        SnowManager.GetInstance().m_bFlashFlag2 = false;
        // Each weather code maps to one InitRain(amount, kind) call or one snow Init(amount) call.
        // Weather 8 and 10 start nothing here.
        if(m_iWeather == 2) SnowManager.GetInstance().InitRain(10, 0);
        if(m_iWeather == 3) SnowManager.GetInstance().InitRain(50, 0);
        if(m_iWeather == 4) SnowManager.GetInstance().InitRain(25, 0);
        if(m_iWeather == 5) SnowManager.GetInstance().InitRain(10, 1);
        if(m_iWeather == 6) SnowManager.GetInstance().InitRain(25, 2);
        if(m_iWeather == 7) SnowManager.GetInstance().InitRain(100, 3);
        if(m_iWeather == 9) SnowManager.GetInstance().InitRain(100, 0);
        if(m_iWeather == 11) SnowManager.GetInstance().Init(10);
        if(m_iWeather == 12) SnowManager.GetInstance().Init(50);
        if(m_iWeather == 13) SnowManager.GetInstance().Init(100);

        m_bStageClear = false;
        m_iStartPosition = istartposition;
        Player.getInstance().SetJoyStickPosition();
        // The appear threshold is picked at random from 130, 150 and 170 by the index GetRandom(3)
        // returns; ProcStage compares m_iEnemyAppearCount against it.
        int i, iArray[] = {130, 150, 170};
        i = GameValue.GetInstance().GetRandom(3);
        m_iAppearDelay = iArray[i];

        GameMain.GetInstance().m_bPractice = false;
        GameMain.GetInstance().m_bForceUp = false;
        GameMain.GetInstance().m_bLevelUpTest = false;
        GameMain.GetInstance().m_bBlueToothFlag = false;
        
        GameMain.GetInstance().m_iGameMode = 1;
        m_iEnemyAppearCount = 0;
        m_bContinueFlag = false;
        
        m_iFadeFlag = 0;
        m_bGameOver = false;

        // SetUserPosition(true) further down assigns m_fHP again, so this value does not outlast
        // InitStage.
        GameMain.GetInstance().m_pUser[0].m_fHP = GameMain.GetInstance().GetMaxHP(iplayer1select);
        GameMain.GetInstance().m_pEnemy[0].m_bLife = false;
        Stage.GetInstance().m_iPlayerLife = 0;

        int iMaxEenemy = 0;
        String[] szCount = m_szEnemyCount.split(",");
        for(int ii=0; ii<szCount.length; ii++) {
            for (int ij = 0; ij < Integer.parseInt(szCount[ii]); ij++)
                iMaxEenemy++;
        }

        BackGround.GetInstance().SetWorldStage(0, iMaxEenemy);

        GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
        GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;

        // With -1 the user is set dead, which also makes SetUserPosition skip placing it.
        if(iplayer1select > -1) {
        	GameMain.GetInstance().m_pUser[0].InitUser(0, iplayer1select, 0, 0, false, true);
            // The x of 40 is only temporary; SetUserPosition below moves a living user to 180 or
            // 9820.
            GameMain.GetInstance().m_pUser[0].m_fX = 40;
            GameMain.GetInstance().m_pUser[0].m_fY = 234;

            if(WorldMap.GetInstance().m_bTestMode == true) {
                // Test mode copies the entered values into the user and into CharManager. The cast
                // binds before the multiply, so m_fWaegong 1.5 is stored as 1 * 10000 = 10000.
                // Body and condition are scaled by 25, so 4 becomes 100.
                GameMain.GetInstance().m_pUser[0].SetPlusPower(m_fWaegong);
                GameMain.GetInstance().m_pUser[0].m_fMyForce = m_fNaegong;
                CharManager.GetInstance().SetCharValue(iplayer1select, m_iUserLv, (int) m_fWaegong * 10000, (int) m_fNaegong * 10000);
                CharManager.GetInstance().SetBodyState(iplayer1select, m_iBody*25);
                CharManager.GetInstance().SetCondition(iplayer1select, m_iCondition*25);
            }
        	GameMain.GetInstance().m_pUser[0].m_cDir = 1;
        }
        else {
        	GameMain.GetInstance().m_pUser[0].SetLife(false);
        }

        //set stage
        m_iEnemyCount = 0;
        m_iEnemyNowCount = 0;
        SetUserPosition(true);

        // Sets the start of the lower interface bar's slide; ProcGame moves it between 275 and
        // 300.
        GameMain.GetInstance().m_iInterfaceY2 = 275;

        m_lEnemyAddDelay = System.currentTimeMillis();
        m_bEnemyAppearFlag = false;
        GameMain.GetInstance().m_bPause = false;

        m_bMidBossLive = false;
        m_bBossLive = false;

        // The live-enemy cap starts from the total summed from the comma-separated counts in
        // m_szEnemyCount above.
        m_iMaxLimitEnemy = iMaxEenemy;
        // Total divided by 4 and clamped to 7 through 20: 40 enemies give 10, 3 give 0 and are
        // raised to 7, 100 give 25 and are lowered to 20.
        m_iMaxLimitEnemy /= 4;
        if(m_iMaxLimitEnemy < 7) m_iMaxLimitEnemy = 7;
        if(m_iMaxLimitEnemy > 20) m_iMaxLimitEnemy = 20;

        GameMain.GetInstance().m_pUser[0].m_iLevel = CharManager.GetInstance().GetLevel(GameMain.GetInstance().m_pUser[0].m_cCharacterType);
        // Shows the self-closing low-level warning when the area's highest enemy level is 3 or
        // more above the player, for example 8 against 5.
        if(WorldMap.GetInstance().m_iEnMaxLv - GameMain.GetInstance().m_pUser[0].m_iLevel >= 3) {
            InitText2(R.drawable.warning_low_level_text, -1);
        }

        GameMain.GetInstance().SetGameState(21);
    }

    /**
     * m_szMidBoss holds "type,level". The type plus 100 is the spawn id. The mid-boss music starts
     * unless a regular boss is still pending (m_bBossFlag true with no character boss). The boss
     * appears 450 px to the left or right of the player, chosen at even odds, with HP
     * level*30+250, so level 10 gives 550.
     */
    void AddMidBoss()
    {
        m_bMidBossFlag = false;
        String[] szEn = m_szMidBoss.split(",");
        m_iMidBossType = Integer.parseInt(szEn[0])+100;

        if(m_bBossFlag == false || m_bCharBossFlag == true) {
            MusicPlayer.getInstance().BgmStop();
            MusicPlayer.getInstance().BgmPlay(R.raw.stage40);
        }

        if(GameValue.GetInstance().GetProbabilty(0.5) == true)
            EnemyManager.GetInstance().AddEnemy(Integer.parseInt(szEn[0])+100, (int)GameMain.GetInstance().m_pUser[0].m_fX-450, 140,
                    Integer.parseInt(szEn[1]) * 30 + 250, 1, Integer.parseInt(szEn[1]), 1, false);
        else
            EnemyManager.GetInstance().AddEnemy(Integer.parseInt(szEn[0])+100, (int)GameMain.GetInstance().m_pUser[0].m_fX+450, 140,
                Integer.parseInt(szEn[1]) * 30 + 250, 1, Integer.parseInt(szEn[1]), 1, false);
    }

    /**
     * m_szBoss holds "type,level". Types of 200 or more are character bosses, which are only
     * started when m_bCharBossFlag is set and no enemies remain; in any other case for those types
     * the boss flag is cleared without a spawn.
     */
    void AddBoss()
    {
        String[] szEn = m_szBoss.split(",");
        m_iBossType = Integer.parseInt(szEn[0]);

        if(m_iBossType >= 200) {
            if(m_bCharBossFlag) { //인연 캐릭터 보스 처리.
                // If enemies are still alive, m_bBossFlag stays true, so the next spawn tick in
                // ProcStage calls AddBoss again.
                if (EnemyManager.GetInstance().GetEnemyTotalCount() <= 0) {
                    // While the world map's match popup flag is set, the fight is skipped and
                    // state 10 shows the match-failed popup instead.
                    if(WorldMap.GetInstance().m_bMatchViewPopup == true) {
                        m_bBossFlag = false;
                        m_iCharBossSun = 10;
                    }
                    else {
                        MusicPlayer.getInstance().BgmStop();
                        m_bBossFlag = false;
                        // State 1 shows the intro sprite for 2500 ms before ProcStage starts the
                        // versus fight. m_iBossLv is kept for the experience reward in ProcGame.
                        m_iCharBossSun = 1;
                        m_lCharBossDelay = System.currentTimeMillis();
                        m_iBossLv = Integer.parseInt(szEn[1]);
                    }
                }
            }
            else
                m_bBossFlag = false;
        }
        else {
            m_bBossFlag = false;
            // The stored type is shifted by 100, so each music range below subtracts 100 again to
            // test the type read from the string. Types outside 100 to 124 leave the music
            // unchanged.
            m_iBossType += 100;
            if (m_iBossType - 100 >= 100 && m_iBossType - 100 <= 108)
                MusicPlayer.getInstance().BgmPlay(R.raw.stage41);
            if (m_iBossType - 100 >= 109 && m_iBossType - 100 <= 112)
                MusicPlayer.getInstance().BgmPlay(R.raw.stage42);
            if (m_iBossType - 100 >= 113 && m_iBossType - 100 <= 119)
                MusicPlayer.getInstance().BgmPlay(R.raw.stage43);
            if (m_iBossType - 100 >= 120 && m_iBossType - 100 <= 124)
                MusicPlayer.getInstance().BgmPlay(R.raw.stage44);

            // HP is 999 + 3*level² + 30*level, so level 10 gives 999 + 300 + 300 = 1599.
            int ihp = 999 + (Integer.parseInt(szEn[1]) * Integer.parseInt(szEn[1])) * 3;
            ihp += Integer.parseInt(szEn[1]) * 30;

            if (GameValue.GetInstance().GetProbabilty(0.5) == true)
                EnemyManager.GetInstance().AddEnemy(Integer.parseInt(szEn[0]) + 100, (int) GameMain.GetInstance().m_pUser[0].m_fX - 450, 140, ihp,
                        1, Integer.parseInt(szEn[1]), 1, false);
            else
                EnemyManager.GetInstance().AddEnemy(Integer.parseInt(szEn[0]) + 100, (int) GameMain.GetInstance().m_pUser[0].m_fX + 450, 140, ihp,
                        1, Integer.parseInt(szEn[1]), 1, false);
        }
    }

    long m_lGoTime;
    int m_iGoCount;
    /**
     * Used to retry after a lost versus fight; it has the same effect as the end of the 2500 ms
     * intro in ProcStage.
     */
    public void SetCharBossContinue()
    {
        m_iCharBossSun = 2;
        GameMain.GetInstance().InitGameWorldVs(-1);
    }


    int m_iEnemyAppearCnt;
    int m_iEnemyAppearCnt2;
	int m_iMaxKill = 0;
	int m_iScrollX = 0;
	int m_iKill = 0;
    /**
     * Called once per frame while the field stage is active. Shared work (state refresh, text
     * banners, weather) runs every frame, then m_iCharBossSun picks the intro wait, the versus
     * fight, the popup, or normal field play.
     */
    void ProcStage()
    {
        // Deferred from SetNowStandUp, so the state refresh and both notifications go out from the
        // game loop.
        if(m_bStateFullFlag == true) {
            m_bStateFullFlag = false;
            CharManager.GetInstance().SetBodyState(CharManager.GetInstance().m_iSelectUser, 100);
            CharManager.GetInstance().SetCondition(CharManager.GetInstance().m_iSelectUser, 100);
            SifaActivity.SendHandler(16, "char_value");
            SifaActivity.SendHandler(16, "char_value_worldmap");
        }

        if(BackGround.GetInstance().m_iFlashExpBarCount > 0) BackGround.GetInstance().m_iFlashExpBarCount--;
        ProcText();
        ProcText2();

        // Raised in DrawStage when the player walks into the back edge; the leave-map prompt
        // string is sent to the activity once and the flag is cleared.
        if(m_bSendMsg == true) {
            m_bSendMsg = false;
            SifaActivity.SendHandler(-2, SifaActivity.GetString(R.string.leave_arcade_map));
        }

        if(m_iWeather == 8) {
            // Flashes are added only when GetRandom returns the exact value tested, which makes
            // them occasional random events.
            if(GameValue.GetInstance().GetRandom(200)==5)
                SnowManager.GetInstance().AddFlash(1);
            if(GameValue.GetInstance().GetRandom(800)==3)
                SnowManager.GetInstance().AddFlash2(1);
            SnowManager.GetInstance().ProcFlash();
        }
		if(m_iWeather == 11 || m_iWeather == 12 || m_iWeather == 13) {
			SnowManager.GetInstance().ProcSnow();
		}

        if (m_iWeather == 2 || m_iWeather == 3 || m_iWeather == 4 || m_iWeather == 5 || m_iWeather == 6 || m_iWeather == 7 || m_iWeather == 9 || m_iWeather == 10) {
            if(m_iWeather == 9) {
                if(GameValue.GetInstance().GetRandom(200)==5)
                    SnowManager.GetInstance().AddFlash(1);
                SnowManager.GetInstance().ProcFlash();
            }
            if(m_iWeather == 4) {
                // Weather 4 also adds an occasional extra burst of rain on top of its steady rain.
                if(GameValue.GetInstance().GetRandom(500)==2)
                    SnowManager.GetInstance().AddRain(50, 0);
            }
            SnowManager.GetInstance().ProcRain();
        }

        if(m_iCharBossSun == 1) { //인연캐릭터 더 강한 적이 발견되었다!
            // Waits 2500 ms from AddBoss's timestamp, during which DrawStage shows the intro
            // sprite.
            if(System.currentTimeMillis() - m_lCharBossDelay > 2500) {
                m_iCharBossSun = 2;
                GameMain.GetInstance().InitGameWorldVs(-1);
            }
        }
		else if(m_iCharBossSun == 3) {
			// The camera follows the player offset by 200, and ProcGame runs the versus fight.
			Map.GetInstance().AutoCamera(GameMain.GetInstance().m_pUser[0].m_fX-200, 0);

			WorldMap.GetInstance().ProcBg();
			ProcGame();
		}
        else if(m_iCharBossSun == 10) { //매칭실패 팝업
            // A tap inside this area (the popup's button) returns to normal play. m_bBossFlag was
            // already cleared, so no boss is spawned afterwards.
            if (KeyCommand.GetInstance().mouse_button_down(131, 200, 265, 231) == true)
                m_iCharBossSun = 0;
        }
        else {
            WorldMap.GetInstance().ProcBg();

            // Spawn tick: requires a started wave, live enemies under the cap, and at least 2000
            // ms since the last tick. Each tick adds one enemy.
            if(m_bEnemyAppearFlag==true && EnemyManager.GetInstance().GetEnemyTotalCount() < m_iMaxLimitEnemy && System.currentTimeMillis() - m_lEnemyAppearDelay > 2000) {
                m_lEnemyAppearDelay = System.currentTimeMillis();

                if(m_iEnemyCount < m_iMaxKill) {
                    m_iEnemyCount++;

                    int ientype = GameValue.GetInstance().GetRandom(szType.length);

                    // A regular enemy appears 350 px to the left or right of the player, with HP
                    // level*7+30 (level 5 gives 65). The type and level come from the same random
                    // index.
                    if (GameValue.GetInstance().GetProbabilty(0.5) == true)
                        EnemyManager.GetInstance().AddEnemy(Integer.parseInt(szType[ientype])+100, (int)GameMain.GetInstance().m_pUser[0].m_fX-350, 140, Integer.parseInt(szLv[ientype])*7 + 30, 1, Integer.parseInt(szLv[ientype]), 1, false);
                    else
                        EnemyManager.GetInstance().AddEnemy(Integer.parseInt(szType[ientype])+100, (int)GameMain.GetInstance().m_pUser[0].m_fX+350, 140, Integer.parseInt(szLv[ientype])*7 + 30, 1, Integer.parseInt(szLv[ientype]), 1, false);
                } else {
                    // Once the regular enemies are spent, the mid boss goes first and the boss
                    // follows on a later tick. After both flags are cleared, ticks spawn nothing.
                    if(GetInstance().m_bMidBossFlag)
                        AddMidBoss();
                    else if(GetInstance().m_bBossFlag)
                        AddBoss();
                }
            }

            // Starting a wave resets the walk counter, reparses the three lists, and sets
            // m_iMaxKill to the sum of the counts before spawning is enabled.
            if(m_iEnemyAppearCount > m_iAppearDelay && m_iEnemyCount < m_iMaxKill && EnemyManager.GetInstance().GetEnemyTotalCount() < m_iMaxLimitEnemy) {
                m_iEnemyAppearCount = 0;
                m_iEnemyAppearCnt = 0;
                m_iEnemyAppearCnt2 = 0;
                szType = m_szEnemyType.split(",");
                m_iMaxKill = 0;
                for (String szc : m_szEnemyCount.split(","))
                    m_iMaxKill += Integer.parseInt(szc);
                szLv = m_szEnemyLv.split(",");
                m_bEnemyAppearFlag = true;
            }

            // The simulation only runs while unpaused. Enemy missiles are only processed against a
            // living player. The pause button is checked last, so it takes effect from the next
            // frame.
            if(GameMain.GetInstance().m_bPause == false) {
                BackGround.GetInstance().ProcWorldMapStage();

                if (m_iAlpha > 0) m_iAlpha -= 4;
                ProcStageView();

                EnemyManager.GetInstance().ProcEnemy();
                GameMain.GetInstance().m_pUser[0].ProcUser();

                KeyCommand.GetInstance().InputCommand();
                GameMain.GetInstance().m_pUser[0].KeyProc();
                EffectManager.GetInstance().ProcEffect();
                MissileManager.GetInstance().ProcMissile();
                if (GameMain.GetInstance().m_pUser[0].m_bLife)
                    EnemyMissileManager.GetInstance().ProcEnemyMissile(GameMain.GetInstance().m_pUser[0]);

                ProcFade();

                if(Define.GetInstance().CheckButtonUp(0, 180, 25, 220, 65))
                {
                	GameMain.GetInstance().m_bPause = true;
                }
            }
        	Player.getInstance().ProcKeyAlpha();

            // Game-over animation: alpha rises by 5 (51 frames to 255), zoom by 0.02 up to 1,
            // angle by 6 up to 360. After 2500 ms from InitGameOver, the frame rate is reset to
            // 60, the animation stops and the activity is asked to show the continue box.
            if (m_bGameOver) {
                m_iTitleAlpha += 5;
                m_fZoom += 0.02;
                m_fAngle += 6;
                if (m_iTitleAlpha >= 255) m_iTitleAlpha = 255;
                if (m_fZoom > 1) m_fZoom = 1;
                if (m_fAngle >= 360) m_fAngle = 360;

                if (System.currentTimeMillis() - m_lGameOverTime >= 2500) {
                    m_lGameOverTime = System.currentTimeMillis();
                    GameTimer.GetInstance().InitFrame(60);
                    m_bGameOver = false;
                    SifaActivity.SendHandler(46, "worldmap_continue_box");
                }
            }
            // While the world map is scrolling, SetDash is called on the enemies at most once
            // every 2000 ms.
            if(WorldMap.GetInstance().m_iScrollFlag > 0 && System.currentTimeMillis() - m_lEnemyDashDelay > 2000) {
                m_lEnemyDashDelay = System.currentTimeMillis();
                EnemyManager.GetInstance().SetDash();
            }
        }
    }



	/**
	 * Besides drawing, this decides exits and scrolling, because it works out the player's screen
	 * position. m_iCharBossSun chooses which layers appear.
	 */
	void DrawStage()
	{
		WorldMap.GetInstance().DrawBg();

        if(m_iCharBossSun == 3) {
            DrawGame();
            if(GameMain.GetInstance().m_iFlashCount < 25)
                Sprite.GetInstance().PutSprite(200, 50, R.drawable.char_boss_vs_battle_text, 255, false, true, false, true);
        }

        if(m_iCharBossSun == 0) {
            // Depth layers 10 to 20 are drawn in order, with enemies, enemy missiles and the user
            // interleaved within each layer.
            for (int i = 10; i <= 20; i++) {
                EnemyManager.GetInstance().DrawEnemy(i);
                EnemyMissileManager.GetInstance().DrawEnemyMissile(i);
                GameMain.GetInstance().m_pUser[0].DrawUser(i);
            }
        }

        EffectManager.GetInstance().DrawEffect();
        SnowManager.GetInstance().DrawFlash2();
        WorldMap.GetInstance().DrawFog();

        if(m_iCharBossSun == 0) {
            GameMain.GetInstance().DrawCombo();
            if (GameMain.GetInstance().m_pUser[0].m_bLife == true) {
                Sprite.GetInstance().PutSprite(0, 275, R.drawable.kibar, 255, false, false, false, false);
                GameMain.GetInstance().m_pUser[0].PutSpecialKi(0, 0);
            }
        }

		if(m_iWeather == 11 || m_iWeather == 12 || m_iWeather == 13) SnowManager.GetInstance().DrawSnow();
        if(m_iWeather == 2 || m_iWeather == 3 || m_iWeather == 4 || m_iWeather == 5 || m_iWeather == 6 ||  m_iWeather == 7 || m_iWeather == 9 || m_iWeather == 10)
            SnowManager.GetInstance().DrawRain();

        if(m_iCharBossSun == 0) {
            BackGround.GetInstance().PutBackGroundUI();
            Player.getInstance().PutKey();
            DrawFade();

            DrawStageView();
        }

        if(m_iCharBossSun == 1)
            Sprite.GetInstance().PutSprite(200, 150, R.drawable.here_comes_text, 255, false, true, false, true);

        if(m_iCharBossSun == 10) { //매칭실패창
            Sprite.GetInstance().PutSprite(200, 150, R.drawable.matching_failed_bg, 255, false, true, false, true);
            if(WorldMap.GetInstance().m_iMatchBoss >= 0 && WorldMap.GetInstance().m_iMatchBoss < 60)
                Sprite.GetInstance().PutSprite(200, 200, User.szSpr[WorldMap.GetInstance().m_iMatchBoss], 255, false, true, true, false);
        }

        // Covers normal field play (0), drawing the mini map, edge markers, banners and handling
        // exits.
        if(m_iCharBossSun <= 0) {
            Sprite.GetInstance().PutSprite(200, 295, R.drawable.mini_map, 255, false, true, true, false);
            if (m_iStartPosition == 6) {
                Sprite.GetInstance().PutSprite(146, 269, R.drawable.start_flag, 255);
                if (m_bStageClear) {
                    if (GameMain.GetInstance().m_iFlashCount < 25)
                        Sprite.GetInstance().PutSprite(335, 150, R.drawable.go_go, 255, false, true, false, true);
                }
            } else {
                Sprite.GetInstance().PutSprite(242, 269, R.drawable.start_flag, 255);
                if (m_bStageClear) {
                    if (GameMain.GetInstance().m_iFlashCount < 25)
                        Sprite.GetInstance().PutSprite(65, 150, R.drawable.go_go, 255, true, true, false, true);
                }
            }
            // player marker on the mini map
            float iminix = (GameMain.GetInstance().m_pUser[0].m_fX)*(100.0f/Map.GetInstance().MAX_X);

            // The marker sprite id is offset by the selected character index.
            Sprite.GetInstance().PutSpriteZoom(146 + iminix, 285, 2130840080 + CharManager.GetInstance().m_iSelectUser, 1, 255, 0.4f);

            // Edge markers are placed in map coordinates minus the camera offset m_iMONX. The exit
            // marker only appears after the stage is cleared.
            if(m_iStartPosition == 6) {
                if (m_bStageClear)
                    Sprite.GetInstance().PutSprite(Map.GetInstance().MAX_X - 40 - Map.GetInstance().m_iMONX, 150, R.drawable.worldmap_field_exit, 255, false, true, false, true);
                Sprite.GetInstance().PutSprite(40 - Map.GetInstance().m_iMONX, 150, R.drawable.worldmap_field_back, 255, false, true, false, true);
            }
            else {
                Sprite.GetInstance().PutSprite(Map.GetInstance().MAX_X - 40 - Map.GetInstance().m_iMONX, 150, R.drawable.worldmap_field_back, 255, false, true, false, true);
                if (m_bStageClear)
                    Sprite.GetInstance().PutSprite(40 - Map.GetInstance().m_iMONX, 150, R.drawable.worldmap_field_exit, 255, false, true, false, true);
            }
            // Player x on screen; the exit checks below treat 0 and 400 as the left and right
            // screen edges.
            int ixxx = (int)(GameMain.GetInstance().m_pUser[0].m_fX - Map.GetInstance().m_iMONX);

            DrawText();
            DrawText2();
            // After a clear, reaching the far edge leaves forward through LeaveMap(false).
            // Reaching the entry edge while m_iAniNumber is 1 or 4 pauses the game and sets
            // m_bSendMsg so ProcStage sends the prompt. Before a clear, only the entry-edge prompt
            // is possible.
            if(m_bStageClear) {
                if(System.currentTimeMillis() - m_lCheckExitDelay > 500) {
                    if (m_iStartPosition == 6) {
                        if (ixxx >= 400) LeaveMap(false);

                        if (ixxx <= 0
                                && (GameMain.GetInstance().m_pUser[0].m_iAniNumber == 1
                                || GameMain.GetInstance().m_pUser[0].m_iAniNumber == 4)){
                            // The pause test stops the prompt from being raised again on every
                            // frame the player stays at the edge.
                            if (GameMain.GetInstance().m_bPause == false) {
                                GameMain.GetInstance().m_bPause = true;
                                m_bSendMsg = true;
                            }
                        }
                    } else {
                        if (ixxx <= 0)
                            LeaveMap(false);

                        if (ixxx >= 400
                                && (GameMain.GetInstance().m_pUser[0].m_iAniNumber == 1
                                || GameMain.GetInstance().m_pUser[0].m_iAniNumber == 4)){
                            if (GameMain.GetInstance().m_bPause == false) {
                                GameMain.GetInstance().m_bPause = true;
                                m_bSendMsg = true;
                            }
                        }
                    }
                }
            }
            else {
                if (System.currentTimeMillis() - m_lCheckExitDelay > 500) {
                    if (m_iStartPosition == 6) {
                        if (ixxx <= 0
                                && (GameMain.GetInstance().m_pUser[0].m_iAniNumber == 1
                                || GameMain.GetInstance().m_pUser[0].m_iAniNumber == 4)){
                            if (GameMain.GetInstance().m_bPause == false) {
                                GameMain.GetInstance().m_bPause = true;
                                m_bSendMsg = true;
                            }
                        }
                    } else if (ixxx >= 400
                            && (GameMain.GetInstance().m_pUser[0].m_iAniNumber == 1
                            || GameMain.GetInstance().m_pUser[0].m_iAniNumber == 4)){
                        if (GameMain.GetInstance().m_bPause == false) {
                            GameMain.GetInstance().m_bPause = true;
                            m_bSendMsg = true;
                        }
                    }
                }
            }

            // Scrolling only happens away from the map ends (more than 200 px inside) and while
            // m_bHitTimeFlag is false. Screen x of 203 or more scrolls one way (flag 1), 197 or
            // less the other (flag 2), with a dead zone from 198 to 202. Walking only advances the
            // wave counter when no enemies are present.
            if (GameMain.GetInstance().m_bPause == false) {
                if (GameMain.GetInstance().m_pUser[0].m_fX > 200 && GameMain.GetInstance().m_pUser[0].m_fX < Map.GetInstance().MAX_X - 200 && GameMain.GetInstance().m_pUser[0].m_bHitTimeFlag == false) {
                    if (ixxx >= 203) {
                        if (EnemyManager.GetInstance().GetEnemyCount() <= 0) {
                            m_iEnemyAppearCount += GameMain.GetInstance().m_pUser[0].GetSpeed();
                        }
                        WorldMap.GetInstance().m_iScrollFlag = 1;
                    } else if (ixxx <= 197) {
                        if (EnemyManager.GetInstance().GetEnemyCount() <= 0) {
                            m_iEnemyAppearCount += GameMain.GetInstance().m_pUser[0].GetSpeed();
                        }
                        WorldMap.GetInstance().m_iScrollFlag = 2;
                    } else
                        WorldMap.GetInstance().m_iScrollFlag = 0;
                } else
                    WorldMap.GetInstance().m_iScrollFlag = 0;
            }
            else {
                WorldMap.GetInstance().m_iScrollFlag = 0;
                // While paused, scrolling stops and the pause sprite is drawn.
                Sprite.GetInstance().PutSprite(200, 150, R.drawable.pause, 255, false, true, false, true);
            }

            int ikill = m_iMaxKill - m_iKill;
            if (m_bGameOver) {
                Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.gameover, m_iTitleAlpha, m_fZoom, m_fAngle);
            }
        }
	}

	/**
	 * Returns to the world map. The player's HP is stored as the character's world-map HP
	 * (truncated to int). A failed stage puts the character on the current node with auto move
	 * off; otherwise it goes to the next node. The world-map music plays, the character view is
	 * refreshed and the game switches to state 19.
	 */
	public void LeaveMap(boolean bClearFailed)
	{
        m_bSendMsg = false;
        Map.GetInstance().LoadMap2("mf2_rpg.jid");

        CharManager.GetInstance().SetWorldMapHP(GameMain.GetInstance().m_pUser[0].m_cCharacterType, (int)GameMain.GetInstance().m_pUser[0].m_fHP);

        if(bClearFailed) {
            WorldMap.GetInstance().m_bBgAutoMove = false;
            WorldMap.GetInstance().m_iSun = 1;
            WorldMap.GetInstance().SetCharPos(WorldMap.GetInstance().m_iNowUid);
        }
        else {
            WorldMap.GetInstance().SetCharPos(WorldMap.GetInstance().m_iNextUid);
        }

        // With auto move still on, only the success path reaches this branch, because the failed
        // path turned auto move off above.
        if (WorldMap.GetInstance().m_bBgAutoMove == true) {
            WorldMap.GetInstance().m_lBgDelay = System.currentTimeMillis();
            WorldMap.GetInstance().m_iSun = 5;
            WorldMap.GetInstance().SetStartPos();
            WorldMap.GetInstance().m_iAutoMoveSun = 0;
        }
        else {
            WorldMap.GetInstance().m_iSun = 1;
            // Without auto move, all route targets are cleared to -1 so the world map waits for a
            // new choice.
            WorldMap.GetInstance().m_iTargetFirstUid = -1;
            WorldMap.GetInstance().m_iTargetUid = -1;
            WorldMap.GetInstance().m_iTargetUid2 = -1;
        }

        MusicPlayer.getInstance().BgmPlay(R.raw.stage15);

        SifaActivity.SendHandler(16, "char_value_worldmap");
        GameMain.GetInstance().SetGameState(19);
	}

	// versus battle against a character boss
	void ProcGame()
	{
        // Slides the interface bars: when open, the top bar moves down by 5 up to 30 (when
        // SifaActivity.m_bAdFlag is set) or -10 (otherwise), and the bottom bar rises by 1 to 275.
        // When closed, they retreat to -150 and 300.
        if(GameMain.GetInstance().m_bOpenInterface) {
            GameMain.GetInstance().m_iInterfaceY1 += 5;
            if(SifaActivity.m_bAdFlag == true) {
                if (GameMain.GetInstance().m_iInterfaceY1 > 30) GameMain.GetInstance().m_iInterfaceY1 = 30;
            }
            else {
                if (GameMain.GetInstance().m_iInterfaceY1 > -10) GameMain.GetInstance().m_iInterfaceY1 = -10;
            }
            GameMain.GetInstance().m_iInterfaceY2--;
            if(GameMain.GetInstance().m_iInterfaceY2 < 275) GameMain.GetInstance().m_iInterfaceY2 = 275;
        }
        else {
            GameMain.GetInstance().m_iInterfaceY1 -= 5;
            if (GameMain.GetInstance().m_iInterfaceY1 < -150) GameMain.GetInstance().m_iInterfaceY1 = -150;

            GameMain.GetInstance().m_iInterfaceY2++;
            if(GameMain.GetInstance().m_iInterfaceY2 > 300) GameMain.GetInstance().m_iInterfaceY2 = 300;
        }

        BackGround.GetInstance().ProcWorldStageBattleBg();

        GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckEnemyCrash(-1, -1);
		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckUserCrash(-1, -1);

		// Both fighters' ProcUser is skipped while GameTimer's frame time is 50 ms.
		if (GameTimer.GetInstance().m_lMillisecPerFrame != 50) {
			GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].ProcUser();
			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].ProcUser();
		}
		EffectManager.GetInstance().ProcEffect();

		switch(GameMain.GetInstance().m_iGameView) {
		// View 0: the enemy fades in by 5. After it passes 255, the title fades in and the zoom
		// shrinks by 0.08 down to 1. Once both settle, 50 more frames pass before view 1.
		case 0:
			GameMain.GetInstance().m_iEnemyAlpha += 5;
			if(GameMain.GetInstance().m_iEnemyAlpha > 255) {
				GameMain.GetInstance().m_iEnemyAlpha = 255;
				GameMain.GetInstance().m_iTitleAlpha += 5;
				if(GameMain.GetInstance().m_iTitleAlpha >= 255) {
					GameMain.GetInstance().m_iTitleAlpha = 255;
				}
				GameMain.GetInstance().m_fZoom -= 0.08f;
				if(GameMain.GetInstance().m_fZoom <= 1) {
					GameMain.GetInstance().m_fZoom = 1;
				}
				if(GameMain.GetInstance().m_iTitleAlpha >= 255) {
					if (GameMain.GetInstance().m_fZoom <= 1) {
						if(GameMain.GetInstance().m_iWaitCount++ > 50) {
							GameMain.GetInstance().m_iWaitCount = 0;
							GameMain.GetInstance().m_iGameView = 1;
						}
					}
				}
			}
			// These two counters are cleared on every frame of the intro.
			GameMain.GetInstance().m_iEltCount = 0;
			GameMain.GetInstance().m_iCoinCount = 0;
			break;
		case 1:
		case 2:
			// Views 1 and 2 fade the overlay out by 5, then wait more than 50 frames on
			// m_iWaitCount before SetRoundView advances the round display.
			GameMain.GetInstance().m_iAlpha -= 5;
			if (GameMain.GetInstance().m_iAlpha <= 0) {
				GameMain.GetInstance().m_iAlpha = 0;
				int idelay = 50;
				if (GameMain.GetInstance().m_iWaitCount++ > idelay) {
					GameMain.GetInstance().SetRoundView();
				}
			}
			break;
		case 3:
			// View 3 grows the round label by 5 percent per frame up to 100. When the process
			// delay runs out, the interface opens, view 4 starts with a 1000 ms delay and the
			// fight sound plays.
			if(GameMain.GetInstance().m_cGulZoom1 == 1) {
				GameMain.GetInstance().m_iGulZoom1 += 5;
				if(GameMain.GetInstance().m_iGulZoom1 > 100) GameMain.GetInstance().m_iGulZoom1 = 100;
			}
			long dNow;
			dNow = System.currentTimeMillis();
			if(dNow-GameMain.GetInstance().m_dGameProcessTime>=GameMain.GetInstance().m_dGameProcessTimeDelay) {
                GameMain.GetInstance().m_iCoinCount = 0;
				GameMain.GetInstance().m_bOpenInterface = true;
                GameMain.GetInstance().m_iGameView = 4;
				GameMain.GetInstance().m_dGameProcessTime = System.currentTimeMillis();
				GameMain.GetInstance().m_dGameProcessTimeDelay = 1000L;
				// Only in game state 3, user levels are reloaded from CharManager and every enemy
				// present is given level 6.
				if(GameMain.GetInstance().m_iGameState == 3) {
					for(int ii=0; ii<3; ii++) {
						if(GameMain.GetInstance().m_iUserCharacter[ii] > -1)
                            GameMain.GetInstance().m_pUser[ii].m_iLevel = CharManager.GetInstance().GetLevel(GameMain.GetInstance().m_iUserCharacter[ii]);
                        if(GameMain.GetInstance().m_iEnemyCharacter[ii] > -1)
                            GameMain.GetInstance().m_pEnemy[ii].m_iLevel = 6;
					}
				}
                SoundManager.getInstance().PlaySound("fight");
                GameMain.GetInstance().m_cGulZoom1 = 2;
			}
			break;
		case 4:
            // View 4 shrinks the round label and grows the fight label by 10 per frame; after 1000
            // ms, view 5 begins the actual fight.
            if(GameMain.GetInstance().m_cGulZoom1 == 2) {
                GameMain.GetInstance().m_iGulZoom1 -= 5;
                if (GameMain.GetInstance().m_iGulZoom1 < 0) {
                    GameMain.GetInstance().m_iGulZoom1 = 0;
                    GameMain.GetInstance().m_cGulZoom1 = 0;
                }
            }
            if(GameMain.GetInstance().m_cGulZoom2 == 1) {
                GameMain.GetInstance().m_iGulZoom2 += 10;
                if (GameMain.GetInstance().m_iGulZoom2 > 100) GameMain.GetInstance().m_iGulZoom2 = 100;
            }
			dNow = System.currentTimeMillis();
			if(dNow-GameMain.GetInstance().m_dGameProcessTime>=GameMain.GetInstance().m_dGameProcessTimeDelay) {
				GameMain.GetInstance().m_bSendHandler = false;
				GameMain.GetInstance().m_iGameView = 5;
                GameMain.GetInstance().m_cGulZoom2 = 2;
            }
			break;
		case 5:
            if(GameMain.GetInstance().m_cGulZoom2 == 2) {
                GameMain.GetInstance().m_iGulZoom2 -= 10;
                if (GameMain.GetInstance().m_iGulZoom2 < 0) {
                    GameMain.GetInstance().m_iGulZoom2 = 0;
                    GameMain.GetInstance().m_cGulZoom2 = 0;
                }
            }
			// View 5 is live play: the enemy AI runs before player input is read in the same
			// frame.
			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AIProc(-1, -1);
			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AIMove(-1, -1);
			Player.getInstance().ProcKeyAlpha();
			KeyCommand.GetInstance().InputCommand();
			GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].KeyProc();
			break;
		case 6:
			Player.getInstance().ProcKeyAlpha();
			GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].KeyProc();
			dNow = System.currentTimeMillis();
			// View 6: once the delay has passed, the frame rate is restored to m_iGameSpeed. After
			// another 3000 ms, two player wins finish as winner, two enemy wins as game over, and
			// otherwise the screen fades to black by 5 and ResetGame2World starts the next round.
			if(dNow-GameMain.GetInstance().m_dGameProcessTime>=GameMain.GetInstance().m_dGameProcessTimeDelay) {
				GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
				if(dNow-GameMain.GetInstance().m_dGameProcessTime>=GameMain.GetInstance().m_dGameProcessTimeDelay+3000L) {
					if(GameMain.GetInstance().m_iPlayerWin >= 2) {
						GameMain.GetInstance().m_iAlpha = 0;
						GameMain.GetInstance().m_iWaitCount = 0;
						GameMain.GetInstance().InitFinish(R.drawable.winner);
						// This break leaves the switch, so the fade below is skipped on the frame
						// that finishes the match.
						break;
					}
					if(GameMain.GetInstance().m_iEnemyWin >= 2) {
						GameMain.GetInstance().m_iWaitCount = 0;
						GameMain.GetInstance().InitFinish(R.drawable.gameover);
						SoundManager.getInstance().PlaySound("gameover");
						break;
					}
					GameMain.GetInstance().m_iAlpha += 5;
					if(GameMain.GetInstance().m_iAlpha >= 255) {
						GameMain.GetInstance().ResetGame2World(true, true);
					}
				}
			}
			break;
		case 7:
			GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].KeyProc();
			// View 7 uses the same animation rates as the stage game over. After the angle reaches
			// 360, the enemy is marked dead and more than 150 further frames pass before the
			// result is applied.
			GameMain.GetInstance().m_iTitleAlpha += 5;
			GameMain.GetInstance().m_fZoom += 0.02;
			GameMain.GetInstance().m_fAngle += 6;
			if(GameMain.GetInstance().m_iTitleAlpha >= 255) GameMain.GetInstance().m_iTitleAlpha = 255;
			if(GameMain.GetInstance().m_fZoom > 1) GameMain.GetInstance().m_fZoom = 1;
			if(GameMain.GetInstance().m_fAngle >= 360) {
				GameMain.GetInstance().m_pEnemy[0].m_bLife = false;
				GameMain.GetInstance().m_fAngle = 360;
				if(GameMain.GetInstance().m_iWaitCount++ > 150) {
					GameMain.GetInstance().m_iWaitCount = 0;

					GameMain.GetInstance().m_iGameMode = 1;
					if(GameMain.GetInstance().m_iFinishSpr == R.drawable.gameover) {
						// A loss only moves on when the fight came from state 3, switching to 4
						// and asking the activity for the continue box.
						if(m_iCharBossSun == 3) {
                            m_iCharBossSun = 4; //여기서 게임오버. 컨티뉴인지 물어본다.
                            SifaActivity.SendHandler(46, "worldmap_continue_box");
                        }
					}
					else {
						// Experience is 20 times double the level gap, with the gap's product
						// floored at 1. A level 12 boss against level 8 gives 8*20 = 160; a level
						// 5 boss against level 9 gives 1*20 = 20.
						int iexp = (m_iBossLv - CharManager.GetInstance().GetLevel(GameMain.GetInstance().m_pUser[0].m_cCharacterType)) * 2;
						if(iexp < 1) iexp = 1;
						iexp = iexp * 20;
						// The reward is sent to the server through HttpManager with the web index
						// and the selected character, then shown as an effect with a flashing
						// experience bar.
						HttpManager.GetInstance().AddCharExp(""+SifaActivity.m_iWebIndex, ""+CharManager.GetInstance().m_iSelectUser, ""+iexp);
						EffectManager.GetInstance().AddEffect(31, GameMain.GetInstance().m_pUser[0].m_fX, GameMain.GetInstance().m_pUser[0].m_fY, iexp, false, 0);
						BackGround.GetInstance().m_iFlashExpBarCount = 10;
						m_iCharBossSun = 0;
                        AddPotion();
						GetInstance().AddBossClear(GetInstance().m_iBossType);
						// Character boss types start at 200, so the collection index is the type
						// minus 200.
						WorldMap.GetInstance().AddCharCollect(GetInstance().m_iBossType-200);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the versus fight: the intro overlay in views 0 and 1 (not in game modes 3 to 5), the
	 * fighters and effects, both interface bars, HP bars, faces, levels and names, then a per-view
	 * overlay.
	 */
	void DrawGame()
	{
		if(GameMain.GetInstance().m_iGameView == 0 || GameMain.GetInstance().m_iGameView == 1) {
			if(GameMain.GetInstance().m_iGameMode != 3 && GameMain.GetInstance().m_iGameMode != 4 && GameMain.GetInstance().m_iGameMode != 5) {
                Sprite.GetInstance().PutSprite(0, 0, R.drawable.stageview, GameMain.GetInstance().m_iAlpha);
                if (GameMain.GetInstance().m_iGameView == 0)
                    Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.worldmap_vs, GameMain.GetInstance().m_iTitleAlpha, GameMain.GetInstance().m_fZoom, 0);
                if (GameMain.GetInstance().m_iGameView == 1)
                    Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.worldmap_vs, GameMain.GetInstance().m_iAlpha, GameMain.GetInstance().m_fZoom, 0);
            }
		}
		if(GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 4 || GameMain.GetInstance().m_iGameMode == 5) {
            GameMain.GetInstance().m_iEnemyAlpha = 255;
        }

		Sprite.GetInstance().PutSprite(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - 45, 205, R.drawable.badak_effect, 255);
		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].PutShadow();
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].PutShadow();
		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].PutUser(0, 0, GameMain.GetInstance().m_iEnemyAlpha);
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].PutUser(0, 0, 255);
		EffectManager.GetInstance().DrawEffect();
		
		Sprite.GetInstance().PutSprite(200, GameMain.GetInstance().m_iInterfaceY1, R.drawable.kobar, 255, false, true, false, false);
		Sprite.GetInstance().PutSprite(0, GameMain.GetInstance().m_iInterfaceY2, R.drawable.kibar, 255, false, false, false, false);
		Sprite.GetInstance().PutSprite(251, GameMain.GetInstance().m_iInterfaceY2, R.drawable.kibar, 255, true, false, false, false);
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].PutSpecialKi(0, 0);
		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].PutSpecialKi(0, 0);
		
		// The cast binds before the multiply, and 200 HP fills the 148 px bar. HP 150.7 gives
		// 150*100/200 = 75, then 75*148/100 = 111 px.
		int Hp1 = ((int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP*100)/200;
		int Hp2 = (Hp1*148)/100;
		// The player's bar keeps its right end at x 159 and shrinks from the left. Above 200 HP
		// and above 400 HP, full sprites are drawn instead.
		if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP > 0 && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 200)
			Sprite.GetInstance().PutSpriteHP(148-Hp2, 0, 148, 16, R.drawable.hpbar1_2, 159-Hp2, GameMain.GetInstance().m_iInterfaceY1+18, Hp2, 16, false);
		else if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP > 200 && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 400)
			Sprite.GetInstance().PutSprite(11, GameMain.GetInstance().m_iInterfaceY1+18, R.drawable.hpbar1, 255);
		else if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP > 400)
			Sprite.GetInstance().PutSprite(11, GameMain.GetInstance().m_iInterfaceY1+18, R.drawable.hpbar1_3, 255);
		Sprite.GetInstance().PutSprite(0, GameMain.GetInstance().m_iInterfaceY1+34, BackGround.GetInstance().m_iPlayerFace+GameMain.GetInstance().m_pUser[0].m_cCharacterType, 255);
		Sprite.GetInstance().PutSprite(0, GameMain.GetInstance().m_iInterfaceY1+64, R.drawable.lv01+GameMain.GetInstance().m_pUser[0].m_iLevel, 255);
		GameMain.GetInstance().PutText(30, GameMain.GetInstance().m_iInterfaceY1+41, BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_pUser[0].m_cCharacterType], 12, false);

		// The enemy bar uses the same scale but starts at x 241 and shrinks from the right.
		Hp1 = ((int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP*100)/200;
		Hp2 = ((Hp1*148)/100);
		if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP > 0 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 200)
			Sprite.GetInstance().PutSpriteHP(0, 0, Hp2, 16, R.drawable.hpbar2_2, 241, GameMain.GetInstance().m_iInterfaceY1+18, Hp2, 16, false);
		else if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP > 200 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 400)
			Sprite.GetInstance().PutSprite(241, GameMain.GetInstance().m_iInterfaceY1+18, R.drawable.hpbar2, 255);
		else if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP > 400)
			Sprite.GetInstance().PutSprite(241, GameMain.GetInstance().m_iInterfaceY1+18, R.drawable.hpbar2_3, 255);
		Sprite.GetInstance().PutSprite(370, GameMain.GetInstance().m_iInterfaceY1+34, BackGround.GetInstance().m_iPlayerFace+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cCharacterType, 255);
		Sprite.GetInstance().PutSprite(370, GameMain.GetInstance().m_iInterfaceY1+64, R.drawable.lv01+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iLevel, 255);
		GameMain.GetInstance().PutTextRear(365, GameMain.GetInstance().m_iInterfaceY1+46, BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cCharacterType], 12);

		// The on-screen keys are shown during views 1 to 5.
		if(GameMain.GetInstance().m_iGameView != 0 && GameMain.GetInstance().m_iGameView < 6)
			Player.getInstance().PutKey();
		
		switch(GameMain.GetInstance().m_iGameView) {
		case 1:
			Sprite.GetInstance().PutScreenSize2(0, 0, R.drawable.black, GameMain.GetInstance().m_iAlpha);
			break;
		case 2:
			Sprite.GetInstance().PutScreenSize2(0, 0, R.drawable.black, GameMain.GetInstance().m_iAlpha);
			break;
		case 3:
			// The round label sprite id is m_iRound - 1, zoomed by the percentage set in ProcGame.
			Sprite.GetInstance().PutSpriteZoom(200, 120, GameMain.GetInstance().m_iRound - 1, 1, 255, GameMain.GetInstance().m_iGulZoom1 * 0.01f);
			break;
		case 4:
			Sprite.GetInstance().PutSpriteZoom(200, 120, GameMain.GetInstance().m_iRound - 1, 1, 255, GameMain.GetInstance().m_iGulZoom1 * 0.01f);
            Sprite.GetInstance().PutSpriteZoom(200, 120, R.drawable.fight, 1, 255, GameMain.GetInstance().m_iGulZoom2*0.01f);
			break;
		case 5:
			if(GameMain.GetInstance().m_cGulZoom2 == 2)
                Sprite.GetInstance().PutSpriteZoom(200, 120, R.drawable.fight, 1, 255, GameMain.GetInstance().m_iGulZoom2*0.01f);
			break;
		case 6:
			Sprite.GetInstance().PutSprite(200, 150, R.drawable.ko, 255, false, true, false, true);
			Sprite.GetInstance().PutSpriteRectFull(Rsc.GetInstance().m_pBlack, 0, 0, GameMain.GetInstance().m_iAlpha);
			break;
		case 7:
			Sprite.GetInstance().PutSpriteZoomRotate(200, 120, GameMain.GetInstance().m_iFinishSpr, GameMain.GetInstance().m_iTitleAlpha, GameMain.GetInstance().m_fZoom, GameMain.GetInstance().m_fAngle);
			Sprite.GetInstance().PutSpriteRectFull(Rsc.GetInstance().m_pBlack, 0, 0, GameMain.GetInstance().m_iAlpha);
			break;
		default:
			break;
		}
	}
	
    /**
     * Potions are capped at 5. At the cap nothing happens: no effect is added and the activity is
     * not notified.
     */
    public void AddPotion() {
        if(m_iPotion < 5) {
            m_iPotion++;
            EffectManager.GetInstance().AddEffect(32, 0, 0, 0, false, 0);
            SifaActivity.SendHandler(16, "potion_value");
        }
    }

    /**
     * Never goes below 0; the activity is only notified when a potion is actually removed.
     */
    public void SubPotion() {
        if(m_iPotion > 0) {
            m_iPotion--;
            SifaActivity.SendHandler(16, "potion_value");
        }
    }
}
