/*
 * Runs a three-card pick animation one step per Proc call, with Draw showing what is revealed.
 * Init gives each card a type from GetRandom(3) + 1, no two alike, and places all three at x 440.
 * Proc then walks m_iSun through stages 0 to 5: the cards slide in while turning, are shown and
 * turned over, gather at the center, spread again and wait for taps. Per-card state sits in
 * parallel arrays indexed 0 to 2. A finished pick hands control back by setting GameMain's view to
 * 9.
 */
package com.dortavia.cfr;

public class SelectCard
{

	private static SelectCard m_Instance = new SelectCard();

	/**
	 * m_iCardSelect is the first tapped card, or -1 before a tap. m_iCardSelect2 is 99 until that
	 * card turns face up, and 100 while the two buttons are offered. It is -1 while waiting for a
	 * second tap, then holds that card's index.
	 */
	int 					m_iSun, m_iCardSelect, m_iCardSelect2;
	int						m_iX[], m_iTypeCount[], m_iType[];
	boolean					m_bBackCard[];
	float					m_fZoom[];
	/**
	 * Counts frames in stages 1, 4 and 5, but holds a millisecond timestamp while stage 2 runs.
	 */
	float					m_fDelay;
	
	public final static int ITEMTYPE_COIN = 1;
	public final static int ITEMTYPE_CHAR = 2;
	public final static int ITEMTYPE_ITEM = 3;
	
	SelectCard()
	{
		m_fZoom = new float [3];
		m_bBackCard = new boolean [3];	
		m_iX = new int [3];
		m_iType = new int [3];

		m_fZoom[0] = 0;
		m_fZoom[1] = 0;
		m_fZoom[2] = 0;
		
		m_bBackCard[0] = true;
		m_bBackCard[1] = true;
		m_bBackCard[2] = true;
		
		m_iTypeCount = new int [3];
	}

	public static SelectCard GetInstance()
	{
		return m_Instance;
	}


    // Random type that differs from the first card's type
    int GetItemType()
    {
    	// Retries until the draw differs from card 0's type. It would spin forever if m_iType[0]
    	// were not above 0, so Init sets card 0 before calling this.
    	while(true)
    	{
    		int irandom = GameValue.GetInstance().GetRandom(3) + 1;
    		
    		if(m_iType[0] <= 0)
    			continue;
    		if(m_iType[0] == irandom)
    			continue;
    		return irandom;
    	}
    }
    
    
    // Random type that differs from the first and second cards' types
    int GetItemType2()
    {
    	while(true)
    	{
    		int irandom = GameValue.GetInstance().GetRandom(3) + 1;
    		if(m_iType[0] <= 0)
    			continue;
    		if(m_iType[0] == irandom)
    			continue;
    		if(m_iType[1] <= 0)
    			continue;
    		if(m_iType[1] == irandom)
    			continue;
    		return irandom;
    	}
    }
	
	
	void Init()
	{
		m_iSun = 0;
		
		for(int ii=0;ii<3;ii++)
		{
			m_fZoom[ii] = 1.0f;
			m_iX[ii] = 440;
			m_bBackCard[ii] = true;
			m_iType[ii] = 0;
		}
		
		m_iType[0] = GameValue.GetInstance().GetRandom(3) + 1;
		m_iType[1] = GetItemType();
		m_iType[2] = GetItemType2();

	}

	
	void Proc()
	{
		
		// m_iSun is the current step of the card animation
		if(m_iSun == 0)
		{
			
			for(int ii=0;ii<3;ii++)
			{
				
				if(m_bBackCard[ii] == true)
				{
					// Shrinking the zoom to 0 and growing it back to 1 acts as a card turning
					// over. The face flag flips at zero width, so a full turn takes about twenty
					// frames.
					m_fZoom[ii] -= 0.1f;
					if(m_fZoom[ii] < 0)
					{
						m_fZoom[ii] = 0;
						m_bBackCard[ii] = false;
					}
				}
				else
				{
					m_fZoom[ii] += 0.1f;
					if(m_fZoom[ii] > 1.0f)
					{
						m_fZoom[ii] = 1.0f;
						m_bBackCard[ii] = true;
					}
				}
				m_iX[ii] -= 4;
			}
			
			// The clamps stop each card at its slot. Card 0 travels 440 - 100 = 340 pixels, 85
			// frames, so it arrives last.
			if(m_iX[0] < 100)
				m_iX[0] = 100;
			if(m_iX[1] < 200)
				m_iX[1] = 200;
			if(m_iX[2] < 300)
				m_iX[2] = 300;
			
			if(m_iX[0] <= 100 && m_iX[1] <= 200 && m_iX[2] <= 300)
			{
				m_iSun = 1;	
				for(int ii=0;ii<3;ii++)
				{
					m_bBackCard[ii] = false;
					m_fZoom[ii] = 1.0f;
				}
				m_fDelay = 0;
			}
		}
		else if(m_iSun == 1)
		{
			// Because of the post-increment, the shrink starts on the 101st frame of this stage.
			if(m_fDelay++ >= 100)
			{
				for(int ii=0;ii<3;ii++)
				{
					m_fZoom[ii] -= 0.1f;
					if(m_fZoom[ii] < 0)
					{
						m_bBackCard[ii] = true;
						m_fZoom[ii] = 0;
					}
				}
				
				if(m_fZoom[0] <= 0 && m_fZoom[1] <= 0 && m_fZoom[2] <= 0)
				{
					m_iSun = 2;
					m_fDelay = System.currentTimeMillis();
				}
			}
		}
		else if(m_iSun == 2)
		{
			for(int ii=0;ii<3;ii++)
			{
				m_fZoom[ii] += 0.1f;
				if(m_fZoom[ii] > 1.0f)
					m_fZoom[ii] = 1.0f;
			}
			if(m_fZoom[0] >= 1.0f && m_fZoom[1] >= 1.0f && m_fZoom[2] <= 1.0f)
			{
				m_iSun = 3;
				m_fDelay = 0;
			}
		}
		else if(m_iSun == 3)
		{
			// Cards 0 and 2 close in on card 1 at x 200; from 100 that takes 25 frames.
			m_iX[0] += 4;
			m_iX[2] -= 4;

			if(m_iX[0] > 200) m_iX[0] = 200;
			if(m_iX[2] < 200) m_iX[2] = 200;
			
			if(m_iX[0] >= 200 && m_iX[2] <= 200)
			{
				m_iSun = 4;
				m_fDelay = 0;
			}
		}
		else if(m_iSun == 4)
		{
			if(m_fDelay++ > 60)
			{
				m_iX[0] -= 4;
				m_iX[2] += 4;

				if(m_iX[0] < 100) m_iX[0] = 100;
				if(m_iX[2] > 300) m_iX[2] = 300;

				if(m_iX[0] <= 100 && m_iX[2] >= 300)
				{
					m_iSun = 5;
					m_iCardSelect = -1;
					m_iCardSelect2 = 99;
					
					GameValue.GetInstance().ClearButtonDelay();
					GameValue.GetInstance().ClearButton();
				}
			}
		}
		else if(m_iSun == 5)
		{
			if(m_iCardSelect == -1)
			{
				for(int ii=0;ii<3;ii++)
				{
					// A tap counts only on a face-down card, inside the box from (x - 40, 100) to
					// (x + 40, 200). A later card in the loop overrides an earlier hit.
					if(m_bBackCard[ii] == true
					&& KeyCommand.GetInstance().mouse_button(m_iX[ii] - 40,
								100, m_iX[ii] + 40, 200) == true)
						m_iCardSelect = ii;
				}
			}
			else if(m_iCardSelect >= 0 && m_iCardSelect <= 2)
			{
				if(m_bBackCard[m_iCardSelect] == true)
				{
					m_fZoom[m_iCardSelect] -= 0.1f;
					if(m_fZoom[m_iCardSelect] < 0)
					{
						m_fZoom[m_iCardSelect] = 0;
						m_bBackCard[m_iCardSelect] = false;
					}
				}
				else
				{
					m_fZoom[m_iCardSelect] += 0.1f;
					if(m_fZoom[m_iCardSelect] > 1.0f)
					{
						// The change from 99 to 100 happens once, when the first card is fully
						// face up, and it unlocks the buttons below.
						if(m_iCardSelect2 == 99)
							m_iCardSelect2 = 100;
						m_fZoom[m_iCardSelect] = 1.0f;
					}
				}
			}
			
			if(m_iCardSelect2 == 100)
			{
				// The left button allows a second pick. The right one leaves with the same
				// GameMain settings as a finished second pick.
				if(KeyCommand.GetInstance().mouse_button(48, 255, 247, 284) == true)
				{
					m_fDelay = 0;
					m_iCardSelect2 = -1;
				}
				if(KeyCommand.GetInstance().mouse_button(268, 255, 346, 284) == true)
				{
					GameMain.GetInstance().m_iGameView = 9;			
					GameMain.GetInstance().m_lDelay = System.currentTimeMillis();
					GameMain.GetInstance().m_iWinnerX = 550;
				}
			}
			
			if(m_iCardSelect2 == -1)
			{
				for(int ii=0;ii<3;ii++)
				{
					if(m_bBackCard[ii] == true
					&& KeyCommand.GetInstance().mouse_button(m_iX[ii] - 40,
								100, m_iX[ii] + 40, 200) == true)
						m_iCardSelect2 = ii;
				}
			}
			else if(m_iCardSelect2 >= 0 && m_iCardSelect2 <= 2)
			{
				if(m_bBackCard[m_iCardSelect2] == true)
				{
					m_fZoom[m_iCardSelect2] -= 0.1f;
					if(m_fZoom[m_iCardSelect2] < 0)
					{
						m_fZoom[m_iCardSelect2] = 0;
						m_bBackCard[m_iCardSelect2] = false;
					}
				}
				else
				{
					m_fZoom[m_iCardSelect2] += 0.1f;
					if(m_fZoom[m_iCardSelect2] > 1.0f)
					{
						m_fZoom[m_iCardSelect2] = 1.0f;
						// At full size the clamp fires again each frame, so this counts about 52
						// frames before leaving.
						if(m_fDelay++ > 50)
						{
							GameMain.GetInstance().m_iGameView = 9;
							GameMain.GetInstance().m_lDelay = System.currentTimeMillis();
							GameMain.GetInstance().m_iWinnerX = 550;
						}
					}
				}
			}
		}
	}
			
	
	void Draw()
	{
		if(m_iSun == 0)
		{
			for(int ii = 0;ii<3;ii++)
			{
				if(m_bBackCard[ii] == true)
				{
				}
				else
				{
				}
			}
		}
		else if(m_iSun == 1)
		{
			for(int ii=0;ii<3;ii++)
				;
		}
		else if(m_iSun == 2 || m_iSun == 3 || m_iSun == 4 || m_iSun == 5)
		{
			// Only once the first pick is face up and the buttons show are the remaining face-down
			// cards' types drawn, at alpha 100.
			if(m_iCardSelect > -1 && m_iCardSelect2 == 100)
			{
				for(int ii=0;ii<3;ii++)
				{
					if(m_bBackCard[ii] == true)
					{
						DrawType(ii, 100);
					}
				}
			}
			for(int ii=0;ii<3;ii++)
			{
			}
		}
		
	}
	
	
	void DrawType(int isun, int ialpha)
	{
		if(m_iType[isun] == 1)
		{
			Sprite.GetInstance().PutSpriteZoom(m_iX[isun], 150, R.drawable.coin2_0, 1, ialpha, 1);
			GameMain.GetInstance().PutText(m_iX[isun], 130, "" + m_iTypeCount[isun], 20, true);
		}
		if(m_iType[isun] == 2)
		{
			// Picks the drawable by adding the card's count to the char0 resource id.
			Sprite.GetInstance().PutSpriteZoom(m_iX[isun], 150, R.drawable.char0 + m_iTypeCount[isun], 1, ialpha, 2);
		}
		if(m_iType[isun] == 3)
		{
		}
	}


}
