/*
 * Singleton holding the on-screen control state: a virtual stick with eight direction highlights
 * and the A/B action buttons. ProcKeyAlpha reads touch pointers 0 and 1 from GameValue and updates
 * knob position, highlight alphas and button zoom. PutKey then draws from those fields, so it
 * should run after ProcKeyAlpha each frame.
 */
package com.dortavia.cfr;

public class Player  {
	private static Player _Instance = new Player();

	public static Player getInstance()
	{
		return _Instance;
	}

	int         	m_iSelectButton;
	boolean      	m_bltkey=false,m_brtkey=false,m_bupkey=false,m_bdnkey=false;
	boolean      	m_bAkey=false,m_bBkey=false,m_bCkey=false,m_bDkey=false;
	int		m_i8KeyAlpha=150,m_i2KeyAlpha=150,m_i4KeyAlpha=150,m_i6KeyAlpha=150;
	int		m_i9KeyAlpha=150,m_i7KeyAlpha=150,m_i1KeyAlpha=150,m_i3KeyAlpha=150;
	int		m_iAKeyAlpha=150,m_iBKeyAlpha=150,m_iCKeyAlpha=150,m_iDKeyAlpha=150;
	int		m_iTagKeyAlpha=150;
	/**
	 * Indices 8 and 9 give the top-left design coordinates of the A and B buttons, (244,240) and
	 * (319,240). kugi2 is their 50-pixel size.
	 */
	int[]         kx=new int[]{0,41,81,0,81,0,41,81,244,319,244,319};
	int[]         ky=new int[]{182,182,182,224,224,265,265,265,240,240,240,240};

	int			kugi=40;
	int			kugi2=50;
	/**
	 * One press latch shared by every CheckButtonDown call, across all buttons and pointers.
	 */
	boolean		m_bKeyDown=false;
	/**
	 * Knob position in design coordinates, clamped in ProcKeyAlpha. The X2/Y2 pair is the fixed
	 * centre that the direction sprites are drawn around.
	 */
	int			m_iControlX=68;
	int			m_iControlY=230;
	int			m_iControlX2=68;
	int			m_iControlY2=230;

	int[]		m_iKeyZoomFlag=new int[2];
	float[]		m_fKeyZoom=new float[]{1.0f,1.0f};

	void	ResetAttackCount()
	{
	}  

	/**
	 * Returns true on every call while the pointer is down and a 3x3 box around it overlaps the
	 * rectangle. The rectangle is given in design coordinates and converted with GetScreenPosX/Y.
	 */
	boolean CheckButton(int index, int ix1, int iy1, int ix2, int iy2)
	{
		if((GameValue.GetInstance().GetMouseButtonDown(index)) &&
				Define.GetInstance().HITCHECK(Define.GetInstance().GetScreenPosX(ix1), Define.GetInstance().GetScreenPosY(iy1), Define.GetInstance().GetScreenPosX(ix2), Define.GetInstance().GetScreenPosY(iy2),
						GameValue.GetInstance().GetMouseX(index)-1,GameValue.GetInstance().GetMouseY(index)-1,GameValue.GetInstance().GetMouseX(index)+1,GameValue.GetInstance().GetMouseY(index)+1))
		{
			return true;
		}
		else
			return false;
	}    

	/**
	 * Returns true once per press. Further calls stay false until a call for this index sees the
	 * pointer up and clears m_bKeyDown.
	 */
	boolean CheckButtonDown(int index, int ix1, int iy1, int ix2, int iy2) 
	{
		if (GameValue.GetInstance().GetMouseButtonDown(index)) 
		{
			if (Define.GetInstance().HITCHECK(Define.GetInstance().GetScreenPosX(ix1),
					Define.GetInstance().GetScreenPosY(iy1), Define.GetInstance().GetScreenPosX(ix2),
					Define.GetInstance().GetScreenPosY(iy2), GameValue.GetInstance().GetMouseX(index) - 1,
					GameValue.GetInstance().GetMouseY(index) - 1, GameValue.GetInstance().GetMouseX(index) + 1,
					GameValue.GetInstance().GetMouseY(index) + 1) && !m_bKeyDown) {
				m_bKeyDown = true;
				return true;
			}
		} else {
			m_bKeyDown = false;
		}
		return false;
	}	


	/**
	 * Fires on release inside the rectangle and clears that pointer's up flag. Later checks
	 * against the same release then return false.
	 */
	boolean CheckButton2(int index, int ix1, int iy1, int ix2, int iy2)
	{
		if (Define.GetInstance().HITCHECK(Define.GetInstance().GetScreenPosX(ix1),
				Define.GetInstance().GetScreenPosY(iy1), Define.GetInstance().GetScreenPosX(ix2),
				Define.GetInstance().GetScreenPosY(iy2), GameValue.GetInstance().GetMouseX(index) - 1,
				GameValue.GetInstance().GetMouseY(index) - 1, GameValue.GetInstance().GetMouseX(index) + 1,
				GameValue.GetInstance().GetMouseY(index) + 1) && GameValue.GetInstance().GetMouseButtonUp(index)) 
		{

			GameValue.GetInstance().SetMouseButtonUp(index, false);
			return true;
		} 
		else 
		{
			return false;
		}		
	}

	void    ProcKeyAlpha()
	{
		// Either pointer can press a button. The hit area extends 5 pixels past each edge; for A
		// that is x 239–299 and y 235–295. A press shows the button at zoom 1.5.
		if( !getInstance().CheckButton(0,kx[8]-5,ky[8]-5,kx[8]+kugi2+5,ky[8]+kugi2+5)  &&
				!getInstance().CheckButton(1,kx[8]-5,ky[8]-5,kx[8]+kugi2+5,ky[8]+kugi2+5) )
		{
			getInstance().m_fKeyZoom[0]=1.0f;
			getInstance().m_iKeyZoomFlag[0]=0;
		}
		else
		{
			getInstance().m_fKeyZoom[0]=1.5f;
			getInstance().m_iKeyZoomFlag[0]=1;
		}
		if( !getInstance().CheckButton(0,kx[9]-5,ky[9]-5,kx[9]+kugi2+5,ky[9]+kugi2+5)  &&
				!getInstance().CheckButton(1,kx[9]-5,ky[9]-5,kx[9]+kugi2+5,ky[9]+kugi2+5) )
		{
			getInstance().m_fKeyZoom[1]=1.0f;
			getInstance().m_iKeyZoomFlag[1]=0;
		}
		else
		{
			getInstance().m_fKeyZoom[1]=1.5f;
			getInstance().m_iKeyZoomFlag[1]=1;
		}
		for( int ii=0; ii < 2; ii++ )
		{
			int	i=m_iKeyZoomFlag[ii];
			if( m_iKeyZoomFlag[ii]==2 )
			{
				m_fKeyZoom[ii]-=0.3;
				if( m_fKeyZoom[ii] < 1 )
				{
					m_fKeyZoom[ii]=1;
					m_iKeyZoomFlag[ii]=0;
				}
			}
		}	  	  	  	  	  	  	  	 

		// Alphas reset every call to 150 for directions and 170 for buttons, and only the
		// directions matched below are raised to 255.
		m_i8KeyAlpha=150;m_i2KeyAlpha=150;m_i4KeyAlpha=150;m_i6KeyAlpha=150;
		m_i9KeyAlpha=150;m_i7KeyAlpha=150;m_i1KeyAlpha=150;m_i3KeyAlpha=150;
		m_iAKeyAlpha=170;m_iBKeyAlpha=170;m_iTagKeyAlpha=170;

		// Clamping order matters. X is bounded to 25–111, then the top corners are snapped, then Y
		// is bounded to 175–275, then the bottom corners are snapped. For example, (10,180)
		// becomes X=25 and then snaps to (32,195).
		if( m_iControlX <= 25 )  m_iControlX=25;
		if( m_iControlX >= 111 )  m_iControlX=111;
		if( m_iControlX <= 32 && m_iControlY <= 195)  {m_iControlX=32;m_iControlY=195;};
		if( m_iControlX >= 105 && m_iControlY <= 195)  {m_iControlX=105;m_iControlY=195;};
		if( m_iControlY <= 175 )  m_iControlY=175;
		if( m_iControlY >= 275 )  m_iControlY=275;
		if( m_iControlX <= 32 && m_iControlY >= 265)  {m_iControlX=32;m_iControlY=265;}
		if( m_iControlX >= 105 && m_iControlY >= 265)  {m_iControlX=105;m_iControlY=265;}

		// The thresholds light keys by keypad direction. Continuing the (32,195) example: X<=48
		// lights 4, X<=48 with Y<=209 lights 7, and Y=195 is above 194, so 8 stays dim.
		if(m_iControlX <= 48)									{m_i4KeyAlpha=255;}
		if(m_iControlX >= 85)									{m_i6KeyAlpha=255;}
		if(m_iControlX <= 48 && m_iControlY <= 209){m_i7KeyAlpha=255;}
		if(m_iControlX >= 89 && m_iControlY <= 209){m_i9KeyAlpha=255;}
		if(							m_iControlY <= 194){m_i8KeyAlpha=255;}
		if(							m_iControlY >= 252){m_i2KeyAlpha=255;}
		if(m_iControlX <= 48 && m_iControlY >= 250){m_i1KeyAlpha=255;}
		if(m_iControlX >= 89 && m_iControlY >= 250){m_i3KeyAlpha=255;}
	}

	/**
	 * The stick base is drawn at a fixed point, and the knob sprite is offset by 25 to centre it
	 * on m_iControlX/Y. The eight direction sprites follow keypad layout around the X2/Y2 centre:
	 * axial keys sit 53 pixels out, and diagonal keys 33 pixels on each axis.
	 */
	void    PutKey()
	{
		Sprite.GetInstance().PutSpriteRect(Rsc.GetInstance().m_pStickOuter, 56,218,200);
		Sprite.GetInstance().PutSpriteRect(Rsc.GetInstance().m_pStickInner, m_iControlX-25,m_iControlY-25,200);

		Sprite.GetInstance().PutSprite( m_iControlX2-33, m_iControlY2+33, R.drawable.joystick_1, m_i1KeyAlpha, false, true, false, true );
		Sprite.GetInstance().PutSprite( m_iControlX2, m_iControlY2+53, R.drawable.joystick_2, m_i2KeyAlpha, false, true, false, true );
		Sprite.GetInstance().PutSprite( m_iControlX2+33, m_iControlY2+33, R.drawable.joystick_3, m_i3KeyAlpha, false, true, false, true );
		Sprite.GetInstance().PutSprite( m_iControlX2-53, m_iControlY2, R.drawable.joystick_4, m_i4KeyAlpha, false, true, false, true );
		Sprite.GetInstance().PutSprite( m_iControlX2+53, m_iControlY2, R.drawable.joystick_6, m_i6KeyAlpha, false, true, false, true );
		Sprite.GetInstance().PutSprite( m_iControlX2-33, m_iControlY2-33, R.drawable.joystick_7, m_i7KeyAlpha, false, true, false, true );
		Sprite.GetInstance().PutSprite( m_iControlX2, m_iControlY2-53, R.drawable.joystick_8, m_i8KeyAlpha, false, true, false, true );
		Sprite.GetInstance().PutSprite( m_iControlX2+33, m_iControlY2-33, R.drawable.joystick_9, m_i9KeyAlpha, false, true, false, true );
		if( GameMain.GetInstance().m_iGameMode==1 )
		{
			Sprite.GetInstance().PutSpriteZoom(kx[8]+23,ky[8]+10,R.drawable.button_a,0,m_iAKeyAlpha,m_fKeyZoom[0]);
			Sprite.GetInstance().PutSpriteZoom(kx[9]+16,ky[9]+10,R.drawable.button_b,0,m_iBKeyAlpha,m_fKeyZoom[1]);
		}
		else
		{
			Sprite.GetInstance().PutSpriteZoom(kx[8]+23,ky[8]+10,R.drawable.button_a,0,m_iAKeyAlpha,m_fKeyZoom[0]);
			Sprite.GetInstance().PutSpriteZoom(kx[9]+16,ky[9]+10,R.drawable.button_b,0,m_iBKeyAlpha,m_fKeyZoom[1]);
			// Game mode 5 also draws the tag key, at a fixed height of 190.
			if( GameMain.GetInstance().m_iGameMode==5 )
			{
				Sprite.GetInstance().PutSpriteZoom(kx[8]+46,190,R.drawable.key_tag,0,m_iTagKeyAlpha,1.0f);
			}
		}
	}
}
