/*
 * Provides frame timing through one shared instance. Update, called once per frame, records the
 * gap since the previous call and counts frames. Once a second has passed, TimeCheck publishes
 * that count as the FPS. InitFrame and Frame measure accumulated time against a per-frame budget,
 * and the loading-delay pair reports when 10 ms have passed.
 */
package com.dortavia.cfr;

public class GameTimer {

	private static GameTimer m_Instance = new GameTimer();
	private GameTimer()
	{
		
	}
	
	public static GameTimer GetInstance()
	{
		return m_Instance;
	}
	
	private long m_lPrevFrameTime;
	private int  m_iFPS = 0;
	private int  m_iPrevFPS = 0;
	private long m_lPrevTime = System.currentTimeMillis(); 
	private long m_lNowTime = 0;
	private long m_lDeltaTime = 0;
	
	public void Update()
	{
		m_lPrevFrameTime = m_lNowTime;
		
		m_lNowTime = System.currentTimeMillis();
		m_iPrevFPS++;
		m_lDeltaTime = m_lNowTime - m_lPrevFrameTime;
		
		TimeCheck();
	}
	
	public int GetFPS()
	{
		return m_iFPS;
	}
	public long GetDeltaTime()
	{
		return m_lDeltaTime;
	}
	
	private void TimeCheck()
	{

		// For example, after 60 Update calls within one second, the count copied here makes GetFPS
		// return 60 until the next second closes.
		if (m_lPrevTime <= m_lNowTime - 1000)
		{
			m_iFPS = m_iPrevFPS;
			m_iPrevFPS = 0;
			m_lPrevTime = System.currentTimeMillis();
		}
	}
	
	public void Init()
	{
		m_iFPS = 0;
		m_iPrevFPS = 0;
		m_lPrevTime = System.currentTimeMillis();
		m_lNowTime = System.currentTimeMillis();
		m_lPrevFrameTime = System.currentTimeMillis();
		m_lDeltaTime = System.currentTimeMillis();
	}
	
	
	long m_lElapsedTime;
	long m_dwOldTime;
	long m_lMillisecPerFrame;
	public void InitFrame(long lFramesPerSec)
	{
		m_lElapsedTime = 0;
		m_dwOldTime = System.currentTimeMillis();
		// Uses integer division, so 30 fps gives 33 ms, and an argument of 0 throws
		// ArithmeticException.
		m_lMillisecPerFrame = 1000/lFramesPerSec;
	}
	
	public boolean UpdateTime()
	{
		long getTime = System.currentTimeMillis();
		m_lElapsedTime = m_lElapsedTime + (getTime - m_dwOldTime);
		m_dwOldTime = getTime;
		
		return true;
	}
	
	public boolean Frame()
	{
		UpdateTime();
		
		// Elapsed time only accumulates and is reset only in InitFrame. Once the budget is passed,
		// every call returns false until InitFrame runs again.
		if( m_lElapsedTime < m_lMillisecPerFrame )
			return true;
		
		return false;
	}

	long m_LoadingDelay;
	public void InitLoadingDelay()
	{
		m_LoadingDelay = System.currentTimeMillis();
	}
	
	public boolean CheckLoadingDelay()
	{
		long lTime = System.currentTimeMillis();
		if( lTime-m_LoadingDelay >= 10 )
			return true;
		return false;
	}
}
