/*
 * Shared drawing and input helpers for a fixed 400x300 logical screen. SetScreen measures the real
 * display and derives the scale factors, and SetResize applies them to the canvas field, which
 * must be assigned before any drawing helper runs. Most text helpers set size, flags and color on
 * GameValue's shared paint, so each call overwrites paint state left by the previous one. The
 * button checks combine GameValue's touch state with the HITCHECK rectangle test.
 */
package com.dortavia.cfr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class Define
{
	private static final String DEBUG_TAG = "MyLog";
	public static final int _Dir_None = 0;
	public static final int _Dir_Right = 1;
	public static final int _Dir_Left = 2;
	public static final int _Dir_Down = 3;
	public static final int _Dir_Up = 8;
	public static final float _SCREEN_X = 400;
	public static final float _SCREEN_Y = 300;
	
	private static Define m_Instance = new Define();
	public static Define GetInstance(){return m_Instance;}

	/**
	 * Real display size in pixels, filled by SetScreen.
	 */
	float Screen_X;
	float Screen_Y;
	/**
	 * Logical units per pixel, the inverse of ScaleX: an 800-pixel-wide display gives m_Width
	 * 400/800 = 0.5 and ScaleX 2.
	 */
	float m_Width;
	float m_Height;
	float ScaleX;
	float ScaleY;
	/**
	 * Target of every drawing helper; it starts null, so any helper called before a canvas is
	 * assigned throws NullPointerException.
	 */
	Canvas canvas;
	
	/**
	 * Each filter multiplies pixel channels by its color and adds nothing: RedFilter keeps red and
	 * cuts green and blue to 0x50 of 0xFF, about 31 percent.
	 */
	ColorFilter RedFilter;
	ColorFilter BlackFilter;
	ColorFilter BlueFilter;
	ColorFilter YellowFilter;
	
	/**
	 * Each output color is a weighted sum of the same red, green and blue inputs, which gives a
	 * desaturated image, strongest in red and weakest in blue; alpha passes through unchanged.
	 */
	ColorMatrix cm;
	
	/**
	 * Latches for the two CheckButtonUp overloads, so a held touch reports true only once until it
	 * is released.
	 */
	boolean m_bUpButton;
	boolean m_bUpButton2;
	
	
	Define()
	{
		ScaleX = 1;
		ScaleY = 1;
		canvas = null;
		
		RedFilter = new LightingColorFilter(0xFFFF5050, 0);
		BlackFilter = new LightingColorFilter(0xFF505050, 0);
		BlueFilter = new LightingColorFilter(0xFF5050FF, 0);
		YellowFilter = new LightingColorFilter(0xFFFFFF50, 0);
		
		cm = new ColorMatrix(new float[] {
        0.5f, 0.5f, 0.5f, 0.0f, 0, // red
        0.3f, 0.3f, 0.3f, 0.0f, 0, // green
        0.25f, 0.25f, 0.25f, 0.0f, 0, // blue
        0.0f, 0.0f, 0.0f, 1.0f, 0});

		m_bUpButton = false;
		m_bUpButton2 = false;
	}

	void DebugLog(String str) {
		Log.v( DEBUG_TAG , str);
	}

	
	void SetScreen()
	{
		Display display = ((WindowManager) GameView.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		
		Screen_X = display.getWidth();
		Screen_Y = display.getHeight();
		
		m_Width = _SCREEN_X / Screen_X;
		m_Height = _SCREEN_Y / Screen_Y;
	
		ScaleX = Screen_X / _SCREEN_X;
		ScaleY = Screen_Y / _SCREEN_Y;
	}

	/**
	 * Both this and GetBaseScreenX return the logical width, not the measured width in Screen_X.
	 */
	float GetScreenX()
	{
		return Define._SCREEN_X;
	}

	float GetScreenY()
	{
		return Define._SCREEN_Y;
	}

	float GetBaseScreenX()
	{
		return Define._SCREEN_X;
	}

	float GetBaseScreenY()
	{
		return Define._SCREEN_Y;
	}

	float GetWidth()
	{
		return m_Width;
	}

	float GetHeight()
	{
		return m_Height;
	}

	/**
	 * Returns its input unchanged; scaling to the display is applied to the canvas in SetResize.
	 */
	float GetScreenPosX(float pPosX)
	{
		return pPosX;
	}

	float GetScreenPosY(float pPosY)
	{
		return pPosY;
	}

	void DrawLine(int x1, int y1, int x2, int y2, int iColor)
	{
		GameValue.GetInstance().paint.setColor(iColor);
		canvas.drawLine(x1, y1, x2, y2, GameValue.GetInstance().paint);
	}
	
	/**
	 * Centering shifts left by half the truncated text width and moves up by half of size plus 4:
	 * size 20 and width 61.5 draw at (x-30, y+20-12). setFlags replaces all flags, so bold stays
	 * on the shared paint until another helper resets it.
	 */
	void PutTextBold(int x, int y, String szString, int iSize, int iColor, boolean bCenter)
	{
		GameValue.GetInstance().paint.setTextSize(iSize);
		GameValue.GetInstance().paint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
		int ilength = (int) GameValue.GetInstance().paint.measureText(szString) / 2;
		int ilengthy = (int) ( GameValue.GetInstance().paint.getTextSize() + 4 ) / 2; // +4 margin
		GameValue.GetInstance().paint.setColor(iColor);
		if(bCenter)
			canvas.drawText(szString, x-ilength, y+iSize-ilengthy,GameValue.GetInstance().paint);
		else
			canvas.drawText(szString, x, y+iSize,GameValue.GetInstance().paint);
	}

	/**
	 * Same placement as PutTextBold, but the flags are reset to linear text only, which clears
	 * bold.
	 */
	void PutText(int x, int y, String szString, int iSize, int iColor, boolean bCenter)
	{
		GameValue.GetInstance().paint.setFlags(Paint.LINEAR_TEXT_FLAG);
		GameValue.GetInstance().paint.setTextSize(iSize);
		int ilength = (int) GameValue.GetInstance().paint.measureText(szString) / 2;
		int ilengthy = (int) ( GameValue.GetInstance().paint.getTextSize() + 4 ) / 2; // +4 margin
		GameValue.GetInstance().paint.setColor(iColor);
		if(bCenter)
			canvas.drawText(szString, x-ilength, y+iSize-ilengthy,GameValue.GetInstance().paint);
		else
			canvas.drawText(szString, x, y+iSize,GameValue.GetInstance().paint);
	}


	/**
	 * Right-aligns the text so it ends at x: text 60 wide at x 300 starts at 240. Flags are left
	 * as the last helper set them.
	 */
	void PutTextRear(int x, int y, String szString, int iSize, int iColor)
	{
		GameValue.GetInstance().paint.setTextSize(iSize);
		int ilength = (int) GameValue.GetInstance().paint.measureText(szString);

		GameValue.GetInstance().paint.setColor(iColor);
		canvas.drawText(szString, x-ilength, y+iSize, GameValue.GetInstance().paint);
	}
	
	/**
	 * Uses a fresh Paint with default settings, so the shared paint's size, flags and color are
	 * left untouched.
	 */
	void PutTextColor(int x, int y, String szString, int iSize, int iColor, boolean bCenter)
	{
		Paint Pnt = new Paint();
		Pnt.setTextSize(iSize);
		int ilength = (int) Pnt.measureText(szString) / 2;
		int ilengthy = (int) ( Pnt.getTextSize() + 4 ) / 2; // +4 margin
		Pnt.setColor(iColor);
		if(bCenter)
			canvas.drawText(szString, x-ilength, y+iSize-ilengthy, Pnt);
		else
			canvas.drawText(szString, x, y+iSize, Pnt);
	}
	
	/**
	 * Returns the truncated width and leaves the shared paint set to this text size.
	 */
	int GetStringLength(int iSize, String szString)
	{
		GameValue.GetInstance().paint.setTextSize(iSize);
		int ilength = (int) GameValue.GetInstance().paint.measureText(szString);
		
		return ilength;
	}

	/**
	 * True when rectangle (x11,y11)-(x12,y12) overlaps rectangle (x21,y21)-(x22,y22). The
	 * comparisons are strict, so rectangles that only touch at an edge do not count.
	 */
	boolean HITCHECK(float x11,float  y11,float  x12,float  y12,float  x21,float  y21,float  x22,float  y22)
	{
		if(x11 < x22 && x21 < x12 && y11 < y22 && y21 < y12 )
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Scales about the origin and is skipped at scale 1; it must run after SetScreen, or it sees
	 * the default scale of 1.
	 */
	void SetResize()
	{
		if(ScaleX != 1 || ScaleY != 1)
			GetInstance().canvas.scale(ScaleX, ScaleY, 0, 0);
	}
		
	/**
	 * Returns true on the first call that finds touch index pressed strictly inside the rectangle,
	 * then false until the touch is released. One latch serves every rectangle, so once any button
	 * fires, no other reports true during that touch.
	 */
	boolean CheckButtonUp(int index, int ix1, int iy1, int ix2, int iy2)
	{
		if(GameValue.GetInstance().GetMouseButtonDown(index))
		{
			if(HITCHECK(GameValue.GetInstance().GetMouseX(index),GameValue.GetInstance().GetMouseY(index), 
					GameValue.GetInstance().GetMouseX(index),GameValue.GetInstance().GetMouseY(index), ix1, iy1, ix2, iy2))
			{
				if(!m_bUpButton)
				{
					m_bUpButton = true;
					return true;
				}
			}
		}
		else
			m_bUpButton = false;
		
		return false;
	}
	
	/**
	 * Same first-press detection for any position, with its own latch.
	 */
	boolean CheckButtonUp(int index)
	{
		if(GameValue.GetInstance().GetMouseButtonDown(index))
		{
			if(!m_bUpButton2)
			{
				m_bUpButton2 = true;
				return true;
			}
		}
		else
			m_bUpButton2 = false;
		
		return false;
	}
	
	/**
	 * Unlike CheckButtonUp, this returns true on every call while the touch is held inside the
	 * rectangle.
	 */
	boolean CheckButtonDown(int index, int ix1, int iy1, int ix2, int iy2)
	{
		if(GameValue.GetInstance().GetMouseButtonDown(index))
		{
			if(HITCHECK(GameValue.GetInstance().GetMouseX(index),GameValue.GetInstance().GetMouseY(index), 
					GameValue.GetInstance().GetMouseX(index),GameValue.GetInstance().GetMouseY(index), ix1, iy1, ix2, iy2))
			{
				return true;
			}
		}
		
		return false;
	}
}
