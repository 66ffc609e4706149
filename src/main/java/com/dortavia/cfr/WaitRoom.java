/*
 * Runs the online waiting room, kept as one shared instance. When GameMain.m_iMyRoom is -1 it
 * drives a walkable lobby with snow, chat and a paged list of rooms. When the player is in a room
 * it drives a character grid where each side picks three fighters, with a VS sprite once both
 * teams are done. InitWaitRoom resets state, then ProcWaitRoom updates and DrawWaitRoom draws each
 * frame, both branching on m_iMyRoom and sharing the same grid and room layouts so taps line up
 * with what is drawn. AddRoom, RemoveRoom and SetRoom keep the room list that ProcRoom and
 * DrawRoom page through.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class WaitRoom {
/**
 * Created eagerly when the class loads, so GetInstance never returns null.
 */
private static WaitRoom m_Instance = new WaitRoom();
public static  WaitRoom GetInstance(){ return m_Instance; }

boolean   m_bExit = false;
int       m_iStart = 0;
int       m_iVSAlpha = 0;
int       m_iAlpha = 0;
float     m_fAngle;
boolean   m_bZoomFlag;
float     m_fZoom2;
int       m_iBgAlpha;
int       m_iAlpha2;
boolean   m_bAlphaFlag;
boolean[] m_bReady = new boolean[2];
boolean   m_bPlayerSelectComplete = false;
boolean   m_bEnemySelectComplete  = false;
/**
 * Character the user team last previewed; -1 means none. A second tap on this same id confirms it.
 */
int       m_iSelectCharacter = -1;
/**
 * Count of confirmed user picks, 0 to 3; it is also the index of the slot now being chosen.
 */
int       m_iPlayerSelectCount = 0;
int       m_iSelectCharacter2 = -1;
int       m_iEnemySelectCount = 0;
long      m_lNpcChallengeDelay;
long      m_lNpcSelectDelay;
float     m_fZoom;
int       m_iCoin;

Button m_p0Button		= new Button(R.drawable.bt_bg, R.drawable.bt_bg, 200, 90, R.string.coin0_room, 12, 1.0f);
Button m_p100Button		= new Button(R.drawable.bt_bg, R.drawable.bt_bg, 200, 90, R.string.coin100_room, 12, 1.0f);
Button m_p500Button		= new Button(R.drawable.bt_bg, R.drawable.bt_bg, 200, 90, R.string.coin500_room, 12, 1.0f);
Button m_p1000Button	= new Button(R.drawable.bt_bg, R.drawable.bt_bg, 200, 90, R.string.coin1000_room, 12, 1.0f);
Button m_p5000Button	= new Button(R.drawable.bt_bg, R.drawable.bt_bg, 200, 90, R.string.coin5000_room, 12, 1.0f);
Button m_p10000Button	= new Button(R.drawable.bt_bg, R.drawable.bt_bg, 200, 90, R.string.coin10000_room, 12, 1.0f);
Button                    m_pPrevButton;
Button                    m_pNextButton;
User m_pMyUser = new User();
int                       m_iVsDelay;
boolean                   m_bCharChangeFlag = false;
/**
 * Paged eight at a time, starting from m_iRoomStart.
 */
ArrayList<Room>     _RoomList = new ArrayList<Room>();
int                       m_iRoomStart = 0;

/**
 * Both arrows use the same image for normal and pressed states; the -1 text id means they carry no
 * label.
 */
public WaitRoom() {
	super();
	m_pPrevButton = new Button(R.drawable.next_left, R.drawable.next_left, 70, 70, -1, 0, 1.0f);
	m_pNextButton = new Button(R.drawable.next_right, R.drawable.next_right, 370, 70, -1, 0, 1.0f);
}
/**
 * ipltype picks which team's slot 0 shows a preview of character 0: 1 for the user team, 0 for the
 * enemy team, 2 for both. Any other value leaves every slot at -1, meaning empty. Ends by setting
 * game state 11.
 */
void InitWaitRoom(int ipltype) {
	ChatManager.GetInstance().Release();
	m_bCharChangeFlag = false;
	m_bExit = false;
	m_fAngle = 0;
	m_iAlpha = 0;
	m_iAlpha2 = 0;
	// 1.4 is the lower bound of the background zoom pulse in ProcWaitRoom.
	m_fZoom2 = 1.4f;
	for(int ii=0; ii<GameMain.GetInstance().m_iUserCharacter.length ; ii++) {
		GameMain.GetInstance().m_iUserCharacter[ii]  = -1;
		GameMain.GetInstance().m_iUserCharacterTemp[ii] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[ii]  = -1;
		GameMain.GetInstance().m_iEnemyCharacterTemp[ii] = -1;
	}
	m_bReady[0] = false;
	m_bReady[1] = false;
	m_iSelectCharacter = -1;
	m_iSelectCharacter2 = -1;
	m_iPlayerSelectCount = 0;
	m_iEnemySelectCount = 0;
	m_bPlayerSelectComplete = false;
	m_bEnemySelectComplete = false;
	m_iPlayerSelectCount = 0;
	m_iEnemySelectCount = 0;
	// The VS sprite starts at scale 4.0 and shrinks by 0.08 per frame to 1.0, which takes 38
	// frames.
	m_fZoom = 4.0f;
	m_iVSAlpha = 0;
	m_iVsDelay = 0;
	if(ipltype == 1) {
		GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;
		// m_iPlayerSelectCount was just reset, so this always initialises slot 0.
		GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0, 0, m_iPlayerSelectCount, 0, true);
	}
	else if(ipltype == 0) {
		GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;
		GameMain.GetInstance().m_pEnemy[0].InitUser(1, 0, 0, 0, true);
	}
	else if(ipltype == 2) {
		GameMain.GetInstance().m_iUserCharacterTemp[0]  = 0;
		GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;
		GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0, 0, m_iPlayerSelectCount, 0, true);
		GameMain.GetInstance().m_pEnemy[0].InitUser(1, 0, 0, 0, true);	
	}
	MusicPlayer.getInstance().BgmPlay(R.raw.select);
	Map.GetInstance().InitWaitRoomMap();
	GameMain.GetInstance().m_iGameState = 11;
}
void SetUser() {
	m_pMyUser = UserManager.GetInstance().GetUser(GameMain.GetInstance().m_iMyIndex);
}

/**
 * Length is GetRandom(5) + 5. Each letter is taken by using GetRandom(26) as an index into the
 * lowercase alphabet array.
 */
String  GetRanomName() {
	String szName = "";
	String[] szTemp = new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
	int ilength = GameValue.GetInstance().GetRandom(5) + 5;
	for(int ii=0; ii<ilength; ii++) {
		szName += szTemp[GameValue.GetInstance().GetRandom(szTemp.length)];
	}
	
	return szName;
}

/**
 * Two-tap selection. A tap on a different id previews it in the current slot through the Temp
 * array. A tap on the same id confirms it, but only if CharManager reports it as owned and
 * CheckJungBok1 or CheckJungBok2 does not reject it. The master edits the user team; the other
 * side edits the enemy team.
 */
void selectchar(int i) {
	if(GameMain.GetInstance().m_iMaster == 1) {
		if(m_iPlayerSelectCount < 3) {
			if(m_iSelectCharacter != i) {
				SoundManager.getInstance().PlaySound("select_char");
				m_iSelectCharacter = i;
				GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0, i, m_iPlayerSelectCount, 0, true);
				GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = i;
			}
			else if(m_iSelectCharacter == i) {
				// 결정
				// 보유중인 케릭터인지 확인
				if(CharManager.GetInstance().GetCharLive(i)) {
					// 중복된것은 아닌지 확인
					if(GameMain.GetInstance().CheckJungBok1(i)) {
						// A rejected pick leaves the slot and the preview as they are, so the
						// player can tap another character.
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.jungbokchar));
					}
					else {
						SoundManager.getInstance().PlaySound("select_complete");
						GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0, i, m_iPlayerSelectCount, 0, true);
						GameMain.GetInstance().m_iUserCharacter[m_iPlayerSelectCount] = i;
						GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = -1;
						// Sent before the count is incremented, so the slot index is the one just
						// confirmed.
						GameSocket2.GetInstance().SendTeamCharacter((short)m_iPlayerSelectCount, (short)i);
						m_iPlayerSelectCount++;
						if(m_iPlayerSelectCount < 3) {
							// The next slot is pre-filled with character 0, and m_iSelectCharacter
							// is set to 0, so one tap on character 0 confirms it at once.
							GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = 0;
							GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0, 0, m_iPlayerSelectCount, 0, true);
							m_iSelectCharacter = 0;
						} 
						else {
							m_bPlayerSelectComplete = true;
							// Reached on the third confirmed pick; the timestamp goes into
							// Select.m_lSelectDelay.
							Select.GetInstance().m_lSelectDelay = System.currentTimeMillis();
						}
					}
				}
				else {
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notchar));
				}
			}
		}
	}
	else {
		if(m_iEnemySelectCount < 3) {
			if(m_iSelectCharacter2 != i) {
				SoundManager.getInstance().PlaySound("select_char");
				m_iSelectCharacter2 = i;
				GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1, i, m_iEnemySelectCount, 0, true); 
				GameMain.GetInstance().m_iEnemyCharacterTemp[m_iEnemySelectCount] = i;
			}
			else if(m_iSelectCharacter2 == i) {
				// 결정
				// 보유중인 케릭터인지 확인
				if(CharManager.GetInstance().GetCharLive(i)) {
					// 중복된것은 아닌지 확인
					if(GameMain.GetInstance().CheckJungBok2(i)) {
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.jungbokchar));
					}
					else { 
						SoundManager.getInstance().PlaySound("select_complete");
						GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1, i, m_iEnemySelectCount, 0, true); 
						GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount] = i;
						GameMain.GetInstance().m_iEnemyCharacterTemp[m_iEnemySelectCount] = -1;
						GameSocket2.GetInstance().SendTeamCharacter((short)(m_iEnemySelectCount), (short) i);
						m_iEnemySelectCount++;
						if(m_iEnemySelectCount < 3) {
							GameMain.GetInstance().m_iEnemyCharacterTemp[m_iEnemySelectCount] = 0;
							GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1, 0, m_iEnemySelectCount, 0, true); 
							m_iSelectCharacter2 = 0;
						} 
						else {
							m_bEnemySelectComplete = true;
							Select.GetInstance().m_lSelectDelay = System.currentTimeMillis();
						}
					}
				}
				else {
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notchar));
				}
			}
		}
	}
}
/**
 * Per-frame update for both the lobby and the in-room screen.
 */
void ProcWaitRoom() {
	// NPC mode simulates the opponent. A step fires only when GetRandom(200) returns 5. The first
	// step just sets m_bUDPUserConnect, which unlocks grid taps. Each later step confirms a
	// GetRandom(39) character into the opponent's next slot, without the ownership or duplicate
	// checks, until three are chosen.
	if(GameMain.GetInstance().m_bNPCMode) {
		if(GameMain.GetInstance().m_iMaster == 1) {
			if(m_iEnemySelectCount < 3) {
				if(GameValue.GetInstance().GetRandom(200) == 5) {
					if(GameSocket2.GetInstance().m_bUDPUserConnect == false) {
						GameSocket2.GetInstance().m_bUDPUserConnect = true;
					}
					else {
						int ichar = GameValue.GetInstance().GetRandom(39);
						GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1, ichar, m_iEnemySelectCount, 0, true); 
						GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount] = ichar;
						m_iEnemySelectCount++;
						if(m_iEnemySelectCount < 3) {
							GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount] = 0;
							GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1, 0, m_iEnemySelectCount, 0, true);
							m_iSelectCharacter2 = 0;
						} 
						else {
							m_bEnemySelectComplete = true;
						}
					}
				}
			}
		}
		else {
			// Same as above with the roles swapped and GetRandom(300), so it fires less often.
			if(m_iPlayerSelectCount < 3) {
				if(GameValue.GetInstance().GetRandom(300) == 5) {
					if(GameSocket2.GetInstance().m_bUDPUserConnect == false) {
						GameSocket2.GetInstance().m_bUDPUserConnect = true;
					}
					else {
						int ichar = GameValue.GetInstance().GetRandom(39);
						GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0, ichar, m_iPlayerSelectCount, 0, true);
						GameMain.GetInstance().m_iUserCharacter[m_iPlayerSelectCount] = ichar;
						m_iPlayerSelectCount++;
						if(m_iPlayerSelectCount < 3) {
							GameMain.GetInstance().m_iUserCharacter[m_iPlayerSelectCount] = 0;
							GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0, 0, m_iPlayerSelectCount, 0, true);
							m_iSelectCharacter = 0;
						} 
						else {
							m_bPlayerSelectComplete = true;
						}
					}
				}
			}
		}
	}

	// m_iBgAlpha falls by 5 per frame and is clamped at 0. Only from then on does the angle
	// advance by 0.1 per frame (wrapping once past 360) and the zoom swing between 1.4 and 1.8 in
	// steps of 0.001.
	m_iBgAlpha-=5;
	if(m_iBgAlpha <= 0) {
	    m_iBgAlpha = 0;
		m_fAngle += 0.1;
		if(m_fAngle > 360) m_fAngle = 0;
		if(m_bZoomFlag) {
			m_fZoom2 += 0.001;
			if(m_fZoom2 > 1.8f) m_bZoomFlag = false;
		}
		else {
			m_fZoom2 -= 0.001;
			if(m_fZoom2 < 1.4f) m_bZoomFlag = true;
		}
	}

	// Ping-pongs m_iAlpha2 between about 100 and 200, one step per frame; DrawWaitRoom uses it as
	// the alpha of the space background.
	if(m_bAlphaFlag) {
		m_iAlpha2++;
		if(m_iAlpha2 > 200) m_bAlphaFlag = false;
	}
	else {
		m_iAlpha2--;
		if(m_iAlpha2 < 100) m_bAlphaFlag = true;
	}
	
	// The fade-in rises by 4 per frame and reaches the 255 clamp after 64 frames. Until then all
	// six fighters are reset every frame: flags cleared, animation 0, users facing 1 and enemies
	// facing 2.
	m_iAlpha+=4;
	if(m_iAlpha >= 255) m_iAlpha = 255;  
	if(m_iAlpha < 255) {
		for(int ic=0; ic<3 ; ic++) {
			GameMain.GetInstance().m_pUser[ic].ClearFlag();
			GameMain.GetInstance().m_pUser[ic].m_iAniNumber = 0;
			GameMain.GetInstance().m_pUser[ic].SetDir(1);
			GameMain.GetInstance().m_pEnemy[ic].ClearFlag();
			GameMain.GetInstance().m_pEnemy[ic].m_iAniNumber = 0;
			GameMain.GetInstance().m_pEnemy[ic].SetDir(2);
		}
	}
	
	// Lobby branch: the back button disconnects the socket and returns to the title.
	if(GameMain.GetInstance().m_iMyRoom == -1) {
		SnowManager.GetInstance().ProcSnow();
		
		ChatManager.GetInstance().ProcChat();
		if(GameMain.GetInstance().m_pBackButton.ProcButton(-1, -1)) {
			m_bExit = true;
			GameSocket2.GetInstance().DisConnect();
			GameMain.GetInstance().InitTitle(1);
		}
		
		Player.getInstance().ProcKeyAlpha();
		KeyCommand.GetInstance().InputCommand();
			
		// m_pMyUser comes from SetUser; while it is null the camera and key handling are skipped.
		if(m_pMyUser != null) {
			Map.GetInstance().AutoCamera(m_pMyUser.m_fX - 200, m_pMyUser.m_fY - 150);
			m_pMyUser.KeyProcOnline();
		}
		
		
		UserManager.GetInstance().ProcUser();
		EffectManager.GetInstance().ProcEffect();
	}
	// In-room branch; any other m_iMyRoom value falls through to ProcRoom.
	if(GameMain.GetInstance().m_iMyRoom >= 0) {
		ChatManager.GetInstance().ProcChat();
		// The left and right arrow areas page through the 39 grid entries 24 at a time. Starts are
		// only 0 and 24, because from 24 the test 24 + 24 < 39 fails.
		if(KeyCommand.GetInstance().mouse_button(12, 210, 65, 287)) {
			m_iStart -= 24;
			if(m_iStart <= 0) m_iStart = 0;
		}
		if(KeyCommand.GetInstance().mouse_button(335, 210, 388, 287)) {
			if(m_iStart + 24 < 39) {
				m_iStart += 24;
				if(m_iStart >= 39) m_iStart = 38;
			}
		}
		
		int ic;
		int ix = 2;
		int iy = 50;
		// Cells are 45 by 40 and 50 apart, starting at x = 2. Reaching x = 402 wraps to a new row
		// 45 lower, so a page is 8 columns by 3 rows. m_iCharSun maps the display index to a
		// character id.
		for(int i=m_iStart; i<(m_iStart + 24) ; i++) {
			if(i < 39) {
				ic = GameMain.GetInstance().m_iCharSun[i];
				if(Player.getInstance().CheckButtonDown(0, ix, iy, ix+45, iy+40)) {
					// A tap is passed on only when slot 0 of both teams holds a character,
					// previewed or confirmed, and m_bUDPUserConnect is set.
					if(   GameMain.GetInstance().m_iUserCharacterTemp[0] >  -1 && GameMain.GetInstance().m_iEnemyCharacterTemp[0] >  -1
						|| GameMain.GetInstance().m_iUserCharacterTemp[0] >  -1 && GameMain.GetInstance().m_iEnemyCharacter[0]     >  -1
						|| GameMain.GetInstance().m_iUserCharacter[0]     >  -1 && GameMain.GetInstance().m_iEnemyCharacterTemp[0] >  -1
						|| GameMain.GetInstance().m_iUserCharacter[0]     >  -1 && GameMain.GetInstance().m_iEnemyCharacter[0]     >  -1
					) {
						if(GameSocket2.GetInstance().m_bUDPUserConnect) selectchar(ic);
					}
				}
				
				ix+=50;
				if(ix >= 400) {
					ix = 2;
					iy+= 45;
				}
			}
		}
		
		// Only requests the exit; no local state changes here.
		if(GameMain.GetInstance().m_pBackButton.ProcButton(-1, -1)) {
			GameSocket2.GetInstance().SendRoomExit();
		}
			
		// Only slots holding a character, confirmed or previewed, are animated.
		for(ic=0; ic<3; ic++) {
			if(GameMain.GetInstance().m_iUserCharacter[ic] > -1 || GameMain.GetInstance().m_iUserCharacterTemp[ic] > -1)  GameMain.GetInstance().m_pUser[ic].ProcUser();
			if(GameMain.GetInstance().m_iEnemyCharacter[ic] > -1 || GameMain.GetInstance().m_iEnemyCharacterTemp[ic] > -1) GameMain.GetInstance().m_pEnemy[ic].ProcUser();
		}
		// When both teams are complete, the alpha rises by 4 and the zoom falls by 0.08 per frame.
		// Once both hit their limits, m_iVsDelay counts up. The post-increment test passes on the
		// 102nd such frame; the master then sends the start message and the counter resets to 0.
		if(m_bPlayerSelectComplete && m_bEnemySelectComplete) {
			m_iVSAlpha+=4;
			m_fZoom -= 0.08f;
			if(m_fZoom <= 1.0f) m_fZoom = 1.0f;
			if(m_iVSAlpha >= 255 && m_fZoom <= 1.0f) {
				m_iVSAlpha = 255;
				if(m_iVsDelay++ > 100) {
					m_iVsDelay = 0;
					if(GameMain.GetInstance().m_iMaster == 1) {
						GameSocket2.GetInstance().SendTeamModeStart();
					}
				}
			}
		}
		
	}
	else {
		ProcRoom();
	}
}
/**
 * Mirrors the two branches of ProcWaitRoom and repeats its grid layout exactly, so drawn faces
 * line up with hit boxes.
 */
void DrawWaitRoom() {
	if(GameMain.GetInstance().m_iMyRoom != -1) {
		Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.space, m_iAlpha2, m_fZoom2, m_fAngle);
		int ic;
		int ix = 2;
		int iy = 50;
		for(int i=m_iStart; i<(m_iStart + 24) ; i++) {
			if(i < 39) {
				ic = GameMain.GetInstance().m_iCharSun[i];
				// Owned characters show at full fade-in alpha with their level and an upgrade
				// note. Others are drawn 180 alpha dimmer.
				if(CharManager.GetInstance().GetCharLive(ic)) {
					Sprite.GetInstance().PutSpriteZoom2(ix, iy, BackGround.GetInstance().m_iPlayerFace+ic, m_iAlpha, 45, 40);
					GameMain.GetInstance().PutText(ix+23, iy+35, "Lv."+ CharManager.GetInstance().GetLevel(ic), 10, true);
					if(CharManager.GetInstance().CheckLevelUp(ic)) {
						GameMain.GetInstance().PutText(ix+20, iy+20, SifaActivity.GetString(R.string.upgrade), 10, true);
					}
				}
				else Sprite.GetInstance().PutSpriteZoom2(ix, iy, BackGround.GetInstance().m_iPlayerFace+ic, m_iAlpha-180, 45, 40);
				
				ix+=50;
				if(ix >= 400) {
					ix = 2;
					iy+= 45;
				}
			}
		}
		
		// The user team is drawn rightward from x = 30 and the enemy team leftward from x = 370,
		// 50 apart. Only occupied slots advance the position, so empty slots leave no gaps.
		int ixx = 30;
		for(ic=0; ic<3; ic++) {
			if(GameMain.GetInstance().m_iUserCharacter[ic] > -1 || GameMain.GetInstance().m_iUserCharacterTemp[ic] > -1) {
				GameMain.GetInstance().m_pUser[ic].m_cDir = 1;
				GameMain.GetInstance().m_pUser[ic].PutUser(ixx, 270, 255);
				ixx+=50;
			}
		}
		ixx = 370;
		for(ic=0; ic<3; ic++) {
			if(GameMain.GetInstance().m_iEnemyCharacter[ic] > -1 || GameMain.GetInstance().m_iEnemyCharacterTemp[ic] > -1) {
				GameMain.GetInstance().m_pEnemy[ic].m_cDir = 2;
				GameMain.GetInstance().m_pEnemy[ic].PutUser(ixx, 270, 255);
				ixx-=50;
			}
		}
		
		Sprite.GetInstance().PutSprite(12, 210, R.drawable.next_left, 150);
		Sprite.GetInstance().PutSprite(335, 210, R.drawable.next_right, 150);
		
		if(m_bPlayerSelectComplete && m_bEnemySelectComplete) {
			Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.vs, m_iVSAlpha, m_fZoom, 0);
		} 
		// Nickname and ping are shown only for slot 0 of each team.
		if(GameMain.GetInstance().m_iUserCharacter[0] > -1 || GameMain.GetInstance().m_iUserCharacterTemp[0] > -1) GameMain.GetInstance().PutText(20, 190, GameMain.GetInstance().m_pUser[0].m_szNick, 12, false);
		if(GameMain.GetInstance().m_iEnemyCharacter[0] > -1 || GameMain.GetInstance().m_iEnemyCharacterTemp[0] > -1) GameMain.GetInstance().PutTextRear(380, 190, GameMain.GetInstance().m_pEnemy[0].m_szNick, 12);
		if(GameMain.GetInstance().m_iUserCharacter[0] > -1 || GameMain.GetInstance().m_iUserCharacterTemp[0] > -1)  GameMain.GetInstance().PutText(30, 284, GameMain.GetInstance().m_iPlayerPingResult+"ms", 12, true);
		if(GameMain.GetInstance().m_iEnemyCharacter[0] > -1 || GameMain.GetInstance().m_iEnemyCharacterTemp[0] > -1) GameMain.GetInstance().PutText(370, 284, GameMain.GetInstance().m_iEnemyPingResult+"ms", 12, true);
		ChatManager.GetInstance().DrawChat();
	}
	else {
		// Lobby layers are drawn back to front, from the black clear up to the key overlay.
		Define.GetInstance().canvas.drawColor(0xFF000000);
		Map.GetInstance().DrawWaitRoomMap();
		SnowManager.GetInstance().DrawSnow();
		DrawRoom();
		UserManager.GetInstance().DrawUser();
		EffectManager.GetInstance().DrawEffect();
		ChatManager.GetInstance().DrawChat();
		
		Player.getInstance().PutKey();
	}
	// Drawn in both lobby and room views.
	GameMain.GetInstance().m_pBackButton.DrawButton(-1, -1);
	GameMain.GetInstance().PutMyCoin(400, 277);
	GameMain.GetInstance().PutMyElt(200, 277);
}

/**
 * The final clear() leaves the list empty whatever the loop removed.
 */
void ReleaseRoom() {
	for(int i=0; i<_RoomList.size(); i++) {
		Room pObject = _RoomList.get(i);
		_RoomList.remove(i);
	}
	_RoomList.clear();
}

/**
 * Appends without checking for an existing room number; RemoveRoom and SetRoom act only on the
 * first match.
 */
void AddRoom(int roomno, int icoin, int iuser) {
	Room pObject = new Room();
	pObject.m_iRoomNo = roomno;
	pObject.m_iCoin = icoin;
	pObject.m_iNowUser = iuser;
	_RoomList.add(pObject);
}
/**
 * Removes the first room with this number; does nothing if none matches.
 */
void RemoveRoom(int iroom) {
	for(int i=0; i<_RoomList.size(); i++) {
		Room pObject = _RoomList.get(i);
		if(pObject != null) {
			if(pObject.m_iRoomNo == iroom) {
				_RoomList.remove(i);
				break;
			}
		}
	}
}
/**
 * Updates the user count of the first matching room; unknown room numbers are ignored.
 */
void  SetRoom(int room, int iNowUser) {
	for(int i=0; i<_RoomList.size(); i++) {
		Room pObject = _RoomList.get(i);
		if(pObject != null) {
			if(pObject.m_iRoomNo == room) {
				pObject.m_iNowUser = iNowUser;
				break;
			}
		}
	}
}

/**
 * Lays out eight rooms per page in two columns: x goes 150, then 290, then 430, which is past 290
 * and wraps. Rows are 30 apart from y = 70, and each hit box is 100 by 26, centred.
 */
void ProcRoom() {
	int ix = 150;
	int iy = 70;
	for(int i=m_iRoomStart; i<(m_iRoomStart + 8) ; i++) {
		if(i < _RoomList.size()) {
			Room pObject = _RoomList.get(i);
			if(pObject != null) {
				if(KeyCommand.GetInstance().mouse_button(ix-50, iy-13, ix+50, iy+13)) {
					// Joining needs coins minus SifaActivity.m_iGIJUN to cover the room's cost.
					// For example, 600 coins with m_iGIJUN at 100 pass a 500-coin room, since 500
					// >= 500.
					if(GameMain.GetInstance().m_iMyCoin - SifaActivity.m_iGIJUN >= pObject.m_iCoin) {
						GameSocket2.GetInstance().SendRoomIn(pObject.m_iRoomNo);
						// A zero-coin room also shows a notice after the join request is sent.
						if(pObject.m_iCoin == 0) {
							SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.coin0_room_msg));
						}
					}
					else {
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notcoin));
					}
				}
				ix+=140;
				if(ix >290) {
					ix = 150;
					iy+=30;
				}
			}
		}
	}
	
	
	// Prev moves back 8, clamped at 0. Next moves only when rooms exist past this page: with 10
	// rooms, 0 + 8 < 10 gives start 8 (rooms 8 and 9), and from there 16 < 10 fails.
	if(m_pPrevButton.ProcButtonCenter(-1, -1)) {
		m_iRoomStart -= 8;
		if(m_iRoomStart <= 0) {
			m_iRoomStart = 0;
		}
	}
	if(m_pNextButton.ProcButtonCenter(-1, -1)) {
		if(m_iRoomStart + 8 < _RoomList.size()) {
			m_iRoomStart += 8;
			if(m_iRoomStart >= _RoomList.size()) {
				m_iRoomStart = _RoomList.size() - 1;
			}
		}
	}
}
/**
 * Uses the same positions as ProcRoom, so each label sits on its hit box. Each label shows room
 * number, cost and users out of 2.
 */
void DrawRoom() {
	int ix = 150;
	int iy = 70;
	for(int i=m_iRoomStart; i<(m_iRoomStart + 8) ; i++) {
		if(i < _RoomList.size()) {
			Room pObject = _RoomList.get(i);
			if(pObject != null) {
				Sprite.GetInstance().PutSpriteZoom(ix, iy, R.drawable.bt_bg, 1, 255, 1.0f);
				String szTemp = pObject.m_iRoomNo + " . " + pObject.m_iCoin+"코인 "+ pObject.m_iNowUser+"/2";
				GameMain.GetInstance().PutText(ix + 2, iy, szTemp, 10, true);
				ix+=140;
				if(ix >290) {
					ix = 150;
					iy+=30;
				}
			}
		}
	}
	
	m_pPrevButton.DrawButtonCenter(-1, -1);
	m_pNextButton.DrawButtonCenter(-1, -1);
}

}
