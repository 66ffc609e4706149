/*
 * Plays one looping background track through MediaPlayer. Setting g_iBGM to 0 turns music off.
 * m_iSaveBGM keeps the last started id even after a stop.
 */
package com.dortavia.cfr;

import android.media.MediaPlayer;

public class MusicPlayer{
	MediaPlayer mp = null;
	
	int	g_iBGM = 1;
	int	m_iNowBGM = -1;
	int	m_iSaveBGM = -1;
	
	private static MusicPlayer _Instance = new MusicPlayer();
	
	public static MusicPlayer getInstance(){
		return _Instance;
	}
	
	public void BgmPlay(int id)
	{
		if(g_iBGM == 0) return;
		
		// Requesting the track already playing does nothing. BgmStop resets m_iNowBGM to -1, so
		// the same id can be started again afterwards.
		if(m_iNowBGM == id) return;
		else{
			Release();
		}
		
		// The previous player is stopped and released before being replaced.
		mp = MediaPlayer.create(GameView.mContext, id);
		mp.seekTo(0);
		mp.setLooping(true);
		mp.start();
        mp.setVolume(1.0f, 1.0f);
        
        m_iNowBGM = id;
        
        m_iSaveBGM = id;
	}
	
	public void BgmStop()
	{
		m_iNowBGM = -1;
		if(mp != null){
			mp.stop();
		}
	}
	
	/**
	 * Nulls mp after releasing it, so Release and BgmStop can be called again safely.
	 */
	public void Release(){
		BgmStop();
		if(mp != null){
			mp.release();
			mp = null;
		}
	}
}
