/*
 * Loads collision boxes per frame and serves them by frame and motion. m_MainList holds one
 * StrMain per frame, each listing strCol entries with a Motion number, an ATT value plus its saved
 * copy SAVEATT, and a box from (AX1, AY1) to (AX2, AY2). Either ColLoad rebuilds the list, keeping
 * m_bLoading set meanwhile so GetCol returns null and Restore() does nothing. SetATTClear zeroes
 * an ATT, and Restore puts it back.
 */
package com.dortavia.cfr;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class col
{
	boolean m_bLoading=false;
	int 				Total_Frame=0;
	int 				LoadAni=0;
	int 				iATT=0;
	int 				iAX1=0,iAX2=0;
	int 				iAY1=0,iAY2=0;
	private ArrayList<StrMain> m_MainList = new ArrayList<StrMain>();
	void Release()
	{
		int ii;
   		for (ii=0;ii<m_MainList.size();ii++)
   		{
   			m_MainList.remove(ii);
   		}
   		m_MainList.clear();
	}
	/**
	 * Text layout: frame count, motions per frame, then ATT, AX1, AY1, AX2, AY2 for each motion,
	 * frame by frame; only entries with ATT above 0 are stored. For "2,1,5,0,0,10,10,0,0,0,0,0",
	 * frame 0 gets motion 0 with ATT 5 and box (0,0)-(10,10), and frame 1 stays empty because its
	 * ATT is 0.
	 */
	void ColLoad(int iRawIndex)
	{
		m_bLoading = true;
		Release();
		String szRsc=FileIO.GetInstance().GetRawString(iRawIndex);
		if (szRsc.length()>0)
		{
			int iCount=0;
			int iTotalFrameCount=0;
			int iLoadAniCount=0;
			int iTempCount=0;
			strCol pObject;
			String [] szParset = szRsc.split(",");
		    for (int i = 0; i < szParset.length; i++) {
		    	if (iCount==0) {
		    		Total_Frame = Integer.parseInt(szParset[i]);
		    		iCount++;
		    		int c;
		    		for (c=0;c<Total_Frame;c++) {
		    			StrMain pMain = new StrMain();
		        		m_MainList.add(pMain);
		        	}
		    	}
		    	else if (iCount==1) {
		    		LoadAni = Integer.parseInt(szParset[i]);
		    		iCount++;
		    	}
		    	else {
		    		// iTempCount picks which of the five fields this value fills; the fifth value
		    		// stores the entry and resets the counter to 0.
		    		if (iTempCount==0) {
		    			iTempCount=1;
		    			if (iLoadAniCount<LoadAni) {
		    				iATT = Integer.parseInt(szParset[i]);
		    			}
		    		}
		    		else if (iTempCount==1) {
		    			iTempCount=2;
		    			if (iLoadAniCount<LoadAni) {
		    				iAX1 = Integer.parseInt(szParset[i]);
		    			}
		    		}
		    		else if (iTempCount==2) {
		    			iTempCount=3;
		    			if (iLoadAniCount<LoadAni) {
		    				iAY1 = Integer.parseInt(szParset[i]);
		    			}
		    		}
		    		else if (iTempCount==3) {
		    			iTempCount=4;
		    			if (iLoadAniCount<LoadAni) {
		    				iAX2 = Integer.parseInt(szParset[i]);
		    			}
		    		}
		    		else if (iTempCount==4) {
		    			if (iLoadAniCount<LoadAni) {
		    				iAY2 = Integer.parseInt(szParset[i]);
		    			}
		    			if (iATT>0)
		    			{
		    				pObject = new strCol();
		    				pObject.Motion = iLoadAniCount;
		    				pObject.SAVEATT = iATT;
		    	        	pObject.ATT = iATT;
		    	        	pObject.AX1 = iAX1;
		    	        	pObject.AY1 = iAY1;
		    	        	pObject.AX2 = iAX2;
		    	        	pObject.AY2 = iAY2;
		    	        	m_MainList.get(iTotalFrameCount).m_ColList.add(pObject);
		    			}
		    			iLoadAniCount++;
		    			iTempCount=0;
		    		}
		    		// After LoadAni motions, the following values belong to the next frame.
		    		if (iLoadAniCount>=LoadAni) {
		    			iLoadAniCount = 0;
		    			iTotalFrameCount++;
		    		}
		    		
		    	}
		    }
		}
		m_bLoading = false;
	}
	
	
	/**
	 * Binary layout, read with Parse.GetShort: a 2-byte frame count, a 2-byte motion count, then
	 * five 2-byte values per motion. Every motion is stored, ATT 0 included, so 3 frames of 4
	 * motions take 4 + 3*4*10 = 124 bytes.
	 */
	void ColLoad(String szFileName)
	{
		m_bLoading = true;
		Release();
		AssetManager assetMgr = GameView.mContext.getResources().getAssets();
		try {
			InputStream fos;
			fos = assetMgr.open(szFileName);
			long filesize = fos.available();
	        byte tempdata[] = new byte[(int) filesize];
	        fos.read(tempdata);
	        fos.close();
	        
	        int idx=0;
    		strCol pObject;
    		
    		// header: frame count and motions per frame, then five shorts per motion
    		Total_Frame = Parse.GetInstance().GetShort(tempdata,idx);
    		idx+=2;
    		LoadAni = Parse.GetInstance().GetShort(tempdata,idx);
    		idx+=2;
    		int c;
    		for (c=0;c<Total_Frame;c++) {
    			StrMain pMain = new StrMain();
        		m_MainList.add(pMain);
        	}
    		int i;
    		int j;
    		for (i=0;i<Total_Frame;i++) {
    			for (j=0;j<LoadAni;j++) {
    				iATT = Parse.GetInstance().GetShort(tempdata,idx);
    				idx+=2;
    				iAX1 = Parse.GetInstance().GetShort(tempdata,idx);
    				idx+=2;
    				iAY1 = Parse.GetInstance().GetShort(tempdata,idx);
    				idx+=2;
    				iAX2 = Parse.GetInstance().GetShort(tempdata,idx);
    				idx+=2;
    				iAY2 = Parse.GetInstance().GetShort(tempdata,idx);
    				idx+=2;
    				
		    		pObject = new strCol();
		    		pObject.Motion = j;
		    		pObject.SAVEATT = iATT;
		        	pObject.ATT = iATT;
		        	pObject.AX1 = iAX1;
		        	pObject.AY1 = iAY1;
		        	pObject.AX2 = iAX2;
		        	pObject.AY2 = iAY2;
		        	m_MainList.get(i).m_ColList.add(pObject);
    			}
    		}
	        
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		m_bLoading = false;
	}
	
	
	/**
	 * Copies ATT only, looping over sscol's frame and motion counts. This col must have at least
	 * that many entries in each frame, or ArrayList.get throws.
	 */
	void Restore(col sscol)
	{
		int i,j;
		for (i=0;i<sscol.Total_Frame;i++)
   	 	{
			for (j=0;j<sscol.LoadAni;j++) {
   				m_MainList.get(i).m_ColList.get(j).ATT = sscol.m_MainList.get(i).m_ColList.get(j).ATT;
        	}
   	 	}
	}
	void Restore()
	{
		// Walks each frame's stored entries, which for text-loaded frames with skipped groups
		// may be fewer than LoadAni.
		if (!m_bLoading) {
		int i,j;
		for (i=0;i<m_MainList.size();i++)
   	 	{
			for (j=0;j<m_MainList.get(i).m_ColList.size();j++) {
   				m_MainList.get(i).m_ColList.get(j).ATT = m_MainList.get(i).m_ColList.get(j).SAVEATT;
        	}
   	 	}
		}
	}
	/**
	 * Returns null while loading, for a frame outside the list, or when no entry has the motion.
	 * That last case includes text-loaded motions skipped for ATT 0.
	 */
	strCol GetCol(int p_iFrame,int p_iMotion)
	{
		strCol pMotion;
		pMotion = null;
		if (m_bLoading) return pMotion;
		if (p_iFrame>=0 && p_iFrame<m_MainList.size()) {
			int j;
			for (j=0;j<m_MainList.get(p_iFrame).m_ColList.size();j++) {
				pMotion =m_MainList.get(p_iFrame).m_ColList.get(j);
				if (pMotion!=null && pMotion.Motion==p_iMotion) {
					return pMotion;
				}
			}
		}
		return null;
	}
	/**
	 * The getters return 0 when no entry exists, so a missing motion reads as ATT 0 with an
	 * all-zero box.
	 */
	int GetATT(int now,int nowmotion) 
	{ 
      	strCol pMotion = GetCol(now,nowmotion);
      	if(pMotion==null) return 0;
      	return pMotion.ATT;
    }
	int GetAX1(int now,int nowmotion) 
    {
    	strCol pMotion = GetCol(now,nowmotion);
    	if(pMotion==null) return 0;
    	return pMotion.AX1;
    }
    int GetAY1(int now,int nowmotion) 
    {
    	strCol pMotion = GetCol(now,nowmotion);
    	if(pMotion==null) return 0;
    	return pMotion.AY1;
    }
    int GetAX2(int now,int nowmotion) 
    { 
    	strCol pMotion = GetCol(now,nowmotion);
    	if(pMotion==null) return 0;
    	return pMotion.AX2;
    }
    int GetAY2(int now,int nowmotion) 
    { 
    	strCol pMotion = GetCol(now,nowmotion);
    	if(pMotion==null) return 0;
    	return pMotion.AY2;
    }
    /**
     * Stays 0 until Restore copies SAVEATT back.
     */
    void SetATTClear(int now,int nowmotion) 
    { 
    	strCol pMotion = GetCol(now,nowmotion);
    	if(pMotion==null) return;
    	pMotion.ATT=0;
    }
}
