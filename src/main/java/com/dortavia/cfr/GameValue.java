/*
 * Holds shared game state in one eagerly created instance: five touch slots (position plus down
 * and up flags), a ten-entry ranking table, kill and coin counters, preset paint colour filters,
 * the hour and month, and a 500 ms button cool-down. ClearButtonDelay wipes the touch slots and
 * restarts the cool-down that IsButtonDelay measures, so callers pair them to ignore input for
 * half a second after a press. The random helpers all draw from one shared Random.
 */
package com.dortavia.cfr;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import java.util.Calendar;
import java.util.Random;

public class GameValue 
{
    private static GameValue m_Instance = new GameValue();

    public static GameValue GetInstance() 
    {
        return m_Instance;    
    }
    
    int	m_iDayType;
    
    public static int m_iEnemyKillCount = 0;
    
    //오락실용 코인
    public static int m_iGetCoin = 0;
    public static int m_iGetCoinView = 0;
    
    /**
     * ClearButton moves every slot to -100, outside the visible screen; the setters and getters
     * below reach only slots 0 and 1.
     */
    float[] m_MouX = {0, 0, 0, 0, 0};
    float[] m_MouY = {0, 0, 0, 0, 0};
    
    String[] m_szRankNickName = {"", "", "", "", "", "", "", "", "", ""};
    int m_szRankExp[] = new int[10];
    
    boolean [] m_bMouseButtonDown = new boolean[5];
    boolean [] m_bMouseButtonUp = new boolean[5];
    
    int m_iTouchIndex; 
    
    Random rnd = new Random();
    
    Paint	paint = new Paint();
    
    /**
     * LightingColorFilter multiplies each RGB channel by the first colour and then adds the
     * second; an added 255 saturates red, green and blue, so whatever is drawn through WhiteFilter
     * turns white.
     */
    ColorFilter WhiteFilter     = new LightingColorFilter((255<<24)|(255<<16)|(255<<8)|(255), (0<<24)|(255<<16)|(255<<8)|(255) );
    ColorFilter RedFilter       = new LightingColorFilter((255<<24)|(255<<16)|(0<<8)|(0), (0<<24)|(255<<16)|(0<<8)|(0) );
    ColorFilter DarkGrayFilter  = new LightingColorFilter((255<<24)|(32<<16)|(32<<8)|(32), (0<<24)|(32<<16)|(32<<8)|(32) );
    ColorFilter YellowFilter    = new LightingColorFilter((255<<24)|(255<<16)|(255<<8)|(32), (0<<24)|(32<<16)|(32<<8)|(32));

    Calendar nowDate= Calendar.getInstance();  
    /**
     * Taken from the clock only once, when the singleton is built; MONTH is zero-based, hence the
     * +1 giving 1 to 12.
     */
    int m_iHour = nowDate.get(Calendar.HOUR_OF_DAY);
    int nMonth = nowDate.get(Calendar.MONTH) + 1;    
    int m_iSeason = 0;  
    
    //버튼 지연
    long m_lButtonDelay = System.currentTimeMillis();

    
    public void ClearRank()
    {
    	for(int ii = 0;ii < 10; ii++)
    	{
    		m_szRankNickName[ii] = "";        
    		m_szRankExp[ii] = 0;                        
    	}
    }
    
    /**
     * rank must be 0 to 9; any other index throws ArrayIndexOutOfBoundsException.
     */
    public void SetRankName(int rank, String strNickName, int iExp)
    {
    	m_szRankNickName[rank] = strNickName;        
    	m_szRankExp[rank] = iExp;
    }
    
    void ClearButton() // 버튼 클리어
    {
    	for( int ii=0 ; ii<5 ; ii++ )
    	{
    		m_MouX[ii] = -100;
    		m_MouY[ii] = -100;
    		m_bMouseButtonDown[ii] = false;
    		m_bMouseButtonUp[ii] = false;
    	}
    }
    
    void ClearButtonDelay() // 0.5초 버튼 딜레이
    {
    	ClearButton();
    	m_lButtonDelay = System.currentTimeMillis();
    }
    
    /**
     * True once more than 500 ms have passed since the last ClearButtonDelay: true at 501 ms,
     * false at exactly 500.
     */
    boolean IsButtonDelay()
    {
    	return (System.currentTimeMillis() - m_lButtonDelay > 500 );
    }
    
    /**
     * Returns 10 to 389; GetGameRandomY gives 10 to 469.
     */
    int GetGameRandomX()
    {
    	return (GetRandom(380) + 10);
    }
    
    int GetGameRandomY()
    {
    	return (GetRandom(460) + 10);
    }
    
    public int GetRandom(int iValue)
    {
    	// Random.nextInt rejects a bound below 1, so zero or negative input is raised to 1 and the
    	// call then always returns 0.
    	if(iValue < 1) iValue = 1;
        return rnd.nextInt(iValue);
    }
    
    

	public boolean GetProbabilty( double p_Value)
	{   
	    double dProbability = p_Value;
	    
	    // Draws one of 10000 steps from 0.0000 to 0.9999; a p of 0.25 is true for the 2500 draws 0
	    // to 2499, a p of 0 never, and a p of 1 or more always.
	    double dRandValue = (double)(GetRandom(10000)) * 0.0001;
	    
		if( dRandValue < dProbability )
		{
			return true;
		}
        
        return false;    	
	}     
	 
	 void SetMouseX( int index, float fx ) // 마우스X좌표 저장
		{
			// Only indexes 0 and 1 are stored; any other index is ignored, and the getters below
			// return -1 or false for it.
			if( index > 1 || index < 0 ) return;
			m_MouX[index] = fx;
		}

		void SetMouseY( int index, float fy ) // 마우스Y좌표 저장
		{
			if( index > 1 || index < 0 ) return;
			m_MouY[index] = fy;
		}

		float GetMouseX( int index ) // 마우스X좌표 얻어옴
		{
			if( index > 1 || index < 0 ) return -1;
			return m_MouX[index];
		}

		float GetMouseY( int index ) // 마우스Y좌표 얻어옴
		{
			if( index > 1 || index < 0 ) return -1;
			return m_MouY[index];
		}

		void SetMouseButtonDown( int index, boolean bButton ) // 마우스버튼 눌림 저장
		{
			if( index > 1 || index < 0 ) return;
			m_iTouchIndex = index;
			m_bMouseButtonDown[index] = bButton;
		}

		boolean GetMouseButtonDown( int index ) // 마우스버튼 눌린것 얻어옴
		{
			if( index > 1 || index < 0 ) return false;
			return m_bMouseButtonDown[index];
		}
		

		void SetMouseButtonUp( int index, boolean bButton ) // 마우스버튼 뗌 저장
		{
			if( index > 1 || index < 0 ) return;
			m_bMouseButtonUp[index] = bButton;
		}
		
		boolean GetMouseButtonUp( int index ) // 마우스버튼 뗀것 얻어옴
		{
			if( index > 1 || index < 0 ) return false;
			return m_bMouseButtonUp[index];
		}
		
}
