/*
 * Draws one drawable resource on the shared canvas from Define, fetching it from resources again
 * on every call. Init stores the ID and resets alignment, and SetCenter then chooses horizontal
 * centering and either vertical centering or bottom anchoring, which doDraw and doDrawZoom apply
 * by shifting the bounds. The other methods stretch the image to the screen or to a given width,
 * or draw a cropped, scaled region of a copy of its bitmap.
 */
package com.dortavia.cfr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class SpriteDrawable {
	/**
	 * Size of the bounds used by the most recent draw, overwritten by each draw method.
	 */
	float m_SpriteX;
	float m_SpriteY;
	
	//center-align
	boolean m_bWidthCenter;
	boolean m_bHeightCenter;
	/**
	 * Checked after m_bHeightCenter, so it wins when both are set and makes fPosY the bottom edge.
	 */
	boolean m_bBottom;
	
	int	   m_iSprID;
	
	void Init(int ires, boolean bHalf)
	{
		// Alignment is reset, so the image is drawn from its top-left corner until SetCenter is
		// called.
		m_iSprID = ires;
		
		m_bWidthCenter = false;
		m_bHeightCenter = false;
		m_bBottom = false;
	}
	
	void SetCenter(boolean bWidthCenter, boolean bHeightCenter, boolean bBottom)
	{
		this.m_bWidthCenter = bWidthCenter;
		this.m_bHeightCenter = bHeightCenter;
		this.m_bBottom = bBottom;
	}
	
	void doDraw(float fPosX, float fPosY, int ialpha) {
		Drawable img = GameView.mContext.getResources().getDrawable(m_iSprID);
		
		
		m_SpriteX = img.getIntrinsicWidth();
		m_SpriteY = img.getIntrinsicHeight();
		
		float fX=0;
		float fY=0;
		
		if(m_bWidthCenter==true)
			fX = (float)img.getIntrinsicWidth()/2;

		if(m_bHeightCenter==true)
			fY = (float)img.getIntrinsicHeight()/2;
		
		// Example: a 40x30 image at (100,200) with width centering and bottom anchoring gets
		// bounds (80,170) to (120,200).
		if(m_bBottom==true)
			fY = (float)img.getIntrinsicHeight();
		
		img.setAlpha(ialpha);
		
		img.setBounds((int)(fPosX-fX), (int)(fPosY-fY), (int)(m_SpriteX+fPosX-fX), (int)(m_SpriteY+fPosY-fY));
		img.draw(Define.GetInstance().canvas);
	}
	
	void doScreenSize(float fPosX, float fPosY, int ialpha) {
		Drawable img = GameView.mContext.getResources().getDrawable(m_iSprID);
		
		
		// Uses the screen size from Define instead of the intrinsic size, so the image is
		// stretched to fill the screen from the given point.
		m_SpriteX = Define.GetInstance().GetScreenX();
		m_SpriteY = Define.GetInstance().GetScreenY();
		
		img.setAlpha(ialpha);
		
		img.setBounds((int)(fPosX), (int)(fPosY), (int)(m_SpriteX+fPosX), (int)(m_SpriteY+fPosY));
		img.draw(Define.GetInstance().canvas);
	}
	
	int GetSpriteWidth() {
		Drawable img = GameView.mContext.getResources().getDrawable(m_iSprID);
		
		return img.getIntrinsicWidth();
	}

	/**
	 * Uses the iSprID argument, not m_iSprID; the alignment flags act on the enlarged size before
	 * the canvas is scaled by fZoom about the point.
	 */
	void doDrawZoom(float fPosX, float fPosY, int iSprID, int ialpha, float fZoom) {
		Drawable img = GameView.mContext.getResources().getDrawable(iSprID);
		
		m_SpriteX = img.getIntrinsicWidth()+fZoom;
		m_SpriteY = img.getIntrinsicHeight()+fZoom;
		
		float fX=0;
		float fY=0;
		
		if(m_bWidthCenter==true)
			fX = (float)m_SpriteX/2;
		
		if(m_bHeightCenter==true)
			fY = (float)m_SpriteY/2;
		
		if(m_bBottom==true)
			fY = (float)m_SpriteY;
		
		img.setAlpha(ialpha);
		
		img.setBounds((int)(fPosX-fX), (int)(fPosY-fY), (int)(m_SpriteX+fPosX-fX), (int)(m_SpriteY+fPosY-fY));
		
        int isave = Define.GetInstance ().canvas.save();
		Canvas hc=Define.GetInstance().canvas;
		hc.scale( fZoom, fZoom, fPosX, fPosY );
		
		img.draw(Define.GetInstance().canvas);


		
		hc.restoreToCount(isave);
	}
	void doDrawLength(float fPosX, float fPosY, int iZoom) {
		Drawable img = GameView.mContext.getResources().getDrawable(m_iSprID);
		
		// The width becomes iZoom pixels while the height stays native, so the image is stretched
		// only horizontally.
		m_SpriteX = iZoom;
		m_SpriteY = img.getIntrinsicHeight();
		
		img.setBounds((int)(fPosX), (int)(fPosY), (int)(m_SpriteX+fPosX), (int)(m_SpriteY+fPosY));
		img.draw(Define.GetInstance().canvas);
	}

	void doDrawHeight(float fPosX, float fPosY, int iZoom, float fScale) {

        BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(m_iSprID);

        Bitmap bitmap;
        // The copy is a mutable ARGB_8888 bitmap; the cast above assumes the resource is a
        // BitmapDrawable.
        bitmap = img.getBitmap ().copy(Bitmap.Config.ARGB_8888, true);

        if (bitmap != null) {
            float fX = (float)bitmap.getWidth ()/2;
            float fY = (float)bitmap.getHeight ()/2;

            int isave = Define.GetInstance().canvas.save();
            Canvas hc = Define.GetInstance().canvas;
            hc.scale(fScale, fScale, (int) fPosX, fPosY);

            // Source region 100 wide by iZoom tall, drawn at the same size and offset by half the
            // bitmap size: a 100x60 bitmap with iZoom 30 at (200,100) lands at (150,70) to
            // (250,100) before fScale applies.
            Define.GetInstance().canvas.drawBitmap(bitmap, new Rect(0, 0, 100, iZoom), new RectF((int) fPosX - fX, (int) fPosY - fY, (int) fPosX + 100 - fX, (int) fPosY + iZoom - fY), null);

            hc.restoreToCount(isave);
        }
	}
}
