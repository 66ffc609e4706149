/*
 * Keeps two kinds of sprite data for drawing on the shared canvas from Define. The first is a list
 * of source rectangles, filled by Load from comma-separated text, which the Draw methods cut out
 * of a sprite sheet through Sprite.PutSpriteRect. The second is a set of up to 999 bitmap slots,
 * filled by LoadSpr from a binary RGB565 asset or by InitSpritePng from consecutive resource IDs,
 * which Put and the PutZoom methods draw. Mirroring and zoom are done by saving the canvas,
 * scaling it, drawing, and restoring it. Release empties both stores, and m_bLoading makes the
 * Draw, Put and PutZoom methods draw nothing while a load is running.
 */
package com.dortavia.cfr;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SprMgr {
    /**
     * Rectangles in sheet coordinates (left, top, right, bottom), kept in the order Load met them;
     * the iIndex argument of the Draw methods selects one.
     */
    private ArrayList<RectF> _SprList = new ArrayList<RectF>();
    /**
     * Set by Load and LoadSpr for their whole run; the Draw, Put and PutZoom methods test it and
     * skip drawing while it is true.
     */
    boolean m_bLoading = false;

    /**
     * Returns null for a slot that no load filled or that Release has cleared.
     */
    Bitmap GetBitmap (int inum) {return m_pSpr[inum];}

    void Release() {

        _SprList.clear();

        for (int ii = 0; ii < 999; ii ++) {
            if (m_pSpr[ii] != null) {
                // Recycling frees the pixel memory at once, and nulling the slot makes the null
                // checks in the Put methods skip it.
                m_pSpr[ii].recycle();
                m_pSpr[ii] = null;
            }
        }
    }

    /**
     * Each group of four numbers in the text becomes one rectangle, for example
     * "0,0,32,16,32,0,64,16" gives two rectangles, 32x16 each.
     */
    void Load(int iRawIndex) {

        m_bLoading = true;

        // Release clears the rectangles of the previous load, and it also recycles every loaded
        // bitmap slot.
        Release();

        String szRsc = FileIO.GetInstance().GetRawString(iRawIndex);

        if (szRsc.length() > 0) {
            int iCount = 0;
            String[] szParset = szRsc.split(",");

            int x1, y1, x2, y2;

            for (int i = 0; i < szParset.length; i++) {
                // iCount cycles 0,1,2,3, so parsing happens only at i = 0, 4, 8 and so on, where
                // each group of four begins.
                if (iCount == 0) {
                    //x1,y1,x2,y2
                    x1 = Integer.parseInt(szParset[i]);
                    y1 = Integer.parseInt(szParset[i + 1]);
                    x2 = Integer.parseInt(szParset[i + 2]);
                    y2 = Integer.parseInt(szParset[i + 3]);

                    Add (x1, y1, x2, y2);
                }

                iCount++;

                if (iCount > 3) {
                    iCount = 0;
                }
            }
        }

        m_bLoading = false;
    }

    void Add (int ix1, int iy1, int ix2, int iy2) {
        _SprList.add(new RectF(ix1, iy1, ix2, iy2));
    }
    /**
     * Copies the rectangle from sprite iSprIndex unscaled, with its top-left corner at (fPosX,
     * fPosY); rectangle 32,0,64,16 is drawn 32x16.
     */
    void Draw(float fPosX, float fPosY, int iIndex, int iSprIndex) {
        if (m_bLoading == false) {
            RectF Rect = _SprList.get(iIndex);

            Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, iSprIndex, fPosX, fPosY, Rect.right - Rect.left, Rect.bottom - Rect.top);
        }
    }
    void DrawFlip(float fPosX, float fPosY, int iIndex, int iSprIndex) {
        if (m_bLoading == false) {
            int isave = Define.GetInstance().canvas.save();
            Canvas hc = Define.GetInstance().canvas;
            // Mirrors about the vertical line x = fPosX, so a point at fPosX+10 lands at fPosX-10
            // and the sprite extends leftward; restoreToCount undoes the scale for later draws.
            hc.scale(-1, 1, (int) fPosX, 0);
            RectF Rect = _SprList.get(iIndex);
            Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, iSprIndex, fPosX, fPosY, Rect.right - Rect.left, Rect.bottom - Rect.top);
            hc.restoreToCount(isave);
        }
    }
    void DrawCenter(float fPosX, float fPosY, int iIndex, int iSprIndex) {
        if (m_bLoading == false) {
            RectF Rect = _SprList.get(iIndex);
            // Half the width and height move the top-left corner so that the rectangle's center
            // falls on the given point: a 32x16 rectangle at (100,50) is drawn from (84,42).
            float fLengthX = (Rect.right - Rect.left) / 2;
            float fLengthY = (Rect.bottom - Rect.top) / 2;
            Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, iSprIndex, fPosX - fLengthX, fPosY - fLengthY, Rect.right - Rect.left, Rect.bottom - Rect.top);
        }
    }

    void Draw(float fPosX, float fPosY, int iIndex, Bitmap bitmap) {
        if (m_bLoading == false && bitmap != null) {
            RectF Rect = _SprList.get(iIndex);

            if (Rect != null) {
                // Adds 1 to right, bottom and size, so rectangle 0,0,31,15 draws 32x16 pixels at
                // full alpha.
                Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right + 1, Rect.bottom + 1, bitmap, fPosX, fPosY, Rect.right - Rect.left + 1, Rect.bottom - Rect.top + 1, 255);
            }
        }
    }

    void DrawFlip(float fPosX, float fPosY, int iIndex, Bitmap bitmap) {
        if (m_bLoading == false) {
            int isave = Define.GetInstance().canvas.save();
            Canvas hc = Define.GetInstance().canvas;
            hc.scale(-1, 1, (int) fPosX, 0);
            RectF Rect = _SprList.get(iIndex);
            Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right + 1, Rect.bottom + 1, bitmap, fPosX, fPosY, Rect.right - Rect.left + 1, Rect.bottom - Rect.top + 1, 255);
            hc.restoreToCount(isave);
        }
    }

    void DrawCenter(float fPosX, float fPosY, int iIndex, Bitmap bitmap) {
        if (m_bLoading == false) {
            RectF Rect = _SprList.get(iIndex);
            float fLengthX = (Rect.right - Rect.left) / 2;
            float fLengthY = (Rect.bottom - Rect.top) / 2;
            // Unlike the Bitmap overload of Draw, this uses right-left and bottom-top with no +1.
            Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, bitmap, fPosX - fLengthX, fPosY - fLengthY, Rect.right - Rect.left, Rect.bottom - Rect.top, 255);
        }
    }


    /**
     * Outputs of GetRGB2, overwritten on each call; LoadSpr reads them right after calling it.
     */
    short g_bR;
    short g_bG;
    short g_bB;

    // Expands an RGB565 value into 8-bit red, green and blue components
    void GetRGB2(short rgb) {
        // The masks take bits 15-11 as red, 10-5 as green and 4-0 as blue.
        g_bR = (short) ((rgb & 0xf800) >> 11);
        g_bG = (short) ((rgb & 0x07e0) >> 5);
        g_bB = (short) (rgb & 0x001f);

        g_bR <<= 3;
        // Shifting and filling the low bits maps green 63 and blue 31 to 255, while red 31 becomes
        // 248; a raw value with red 0, green 63 and blue 31 gives 0,255,255, the colour LoadSpr
        // makes transparent.
        g_bG = (short) ((g_bG << 2) + 3);
        g_bB = (short) ((g_bB << 3) + 7);
    }

    /**
     * Bitmap slots with their widths in m_iX and heights in m_iY, all three indexed by the iIndex
     * of the Put methods.
     */
    Bitmap[] m_pSpr = new Bitmap[999];
    int[] m_iX = new int[999];
    int[] m_iY = new int[999];

    /**
     * The asset is read as shorts: a count, then for each image a width and a height, then
     * width*height RGB565 pixels row by row. The pixels are present only when both sizes are
     * positive; otherwise no pixels are consumed and the slot stays null after Release.
     */
    void LoadSpr(String szFileName) {

        Release();

        m_bLoading = true;
        AssetManager assetMgr = GameView.mContext.getResources().getAssets();

        try {
            InputStream fos = assetMgr.open(szFileName);
            long filesize = fos.available();
            byte[] tempdata = new byte[(int) filesize];
            fos.read(tempdata);
            fos.close();

            int idx = 0;
            int max_number;

            // idx moves forward by 2 after each short, so it always points at the next unread
            // field.
            max_number = Parse.GetInstance().GetShort(tempdata, idx);
            idx += 2;
            int x, y;
            for (int ii = 0; ii < max_number; ii++) {
                x = Parse.GetInstance().GetShort(tempdata, idx);
                idx += 2;
                y = Parse.GetInstance().GetShort(tempdata, idx);
                idx += 2;
                if (x > 0 && y > 0) {
                    m_iX[ii] = x;
                    m_iY[ii] = y;

                    // ARGB_4444 keeps 4 bits per channel, so the 8-bit colours are stored with
                    // less precision.
                    m_pSpr[ii] = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_4444);

                    int[] iColor = new int[x * y];

                    short rgb;

                    int iXX, iYY;
                    for (int i = 0; i < y; i++) {
                        for (int j = 0; j < x; j++) {
                            rgb = Parse.GetInstance().GetShort(tempdata, idx);

                            idx += 2;
                            GetRGB2(rgb);
                            iXX = j;
                            iYY = i;

                            // cyan pixels are transparent
                            if (g_bR == 0 && g_bG == 255 && g_bB == 255)
                                iColor[iYY * x + iXX] = 0;
                            else
                                iColor[iYY * x + iXX] = Color.argb(255, g_bR, g_bG, g_bB);
                        }
                    }
                    m_pSpr[ii].setPixels(iColor, 0, x, 0, 0, x, y);
                }
            }
        } catch (IOException e) {
            // If the read fails, the slots already decoded stay loaded and m_bLoading is still
            // cleared below.
            e.printStackTrace();
        }

        m_bLoading = false;
    }

    /**
     * iBan 1 draws the whole bitmap with its top-left corner at the point; iBan 2 mirrors it about
     * x = fPosX so that it extends leftward; any other value draws nothing.
     */
    void Put(int fPosX, int fPosY, int iIndex, int iBan) {
        if (m_bLoading == false && m_pSpr[iIndex] != null) {

            switch (iBan) {
                case 1:

                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX, fPosY, m_iX[iIndex], m_iY[iIndex], 255);

                    break;
                case 2: {

                    int isave = Define.GetInstance().canvas.save();
                    Canvas hc = Define.GetInstance().canvas;

                    hc.scale(-1, 1, fPosX, 0);

                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX, fPosY, m_iX[iIndex], m_iY[iIndex], 255);

                    hc.restoreToCount(isave);
                }
                break;
            }

        }
    }

    void PutZoom(int fPosX, int fPosY, int iIndex, int iBan, float fZoomX, float fZoomY) {
        if (m_bLoading == false && m_pSpr[iIndex] != null) {

            switch (iBan) {
                case 1: {
                    int izoomsave = Define.GetInstance().canvas.save();
                    // Scaling about (fPosX, fPosY) keeps the top-left corner fixed: a 40x20 bitmap
                    // at zoom 2 covers 80x40 from that point.
                    Define.GetInstance().canvas.scale(fZoomX, fZoomY, fPosX, fPosY);
                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX, fPosY, m_iX[iIndex], m_iY[iIndex], 255);
                    Define.GetInstance().canvas.restoreToCount(izoomsave);
                }
                break;
                case 2: {
                    // 좌우대칭
                    int isave = Define.GetInstance().canvas.save();
                    Canvas hc = Define.GetInstance().canvas;

                    // The pivot's y is 0, not fPosY, so a y coordinate is multiplied by fZoomY:
                    // with fZoomY 2, fPosY 50 is drawn at y 100.
                    hc.scale(-fZoomX, fZoomY, fPosX, 0);

                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX, fPosY, m_iX[iIndex], m_iY[iIndex], 255);

                    hc.restoreToCount(isave);
                }
                break;
            }

        }
    }

    void PutZoomCenter(int fPosX, int fPosY, int iIndex, int iBan, int iAlpha, float fZoomX, float fZoomY) {
        if (m_bLoading == false && m_pSpr[iIndex] != null) {

            //centeralign

            float aa = (float) m_iX[iIndex];
            float bb = (float) m_iY[iIndex];


            // Half of the scaled size; the image is drawn and scaled from (fPosX-fCenterX,
            // fPosY-fCenterY), so a 40-wide bitmap at zoom 2 spans fPosX-40 to fPosX+40 and is
            // centered on the point.
            float fCenterX = aa * fZoomX / 2;
            float fCenterY = bb * fZoomY / 2;

            switch (iBan) {
                case 1: {
                    int izoomsave = Define.GetInstance().canvas.save();
                    Define.GetInstance().canvas.scale(fZoomX, fZoomY, fPosX - fCenterX, fPosY - fCenterY);
                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX - fCenterX, fPosY - fCenterY, m_iX[iIndex], m_iY[iIndex], iAlpha);
                    Define.GetInstance().canvas.restoreToCount(izoomsave);
                }
                break;
                case 2: {
                    int isave = Define.GetInstance().canvas.save();
                    Canvas hc = Define.GetInstance().canvas;
                    hc.scale(-fZoomX, fZoomY, fPosX - fCenterX, fPosY - fCenterY);
                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX - fCenterX, fPosY - fCenterY, m_iX[iIndex], m_iY[iIndex], iAlpha);
                    hc.restoreToCount(isave);
                }
                break;
            }
        }
    }

    void PutZoom2(int fPosX, int fPosY, int iIndex, int iBan, float fZoomXX, float fZoomYY) {
        if (m_bLoading == false && m_pSpr[iIndex] != null) {
            // fZoomXX and fZoomYY are target sizes in pixels; dividing by the bitmap size gives
            // the scale, so a 40-pixel bitmap with target 100 gets 2.5.
            float fZoomX = fZoomXX / (float) m_iX[iIndex];
            float fZoomY = fZoomYY / (float) m_iY[iIndex];

            switch (iBan) {
                case 1:
                {
                    int izoomsave = Define.GetInstance().canvas.save();
                    Define.GetInstance().canvas.scale(fZoomX, fZoomY, fPosX, fPosY);
                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX, fPosY, m_iX[iIndex], m_iY[iIndex], 255);
                    Define.GetInstance().canvas.restoreToCount(izoomsave);
                }
                break;
                case 2: {

                    int isave = Define.GetInstance().canvas.save();
                    Canvas hc = Define.GetInstance().canvas;

                    hc.scale(-fZoomX, fZoomY, fPosX, 0);

                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX, fPosY, m_iX[iIndex], m_iY[iIndex], 255);

                    hc.restoreToCount(isave);
                }
                break;
            }

        }
    }

    void PutZoom2Center(int fPosX, int fPosY, int iIndex, int iBan, float fZoomXX, float fZoomYY) {

        if (m_bLoading == false && m_pSpr[iIndex] != null) {

            float fZoomX = fZoomXX / (float) m_iX[iIndex];
            float fZoomY = fZoomYY / (float) m_iY[iIndex];

            float aa = (float) m_iX[iIndex];
            float bb = (float) m_iY[iIndex];

            // aa*fZoomX reduces to the target width, so fCenterX is half of it: target 100 spans
            // fPosX-50 to fPosX+50.
            float fCenterX = aa * fZoomX / 2;
            float fCenterY = bb * fZoomY / 2;

            switch (iBan) {
                case 1:
                {
                    int izoomsave = Define.GetInstance().canvas.save();
                    Define.GetInstance().canvas.scale(fZoomX, fZoomY, fPosX - fCenterX, fPosY - fCenterY);
                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX - fCenterX, fPosY - fCenterY, m_iX[iIndex], m_iY[iIndex], 255);
                    Define.GetInstance().canvas.restoreToCount(izoomsave);

                }
                break;
                case 2: {

                    int isave = Define.GetInstance().canvas.save();
                    Canvas hc = Define.GetInstance().canvas;

                    hc.scale(-fZoomX, fZoomY, fPosX - fCenterX, fPosY - fCenterY);

                    Sprite.GetInstance().PutSpriteRect(0, 0, m_iX[iIndex], m_iY[iIndex], m_pSpr[iIndex], fPosX - fCenterX, fPosY - fCenterY, m_iX[iIndex], m_iY[iIndex], 255);

                    hc.restoreToCount(isave);

                }
                break;
            }

        }
    }

    /**
     * m_iSprIndex is a base resource ID that GetSprIndex and PutSpriteZoom add offsets to, so the
     * frames need consecutive IDs; m_iSprIndexEnd is the inclusive last ID for InitSpritePng.
     */
    int m_iSprIndex = 0;
    int m_iSprIndexEnd = 0;
    int m_iWidth;
    int m_iHeight;

    /**
     * Stores the base ID and the intrinsic size of that one drawable for GetWidth and GetHeight.
     */
    void InitSprIndex(int ispr) {
        m_iSprIndex = ispr;

        Drawable img = GameView.mContext.getResources().getDrawable(ispr);
        m_iWidth = img.getIntrinsicWidth();
        m_iHeight = img.getIntrinsicHeight();

    }

    int GetSprIndex(int inum) {
        return m_iSprIndex + inum;
    }

    void PutSpriteZoom(float fPosX, float fPosY, int iSprID, int ialpha, float fZoom) {

        Drawable img = GameView.mContext.getResources().getDrawable(m_iSprIndex + iSprID);

        // fZoom is added to both sides and the canvas is also scaled by fZoom about the point: a
        // 40x20 image at zoom 2 gets 42x22 bounds centered on the point, which then draw at 84x44.
        float m_SpriteX = img.getIntrinsicWidth() + fZoom;
        float m_SpriteY = img.getIntrinsicHeight() + fZoom;

        float fX = (float) m_SpriteX / 2;
        float fY = (float) m_SpriteY / 2;

        img.setAlpha(ialpha);
        img.setBounds((int) (fPosX - fX), (int) (fPosY - fY),
                (int) (fPosX + m_SpriteX - fX),
                (int) (fPosY + m_SpriteY - fY));

        int isave = Define.GetInstance().canvas.save();
        Canvas hc = Define.GetInstance().canvas;

        hc.scale(fZoom, fZoom, fPosX, fPosY);

        img.draw(Define.GetInstance().canvas);

        hc.restoreToCount(isave);
    }

    void PutSpriteZoomXY(float fPosX, float fPosY, int iSprID, int ialpha, float fZoomX, float fZoomY) {

        Drawable img = GameView.mContext.getResources().getDrawable(m_iSprIndex + iSprID);

        float m_SpriteX = img.getIntrinsicWidth();
        float m_SpriteY = img.getIntrinsicHeight();

        // fZoomX is a target width in pixels, fZoomY a plain scale factor
        float fZoomX2 = fZoomX / m_SpriteX;

        float fX = 0;
        float fY = 0;

        img.setAlpha(ialpha);
        img.setBounds((int) (fPosX - fX), (int) (fPosY - fY),
                (int) (fPosX + m_SpriteX - fX),
                (int) (fPosY + m_SpriteY - fY));

        int isave = Define.GetInstance().canvas.save();
        Canvas hc = Define.GetInstance().canvas;

        hc.scale(fZoomX2, fZoomY, fPosX, fPosY);
        img.draw(Define.GetInstance().canvas);

        hc.restoreToCount(isave);
    }


    void InitSpritePng(int istart, int iend) {

        m_iSprIndex = istart;
        m_iSprIndexEnd = iend;

        Release();

        int icount = 0;

        // Resource IDs istart..iend inclusive are decoded into slots 0, 1, 2 and so on, so the
        // range must not exceed the 999 slots.
        for (int ii = m_iSprIndex; ii <= m_iSprIndexEnd; ii++) {
            m_pSpr[icount] = BitmapFactory.decodeResource(GameView.mContext.getResources(), ii);

            m_iX[icount] = m_pSpr[icount].getWidth();
            m_iY[icount] = m_pSpr[icount].getHeight();

            icount++;
        }

    }

    /**
     * Returns the size captured by InitSprIndex, not the size of any bitmap loaded by LoadSpr or
     * InitSpritePng.
     */
    int GetWidth() {
        return m_iWidth;
    }

    int GetHeight() {
        return m_iHeight;
    }
}
