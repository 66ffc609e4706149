/*
 * Hosts the game on a SurfaceView: creating the surface starts a loop thread and resumes music,
 * and destroying it stops the loop, pauses some game states and waits for the thread to finish.
 * The static canRun flag is shared between the surface callbacks and the loop. Each pass services
 * the sockets and web requests, then, once a frame period has built up, runs game logic and draws
 * only when the timer allows, holding the holder's lock throughout.
 */
package com.dortavia.cfr;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class GameView extends SurfaceView implements SurfaceHolder.Callback 
{
    SurfaceHolder mHolder;
    GameThread mThread;
    static boolean canRun = false;
    private boolean m_bGame = true;
    public static Context mContext;
    
    public GameView(Context context, AttributeSet attrs) 
            throws IOException 
    {
        super(context, attrs);
        setFocusable(true);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);
        mHolder = holder;
        mContext = context;
    } 
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) 
    {
    	// Must be set before start(), otherwise run() would read false and return at once.
    	canRun = true;
        try 
        { 
            mThread = new GameThread(); 
        } 
        catch (IOException e) 
        {   
            
        }
        
        mThread.start();
        
        SifaActivity.RemoveBackGroundFlag();
        GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
        m_bGame = true;
        if(MusicPlayer.getInstance().m_iSaveBGM > -1) MusicPlayer.getInstance().BgmPlay( MusicPlayer.getInstance().m_iSaveBGM );
            
    } 
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) 
    {
        SifaActivity.SendHandler(16, "normal_value");
        SifaActivity.SendHandler(16, "char_value");
  
        canRun = false;
        m_bGame = false;
        
        // Sets the pause only for states 3 and 7; any other state leaves m_bPause unchanged.
        if(GameMain.GetInstance().m_iGameState != 3) 
        {
        	if(GameMain.GetInstance().m_iGameState == 7)
        	{
        		GameMain.GetInstance().m_bPause = true;
        	}
        }else GameMain.GetInstance().m_bPause = true;
        // A release left over from the fight would end the pause on its first frame.
        GameValue.GetInstance().ClearButtonDelay();
        
        // State 8 reinitialises the background flag that surfaceCreated removes.
        if( GameMain.GetInstance().m_iGameState == 8 )
        {
        	SifaActivity.InitBackGroundFlag();
        }
        
        
        MusicPlayer.getInstance().BgmStop();
        // join() throws when the waiting thread is interrupted, so it is retried until it
        // succeeds; this blocks until run() returns after it reads canRun as false.
        while (true) 
        { 
            try 
            { 
                mThread.join(); 
                break; 
            } 
            catch (Exception e) 
            {
                
            } 
        }   
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
    {

    }
    
    class GameThread extends Thread 
    { 
        public GameThread() throws IOException 
        {         
            
        }
        
        @Override
        public void run() 
        {   
        	while (canRun) 
        	{
	            SifaActivity.ProcWebConnect();
	            
	            GameSocket.GetInstance().SendQue();
	            GameSocket.GetInstance().ReadPacket();
	            
	            GameSocket2.GetInstance().ProcSendLive();
	            GameSocket2.GetInstance().ProcSendLiveUDP();
	            
	    		GameSocket2.GetInstance().SendQue();
	    		
	    		// 타이머 업데이트 
	            GameTimer.GetInstance().UpdateTime();
	            
	            // Fixed step: logic runs only after a full frame period has built up, and
	            // subtracting one period keeps the remainder, so with 33 ms per frame and 50 ms
	            // elapsed one step runs and 17 ms carry over.
	            if (GameTimer.GetInstance().m_lElapsedTime >= GameTimer.GetInstance().m_lMillisecPerFrame) 
	            {	                    
	                // 경과된 시간 보정 
	                GameTimer.GetInstance().m_lElapsedTime -= GameTimer.GetInstance().m_lMillisecPerFrame;
	                synchronized (mHolder) 
	                {         
	                	// 로직
	            		GameTimer.GetInstance().Update();
	            		
	            		GameMain.GetInstance().GameProc();
	            		// Cleared after the logic step so that, on steps where Frame() is false,
	            		// no canvas from an earlier frame stays in the shared Define field.
	            		Define.GetInstance().canvas = null;
	                    
	                    // 프레임 스키핑
	                    if( GameTimer.GetInstance().Frame() )
	                    {
		                    Define.GetInstance().canvas = mHolder.lockCanvas();
		                    // A failed lock ends run(), and with it the loop, even while canRun is
		                    // still true.
		                    if (Define.GetInstance().canvas == null) return; // locking 하지 못했을 경우 종료    
		                    // 그리기
		                    synchronized (mHolder) 
		                    {
		                    	// This thread already holds the mHolder monitor, and Java monitors
		                    	// are re-entrant, so the inner block never waits.
		                    	GameMain.GetInstance().GameDraw();       
		                    }
		                    if (Define.GetInstance().canvas != null) mHolder.unlockCanvasAndPost(Define.GetInstance().canvas);	// 최종적으로 화면에 뿌림
	                    }
	                }
	            }
        	}
        }
    }
}
