/*
 * Holds the game's shared bitmaps in one eagerly created singleton. Init decodes the fixed images
 * from GameView.mContext's resources, so that context must be set first. LoadBG and LoadTutorial
 * each swap one replaceable image, and the draw methods pass the bitmaps to the Sprite singleton.
 * Release recycles every bitmap, nulls each field so a repeat call skips it, then releases the
 * music and sound singletons.
 */
package com.dortavia.cfr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Rsc
{
	/**
	 * Built at class load, so GetInstance never returns null, but every bitmap stays null until
	 * Init or a Load method runs.
	 */
	private static Rsc m_Instance = new Rsc();
	
	Bitmap m_pStickOuter, m_pStickInner, m_pBlack, m_pBlack800x400;
	Bitmap m_pBG, m_pStatusBg, m_pCharStatusBg;
	Bitmap m_pTutorialBg, m_pTutorial;
	
	Rsc()
	{
		m_pStickOuter = null;
		m_pStickInner = null;
		m_pBlack = null;
		m_pBG = null;
		m_pBlack800x400 = null;
		m_pStatusBg = null;
		m_pCharStatusBg = null;
		m_pTutorial = null;
		m_pTutorialBg = null;
	}


	public static Rsc GetInstance()
	{
		return m_Instance;
	}


	/**
	 * m_pBG and m_pTutorial are not decoded here; they stay null until LoadBG or LoadTutorial is
	 * called.
	 */
	void Init()
	{
		m_pStickOuter = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.stick_inner2);
		m_pStickInner = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.stick_inner);
		m_pBlack = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.black);
		m_pBlack800x400 = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.black_800x400);
		m_pCharStatusBg = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.char_status_bg);
		m_pTutorialBg = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.tutorial_bg);
		m_pStatusBg = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.status_bg_china);
	}

	
	/**
	 * Recycles the previous background before decoding the new resource id, so only one background
	 * bitmap is held at a time.
	 */
	void LoadBG(int ispr)
	{
		if(m_pBG != null)
		{
			m_pBG.recycle();
			m_pBG = null;
		}
		
		m_pBG = BitmapFactory.decodeResource(GameView.mContext.getResources(), ispr);
	}
	
	
	void LoadTutorial(int ispr)
	{
		if(m_pTutorial != null)
		{
			m_pTutorial.recycle();
			m_pTutorial = null;
		}
		
		m_pTutorial = BitmapFactory.decodeResource(GameView.mContext.getResources(), ispr);
	}
	
	
	/**
	 * Layers back to front: a black rectangle, then the tutorial frame and the current tutorial
	 * page, both at the top-left corner with alpha 255.
	 */
	void DrawTutorial()
	{
		Sprite.GetInstance().PutScreenSelfSize(29, 31, R.drawable.black, 230, 345, 246);
		Sprite.GetInstance().PutSpriteRect(m_pTutorialBg, 0, 0, 255);
		Sprite.GetInstance().PutSpriteRect(m_pTutorial, 0, 0, 255);
	}
	
	
	void DrawBG(int x, int y, int ialpha)
	{
		Sprite.GetInstance().PutSpriteRect(m_pBG, x, y, ialpha);
	}
	
	
	void Release()
	{
		if(m_pTutorialBg != null)
		{
			m_pTutorialBg.recycle();
			m_pTutorialBg = null;
		}
		
		if(m_pTutorial != null)
		{
			m_pTutorial.recycle();
			m_pTutorial = null;
		}
		
		if(m_pCharStatusBg != null)
		{
			m_pCharStatusBg.recycle();
			m_pCharStatusBg = null;
		}
		
		if(m_pStickOuter != null)
		{
			m_pStickOuter.recycle();
			m_pStickOuter = null;
		}
		
		if(m_pStickInner != null)
		{
			m_pStickInner.recycle();
			m_pStickInner = null;
		}
		
		if(m_pBlack != null)
		{
			m_pBlack.recycle();
			m_pBlack = null;
		}
		
		if(m_pBG != null)
		{
			m_pBG.recycle();
			m_pBG = null;
		}
		
		if(m_pBlack800x400 != null)
		{
			m_pBlack800x400.recycle();
			m_pBlack800x400 = null;
		}
		
		if(m_pStatusBg != null)
		{
			m_pStatusBg.recycle();
			m_pStatusBg = null;
		}
		
		MusicPlayer.getInstance().Release();
		SoundManager.getInstance().Release();
	}
	

}
