/*
 * Reports whether Wi-Fi or mobile data is both available and connected, each method asking the
 * system ConnectivityManager about that one network type. Both return false when the manager is
 * missing or any exception is thrown.
 */
package com.dortavia.cfr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class KBONetworkInfo 
{
   private static KBONetworkInfo m_Instance = new KBONetworkInfo();
    public static KBONetworkInfo GetInstance() 
    {
        return m_Instance;     
    }
	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Interface
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Wifi connect info
	 * @param context
	 */
	public boolean IsWifiAvailable(Context context)
	{
		NetworkInfo mActiveNetworkInfo;
		boolean bConnect = false;
		
		// "connectivity" is the string value of Context.CONNECTIVITY_SERVICE.
		ConnectivityManager m_NetConnectMgr = (ConnectivityManager)context.getSystemService("connectivity");
		if(m_NetConnectMgr == null) return bConnect;
		
		// getNetworkInfo returns null on devices without this network type; the
		// NullPointerException that follows is caught and the method returns false.
		try
		{
			//***** wireless	**************/
			mActiveNetworkInfo = m_NetConnectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    // check for the active network connection
		    if(mActiveNetworkInfo.isAvailable() && mActiveNetworkInfo.isConnected())
		    {
		    	bConnect = true;
		    }
		    else
		    {
		    	bConnect = false;
		    }
		}
		catch(Exception e){}
		
		return bConnect;
	}
	
	/**
	 * Mobile connect info
	 * @param context
	 */
	public boolean Is3GAvailable(Context context)
	{
		NetworkInfo mActiveNetworkInfo;
		boolean bConnect = false;
		
		ConnectivityManager m_NetConnectMgr = (ConnectivityManager)context.getSystemService("connectivity");
		if(m_NetConnectMgr == null) return bConnect;
		
		try
		{
			//***** wireless	**************/
			mActiveNetworkInfo = m_NetConnectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		    // check for the active network connection
		    if(mActiveNetworkInfo.isAvailable() && mActiveNetworkInfo.isConnected())
		    {
		    	bConnect = true;
		    }
		    else
		    {
		    	bConnect = false;
		    }
		}
		catch(Exception e){}
		
		return bConnect;
	}
}
