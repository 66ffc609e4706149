/*
 * Plays a frame-by-frame sprite animation from parallel per-frame lists and hit-tests a circular
 * touch area. Add builds the frame lists, then Init snapshots the frame count. doAni, or EndAni
 * for a one-shot, is called once per tick to move through the frames. The draw methods then render
 * the current frame's drawable on the shared Define canvas, shifted by that frame's JX/JY offsets.
 * State is kept per instance: the current frame, its tick counter, alpha and the blink timer.
 */
package com.dortavia.cfr;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Animation {
    /**
     * Circle centre and radius in screen coordinates, set by InitCircle.
     */
    int cx;
    int cy;
    int radian;
    /**
     * The five lists are parallel: index i holds frame i's drawable resource id, delay, X and Y
     * offsets and attack value.
     */
    private ArrayList<Integer> _AniList = new ArrayList<Integer>();
    private ArrayList<Integer> _DelayList = new ArrayList<Integer>();
    private ArrayList<Integer> _JXList = new ArrayList<Integer>();
    private ArrayList<Integer> _JYList = new ArrayList<Integer>();
    private ArrayList<Integer> _AttackList = new ArrayList<Integer>();
    /**
     * Ticks spent on the current frame, compared against that frame's delay.
     */
    int m_iNowDelay = 0;
    int m_iNowAni = 0;
    /**
     * Frame count copied from _AniList by Init; frames added later are not counted until Init runs
     * again.
     */
    int m_iMaxAni = 0;
    int m_iAlpha = 255;
    /**
     * Start of the current blink cycle in milliseconds; it starts at 0, so the first flash call
     * starts a new cycle at once and draws.
     */
    long m_lFlashTime;
    //원 영역 만들기
    void InitCircle(int x, int y, int rad)
    {
    	cx = (int) Define.GetInstance().GetScreenPosX(x);
    	cy = (int) Define.GetInstance().GetScreenPosY(y);
    	// The radius is scaled with the X conversion, so the area stays a circle and not an
    	// ellipse.
    	radian = (int) Define.GetInstance().GetScreenPosX(rad);
    }
    //원 마우스 검사하기
    boolean CheckCircle(int x, int y)
    {
    	// Squared distances avoid a square root; with centre (100,100) and radius 10, point
    	// (106,108) gives 36+64=100, which is inside.
    	if(Math.pow(cx - x, 2) + Math.pow(cy - y, 2) <= radian * radian)
    	{
    		return true;
    	}
    	return false;
    }
    void Init()
    {
    	// Must run after all Add calls, because doAni and EndAni wrap or stop at this count.
    	m_iMaxAni = _AniList.size();
    	m_iNowAni = 0;
    	m_iNowDelay = 0;
    }
    void Add(int iAni, int iDelay, int iJX, int iJY,int iAttack)
    {
    	
    	_AniList.add(iAni);
    	_DelayList.add(iDelay);
    	_JXList.add(iJX);
    	_JYList.add(iJY);
    	_AttackList.add(iAttack);
    }
    void Release()
    {
    	if (_AniList.size() > 0)
    	{
    		for (int i = 0; i < _AniList.size(); i++)
    		{
    			_AniList.remove(i);
    			_DelayList.remove(i);
    			_JXList.remove(i);
    			_JYList.remove(i);
    		}
    		_AniList.clear();
    		_DelayList.clear();
    		_JXList.clear();
    		_JYList.clear();
    	}
    }
    void Clear()
    {
    	m_iNowAni = 0;
    	m_iNowDelay = 0;
    }
    void doAni()
    {
    	// Post-increment: the counter is compared before it grows, so with a delay of 2 the frame
    	// advances on the 4th call (0,1,2,3 against 2).
    	if (m_iNowDelay++ > GetDelay())
    	{
    		m_iNowDelay = 0;
    		m_iNowAni++;
    		if (m_iNowAni >= m_iMaxAni)
    		{
    			m_iNowAni = 0;
    		}
    	}
    }
    boolean EndAni()
    {
    	// Unlike doAni this does not wrap; past the last frame it stays clamped there and keeps
    	// returning true on later calls.
    	if (m_iNowDelay++ > GetDelay())
    	{
    		m_iNowDelay = 0;
    		m_iNowAni++;
    	}
    	if (m_iNowAni > m_iMaxAni - 1)
    	{
    		m_iNowAni = m_iMaxAni - 1;
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    boolean EndAni(int ilastani)
    {
    	// Same as EndAni, but it stops at the given frame index instead of the last one.
    	if (m_iNowDelay++ > GetDelay())
    	{
    		m_iNowDelay = 0;
    		m_iNowAni++;
    	}
    	if (m_iNowAni > ilastani)
    	{
    		m_iNowAni = ilastani;
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
	Integer GetAni()
    {
    	return _AniList.get(m_iNowAni);
    }
    Integer GetDelay()
    {
    	
    	if(_DelayList.get(m_iNowAni) != null)
    		return _DelayList.get(m_iNowAni);
    	else
    		return 0;
    }
    Integer GetJX()
    {
    	if(_JXList.get(m_iNowAni) != null)
    		return _JXList.get(m_iNowAni);
    	else
    		return 0;
    }
    Integer GetJY()
    {
    	
    	if(_JYList.get(m_iNowAni) != null)
    		return _JYList.get(m_iNowAni);
    	else
    		return 0;
    }
    Integer GetAttack()
    {
    	return _AttackList.get(m_iNowAni);
    }
    int GetNowAni() {    return m_iNowAni; }
    int GetNowDelay() {    return m_iNowDelay; }
    /**
     * A negative frame id means no image, so it returns null; otherwise it decodes the resource's
     * bitmap on every call.
     */
    Bitmap GetBitmap()
    {
    	int iIndex = GetAni();
    	Bitmap bitmap = null;
    	
    	if(iIndex < 0)
    	{
    		bitmap = null;
    	}
    	else
    	{
    		BitmapDrawable drawable = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iIndex);
    		bitmap = drawable.getBitmap();
    	}
    	
    	return bitmap;
    }

    void SetAlpha(int iAlpha)
    {
    	m_iAlpha = iAlpha;
    }
    
    /**
     * The bounds are the intrinsic size moved by the frame offsets. With flip, the canvas is
     * mirrored around x=fPosX. For example, width 40, offset 5 and fPosX 100 give bounds 105..145,
     * which are drawn at 55..95.
     */
    void DrawSpr(float fPosX,float fPosY,boolean bFlip)
    {
    	Drawable img = GameView.mContext.getResources().getDrawable(GetAni());
    	float fSpriteX = img.getIntrinsicWidth();
    	float fSpriteY = img.getIntrinsicHeight();
    	float fX = GetJX();
    	float fY = GetJY();
    	img.setAlpha(m_iAlpha);
    	img.setBounds((int)(fPosX + fX),(int)(fPosY + fY),(int)(fPosX + fSpriteX + fX),(int)(fPosY + fSpriteY + fY));
    	if(bFlip)
    	{
			// save and restoreToCount keep the mirror scale from leaking into later draws on the
			// shared canvas.
			int isave = Define.GetInstance().canvas.save();

			Define.GetInstance().canvas.scale(-1.0f, 1.0f, (int)fPosX, 0.0f);
			img.draw(Define.GetInstance().canvas);
			Define.GetInstance().canvas.restoreToCount(isave);
    		
    	}
    	else
    	{
    		img.draw(Define.GetInstance().canvas);

    	}
    }
    
	// blinks: drawn only in the second half of each 80 ms cycle
	void DrawSprFlash(int fPosX,int fPosY,boolean bFlip)
	{
	    if(System.currentTimeMillis() - m_lFlashTime >= 40)
	    {
	    	// When more than 80 ms have passed, the cycle restarts and this call still draws. The
	    	// next calls then stay hidden until 40 ms have passed again.
	    	if(System.currentTimeMillis() - m_lFlashTime > 80)
	        		m_lFlashTime = System.currentTimeMillis();
    		Drawable img = GameView.mContext.getResources().getDrawable(GetAni());
    		int fSpriteX = img.getIntrinsicWidth();
    		int fSpriteY = img.getIntrinsicHeight();
    		int fX = GetJX();
    		int fY = GetJY();
    		img.setAlpha(m_iAlpha);
    		img.setBounds(fPosX + fX,fPosY + fY,fPosX + fSpriteX + fX,fPosY + fSpriteY + fY);
    		if(bFlip)
    		{
    			int isave = Define.GetInstance().canvas.save();

    			
    			Define.GetInstance().canvas.scale(-1.0f, 1.0f, fPosX, 0.0f);
    			
    			img.draw(Define.GetInstance().canvas);
    			
    			Define.GetInstance().canvas.restoreToCount(isave);
    			
    		}
    		else
    		{
    			img.draw(Define.GetInstance().canvas);
    		}

    	}
	}
	
	// slower blink: drawn only in the second half of each 200 ms cycle
	void DrawSprFlash2(int fPosX,int fPosY,boolean bFlip)
	{
	    if(System.currentTimeMillis() - m_lFlashTime >= 100)
	    {
	    	if(System.currentTimeMillis() - m_lFlashTime > 200)
	        		m_lFlashTime = System.currentTimeMillis();
    		Drawable img = GameView.mContext.getResources().getDrawable(GetAni());
    		int fSpriteX = img.getIntrinsicWidth();
    		int fSpriteY = img.getIntrinsicHeight();
    		int fX = GetJX();
    		int fY = GetJY();
    		img.setAlpha(m_iAlpha);
    		img.setBounds(fPosX + fX,fPosY + fY,fPosX + fSpriteX + fX,fPosY + fSpriteY + fY);
    		if(bFlip)
    		{
    			int isave = Define.GetInstance().canvas.save();

    			
    			Define.GetInstance().canvas.scale(-1.0f, 1.0f, fPosX, 0.0f);
    			
    			img.draw(Define.GetInstance().canvas);
    			
    			Define.GetInstance().canvas.restoreToCount(isave);
    			
    		}
    		else
    		{
    			img.draw(Define.GetInstance().canvas);
    		}

    	}
	}
	/**
	 * Returns 0 for an imageless frame, since GetBitmap returns null there.
	 */
	int GetWidth()
	{
		Bitmap bitmap = GetBitmap();
		
		if(bitmap == null)
		{
			return 0;
		}
		else
		{
			return bitmap.getWidth();
		}
		
	}
	int GetHeight()
	{
		Bitmap bitmap = GetBitmap();
		
		if(bitmap == null)
		{
			return 0;
		}
		else
		{
			return bitmap.getHeight();
		}
	}
	
	/**
	 * Draws the current frame through the shared paint with the white color filter applied, using
	 * the same offset and mirror rules as DrawSpr.
	 */
	void DrawWhite(float fX, float fY, boolean iFlip)
	{
    int xx;
    int yy;
    Bitmap bitmap = GetBitmap();

    if (bitmap != null)
    {

    	int Width = bitmap.getWidth();
    	int Height = bitmap.getHeight();

    	
    	xx = GetJX();
    	yy = GetJY();
        
        GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
        
        
    	if(iFlip)
    	{
			int isave = Define.GetInstance().canvas.save();

			Define.GetInstance().canvas.scale(-1.0f, 1.0f, (int)fX, 0.0f);
    		Define.GetInstance().canvas.drawBitmap(bitmap,(int)fX + xx,(int)fY + yy, GameValue.GetInstance().paint);
			Define.GetInstance().canvas.restoreToCount(isave);
    	}
    	else
    	{
    		Define.GetInstance().canvas.drawBitmap(bitmap,(int)fX + xx,(int)fY + yy, GameValue.GetInstance().paint);
    	}
    }
	}
	
    void SetNowAni(int iani)
    {
    	m_iNowAni = iani;
    }
    
    /**
     * Reads the resource id of any frame by position, without using or changing the current frame.
     */
    Integer GetIndex(int iIndex)
    {
    	return _AniList.get(iIndex);
    }
	/**
	 * Anchors the chosen frame at (fX,fY). Centring subtracts half the width. bHeightCenter is
	 * checked after bBottom, so it wins when both are set. For example, width 60, height 40 at
	 * (100,200), centred and bottom-anchored, gives 70..130 by 160..200. The alpha passed in is
	 * used here instead of m_iAlpha.
	 */
	void DrawSprIndex(float fX,float fY,boolean bWidthCenter,boolean bBottom,boolean bHeightCenter,int iIndex,boolean bFlip,int iAlpha)
	{
	    Drawable img = GameView.mContext.getResources().getDrawable(GetIndex(iIndex));
	    
	    if (img != null)
	    {
		    int Width = img.getIntrinsicWidth();
		    int Height = img.getIntrinsicHeight();
		    int xx = 0;
		    int yy = 0;
		    if (bWidthCenter)
		    	xx = Width / 2;
		    if (bBottom)
		    	yy = Height;
		    if (bHeightCenter)
		    	yy = Height / 2;
	    	img.setAlpha(iAlpha);
	    	img.setBounds((int)(fX - xx),(int)(fY - yy),(int)(Width + fX -xx),(int)(Height + fY - yy));
	    	
	    	if(bFlip)
	    	{
				int isave = Define.GetInstance().canvas.save();

				Define.GetInstance().canvas.scale(-1.0f, 1.0f, (int)fX, 0.0f);
	    	
	    		img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
	    	}
	    	else
	    	{
	    		img.draw(Define.GetInstance().canvas);
	    	}
 
	    }
	}

	/**
	 * Scales around the pivot (fX,fY), so the anchored point stays still while the bitmap grows or
	 * shrinks; flip uses a negative X scale around the same pivot. The null paint means no alpha
	 * or filter is applied.
	 */
	void doDrawZoom(float fX, float fY, boolean bWidthCenter, boolean bBottom, boolean bHeightCenter, int iIndex, boolean bFlip, float fZoom)
	{
		BitmapDrawable drawable = (BitmapDrawable)GameView.mContext.getResources().getDrawable(GetIndex(iIndex));
	    Bitmap bitmap = drawable.getBitmap();

	    if (bitmap != null)
	    {

	    	int Width = bitmap.getWidth();
	    	int Height = bitmap.getHeight();
	    	int xx = 0;
	    	int yy = 0;

	    	if (bWidthCenter)
	    		xx = Width / 2;
	    	if (bBottom)
	    		yy = Height;
	    	if (bHeightCenter)
	    		yy = Height / 2;


	    	if (bFlip)
	    	{
	    		int isave = Define.GetInstance().canvas.save();
	    		Define.GetInstance().canvas.scale(-fZoom, fZoom, (int)fX, fY);
	    		Define.GetInstance().canvas.drawBitmap(bitmap, (int)fX - xx, (int)fY - yy, null);
	    		Define.GetInstance().canvas.restoreToCount(isave);
	    	}
	    	else
	    	{
	    		int isave = Define.GetInstance().canvas.save();
	    		Define.GetInstance().canvas.scale(fZoom, fZoom, (int)fX, fY);
	    		Define.GetInstance().canvas.drawBitmap(bitmap, (int)fX - xx, (int)fY - yy, null);
	    		Define.GetInstance().canvas.restoreToCount(isave);
	    	}

	    }
	}
}
