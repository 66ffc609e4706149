/*
 * Describes a side-scrolling world built from 400×300 background screens. m_iMAP holds the bitmap
 * index for each screen and m_iATT holds collision attributes. AutoCamera turns a world position
 * into a screen index plus an offset within that screen. The draw methods then paint the two
 * adjacent screens shifted by that offset. Crack reads attributes on a 32-pixel grid. The Init
 * methods lay out a normal stage, a waiting room (which starts snow in December to February) and a
 * race track.
 */
package com.dortavia.cfr;

import android.graphics.BitmapFactory;

import java.util.Calendar;

public class Map{
	/**
	 * Both grids are indexed [column][row]. In m_iMAP each entry is an index into
	 * BackGround.m_pBg, and -1 means nothing is drawn there.
	 */
	int				m_iATT[][] = new int[100][5];
	int				m_iMAP[][] = new int[100][5];
	int				m_iSEGX, m_iSEGY;
	int				m_iScrollX, m_iScrollY;
	int				m_iMONX, m_iMONY;

	int				m_iSEGX2, m_iSEGY2;
	int				m_iScrollX2, m_iScrollY2;
	
	int				m_iTX, m_iTY;
	int				MAX_X, MAX_Y;
	int				m_iMonth;
	
	private static Map m_Instance = new Map();
	
	public static Map GetInstance(){
		return m_Instance;
	}
	
	public Map(){
		m_iSEGX = 0;
		m_iSEGY = 0;
		m_iScrollX = 0;
		m_iScrollY = 0;
		m_iMONX = 0;
		m_iMONY = 0;
		
		m_iSEGX2 = 0;
		m_iSEGY2 = 0;
		m_iScrollX2 = 0;
		m_iScrollY2 = 0;
	}
	
	/**
	 * Only columns 0 to 20 are reset. Higher columns keep whatever they held before.
	 */
	void InitMAP(){
		int i, j;
		for(i = 0; i < 21; i++){
			for(j = 0; j < 5; j++){
				m_iMAP[i][j] = -1;
			}
		}
	}

	void InitATT(){
		int i, j;
		for(i = 0; i < 21; i++){
			for(j = 0; j < 5; j++){
				m_iATT[i][j] = 0;
			}
		}
	}
	
	/**
	 * Example with MAX_X 1600: mgx 1000 gives screen 2, scroll 200 and m_iMONX 1000. mgx 1500 is
	 * first clamped to 1200, giving screen 3 and scroll 0.
	 */
	void AutoCamera(float mgx, float mgy){
		int mx = 0, my = 0;
		
		if (mgx < 0) mgx = 0;
		if (mgy < 0) mgy = 0;
		if (mgx > MAX_X - 400) mgx = MAX_X - 400;
		if (mgy > MAX_Y - 400) mgy = MAX_Y - 400;
		
		mx = (int)mgx / 400;
		my = (int)mgy / 300;
		m_iSEGX	= mx;
		m_iSEGY	= my;
		m_iScrollX = (int)mgx % 400;
		m_iScrollY = (int)mgy % 300;
		m_iMONX = m_iSEGX * 400 + m_iScrollX;
		m_iMONY = m_iSEGY * 300 + m_iScrollY;
	}

	void DrawMap()
	{
		int i, j, MX, MY;
		
		if(BackGround.GetInstance().m_iStage != 14){
			MX = 0;
			MY = 0;
			// Draws screen column SEGX at -scrollX and SEGX+1 at 400-scrollX, so the two together
			// cover the 400-pixel view.
			for(i = m_iSEGY; i < m_iSEGY + 1; i++){//300
				for(j = m_iSEGX; j < m_iSEGX + 2; j++){//400
					if(m_iMAP[j][i] != -1){
						Sprite.GetInstance().PutSpriteRectFull(BackGround.GetInstance().m_pBg[m_iMAP[j][i]], MX - m_iScrollX, MY, 255);
					}
					MX += 400;
				}
				MX = 0;
				MY += 300;
			}
		}
		else{
			//스테이지 14 스크롤
			Sprite.GetInstance().PutSpriteRect(BackGround.GetInstance().m_pBg[0], 0, 202, 255);
		}		
	}

	/**
	 * Negative coordinates are clamped to 0 and the point is divided into 32-pixel cells. The
	 * cell's top-left pixel is stored in m_iTX and m_iTY. Interior cells return m_iATT[x+2][y+2]:
	 * for example, (100, 40) gives cell (3, 1) and reads m_iATT[5][3]. Any other cell, including x
	 * or y equal to 0, returns 1.
	 */
	int Crack(float xx, float yy){
		int		x, y;
		
		if(xx < 0) xx = 0;
		if(yy < 0) yy = 0;
		
		x = (int) xx / 32;
		y = (int) yy / 32;
		m_iTX = x * 32;
		m_iTY = y * 32;
		
		if((x > 0) && (x < m_iATT.length - 2) && (y > 0) && (y < m_iATT[0].length - 2)) return m_iATT[x + 2][y + 2];
		
		return 1;
	}

	/**
	 * Columns 0 to icount-1 of row 0 get the bitmap index equal to their column, so the screens
	 * appear in order.
	 */
	void SetMap(int istage, int maxx, int icount){
		InitMAP();
		InitATT();
		
		MAX_X = maxx;
		MAX_Y = 300;
		
		for(int ii = 0; ii < icount; ii++){
			m_iMAP[ii][0] = ii;
		}
	}
	
	void InitWaitRoomMap(){
		int	ii;
		InitMAP();
		InitATT();
		
		MAX_X = 1600;
		MAX_Y = 300;
		
		m_iMAP[0][0] = 0;
		m_iMAP[1][0] = 1;
		m_iMAP[2][0] = 2;
		m_iMAP[3][0] = 3;
		
		//메모리 확보를 위해.
		for(ii = 0; ii < 4; ii++){
			if(BackGround.GetInstance().m_pBg[ii] != null){
				BackGround.GetInstance().m_pBg[ii].recycle();
				BackGround.GetInstance().m_pBg[ii] = null;
			}
		}
		
		// Calendar.MONTH counts from 0, so the increment gives 1 to 12, and 12, 1 and 2 mean
		// December to February.
		Calendar cal = Calendar.getInstance();
		m_iMonth = cal.get(Calendar.MONTH);
		m_iMonth++;
		if(m_iMonth == 12 || m_iMonth == 1 || m_iMonth == 2){
			SnowManager.GetInstance().Init();
		}
	}
	
	void DrawWaitRoomMap(){
		int i, j, MX, MY;
	 
		MX = 0;
		MY = 0;
		for(i = m_iSEGY; i < m_iSEGY + 1; i++){//300
			for(j = m_iSEGX; j < m_iSEGX + 2; j++){//400
				if(m_iMAP[j][i] != -1){
					Sprite.GetInstance().PutSpriteRectFull(BackGround.GetInstance().m_pBg[m_iMAP[j][i]], MX - m_iScrollX, MY, 255);
				}
				MX += 400;
			}
			MX = 0;
			MY += 300;
		}
	}
	
	/**
	 * Loads race_0 and race_1 into slots 0 and 1. Columns 0 to 97 use bitmap 0 and column 98 uses
	 * bitmap 1. MAX_X is 99 × 400 = 39600.
	 */
	void InitRaceMap(){
		int	ii;
		
		for(ii = 0; ii < 2; ii++){
			if(BackGround.GetInstance().m_pBg[ii] != null){
				BackGround.GetInstance().m_pBg[ii].recycle();
				BackGround.GetInstance().m_pBg[ii] = null;
			}
			
			if(ii == 0){
				BackGround.GetInstance().m_pBg[ii] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.race_0);
			}
			else{
				BackGround.GetInstance().m_pBg[ii] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.race_1);
			}
		}
		
		InitMAP();
		InitATT();
		
		MAX_X = 39600;
		MAX_Y = 300;
		
		for(ii = 0; ii < 99; ii++){
		 if(ii < 98){
			 m_iMAP[ii][0] = 0;
		 }
		 else{
			 m_iMAP[ii][0] = 1;
		 }
		}
	}
	
	void DrawRaceMap(){
		int i, j, MX, MY;
		 
		MX = 0;
		MY = 0;
		for(i = m_iSEGY; i < m_iSEGY + 1; i++){//300
			for(j = m_iSEGX; j < m_iSEGX + 2; j++){//400
				if(m_iMAP[j][i] != -1){
					Sprite.GetInstance().PutSpriteRectFull(BackGround.GetInstance().m_pBg[m_iMAP[j][i]], MX - m_iScrollX, MY, 255);
				}
				MX += 400;
			}
			MX = 0;
			MY += 300;
		}
	}
}
