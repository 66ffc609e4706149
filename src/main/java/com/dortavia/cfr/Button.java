/*
 * Holds a screen button's position and size, hit-tests touches against it through KeyCommand, and
 * draws it through Sprite and GameMain. Each method takes (x,y) and treats (-1,-1) as "use the
 * stored position m_iX1/m_iY1". The plain methods treat the position as the top-left corner, and
 * the Center methods treat it as the middle. A button is an image resource with a pressed image,
 * or only a text string whose size is measured when it is built.
 */
package com.dortavia.cfr;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class Button {
	/**
	 * With an image, the size is its intrinsic size times fZoom. For example, a 120x60 image at
	 * zoom 0.5 gives 60x30. Without an image (ibutton1 of -1 or less), the size comes from the
	 * measured text.
	 */
	Button(int ibutton1, int ibutton2, int ix, int iy, int iText, int iTextZoom, float fZoom)
	{
		m_iButton1 = ibutton1;
		m_iButton2 = ibutton2;
		m_iX1 = ix;
		m_iY1 = iy;
		m_iText = iText;
		m_iTextZoom = iTextZoom;
		m_fZoom = fZoom;
		if (m_iButton1 > -1)
		{

			Drawable img = GameView.mContext.getResources().getDrawable(m_iButton1);
			m_iX2 = (int)(img.getIntrinsicWidth() * fZoom);
			m_iY2 = (int)(img.getIntrinsicHeight() * fZoom);
		}
		else
		{
			// text-only button: size from the measured text
			int ilength = (int)GameValue.GetInstance().paint.measureText(SifaActivity.GetString(iText));

			// The text size is read from the shared paint's current settings, plus 20 px of width
			// padding and 10 px of height padding.
			m_iX2 = ilength + 20;
			m_iY2 = iTextZoom + 10;
		}
	}
	int m_iButton1;
	int m_iButton2;
	int m_iX1;
	int m_iY1;
	/**
	 * m_iX2 and m_iY2 hold the width and height, not a far corner; each hit-test adds them to the
	 * position.
	 */
	int m_iX2;
	int m_iY2;
	int m_iText;
	int m_iTextZoom;
	float m_fZoom;
	/**
	 * Optional bitmaps set by SetBitmap; when present, they are drawn instead of the resource ids.
	 */
	Bitmap m_pButton1;
	Bitmap m_pButton2;
	void SetBitmap(Bitmap bt1, Bitmap bt2)
	{
		m_pButton1 = bt1;
		m_pButton2 = bt2;
	}
	/**
	 * The hit rectangle starts at the given top-left corner; ProcButton2 differs only in calling
	 * mouse_button_down instead of mouse_button.
	 */
	boolean ProcButton(int x, int y)
	{
		if ((x == -1) && (y == -1))
			return KeyCommand.GetInstance().mouse_button(m_iX1, m_iY1, m_iX1 + m_iX2, m_iY1 + m_iY2);
		else
			return KeyCommand.GetInstance().mouse_button(x, y, m_iX2 + x, m_iY2 + y);
	}
	boolean ProcButton2(int x, int y)
	{
		if ((x == -1) && (y == -1))
			return KeyCommand.GetInstance().mouse_button_down(m_iX1, m_iY1, m_iX1 + m_iX2, m_iY1 + m_iY2);
		else
			return KeyCommand.GetInstance().mouse_button_down(x, y, m_iX2 + x, m_iY2 + y);
	}
	void DrawButton1(int xx, int yy)
	{
		if (m_pButton1 != null)
			Sprite.GetInstance().PutSpriteRect(m_pButton1, xx, yy, 255);
		else
			Sprite.GetInstance().PutSprite(xx, yy, m_iButton1, 255);
	}

	void DrawButton2(int xx, int yy)
	{
		if (m_pButton2 != null)
			Sprite.GetInstance().PutSpriteRect(m_pButton2, xx, yy, 255);
		else
			Sprite.GetInstance().PutSprite(xx, yy, m_iButton2, 255);
	}


	/**
	 * The gray look applies only to resource images; a bitmap from SetBitmap is drawn unchanged.
	 */
	void DrawButton1Gray(int xx, int yy)
	{
		if (m_pButton1 != null)
			Sprite.GetInstance().PutSpriteRect(m_pButton1, xx, yy, 255);
		else
			Sprite.GetInstance().PutSpriteGray(xx, yy, m_iButton1, 1, 255);
	}
	void DrawButton2Gray(int xx, int yy)
	{
		if (m_pButton2 != null)
			Sprite.GetInstance().PutSpriteRect(m_pButton2, xx, yy, 255);
		else
			Sprite.GetInstance().PutSpriteGray(xx, yy, m_iButton2, 1, 255);
	}

	void DrawButton1(int xx, int yy, int ialpha)
	{
		if (m_pButton1 != null)
			Sprite.GetInstance().PutSpriteRect(m_pButton1, xx, yy, ialpha);
		else
			Sprite.GetInstance().PutSprite(xx, yy, m_iButton1, ialpha);
	}

	void DrawButton2(int xx, int yy, int ialpha)
	{
		if (m_pButton2 != null)
			Sprite.GetInstance().PutSpriteRect(m_pButton2, xx, yy, ialpha);
		else
			Sprite.GetInstance().PutSprite(xx, yy, m_iButton2, ialpha);
	}

	/**
	 * Always draws the normal image, then overlays the pressed image while the touch is held
	 * inside the rectangle.
	 */
	void DrawButton(int x, int y)
	{
		if ((x == -1) && (y == -1))
		{
			DrawButton1(m_iX1, m_iY1);
			if (KeyCommand.GetInstance().mouse_button_downing(m_iX1, m_iY1, m_iX1 + m_iX2, m_iY1 + m_iY2))
				DrawButton2(m_iX1, m_iY1);
		}
		else
		{
			DrawButton1(x, y);
			if (KeyCommand.GetInstance().mouse_button_downing(x, y, m_iX2 + x, m_iY2 + y))
				DrawButton2(x, y);
		}
	}
	void DrawButtonGray(int x, int y)
	{
		if ((x == -1) && (y == -1))
		{
			DrawButton1Gray(m_iX1, m_iY1);
			if (KeyCommand.GetInstance().mouse_button_downing(m_iX1, m_iY1, m_iX1 + m_iX2, m_iY1 + m_iY2))
				DrawButton2Gray(m_iX1, m_iY1);
		}
		else
		{
			DrawButton1Gray(x, y);
			if (KeyCommand.GetInstance().mouse_button_downing(x, y, m_iX2 + x, m_iY2 + y))
				DrawButton2Gray(x, y);
		}
	}
	void DrawButton(int x, int y, int ialpha)
	{
		if ((x == -1) && (y == -1))
		{
			DrawButton1(m_iX1, m_iY1, ialpha);
			if (KeyCommand.GetInstance().mouse_button_downing(m_iX1, m_iY1, m_iX1 + m_iX2, m_iY1 + m_iY2))
				DrawButton2(m_iX1, m_iY1, ialpha);
		}
		else
		{
			DrawButton1(x, y, ialpha);
			if (KeyCommand.GetInstance().mouse_button_downing(x, y, m_iX2 + x, m_iY2 + y))
				DrawButton2(x, y, ialpha);
		}
	}
	/**
	 * The caller picks the image: true draws the pressed image and false the normal one, with no
	 * touch check.
	 */
	void DrawButton(int x, int y, boolean bFlag)
	{
		if ((x == -1) && (y == -1))
		{
			if (bFlag)
				DrawButton2(m_iX1, m_iY1);
			else
				DrawButton1(m_iX1, m_iY1);
		}
		else
		{
			if (bFlag)
				DrawButton2(x, y);
			else
				DrawButton1(x, y);
		}
	}
	/**
	 * The rectangle is centred on the position. For example, x=200 and width 100 give 150..250. A
	 * hit also clears the shared button delay in GameValue.
	 */
	boolean ProcButtonCenter(int x, int y)
	{
		if ((x == -1) && (y == -1))
		{
			if (KeyCommand.GetInstance().mouse_button(m_iX1 - m_iX2 / 2, m_iY1 - m_iY2 / 2, m_iX1 + m_iX2 / 2, m_iY1 + m_iY2 / 2))
			{
				GameValue.GetInstance().ClearButtonDelay();
				return true;
			}
		}
		else
		{
			if (KeyCommand.GetInstance().mouse_button(x - m_iX2 / 2, y - m_iY2 / 2, x + m_iX2 / 2, y + m_iY2 / 2))
			{
				GameValue.GetInstance().ClearButtonDelay();
				return true;
			}
		}

		return false;
	}
	/**
	 * Text is drawn only when m_iText is positive. The listed string ids are drawn 20 px lower,
	 * and all others at the button's centre.
	 */
	void DrawButtonCenter(int x, int y)
	{
		if ((x == -1) && (y == -1))
		{
			if (m_iButton1 > -1)
				Sprite.GetInstance().PutSpriteZoom(m_iX1, m_iY1, m_iButton1, 1, 255, m_fZoom);

			if (m_iText > 0)
			{
				if (m_iText == R.string.option || m_iText == R.string.ranking)
					GameMain.GetInstance().PutText(m_iX1, m_iY1 + 20, SifaActivity.GetString(m_iText), m_iTextZoom, true);
				else if (m_iText == R.string.makeroom
						|| m_iText == R.string.quickjoin
						|| m_iText == R.string.change_btn
						|| m_iText == R.string.chat_btn
						|| m_iText == R.string.peace_mode
						|| m_iText == R.string.battle_mode
						|| m_iText == R.string.help_bt
						)
					GameMain.GetInstance().PutText(m_iX1, m_iY1 + 20, SifaActivity.GetString(m_iText), m_iTextZoom, true);
				else
					GameMain.GetInstance().PutText(m_iX1, m_iY1, SifaActivity.GetString(m_iText), m_iTextZoom, true);
			}
		}
		else
		{
			if (m_iButton1 > -1)
			{
				Sprite.GetInstance().PutSpriteZoom(x, y, m_iButton1, 1, 255, m_fZoom);
			}

			if (m_iText > 0)
			{
				if (m_iText == R.string.option || m_iText == R.string.ranking)
					GameMain.GetInstance().PutText(x, y + 20, SifaActivity.GetString(m_iText), m_iTextZoom, true);
				else if (m_iText == R.string.makeroom
						|| m_iText == R.string.quickjoin
						|| m_iText == R.string.change_btn
						|| m_iText == R.string.chat_btn
						|| m_iText == R.string.peace_mode
						|| m_iText == R.string.battle_mode
						|| m_iText == R.string.help_bt
						)
					GameMain.GetInstance().PutText(x, y + 20, SifaActivity.GetString(m_iText), m_iTextZoom, true);
				else
					GameMain.GetInstance().PutText(x, y, SifaActivity.GetString(m_iText), m_iTextZoom, true);
			}
		}
	}
	
	/**
	 * Same layout as DrawButtonCenter, but with the caller's alpha for the image and bold text
	 * that is never shifted down.
	 */
	void DrawButtonCenter2(int x, int y, int ialpha)
	{
		if ((x == -1) && (y == -1))
		{
			if (m_iButton1 > -1)
				Sprite.GetInstance().PutSpriteZoom(m_iX1, m_iY1, m_iButton1, 1, ialpha, m_fZoom);

			if (m_iText > 0)
				GameMain.GetInstance().PutTextBold(m_iX1, m_iY1, SifaActivity.GetString(m_iText), m_iTextZoom, true);
		}
		else
		{
			if (m_iButton1 > -1)
			{
				Sprite.GetInstance().PutSpriteZoom(x, y, m_iButton1, 1, ialpha, m_fZoom);
			}

			if (m_iText > 0)
			{
				GameMain.GetInstance().PutTextBold(x, y, SifaActivity.GetString(m_iText), m_iTextZoom, true);
			}
		}
	}
	
	/**
	 * Always draws the label 20 px below the centre, whatever the string id.
	 */
	void DrawButtonCenter_Bottom(int x, int y)
	{
		if ((x == -1) && (y == -1))
		{
			if (m_iButton1 > -1)
				Sprite.GetInstance().PutSpriteZoom(m_iX1, m_iY1, m_iButton1, 1, 255, m_fZoom);

			if (m_iText > 0)
				GameMain.GetInstance().PutText(m_iX1, m_iY1 + 20, SifaActivity.GetString(m_iText), m_iTextZoom, true);
		}
		else
		{
			if (m_iButton1 > -1)
			{
				Sprite.GetInstance().PutSpriteZoom(x, y, m_iButton1, 1, 255, m_fZoom);
			}

			if (m_iText > 0)
			{
				GameMain.GetInstance().PutText(x, y + 20, SifaActivity.GetString(m_iText), m_iTextZoom, true);
			}
		}
	}
}
