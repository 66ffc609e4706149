/*
 * Draws a non-negative integer as a left-to-right strip of semi-transparent digit sprites on the
 * shared Define canvas, scaled around the strip's top-left corner.
 */
package com.dortavia.cfr;

import android.graphics.drawable.Drawable;

public class Number {
	private static Number m_Instance = new Number();
	public static Number GetInstance() {
		return m_Instance;
	}
	
	void	PutCombo( int x, int y, int inum ,float fZoom ) 
	{
		int				iNumSpr[];	//숫자 아트번호..
		int				i;
		float				iWidth;
		float				iHeight;
		
		iWidth = 30;
		iHeight = 35;
		
		// Each character of the decimal text is parsed back to a digit, which indexes the
		// ten-entry sprite table.
		String chScore = Integer.toString(inum); // 그래픽 출력 숫자출력
		byte byScore[] = chScore.getBytes();
		
		int[] iNumSpr2 = new int[] {R.drawable.combo_0, R.drawable.combo_1, R.drawable.combo_2, R.drawable.combo_3, R.drawable.combo_4 , 
				R.drawable.combo_5, R.drawable.combo_6, R.drawable.combo_7, R.drawable.combo_8, R.drawable.combo_9  };
		iNumSpr = iNumSpr2;
		
		
		for( i=0; i<chScore.length(); i++ )
		{
			String s1 = new String(byScore, i, 1);
			int iGab = Integer.parseInt(s1);
			int resID = iNumSpr[iGab];
			
			Drawable img=GameView.mContext.getResources().getDrawable(resID);//메모리 낭비심함 ㅜㅜ
			img.setAlpha(150);
			// Each digit is a 30x35 cell placed i*30 right of x. For example, 42 drawn at x=100
			// puts '4' at 100–130 and '2' at 130–160.
			img.setBounds( (int)iWidth*i + x, 					y, 					(int)iWidth*i + x + (int)iWidth, 			(int)(y+iHeight) );
			// save and restoreToCount wrap each scale call so the zoom applies once per digit
			// instead of compounding.
			int isave=Define.GetInstance().canvas.save();
			Define.GetInstance().canvas.scale(fZoom,fZoom, x,y);
			img.draw(Define.GetInstance().canvas);
			Define.GetInstance().canvas.restoreToCount(isave);
		} 
	}
	
}
