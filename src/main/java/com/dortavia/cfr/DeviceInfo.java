/*
 * Reads the line number through the telephony service and the device name from Build, swallowing
 * any exception during either read.
 */
package com.dortavia.cfr;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	private Context m_context = null;
	private TelephonyManager m_tm = null;
	
	public DeviceInfo(Context context) {
		m_context = context;
		
		m_tm = (TelephonyManager) m_context. getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public String GetPhoneNumber(){
		String szVal = "";
		
		try {			
			szVal = m_tm.getLine1Number();
			// A number starting with +82 loses its first five characters, which are replaced by
			// 010. If the read gives null or fewer than three characters, the exception is caught
			// and that raw value is returned.
			if( szVal.substring(0,3).equals("+82") ){
				String szNextVal = szVal.substring(5, szVal.length());
				szVal = "010"+szNextVal;
			}
			
		} catch (Exception e) {
		}
		
		return szVal;
	}
	
    public String GetPhoneModel(){
        String szVal = null;
        
        try {
        	szVal = Build.DEVICE;
        } catch (Exception e) {
        }
        
        return szVal;
    }

}
