/*
 * Draws game images onto the canvas held by the Define singleton, or onto a canvas the caller
 * passes in. Images come either as resource ids, resolved through GameView.mContext on every call,
 * or as ready Bitmaps. Each method places its image either by setting a drawable's bounds or by
 * handing source and destination rectangles to drawBitmap. Mirror, scale and rotate transforms are
 * wrapped in save and restore, so the canvas matrix is back to its prior state after each call.
 * The single instance carries a Paint reused for alpha and the timestamp that paces
 * PutSpriteFlash. getGrayImage supplies the desaturated copies used by the gray variants.
 */
package com.dortavia.cfr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Used as a singleton through GetInstance; its instance state is the shared paint and the blink
 * timestamp.
 */
public class Sprite {
	/**
	 * Reused for alpha by the bitmap-drawing methods and never reset. Most callers set its alpha
	 * only when the value is below 255 and pass a null paint at 255, so a stale alpha does not
	 * reach those opaque draws.
	 */
	Paint paint = new Paint();
	
	/**
	 * Created eagerly when the class loads, so GetInstance never returns null.
	 */
	private static Sprite m_Instance = new Sprite();
	/**
	 * Milliseconds at which the current blink cycle began. It starts at 0, so the first
	 * PutSpriteFlash call always lands in the visible phase.
	 */
	long m_lFlashTime;								// 点滅タイマー
	
	public static Sprite GetInstance(){
		return m_Instance;
	}
	
	/**
	 * Centers the image on (fPosX, fPosY), with bounds of intrinsic size plus fZoom, and then
	 * scales the canvas by fZoom about that same point. For a 100x50 image at x=200 with fZoom 2,
	 * the bounds run 149..251, and after scaling they span 98..302. An iflip of 2 mirrors
	 * horizontally; any other value draws unmirrored.
	 */
	void PutSpriteZoom(float fPosX, float fPosY, int iSprID, int iflip, int ialpha, float fZoom){
		Drawable img = GameView.mContext.getResources().getDrawable(iSprID);
		float m_SpriteX = img.getIntrinsicWidth() + fZoom;
		float m_SpriteY = img.getIntrinsicHeight() + fZoom;
		
				float fX = m_SpriteX / 2F;
				float fY = m_SpriteY / 2F;

				img.setAlpha(ialpha);
				img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + m_SpriteX- fX), (int)(fPosY + m_SpriteY- fY));
				// Saving before the scale and restoring to that count after the draw keeps the
				// zoom and mirror from affecting anything drawn later.
				int isave = Define.GetInstance().canvas.save();
				if(iflip==2){
					Define.GetInstance().canvas.scale(-fZoom, fZoom, fPosX, fPosY);
				}else{
					Define.GetInstance().canvas.scale(fZoom, fZoom, fPosX, fPosY);
				}
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
	}
	
    /**
     * Horizontal-only form of PutSpriteZoom. The width grows by fZoomX and the canvas is stretched
     * by fZoomX along x only, while the height stays intrinsic and unscaled.
     */
    void PutSpriteZoomX(float fPosX, float fPosY, int iSprID, int iflip, int ialpha, float fZoomX){
		Drawable img = GameView.mContext.getResources().getDrawable(iSprID);
		float m_SpriteX = img.getIntrinsicWidth() + fZoomX;
		float m_SpriteY = img.getIntrinsicHeight();
		
				float fX = m_SpriteX / 2F;
				float fY = m_SpriteY / 2F;

				img.setAlpha(ialpha);
				img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + m_SpriteX- fX), (int)(fPosY + m_SpriteY- fY));
				int isave = Define.GetInstance().canvas.save();
				if(iflip==2){
					Define.GetInstance().canvas.scale(-fZoomX, 1F, fPosX, fPosY);
				}else{
					Define.GetInstance().canvas.scale(fZoomX, 1F, fPosX, fPosY);
				}
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
	}
	
    /**
     * Anchors the image's top-left corner at (fPosX, fPosY), since fX and fY are 0. Because the
     * scale pivots on that corner, the image grows right and down. A mirror with iflip 2 swings it
     * to the left of fPosX.
     */
    void PutSpriteZoomFront(float fPosX, float fPosY, int iSprID, int iflip, int ialpha, float fZoom){
		Drawable img = GameView.mContext.getResources().getDrawable(iSprID);
		float m_SpriteX = img.getIntrinsicWidth() + fZoom;
		float m_SpriteY = img.getIntrinsicHeight() + fZoom;
		
				float fX = 0F;
				float fY = 0F;

				img.setAlpha(ialpha);
				img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + m_SpriteX- fX), (int)(fPosY + m_SpriteY- fY));
				int isave = Define.GetInstance().canvas.save();
				if(iflip==2){
					Define.GetInstance().canvas.scale(-fZoom, fZoom, fPosX, fPosY);
				}else{
					Define.GetInstance().canvas.scale(fZoom, fZoom, fPosX, fPosY);
				}
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
	}
	
    /**
     * Anchors the bottom-left corner at (fPosX, fPosY), since fY equals the full height. For a
     * 40-px-high image with fZoom 0, the bounds run vertically from fPosY-40 to fPosY, and any
     * zoom grows it upward and to the right.
     */
    void PutSpriteZoomFront2(float fPosX, float fPosY, int iSprID, int iflip, int ialpha, float fZoom){
		Drawable img = GameView.mContext.getResources().getDrawable(iSprID);
		float m_SpriteX = img.getIntrinsicWidth() + fZoom;
		float m_SpriteY = img.getIntrinsicHeight() + fZoom;
		
				float fX = 0F;
				float fY = m_SpriteY;

				img.setAlpha(ialpha);
				img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + m_SpriteX- fX), (int)(fPosY + m_SpriteY- fY));
				int isave = Define.GetInstance().canvas.save();
				if(iflip==2){
					Define.GetInstance().canvas.scale(-fZoom, fZoom, fPosX, fPosY);
				}else{
					Define.GetInstance().canvas.scale(fZoom, fZoom, fPosX, fPosY);
				}
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
	}
	
    /**
     * Anchors the bottom-right corner at (fPosX, fPosY): both offsets equal the full size, so the
     * bounds end exactly at the point. Zoom grows the image up and to the left, and an iflip of 2
     * mirrors it to the right of fPosX.
     */
    void PutSpriteZoomRear(float fPosX, float fPosY, int iSprID, int iflip, int ialpha, float fZoom){
		Drawable img = GameView.mContext.getResources().getDrawable(iSprID);
		float m_SpriteX = img.getIntrinsicWidth() + fZoom;
		float m_SpriteY = img.getIntrinsicHeight() + fZoom;
		
				float fX = m_SpriteX;
				float fY = m_SpriteY;

				img.setAlpha(ialpha);
				img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + m_SpriteX- fX), (int)(fPosY + m_SpriteY- fY));
				int isave = Define.GetInstance().canvas.save();
				if(iflip==2){
					Define.GetInstance().canvas.scale(-fZoom, fZoom, fPosX, fPosY);
				}else{
					Define.GetInstance().canvas.scale(fZoom, fZoom, fPosX, fPosY);
				}
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
	}
	
    /**
     * Centers the image like PutSpriteZoom, then rotates it by frotate degrees and zooms it, with
     * both pivots at (fPosX, fPosY). This method takes no flip argument.
     */
    void PutSpriteZoomRotate(float fPosX, float fPosY, int iSprID, int ialpha, float fZoom, float frotate){
    	Drawable img = GameView.mContext.getResources().getDrawable(iSprID);
		float m_SpriteX = img.getIntrinsicWidth() + fZoom;
		float m_SpriteY = img.getIntrinsicHeight() + fZoom;
		
		float fX = m_SpriteX / 2F;
		float fY = m_SpriteY / 2F;

		img.setAlpha(ialpha);
		img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + m_SpriteX- fX), (int)(fPosY + m_SpriteY- fY));
		int isave = Define.GetInstance().canvas.save();
		// Rotation and uniform scale share one pivot, so the order of these two calls does not
		// change the result.
		Define.GetInstance().canvas.rotate(frotate, fPosX, fPosY);
		Define.GetInstance().canvas.scale(fZoom, fZoom, fPosX, fPosY);

		img.draw(Define.GetInstance().canvas);
		Define.GetInstance().canvas.restoreToCount(isave);
	}
	
    /**
     * Places the top-left corner at the given integer point at full intrinsic width. The height is
     * 90 less than intrinsic, so a 200-px-high tile is drawn squeezed into 110 px.
     */
    void PutTile(int fPosX, int fPosY, int iSpriteIndex){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		int fSpriteX = img.getIntrinsicWidth();		
		int fSpriteY = img.getIntrinsicHeight()-90;		
				
		img.setBounds(fPosX, fPosY, fPosX + fSpriteX, fPosY + fSpriteY);

		img.draw(Define.GetInstance().canvas);
	}
	
	// 点滅描画
	void PutSpriteFlash(float fPosX, float fPosY, int iSpriteIndex, int iAlpha, boolean bFlip,
				boolean bWidthCenter, boolean bBottom, boolean bHeightCenter){
		// Draws only from 200 ms into a cycle onward. A call made after 400 ms both draws and
		// restarts the cycle, so later calls show roughly 200 ms hidden, then roughly 200 ms
		// visible. Every flashing sprite shares this one timestamp, so they blink in step.
		if(System.currentTimeMillis() - m_lFlashTime >= 200){
			if(System.currentTimeMillis() - m_lFlashTime > 400){
				m_lFlashTime = System.currentTimeMillis();
			}
			Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
			
			float fSpriteX = img.getIntrinsicWidth();		
			float fSpriteY = img.getIntrinsicHeight();		
			
			float fX = 0;
			float fY = 0;
			
			// 横方向中心描画
			if(bWidthCenter == true){
				// An image 64 px wide gets fX = 32, so it spans fPosX-32 to fPosX+32.
				fX = img.getIntrinsicWidth() / 2.0f;
			}
			
			// 縦方向中心描画
			if(bHeightCenter == true){
				fY = img.getIntrinsicHeight() / 2.0f;
			}
			
			// 足元描画
			if(bBottom == true){
				// Tested after the vertical-center flag, so the bottom anchor wins when both are
				// set. For a 64-px-high image, fY becomes 64 and the image spans fPosY-64 to
				// fPosY.
				fY = img.getIntrinsicHeight();
			}
			
			img.setAlpha(iAlpha);
			img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + fSpriteX - fX),
								(int)(fPosY + fSpriteY - fY));
			// X軸反転描画
			if(bFlip == true){
				int isave = Define.GetInstance().canvas.save();
				// Mirrors about x = fPosX. A left-anchored image at fPosX..fPosX+w therefore ends
				// up at fPosX-w..fPosX, while a width-centered one stays over the same span. The y
				// pivot has no effect on a horizontal flip.
				Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
			}
			// 通常描画
			else{
				img.draw(Define.GetInstance().canvas);
			}
		}
	}
	
    /**
     * Same anchoring and mirroring as PutSpriteFlash, without the blink timer. iAlpha is passed
     * straight to the drawable with no clamp.
     */
    void PutSprite(float fPosX, float fPosY, int iSpriteIndex, int iAlpha, boolean bFlip,
			boolean bWidthCenter, boolean bBottom, boolean bHeightCenter){
			Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
			
			float fSpriteX = img.getIntrinsicWidth();		
			float fSpriteY = img.getIntrinsicHeight();		
			
			float fX = 0;
			float fY = 0;
			
			// 横方向中心描画
			if(bWidthCenter == true){
				fX = img.getIntrinsicWidth() / 2.0f;
			}
			
			// 縦方向中心描画
			if(bHeightCenter == true){
				fY = img.getIntrinsicHeight() / 2.0f;
			}
			
			// 足元描画
			if(bBottom == true){
				fY = img.getIntrinsicHeight();
			}
			
			img.setAlpha(iAlpha);
			img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + fSpriteX - fX),
								(int)(fPosY + fSpriteY - fY));
			// X軸反転描画
			if(bFlip == true){
				int isave = Define.GetInstance().canvas.save();
				Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
			}
			// 通常描画
			else{
				img.draw(Define.GetInstance().canvas);
			}
	}
	
	/**
	 * Bounds are enlarged by a fixed 1.4, which the int casts turn into at most one extra pixel.
	 * The anchors still use the plain intrinsic size.
	 */
	void PutSprite(float fPosX, float fPosY, int iSpriteIndex, int iAlpha, boolean bFlip,
					boolean bWidthCenter, boolean bBottom, boolean bHeightCenter, float fAngle){
			Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
			// Serves both as a small bounds increment and as the canvas scale factor in the
			// unmirrored branch.
			float fZoom=1.4f;
			
			float fSpriteX = img.getIntrinsicWidth()+fZoom;		
			float fSpriteY = img.getIntrinsicHeight()+fZoom;		
			
			float fX = 0;
			float fY = 0;
			
			// 横方向中心描画
			if(bWidthCenter == true){
				fX = img.getIntrinsicWidth() / 2.0f;
			}
			
			// 縦方向中心描画
			if(bHeightCenter == true){
				fY = img.getIntrinsicHeight() / 2.0f;
			}
			
			// 足元描画
			if(bBottom == true){
				fY = img.getIntrinsicHeight();
			}
			
			img.setAlpha(iAlpha);
			img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + fSpriteX - fX),
								(int)(fPosY + fSpriteY - fY));
			// X軸反転描画
			if(bFlip == true){
				int isave = Define.GetInstance().canvas.save();
				// The mirrored branch applies neither the 1.4 zoom nor fAngle, so it draws at
				// about intrinsic size with no rotation.
				Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, fPosY);				
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
			}
			// 通常描画
			else{
				int isave = Define.GetInstance().canvas.save();
				// Zooms by 1.4 and then rotates by fAngle degrees, both about (fPosX, fPosY). A
				// 50-px-wide centered sprite ends up about 70 px wide, turned around its anchor.
				Define.GetInstance().canvas.scale(fZoom, fZoom, (int)fPosX, fPosY);				
				Define.GetInstance().canvas.rotate(fAngle, fPosX, fPosY);
				img.draw(Define.GetInstance().canvas);
				Define.GetInstance().canvas.restoreToCount(isave);
			}
	}
	
	/**
	 * Stretches the drawable into a zx by zy box whose top-left corner is (fPosX, fPosY). A
	 * negative alpha is clamped to 0.
	 */
	void PutSpriteZoom2(float fPosX, float fPosY, int iSpriteIndex, int ialpha, int zx, int zy){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		float fSpriteX = zx;
		float fSpriteY = zy;
		
		img.setAlpha(ialpha < 0 ? 0 : ialpha);
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	/**
	 * Stretches the drawable over a box the size returned by GetScreenX and GetScreenY, starting
	 * at (fPosX, fPosY). Passing (0, 0) fills the screen area.
	 */
	void PutScreenSize(float fPosX, float fPosY, int iSpriteIndex, int ialpha){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		float fSpriteX = Define.GetInstance().GetScreenX();
		float fSpriteY = Define.GetInstance().GetScreenY();
		
		img.setAlpha(ialpha);
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	/**
	 * Performs the same steps as PutScreenSize, statement for statement.
	 */
	void PutScreenSize2(float fPosX, float fPosY, int iSpriteIndex, int ialpha){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		float fSpriteX = Define.GetInstance().GetScreenX();		
		float fSpriteY = Define.GetInstance().GetScreenY();		
		
		img.setAlpha(ialpha);
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	/**
	 * Keeps the intrinsic height but forces the width to iZoom pixels, so an iZoom of 0 gives zero
	 * width. This method sets no alpha on the drawable.
	 */
	void PutSpriteLength(float fPosX, float fPosY, int iSpriteIndex, int iZoom){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		float fSpriteX = iZoom;		
		float fSpriteY = img.getIntrinsicHeight();		
		
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	/**
	 * Same box as PutSpriteLength, mirrored about fPosX. The box fPosX..fPosX+iZoom lands at
	 * fPosX-iZoom..fPosX.
	 */
	void PutSpriteReverse(float fPosX, float fPosY, int iSpriteIndex, int iZoom){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		float fSpriteX = iZoom;		
		float fSpriteY = img.getIntrinsicHeight();		
		
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		int isave = Define.GetInstance().canvas.save();
		Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
		img.draw(Define.GetInstance().canvas);
		Define.GetInstance().canvas.restoreToCount(isave);
	}
	
	/**
	 * The source rectangle treats fRectX and fRectY as its right and bottom edges. The default
	 * destination uses the same numbers as width and height, and the two agree only when fPosX and
	 * fPosY are 0. For a source of (0,0,120,16) and fTargetRectX of -1, the destination is 120
	 * wide; with fTargetRectX 60, the same strip is squeezed into 60 px.
	 */
	void PutSpriteHP(float fPosX, float fPosY, float fRectX, float fRectY, int iSpriteIndex, float fTargetX,
					float fTargetY, float fTargetRectX, float fTargetRectY, boolean bFlip){
		// The cast throws ClassCastException if the resource does not resolve to a BitmapDrawable.
		BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		Bitmap bitmap = img.getBitmap();
		
		if(bitmap != null){
			// 指定が-1だった場合はそのまま描画
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			// TargetRectが指定されていた場合はそちらの幅を使う
			if(fTargetRectX > -1){
				ftargetrectx = fTargetRectX;
			}
			// TargetRectが指定されていた場合はそちらの高さを使う
			if(fTargetRectY > -1){
				ftargetrecty = fTargetRectY;
			}

			// X軸反転描画
			int isave = 0;
			// isave is set only when mirroring, and it is restored only in that same case. The
			// flip pivots on fTargetX, so a destination of fTargetX..fTargetX+w appears at
			// fTargetX-w..fTargetX.
			if(bFlip == true){
				isave = Define.GetInstance().canvas.save();
				Define.GetInstance().canvas.scale(-1, 1, (int)fTargetX, 0);
			}
			
			Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
				    			(int)fTargetY + (int)ftargetrecty), null);
			
			if(bFlip == true){
				Define.GetInstance().canvas.restoreToCount(isave);
			}
		}
	}
	
	/**
	 * Returns the drawable's intrinsic width, the same size the drawing methods use by default.
	 */
	int GetSpriteWidth(int iSpriteIndex){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);		
		return img.getIntrinsicWidth();
	}	
	
	/**
	 * Returns the intrinsic height, the same value used for the vertical anchors.
	 */
	int GetSpriteHeight(int iSpriteIndex){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);		
		return img.getIntrinsicHeight();
	}

	/**
	 * Sets RedFilter on GameValue's shared paint and leaves it set, so later users of that paint,
	 * such as DrawBox, draw through the filter too. The bitmap is drawn at natural size with its
	 * top-left corner at the truncated position.
	 */
	void PutSpriteRed(float fPosX, float fPosY, int iSpriteIndex){
		BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		Bitmap bitmap = img.getBitmap();

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().RedFilter);
		Define.GetInstance().canvas.drawBitmap(bitmap, (int)fPosX, (int)fPosY, GameValue.GetInstance().paint);
	}
	
	/**
	 * The destination rectangle is already the bitmap size times fZoom, centered on (fX, fY), and
	 * the canvas is also scaled by fZoom about that point. The on-screen size is therefore width
	 * times fZoom squared: a 40-px bitmap at fZoom 2 covers 160 px. Rotation is frotate degrees
	 * about the same center.
	 */
	void PutSpriteZoomRotateBitmap(float fX, float fY, Bitmap bitmap, int ialpha, float fZoom, float frotate){
		float m_iSpriteX = bitmap.getWidth()*fZoom;
		float m_iSpriteY = bitmap.getHeight()*fZoom;
		
		float ffX = m_iSpriteX / 2F;
		float ffY = m_iSpriteY / 2F;

		int fPosX = 0;
		int fPosY = 0;
		int fRectX = bitmap.getWidth();
		int fRectY = bitmap.getHeight();
		float rectWidth = fRectX;
		float rectHeight = fRectY;
		
		int isave = Define.GetInstance().canvas.save();
		Define.GetInstance().canvas.rotate(frotate, fX, fY);
		Define.GetInstance().canvas.scale(fZoom, fZoom, fX, fY);

		// Below 255, the shared paint carries the alpha; at 255 or more, the bitmap is drawn with
		// a null paint, which is fully opaque.
		if(ialpha < 255){
			paint.setAlpha(ialpha);
			Define.GetInstance().canvas.drawBitmap(bitmap,
					                    new Rect(fPosX, fPosY, fRectX, fRectY),
					                    new RectF((int)fX - ffX, (int)fY - ffY, (int)fX - ffX + (int)m_iSpriteX,
					                    		(int)fY - ffY + (int)m_iSpriteY), paint);		
		}
		else{
			Define.GetInstance().canvas.drawBitmap(bitmap,
					                    new Rect(fPosX, fPosY, fRectX, fRectY),
					                    new RectF((int)fX - ffX, (int)fY - ffY, (int)fX - ffX + (int)m_iSpriteX,
					                    		(int)fY - ffY + (int)m_iSpriteY), null);		
		}
		
		Define.GetInstance().canvas.restoreToCount(isave);
	}

	// ｂｍｐ画像の指定領域を画面に描画
	void PutSpriteRect(float fPosX, float fPosY, float fRectX, float fRectY, int iSpriteIndex, float fTargetX,
				float fTargetY, float fTargetRectX, float fTargetRectY){
		// Same rectangle rules as PutSpriteHP, without mirroring or alpha. Nothing is drawn if the
		// drawable has no bitmap.
		BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		Bitmap bitmap = img.getBitmap();
		
		if(bitmap != null){
			// 指定が-1だった場合はそのまま描画
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			// TargetRectが指定されていた場合はそちらの幅を使う
			if(fTargetRectX > -1){
				ftargetrectx = fTargetRectX;
			}
			// TargetRectが指定されていた場合はそちらの高さを使う
			if(fTargetRectY > -1){
				ftargetrecty = fTargetRectY;
			}
			Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx, (int)fTargetY + (int)ftargetrecty),  null);
		}
	}

	// ｂｍｐ画像の指定領域を画面に描画
	void PutSpriteRect(float fPosX, float fPosY, float fRectX, float fRectY, Bitmap bitmap, float fTargetX,
				float fTargetY, float fTargetRectX, float fTargetRectY, int iAlpha){
		
		// Bitmap form of the rectangle copy. iAlpha below 255 goes through the shared paint.
		if(bitmap != null){
			// 指定が-1だった場合はそのまま描画
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			// TargetRectが指定されていた場合はそちらの幅を使う
			if(fTargetRectX > -1){
				ftargetrectx = fTargetRectX;
			}
			// TargetRectが指定されていた場合はそちらの高さを使う
			if(fTargetRectY > -1){
				ftargetrecty = fTargetRectY;
			}
			
			if(iAlpha <255){
				paint.setAlpha(iAlpha);
		        Define.GetInstance().canvas.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
					    (int)fTargetY + (int)ftargetrecty), paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
				    (int)fTargetY + (int)ftargetrecty), null);
			}
		}
	}

	/**
	 * Stretches the drawable into a Width by Height box at (fPosX, fPosY). Unlike PutSpriteZoom2,
	 * this method does not clamp a negative alpha.
	 */
	void PutScreenSelfSize(float fPosX, float fPosY, int iSpriteIndex, int ialpha, int Width, int Height){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		float fSpriteX = Width;		
		float fSpriteY = Height;	
		
		img.setAlpha(ialpha);
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	/**
	 * This is the only resource overload that returns quietly on a null drawable. It draws at
	 * intrinsic size with the top-left corner at (fPosX, fPosY), and clamps a negative alpha to 0.
	 */
	void PutSprite(float fPosX, float fPosY, int iSpriteIndex, int iAlpha){
		Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		
		// 描画ファイル指定異常
		if(img == null){
			return;
		}
		
		float fSpriteX = img.getIntrinsicWidth();		
		float fSpriteY = img.getIntrinsicHeight();		
		
		float fX = 0;
		float fY = 0;
		
		img.setAlpha(iAlpha < 0 ? 0 : iAlpha);
		img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + fSpriteX - fX), (int)(fPosY + fSpriteY - fY));
		img.draw(Define.GetInstance().canvas);
	}

	// ｂｍｐ画像の指定領域を画面に描画フル
	void PutSpriteRect(Bitmap bitmap, float fTargetX, float fTargetY, int iAlpha){
		
		// Draws the whole bitmap at natural size with its top-left corner at the target. The call
		// does nothing if either the bitmap or the shared canvas is null.
		if(bitmap != null && Define.GetInstance().canvas != null){
			int fPosX = 0;
			int fPosY = 0;
			int fRectX = bitmap.getWidth();
			int fRectY = bitmap.getHeight();
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			
			if(iAlpha <255){
				paint.setAlpha(iAlpha);
		        Define.GetInstance().canvas.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
					    (int)fTargetY + (int)ftargetrecty), paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
				    (int)fTargetY + (int)ftargetrecty), null);
			}
		}
	}
	
	/**
	 * Stretches the whole bitmap into an izoomx by izoomy box at the target. A zero size draws
	 * nothing.
	 */
	void PutSpriteRectZoom(Bitmap bitmap, float fTargetX, float fTargetY, int iAlpha, int izoomx, int izoomy){
		
		if(bitmap != null && Define.GetInstance().canvas != null){
			int fPosX = 0;
			int fPosY = 0;
			int fRectX = bitmap.getWidth();
			int fRectY = bitmap.getHeight();
			float ftargetrectx = izoomx;
			float ftargetrecty = izoomy;
			
			if(iAlpha <255){
				paint.setAlpha(iAlpha);
		        Define.GetInstance().canvas.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
					    (int)fTargetY + (int)ftargetrecty), paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
				    (int)fTargetY + (int)ftargetrecty), null);
			}
		}
	}
	
	/**
	 * Centers the bitmap on the target. The integer halving truncates, so a 41-px-wide bitmap is
	 * offset by 20 and spans fTargetX-20 to fTargetX+21.
	 */
	void PutSpriteRectCenter(Bitmap bitmap, float fTargetX, float fTargetY, int iAlpha){
		
		if(bitmap != null && Define.GetInstance().canvas != null){
			int fPosX = 0;
			int fPosY = 0;
			int fRectX = bitmap.getWidth()  ;
			int fRectY = bitmap.getHeight()  ;
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			
			if(iAlpha <255){
				paint.setAlpha(iAlpha);
		        Define.GetInstance().canvas.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX-fRectX/2, (int)fTargetY-fRectY/2, (int)fTargetX-fRectX/2 + (int)ftargetrectx,
					    (int)fTargetY-fRectY/2 + (int)ftargetrecty), paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX-fRectX/2, (int)fTargetY-fRectY/2, (int)fTargetX-fRectX/2 + (int)ftargetrectx,
				    (int)fTargetY-fRectY/2 + (int)ftargetrecty), null);
			}
		}
	}
	
	/**
	 * Draws one straight line between the two points using GameValue's shared paint. That paint
	 * may still carry a color filter set by PutSpriteRed or drawArcs.
	 */
	void DrawBox(int cx,int cy,int dx,int dy){
		Define.GetInstance().canvas.drawLine( cx, cy, dx, dy, GameValue.GetInstance().paint);                                                                                                                                         
	}
	
	// ｂｍｐ画像の指定領域を画面に描画フル
	void PutSpriteRectFull(Bitmap bitmap, float fTargetX, float fTargetY, int iAlpha){
		
		// Always stretches the bitmap into a fixed 400 by 300 box at the target, whatever its own
		// size. The alpha is applied even at 255, because the paint is used unconditionally.
		if(bitmap != null && Define.GetInstance().canvas != null){
			int fPosX = 0;
			int fPosY = 0;
			int fRectX = bitmap.getWidth();
			int fRectY = bitmap.getHeight();
			float ftargetrectx = 400;
			float ftargetrecty = 300;
			
			paint.setAlpha(iAlpha);
		        Define.GetInstance().canvas.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
					    (int)fTargetY + (int)ftargetrecty), paint);
		}
	}
	
	/**
	 * The destination is the bitmap size plus fZoom, centered on the target by half that amount.
	 * The canvas is then scaled by 1+fZoom about the target. A 100-px bitmap with fZoom 0.5
	 * therefore ends up about 150 px wide and still centered. An fZoom of 0 draws at natural size,
	 * centered.
	 */
	void PutSpriteRectZoom(Bitmap bitmap, float fTargetX, float fTargetY, int ialpha, float fZoom){
		
		if(bitmap != null && Define.GetInstance().canvas != null){
			float fRectX = bitmap.getWidth() + fZoom;
			float fRectY = bitmap.getHeight() + fZoom;
			float fPosX = fRectX / 2F;
			float fPosY = fRectY / 2F;
			
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			
			if(ialpha <255){
				paint.setAlpha(ialpha);
			}
			
			int isave = Define.GetInstance().canvas.save();
			Define.GetInstance().canvas.scale(1+fZoom, 1+fZoom, fTargetX, fTargetY);
			if(ialpha <255){
		        Define.GetInstance().canvas.drawBitmap(bitmap,
		                new Rect(0, 0, (int)bitmap.getWidth(), (int)bitmap.getHeight()),
					    new RectF((int)fTargetX - fPosX, (int)fTargetY - fPosY, (int)fTargetX + (int)ftargetrectx - fPosX,
					    (int)fTargetY + (int)ftargetrecty - fPosY), paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect(0, 0, (int)bitmap.getWidth(), (int)bitmap.getHeight()),
				    new RectF((int)fTargetX - fPosX, (int)fTargetY - fPosY, (int)fTargetX + (int)ftargetrectx - fPosX,
				    (int)fTargetY + (int)ftargetrecty - fPosY), null);
			}
			
			// Undoes the single save made above, returning the canvas to its earlier matrix.
			Define.GetInstance().canvas.restore();
		}
	}
	
	/**
	 * Works like the float PutSpriteRectZoom but with separate x and y zoom. With bCenter false,
	 * the offsets stay 0, so the top-left corner stays on the target and the scale grows the image
	 * right and down.
	 */
	void PutBitmapZoom(Bitmap bitmap, float fTargetX, float fTargetY, int ialpha, float fZoomX, float fZoomY, boolean bCenter){
		
		if(bitmap != null && Define.GetInstance().canvas != null){
			float fPosX = 0F;
			float fPosY = 0F;
			
			float fRectX = bitmap.getWidth() + fZoomX;
			float fRectY = bitmap.getHeight() + fZoomY;
			
			if(bCenter == true){
				fPosX = fRectX / 2F;
				fPosY = fRectY / 2F;
			}
			
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			
			if(ialpha <255){
				paint.setAlpha(ialpha);
			}
			
			int isave = Define.GetInstance().canvas.save();
			Define.GetInstance().canvas.scale(1+fZoomX, 1+fZoomY, fTargetX, fTargetY);
			if(ialpha <255){
		        Define.GetInstance().canvas.drawBitmap(bitmap,
		                new Rect(0, 0, (int)bitmap.getWidth(), (int)bitmap.getHeight()),
					    new RectF((int)fTargetX - fPosX, (int)fTargetY - fPosY, (int)fTargetX + (int)ftargetrectx - fPosX,
					    (int)fTargetY + (int)ftargetrecty - fPosY), paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect(0, 0, (int)bitmap.getWidth(), (int)bitmap.getHeight()),
				    new RectF((int)fTargetX - fPosX, (int)fTargetY - fPosY, (int)fTargetX + (int)ftargetrectx - fPosX,
				    (int)fTargetY + (int)ftargetrecty - fPosY), null);
			}
			Define.GetInstance().canvas.restore();
		}
	}
	
	/**
	 * Draws the whole bitmap at natural height, stretched or squeezed horizontally to iZoom
	 * pixels. No paint is used, so it is always opaque.
	 */
	void PutBitmapLength(float fPosX, float fPosY, Bitmap bitmap, int iZoom){
		if(bitmap != null && Define.GetInstance().canvas != null){
			float fSpriteX = iZoom;		
			float fSpriteY = bitmap.getHeight();		
			
			Define.GetInstance().canvas.drawBitmap(bitmap,
		            new Rect(0, 0, (int)bitmap.getWidth(), (int)bitmap.getHeight()),
				    new RectF((int)fPosX, (int)fPosY, (int)fPosX + (int)fSpriteX, (int)fPosY + (int)fSpriteY), null);
		}
	}
	
	/**
	 * Draws the bitmap at natural size with its top-left corner at the given point. Unlike
	 * PutTile, it keeps the full height.
	 */
	void PutTileBitmap(int fPosX, int fPosY, Bitmap bitmap){
		if(bitmap != null && Define.GetInstance().canvas != null){
			int x = bitmap.getWidth();
			int y = bitmap.getHeight();
	        Define.GetInstance().canvas.drawBitmap(bitmap,
	        		new Rect(0, 0, (int)x, (int)y),
	        		new RectF(fPosX, fPosY, fPosX+x, fPosY+y), null);
        }
    }

	// ｂｍｐ画像の指定領域を画面に描画
	void PutSpriteRect(Bitmap bitmap, float fTargetX, float fTargetY, int iAlpha, Canvas canvas){
		
		// Same as the four-argument PutSpriteRect, but draws onto the canvas the caller supplies.
		// Alpha still goes through this class's shared paint.
		if(bitmap != null && canvas != null){
			int fPosX = 0;
			int fPosY = 0;
			int fRectX = bitmap.getWidth();
			int fRectY = bitmap.getHeight();
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			
			if(iAlpha <255){
				paint.setAlpha(iAlpha);
		        canvas.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
					    (int)fTargetY + (int)ftargetrecty), paint);
			}
			else{
				canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
				    (int)fTargetY + (int)ftargetrecty), null);
			}
		}
	}

	// ｂｍｐ画像の指定領域を画面に描画フル
	void PutSpriteRectFull(Bitmap bitmap, float fTargetX, float fTargetY, int iAlpha, Canvas c){
		
		// Draws onto the caller's canvas in a fixed 400 by 300 box, with the alpha applied
		// unconditionally, as in the shared-canvas version.
		if(bitmap != null && c != null){
			int fPosX = 0;
			int fPosY = 0;
			int fRectX = bitmap.getWidth();
			int fRectY = bitmap.getHeight();
			float ftargetrectx = 400;
			float ftargetrecty = 300;
			
			paint.setAlpha(iAlpha);
		    c.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
					    (int)fTargetY + (int)ftargetrecty), paint);
			
		}
	}
	/**
	 * Same anchoring and mirroring as the eight-argument PutSprite, drawn onto c. c is not
	 * null-checked, so it must be non-null.
	 */
	void PutSprite(float fPosX, float fPosY, int iSpriteIndex, int iAlpha, boolean bFlip,
					boolean bWidthCenter, boolean bBottom, boolean bHeightCenter, Canvas c){
			Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
			
			float fSpriteX = img.getIntrinsicWidth();		
			float fSpriteY = img.getIntrinsicHeight();		
			
			float fX = 0;
			float fY = 0;
			
			// 横方向中心描画
			if(bWidthCenter == true){
				fX = img.getIntrinsicWidth() / 2.0f;
			}
			
			// 縦方向中心描画
			if(bHeightCenter == true){
				fY = img.getIntrinsicHeight() / 2.0f;
			}
			
			// 足元描画
			if(bBottom == true){
				fY = img.getIntrinsicHeight();
			}
			
			img.setAlpha(iAlpha);
			img.setBounds((int)(fPosX - fX), (int)(fPosY - fY), (int)(fPosX + fSpriteX - fX),
								(int)(fPosY + fSpriteY - fY));
			// X軸反転描画
			if(bFlip == true){
				int isave = c.save();
				c.scale(-1, 1, (int)fPosX, 0);
				img.draw(c);
				c.restoreToCount(isave);
			}
			// 通常描画
			else{
				img.draw(c);
			}
	}

	// ｂｍｐ画像の指定領域を画面に描画
	void PutSpriteRect(float fPosX, float fPosY, float fRectX, float fRectY, Bitmap bitmap, float fTargetX,
				float fTargetY, float fTargetRectX, float fTargetRectY, int iAlpha, Canvas canvas){
		
		// Only the bitmap is null-checked here, so the canvas argument must be non-null. The
		// rectangle rules match PutSpriteHP.
		if(bitmap != null){
			// 指定が-1だった場合はそのまま描画
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			// TargetRectが指定されていた場合はそちらの幅を使う
			if(fTargetRectX > -1){
				ftargetrectx = fTargetRectX;
			}
			// TargetRectが指定されていた場合はそちらの高さを使う
			if(fTargetRectY > -1){
				ftargetrecty = fTargetRectY;
			}
			
			if(iAlpha <255){
				paint.setAlpha(iAlpha);
		        canvas.drawBitmap(bitmap,
		                new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
					    (int)fTargetY + (int)ftargetrecty), paint);
			}
			else{
				canvas.drawBitmap(bitmap,
		            new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
				    new RectF((int)fTargetX, (int)fTargetY, (int)fTargetX + (int)ftargetrectx,
				    (int)fTargetY + (int)ftargetrecty), null);
			}
		}
	}
	
	/**
	 * Builds a mutable ARGB_4444 copy of the resource bitmap on every call and recolors matching
	 * pixels in that copy. The resource's own bitmap is left unchanged. The copy is then drawn at
	 * natural size, mirrored about fPosX when iflip is 2.
	 */
	void PutSpriteRed2(float fPosX, float fPosY, int iSpriteIndex, int iflip, int ialpha){
		BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		Bitmap bitmap = img.getBitmap();
		Bitmap bm2 = bitmap.copy(Bitmap.Config.ARGB_4444, true);
		  int red;
		  int green;
		  int blue;
		  int icolor;
		  // 青が強く赤・緑が弱い画素を緑に置き換える
		  for (int px = 0; px < bitmap.getWidth(); px++) {       
              for (int py = 0; py < bitmap.getHeight(); py++) {
                 icolor =bitmap.getPixel(px, py);
                 // Masking keeps each value non-negative, so dividing by 65536 or by 256 equals
                 // shifting right by 16 or 8. For 0xFF2030F8, red is 32, green is 48 and blue is
                 // 248.
                 red =(icolor&0x00FF0000)/ 65536;
                 green =(icolor&0x0000FF00)/ 256;
                 blue =(icolor&0x000000FF);
                 
                 // That example pixel passes all three tests (blue at least 240, red and green
                 // under 100) and becomes opaque pure green, even if the source pixel was
                 // translucent.
                 if(blue>=240)
                 {
                	 if(red<100){
                		 if(green<100){
                			 bm2.setPixel(px, py, Color.rgb(0, 255, 0));
        					}
        				}
        			}
                 }
             }
		
		// The shared paint's alpha is set here and used by both branches below whenever ialpha is
		// under 255.
		if(ialpha < 255){
			paint.setAlpha(ialpha);
		}
		// A mirror about fPosX puts the copy at fPosX-w..fPosX instead of fPosX..fPosX+w.
		if(iflip==2){
			int isave = Define.GetInstance().canvas.save();
			Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
			if(ialpha < 255){
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, null);
			}
			Define.GetInstance().canvas.restoreToCount(isave);
		}else{
			if(ialpha < 255){
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, null);
			}
		}
	}
	
	/**
	 * Starts the arc at -90 degrees, which is straight up, because Android measures 0 at three
	 * o'clock and sweeps clockwise. An fAngle of 90 therefore covers from twelve to three o'clock,
	 * and useCenter true closes it into a pie wedge. RedFilter stays set on GameValue's shared
	 * paint afterward.
	 */
	void drawArcs(RectF oval,boolean useCenter,float fAngle) {
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().RedFilter);
		Define.GetInstance().canvas.drawArc(oval, (float)-90,fAngle, useCenter, GameValue.GetInstance().paint);
	}
	
	/**
	 * Returns a new ARGB_4444 bitmap of the same size, drawn through a saturation-0 color matrix,
	 * so each pixel's color becomes gray. The saturation matrix leaves the alpha row as it is, so
	 * transparent areas stay transparent. The source bitmap is only read, and each call allocates
	 * a fresh result.
	 */
	public static Bitmap getGrayImage(Bitmap bmpOriginal) {
	    int height = bmpOriginal.getHeight();
	    int width = bmpOriginal.getWidth(); 

	    Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
	    Canvas c = new Canvas(bmpGrayscale);
	    Paint paint = new Paint();
	    ColorMatrix cm = new ColorMatrix();
	    cm.setSaturation(0);
	    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
	    paint.setColorFilter(filter);
	    c.drawBitmap(bmpOriginal, 0, 0, paint);

	    return bmpGrayscale;
	}
	
	/**
	 * Gray form of PutSpriteZoom2. It converts the resource bitmap through getGrayImage, wraps the
	 * result in a new drawable, and stretches it into a zx by zy box, clamping a negative alpha to
	 * 0.
	 */
	void PutSpriteZoom2Gray(float fPosX, float fPosY, int iSpriteIndex, int ialpha, int zx, int zy){
		BitmapDrawable img2 = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		Bitmap bm2=getGrayImage(img2.getBitmap());
		Drawable img=new BitmapDrawable(bm2);
		
		float fSpriteX = zx;
		float fSpriteY = zy;
		
		img.setAlpha(ialpha < 0 ? 0 : ialpha);
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	/**
	 * Gray form of the natural-size draw at (fPosX, fPosY). An iflip of 2 mirrors it about fPosX,
	 * and an alpha under 255 goes through the shared paint.
	 */
	void PutSpriteGray(float fPosX, float fPosY, int iSpriteIndex, int iflip, int ialpha){
		BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		Bitmap bitmap = img.getBitmap();
		Bitmap bm2=getGrayImage(bitmap);
		if(ialpha < 255){
			paint.setAlpha(ialpha);
		}
		if(iflip==2){
			int isave = Define.GetInstance().canvas.save();
			Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
			if(ialpha < 255){
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, null);
			}
			Define.GetInstance().canvas.restoreToCount(isave);
		}else{
			if(ialpha < 255){
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, paint);
			}
			else{
				Define.GetInstance().canvas.drawBitmap(bm2, (int)fPosX, (int)fPosY, null);
			}
		}
	}
	
	
}
