/*
 * Drives the battle backdrop, stage progression and HUD through one eagerly created singleton that
 * other code reaches via GetInstance. Two backdrop models coexist. The arena modes use a single
 * bitmap m_pBG slid horizontally by m_fX (InitBackGround, ProcBackGround, DrawBackGround). The
 * stage mode uses a multi-slice scrolling map: SetStage loads slice bitmaps and sizes Map,
 * SetEnemy places enemies, and ProcBackGround2 advances the camera each frame and calls ProcStage
 * once the stage is cleared. ProcBackGround3 plays that per-frame role for the kill-count stage
 * set up by SetLvUpStage, while shake, throttled face popups and HUD drawing read the shared
 * fields these methods update.
 */
package com.dortavia.cfr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortavia.cfr.http.HttpManager;

public class BackGround {
	/**
	 * Built during class initialization, so the field initializers below, including the
	 * SifaActivity.GetString lookups for the name and talk tables, run the first time BackGround
	 * is touched; those lookups must already work at that moment.
	 */
	private static BackGround m_Instance = new BackGround();
	/**
	 * Horizontal offset of the single-bitmap backdrop. AddPlfX and AddEnfX keep it within [-270,
	 * -30], InitBackGround and ResetBackGround put it back at -200, and DrawBackGround draws m_pBG
	 * at this x.
	 */
	float m_fX = 150;
	public static final  int m_iLimitUp = 207;
	public static final int m_iLimitDn = 275;
	/**
	 * The one decoded arena bitmap; InitBackGround and RelaseBG recycle it before replacing or
	 * dropping it, so no other reference to it should be held.
	 */
	Bitmap m_pBG = null ;
	/**
	 * Drawable id chosen from m_ibg by InitBackGround; m_pBG is decoded from it.
	 */
	int m_iBackGround ;
	/**
	 * Arena backdrops. InitBackGround indexes this directly with a non-negative ibgtype, so valid
	 * choices are 0 to 17 and anything larger throws.
	 */
	int []  m_ibg = {
		R.drawable.stage1,
		R.drawable.stage2,
		R.drawable.stage3,
		R.drawable.stage4,
		R.drawable.stage5,
		R.drawable.stage6,
		R.drawable.stage7,
		R.drawable.stage8,
		R.drawable.stage9,
		R.drawable.stage10,
		R.drawable.stage11,
		R.drawable.stage12,	
		R.drawable.stage13,	
		R.drawable.stage14,	
		R.drawable.stage15,	
		R.drawable.stage16,	
		R.drawable.stage17,	
		R.drawable.stage18	
	} ;
	int  ibgcount = 0 ;
	int m_iMapLimitX = 0 ;
	
	/**
	 * Left face popup: set by SetFace, hidden by the frame methods once its view counter passes
	 * 140, drawn by PutBackGroundUI with the HP ratio m_iEnemyHP / m_iEnemyHPMAX.
	 */
	boolean m_bFaceView  ;
	int m_iFaceTime = 0;
	int m_iFaceViewTime = 0 ;
	int m_iEnemyFaceIndex ;
	int m_iEnemyHP ;
	int m_iEnemyHPMAX ;
	
	/**
	 * Right-side twin of the popup state above, fed by SetFace2 and drawn at x 201.
	 */
	boolean m_bFaceView2  ;
	int m_iFaceTime2= 0;
	int m_iFaceViewTime2 = 0 ;
	int m_iEnemyFaceIndex2 ;
	int m_iEnemyHP2 ;
	int m_iEnemyHPMAX2 ;
	
	/**
	 * Current stage index, used as the row of m_iBackGround2 and the case in SetEnemy and
	 * ProcEnemy; stages 0 to MAX_STAGE - 1 have map rows.
	 */
	int m_iStage = 0 ;
	/**
	 * Armed by SetStage and SetLvUpStage and cleared on the first frame the stage is found
	 * cleared, so the fade, banner and clear timestamp start exactly once per stage.
	 */
	boolean m_bStageClearCheck ;
	/**
	 * Number of full screen widths scrolled in the current stage; ProcEnemy keys mid-stage waves
	 * on it and ProcBackGround2 stops scrolling once it reaches m_iStageLast - 1.
	 */
	int m_iStageCount = 0 ;
	long m_lStageClearTime ;
	/**
	 * Scroll distance inside the current screen width, counted downward; ProcBackGround2 resets it
	 * to 0 and bumps m_iStageCount when it passes minus the screen width.
	 */
	int m_iScrollX ;
	/**
	 * While true, ProcBackGround2 freezes the scroll and caps both fighters until
	 * EnemyManager.IsEnemy() reports true; ProcEnemy sets it when most waves start.
	 */
	boolean m_bScrollStop ;
	int m_iEnemyViewCount = 0 ;
	
	/**
	 * Countdown of the scripted waves left in the stage: ProcEnemy fires a wave only when this
	 * holds a specific value and lowers it at once, so each wave fires once. SetStage starts it at
	 * 2 (3 for stages 10 and 15), and SetEnemy overwrites it for some stages.
	 */
	int m_iEnemyAddCount = 0 ;
	/**
	 * Time of the last check of the final-stage timer in ProcEnemy.
	 */
	long m_lEnemyCreateTime ;
	/**
	 * Camera x in map coordinates for the stage mode, advanced by ProcBackGround2 and fed to
	 * Map.AutoCamera; capped at Map.MAX_X - 200 and sent to the peer by SendBgX.
	 */
	int m_iBGX ;
	/**
	 * Slice bitmaps of the current stage map. Seven slots match the longest rows of
	 * m_iBackGround2; SetStage refreshes only the first row-length slots, so higher slots keep
	 * what a longer earlier stage loaded until ReleaseBg.
	 */
	Bitmap [] m_pBg = new Bitmap[7] ;
	/**
	 * Equals the number of rows in m_iBackGround2 (15); it bounds SetStage's load and makes
	 * MAX_STAGE - 1 the stage that leads to the ending.
	 */
	int MAX_STAGE = 15 ;

	/**
	 * Per-stage slice drawables, one row per stage index. Row length is the number of 400-wide
	 * slices, so it fixes both the map width SetStage gives Map and m_iStageLast.
	 */
	int [][] m_iBackGround2 = {
		{R.drawable.st1_1_0,  R.drawable.st1_1_1,R.drawable.st1_1_2,R.drawable.st1_1_3,R.drawable.st1_1_4 },
		{R.drawable.st1_2_0,  R.drawable.st1_2_1,R.drawable.st1_2_2,R.drawable.st1_2_3,R.drawable.st1_2_4 },
		{R.drawable.st1_3_0,  R.drawable.st1_3_1,R.drawable.st1_3_2,R.drawable.st1_3_3,R.drawable.st1_3_4 },
		{R.drawable.st2_1_0,  R.drawable.st2_1_1,R.drawable.st2_1_2,R.drawable.st2_1_3,R.drawable.st2_1_4 },
		{R.drawable.st2_2_0,  R.drawable.st2_2_1,R.drawable.st2_2_2,R.drawable.st2_2_3,R.drawable.st2_2_4 },
		{R.drawable.st2_3_0,  R.drawable.st2_3_1,R.drawable.st2_3_2,R.drawable.st2_3_3,R.drawable.st2_3_4,R.drawable.st2_3_5,R.drawable.st2_3_6 },
		{R.drawable.st2_4_0,  R.drawable.st2_4_1,R.drawable.st2_4_2,R.drawable.st2_4_3,R.drawable.st2_4_4 },
		
		{R.drawable.st3_1_0,  R.drawable.st3_1_1,R.drawable.st3_1_2,R.drawable.st3_1_3,R.drawable.st3_1_4 },
		
		{R.drawable.st3_2_0,  R.drawable.st3_2_1,R.drawable.st3_2_2,R.drawable.st3_2_3,R.drawable.st3_2_4,R.drawable.st3_2_5,R.drawable.st3_2_6 },
		{R.drawable.st3_3_0,  R.drawable.st3_3_1,R.drawable.st3_3_2,R.drawable.st3_3_3,R.drawable.st3_3_4 },
	
		{R.drawable.st3_4_0,  R.drawable.st3_4_1,R.drawable.st3_4_2,R.drawable.st3_4_3,R.drawable.st3_4_4 },
		{R.drawable.st4_1_0,  R.drawable.st4_1_1,R.drawable.st4_1_2,R.drawable.st4_1_3,R.drawable.st4_1_4 },
		{R.drawable.st4_2_0,  R.drawable.st4_2_1,R.drawable.st4_2_2,R.drawable.st4_2_3,R.drawable.st4_2_4 },
		{R.drawable.st5_1_0,  R.drawable.st5_1_1,R.drawable.st5_1_2,R.drawable.st5_1_3,R.drawable.st5_1_4 },
		{R.drawable.st6 },
	} ;
	/**
	 * When set, DrawBackGround and PutBackGround lay the black overlay over the backdrop;
	 * ResetBackGround clears it.
	 */
	boolean m_bBlack = false ;
	/**
	 * Base drawable id for fighter faces; PutBackGroundUI adds a fighter's m_cCharacterType to it,
	 * so face drawables must have consecutive ids in character order.
	 */
	int m_iPlayerFace = R.drawable.face_000 ;
	/**
	 * Victory lines indexed by character number 0 to 38, looked up once when the singleton is
	 * built.
	 */
	String [] m_szWinnerMsg = {
		SifaActivity.GetString(R.string.char_00_talk),
		SifaActivity.GetString(R.string.char_01_talk),
		SifaActivity.GetString(R.string.char_02_talk),
		SifaActivity.GetString(R.string.char_03_talk),
		SifaActivity.GetString(R.string.char_04_talk),
		SifaActivity.GetString(R.string.char_05_talk),
		SifaActivity.GetString(R.string.char_06_talk),
		SifaActivity.GetString(R.string.char_07_talk),
		SifaActivity.GetString(R.string.char_08_talk),
		SifaActivity.GetString(R.string.char_09_talk),
		SifaActivity.GetString(R.string.char_10_talk),
		SifaActivity.GetString(R.string.char_11_talk),
		SifaActivity.GetString(R.string.char_12_talk),
		SifaActivity.GetString(R.string.char_13_talk),
		SifaActivity.GetString(R.string.char_14_talk),
		SifaActivity.GetString(R.string.char_15_talk),
		SifaActivity.GetString(R.string.char_16_talk),
		SifaActivity.GetString(R.string.char_17_talk),
		SifaActivity.GetString(R.string.char_18_talk),
		SifaActivity.GetString(R.string.char_19_talk),
		SifaActivity.GetString(R.string.char_20_talk),
		SifaActivity.GetString(R.string.char_21_talk),
		SifaActivity.GetString(R.string.char_22_talk),
		SifaActivity.GetString(R.string.char_23_talk),
		SifaActivity.GetString(R.string.char_24_talk),
		SifaActivity.GetString(R.string.char_25_talk),
		SifaActivity.GetString(R.string.char_26_talk),
		SifaActivity.GetString(R.string.char_27_talk),
		SifaActivity.GetString(R.string.char_28_talk),
		SifaActivity.GetString(R.string.char_29_talk),
		SifaActivity.GetString(R.string.char_30_talk),
		SifaActivity.GetString(R.string.char_31_talk),
		SifaActivity.GetString(R.string.char_32_talk),
		SifaActivity.GetString(R.string.char_33_talk),
		SifaActivity.GetString(R.string.char_34_talk),
		SifaActivity.GetString(R.string.char_35_talk),
		SifaActivity.GetString(R.string.char_36_talk),
		SifaActivity.GetString(R.string.char_37_talk),
		SifaActivity.GetString(R.string.char_38_talk)
	} ;
	/**
	 * Display names in the same 0 to 38 character order as m_szWinnerMsg.
	 */
	String [] m_szPlayerName = {
		SifaActivity.GetString(R.string.char_00_name),
		SifaActivity.GetString(R.string.char_01_name),
		SifaActivity.GetString(R.string.char_02_name),
		SifaActivity.GetString(R.string.char_03_name),
		SifaActivity.GetString(R.string.char_04_name),
		SifaActivity.GetString(R.string.char_05_name),
		SifaActivity.GetString(R.string.char_06_name),
		SifaActivity.GetString(R.string.char_07_name),
		SifaActivity.GetString(R.string.char_08_name),
		SifaActivity.GetString(R.string.char_09_name),
		SifaActivity.GetString(R.string.char_10_name),
		SifaActivity.GetString(R.string.char_11_name),
		SifaActivity.GetString(R.string.char_12_name),
		SifaActivity.GetString(R.string.char_13_name),
		SifaActivity.GetString(R.string.char_14_name),
		SifaActivity.GetString(R.string.char_15_name),
		SifaActivity.GetString(R.string.char_16_name),
		SifaActivity.GetString(R.string.char_17_name),
		SifaActivity.GetString(R.string.char_18_name),
		SifaActivity.GetString(R.string.char_19_name),
		SifaActivity.GetString(R.string.char_20_name),
		SifaActivity.GetString(R.string.char_21_name),
		SifaActivity.GetString(R.string.char_22_name),
		SifaActivity.GetString(R.string.char_23_name),
		SifaActivity.GetString(R.string.char_24_name),
		SifaActivity.GetString(R.string.char_25_name),
		SifaActivity.GetString(R.string.char_26_name),
		SifaActivity.GetString(R.string.char_27_name),
		SifaActivity.GetString(R.string.char_28_name),
		SifaActivity.GetString(R.string.char_29_name),
		SifaActivity.GetString(R.string.char_30_name),
		SifaActivity.GetString(R.string.char_31_name),
		SifaActivity.GetString(R.string.char_32_name),
		SifaActivity.GetString(R.string.char_33_name),
		SifaActivity.GetString(R.string.char_34_name),
		SifaActivity.GetString(R.string.char_35_name),
		SifaActivity.GetString(R.string.char_36_name),
		SifaActivity.GetString(R.string.char_37_name),
		SifaActivity.GetString(R.string.char_38_name)
	} ;
	/**
	 * Last stage passed to SetStage; -1 until the first SetStage call.
	 */
	int m_iContinueStage = -1 ;
	int m_iBgAlpha = 0 ;
	boolean m_bAlphaFlag = false ;
	/**
	 * Top y of the HUD row; every bar, face and life text in PutBackGroundUI is placed relative to
	 * it.
	 */
	int m_iHPBarY = 45 ;

	/**
	 * Returns the single instance made at class load; there is no lazy creation or reset.
	 */
	public static BackGround GetInstance()
	{
		return m_Instance ;
	}
	
	/**
	 * Shifts the backdrop by xx when the player side pushes a screen edge, and moves the opposing
	 * fighters by the same xx so they keep their place on the moving backdrop. If the new m_fX
	 * reaches or passes a limit it is clamped and the opponents stay put. Example: m_fX -100 with
	 * xx 4 gives -96 and the opponent x grows by 4; m_fX -32 with xx 4 gives -28, clamped to -30,
	 * and no opponent moves.
	 */
	void AddPlfX( float xx)
	{
		boolean bScroll = true ;
		
		m_fX += xx ;
		if(m_fX <= -270 )
		{
			bScroll = false ;
			m_fX = -270 ;
		}
			
		if(m_fX >= -30 )
		{
			bScroll = false ;
			m_fX = -30 ;
		}	
		if( bScroll)
		{
			// Mode 4 fields three fighters a side, so all three opponents move; other modes move
			// only the active one, m_iEnemySun.
			if( GameMain.GetInstance().m_iGameMode == 4)
			{
				GameMain.GetInstance().m_pEnemy[0].m_fX += xx ;
				GameMain.GetInstance().m_pEnemy[1].m_fX += xx ;
				GameMain.GetInstance().m_pEnemy[2].m_fX += xx ;
			}
			else
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX += xx ;
		}
	}

	/**
	 * Mirror of AddPlfX for the enemy side: the same clamp of m_fX to [-270, -30], but the user
	 * fighters are the ones shifted when the backdrop scrolls.
	 */
	void AddEnfX( float xx)
	{
		boolean bScroll = true ;
		m_fX += xx ;
		if(m_fX <= -270 )
		{
			bScroll = false ;
			m_fX = -270 ;
		}
			
		if(m_fX >= -30 )
		{
			bScroll = false ;
			m_fX = -30 ;
		}
		if( bScroll)
		{
			if( GameMain.GetInstance().m_iGameMode == 4)
			{
				GameMain.GetInstance().m_pUser[0].m_fX += xx ;
				GameMain.GetInstance().m_pUser[1].m_fX += xx ;
				GameMain.GetInstance().m_pUser[2].m_fX += xx ;
			}
			else
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX += xx ;
		}
	}
	/**
	 * Random index into m_ibg, usable as the ibgtype argument of InitBackGround.
	 */
	int GetBgRandom()
	{
		return GameValue.GetInstance().GetRandom( m_ibg.length) ;
	}
	
	/**
	 * Loads an arena backdrop and starts its music. A negative ibgtype picks a random backdrop;
	 * the track is drawn independently from the eleven raw stage tracks, so backdrop and music are
	 * not paired.
	 */
	void InitBackGround(int ibgtype )
	{
		m_fX = -200 ;
	
		int [] ibgm = {
			R.raw.stage1,
			R.raw.stage2,
			R.raw.stage3,
			R.raw.stage4,
			R.raw.stage5,
			R.raw.stage6,
			R.raw.stage7,
			R.raw.stage8,
			R.raw.stage9,
			R.raw.stage10,
			R.raw.stage11,
		
		} ;
		
		int irandom ;
		if( ibgtype >= 0 )
			 irandom = ibgtype ;
		else
			irandom = GameValue.GetInstance().GetRandom( m_ibg.length) ;
		m_iBackGround = m_ibg[irandom] ;
		
		// Recycles the previous bitmap before decoding the next so repeated calls do not pile up
		// bitmap memory.
		if( m_pBG != null )
		{
			m_pBG.recycle();
			m_pBG = null ;
		}
		m_pBG = BitmapFactory.decodeResource( GameView.mContext.getResources(), m_iBackGround ) ;
		MusicPlayer.getInstance().BgmPlay(ibgm[ GameValue.GetInstance().GetRandom( ibgm.length ) ] ) ;
	}

	
	/**
	 * Returns the arena to its start view without reloading the bitmap: clears effects, drops the
	 * black overlay and recentres m_fX at -200.
	 */
	void ResetBackGround ()
	{
		EffectManager.GetInstance().Release(); 
		GetInstance().m_bBlack = false ;
		m_fX = -200 ;
	}
	
	/**
	 * Frees only the arena bitmap m_pBG; the stage slices in m_pBg are freed by ReleaseBg.
	 */
	void RelaseBG()
	{
		if( m_pBG != null )
		{
			m_pBG.recycle();
			m_pBG = null ;
		}
	}
	
	/**
	 * Keeps every fighter between x 20 and 380 and turns pushes against those edges into backdrop
	 * scrolling. A push scrolls only if the opponents all have room on the far side (below 380 for
	 * a left push, above 20 for a right push), so the carried opponents are not shoved past the
	 * other edge.
	 */
	void ProcBackGround()
	{
		if( GameMain.GetInstance().m_iGameMode == 4)
		{
			boolean bPlScroll = false ;
			boolean bEnScroll = false ;
			float fPlSpeed = 0 ;
			float fEnSpeed = 0 ;
			int ii ;
			// For the three users, a left-edge push yields a positive shift and a right-edge push
			// a negative one, sized by the pushing fighter's GetSpeed(); later fighters in the
			// loop can overwrite the sign. Example: user 1 at x 15 with speed 4 and all enemies
			// below 380 is set to 20, then AddPlfX(4) runs.
			for( ii = 0 ; ii < 3 ; ii++ )
			{
				if( GameMain.GetInstance().m_pUser[ii].m_fX  < 20)
				{
					GameMain.GetInstance().m_pUser[ii].m_fX  = 20 ;
					if( 
							GameMain.GetInstance().m_pEnemy[0].m_fX < 380 
							&&
							GameMain.GetInstance().m_pEnemy[1].m_fX < 380   
							&&
							GameMain.GetInstance().m_pEnemy[2].m_fX < 380   
							)
					{
						bPlScroll  = true  ;
						if( fPlSpeed < GameMain.GetInstance().m_pUser[ii].GetSpeed() )
							fPlSpeed = GameMain.GetInstance().m_pUser[ii].GetSpeed() ;
					}
				}
				if( GameMain.GetInstance().m_pUser[ii].m_fX  > 380 )
				{
					GameMain.GetInstance().m_pUser[ii].m_fX  = 380 ;
					if( 
							GameMain.GetInstance().m_pEnemy[0].m_fX > 20 
							&&
							GameMain.GetInstance().m_pEnemy[1].m_fX > 20   
							&&
							GameMain.GetInstance().m_pEnemy[2].m_fX > 20   
							)
					{
						bPlScroll  = true  ;
						if( fPlSpeed > -GameMain.GetInstance().m_pUser[ii].GetSpeed() )
							fPlSpeed = -GameMain.GetInstance().m_pUser[ii].GetSpeed() ;
					}
				}
			}
			if( bPlScroll  == true )
				AddPlfX( fPlSpeed)  ;
			
			// Same pass for the three enemies, scrolled through AddEnfX so the user fighters are
			// carried along.
			for( ii = 0 ; ii < 3 ; ii++ )
			{
				if( GameMain.GetInstance().m_pEnemy[ii].m_fX  < 20)
				{
					GameMain.GetInstance().m_pEnemy[ii].m_fX  = 20 ;
					if( 
							GameMain.GetInstance().m_pUser[0].m_fX < 380 
							&&
							GameMain.GetInstance().m_pUser[1].m_fX < 380   
							&&
							GameMain.GetInstance().m_pUser[2].m_fX < 380   
							)
					{
						bEnScroll  = true  ;
						if( fEnSpeed < GameMain.GetInstance().m_pEnemy[ii].GetSpeed() )
							fEnSpeed = GameMain.GetInstance().m_pEnemy[ii].GetSpeed() ;
					}
				}
				if( GameMain.GetInstance().m_pEnemy[ii].m_fX  >380)
				{
					GameMain.GetInstance().m_pEnemy[ii].m_fX  = 380 ;
					if( 
							GameMain.GetInstance().m_pUser[0].m_fX > 20 
							&&
							GameMain.GetInstance().m_pUser[1].m_fX > 20   
							&&
							GameMain.GetInstance().m_pUser[2].m_fX > 20   
							)
					{
						bEnScroll  = true  ;
						if( fEnSpeed > -GameMain.GetInstance().m_pEnemy[ii].GetSpeed() )
							fEnSpeed = -GameMain.GetInstance().m_pEnemy[ii].GetSpeed() ;
					}
				}
			}		
			if( bEnScroll  == true )
				AddEnfX( fEnSpeed)  ;
		}
		else
		{
			// Single-fighter modes check only the active pair, and a fighter whose m_bTagFlag is
			// set is neither clamped nor allowed to scroll.
			if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX  < 20
					&&
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bTagFlag == false)
			{
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX  = 20 ;
				if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX < 380 )
					AddPlfX( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetSpeed() )  ;
			}
			
			if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX  > 380
					&&
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bTagFlag == false)
			{
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX  = 380 ;
				if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX > 20 )
					AddPlfX( -GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetSpeed() )  ;
			}	
			
			if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX  < 20
					&&
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bTagFlag == false)
			{
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX  = 20 ;
				if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX < 380 )
					AddEnfX( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetSpeed() )  ;
			}
			
			if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX  >380
					&&
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bTagFlag == false)
			{
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX  = 380 ;
				if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX > 20 )
					AddEnfX( -GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetSpeed() )  ;
			}	
		}
	}
	
	/**
	 * Draws the arena bitmap at m_fX, raised 80 pixels and jittered by GameMain's m_iShakeY, not
	 * this class's m_iShakeY; the black overlay uses the same x.
	 */
	void DrawBackGround ()
	{
		Sprite.GetInstance().PutSpriteRect( m_pBG	, m_fX , GameMain.GetInstance().m_iShakeY - 80 , 255  ) ;
		if( m_bBlack )
			Sprite.GetInstance().PutSpriteRect(Rsc.GetInstance().m_pBlack800x400, m_fX, -100, 255) ;
	}
	
	/**
	 * Frees all seven slice slots, including ones a shorter stage left untouched.
	 */
	void ReleaseBg()
	{
		for(int ii = 0 ; ii < 7 ; ii++)
		{
			if( m_pBg[ii] != null )
			{
				m_pBg[ii].recycle();
				m_pBg[ii] = null ;
			}
		}
	}

	/**
	 * Shake state: InitShake arms it, and ProcShake refreshes m_iShakeY each frame until 800 ms
	 * have passed since m_lShakeDelay.
	 */
	boolean m_bShakeFlag ;
	long m_lShakeDelay ;
	int m_iShakeY = 0;
	/**
	 * Starts a shake with a vibration; ignored while a shake runs, so repeated hits do not extend
	 * it past 800 ms from the first.
	 */
	void InitShake()
	{
		if( m_bShakeFlag  == false )
		{
			SifaActivity.StartVibrator(50);
			m_bShakeFlag = true ;
			m_lShakeDelay = System.currentTimeMillis() ;
			m_iShakeY = 0 ;
		}
	}
	
	void ProcShake()
	{
		if( m_bShakeFlag )
		{
			// Difference of two random draws, so the offset can fall on either side of zero.
			m_iShakeY = GameValue.GetInstance().GetRandom( 5)   - GameValue.GetInstance().GetRandom( 5)  ;
			if( ( System.currentTimeMillis() - m_lShakeDelay) >= 800  )
			{
				m_iShakeY  = 0 ;
				m_bShakeFlag = false ;
			}
		}
	}
	
	/**
	 * Prepares stage iStage. At stages 0, 3, 7, 11, 13 and 14 it resets the kill and coin tallies,
	 * switches music and shows a banner. It then empties every object manager, loads the stage
	 * slices, sizes the map and resets the scroll counters. It places no enemies; ProcStage calls
	 * SetEnemy right after.
	 */
	void SetStage( int iStage )
	{	
		// 몬스터가 동시에 사라지게 
		if( iStage == 0)
		{
			GameValue.m_iEnemyKillCount= 0 ;
			GameValue.m_iGetCoin = 0 ;
			MusicPlayer.getInstance().BgmPlay(R.raw.rd1bgm ) ;
			Stage.GetInstance().InitStageView(R.drawable.round1);
		}
		if( iStage == 3)
		{
			GameValue.m_iEnemyKillCount= 0 ;
			GameValue.m_iGetCoin = 0 ;
			MusicPlayer.getInstance().BgmPlay(R.raw.rd2bgm ) ;
			Stage.GetInstance().InitStageView(R.drawable.round2);
		}
		if( iStage == 7)
		{
			GameValue.m_iEnemyKillCount= 0 ;
			GameValue.m_iGetCoin = 0 ;
			MusicPlayer.getInstance().BgmPlay(R.raw.rd3bgm ) ;
			Stage.GetInstance().InitStageView(R.drawable.round3);
		}
		if( iStage == 11)
		{
			GameValue.m_iEnemyKillCount= 0 ;
			GameValue.m_iGetCoin = 0 ;
			MusicPlayer.getInstance().BgmPlay(R.raw.rd4bgm ) ;
			Stage.GetInstance().InitStageView(R.drawable.round4);
		}
		if( iStage == 13)
		{
			GameValue.m_iEnemyKillCount= 0 ;
			GameValue.m_iGetCoin = 0 ;
			MusicPlayer.getInstance().BgmPlay(R.raw.rd5bgm ) ;
			Stage.GetInstance().InitStageView(R.drawable.round5);
		}
		if( iStage == 14)
		{
			GameValue.m_iEnemyKillCount= 0 ;
			GameValue.m_iGetCoin = 0 ;
			MusicPlayer.getInstance().BgmPlay(R.raw.rd6bgm ) ;
			Stage.GetInstance().InitStageView(R.drawable.round6);
		}
		
		MissileManager.GetInstance().Release();
		EnemyMissileManager.GetInstance().Release();
		itemmanager.GetInstance().Release() ;
		EnemyManager.GetInstance().Release();
		EffectManager.GetInstance().Release() ; 
		m_bStageClearCheck = true ;
		m_iStage = iStage ;
	
		// Stages at or past MAX_STAGE skip the slice load and map setup and keep the previous map.
		// Each slice is 400 wide, so a five-slice row gives Map a width of 2000 and sets
		// m_iStageLast to 5.
		if( m_iStage < MAX_STAGE )
		{
			m_iStageLast = m_iBackGround2[m_iStage].length ;
			for( int ii = 0 ; ii < m_iBackGround2[m_iStage].length ;  ii++)
			{
				if( m_pBg[ii] != null )
				{
					m_pBg[ii].recycle();
					m_pBg[ii] = null ;
				}
				m_pBg[ii] = BitmapFactory.decodeResource( GameView.mContext.getResources() , m_iBackGround2[m_iStage][ii] ) ;
			}
			
			Map.GetInstance().SetMap( iStage ,m_iBackGround2[m_iStage].length*400, m_iBackGround2[m_iStage].length) ;
		}
		m_iStageCount = 0 ;
		m_iScrollX = 0 ;
		m_iBGX = 0 ;
		m_iEnemyAddCount = 2 ;
		// Set before SetEnemy runs, which may replace it with its own value for some stages.
		if( iStage == 10 || iStage == 15 )
			m_iEnemyAddCount = 3 ;
		
		m_iContinueStage = iStage ;
	}
	
	/**
	 * Moves to the next stage or, from the last one, to the ending. SetStage must run first
	 * because SetEnemy reads the m_iStage it sets; bhpfull goes to Stage.SetUserPosition and is
	 * true only after a stage flagged by m_bLastStage.
	 */
	void ProcStage(boolean bhpfull)
	{
		if( m_iStage == MAX_STAGE -1 )
			Ending.GetInstance().InitEnding() ;
		else
		{
			SetStage( m_iStage + 1 ) ;
			Stage.GetInstance().SetUserPosition(bhpfull) ;
			SetEnemy() ;
			Stage.GetInstance().InitFade(1 ) ;
		}
	}
	
	/**
	 * Maps a slot order and an offset to an x on 384-pixel steps. Example: order 2 with offset 10
	 * gives 778.
	 */
	int GetBGX(int iorder , int ixx)
	{
		int ix = iorder*(384) ;
		return ix + ixx ;
	}
	/**
	 * Set by SetEnemy for stages 2, 6, 10, 12, 13 and 14; ProcBackGround2 then shows the clear
	 * banner, waits five seconds before advancing and calls ProcStage(true).
	 */
	boolean m_bLastStage=false ;
	/**
	 * Replaces the enemy set with the fixed layout for m_iStage; stages without a case end up with
	 * no enemies. In stages 2, 6, 10, 12 and 13 the last AddEnemy uses a first argument from 100
	 * to 104; for stages 2 and 6 these are the values ProcEnemy later passes to GetHP for its
	 * health triggers.
	 */
	void SetEnemy()
	{
		EnemyManager.GetInstance().Release();
		m_bLastStage = false ;
		switch( m_iStage )
		{	
			case 0 :
				// Stage 0 has one scripted step left: ProcEnemy halts scrolling once at
				// m_iStageCount 2 and adds no enemies.
				m_iEnemyAddCount = 1 ;
				EnemyManager.GetInstance().AddEnemy(4, 371,  239, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(4, 352,  292, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(4, 579,  258, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(5, 736,  267, 60, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy(7, 1086,  233, 50, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(7, 1086,  280, 50, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy(9, 1337,  229, 65, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(2, 1337,  285, 60, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(4, 1492,  251, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(4, 1588,  253, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(4, 1689,  281, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(5, 1850,  255, 60, 0, 0,2,false) ;
				break;
				
			case 1 :
				EnemyManager.GetInstance().AddEnemy( 7, 401, 291, 50, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 7, 451, 232, 50, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 1, 602, 259, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 782, 231, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 926,  285, 100, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 2, 1062,  258, 70, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 1174,  284, 70, 0, 0,2,false) ;
		
				EnemyManager.GetInstance().AddEnemy( 4, 1320,  234, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 1448,  284, 40, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 1555,  229, 40, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 4, 1632,  282, 40, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 5, 1783,  254, 60, 0, 0,2,false) ;
			
				break ;
				
			case 2 :
				m_bLastStage = true ;
				m_iEnemyAddCount = 2 ;
				EnemyManager.GetInstance().AddEnemy( 5, 397, 224, 60, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 536, 274, 60, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 669, 228, 60, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 811, 285, 60, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 944, 233, 65, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 1017, 281, 65, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 1168, 222, 65, 0, 0,2,false) ;

				EnemyManager.GetInstance().AddEnemy( 10, 1332, 263, 65, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 1498,  236, 70, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 1608,  275, 70, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 1733,  245, 70, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy(100, 1941,  253, 320, 0, 0,2,false) ;
				
				break ;
				
			case 3 :
				EnemyManager.GetInstance().AddEnemy( 2, 335, 280, 90, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 448, 203, 90, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 521, 286, 90, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 628, 225, 95, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 10, 782, 285, 130, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1101, 277, 130, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 937, 212, 130, 0, 0,2,false) ;

				EnemyManager.GetInstance().AddEnemy( 1, 1278, 205, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 1480, 278, 100, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 5,1664,  267, 85, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 5,1818,  271, 85, 0, 0,2,false) ;
				
	
				break ;
			
			case 4 :
				EnemyManager.GetInstance().AddEnemy( 8, 368, 217, 130, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 419,  284, 130, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 537,  217, 130, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 563,  293, 130, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 9, 779,  256, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 876,  218, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 1000,  286, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 1166,  235, 100, 0, 0,2,false) ; 
				
				EnemyManager.GetInstance().AddEnemy( 2, 1289,  289, 90, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 1371,  221, 90, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 1452,  292, 90, 0, 0,2,false) ; 
				
				EnemyManager.GetInstance().AddEnemy( 3, 1528,  236, 95, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 1626,  233, 95, 0, 0,2,false) ;
				
			
				
				EnemyManager.GetInstance().AddEnemy( 4, 1708,  284, 60, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 1798,  223, 60, 0, 0,2,false) ; 
				
				EnemyManager.GetInstance().AddEnemy( 8, 1902,  290, 130, 0, 0,2,false) ;
				
				
				break ;	
			case 5 :
				m_iEnemyAddCount = 2 ;
				EnemyManager.GetInstance().AddEnemy( 9, 233, 221, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 291, 268, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 363, 213, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 422, 281, 100, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 10, 546, 205, 150, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 620, 292, 150, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 765, 246, 150, 0, 0,2,false) ;

				EnemyManager.GetInstance().AddEnemy( 1, 952, 221, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 1105, 288, 100, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 1239, 243, 100, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 4, 1396,  215, 60, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 1523,  286, 60, 0, 0,2,false) ; 

				EnemyManager.GetInstance().AddEnemy( 5, 1640,  231, 105, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 5, 1666,  296, 105, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 5, 1792,  261, 105, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 6, 1925,  236, 145, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 2032,  294, 145, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 2103,  226, 145, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 2182,  286, 145, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 2272,  238, 145, 0, 0,2,false) ;
			
				EnemyManager.GetInstance().AddEnemy( 7, 2359,  295, 70, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 7, 2422,  246, 70, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 7, 2483,  296, 70, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 7, 2546,  246, 70, 0, 0,2,false) ; 
				EnemyManager.GetInstance().AddEnemy( 7, 2610,  295, 70, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 8, 2731,  260, 130, 0, 0,2,false) ;
				
				break ;
		
			case 6 :
				m_iEnemyAddCount = 2 ;
				EnemyManager.GetInstance().AddEnemy( 13, 302, 226, 130, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 13, 351, 284, 130, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 435, 238, 90, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 502, 283, 90, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 617, 258, 95, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 722, 258, 95, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 816, 258, 95, 0, 0,2,false) ;	
				EnemyManager.GetInstance().AddEnemy( 5, 961, 220, 105, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 5, 1156, 284, 105, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 5, 1386, 240, 105, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1533, 223, 145, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1617, 288, 145, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1748, 206, 145, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 101, 1993,  263 , 620, 0, 0,2,false) ;
				m_bLastStage = true ;
				break ;
				
			case 7 :	
				EnemyManager.GetInstance().AddEnemy( 6, 261, 237, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 363, 278, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 495, 217, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 597, 276, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 733, 224, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 848, 273, 165, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 11, 966,  233, 160, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11,  979,  288, 160, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 1071,  257, 160, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 1159,  218, 160, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 1200,  287, 160, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 1288,  231, 160, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 13, 1377, 246, 146, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 13, 1480, 282, 146, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 13, 1546, 234, 146, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 3, 1654,  269, 115, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 1746,  266, 115, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 1865,  269, 115, 0, 0,2,false) ;
				
				break ;
					
			case 8: 
				m_iEnemyAddCount = 2 ;
				EnemyManager.GetInstance().AddEnemy( 4, 351, 226, 135, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 351, 287, 135, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 470, 249, 135, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 555, 220, 135, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 4, 554, 285, 135, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 8, 657, 259, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 774, 260, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 889, 224, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 890, 289, 165, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 999, 262, 165, 0, 0,2,false) ;
			
				EnemyManager.GetInstance().AddEnemy( 10, 1131, 230, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1267, 289, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1409, 242, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1552, 292, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1690, 247, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1846, 283, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1992, 226, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 2113, 289, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 2253, 244, 215, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 12, 2373, 281, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 2491, 244, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 2721, 275, 215, 0, 0,2,false) ;
				
				break ;
				
			case 9: 	
				EnemyManager.GetInstance().AddEnemy( 13, 387, 241, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 13, 437, 287, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 13, 522, 242, 215, 0, 0,2,false) ;
			
				EnemyManager.GetInstance().AddEnemy( 2, 611, 283, 155, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 2, 691, 259, 155, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 5, 1135, 276, 155, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 5, 1335, 229, 155, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 5, 1462, 279, 155, 0, 0,2,false) ;
			
				EnemyManager.GetInstance().AddEnemy( 10, 1642, 236, 255, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1798, 283, 255, 0, 0,2,false) ;
				
				break ;
				
			case 10: 	
				EnemyManager.GetInstance().AddEnemy( 12, 316, 226, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 416, 291, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 520, 234, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 620, 285, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 732, 235, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 840, 290, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 946, 247, 175, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 6, 1055, 212, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1175, 289, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1295, 223, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1433, 261, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1541, 258, 175, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 6, 1662, 253, 175, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 10, 1905, 253, 275, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 102, 1995,  263, 855, 0, 0,2,false) ;
				
				m_bLastStage = true ;
				break ;
				
			case 11: 	
				EnemyManager.GetInstance().AddEnemy( 1, 412, 283, 235, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 387, 204, 235, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 546, 270, 235, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 1, 669, 216, 235, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 1, 778, 284, 235, 0, 0,2,false) ;

				EnemyManager.GetInstance().AddEnemy( 3, 950, 224, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 1049, 284, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 1161, 255, 215, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 3, 1246, 255, 215, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 7, 1346, 225, 185, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 7, 1412, 277, 185, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 1525, 245, 185, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 1630, 281, 185, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 8, 1742, 225, 185, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 8, 1877, 280, 185, 0, 0,2,false) ;
				
				break ;
			case 12: 	
				EnemyManager.GetInstance().AddEnemy( 9, 388, 232, 195, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 451, 280, 195, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 525, 224, 195, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 587, 280, 195, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 661, 216, 195, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 726, 280, 195, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 801, 225, 195, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 9, 866, 280, 195, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 10, 973, 232, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1113, 231, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1259, 280, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1400, 227, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 10, 1532, 280, 295, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 103,1891, 249,  1000, 0, 0,2,false) ;
				
				
				m_bLastStage = true ;
				break ;
			case 13: 
				EnemyManager.GetInstance().AddEnemy( 11, 366, 230, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 492,  217, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 561,  280, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 648,  227, 295, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 11, 772,  273, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 894,  280, 295, 0, 0,2,false) ;
				 
				EnemyManager.GetInstance().AddEnemy( 11, 985,  225, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 1054,  280, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 11, 1139 , 232, 295, 0, 0,2,false) ;
				
				EnemyManager.GetInstance().AddEnemy( 12, 1257 , 227, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 1349 , 290, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 1456 , 231, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 1572 , 281, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 12, 1696, 220, 295, 0, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 104, 1942, 270, 1200, 0, 0,2,false) ;
			
				 m_bLastStage = true ;
				break ;
				
			// Stage 14 adds its five enemies at x -100 or 500 with a fifth argument of 1, the same
			// pattern as ProcEnemy's mid-stage waves, rather than spreading them along the map.
			case 14: 
				 m_bLastStage = true ;
				EnemyManager.GetInstance().AddEnemy( 100, -100, 249 , 200, 1, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 101,500, 249, 300, 1, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 102, -100, 249, 400, 1, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 103,500, 249, 500, 1, 0,2,false) ;
				EnemyManager.GetInstance().AddEnemy( 104,500, 249, 720, 1, 0,2,false) ;
				break ;
		}
	}
	
	void AddEnemy()
	{
		
	}

	/**
	 * Fires scripted mid-stage waves and is called every frame from ProcBackGround2. Each wave
	 * tests the stage, a trigger (screens scrolled or an enemy's GetHP value) and the current
	 * m_iEnemyAddCount, then lowers that count so it cannot repeat. Most waves also set
	 * m_bScrollStop to hold the camera.
	 */
	void ProcEnemy()
	{
		
		if( m_iStage == 0)
		{
			if( m_iStageCount == 2 && m_iEnemyAddCount == 1 )
			{
				 m_iEnemyAddCount = 0 ;
				m_bScrollStop = true ;
			}
		}
		
		// Stage 2 has two waves: one at the second screen, one when GetHP(100) falls to 200 or
		// less. The HP wave needs the count at 1, so it cannot come before the screen wave.
		if( m_iStage == 2 )
		{
			if( m_iStageCount == 2  && m_iEnemyAddCount == 2 )
			{
				m_iEnemyAddCount = 1 ;
				m_bScrollStop = true ;
				EnemyManager.GetInstance().AddEnemy(4,-100, 239, 40, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(4,-100, 239, 40, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(4,-100, 239, 40, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(4,-100, 239, 40, 1, 0,1,false) ;
			}
			
			if( EnemyManager.GetInstance().GetHP(100 ) <= 200  && m_iEnemyAddCount == 1 )
			{
				m_iEnemyAddCount = 0 ;
				EnemyManager.GetInstance().AddEnemy(4,-100, 239, 40, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(6,-100, 239, 40, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(7,-100, 239, 40, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(8,-100, 239, 40, 1, 0,1,false) ;
			}
		}
		
		// Stage 5 at the third screen: the first wave fires at count 2, the second only after
		// IsEnemy() reports true, the same check that lifts a scroll stop.
		if( m_iStage == 5)
		{
			if( m_iStageCount == 3 )
			{
				if( m_iEnemyAddCount == 2 )
				{
					m_iEnemyAddCount = 1 ;
					m_bScrollStop = true ;
					EnemyManager.GetInstance().AddEnemy(4,-100, 239, 70, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(4,-100, 239, 70, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;
				}
				else if( m_iEnemyAddCount == 1 && EnemyManager.GetInstance().IsEnemy() == true )
				{
					m_iEnemyAddCount = 0 ;
					m_bScrollStop = true ;
					EnemyManager.GetInstance().AddEnemy(9,-100, 239, 70, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(9,-100, 239, 70, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;
					
				}
			}
		}
		
		// Stage 6 waves depend only on GetHP(101) crossing 400 and then 200, not on scrolling; the
		// second wave also brings enemies in at x 2010.
		if( m_iStage == 6)
		{

			if( EnemyManager.GetInstance().GetHP(101 ) <= 400  && m_iEnemyAddCount ==2 )
			{
				m_iEnemyAddCount = 1 ;
				EnemyManager.GetInstance().AddEnemy(5,-100, 239, 140, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(6,-100, 239, 140, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(5,-100, 239, 140, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(6,-100, 239, 140, 1, 0,1,false) ;
			}
			
			if( EnemyManager.GetInstance().GetHP(101 ) <= 200  && m_iEnemyAddCount == 1 )
			{
				m_iEnemyAddCount = 0 ;
				EnemyManager.GetInstance().AddEnemy(7,-100, 239, 140, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(8,2010, 239, 140, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(7,-100, 239, 140, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(8,2010, 239, 140, 1, 0,1,false) ;
			}
		}
		
		// Stage 8 spreads its two waves over screens 3 and 4 rather than waiting on IsEnemy().
		if( m_iStage == 8)
		{
			if( m_iStageCount == 3 )
			{
				if( m_iEnemyAddCount == 2 )
				{
					m_iEnemyAddCount = 1 ;
					m_bScrollStop = true ;
					EnemyManager.GetInstance().AddEnemy(4,-100, 239, 70, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(4,-100, 239, 70, 1, 0,1,false) ;
					EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;
				}
				
			}
			else if( m_iStageCount == 4 && m_iEnemyAddCount == 1 )
			{
				m_iEnemyAddCount = 0 ;
				m_bScrollStop = true ;
				EnemyManager.GetInstance().AddEnemy(9,-100, 239, 70, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(9,-100, 239, 70, 1, 0,1,false) ;
				EnemyManager.GetInstance().AddEnemy(7,-100, 239, 80, 1, 0,1,false) ;	
			}
		}
		
		// On the final stage a 30-second timer is re-armed each time it elapses, and the enemy
		// count is checked on expiry.
		if( m_iStage == MAX_STAGE -1  )
		{
			long lNow = System.currentTimeMillis() ;
			if( ( lNow - m_lEnemyCreateTime) >= 30000 )
			{
				m_lEnemyCreateTime = lNow ;
				if( EnemyManager.GetInstance().GetEnemyCount() <= 1 )
				{
					EnemyManager.GetInstance().GetHP(104) ;
				}
			}
		}
	}
	

	/**
	 * Number of slices in the current map, set by SetStage and SetLvUpStage; scrolling continues
	 * while m_iStageCount + 1 is below it.
	 */
	int m_iStageLast = 1 ;
	/**
	 * Sends m_iBGX to the Bluetooth peer. The body is written from offset 2 (message type, then
	 * the int), each Parse setter returning the bytes it wrote. The total, which includes the
	 * 2-byte header, is written back as a short at offset 0.
	 */
	void SendBgX()
	{
		if( GameMain.GetInstance().m_bBlueToothFlag )
		{
			byte [] data = new byte[512] ;
			int len = 2 ;
			len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_BGX.ordinal(), data, len) ;
			len += Parse.GetInstance().SetInteger(m_iBGX, data, len) ;
			Parse.GetInstance().SetShort( (short)len , data , 0) ;
			SifaActivity.sendMessage2( data) ;
		}
	}
	float m_fAngle = 0 ;
	float m_fZoom2 = 1.4f ;
	boolean m_bZoomFlag = true ;
	boolean m_bScroll;
	/**
	 * Per-frame update for the scrolling stage mode. It animates the stage 14 backdrop, moves the
	 * camera, times out face popups and scrolls the map while screens remain. After scrolling ends
	 * it waits for the clear check, fades and advances through ProcStage. It always finishes with
	 * ProcEnemy and ProcShake.
	 */
	void ProcBackGround2()
	{
		
		// Stage 14 turns the space backdrop 0.1 degree per frame and swings its zoom between 1.4
		// and 1.8 in 0.001 steps, about 400 frames each way.
		if( m_iStage == 14 )
		{
			m_fAngle += 0.1 ;
			if( m_fAngle > 360 )
				m_fAngle = 0 ;
			if( m_bZoomFlag == true )
			{
				m_fZoom2 += 0.001 ;
				if( m_fZoom2 > 1.8F)
					m_bZoomFlag = false ;
			}
			else
			{
				m_fZoom2 -= 0.001 ;
				if( m_fZoom2 < 1.4F)
					m_bZoomFlag = true ;
			}
		}
		Map.GetInstance().AutoCamera( m_iBGX , 0);

		
		// The view counter is compared before incrementing, so a popup shown by SetFace stays for
		// 141 frames and is hidden on the 142nd.
		if( m_bFaceView  )
			if(  m_iFaceViewTime ++ >  140 )
				m_bFaceView = false ;
	
		if( m_bFaceView2  )
			if(  m_iFaceViewTime2 ++ >  140 )
				m_bFaceView2 = false ;
		
		// Scrolls only while screens remain: with m_iStageLast 5, scrolling runs until
		// m_iStageCount reaches 4, leaving the last screen fixed.
		if( m_iStageLast > m_iStageCount + 1 )  
		{
			if( m_bScrollStop  == false )
			{
				// 적의 x 좌표
				int ienx ;
				// 적죽었으면
				if(  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bLife == false )
				{
					// A dead enemy is treated as standing just past the left scroll bound, so it
					// never blocks the scroll checks below.
					ienx = m_iBGX +11 ;
				}
				else
					ienx = (int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX ;
				int iplx= (int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX ;
				boolean bScroll  = false ;
				
				// In Bluetooth play both fighters are held within 390 of the camera, either one
				// may drive the scroll, and the scroll moves a fixed 2 per frame.
				if( GameMain.GetInstance().m_bBlueToothFlag )
				{
					// 카메라 기준 390 이상 이동 금지
					if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - Map.GetInstance().m_iMONX > 390) 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = Map.GetInstance().m_iMONX  + 390 ;
					
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - Map.GetInstance().m_iMONX  > 390)
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = Map.GetInstance().m_iMONX  + 390 ;
					
					// Scrolling needs the other fighter more than 10 past m_iBGX and the driving
					// fighter more than 200 past the camera x m_iMONX.
					if( ienx > m_iBGX + 10 )
						if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - Map.GetInstance().m_iMONX  > 200)
							bScroll = true ;
					if( iplx > m_iBGX + 10 )
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - Map.GetInstance().m_iMONX  > 200)
							bScroll = true ;
					
					if( bScroll )
					{
						// 1 프레임에 움직이는 양
						m_iScrollX -= 2 ;
						m_iBGX += 2 ;
						if( m_iBGX > Map.GetInstance().MAX_X - 200 )
							m_iBGX =  Map.GetInstance().MAX_X - 200 ;
						
					}
					m_bScroll = bScroll ;
				}
				else
				{
					// 카메라 기준 390 이상 이동 금지
					if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - Map.GetInstance().m_iMONX > 390) 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = Map.GetInstance().m_iMONX  + 390 ;
					
					// In solo play only the player is capped and only the player drives the
					// scroll, by its own GetSpeed() per frame.
					m_bScroll = false ;
					if( ienx > m_iBGX + 10 )
						if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - Map.GetInstance().m_iMONX  > 200)
						{
							m_bScroll = true ;
							m_iScrollX -= (int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetSpeed() ;
							m_iBGX += (int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetSpeed() ;
							if( m_iBGX > Map.GetInstance().MAX_X - 200 )
								m_iBGX =  Map.GetInstance().MAX_X - 200 ;
						}
				}
			
				// Each time the downward scroll count passes one screen width, the screen counter
				// advances and AddEnemy is called.
				if( m_iScrollX < -Define.GetInstance().GetScreenX() )
				{	
					m_iScrollX = 0 ;
					m_iStageCount++ ;
					AddEnemy() ;
				}
			}
			else 
			{
				// 스크롤 정지
				m_bScroll = false ;
				// While stopped, both fighters stay within 390 of the camera; the stop lifts and
				// Stage.InitGo() runs once IsEnemy() reports true.
				if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - Map.GetInstance().m_iMONX > 390) 
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = Map.GetInstance().m_iMONX  + 390 ;
				if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - Map.GetInstance().m_iMONX  > 390)
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = Map.GetInstance().m_iMONX  + 390 ;
				
				if( EnemyManager.GetInstance().IsEnemy() )
				{
					Stage.GetInstance().InitGo(); 
					m_bScrollStop = false ;
				}
			}
		}
		else
		{
			// After the last screen, the first frame on which IsEnemy() is true starts fade 2;
			// flagged stages also stop the music, show the clear banner and record the time. Later
			// frames advance once the fade alpha reaches 255, and flagged stages must also wait
			// 5000 ms from that time.
			m_bScroll = false ;
			if( EnemyManager.GetInstance().IsEnemy() )
			{
				if( m_bStageClearCheck )
				{
					m_bStageClearCheck = false ;
					Stage.GetInstance().InitFade(2) ;
					
					if( m_bLastStage == true )
					{
						MusicPlayer.getInstance().BgmStop() ;
						Stage.GetInstance().InitStageView(R.drawable.stageclear);
						m_lStageClearTime = System.currentTimeMillis() ;
					}
				}
				else
				{
					if( m_bLastStage  == true )
					{
						if( ( System.currentTimeMillis()  - m_lStageClearTime ) >=  5000 ) 
							if( Stage.GetInstance().m_iFadeAlpha  >= 255 )
								ProcStage(true) ;
					}
					else
					{
						// 페이드아웃 완료
						if( Stage.GetInstance().m_iFadeAlpha  >= 255 )
							ProcStage(false) ;
					}
				}
			}
		}
		ProcEnemy() ;
		ProcShake() ;
	}

	/**
	 * Draws the stage-mode backdrop: the rotating, zooming space image for stage 14, the plain
	 * space image while GameMain's state is 14, then the map slices and the black overlay over
	 * them.
	 */
	void PutBackGround()
	{
		if( m_iStage  == 14 )
		{
			Sprite.GetInstance().PutSpriteZoomRotate( 200 , 150 , R.drawable.space, 255, m_fZoom2, m_fAngle) ;
		}
		
		if( GameMain.GetInstance().m_iGameState == 14 )
			Sprite.GetInstance().PutSprite( 0, 0 , R.drawable.space, 255) ;
		
		Map.GetInstance().DrawMap() ;
		if( m_bBlack )
			Sprite.GetInstance().PutSpriteRect( Rsc.GetInstance().m_pBlack800x400, 0, 0, 255) ;

	}
	
	/**
	 * Draws the HUD for fighter 0 of each side (face, bar frame, HP bar, life count), then any
	 * face popups below it. The enemy block is skipped while the first enemy is not alive.
	 */
	void PutBackGroundUI()
	{
		Sprite.GetInstance().PutSprite(1, m_iHPBarY, m_iPlayerFace + GameMain.GetInstance().m_pUser[0].m_cCharacterType, 255,  false ,false,false,false) ;
		Sprite.GetInstance().PutSprite(30, m_iHPBarY+1, R.drawable.hpbarbg, 255, false,false,false,false) ;
		// The cast applies to m_fHP before the multiply, so HP is truncated first and the rest is
		// integer math on a 200 scale. Example: HP 150.7 becomes 150, giving 75 percent and 75/100
		// of the bar sprite width; the result is capped at 200 pixels.
		int Hp1 =(int) GameMain.GetInstance().m_pUser[0].m_fHP * 100 / 200 ;
		int Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.hpbar) * Hp1 / 100 ;
		if( Hp2 > 200 )
			Hp2 = 200 ;
		Sprite.GetInstance().PutSpriteLength(31, m_iHPBarY +2, R.drawable.hpbar, Hp2 ) ;
		
		if(GameMain.GetInstance().m_pEnemy[0].m_bLife  )
		{
			Sprite.GetInstance().PutSprite(201, m_iHPBarY, m_iPlayerFace+GameMain.GetInstance().m_pEnemy[0].m_cCharacterType , 255, false,false,false,false) ;
			Sprite.GetInstance().PutSprite(230, m_iHPBarY+1, R.drawable.hpbarbg, 255, false,false,false,false) ;
			Hp1 = (int) GameMain.GetInstance().m_pEnemy[0].m_fHP * 100 / 200 ;
			Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.hpbar)  * Hp1 / 100 ;
			if( Hp2 > 200 )
				Hp2 = 200 ;
		
			Sprite.GetInstance().PutSpriteLength(231, m_iHPBarY +2, R.drawable.hpbar, Hp2 ) ;
			GameMain.GetInstance().PutText(235, m_iHPBarY +7,"LIFE x " + Stage.GetInstance().m_iEnemyLife, 12, false) ;
		}
		
		GameMain.GetInstance().PutText(35, m_iHPBarY +7,"LIFE x " + Stage.GetInstance().m_iPlayerLife, 12, false) ;
		
		if( m_bFaceView  == true )
		{
			Sprite.GetInstance().PutSprite(1, m_iHPBarY + 30, m_iEnemyFaceIndex, 255, false ,false, false, false) ;
			// Popup bars use the HP and max given to SetFace, so that max must be nonzero; this
			// width is not capped.
			Hp1 = m_iEnemyHP * 100 / m_iEnemyHPMAX ;
			Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.hpbar) * Hp1 / 100 ;
			Sprite.GetInstance().PutSpriteLength(31, m_iHPBarY + 44, R.drawable.hpbar, Hp2 ) ;
		}
		
		if( m_bFaceView2  == true )
		{
			Sprite.GetInstance().PutSprite(201, m_iHPBarY + 30, m_iEnemyFaceIndex2, 255, false,false,false,false) ;
			Hp1 = m_iEnemyHP2 * 100 / m_iEnemyHPMAX2 ;
			Hp2 = Sprite.GetInstance().GetSpriteWidth(R.drawable.hpbar) * Hp1 / 100 ;
			Sprite.GetInstance().PutSpriteLength(231, m_iHPBarY + 44, R.drawable.hpbar, Hp2 ) ;
		}
	}

	/**
	 * Throttled popup setter. The call counter is compared before incrementing, so the first
	 * acceptance is the 12th call and each later one follows 11 rejected calls. Returns whether
	 * the values were taken; rejected calls leave the shown popup unchanged.
	 */
	boolean SetFace(int iFaceIndex, int iHP, int iHPMax)
	{
		boolean bSet = true ;
		if( m_iFaceTime++ > 10 )
		{
			m_bFaceView = true ;
			m_iFaceTime = 0 ;
			m_iFaceViewTime = 0 ;
			m_iEnemyFaceIndex = iFaceIndex ;
			m_iEnemyHP = iHP ;
			m_iEnemyHPMAX = iHPMax ;
		}
		else
		{
			bSet = false ;
		}
		
		return bSet ;
	}

	
	/**
	 * Same throttle as SetFace, for the right-side popup, with its own counter.
	 */
	boolean SetFace2(int iFaceIndex, int iHP, int iHPMax)
	{
		boolean bSet = true ;
		if( m_iFaceTime2++ > 10 )
		{
			m_bFaceView2 = true ;
			m_iFaceTime2 = 0 ;
			m_iFaceViewTime2 = 0 ;
			m_iEnemyFaceIndex2 = iFaceIndex ;
			m_iEnemyHP2 = iHP ;
			m_iEnemyHPMAX2= iHPMax ;
		}
		else
		{
			bSet = false ;
		}
		
		return bSet ;
	}
	
	/**
	 * Sets up the kill-count stage: stores the kill goal in LvUpStage, starts music, empties all
	 * managers and builds an 800-wide, two-slice map from the stadium images in slots 0 and 1.
	 * m_iStage becomes 0 and m_iStageLast 2; ProcBackGround3 drives the stage afterwards.
	 */
	void SetLvUpStage( int iKill , int iMaxKill)
	{
		LvUpStage.GetInstance().m_iKill = iKill ;
		LvUpStage.GetInstance().m_iMaxKill = iMaxKill ;
		MusicPlayer.getInstance().BgmPlay(R.raw.rd1bgm ) ;
		
		MissileManager.GetInstance().Release();
		EnemyMissileManager.GetInstance().Release();
		itemmanager.GetInstance().Release() ;
		EnemyManager.GetInstance().Release();
		EffectManager.GetInstance().Release() ; 
		m_bStageClearCheck = true ;
		m_iStage = 0 ;

		m_iStageLast = 2 ;
		for( int ii = 0 ; ii < 2 ;  ii++)
		{
			if( m_pBg[ii] != null )
			{
				m_pBg[ii].recycle();
				m_pBg[ii] = null ;
			}
		}
		m_pBg[0] = BitmapFactory.decodeResource( GameView.mContext.getResources() ,R.drawable.stadium1) ;
		m_pBg[1] = BitmapFactory.decodeResource( GameView.mContext.getResources() ,R.drawable.stadium2) ;
		
		Map.GetInstance().SetMap( 0 , 800 , 2) ;
	}
	
	/**
	 * Per-frame update for the kill-count stage. The camera follows user 0 at x minus 200, and the
	 * user is kept within 0 to Map.MAX_X. The stage is cleared once IsEnemy() is true and the kill
	 * count meets the goal; the first such frame fades, shows the clear banner and records the
	 * result.
	 */
	void ProcBackGround3()
	{

		Map.GetInstance().AutoCamera( GameMain.GetInstance().m_pUser[0].m_fX - 200, 0) ;
		
		// 맵 우측 이탈 금지 
		if( GameMain.GetInstance().m_pUser[0].m_fX > Map.GetInstance().MAX_X ) 
			GameMain.GetInstance().m_pUser[0].m_fX = Map.GetInstance().MAX_X  ;
	
		// 맵 좌측 이탈 금지 
		if( GameMain.GetInstance().m_pUser[0].m_fX < 0) 
			GameMain.GetInstance().m_pUser[0].m_fX = 0 ;
		
		if( m_bFaceView  )
			if(  m_iFaceViewTime ++ >  140 )
				m_bFaceView = false ;
	
		if( m_bFaceView2  )
			if(  m_iFaceViewTime2 ++ >  140 )
				m_bFaceView2 = false ;
		
		if( EnemyManager.GetInstance().IsEnemy() )
		{
			if( LvUpStage.GetInstance().m_iKill >= LvUpStage.GetInstance().m_iMaxKill )
			{
				if( m_bStageClearCheck )
				{
					m_bStageClearCheck = false ;
					LvUpStage.GetInstance().InitFade(2) ;
					
												
						MusicPlayer.getInstance().BgmStop() ;
						LvUpStage.GetInstance().InitStageView(R.drawable.stageclear);
						m_lStageClearTime = System.currentTimeMillis() ;
						
						// Posts the result through HttpManager with the web index and the user's
						// character type as strings.
						HttpManager.GetInstance().AddCharRecord( String.valueOf(SifaActivity.m_iWebIndex ) , String.valueOf(GameMain.GetInstance().m_pUser[0].m_cCharacterType), "1" , "0" , "0" , "0") ;
					
				}
			
			}
		}
		
		ProcShake() ;
	}
}
