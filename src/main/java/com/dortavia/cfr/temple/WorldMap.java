/*
 * Runs the world-map screen: a tile map on which the player's active character steps from area to
 * area, with a side-scrolling travel and battle scene played after every step. The singleton's
 * m_iSun picks what each frame does. InitWorldMap loads the map data and chooses the starting
 * state, and ProcWorldMap and DrawWorldMap are called every frame and branch on m_iSun. A move
 * calls InitBg, which switches to state 3, where ProcBg and DrawBg step through phases counted in
 * m_iBgSun. Characters live in _CharList, and the first one with m_iDojangFlag 0 is the one moved,
 * drawn, named and offered gym buttons on AreaType 1 tiles.
 */
package com.dortavia.cfr.temple;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dortavia.cfr.Button;
import com.dortavia.cfr.CharManager;
import com.dortavia.cfr.ChatManager;
import com.dortavia.cfr.Define;
import com.dortavia.cfr.EnemyManager;
import com.dortavia.cfr.GameMain;
import com.dortavia.cfr.GameValue;
import com.dortavia.cfr.KeyCommand;
import com.dortavia.cfr.Map;
import com.dortavia.cfr.R;
import com.dortavia.cfr.SifaActivity;
import com.dortavia.cfr.SprMgr;
import com.dortavia.cfr.Sprite;
import com.dortavia.cfr.User;
import com.dortavia.cfr.http.HttpManager;
import com.dortavia.cfr.util.PickOut;

import java.util.ArrayList;

public class WorldMap {
	/**
	 * Created eagerly, so every caller of GetInstance shares the same list, buttons, offscreen
	 * bitmap and state fields.
	 */
	private static WorldMap m_Instance = new WorldMap();
	public static WorldMap GetInstance() { return m_Instance; }
	
	/**
	 * Entries of the PickOut table built in InitBg; only EVENT_TYPE_ENEMY changes what phase 2 of
	 * ProcBg does.
	 */
	public static final int EVENT_TYPE_NONE	 		= 0;
	public static final int EVENT_TYPE_ENEMY	 	= 1;
	
	/**
	 * Screen state read by the Proc, Draw and Char methods: 0 character selection, 1 menu, 2
	 * picking a neighbouring tile, 3 travel scene, 4 target selection, 5 automatic moves, 100 full
	 * world view.
	 */
	public	int				m_iSun;
	public	int				m_iChar;
	public	int				m_iMoveFlag;
	/**
	 * Map uid of the destination; -1 means none, and CheckMapLt, CheckMapRt, CheckMapUp and
	 * CheckMapDn then find no target and return false.
	 */
	int m_iTargetUid;
	
	/**
	 * Every character on the map, in insertion order; lookups below take the first entry whose
	 * m_iDojangFlag is 0.
	 */
	ArrayList<CharInfo> _CharList = new ArrayList<CharInfo>();

	/**
	 * Resets the travel scene and sets m_iSun to 3. Each caller runs it before storing the new map
	 * uid, and nothing here reads the character's tile, so that order is harmless.
	 */
	public void InitBg() {
		m_iBgBg1X = 0;		m_iBgBg2X = 0;		m_iBgSkyX = 0;		m_iBgBadakX = 0;
		m_iSun = 3;
		m_iBgSun = 0;
		m_iBgAlpha = 0;
		// Layers scroll from the start and stop only while an enemy is within reach in phase 2.
		m_bScrollFlag = true;

		// One timestamp serves every timed wait in ProcBg and the 1500 ms pause between automatic
		// steps in ProcChar.
		m_lBgDelay = System.currentTimeMillis();
		
		// The user starts off the left edge at x -50 and walks in; y 183 is the same ground line
		// that enemies are spawned on.
		GameMain.GetInstance().m_pUser[0].m_fX = -50;
		GameMain.GetInstance().m_pUser[0].m_fY = 238-55;


		// The shared PickOut singleton is released and refilled on every call, because InitBg runs
		// once per step travelled; the weights are 0.2 for no event against 0.8 for an enemy.
		PickOut.GetInstance().Release();
		PickOut.GetInstance().Insert(EVENT_TYPE_NONE, 0.2f);
		PickOut.GetInstance().Insert(EVENT_TYPE_ENEMY, 0.8f);
		PickOut.GetInstance().InsertOdd(EVENT_TYPE_NONE);
		// The event type is drawn from that table. Phase 2 takes the fight branch only when it is
		// EVENT_TYPE_ENEMY.
		m_iBgEventType = PickOut.GetInstance().Get();
		
		// 몬스터
		EnemyManager.GetInstance().Release();
		ChatManager.GetInstance().Release();
		
		// Phase 2 uses up one of these per spawn and ends the fight only once it reaches zero and
		// no enemy is left.
		m_iBgEnemyCount = GameValue.GetInstance().GetRandom(3) + 1;	// 적 등장 카운트
		m_pBg.LoadSpr("bg.spr");
	}

	/**
	 * Advances the travel scene one frame. Phase 0 fades in, 1 walks the user to x 145, 2 waits or
	 * fights, 3 walks out past 450, and 4 fades out and hands control back to ProcWorldMap through
	 * m_iSun.
	 */
	public void ProcBg() {
		if (m_bScrollFlag) {
			// Parallax speeds in pixels per frame: sky 0.1, far 0.2, near 0.3, ground 1.0. The
			// ground wraps every 360 frames, the sky every 3600.
			m_iBgSkyX += 0.1f;		m_iBgBg2X += 0.2f;		m_iBgBg1X += 0.3f;		m_iBgBadakX += 1.0f;
			
			// Wrapping at 360 matches the 360-pixel-wide strip that DrawBg splits in two at the
			// offset.
			if (m_iBgSkyX >= 360)	{ m_iBgSkyX = 0; }
			if (m_iBgBg2X >= 360)	{ m_iBgBg2X = 0; }
			if (m_iBgBg1X >= 360)	{ m_iBgBg1X = 0; }
			if (m_iBgBadakX >= 360)	{ m_iBgBadakX = 0; }
		}

		// User and enemies update in every phase, so attacks and enemy movement keep running while
		// the scene fades or walks.
		GameMain.GetInstance().m_pUser[0].ProcUser();
		EnemyManager.GetInstance().ProcEnemyBuffer();

		// Alpha rises 5 per frame: after 51 frames it is exactly 255, which is not above 255, so
		// the 52nd frame reaches 260, is clamped, and starts phase 1.
		if (m_iBgSun == 0) {
			m_iBgAlpha += 5;
			if (m_iBgAlpha > 255) {	m_iBgAlpha = 255;	m_iBgSun = 1; }
		}
		else if (m_iBgSun == 1) {
			// The walk-in speed comes from the user; the clamp at 145 both stops the user and
			// starts the timer for phase 2.
			GameMain.GetInstance().m_pUser[0].m_fX += GameMain.GetInstance().m_pUser[0].GetSpeed();
			if (GameMain.GetInstance().m_pUser[0].m_fX > 145) {
				GameMain.GetInstance().m_pUser[0].m_fX = 145;
				m_lBgDelay = System.currentTimeMillis();
				m_iBgSun = 2;	// 대기
			}
		}
		else if (m_iBgSun == 2) {
			// In the enemy branch the phase ends only when all m_iBgEnemyCount spawns are used and
			// no enemy is alive; otherwise it waits just 300 ms.
			if (m_iBgEventType == EVENT_TYPE_ENEMY) {
				User pUser = GameMain.GetInstance().m_pUser[0];
				
				// Keeps the user from passing 145 while the fight goes on in this phase.
				if (GameMain.GetInstance().m_pUser[0].m_fX > 145) {
					GameMain.GetInstance().m_pUser[0].m_fX = 145;
				}
				
				// While an enemy is within reach the background stops scrolling; the user attacks
				// only on frames showing animation 1 where GetRandom(20) yields 5.
				if (EnemyManager.GetInstance().IsDistance()) {
					m_bScrollFlag = false;
					
					// 공격하자
					if (pUser.m_iAniNumber == 1 && GameValue.GetInstance().GetRandom(20) == 5) {
						pUser.SetRandomAttack();
					}
				}
				else {
					m_bScrollFlag = true;
				}

				
				// Checked every 2500 ms: a new enemy appears at x 440, off the right of the
				// window, only when none is alive. With a count of 2, two ticks with an empty
				// field spawn both, and the tick after the last one dies moves to phase 3.
				if(System.currentTimeMillis() - m_lBgDelay > 2500) {
					m_lBgDelay = System.currentTimeMillis();
					if (m_iBgEnemyCount > 0 && EnemyManager.GetInstance().GetEnemyCount() <= 0) {
						m_iBgEnemyCount--;
						ChatManager.GetInstance().AddChat2("적 출연 !!");
						EnemyManager.GetInstance().AddEnemy(1, 440, 238 - 55, 3, 0, 0, 2, false);
					}
					else {
						// 적 없나? 다 끝났나?
						if (EnemyManager.GetInstance().GetEnemyCount() <= 0) {
							m_iBgSun = 3;
						}
					}
				}
			}
			else {
				if (System.currentTimeMillis() - m_lBgDelay >= 300) {
					m_iBgSun = 3;
				}
			}
		}
		else if (m_iBgSun == 3) {
			// Walks out at a fixed 2 pixels per frame: from 145, 152 frames reach 449 and the
			// 153rd reaches 451, passing 450.
			GameMain.GetInstance().m_pUser[0].m_fX += 2;
			if (GameMain.GetInstance().m_pUser[0].m_fX > 450) {
				m_iBgSun = 4;
			}
		}
		else if (m_iBgSun == 4) {
			// Fades out as phase 0 faded in, in 52 frames. It then returns to automatic moves with
			// the timer restarted, or to the menu.
			m_iBgAlpha -= 5;
			if (m_iBgAlpha < 0) {
				m_iBgAlpha = 0;
				
				// 오토무브 해야되나?
				if (m_bBgAutoMove) {
					m_lBgDelay = System.currentTimeMillis();
					m_iSun = 5;	// 자동이동
				}
				else {
					m_iSun = 1;
				}
			}
		}
	}
	/**
	 * Each layer fills a 360-pixel window from x 20 to 380 in two pieces so the strip loops. The
	 * first piece takes the strip from the offset to 360, the second takes 0 to the offset. With
	 * an offset of 100, 260 pixels go to 20..280 and 100 to 280..380.
	 */
	public void DrawBg() {
		m_pBg.PutSpriteRectBuffer(m_iBgSkyX, 0, 360, 50, 3, 20, 62, 380 - m_iBgSkyX, 112, m_iBgAlpha, offscreenBuffer);
		m_pBg.PutSpriteRectBuffer(0, 0, m_iBgSkyX, 50, 3, 380 - m_iBgSkyX, 62, 380, 112, m_iBgAlpha, offscreenBuffer);
		m_pBg.PutSpriteRectBuffer(m_iBgBg2X, 0, 360, 30, 2, 20, 95, 380 - m_iBgBg2X, 125, m_iBgAlpha, offscreenBuffer);
		m_pBg.PutSpriteRectBuffer(0, 0, m_iBgBg2X, 30, 2, 380 - m_iBgBg2X, 95, 380, 125, m_iBgAlpha, offscreenBuffer);
		m_pBg.PutSpriteRectBuffer(m_iBgBg1X, 0, 360, 50, 1, 20, 109, 380 - m_iBgBg1X, 159, m_iBgAlpha, offscreenBuffer);
		m_pBg.PutSpriteRectBuffer(0, 0, m_iBgBg1X, 50, 1, 380 - m_iBgBg1X, 109, 380, 159, m_iBgAlpha, offscreenBuffer);
		m_pBg.PutSpriteRectBuffer(m_iBgBadakX, 0, 360, 50, 0, 20, 159, 380 - m_iBgBadakX, 209, m_iBgAlpha, offscreenBuffer);
		m_pBg.PutSpriteRectBuffer(0, 0, m_iBgBadakX, 50, 0, 380 - m_iBgBadakX, 159, 380, 209, m_iBgAlpha, offscreenBuffer);

		// 잡몹
		EnemyManager.GetInstance().DrawEnemyBuffer();
		GameMain.GetInstance().m_pUser[0].PutUserBuffer(0, 0, 255);
		// The 360 by 147 area at (20, 62) of the offscreen bitmap, which holds the layers drawn
		// above, is copied to the same place on screen at full opacity.
		Sprite.GetInstance().PutSpriteRect(20, 62, 380, 209, offscreenBitmap, 20, 62, 360, 147, 255);
		
		// 메뉴바
		Sprite.GetInstance().PutSprite(6, 230, R.drawable.menu_bottom_notice_bg, 255);
		
		// 채팅 출력
		ChatManager.GetInstance().DrawChat2();
	}
	
	/**
	 * m_iBgAlpha stays within 0..255 through the clamps in phases 0 and 4.
	 */
	boolean		m_bScrollFlag;
	int			m_iBgAlpha;
	long		m_lBgDelay;
	int			m_iBgSun;
	

	/**
	 * Float scroll offsets, so the 0.1 to 0.3 per-frame steps add up instead of being truncated.
	 */
	float		m_iBgBg1X;
	float		m_iBgBg2X;
	float		m_iBgSkyX;
	float		m_iBgBadakX;

	
	
	// 이벤트 체크
	int		m_iBgEventType;		// 이벤트 종류
	int		m_iBgEnemyCount;	// 배틀의 횟수 체크
	
	
	// 오토무브
	int		m_iAutoMoveSun;
	/**
	 * Read when phase 4 ends to choose between state 5 and the menu; ProcChar clears it when no
	 * step toward the target is possible.
	 */
	boolean	m_bBgAutoMove;
	
	
	
	
	
	
	
	/**
	 * Builds the screen: loads tiles, map and area info, resets character selection, and sets the
	 * first state. It then either requests gym data from the server or, offline, closes the
	 * loading window and changes the game state itself.
	 */
	public void InitWorldMap() {
		SifaActivity.SendHandler(-100, "hide");	// 먼저 창을 닫고
		SifaActivity.SendHandler(-1, "Now Loading...");
		
		// 타일/맵 설정
		Map.GetInstance().LoadTile("mf2_rpg.atl");
		Map.GetInstance().LoadMap("mf2_rpg.jid");
		// Initial scroll position of the tile view; AddChar moves it again when the active
		// character is added.
		Map.GetInstance().MOVE(25, 12);
		
		CharManager.GetInstance().m_iSelectUser = 0;
		CharManager.GetInstance().SetChar();
		
		
		// Fills TempleManager with the area data that every GetMapInfo, GetMapUidForPos and
		// GetMapAreaTypeForPos lookup below reads.
		String szTemp = SifaActivity.LoadJsonTxt("mf2_rpg.txt");
		TempleManager.GetInstance().LoadMapInfo(szTemp);
		
		m_iSun = 0;
		m_iMoveFlag = 0;
		
		// Only a positive character type skips selection: -1 (no active character) or type 0
		// leaves state 0, where ProcWorldMap runs the selection screen.
		m_iChar = GetMoveChar();
		if (m_iChar > 0) { m_iSun = 1; }


		m_pMoveBt.SetButtonScaleText();

		m_pMoveTargetBt.SetButtonScaleText();
		m_pWorldMapViewBt.SetButtonScaleText();
		m_pInfoViewBt.SetButtonScaleText();
		m_pSaveBt.SetButtonScaleText();

		// Points the offscreen canvas at the bitmap created with the field before any DrawBg call.
		offscreenBuffer.setBitmap(offscreenBitmap);
		
		if (SifaActivity.m_bOnline) {
			HttpManager.GetInstance().SelectGym();
		}
		else {
			SifaActivity.SendHandler(0, "Now Loading...");	// 창 닫자
			GameMain.GetInstance().SetGameState(19);
		}

	}
	/**
	 * Runs one frame of input and logic for the current m_iSun. Every state except 0 also runs map
	 * control, ProcChar and TempleManager, so state 3 keeps the map logic going under the travel
	 * scene.
	 */
	public void ProcWorldMap() {
		if (m_iSun == 0) {
			CharManager.GetInstance().ProcStatusSelectUser_World();
		}
		else {
			GameMain.GetInstance().WorldMapControl();
			ProcChar();
			TempleManager.GetInstance().ProcTemple();
	
			if (m_iSun == 1) {
				// Each menu press only changes m_iSun; ProcChar and DrawWorldMap act on the new
				// state from the next call.
				if (m_pMoveBt.ProcButton( -1, -1))			{ m_iSun = 2; }// 이동
	
				if (m_pMoveTargetBt.ProcButton( -1, -1))	{
					// 목적지 설정
					SifaActivity.SendHandler(2, SifaActivity.GetString(R.string.select_target_position));
					// Clears the old destination before state 4 so no stale target icon or
					// automatic path remains.
					m_iTargetUid = -1;
					m_iSun = 4;
				}
				
				if (m_pWorldMapViewBt.ProcButton( -1, -1))	 { m_iSun = 100; }
				m_pInfoViewBt.ProcButton( -1, -1);
				m_pSaveBt.ProcButton( -1, -1);
	
				// A gym button appears only for the active character on an AreaType 1 tile. Owning
				// the gym there gives the stay button, another owner's gym gives the break button,
				// and no gym gives the create button.
				CharInfo pObj = GetActiveChar();
				if (pObj != null) {
					// 도장생성
					Temple pMap = TempleManager.GetInstance().GetMapInfo(pObj.m_iMapuid);
					if (pMap != null && pMap.AreaType == 1) {
						Gym pGym = TempleManager.GetInstance().GetGymInfo(pMap.muid);
						if (pGym != null) {
							if (pGym.uuid == HttpManager.GetInstance().m_lUserIndex) {
							// 내 도장 버튼
								m_pGymStayBt.ProcButton( -1, -1);
							}
							else if (pGym.uuid != HttpManager.GetInstance().m_lUserIndex) {
								// 도장 깨기
								m_pGymBreakBt.ProcButton( -1, -1);
							}
						}
						else {
							// 도장 생성
							if (m_pGymCreateBt.ProcButton( -1, -1)) {
								// Stages the new gym in TempleManager's temporary record with the
								// map uid, user index, name, country and the character's type,
								// level, power and force, then only asks for confirmation through
								// the handler.
								TempleManager.GetInstance().m_pTempGym.muid = pObj.m_iMapuid;
								TempleManager.GetInstance().m_pTempGym.uuid = HttpManager.GetInstance().m_lUserIndex;
								TempleManager.GetInstance().m_pTempGym.UserName = HttpManager.GetInstance().m_szID;
								TempleManager.GetInstance().m_pTempGym.UserCountry = SifaActivity.m_szCountry;
								TempleManager.GetInstance().m_pTempGym.MstCharNo = (char)pObj.m_iCharType;
								TempleManager.GetInstance().m_pTempGym.MstLv = (char)CharManager.GetInstance().GetLevel(pObj.m_iCharType);
								TempleManager.GetInstance().m_pTempGym.MstPower = CharManager.GetInstance().GetPower(pObj.m_iCharType);
								TempleManager.GetInstance().m_pTempGym.MstForce = CharManager.GetInstance().GetForce(pObj.m_iCharType);
								
								SifaActivity.SendHandler(-2, SifaActivity.GetString(R.string.gym_create_question));
							}
						}
					}
				}
				
			}
			else if (m_iSun == 3) {
				// 전투~~
				ProcBg();
			}
			else if (m_iSun == 5) {
				
			}
			
		}
	}
	
	/**
	 * Draws the current state. State 100 also handles its own exit, so a tap anywhere on the full
	 * view returns to the menu.
	 */
	public void DrawWorldMap() {
		if (m_iSun == 0) {
			Map.GetInstance().Put();
			CharManager.GetInstance().DrawStatusSelectUser_WorldMap();
		}
		else if (m_iSun == 100) {
			CharInfo pObj = GetActiveChar();
			if (pObj != null) {
				Temple pMap = TempleManager.GetInstance().GetMapInfo(pObj.m_iMapuid);
				if (pMap != null) {
					// Converts the character's tile to screen coordinates first; PutFull and
					// PutFullChar then draw the whole map with the character at that tile.
					Map.GetInstance().TileX_MonX(pMap.x);
					Map.GetInstance().TileY_MonY(pMap.y);
					
					Map.GetInstance().PutFull();
					TempleManager.GetInstance().DrawTempleFull();
					Map.GetInstance().PutFullChar(pMap.x, pMap.y, pObj.m_iCharType);
				}
			}
			if (KeyCommand.GetInstance().mouse_button(0, 0, (int)Define.GetInstance()._SCREEN_X, (int)Define.GetInstance()._SCREEN_Y)) {
				m_iSun = 1;
			}
		}
		else {
			// Every other state draws the tile map, areas, gyms, characters, area name and exit
			// button, then adds the menu in state 1 or the travel scene in state 3 on top.
			Map.GetInstance().Put();
			TempleManager.GetInstance().DrawTemple();
			TempleManager.GetInstance().DrawGym();
			DrawChar();
			Sprite.GetInstance().PutSprite(5, 3, R.drawable.menu_areaname_bg, 255);
			
			GameMain.GetInstance().PutText(13, 5, GetAreaName(), 14, false, -1);
			
			m_pExitBt.DrawButtonCenter(-1, -1);
			
			if (m_iSun == 1) {
				Sprite.GetInstance().PutSprite(288, 26, R.drawable.menu_main_bg, 255);
				m_pMoveBt.DrawButton( -1, -1);

				m_pMoveTargetBt.DrawButton(-1, -1);
				m_pWorldMapViewBt.DrawButton(-1, -1);
				m_pInfoViewBt.DrawButton(-1, -1);
				m_pSaveBt.DrawButton(-1, -1);
				
				CharInfo pObj = GetActiveChar();
				if (pObj != null) {
					// 도장/도장생성
					Temple pMap = TempleManager.GetInstance().GetMapInfo(pObj.m_iMapuid);
					// Same tests as ProcWorldMap, so the gym button drawn is the one that receives
					// input; all three share the position (296, 61).
					if (pMap != null && pMap.AreaType == 1) {
						Gym pGym = TempleManager.GetInstance().GetGymInfo(pMap.muid);
						if (pGym != null) {
							if (pGym.uuid == HttpManager.GetInstance().m_lUserIndex) {
							// 내 도장 버튼
								m_pGymStayBt.DrawButton(-1, -1);
							}
							else if (pGym.uuid != HttpManager.GetInstance().m_lUserIndex) {
								// 도장 깨기
								m_pGymBreakBt.DrawButton(-1, -1);
							}
						}
						else {
							// 도장 생성
							m_pGymCreateBt.DrawButton(-1, -1);
						}
					}
				}
				
			}
			else if (m_iSun == 3) {
				DrawBg();
			}
		}
	}
	
	
	
	
	
	public WorldMap() {}
	
	
	
	
	
	// 버튼
	Button	m_pExitBt		= new Button(R.drawable.menu_exit_bg,	R.drawable.menu_exit_bg,	365, 13,	R.string.worldmap_exit_bt, 12, 1.0f);
	/**
	 * Menu buttons stack in a column at x 296; the three gym buttons share the slot at y 61, and
	 * only one of them is used at a time.
	 */
	Button	m_pMoveBt		= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 29,	R.string.move_bt, 12, 1.0f);
	Button	m_pMoveTargetBt	= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 45,	R.string.move_target_bt, 12, 1.0f);
	Button	m_pWorldMapViewBt	= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 97,	R.string.worldmap_view_bt, 12, 1.0f);
	Button	m_pInfoViewBt	= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 111,	R.string.info_view_bt, 12, 1.0f);
	Button	m_pSaveBt		= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 125,	R.string.save_bt, 12, 1.0f);

	Button	m_pGymCreateBt	= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 61,	R.string.gym_create_bt, 12, 1.0f);
	Button	m_pGymBreakBt	= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 61,	R.string.gym_crash_bt, 12, 1.0f);
	Button	m_pGymStayBt	= new Button(R.drawable.blankbt,	R.drawable.blankbt,			296, 61,	R.string.gym_my_bt, 12, 1.0f);
	
	// 전투
	SprMgr	m_pBg = new SprMgr();
	/**
	 * 400 by 300 bitmap with 4-bit channels; DrawBg draws into it through offscreenBuffer and
	 * copies a 360 by 147 part to the screen.
	 */
	Bitmap offscreenBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_4444);
	public Canvas offscreenBuffer = new Canvas(offscreenBitmap);

	// 캐릭터 관련 함수들
	public void AddChar(int ichartype, int idojang, int uid) {
		// Appends a character. When its m_iDojangFlag is 0, the view moves to its tile minus 6
		// columns and 4 rows.
		CharInfo pObject = new CharInfo();
		pObject.m_iCharType		= ichartype;
		pObject.m_iDojangFlag	= idojang;
		pObject.m_iMapuid = uid;

		_CharList.add(pObject);
		if (idojang == 0) {
			Temple pMap = TempleManager.GetInstance().GetMapInfo(uid);
			if (pMap != null) {
				Map.GetInstance().MOVE(pMap.x - 6, pMap.y - 4);
			}
		}
	}
	/**
	 * Stores the list through the handler: first the count, then one entry per character. For
	 * example, index 0 with type 3, flag 0 and uid 12 gives "WorldMapChar0,3/0/12/,". Nothing is
	 * sent for an empty list.
	 */
	public void SaveChar() {
		int icount = GetCharCount();
		
		if (icount > 0) {
			SifaActivity.SendHandler(-5, "WorldMapCharCount," + icount + ",");
	
			for (int i=0; i<_CharList.size(); i++) {
				CharInfo pObj = _CharList.get(i);
	
				SifaActivity.SendHandler( -5, "WorldMapChar" + i + "," + pObj.m_iCharType + "/" + pObj.m_iDojangFlag + "/" + pObj.m_iMapuid + "/,");
			}
		}
	}
	
	/**
	 * Moves only the first character with m_iDojangFlag 0; others keep their map uid.
	 */
	public void SetCharPos(int uid) {
		for (int i=0; i<_CharList.size(); i++) {
			CharInfo pObj = _CharList.get(i);
			if (pObj != null) {
				if (pObj.m_iDojangFlag == 0 ) {
					pObj.m_iMapuid = uid;
					break;
				}
			}
		}
	}
	
	public int GetCharCount() {
		return _CharList.size();
	}
	/**
	 * Returns the flag of the first character of that type, or -1 when none matches.
	 */
	public int GetDojangFlag(int ichar) {
		for (int i=0; i<_CharList.size(); i++) {
			CharInfo pObj = _CharList.get(i);
			if (pObj != null) {
				if (pObj.m_iCharType == ichar) {
					return pObj.m_iDojangFlag;
				}
			}
		}
		return -1;
	}
	/**
	 * Returns the type of the first character with m_iDojangFlag 0, or -1 when there is none or
	 * the list is empty.
	 */
	public int GetMoveChar() {// 플레이어 캐릭터 체크
		if (GetCharCount() > 0) {
			for (int i=0; i<_CharList.size(); i++) {
				CharInfo pObj = _CharList.get(i);
				if (pObj != null) {
					if (pObj.m_iDojangFlag == 0) {
						return pObj.m_iCharType;
					}
				}
			}
		}
		return -1;
	}
	public CharInfo GetActiveChar() {// 플레이어 캐릭터 체크
		for (int i=0; i<_CharList.size(); i++) {
			CharInfo pObj = _CharList.get(i);
			if (pObj != null) {
				if (pObj.m_iDojangFlag == 0) {
					return pObj;
				}
			}
		}
		return null;
	}
	/**
	 * Name of the active character's area, or an empty string when no character has m_iDojangFlag
	 * 0.
	 */
	public String GetAreaName() {
		
		if (GetCharCount() > 0) {
			for (int i=0; i<_CharList.size(); i++) {
				CharInfo pObj = _CharList.get(i);
				if (pObj != null) {
					if (pObj.m_iDojangFlag == 0) {
						return TempleManager.GetInstance().GetMapNameForUid(pObj.m_iMapuid);
					}
				}
			}
		}
		return "";
	}
	
	
	/**
	 * True only when a target exists, lies at a smaller x than the given tile, and the tile to the
	 * left is not area type 0 or 8. The other three checks mirror this for right, up and down.
	 */
	public boolean CheckMapLt(int x, int y) {
		Temple pTargetArea = TempleManager.GetInstance().GetMapInfo(m_iTargetUid);
		
		if (pTargetArea != null) {
			int tx = pTargetArea.x;
			short ty = pTargetArea.y;
			
			if (tx < x) {
				int iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(x - 1, y);
				if (iAreaType == 0 || iAreaType == 8) {
					return false;
				} else {
					return true;
				}
			}
		}
		
		return false;
	}
	public boolean CheckMapRt(int x, int y) {
		Temple pTargetArea = TempleManager.GetInstance().GetMapInfo(m_iTargetUid);
		
		if (pTargetArea != null) {
			int tx = pTargetArea.x;
			short ty = pTargetArea.y;
			
			if (tx > x) {
				int iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(x + 1, y);
				if (iAreaType == 0 || iAreaType == 8) {
					return false;
				} else {
					return true;
				}
			}
		}
		
		return false;
	}
	public boolean CheckMapUp(int x, int y) {
		Temple pTargetArea = TempleManager.GetInstance().GetMapInfo(m_iTargetUid);
		
		if (pTargetArea != null) {
			short tx = pTargetArea.x;
			int ty = pTargetArea.y;
			
			if (ty < y) {
				int iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(x, y - 1);
				if (iAreaType == 0 || iAreaType == 8) {
					return false;
				} else {
					return true;
				}
			}
		}
		
		return false;
	}
	public boolean CheckMapDn(int x, int y) {
		Temple pTargetArea = TempleManager.GetInstance().GetMapInfo(m_iTargetUid);
		
		if (pTargetArea != null) {
			short tx = pTargetArea.x;
			int ty = pTargetArea.y;
			
			if (ty > y) {
				int iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(x, y + 1);
				if (iAreaType == 0 || iAreaType == 8) {
					return false;
				} else {
					return true;
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * Handles moving the active character: in state 2 by tapping a neighbour tile, in state 5 with
	 * automatic steps toward m_iTargetUid. Each accepted step runs InitBg before storing the new
	 * uid, so every move plays the travel scene.
	 */
	public void ProcChar() {
		CharInfo pObj;
		Temple pMap;
		int iAreaType;
		
		if (GetCharCount() > 0) {
			for (int i=0; i<_CharList.size(); i++) {
				pObj = _CharList.get(i);
				if (pObj != null && pObj.m_iDojangFlag == 0) {
					pMap = TempleManager.GetInstance().GetMapInfo(pObj.m_iMapuid);
					if (pMap != null) {
						Map.GetInstance().TileX_MonX(pMap.x);
						Map.GetInstance().TileY_MonY(pMap.y);
						if (m_iSun == 2) {
							// The tap box is 32 by 32 pixels starting at the neighbour tile's
							// screen position.
							if (KeyCommand.GetInstance().mouse_button(Map.GetInstance().TileX_MonX(pMap.x - 1), Map.GetInstance().TileY_MonY(pMap.y), Map.GetInstance().TileX_MonX(pMap.x - 1) + 32, Map.GetInstance().TileY_MonY(pMap.y) + 32)) {
								iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x - 1, pMap.y);
								// A neighbour is enterable only when it has a map uid and its area
								// type is neither 0 nor 8; DrawChar uses the same test for its
								// move icons.
								if (TempleManager.GetInstance().GetMapUidForPos(pMap.x - 1, pMap.y) > -1 && iAreaType != 0 && iAreaType != 8 ) {
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x - 1, pMap.y);
								}
							}
							if (KeyCommand.GetInstance().mouse_button(Map.GetInstance().TileX_MonX(pMap.x + 1), Map.GetInstance().TileY_MonY(pMap.y), Map.GetInstance().TileX_MonX(pMap.x + 1) + 32, Map.GetInstance().TileY_MonY(pMap.y) + 32)) {
								iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x + 1, pMap.y);
								if (TempleManager.GetInstance().GetMapUidForPos(pMap.x + 1, pMap.y) > -1 && iAreaType != 0 && iAreaType != 8 ) {
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x + 1, pMap.y);
								}
							}
							if (KeyCommand.GetInstance().mouse_button(Map.GetInstance().TileX_MonX(pMap.x), Map.GetInstance().TileY_MonY(pMap.y - 1), Map.GetInstance().TileX_MonX(pMap.x) + 32, Map.GetInstance().TileY_MonY(pMap.y - 1) + 32)) {
								iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x, pMap.y - 1);
								if (TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y - 1) > -1 && iAreaType != 0 && iAreaType != 8 ) {
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y - 1);
								}
							}
							if (KeyCommand.GetInstance().mouse_button(Map.GetInstance().TileX_MonX(pMap.x), Map.GetInstance().TileY_MonY(pMap.y + 1), Map.GetInstance().TileX_MonX(pMap.x) + 32, Map.GetInstance().TileY_MonY(pMap.y + 1) + 32)) {
								iAreaType = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x, pMap.y + 1);
								if (TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y + 1) > -1 && iAreaType != 0 && iAreaType != 8 ) {
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y + 1);
								}
							}
						}
						
						if (m_iSun == 5 && m_iAutoMoveSun == 0) {
							// 자동이동
							if (System.currentTimeMillis() - m_lBgDelay > 1500) {

								// Steps start 1500 ms after the last scene ended. When the target
								// is off both axes, a coin flip picks the horizontal or vertical
								// step, and the pairs are tried in the order left-up, right-up,
								// left-down, right-down.
								if (CheckMapLt(pMap.x, pMap.y) && CheckMapUp(pMap.x, pMap.y)) {
									if (GameValue.GetInstance().GetProbabilty(0.5)) {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x - 1, pMap.y);
									}
									else {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y - 1);
									}
								}
								else if (CheckMapRt(pMap.x, pMap.y) && CheckMapUp(pMap.x, pMap.y)) {
									if (GameValue.GetInstance().GetProbabilty(0.5)) {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x + 1, pMap.y);
									}
									else {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y - 1);
									}
								}
								else if (CheckMapLt(pMap.x, pMap.y) && CheckMapDn(pMap.x, pMap.y)) {
									if (GameValue.GetInstance().GetProbabilty(0.5)) {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x - 1, pMap.y);
									}
									else {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y + 1);
									}
								}
								else if (CheckMapRt(pMap.x, pMap.y) && CheckMapDn(pMap.x, pMap.y)) {
									if (GameValue.GetInstance().GetProbabilty(0.5)) {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x + 1, pMap.y);
									}
									else {
										InitBg();
										pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y + 1);
									}
								}
								else if (CheckMapUp(pMap.x, pMap.y)) {
									// With no diagonal pair open, single steps are tried in the
									// order up, left, right, down.
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y - 1);
								}
								else if (CheckMapLt(pMap.x, pMap.y)) {
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x - 1, pMap.y);
								}
								else if (CheckMapRt(pMap.x, pMap.y)) {
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x + 1, pMap.y);
								}
								else if (CheckMapDn(pMap.x, pMap.y)) {
									InitBg();
									pObj.m_iMapuid = TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y + 1);
								}
								else {
									// No open step toward the target ends automatic moves and
									// returns to the menu.
									m_bBgAutoMove = false;
									m_iSun = 1;
								}
							}
						}
					}
				}
			}
		}
		
	}
	/**
	 * Draws the target marker in states 4 and 5, then the active character's icon and cursor. In
	 * state 2, or during automatic moves, it also marks every enterable neighbour.
	 */
	public void DrawChar() {
		CharInfo pObj;
		Temple pMap;
		int x;
		int y;
		
		if (GetCharCount() > 0) {
			
			if (m_iSun == 4 || m_iSun == 5) {
				// 목적지
				if (m_iTargetUid > -1) {
					pMap = TempleManager.GetInstance().GetMapInfo(m_iTargetUid);
					if (pMap != null) {
						x = Map.GetInstance().TileX_MonX(pMap.x);
						y = Map.GetInstance().TileY_MonY(pMap.y);
						
						Sprite.GetInstance().PutSprite(x, y, R.drawable.icon_target, 255);
					}
				}
			}
			
			for (int i=0; i<_CharList.size(); i++) {
				pObj = _CharList.get(i);
				if (pObj != null && pObj.m_iDojangFlag == 0) {
					pMap = TempleManager.GetInstance().GetMapInfo(pObj.m_iMapuid);
					if (pMap != null) {
						x = Map.GetInstance().TileX_MonX(pMap.x);
						y = Map.GetInstance().TileY_MonY(pMap.y);
						// 캐릭터 종류별 아이콘 리소스
						Sprite.GetInstance().PutSprite(x+1, y+1, 2130839618 + pObj.m_iCharType, 255);
						Sprite.GetInstance().PutSprite(x-2, y-2, R.drawable.icon_cursor, 255);
						
						// Uses the same enterable test as ProcChar, so the highlighted tiles are
						// the ones a tap will accept.
						if (m_iSun == 2 || (m_iSun == 5 && m_iAutoMoveSun == 0)) {
							int iAreaType4 = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x - 1, pMap.y);
							int iAreaType6 = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x + 1, pMap.y);
							int iAreaType8 = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x, pMap.y - 1);
							int iAreaType2 = TempleManager.GetInstance().GetMapAreaTypeForPos(pMap.x, pMap.y + 1);
							
							if (TempleManager.GetInstance().GetMapUidForPos(pMap.x - 1, pMap.y) > -1 && iAreaType4 != 0 && iAreaType4 != 8 ) {
								Sprite.GetInstance().PutSprite(Map.GetInstance().TileX_MonX(pMap.x - 1), Map.GetInstance().TileY_MonY(pMap.y), R.drawable.icon_move, 255);
							}
							if (TempleManager.GetInstance().GetMapUidForPos(pMap.x + 1, pMap.y) > -1 && iAreaType6 != 0 && iAreaType6 != 8 ) {
								Sprite.GetInstance().PutSprite(Map.GetInstance().TileX_MonX(pMap.x + 1), Map.GetInstance().TileY_MonY(pMap.y), R.drawable.icon_move, 255);
							}
							if (TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y - 1) > -1 && iAreaType8 != 0 && iAreaType8 != 8 ) {
								Sprite.GetInstance().PutSprite(Map.GetInstance().TileX_MonX(pMap.x), Map.GetInstance().TileY_MonY(pMap.y - 1), R.drawable.icon_move, 255);
							}
							if (TempleManager.GetInstance().GetMapUidForPos(pMap.x, pMap.y + 1) > -1 && iAreaType2 != 0 && iAreaType2 != 8 ) {
								Sprite.GetInstance().PutSprite(Map.GetInstance().TileX_MonX(pMap.x), Map.GetInstance().TileY_MonY(pMap.y + 1), R.drawable.icon_move, 255);
							}
						}
					}
				}
			}
		}
	}
	
	
	
}
