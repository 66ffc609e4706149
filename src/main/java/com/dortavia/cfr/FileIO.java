/*
 * Handles device identification and small save files on external storage, through one shared
 * instance. Init must run first: it reads the Android ID, model and phone number, and it sets
 * mSdPath, which every file method puts in front of GameFolder. The save methods create the folder
 * and overwrite a file, and SaveString encrypts its text with CryptoUtil under SecretKey. The load
 * methods read the file, decrypt and parse it, and return a fallback when any exception occurs.
 * CheckPhoneID compares the stored ID with the current one.
 */
package com.dortavia.cfr;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileIO
{
	private static FileIO m_Instance = new FileIO();
	
	/**
	 * Static, unlike the other identity fields. Init sets it, and SaveDeviceID writes it to
	 * PhoneID.cfg.
	 */
	public static String DeviceID = "";
	String mSdPath;
	
	boolean m_bSdCardFlag = false;
	
	public String DeviceID2 = "";
	public String DeviceName = "";
	public String PhoneNum = "";
	
	private String MyDeviceID = "";
	/**
	 * Set by CheckPhoneID: 0 means first registration, 1 means the stored ID matches, and -1 means
	 * it does not.
	 */
	public int m_iMyRegister = 0;
	public int m_iLoadComplete = 0;
	
	String GameFolder = "/SiSiHanFighter'/";
	String SecretKey = "SECRET_KEY_PLACEHOLDER";
	
	public FileIO()
	{
		
	}
	
	
	public static FileIO GetInstance()
	{
		return m_Instance;
	}
	
	void Init()
	{
		// Any exception while querying the device is swallowed. Fields assigned before the failure
		// keep their new values, and the rest keep their defaults.
		DeviceInfo m_device_info = new DeviceInfo(GameView.mContext);
		try{
			final TelephonyManager tm = (TelephonyManager)GameView.mContext.getSystemService(Context.TELEPHONY_SERVICE);
			 DeviceID = android.provider.Settings.Secure.getString(GameView.mContext.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
			 DeviceName = m_device_info.GetPhoneModel();
			 PhoneNum = m_device_info.GetPhoneNumber();
			 if( m_device_info.GetPhoneNumber() == null )
				 PhoneNum = "";
		}catch(Exception e){ 
			
		}
		
		// If storage is not mounted, mSdPath becomes the text "unmounted", and every file method
		// then builds its paths starting with that text.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            m_bSdCardFlag = true;
            mSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            m_bSdCardFlag = false;
            mSdPath = "unmounted";
 		}
	}
	
	public void FileSave()
	{
		File m_Folder = new File(mSdPath+GameFolder);
		// The result of mkdir is ignored. If the folder already exists the write below still goes
		// ahead, and any failure to create or write is swallowed.
		m_Folder.mkdir();
		
		File m_file = new File(mSdPath+GameFolder+"test.txt");
		
		try{
			FileOutputStream fos = new FileOutputStream(m_file);
			// write(int) stores only the low eight bits of its argument, so test.txt holds a
			// single byte.
			fos.write(123456);
			fos.close();
		}catch(Exception e){
			
		}
	}
	
	public void FileLoad()
	{
		File m_file = new File(mSdPath+GameFolder+"test.txt");
		try {
			 
			FileInputStream fis = new FileInputStream(mSdPath+GameFolder+"test.txt");
   
			// The buffer size comes from available(), and the loop keeps calling read until the
			// stream reports its end.
			byte[] data = new byte[fis.available()];
   
			while(fis.read(data)!=-1){;}
   
			fis.close();
			Define.GetInstance().DebugLog(new String(data));
   
		} catch (Exception e) {
		}
	}
	
	public void SaveDeviceID()
	{
		File m_Folder = new File(mSdPath+GameFolder);
		m_Folder.mkdir();
		
		File m_file = new File(mSdPath+GameFolder+"PhoneID.cfg");
		
		try{
			FileOutputStream fos = new FileOutputStream(m_file);
			fos.write(DeviceID.getBytes());
			fos.close();
		}catch(Exception e){
			
		}
	}
	
	public void LoadDeviceID()
	{
		File m_file = new File(mSdPath+GameFolder+"PhoneID.cfg");
		try {
			 
			FileInputStream fis = new FileInputStream(mSdPath+GameFolder+"PhoneID.cfg");
   
			byte[] data = new byte[fis.available()];
   
			while(fis.read(data)>0){;}
   
			fis.close();
			
			// If the file is missing or unreadable, this line is never reached and the field keeps
			// its initial empty string. CheckPhoneID treats that as a first run.
			MyDeviceID = new String(data);
   
		} catch (Exception e) {
		}
	}
	
	public void SaveString(String filename, String value)
	{
		File m_Folder = new File(mSdPath+GameFolder);
		m_Folder.mkdir();
		
		File m_file = new File(mSdPath+GameFolder+filename);
		
		try{
			// Encryption happens before the file is opened, so if CryptoUtil throws, any existing
			// file is left unchanged.
			String UseSecretKey=CryptoUtil.GetInstance().encrypt(SecretKey, value);
			FileOutputStream fos = new FileOutputStream(m_file);
			fos.write(UseSecretKey.getBytes());
			fos.close();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Returns iBase when the file is missing, decryption fails or the plaintext is not an int. For
	 * example, a missing file with iBase 5 returns 5.
	 */
	public int LoadValue(String filename, int iBase)
	{
		int iLoadValue = iBase;
		File m_file = new File(mSdPath+GameFolder+filename);
		try {
			 
			 FileInputStream fis = new FileInputStream(mSdPath+GameFolder+filename);
			 byte[] data = new byte[fis.available()];
			 
			 while(fis.read(data)!=-1){;}
			 
			 fis.close();
			 
			 
			 String sDecryptData=new String(data);
			 iLoadValue = Integer.parseInt(CryptoUtil.GetInstance().decrypt(SecretKey, sDecryptData)); 
		} catch (Exception e) {
		}
		
		return iLoadValue;
	}
	
	/**
	 * Returns null on any failure. Unlike LoadValue, it reads with a single read call instead of a
	 * loop.
	 */
	public String LoadString(String filename)
	{
		String sLoadValue=null;
		File m_file = new File(mSdPath+GameFolder+filename);
		try {
			 
			 FileInputStream fis = new FileInputStream(mSdPath+GameFolder+filename);
			 byte[] data = new byte[fis.available()];
			 
			 if(fis.read(data)!=-1){;}
			 
			 fis.close();
			 
			 
			 String sDecryptData=new String(data);
			 sLoadValue = CryptoUtil.GetInstance().decrypt(SecretKey, sDecryptData);
		} catch (Exception e) {
		}
		
		return sLoadValue;
	}
	
	/**
	 * Falls back to 0, because no caller-supplied default is taken.
	 */
	public long LoadValueLong(String filename)
	{
		long iLoadValue = 0;
		File m_file = new File(mSdPath+GameFolder+filename);
		try {
			 
			 FileInputStream fis = new FileInputStream(mSdPath+GameFolder+filename);
			 byte[] data = new byte[fis.available()];
			 
			 while(fis.read(data)!=-1){;}
			 
			 fis.close();
			 
			 
			 String sDecryptData=new String(data);
			 iLoadValue = Long.parseLong(CryptoUtil.GetInstance().decrypt(SecretKey, sDecryptData)); 
		} catch (Exception e) {
		}
		
		return iLoadValue;
	}
	
	String GetRawString(int iRscIndex)
	{
		 //보조 메소드로 문자열을 읽어들인다.
		 InputStream fi = GameView.mContext.getResources().openRawResource(iRscIndex);
		 int len;
		 byte[] data = null;
		 String temp = null;
		 try {
			 len = fi.available();
		     data = new byte[len];
		     fi.read(data);
		     fi.close();
			 // 한글도 깨지지 않도록 적절한 인코딩을 지정해줘야 한다.
		     temp = new String(data, "EUC-KR");
		 } catch (IOException e) {
		 }
		 
		 // temp is only set after decoding succeeds, so an IOException makes the method return
		 // null.
		 return temp;
	}
	
	/**
	 * If loading failed, MyDeviceID is still the initial "" literal, so the outer test is true:
	 * m_iMyRegister becomes 0 and the current ID is saved. A value that was actually read reaches
	 * the outer else and is compared with DeviceID, giving 1 on a match and -1 otherwise.
	 */
	void CheckPhoneID()
	{
		LoadDeviceID();
		
		if( MyDeviceID == "" )
		{
			if( "".equals(MyDeviceID) )
			{
				m_iMyRegister = 0;
				SaveDeviceID();
			}
			else
			{
				if( DeviceID.equals(MyDeviceID) )
				{
					m_iMyRegister = 1;
				}
				else
					m_iMyRegister = -1;
			}
		}
		else
		{
			if( DeviceID.equals(MyDeviceID) )
			{
				m_iMyRegister = 1;
			}
			else
				m_iMyRegister = -1;
		}
	}
	
	/**
	 * Every line gets a trailing '\n', including the last one. An IOException returns an empty
	 * string, and the finally block closes the reader in both cases.
	 */
	public static CharSequence readAsset(String asset, Activity activity)
	{
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new InputStreamReader(activity.getAssets().open(asset)));
			String line;
			StringBuilder buffer = new StringBuilder();
			while ((line = in.readLine()) != null)
			{
				buffer.append(line).append('\n');
			}
			return buffer;
		} 
		catch (IOException e)
		{
			return "";
		} 
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
				}
			}
		}
	}
}
