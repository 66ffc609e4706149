/*
 * Keeps the shared list of users on the field and a separate list of ranking entries. Most methods
 * take a user index, scan _UserList for the first non-null User whose m_iUserIndex matches, copy
 * the incoming position, direction, animation or stat values onto it, and call into User or the
 * effect and sound singletons. ProcUser and DrawUser walk the whole list. The user whose index
 * equals GameMain's m_iMyIndex skips AIMove2 and is the only one drawn with status sprites.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class UserManager
{
	
	/**
	 * Created when the class loads, so GetInstance never returns null and all callers share these
	 * lists.
	 */
	private static UserManager m_Instance = new UserManager();
	/**
	 * A duplicate m_iUserIndex hides later entries from every lookup except ChangeUser, since the
	 * others stop at the first match.
	 */
	ArrayList<User> _UserList = new ArrayList();
	ArrayList<cRankUser> _RankUserList = new ArrayList();
	String m_szUserID;
	
	public static UserManager GetInstance()
	{
	  return m_Instance;
	}
	
	public void SetUserID(String szUserID)
	{
	  m_szUserID = szUserID;
	}
	
    /**
     * Ends with _UserList empty, because clear() removes any entry still left after the loop.
     */
    void Release()
    {
    	if (!_UserList.isEmpty())
        {
            int jj;
    		for (jj=0;jj<_UserList.size();jj++) {
    			_UserList.remove(jj);
    		}
        	_UserList.clear();
        }
    }
    /**
     * Removes only the first matching user; an unknown index changes nothing.
     */
    void Remove(int iIndex)
    {
    	User pObject;
    	int jj;
		for (jj=0;jj<_UserList.size();jj++) {
			pObject = _UserList.get(jj);
			if (pObject!=null) {
				if (pObject.m_iUserIndex==iIndex) {
					_UserList.remove(jj);
					break;
				}
			}
		}
    }
    /**
     * Null entries are skipped, and an empty list gives 0.
     */
    int GetUserCount(char cTeam)
    {
    	int icount=0;
    	User pObject;
    	if (!_UserList.isEmpty())
        {
    		int jj;
    		char cteam;
    		for (jj=0;jj<_UserList.size();jj++) {
    			pObject = _UserList.get(jj);
    			if (pObject!=null) {
    				cteam = pObject.m_cTeam;
    				if (cteam==cTeam)
    				{
    					icount++;
    				}
    			}
    		}
        }
    	return icount;
    }
    /**
     * Appends without checking for an existing iUserIndex. Power and force arrive scaled by 10000:
     * power 15000 becomes plus power 1.5f, and force 2500 becomes m_fMyForce 0.25f.
     */
    void AddUser(int cPlayerType,int cCharacterType,int index,int iUserIndex,int x,int y,String nick,int power,int force,int ilevel)
    {
        User pObject=new User();
        pObject.InitUser(cPlayerType,cCharacterType,index,iUserIndex,true);
        pObject.SetPlusPower((float)((float)power/(float)10000.0));
        pObject.m_fMyForce = (float)((float)force/(float)10000.0);
        pObject.m_iLevel = ilevel;
        pObject.m_fX = x;
        pObject.m_fY = y;
        pObject.m_szNick = nick;
        _UserList.add(pObject);
    }
    /**
     * Returns null when nothing matches, and SetGuard, SetDamage and SetJangCrash rely on that to
     * skip the event.
     */
    User GetUser(int iIndex)
    {
    	User pObject;
    	User lp_USER=null;
    	if (!_UserList.isEmpty())
        {
    		int jj;
    		for (jj=0;jj<_UserList.size();jj++) {
    			pObject = _UserList.get(jj);
    			if (pObject!=null) {
    				if (pObject.m_iUserIndex==iIndex)
    				{
    					lp_USER = pObject;
    					break;
    				}
    			}
    		}
        }
    	return lp_USER;
    }
    /**
     * Unknown indexes are ignored; imove goes to AIProc2 only after position and direction are
     * set.
     */
    void SetMove(int iIndex,int sx,int sy,int dir,int imove)
    {
    	User pObject;
    	
    	if (!_UserList.isEmpty())
        {
    		int jj;
    		for (jj=0;jj<_UserList.size();jj++) {
    			pObject = _UserList.get(jj);
    			if (pObject!=null) {
    				if (pObject.m_iUserIndex==iIndex)
       				{
           				pObject.m_fX = sx;
           				pObject.m_fY = sy;
           				pObject.m_cDir = dir;
           				pObject.AIProc2(imove);
           				break;
       				}
    			}
       		}
        }
    }
    /**
     * Does not stop at the first match, so every user with this index is reinitialised through
     * InitUser with player type 0 and index 0. Each is then given the new level and the scaled
     * power and force.
     */
    void ChangeUser(int iUserIndex,int sChar,int power,int force,int ilv)
    {
    	User pObject;
    	if (!_UserList.isEmpty())
        {
    		int jj;
    		for (jj=0;jj<_UserList.size();jj++) {
    			pObject = _UserList.get(jj);
    			if (pObject!=null) {
    				if (pObject.m_iUserIndex==iUserIndex) {
    					pObject.InitUser(0,sChar,0,iUserIndex,true);
    					pObject.m_iLevel = ilv;
    					pObject.SetPlusPower((float)((float)power/(float)10000.0));
    					pObject.m_fMyForce = (float)((float)force/(float)10000.0);
    				}
    			}
    		}
        }
    }
    /**
     * Sets m_iAIMove to 8 and the attack count before User.SetAttack runs with the attack type.
     */
    void SetAttack(int iIndex,int sx,int sy,int dir,int attacktype,int aninumber,int attackcount)
    {
       User pObject;
       if (!_UserList.isEmpty())
       {
    	   int jj;
    	   for (jj=0;jj<_UserList.size();jj++) {
    		   pObject = _UserList.get(jj);
    		   if (pObject!=null) {
    			   if (pObject.m_iUserIndex==iIndex) {
    				   pObject.m_fX = sx;
    				   pObject.m_fY = sy;
    				   pObject.m_cDir = dir;
    				   pObject.m_iAniNumber = aninumber;
    				   pObject.m_iAIMove = 8;
    				   pObject.m_iAttackCount = attackcount;
    				   pObject.SetAttack(attacktype,false);
    				   break;
    			   }
    		   }
    	   }
       }
    }
    /**
     * Keeps the position, clears both damage counters and calls Restore() on the user's
     * _PlayerCol.
     */
    void SetJumpAttack(int iIndex,int dir,int aninumber)
    {
    	User pObject;
    	if (!_UserList.isEmpty())
        {
        	int jj;
        	for (jj=0;jj<_UserList.size();jj++) {
        		pObject = _UserList.get(jj);
        		if (pObject!=null) {
        			if (pObject.m_iUserIndex==iIndex)
        			{
        				pObject.m_cDir = dir;
        				pObject.m_iAniNumber = aninumber;
        				pObject.m_iAIMove = 8;
        				pObject.m_iDamageCount = 0;
        				pObject.m_iMyDamageCount = 0;
        				pObject._PlayerCol.Restore();
        				break;
        			}
        		}
        	}
        }
    }
    /**
     * Acts only when both users exist. Effect 3 goes at a random offset from the guard's x-32 and
     * y-100, and type 1 also gives both users a hit time of 150.
     */
    void SetGuard(int iIndex,int iother,int type)
    {
        User pUser=null;
    	User pObject;
    	if (!_UserList.isEmpty())
        {
    		pUser = GetUser(iother);
    		if (pUser!=null)
    		{
    			int jj;
    			for (jj=0;jj<_UserList.size();jj++) {
    				pObject = _UserList.get(jj);
    				if (pObject!=null) {
    					if (pObject.m_iUserIndex==iIndex)
    					{
    		        		SoundManager.getInstance().PlaySound("defense");
    		        		int ix = GameValue.GetInstance().GetRandom(60)+(int)pObject.m_fX-32;
    		        		int iy = GameValue.GetInstance().GetRandom(100)+(int)pObject.m_fY-100;
    		        		EffectManager.GetInstance().AddEffect(3,ix,iy,0,false,(float)0.0);
    		        		if (type==1) {
    		        			pUser.SetHitTime(150);
    		        			pObject.SetHitTime(150);
    		        		}
    		        		break;
    					}
    				}
    			}
    		}
    	}
    }
    /**
     * Acts only when the attacker iother exists. The hit user moves to sx, sy and gets m_iAIMove 9
     * and User.SetDamage, and both users get a hit time of 200.
     */
    void SetDamage(int iIndex,int iother,int sx,int sy,int sdamagetype,int saninumber,int cdir)
    {
       User pUser=null;
       User pObject;
       if (!_UserList.isEmpty())
       {
    	   pUser = GetUser(iother);
    	   if (pUser!=null)
       		{
    		   int jj;
    		   for (jj=0;jj<_UserList.size();jj++)
    		   {
    			   pObject = _UserList.get(jj);
    			   if (pObject!=null) {
    				   if (pObject.m_iUserIndex==iIndex) {
	    		        	int ix = GameValue.GetInstance().GetRandom(60)+sx-32;
	    			        int iy = GameValue.GetInstance().GetRandom(100)+sy-100;
	    			        EffectManager.GetInstance().AddEffect(1,ix,iy,0,false,(float)0.0);
	    		        	pObject.m_fX = sx;
	    		        	pObject.m_fY = sy;
	    		        	pObject.m_iAniNumber = saninumber;
	    		        	pObject.m_iAIMove = 9;
	   		        		pObject.SetDamage(sdamagetype,cdir,10,false,0);
	    		        	pObject.SetHitTime(200);
	    		        	pUser.SetHitTime(200);
	    		        	break;
    				   }
    			   }
    		   }
       		}
       }
    }
    /**
     * A cjangsun outside m_bJangLife throws ArrayIndexOutOfBoundsException. A ctype of 1 also
     * clears the same slot on iother.
     */
    void SetJangCrash(int iIndex,int iother,int ctype,int cjangsun)
    {
       User pUser=null;
       User pObject;
       if (!_UserList.isEmpty())
       {
    	   pUser = GetUser(iother);
    	   if (pUser!=null)
    	   {
    		   int jj;
    		   for (jj=0;jj<_UserList.size();jj++) {
    			   pObject = _UserList.get(jj);
    			   if (pObject!=null) {
    				   if (pObject.m_iUserIndex==iIndex) {
    						pObject.m_bJangLife[cjangsun] = false;
    						if (ctype==1)
    						{
    							pUser.m_bJangLife[cjangsun] = false;
    						}
    						break;
    				   }
    			   }
    		   }
    	   }
       }
    }
    /**
     * The chat timer starts at 160 each time new text arrives.
     */
    void SetChat(int iIndex,String szchat)
    {
    	User pObject;
    	if (!_UserList.isEmpty())
        {
    		int jj;
    		for (jj=0;jj<_UserList.size();jj++) {
    			pObject = _UserList.get(jj);
    			if (pObject!=null) {
    				if (pObject.m_iUserIndex==iIndex)
    				{
    					pObject.m_iChatTime = 160;
    					pObject.m_szChat = szchat;
    					break;
    				}
    			}
    		}
        }
    }
    /**
     * HP is reset to 200 and the damage count to 0 for every user before User.ProcUser runs.
     */
    void ProcUser()
    {
    	if (!_UserList.isEmpty())
        {
    		User pObject;
    		int jj;
    		for (jj=0;jj<_UserList.size();jj++) {
    			pObject = _UserList.get(jj);
    			if (pObject!=null) {
    				pObject.m_fHP = 200;
    				pObject.m_iDamageCount = 0;
    				
    				pObject.ProcUser();
    				if (pObject.m_iUserIndex!=GameMain.GetInstance().m_iMyIndex)
    				{
    					pObject.AIMove2();
    				}
    			}
    		}
        }
    }
    
    
    /**
     * Screen x is world x minus Map's m_iMONX, while y is used as is. The local user's two status
     * sprites sit 100 above y, 8 to the left and right of x.
     */
    void DrawUser()
    {
        
		if (!_UserList.isEmpty())
        {
           int jj;	
           User pObject;
    	   for (jj=0;jj<_UserList.size();jj++) {
    		   pObject = _UserList.get(jj);
    		   if (pObject!=null) {
    					pObject.PutUser(0,0,255);
    					GameMain.GetInstance().PutText(pObject.m_fX-Map.GetInstance().m_iMONX,pObject.m_fY,pObject.m_szNick ,12,true);
    					// The badge is placed half the nickname's measured width left of x.
    					int iLength = Define.GetInstance().GetStringLength(20,pObject.m_szNick);
    					// level badge sprite, offset by the user's level
    					Sprite.GetInstance().PutSpriteZoom((float)pObject.m_fX-iLength/2-Map.GetInstance().m_iMONX,pObject.m_fY, pObject.m_iLevel+0x7f0206d7, 1, 0xff, (float)1.0);
    					if (pObject.m_iUserIndex==GameMain.GetInstance().m_iMyIndex)
    					{
    						Sprite.GetInstance().PutSpriteZoom(pObject.m_fX-8-Map.GetInstance().m_iMONX,pObject.m_fY-100, CharManager.GetInstance().GetCondition(pObject.m_cCharacterType), 1, 0xff, 1.0f);
    						Sprite.GetInstance().PutSpriteZoom(pObject.m_fX+8-Map.GetInstance().m_iMONX,pObject.m_fY-100, CharManager.GetInstance().GetBodyState(pObject.m_cCharacterType), 1, 0xff, 1.0f);
                		}
    	   	   }
    	  }
       }
    }
    /**
     * Same clearing pattern as Release, applied to _RankUserList.
     */
    public void ReleaseRankUser()
    {
    	if (!_RankUserList.isEmpty())
        {
            int jj;
    		for (jj=0;jj<_RankUserList.size();jj++) {
    			_RankUserList.remove(jj);
    		}
    		_RankUserList.clear();
        }
    }
    public void AddRankUser(String irank,int icharno,String szName,String iscore)
    {
    	cRankUser p_USER=new cRankUser();
    	p_USER.iRank = irank;
    	p_USER.charNo = icharno;
    	p_USER.szName = szName;
    	p_USER.iScore = iscore;
        _RankUserList.add(p_USER);
    }
    /**
     * Returns the rank entry's szName, or an empty string if the rank list is empty. On a
     * non-empty list, an ipos outside 0..size-1 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public String GetURL(int ipos)
    {
    	String sztemp="";
    	cRankUser pObject;
    	if (_RankUserList.isEmpty())
        {
           
        }
    	else
    	{
    		pObject = _RankUserList.get(ipos);
    		if (pObject!=null)
            {
    			sztemp = pObject.szName;
            }
    	}
    	return sztemp;
    }
}
