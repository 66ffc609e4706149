/*
 * Loads frame-based sprite animations from a comma-separated raw resource or a binary asset, and
 * plays them back one tick at a time. Each frame is one animation sequence: a list of motions,
 * each a sprite index with offsets and a duration, plus the index of its last motion. Callers load
 * once, then call a tick method (_Ani, _end_motion and their variants) each update. These methods
 * keep the current frame in Now2, the current motion in Now_Motion and a tick counter in Ani_cnt.
 * The _Put, _PutZoom, DrawSpr and PutSpriteZoom methods then draw whatever GetMotion returns for
 * that (Now2, Now_Motion) pair.
 */
package com.dortavia.cfr;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds the loaded frames and one shared playback cursor, so one instance plays a single animation
 * state at a time.
 */
public class AniMgr {
	/**
	 * Indexed by frame number; each StrFrame owns its motion list and Ani_Last.
	 */
	private ArrayList<StrFrame> m_FrameList = new ArrayList<StrFrame>();

	/**
	 * Index into the current frame's motion list; the tick methods advance it and wrap or clamp it
	 * against Ani_Last.
	 */
	int Now_Motion;
	/**
	 * True only while AniLoad(String) runs; the tick and end checks return early while it is set.
	 */
	boolean m_bLoading = false;
	
	/**
	 * Matches m_FrameList size once a load finishes, since both loaders add exactly this many
	 * StrFrame objects.
	 */
	int Total_Frame=0;//전체 Frame수 
	int Now_Frame=0;

	/**
	 * Motion slots stored per frame in the source data; every per-motion section of the data has
	 * Total_Frame * LoadAni entries.
	 */
	int LoadAni;
	
	/**
	 * Ticks spent on the current motion; reset to 0 whenever the motion advances or the frame
	 * changes.
	 */
	int Ani_cnt = 0;
	/**
	 * Frame currently being played; GetMotion() and every draw method read from it.
	 */
	int Now2=0;
	int JUMP=0;


	AniMgr() {
		
	}

     /**
      * Returns the motion the draw methods should show, or null when nothing should be drawn.
      */
     StrMotion GetMotion() {
			return GetMotion(Now2, Now_Motion);
	 }

    /**
     * Returns null for an out-of-range frame or motion index, so callers can pass stale indices
     * without an exception.
     */
    StrMotion GetMotion(int p_iFrame, int p_iMotion) {
    	StrMotion   pObject;
        if (p_iFrame < 0 || p_iFrame >= m_FrameList.size()) {
            return null;
        }

        if (p_iMotion < 0 || p_iMotion >= m_FrameList.get(p_iFrame).m_MotionList.size()) {
            return null;
        }

        pObject = m_FrameList.get(p_iFrame).m_MotionList.get(p_iMotion);

        // Slots loaded as -2 are stored to keep their place in the list but are reported as null
        // here, so they draw nothing.
        if (pObject.Motion < 0) {
            pObject = null;
        }
        return pObject;
    }

	
     /**
      * Empties the frame list before a reload; Now_Motion, Now2 and Ani_cnt are left as they were.
      */
     void Release() {
    	 for (int ii=0;ii<m_FrameList.size();ii++) {
             m_FrameList.remove(ii);
         }
         m_FrameList.clear();
	}
	
     /**
      * Parses a comma-separated integer list in sections: Total_Frame, LoadAni,
      * Total_Frame*LoadAni motion indices, Total_Frame Ani_Last values, then JX,JX2,JY triples,
      * Ani_Time values and BAN values, each Total_Frame*LoadAni long. Example
      * "2,3,5,-1,6,7,8,-2,1,2,…" gives frame 0 motions [5,6], frame 1 motions [7,8,-2], and
      * Ani_Last 1 and 2.
      */
     void AniLoad(int iRawIndex) {
		Release();
		
		String szRsc = FileIO.GetInstance().GetRawString(iRawIndex);

	// An empty resource leaves the list empty after Release, so every GetMotion call then returns
	// null.
	if(szRsc.length() > 0) {
		
        int iCount = 0;
        int iTotalFrameCount = 0;
        int iLoadAniCount = 0;
        int iLoadSun = 0;
        int iTempCount = 0;
        
		// Each token must be a bare integer, because Integer.parseInt throws on surrounding spaces
		// or any other text.
		String[] szParset = szRsc.split(",");
        for(int i = 0; i < szParset.length; i++)
        {
            // iCount steps through the two header values; after that, iLoadSun selects the
            // section, and iTotalFrameCount and iLoadAniCount track the frame and slot inside it.
            if (iCount == 0) {
            	
                Total_Frame = Integer.parseInt(szParset[i]);
                iCount++;
                for(int c = 0; c < Total_Frame; c++) {
                	 StrFrame pObject = new StrFrame();
                     m_FrameList.add(pObject);
                }
            } else if (iCount == 1) {
                LoadAni = Integer.parseInt(szParset[i]);
                iCount++;
            } else if (iLoadSun == 0) {
                int iMotion = Integer.parseInt(szParset[i]);

                // Other negative values such as -1 take a slot but add no motion, so a frame's
                // list can be shorter than LoadAni.
                if (iMotion >= 0 || iMotion == -2) {
                    StrMotion pObject = new StrMotion();
                    pObject.Motion = iMotion;
                    m_FrameList.get(iTotalFrameCount).m_MotionList.add(pObject);
                }

                iLoadAniCount++;

                // After LoadAni slots, move to the next frame; after the last frame, switch to the
                // Ani_Last section.
                if (iLoadAniCount >= LoadAni) {
                    iLoadAniCount = 0;
                    iTotalFrameCount++;
                    if (iTotalFrameCount >= Total_Frame) {
                        iTotalFrameCount = 0;
                        iLoadSun = 1;
                    }
                } 
            } else if (iLoadSun == 1) {
                // One Ani_Last value per frame, read in frame order.
                m_FrameList.get(iTotalFrameCount).Ani_Last = Integer.parseInt(szParset[i]);
                iTotalFrameCount++;

                if (iTotalFrameCount >= Total_Frame) {
                    iLoadSun = 2;
                    iLoadAniCount = 0;
                    iTotalFrameCount = 0;
                }
            } else if (iLoadSun == 2) {
                // iTempCount cycles 0,1,2 to store three values per slot as JX, JX2 and JY; the
                // slot counter only advances after the third.
                if (iTempCount == 0) {
                    iTempCount = 1;
                    if ((iLoadAniCount < m_FrameList.get(iTotalFrameCount).m_MotionList.size())) {
                        m_FrameList.get(iTotalFrameCount).m_MotionList.get(iLoadAniCount).JX = Integer.parseInt(szParset[i]);
                    } 
                } else if (iTempCount == 1){
                    iTempCount = 2;
                    if ((iLoadAniCount < m_FrameList.get(iTotalFrameCount).m_MotionList.size())) {
                        m_FrameList.get(iTotalFrameCount).m_MotionList.get(iLoadAniCount).JX2 = Integer.parseInt(szParset[i]);
                    } 
                } else if (iTempCount == 2) {
                    iTempCount = 0;
                    if ((iLoadAniCount < m_FrameList.get(iTotalFrameCount).m_MotionList.size())) {
                        m_FrameList.get(iTotalFrameCount).m_MotionList.get(iLoadAniCount).JY = Integer.parseInt(szParset[i]);
                    } 
                    iLoadAniCount++;
                }

                // Values for slot positions past the end of a shortened motion list are read and
                // dropped, so the stream position stays aligned.
                if (iLoadAniCount >= LoadAni) {
                    iLoadAniCount = 0;
                    iTotalFrameCount++;
                    
                    if (iTotalFrameCount >= Total_Frame) {
                        iLoadSun = 3;
                        iTotalFrameCount = 0;
                    }
                }
            } else if (iLoadSun == 3) {
                if ((iLoadAniCount < m_FrameList.get(iTotalFrameCount).m_MotionList.size())) {
                    m_FrameList.get(iTotalFrameCount).m_MotionList.get(iLoadAniCount).Ani_Time = Integer.parseInt(szParset[i]);
                }

                iLoadAniCount++;

                if (iLoadAniCount >= LoadAni) {
                    iLoadAniCount = 0;
                    iTotalFrameCount++;

                    if (iTotalFrameCount >= Total_Frame) {
                        iLoadSun = 4;
                        iTotalFrameCount = 0;
                    }
                }
            } else if (iLoadSun == 4) {
                // BAN is the last section; there is no switch to a further section after it.
                if ((iLoadAniCount < m_FrameList.get(iTotalFrameCount).m_MotionList.size())) {
                    m_FrameList.get(iTotalFrameCount).m_MotionList.get(iLoadAniCount).BAN = Integer.parseInt(szParset[i]);
                }

                iLoadAniCount++;

                if (iLoadAniCount >= LoadAni) {
                    iLoadAniCount = 0;
                    iTotalFrameCount++;
                }
            }
        }
	    }		
	}
	
     /**
      * Restarts playback at motion 0 of the current frame; the tick methods call this when the
      * frame changes.
      */
     void _Init()
	{
		Now_Motion = 0;
		Ani_cnt = 0;
	}
	

     /**
      * Same as _Init() but starts from the given motion index.
      */
     void _Init(int istart)
	{
		Now_Motion = istart;
		Ani_cnt = 0;
	}

   

     /**
      * d selects the direction: 1 draws normally at x + JX, 2 draws flipped at x - JX, and any
      * other value draws nothing. JY always moves the sprite up.
      */
     void _Put(float fPosX, float fPosY, int d, SprMgr sp, int iSprIndex) {
    	StrMotion pMotion = GetMotion();
    	
    	
        if (pMotion == null) {
            return;
        }

        switch(d) {
        case 1:
            sp.Draw(fPosX + pMotion.JX, fPosY - pMotion.JY, pMotion.Motion, iSprIndex);
            break;
        case 2:
            sp.DrawFlip(fPosX - pMotion.JX, fPosY - pMotion.JY, pMotion.Motion, iSprIndex);
            break;
        }
    }
    
    /**
     * Same placement rules as the sprite-index overload, but draws from the given Bitmap.
     */
    void _Put(float fPosX, float fPosY, int d, SprMgr sp, Bitmap bitmap) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }

        switch(d) {
        case 1:
            sp.Draw(fPosX + pMotion.JX, fPosY - pMotion.JY, pMotion.Motion, bitmap);
            break;
        case 2:
            sp.DrawFlip(fPosX - pMotion.JX, fPosY - pMotion.JY, pMotion.Motion, bitmap);
            break;
        }
    }

    /**
     * Unlike the float overloads, d==1 subtracts JX and d==2 adds it. Any other d uses no X offset
     * and still draws, passing d on to SprMgr.Put.
     */
    void _Put(int fPosX, int fPosY, int d, SprMgr sp) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }
        
    	// Stays 0 for any d other than 1 or 2.
    	int iJX = 0;
        switch(d) {
        case 1:
            iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        // Example: position (100,50) with JX=4, JY=10 and d=1 draws at (96,40).
        sp.Put(fPosX + iJX, fPosY - pMotion.JY, pMotion.Motion, d);
    }
    
    /**
     * Applies the same JX/JY placement as _Put(int…), then lets SprMgr.PutZoom scale the sprite by
     * fZoomX and fZoomY.
     */
    void _PutZoom(int fPosX, int fPosY, int d, SprMgr sp, float fZoomX, float fZoomY) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }
        
    	int iJX = 0;
        switch(d) {
        case 1: 
        	iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        sp.PutZoom(fPosX + iJX, fPosY - pMotion.JY, pMotion.Motion, d, fZoomX, fZoomY);
    }
  
    /**
     * Same offset rules as _PutZoom, forwarding to SprMgr.PutZoom2.
     */
    void _PutZoom2(int fPosX, int fPosY, int d, SprMgr sp, float fZoomX, float fZoomY) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }
        
    	int iJX = 0;
        switch(d) {
        case 1: 
        	iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        sp.PutZoom2(fPosX + iJX, fPosY - pMotion.JY, pMotion.Motion, d, fZoomX, fZoomY);
    }
    
    /**
     * Same offset rules as _PutZoom; also forwards an alpha value to SprMgr.PutZoomCenter.
     */
    void _PutZoomCenter(int fPosX, int fPosY, int d, SprMgr sp, int iAlpha, float fZoomX, float fZoomY) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }
        
    	int iJX = 0;
        switch(d) {
        case 1: 
        	iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        sp.PutZoomCenter(fPosX + iJX, fPosY - pMotion.JY, pMotion.Motion, d, iAlpha, fZoomX, fZoomY);
    }
    
    /**
     * Same offset rules as _PutZoom, forwarding to SprMgr.PutZoom2Center.
     */
    void _PutZoom2Center(int fPosX, int fPosY, int d, SprMgr sp, float fZoomX, float fZoomY) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }
        
    	int iJX = 0;
        switch(d) {
        case 1: 
        	iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        sp.PutZoom2Center(fPosX + iJX, fPosY - pMotion.JY, pMotion.Motion, d, fZoomX, fZoomY);
    }

    /**
     * Draws the motion as an Android Drawable straight onto the shared canvas, at the given alpha,
     * with its top-left at (x - JX, y - JY).
     */
    void DrawSpr(int fPosX, int fPosY, int d, SprMgr sp, int iAlpha) {
    	
    	Drawable img = null;
    	int isave;
    	
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }

    	int iJX = 0;
    	int iJY = 0;
        switch(d) {
        case 1: 
        	iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        iJX = -pMotion.JX;
        iJY = -pMotion.JY;
        // Motion is added to sp.m_iSprIndex to form the resource id, so each animation's sprite
        // resources must have consecutive ids.
        img = GameView.mContext.getResources().getDrawable(sp.m_iSprIndex + pMotion.Motion);
        
        int iSpriteX = img.getIntrinsicWidth();
        int iSpriteY = img.getIntrinsicHeight();

        img.setAlpha(iAlpha);

        // The bounds use the drawable's own intrinsic size, so the sprite is drawn unscaled.
        img.setBounds(fPosX + iJX, fPosY + iJY, fPosX + iSpriteX + iJX, fPosY + iSpriteY + iJY);

        switch (d) {    
        case 1:
        	img.draw(Define.GetInstance().canvas);
        break;

        case 2:
            // Mirrors around the vertical line x = fPosX; restoreToCount undoes the scale so later
            // draws on the shared canvas are not flipped. A d other than 1 or 2 draws nothing.
            isave = Define.GetInstance().canvas.save();
            Define.GetInstance().canvas.scale(-1.0f, 1.0f, fPosX, 0);
        	img.draw(Define.GetInstance().canvas);
            Define.GetInstance().canvas.restoreToCount(isave);
        break;		
        }

    }
    
    /**
     * Offsets the position by -JX and -JY, then has the Sprite singleton draw a grayscale version
     * of the same resource index.
     */
    void DrawSprGray(int fPosX, int fPosY, int d, SprMgr sp, int iAlpha) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }

    	int iJX = 0;
    	int iJY = 0;
        switch(d) {
        case 1: 
        	iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        iJX = -pMotion.JX;
        iJY = -pMotion.JY;
        // d and iAlpha are passed through unchanged.
        Sprite.GetInstance().PutSpriteGray(fPosX + iJX, fPosY + iJY, sp.m_iSprIndex + pMotion.Motion, d, iAlpha);
    }
    
    /**
     * Same placement as DrawSprGray, drawn through Sprite.PutSpriteRed2.
     */
    void DrawSprRed(int fPosX, int fPosY, int d, SprMgr sp, int iAlpha) {
    	StrMotion pMotion = GetMotion();
        if (pMotion == null) {
            return;
        }

    	int iJX = 0;
    	int iJY = 0;
        switch(d) {
        case 1: 
        	iJX = -pMotion.JX;
            break;
        case 2:
        	iJX = pMotion.JX;
            break;
        }

        iJX = -pMotion.JX;
        iJY = -pMotion.JY;
        Sprite.GetInstance().PutSpriteRed2(fPosX + iJX, fPosY + iJY, sp.m_iSprIndex + pMotion.Motion, d, iAlpha);
    }
    
     int GetNow_Motion() {
		return Now_Motion;
	}
	
     /**
      * Resets the tick counter so the new motion gets its full display time.
      */
     void AddNowMotion() {
		Now_Motion++;
		Ani_cnt = 0;
	}
	

     /**
      * Leaves Ani_cnt unchanged, so the new motion starts partway through whatever count was
      * already reached.
      */
     void SetNowMotion(int inow) {
		Now_Motion = inow;
	}


     /**
      * Sets the motion one before the frame's last, so the next advance reaches Ani_Last. Throws
      * if Now is not a loaded frame index.
      */
     void SetLastMotion(int Now) {
		Now_Motion = m_FrameList.get(Now).Ani_Last-1;
	}

	/**
	 * Changes the frame that GetMotion reads without resetting the motion or the counter.
	 */
	void _SetNow2(int iani) {
		Now2 = iani;
	}
	
	 int  _GetNow2() {
		return Now2;
	}
	 
	 
	
  
     /**
      * Looping tick: plays frame Now and wraps back to motion 0 after Ani_Last. A change of frame
      * restarts playback through _Init.
      */
     void _Ani( int Now) {
		if(m_bLoading || Now < 0 || Now >= m_FrameList.size())
			return;

		// Fixes a Now_Motion left too high by an earlier frame or setter before the range check
		// below.
		if(Now_Motion > m_FrameList.get(Now).Ani_Last)//프레임의 가장 Last넘으면 다시 0번 motion부터...
		{
			Now_Motion = 0;
		}
		

    	if ((Now_Motion < 0) || (Now_Motion >= m_FrameList.get(Now).m_MotionList.size())) {
    		return;
    	}
		


		// This switch happens after the range check above, so it only takes effect when Now_Motion
		// is also valid in the new frame.
		if(Now2 != Now){
			Now2 = Now;
			_Init();
		}

		// The post-increment means a motion advances once Ani_cnt, before the increment, exceeds
		// Ani_Time. With Ani_Time 2, counts 0, 1 and 2 pass and the 4th call advances, so each
		// motion lasts Ani_Time + 2 calls.
		if ( Ani_cnt++ > m_FrameList.get(Now).m_MotionList.get(Now_Motion).Ani_Time )
		{
			Ani_cnt = 0;
			Now_Motion++;
			if(Now_Motion > m_FrameList.get(Now).Ani_Last)//프레임의 가장 Last넘으면 다시 0번 motion부터...
			{
				Now_Motion = 0;
			}
		}
	}

     /**
      * One-shot tick: like _Ani, but it stops on Ani_Last instead of wrapping.
      */
     boolean _end_motion( int Now)
	{
		if(m_bLoading || Now < 0 || Now >= m_FrameList.size())
			return false;

		if(Now2 != Now){
			Now2 = Now;
			_Init();
		}

    	if ((Now_Motion < 0) || (Now_Motion >= m_FrameList.get(Now).m_MotionList.size())) {
    		return false;
    	}

		
		// Returns true each time the last motion's timer runs out, not just the first time,
		// because Now_Motion is clamped back to Ani_Last and counting starts again.
		if ( Ani_cnt++ > m_FrameList.get(Now).m_MotionList.get(Now_Motion).Ani_Time )
		{
			Ani_cnt = 0;
			Now_Motion++;
			if(Now_Motion > m_FrameList.get(Now).Ani_Last)// 마지막 motion에서 멈추고 종료를 알림
			{
				Now_Motion = m_FrameList.get(Now).Ani_Last;
				 return true;
			}
		}
     return false;
	}
	
     /**
      * Like _Ani, but ignores Ani_Time and advances every second call.
      */
     void _AniFast(int Now) {
		if(m_bLoading || Now < 0 || Now >= m_FrameList.size())
			return;

		if(Now_Motion > m_FrameList.get(Now).Ani_Last)//프레임의 가장 Last넘으면 다시 0번 motion부터...
		{
			Now_Motion = 0;
		}

		if ((Now_Motion < 0) || (Now_Motion >= m_FrameList.get(Now).m_MotionList.size())) {
    		return;
    	}
		
		
		if(Now2 != Now){
			Now2 = Now;
			_Init();
		}
		
		// Ani_cnt 0 fails the test and 1 passes, so the motion changes on every second call.
		if ( Ani_cnt++ > 0 )
		{
			Ani_cnt = 0;
			Now_Motion++;
			if(Now_Motion > m_FrameList.get(Now).Ani_Last)//프레임의 가장 Last넘으면 다시 0번 motion부터...
			{
				Now_Motion = 0;
			}
		}
	}
	
     /**
      * One-shot version of _AniFast: clamps at Ani_Last and returns true when it would go past it.
      */
     boolean _end_motion_fast( int Now)
	{
		if(m_bLoading || Now < 0 || Now >= m_FrameList.size())
			return false;

		if(Now2 != Now){
			Now2 = Now;
			_Init();
		}
		
    	if ((Now_Motion < 0) || (Now_Motion >= m_FrameList.get(Now).m_MotionList.size())) {
    		return false;
    	}
		
		if ( Ani_cnt++ > 0 )
		{
			Ani_cnt = 0;
			Now_Motion++;
			if(Now_Motion > m_FrameList.get(Now).Ani_Last)// 마지막 motion에서 멈추고 종료를 알림
			{
				Now_Motion = m_FrameList.get(Now).Ani_Last;
				 return true;
			}
		}
     return false;
	}
	
     /**
      * Checks Now_Motion against frame Now without ticking. It does not check that Now is the
      * frame currently playing.
      */
     boolean IsEndMotion(int Now)
	{
		if(m_bLoading)
			return false;
		
		if(Now < 0 || Now >= m_FrameList.size())
			return false;

    	if ((Now_Motion < 0) || (Now_Motion >= m_FrameList.get(Now).m_MotionList.size())) {
    		return false;
    	}
		
		// True as soon as the last motion is reached, whereas _end_motion reports true only after
		// it has run out.
		if(Now_Motion >= m_FrameList.get(Now).Ani_Last)
			return true;

		return false;
	}

     /**
      * Same as _end_motion(int), but clamps at the caller's iendmotion instead of the frame's
      * Ani_Last.
      */
     boolean _end_motion(int Now, int iendmotion)
	{
		if(m_bLoading || Now < 0 || Now >= m_FrameList.size())
			return false;

		if(Now2 != Now){
			Now2 = Now;
			_Init();
		}

    	if ((Now_Motion < 0) || (Now_Motion >= m_FrameList.get(Now).m_MotionList.size())) {
    		return false;
    	}

		if ( Ani_cnt++ > m_FrameList.get(Now).m_MotionList.get(Now_Motion).Ani_Time)
		{
			Ani_cnt = 0;
			Now_Motion++;
			// iendmotion is not compared with the frame's motion count here; a later call returns
			// false if the clamped index is past the list.
			if(Now_Motion > iendmotion)
			{
				Now_Motion = iendmotion;
				 return true;
			}
		}
     return false;
	}

    /**
     * Binary form of the text format: every value is a 2-byte short read by Parse.GetShort. The
     * sections come in the same order but there is no BAN section.
     */
    void AniLoad(String szFileName) {
		m_bLoading = true;        
		Release();        
		
		AssetManager assetMgr = GameView.mContext.getResources().getAssets();

    	try {
			InputStream fos = assetMgr.open(szFileName);
			// The whole asset is read with one read() call into a buffer sized from available().
			long filesize = fos.available();            
			byte[] tempdata = new byte[(int)filesize];             
			fos.read(tempdata);
       
			fos.close();       
			 
			// 데이터읽기        
			int idx = 0;        
			// idx moves forward by 2 after each short, so the sections must follow each other
			// without gaps.
			Total_Frame = Parse.GetInstance().GetShort(tempdata, idx);    
			idx += 2;        
			LoadAni = Parse.GetInstance().GetShort(tempdata, idx);            
			idx += 2;        
			
			for(int c = 0; c < Total_Frame; c++){            
				StrFrame pObject = new StrFrame();
				m_FrameList.add(pObject);
			}         
			
			for(int i = 0;i < Total_Frame; i++)
			{            
				for(int j = 0; j < LoadAni; j++)
				{                
					int iMotion = Parse.GetInstance().GetShort(tempdata, idx);                
					idx += 2;                
					// As in the text loader, a slot that is negative and not -2 is skipped, so
					// later per-slot data is applied by list position.
					if(iMotion >= 0 || iMotion == -2)                
					{                    
						StrMotion pObject = new StrMotion();
						pObject.Motion = iMotion;
						m_FrameList.get(i).m_MotionList.add(pObject);
					}           
				}        
			}  
			
			for(int i = 0; i < Total_Frame; i++)
			{
				m_FrameList.get(i).Ani_Last = Parse.GetInstance().GetShort(tempdata, idx);
				idx += 2;        
			}        
			
			// Reads all three values for every slot even when the motion list is shorter, which
			// keeps idx aligned with the data.
			for(int i = 0; i < Total_Frame; i++)
			{   
				for(int j = 0; j < LoadAni; j++)
				{
					int ijx = Parse.GetInstance().GetShort(tempdata, idx);                
					idx += 2;                
					int ijx2 = Parse.GetInstance().GetShort(tempdata, idx);                
					idx += 2;                
					int ijy = Parse.GetInstance().GetShort(tempdata, idx);                
					idx += 2;                
					
					if(j < m_FrameList.get(i).m_MotionList.size())                
					{                    
						m_FrameList.get(i).m_MotionList.get(j).JX = ijx;                    
						m_FrameList.get(i).m_MotionList.get(j).JX2 = ijx2;                    
						m_FrameList.get(i).m_MotionList.get(j).JY = ijy;                
					}       
				}        
			}            
			
			for(int i = 0;i < Total_Frame; i++)
			{            
				for(int j = 0;j < LoadAni; j++)
				{                
					int ianitime = Parse.GetInstance().GetShort(tempdata, idx);                
					idx += 2;                
					
					if(j < m_FrameList.get(i).m_MotionList.size())                
					{                    
						// Frame index 25, the 26th frame, gets the fixed tick duration of 1.
						if(i == 25)// 25번 frame은 고정 시간 사용
							ianitime = 1;
			
						m_FrameList.get(i).m_MotionList.get(j).Ani_Time = ianitime;                
					}            
				}        
			}      
    	} catch (IOException e){            
    		// On an IOException the frames parsed so far stay in the list, and the flag is still
    		// cleared below.
    		e.printStackTrace();        
    	}
		
		m_bLoading = false;        
	}

		

	 /**
	  * Ignores JX/JY and direction; passes the raw position, the motion's sprite index, alpha and
	  * zoom straight to SprMgr.PutSpriteZoom.
	  */
	 void PutSpriteZoom(int fPosX, int fPosY, SprMgr sp, int iAlpha, float fZoom) {
		StrMotion pMotion = GetMotion();
        if (pMotion  == null) {
            return;
        }
        sp.PutSpriteZoom(fPosX, fPosY, pMotion.Motion, iAlpha, fZoom);
	}
}
