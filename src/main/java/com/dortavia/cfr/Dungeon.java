/*
 * Sets up, advances and draws a single-player dungeon level through one shared instance.
 * InitDungeon must run first: it loads the map, finds the start position and places user 0 there.
 * Each frame, ProcDungeon reads input and moves the user. It then scrolls the map when the user
 * nears a screen edge and pulls the user back by the scroll offset. Last, it tests the user's
 * position against finish, warp, item and key tiles. DrawDungeon paints the map first and the
 * overlays after it.
 */
package com.dortavia.cfr;

public class Dungeon {
	private static Dungeon m_Instance = new Dungeon();
	
	public static Dungeon GetInstance(){
		return m_Instance;
	}
	/**
	 * Sends the loading message with -1 before the map loads and with 0 after the user is placed,
	 * so the two calls bracket all the setup steps.
	 */
	void InitDungeon(int iplayerselect) {
		
		SifaActivity.SendHandler(-1,"Now Loading...");
		
		// 해상도 설정
		Define.GetInstance().SetReScreen(640,480);
		
		// 아틀라스 타일 읽어들임. 
		Map.GetInstance().LoadTile("map_sample.atl");
		Map.GetInstance().LoadMap("map_sample.jid");
		
		// Must follow LoadMap, because m_iStartX and m_iStartY are read a few steps later to place
		// the user.
		Map.GetInstance().CheckStartPos();

		
			
		// HP and both m_bJangLife flags are set before InitUser, which receives iplayerselect as
		// its second argument.
		GameMain.GetInstance().m_pUser[0].m_fHP = 200;
		GameMain.GetInstance().m_pUser[0].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pUser[0].m_bJangLife[1] = false;
	
		// 캐릭터를 현재 무기, 오라 상태로 시작
		GameMain.GetInstance().m_pUser[0].InitUser(0,iplayerselect , 0, 0, false,true);

		// 캐릭터 위치 맵 최정 시작 위치로 옮김 / 방향은 오른쪽 
		GameMain.GetInstance().m_pUser[0].m_fX = Map.GetInstance().m_iStartX;
		GameMain.GetInstance().m_pUser[0].m_fY = Map.GetInstance().m_iStartY;
		GameMain.GetInstance().m_pUser[0].m_cDir = 1;
		
		SifaActivity.SendHandler(0,"Now Loading...");

		// State 17 is set only after loading has finished, and the joystick is positioned last.
		GameMain.GetInstance().SetGameState(17);
		Player.getInstance().SetJoyStickPosition();
	}

	void ProcDungeon() {
		KeyCommand.GetInstance().InputCommand();
		
		// 캐릭터 키보드 인식 및 적 HIT 체크 
		GameMain.GetInstance().m_pUser[0].KeyProc();
		
		//  일부 이펙트
		EffectManager.GetInstance().ProcEffect();
		
		// 스틱 알파값 계산 
		Player.getInstance().ProcKeyAlpha();
		
		// 캐릭터 처리(좌표 계산) 
		GameMain.GetInstance().m_pUser[0].ProcUser();
		
		// Horizontal dead zone: between x 310 and 330 the map does not scroll. With x = 340 and
		// GetSpeed() = 4, map_x_speed is 4. With x = 300, it is -4.
		int map_x_speed = 0;
		int map_y_speed = 0;
		
		if (GameMain.GetInstance().m_pUser[0].m_fX > 330) {
			map_x_speed = (int)GameMain.GetInstance().m_pUser[0].GetSpeed();
		} else if (GameMain.GetInstance().m_pUser[0].m_fX < 310) {
			map_x_speed = -(int)GameMain.GetInstance().m_pUser[0].GetSpeed();
		}
		
		// Vertical scroll uses the negated jump value, and only when it points away from the
		// centre band. For example, y = 380 with m_fJump = -6 gives 6. At y = 300, a positive jump
		// value gives a negative speed.
		if (GameMain.GetInstance().m_pUser[0].m_fY > 370) {
			if (GameMain.GetInstance().m_pUser[0].m_fJump < 0) {
				map_y_speed = -(int)GameMain.GetInstance().m_pUser[0].m_fJump;
			}
		} else if (GameMain.GetInstance().m_pUser[0].m_fY < 310) {
			if (GameMain.GetInstance().m_pUser[0].m_fJump > 0) {
				map_y_speed = -(int)GameMain.GetInstance().m_pUser[0].m_fJump;
			}
		}
		
		// 맵 드로잉할 변수들 계산 
		Map.GetInstance().SCROLL(map_x_speed, map_y_speed);
		
		// 캐릭터 좌표 이동 
		GameMain.GetInstance().m_pUser[0].m_fX -= Map.GetInstance().SC_X;
		// SC_X and SC_Y are read only after SCROLL has run with this frame's speeds, so the user
		// shifts by the same offsets the map used.
		GameMain.GetInstance().m_pUser[0].m_fY -= Map.GetInstance().SC_Y;
		
		//**************************************************
		// 클리어 판정 
		Map.GetInstance().CheckFinishTile((int)GameMain.GetInstance().m_pUser[0].m_fX, (int)GameMain.GetInstance().m_pUser[0].m_fY);
		// 와프
		if(Map.GetInstance().CheckWarp((int)GameMain.GetInstance().m_pUser[0].m_fX,(int)GameMain.GetInstance().m_pUser[0].m_fY)){
			// A warp sends the user back to the same start position InitDungeon used.
			GameMain.GetInstance().m_pUser[0].m_fX = Map.GetInstance().m_iStartX;
			GameMain.GetInstance().m_pUser[0].m_fY = Map.GetInstance().m_iStartY;			
		}
		
		// Item and key checks use the position after any warp.
		Map.GetInstance().CheckItem((int)GameMain.GetInstance().m_pUser[0].m_fX,(int)GameMain.GetInstance().m_pUser[0].m_fY);
		
		Map.GetInstance().CheckKey((int)GameMain.GetInstance().m_pUser[0].m_fX,(int)GameMain.GetInstance().m_pUser[0].m_fY);
		
	}

	void DrawDungeon() {
		
		// The map is drawn first so that everything after it is painted on top. The clear text
		// comes last.
		Map.GetInstance().Put();                    

		GameMain.GetInstance().PutMyCoin(350,460);                                // 골드 표시 
	
		GameMain.GetInstance().m_pUser[0].PutUser(0,0,255);                       // 게임 캐릭터 표시 


		EffectManager.GetInstance().DrawEffect();                                   // 이펙트 표시 

		Player.getInstance().PutKey();
		
		if(Map.GetInstance().m_bClearFlag){
			
			GameMain.GetInstance().PutText(10,10,"clear",12,false);
		}
		
	}

}
