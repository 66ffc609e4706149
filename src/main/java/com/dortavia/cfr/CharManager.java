/*
 * Keeps the player's roster of characters in one shared instance, and handles and draws the roster
 * and single-character status screens. Each owned character is a cChar record in m_CharList, found
 * by charNo through a linear scan. Setters and adders change its level, experience, power, force,
 * condition and body state; some adders clamp to 0..100 or to per-level maximums from Exp. The
 * status screen is a two-step touch flow: ProcStatusUser and DrawStatusUser page through five
 * characters at a time, and a touch on one sets m_iTouchDepth to 1. After that,
 * ProcStatusSelectUser and DrawStatusSelectUser show and act on the character at m_iSelectUser
 * until the close area sets the depth back to 0.
 */
package com.dortavia.cfr;

import android.graphics.Color;

import java.util.ArrayList;

public class CharManager {
	
	/**
	 * Created when the class loads; every caller reaches both lists through GetInstance, so all
	 * screens see the same roster.
	 */
	private static CharManager m_Instance = new CharManager();
	/**
	 * Owned characters in insertion order; that order drives roster paging, GetNextChar and
	 * tie-breaking in GetBestChar.
	 */
	private ArrayList<cChar> m_CharList = new ArrayList<cChar>();
	/**
	 * Filled only by AddChar2 and read only by the "2" getters; these records get no condition,
	 * body state or pUser setup here.
	 */
	private ArrayList<cChar> m_CharList2 = new ArrayList<cChar>();
	
	/**
	 * Roster page buttons; the two at 16 and 17 step through characters one at a time inside the
	 * detail view.
	 */
	Button m_pPrevButton = new Button(R.drawable.next_left,R.drawable.next_left,30,90,-1,0,0.7f);
	Button m_pNextButton = new Button(R.drawable.next_right,R.drawable.next_right,370,90,-1,0,0.7f);
	Button m_pPrevButton2 = new Button(R.drawable.char_status_arrow,R.drawable.char_status_arrow,26,150,-1,0,1.0f);
	Button m_pNextButton2 = new Button(R.drawable.char_status_arrow_right,R.drawable.char_status_arrow_right,374,150,-1,0,1.0f);
	Button m_pBodyRegain = new Button(R.drawable.char_status_bodyup_bt,R.drawable.char_status_bodyup_bt,275,102,-1,0,1.0f);
	Button m_pConditionRegain = new Button(R.drawable.char_status_conditionup_bt,R.drawable.char_status_conditionup_bt,275,121,-1,0,1.0f);
	Button m_pBodyRegain_google = new Button(R.drawable.char_status_bodyup_bt_google,R.drawable.char_status_bodyup_bt_google,275,102,-1,0,1.0f);
	Button m_pConditionRegain_google = new Button(R.drawable.char_status_conditionup_bt_google,R.drawable.char_status_conditionup_bt_google,275,121,-1,0,1.0f);
	/**
	 * Level-up test and force training buttons in the detail view; whether each is drawn normal or
	 * gray is decided in DrawStatusSelectUser.
	 */
	Button m_pUpgradeBt = new Button(R.drawable.char_status_upgrade_bt,R.drawable.char_status_upgrade_bt,159,224,-1,0,1.0f);
	Button m_pForceBt = new Button(R.drawable.char_status_defup_bt,R.drawable.char_status_defup_bt,263,224,-1,0,1.0f);
	/**
	 * List index of the first of the five roster slots shown; ProcStatusUser keeps it within
	 * 0..size-5.
	 */
	int m_iStart=0;
	/**
	 * 0 means the roster page takes input; 1 means the detail view of one character is open and
	 * the roster ignores touches.
	 */
	int m_iTouchDepth=0;
	/**
	 * Index into m_CharList, not a charNo; it is also what InitSkillPyo receives.
	 */
	int m_iSelectUser=0;
	/**
	 * Scratch buffer for GetBlankRandomChar; its 39 slots match the charNo range 0..38 scanned
	 * there.
	 */
	int iValue[] = new int[39];
	
	public static CharManager GetInstance()
	{
		return m_Instance;
	}
	
	/**
	 * Appends without checking for an existing charNo, so with a duplicate every lookup finds only
	 * the first. tempexp starts equal to exp, so ProcExp has nothing to animate. pUser gets power
	 * and force scaled by integer division by 10000: power 25000 gives 2, and anything under 10000
	 * gives 0.
	 */
	public void AddChar(int cuid,int charNo,int lv,int exp,int power,int force,int condition,int body_state)
	{
		cChar pObject = new cChar();
		pObject.cuid = cuid;
		pObject.charNo = charNo;
		pObject.lv = lv;
		pObject.tempexp = exp;
		pObject.exp = exp;
		pObject.power = power;
		pObject.force = force;
		pObject.condition = condition;
		pObject.body_state = body_state;
		pObject.pUser.InitUser(0,charNo,0,0,true);
		pObject.pUser.SetPlusPower(pObject.power/10000);
		pObject.pUser.m_fMyForce = pObject.force/10000;
		m_CharList.add(pObject);
	}
	
	/**
	 * Merges incoming values into the first record with this charNo, raising each field only when
	 * the new value is larger, so nothing goes down here: stored lv 5 with incoming 3 stays 5.
	 * pUser power and force are then refreshed from the merged values with the same /10000 scaling
	 * as AddChar. An unknown charNo changes nothing.
	 */
	public void SetCharValue(int charNo,int lv,int exp,int power,int force,int condition,int body_state)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					if(pObject.lv<lv)
					{
						pObject.lv = lv;
					}
					if(pObject.tempexp<exp)
					{
						pObject.tempexp = exp;
					}
					if(pObject.exp<exp)
					{
						pObject.exp = exp;
					}
					if(pObject.power<power)
					{
						pObject.power = power;
					}
					if(pObject.force<force)
					{
						pObject.force = force;
					}
					if(pObject.condition<condition)
					{
						pObject.condition = condition;
					}
					if(pObject.body_state<body_state)
					{
						pObject.body_state = body_state;
					}
					pObject.pUser.SetPlusPower(pObject.power/10000);
					pObject.pUser.m_fMyForce = pObject.force/10000;
					break;
				}
			}
		}
	}
	
	int GetSize()
	{
		return m_CharList.size();
	}
	
	/**
	 * Each removal shifts later entries down while i still advances; the clear() after the loop
	 * empties whatever the loop left.
	 */
	public void Release()
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar cc = (cChar)m_CharList.get(i);
			m_CharList.remove(i);
		}
		m_CharList.clear();
	}
	
	/**
	 * iIndex is a list position; get throws for anything outside 0..size-1, and -1 comes back only
	 * for a null slot.
	 */
	int GetCharNo(int iIndex)
	{
		cChar pObject = (cChar)m_CharList.get(iIndex);
		if(pObject!=null)
		{
			return pObject.charNo;
		}
		return -1;
	}
	
	/**
	 * Overwrites lv unconditionally, unlike SetCharValue, which only raises it.
	 */
	void SetLv(int charNo,int lv)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.lv = lv;
					break;
				}
			}
		}
	}
	
	/**
	 * Moves tempexp straight to the new total as well, so the gain shows at once instead of being
	 * counted up by ProcExp.
	 */
	public void AddCharExp(int charNo,int exp)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.exp += exp;
					pObject.tempexp = pObject.exp;
					break;
				}
			}
		}
	}
	
	/**
	 * Same effect as AddCharExp.
	 */
	public void PlusCharExp(int charNo1,int exp)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo1)
				{
					pObject.exp += exp;
					pObject.tempexp = pObject.exp;
					break;
				}
			}
		}
	}
	
	/**
	 * Each call moves every character's tempexp one step toward exp, so a gap of 30 closes after
	 * 30 calls; it never lowers tempexp.
	 */
	void ProcExp()
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.tempexp<pObject.exp)
				{
					pObject.tempexp++;
				}
			}
		}
	}
	
	/**
	 * Ownership test by charNo; GetBlankRandomChar uses it to find numbers not yet in the roster.
	 */
	public boolean GetCharLive(int charNo)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * This getter and the ones below return 0 for an unknown charNo, which looks the same as a
	 * stored 0.
	 */
	public int GetLevel(int charNo)
	{
		int i;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.lv;
				}
			}
		}
		return 0;
	}
	int GetTempExp(int charNo)
	{
		int i;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.tempexp;
				}
			}
		}
		return 0;
	}
	int GetExp(int charNo)
	{
		int i;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.exp;
				}
			}
		}
		return 0;
	}
	int GetPower(int charNo)
	{
		int i;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.power;
				}
			}
		}
		return 0;
	}
	
	public int GetForce(int charNo)
	{
		int i;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.force;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Level 15 or above never qualifies. Otherwise the answer is true once exp reaches
	 * Exp.GetCharExp for the current level. With no break after a match, a later record with the
	 * same charNo could still return true.
	 */
	boolean CheckLevelUp(int charNo)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					if(pObject.lv>=15)
					{
						return false;
					}
					if(pObject.exp>=Exp.GetInstance().GetCharExp(pObject.lv))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	/**
	 * lv is always overwritten; a power or force of -1 or below means keep the current value.
	 * pUser is not refreshed, unlike in the other SetCharValue.
	 */
	public void SetCharValue(int charNo,int lv,int power,int force)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.lv = lv;
					if(power>-1)
						pObject.power = power;
					if(force>-1)
						pObject.force = force;
					break;
				}
			}
		}
	}
	
	/**
	 * Overwrites force, condition and body state with no clamping, unlike AddCondition and
	 * AddBodyState.
	 */
	public void SetCharForceValue(int charNo,int force,int icondtion,int istate)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.force = force;
					pObject.condition = icondtion;
					pObject.body_state = istate;
					break;
				}
			}
		}
	}
	
	public void SetPower(int charNo,int power)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.power = power;
					break;
				}
			}
		}
	}
	
	public void SetForce(int charNo,int force)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.force = force;
					break;
				}
			}
		}
	}
	/**
	 * Caps power at Exp.GetMaxPow for the current level: power 9000 plus 2000 with a cap of 10000
	 * ends at 10000. There is no lower bound, so a negative amount can take power below 0.
	 */
	public void AddPower(int charNo,int power)
	{
		int i,m_iMaxPower=0;
		int iLv=0;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					iLv = pObject.lv;
					m_iMaxPower = Exp.GetInstance().GetMaxPow(iLv);
					pObject.power += power;
					if(pObject.power>=m_iMaxPower)
					{
						pObject.power = m_iMaxPower;
					}
					break;
				}
			}
		}
	}
	/**
	 * Same as AddPower but capped by Exp.GetMaxFoc; the local m_iMaxPower holds the force cap
	 * here.
	 */
	public void AddForce(int charNo,int force)
	{
		int i,m_iMaxPower=0;
		int iLv=0;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					iLv = pObject.lv;
					m_iMaxPower = Exp.GetInstance().GetMaxFoc(iLv);
					pObject.force += force;
					if(pObject.force>=m_iMaxPower)
					{
						pObject.force = m_iMaxPower;
					}
					break;
				}
			}
		}
	}
	/**
	 * True when power is at or above the level's cap, the same limit AddPower clamps to; false for
	 * an unknown charNo.
	 */
	public boolean CheckMaxPower(int charNo)
	{
		int i,m_iMaxPower=0;
		int iLv=0;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					iLv = pObject.lv;
					m_iMaxPower = Exp.GetInstance().GetMaxPow(iLv);
					if(pObject.power>=m_iMaxPower)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Force counterpart of CheckMaxPower, using GetMaxFoc.
	 */
	public boolean CheckMaxForce(int charNo)
	{
		int i,m_iMaxPower=0;
		int iLv=0;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					iLv = pObject.lv;
					m_iMaxPower = Exp.GetInstance().GetMaxFoc(iLv);
					if(pObject.force>=m_iMaxPower)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Returns the charNo stored after the given one in list order. It returns 0 when the given one
	 * is last or absent, which callers cannot tell apart from a real charNo 0.
	 */
	public int GetNextChar(int charNo)
	{
		int j;
		
		for(j=0;j<m_CharList.size();j++)
		{
			cChar pObject = (cChar)m_CharList.get(j);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					if(j==m_CharList.size()-1)
					{
						return 0;
					}
					cChar pObject2 = (cChar)m_CharList.get(j+1);
					if(pObject2!=null)
					{
						return pObject2.charNo;
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Delegates to GameValue without looking at which characters are owned, unlike
	 * GetBlankRandomChar.
	 */
	int GetRandomChar()
	{
		return GameValue.GetInstance().GetRandom(12);
	}
	
	public void SetCondition(int charNo,int condition)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.condition = condition;
					break;
				}
			}
		}
	}
	
	public void SetBodyState(int charNo,int body_state)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.body_state = body_state;
					break;
				}
			}
		}
	}
	
	/**
	 * Clamps to 0..100: 90 plus 25 gives 100, and 10 minus 30 gives 0.
	 */
	public void AddCondition(int charNo,int condition)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.condition += condition;
					if(pObject.condition<=0)
					{
						pObject.condition = 0;
					}
					if(pObject.condition>=100)
					{
						pObject.condition = 100;
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Same 0..100 clamping as AddCondition, applied to body state.
	 */
	public void AddBodyState(int charNo,int body_state)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					pObject.body_state += body_state;
					if(pObject.body_state<=0)
					{
						pObject.body_state = 0;
					}
					if(pObject.body_state>=100)
					{
						pObject.body_state = 100;
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Applies to every record. A negative amount only touches bodies below 50, since others skip
	 * the add, and the final check keeps the result at 0 or above. Example: 40 plus 30 gives 50,
	 * while 70 stays 70.
	 */
	public void AddAllBodyStateHalf(int body_state)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				// The timed regain fills a body up to half (50); a fuller body keeps its value.
				if(pObject.body_state<50)
				{
					pObject.body_state += body_state;
					if(pObject.body_state>=50)
					{
						pObject.body_state = 50;
					}
				}
				if(pObject.body_state<=0)
				{
					pObject.body_state = 0;
				}
			}
		}
	}
	
	/**
	 * Changes every record by the same amount, each clamped to 0..100.
	 */
	public void AddAllBodyState(int body_state)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				pObject.body_state += body_state;
				if(pObject.body_state<=0)
				{
					pObject.body_state = 0;
				}
				if(pObject.body_state>=100)
				{
					pObject.body_state = 100;
				}
			}
		}
	}
	
	/**
	 * Returns an icon resource id, not the value, using 20-point bands: 0-19, 20-39, 40-59, 60-99,
	 * and condition_4 for 100 or anything out of range, negatives included. 55 gives condition_2;
	 * an unknown charNo gives condition_0.
	 */
	int GetCondition(int charNo)
	{
		int i;
		
		int icon=R.drawable.condition_0;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					icon = pObject.condition;
					if(icon>=0 && icon<20)
					{
						icon = R.drawable.condition_0;
					}
					else if(icon>=20 && icon<40)
					{
						icon = R.drawable.condition_1;
					}
					else if(icon>=40 && icon<60)
					{
						icon = R.drawable.condition_2;
					}
					else if(icon>=60 && icon<100)
					{
						icon = R.drawable.condition_3;
					}
					else
					{
						icon = R.drawable.condition_4;
					}
					break;
				}
			}
		}
		return icon;
	}
	
	/**
	 * Same banding as GetCondition, mapped to the state_ icons for body state.
	 */
	public int GetBodyState(int charNo)
	{
		int i;
		
		int icon=R.drawable.state_0;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					icon = pObject.body_state;
					if(icon>=0 && icon<20)
					{
						icon = R.drawable.state_0;
					}
					else if(icon>=20 && icon<40)
					{
						icon = R.drawable.state_1;
					}
					else if(icon>=40 && icon<60)
					{
						icon = R.drawable.state_2;
					}
					else if(icon>=60 && icon<100)
					{
						icon = R.drawable.state_3;
					}
					else
					{
						icon = R.drawable.state_4;
					}
					break;
				}
			}
		}
		return icon;
	}
	
	public int GetConditionValue(int charNo)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.condition;
				}
			}
		}
		return 0;
	}
	
	public int GetBodyValue(int charNo)
	{
		int i;
		
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.body_state;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Returns true as soon as any character has lv above 0; false for an empty list or when all
	 * levels are 0 or below.
	 */
	boolean CheckLevelZero()
	{
		int i;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.lv>0)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Same scan as CheckLevelZero, testing force above 0.
	 */
	boolean CheckForceZero()
	{
		int i;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.force>0)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Picks the character with the highest exp. The strict comparison keeps the earliest one on
	 * ties, and 0 comes back when the list is empty or no exp is above 0.
	 */
	public int GetBestChar()
	{
		int i;
		
		int iexp = 0;
		int ichar=0;
		for(i=0;i<m_CharList.size();i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				if(pObject.exp>iexp)
				{
					iexp = pObject.exp;
					ichar = pObject.charNo;
				}
			}
		}
		return ichar;
	}
	
	/**
	 * Fills only the second list and leaves condition, body state and pUser at their defaults;
	 * duplicates are not checked.
	 */
	public void AddChar2(int cuid,int charNo,int lv,int exp,int power,int force)
	{
		cChar pObject = new cChar();
		pObject.cuid = cuid;
		pObject.charNo = charNo;
		pObject.lv = lv;
		pObject.tempexp = exp;
		pObject.exp = exp;
		pObject.power = power;
		pObject.force = force;
		m_CharList2.add(pObject);
	}
	/**
	 * Same removal pattern as Release, for the second list.
	 */
	public void Release2()
	{
		int i;
		
		for(i=0;i<m_CharList2.size();i++)
		{
			cChar cc = (cChar)m_CharList2.get(i);
			m_CharList2.remove(i);
		}
		m_CharList2.clear();
	}
	
	/**
	 * The three "2" getters search only m_CharList2 and return 0 when charNo is absent.
	 */
	int GetLevel2(int charNo)
	{
		int i;
		for(i=0;i<m_CharList2.size();i++)
		{
			cChar pObject = (cChar)m_CharList2.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.lv;
				}
			}
		}
		return 0;
	}
	
	int GetPower2(int charNo)
	{
		int i;
		for(i=0;i<m_CharList2.size();i++)
		{
			cChar pObject = (cChar)m_CharList2.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.power;
				}
			}
		}
		return 0;
	}
	
	int GetForce2(int charNo)
	{
		int i;
		for(i=0;i<m_CharList2.size();i++)
		{
			cChar pObject = (cChar)m_CharList2.get(i);
			if(pObject!=null)
			{
				if(pObject.charNo==charNo)
				{
					return pObject.force;
				}
			}
		}
		return 0;
	}
	
	/**
	 * With fewer than five characters the roster page takes no input, and DrawStatusUser draws
	 * nothing either. The prev button subtracts 5 and floors at 0. The next button moves only when
	 * another page starts before the end, then clamps so the last page shows the last five: with
	 * size 12 and start 5, the next start would be 10, which is clamped to 7 to show 7..11.
	 */
	void ProcStatusUser()
	{

		if(m_CharList.isEmpty())
		{
			return;
		}
		
		if(m_CharList.size()<5)
		{
			return;
		}
		
		if(m_iTouchDepth==0)
		{
			if(m_pPrevButton.ProcButtonCenter(-1, -1))
			{
				if(m_iStart!=0)
				{
					m_iStart-=5;
				}
				if(m_iStart<=0) m_iStart=0;
			}
			if(m_pNextButton.ProcButtonCenter(-1, -1))
			{
				
				if(m_iStart+5<m_CharList.size())
				{
					m_iStart+=5;
					if(m_iStart>=m_CharList.size()-5) 
					{
						m_iStart=m_CharList.size()-5;
					}
				}
			}
		}
		
		// Slots sit 80 apart starting at x 45 with feet at y 197; each hit box is the sprite width
		// centred on ix and the sprite height above iy.
		int ix = 45,iy=197,i;
		
		// Reads exactly five entries from m_iStart; the clamping above keeps m_iStart+4 inside the
		// list.
		for(i=m_iStart;i<m_iStart+5;i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				pObject.pUser.ProcUser();
				// The facing and frame are forced on each call, so roster figures stay in a fixed
				// pose after ProcUser runs.
				pObject.pUser.SetDir(1);
				pObject.pUser.m_iAniNumber = 0;
				if(m_iTouchDepth==0)
				{
					if(KeyCommand.GetInstance().mouse_button(ix-pObject.pUser.GetWidth()/2, iy-pObject.pUser.GetHeight(), ix+pObject.pUser.GetWidth()/2, iy))
					{	
						// Stores the list index, not the charNo; moving to depth 1 stops roster
						// input until the detail view is closed.
						m_iSelectUser = i;
						GameMain.GetInstance().InitSkillPyo(i);
						m_iTouchDepth=1;
					}
				}
				// ix advances only for non-null entries, and DrawStatusUser uses the same rule, so
				// hit boxes line up with the drawn figures.
				ix+=80;
			}
		}
	}
	
	/**
	 * Uses the same guard, start index and spacing as ProcStatusUser, so what is drawn matches
	 * where touches land.
	 */
	void DrawStatusUser()
	{
		if(m_CharList.isEmpty())
		{
			return;
		}
		
		if(m_CharList.size()<5)
		{
			return;
		}
		
		int ix = 45,iy=197,i;
		
		for(i=m_iStart;i<m_iStart+5;i++)
		{
			cChar pObject = (cChar)m_CharList.get(i);
			if(pObject!=null)
			{
				pObject.pUser.PutUser(ix, 197, 0xff);
				GameMain.GetInstance().DrawCharExp(ix, iy, pObject.charNo, false, false, false, false);
				ix += 80;
			}
		}
		m_pPrevButton.DrawButtonCenter(-1, -1);
		m_pNextButton.DrawButtonCenter(-1, -1);
	}
	
	/**
	 * Runs only at depth 1. Prev and next move m_iSelectUser within 0..size-1 and rebuild the
	 * skill table for the new index.
	 */
	void ProcStatusSelectUser()
	{
		if(m_iTouchDepth==1)
		{
			if(m_pPrevButton2.ProcButtonCenter(-1, -1))
			{

				m_iSelectUser--;
				if(m_iSelectUser<=0)
				{
					m_iSelectUser = 0;
				}
				GameMain.GetInstance().InitSkillPyo(m_iSelectUser);
			}
			if(m_pNextButton2.ProcButtonCenter(-1, -1))
			{
				m_iSelectUser++;
				if(m_iSelectUser>m_CharList.size()-1) 
				{
					m_iSelectUser=m_CharList.size()-1;
				}
				GameMain.GetInstance().InitSkillPyo(m_iSelectUser);
			}
			
			// The record comes from a list index, but the lookups below use
			// pUser.m_cCharacterType, not the record's charNo.
			cChar pObject = (cChar)m_CharList.get(m_iSelectUser);
			if(pObject!=null)
			{
				int ichar = pObject.pUser.m_cCharacterType;
				int ilv = CharManager.GetInstance().GetLevel(ichar);
				pObject.pUser.ProcUser();
				pObject.pUser.SetDir(1);
				pObject.pUser.m_iAniNumber = 0;
				
				// Each regain button only reacts under the same condition that makes
				// DrawStatusSelectUser show it (body below 20, condition below 100), so a hidden
				// button cannot be pressed. The character is stored in Select before BuyItem is
				// called.
				if(CharManager.GetInstance().GetBodyValue(ichar)<20 && m_pBodyRegain.ProcButton(-1, -1))
				{
					Select.GetInstance().m_iSelectCharacter = ichar;
					Shop.GetInstance().BuyItem(52);
				}
				
				if(CharManager.GetInstance().GetConditionValue(ichar)<100 && m_pConditionRegain.ProcButton(-1, -1))
				{
					Select.GetInstance().m_iSelectCharacter = ichar;
					Shop.GetInstance().BuyItem(20);
				}
				
				// Eligibility uses tempexp, the counted-up value, against the current level's
				// threshold, which is the same test that enables the button when drawn. On success
				// it sets GameMain to level-up test mode 1 and sends handler message 11; otherwise
				// it shows a refusal message.
				if(m_pUpgradeBt.ProcButton(-1, -1))
				{
					if(CharManager.GetInstance().GetTempExp(ichar)>=Exp.GetInstance().GetCharExp(ilv))
					{
						GameMain.GetInstance().m_bPractice = false;
						GameMain.GetInstance().m_bForceUp = false;
						GameMain.GetInstance().m_bLevelUpTest = true;
						GameMain.GetInstance().m_bBlueToothFlag=false;
						GameMain.GetInstance().m_iGameMode = 1;
						Select.GetInstance().m_iCharacter = ichar;
					
						SifaActivity.SendHandler(11, "");
					}
					else
					{
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.levelup_not_msg1));
					}
				}
				
				// Force training needs level 6 or above. On success it sets mode 2 with the
				// force-up flag, sets save state 2 and sends handler message 48.
				if(m_pForceBt.ProcButton(-1, -1))
				{
					if(ilv>=6)
					{
						GameMain.GetInstance().m_bPractice = false;
						GameMain.GetInstance().m_bLevelUpTest = false;
						GameMain.GetInstance().m_bForceUp = true;
						GameMain.GetInstance().m_bBlueToothFlag=false;
						GameMain.GetInstance().m_iGameMode = 2;
						Select.GetInstance().m_iCharacter = ichar;
						GameMain.m_iGameSaveState = 2;
						SifaActivity.SendHandler(48, "");
					}
					else
					{
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.forceup_not_msg1));
					}
				}
				
			}
			
			// A touch in the fixed rectangle from 338,41 to 362,64 closes the detail view and
			// returns input to the roster.
			if(KeyCommand.GetInstance().mouse_button((int)(338), (int)(41), (int)(362), (int)(64)))
			{
				m_iTouchDepth=0;
			}
		}
	}
	
	/**
	 * Uses the same 20-point bands as GetCondition and GetBodyState, so the label matches the
	 * icon; 100 and out-of-range values get stat_4.
	 */
	String GetStateText(int ivalue)
	{
		String stText = "";
		
		if(ivalue>=0 && ivalue<20)
		{
			stText = SifaActivity.GetString(R.string.stat_0);
		}
		else if(ivalue>=20 && ivalue<40)
		{
			stText = SifaActivity.GetString(R.string.stat_1);
		}
		else if(ivalue>=40 && ivalue<60)
		{
			stText = SifaActivity.GetString(R.string.stat_2);
		}
		else if(ivalue>=60 && ivalue<100)
		{
			stText = SifaActivity.GetString(R.string.stat_3);
		}
		else
		{
			stText = SifaActivity.GetString(R.string.stat_4);
		}
		
		return stText;
	}
	
	/**
	 * Draws a bar by stamping the sprite once per x step, bg times: bg 152 gives 152 copies from x
	 * to x+151.
	 */
	void DrawGageBg(int x,int y,int bg)
	{
		int ii;
		
		for(ii=0;ii<bg;ii++)
		{
			Sprite.GetInstance().PutSprite(x+ii, y, R.drawable.char_status_bar_bg, 255);
		}
	}
	
	/**
	 * This and the next two gauges draw nothing for a length of 0 or less.
	 */
	void DrawGageExp(int x,int y,int iexp)
	{
		int ii;
		
		if(iexp>0)
		{
			for(ii=0;ii<iexp;ii++)
			{
				Sprite.GetInstance().PutSprite(x+ii, y, R.drawable.char_status_exp_bar, 255);
			}
		}
	}
	
	void DrawGagePower(int x,int y,int ivalue)
	{
		int ii;

		if(ivalue>0)
		{
			for(ii=0;ii<ivalue;ii++)
			{
				Sprite.GetInstance().PutSprite(x+ii, y, R.drawable.char_status_power_bar, 255);
			}
		}
	}
	
	void DrawGageForce(int x,int y,int ivalue)
	{
		int ii;
		
		if(ivalue>0)
		{
			for(ii=0;ii<ivalue;ii++)
			{
				Sprite.GetInstance().PutSprite(x+ii, y, R.drawable.char_status_force_bar, 255);
			}
		}
	}
	/**
	 * Draws only at depth 1, using the same m_iSelectUser index that ProcStatusSelectUser reads.
	 */
	void DrawStatusSelectUser()
	{
		if(m_iTouchDepth==1)
		{
			Sprite.GetInstance().PutSprite(29.0f, 31.0f, R.drawable.blue2, 235);
			Sprite.GetInstance().PutSpriteRect(Rsc.GetInstance().m_pCharStatusBg, 0.0f, 0.0f, 0xff);
			cChar pObject = (cChar)m_CharList.get(m_iSelectUser);
			if(pObject!=null)
			{
				int ichar = pObject.pUser.m_cCharacterType;
				int ilv = CharManager.GetInstance().GetLevel(pObject.pUser.m_cCharacterType);
				pObject.pUser.PutUser(89, 160, 0xff);
				GameMain.GetInstance().DrawSkillPyo2();
				GameMain.GetInstance().PutTextColor(160.0f, 38.0f, BackGround.GetInstance().m_szPlayerName[pObject.pUser.m_cCharacterType], 27, false, Color.rgb(0, 0, 255), Color.rgb(255, 255, 255));
				// level badge sprite: base resource id offset by the character's level
				Sprite.GetInstance().PutSprite(149.0f, 83.0f, 2130839255+CharManager.GetInstance().GetLevel(pObject.pUser.m_cCharacterType), 0xff);
				GameMain.GetInstance().PutText(170.0f, 83.0f, "LEVEL : "+CharManager.GetInstance().GetLevel(pObject.pUser.m_cCharacterType), 12, false);
				
				Sprite.GetInstance().PutSpriteZoom(156.0f, 111.0f, CharManager.GetInstance().GetBodyState(ichar), 1, 0xff, 1.0f);
				GameMain.GetInstance().PutText(170.0f, 103.0f, SifaActivity.GetString(R.string.body_subject)+":"+GetStateText(CharManager.GetInstance().GetBodyValue(ichar)), 11, false);
				Sprite.GetInstance().PutSpriteZoom(156.0f, 130.0f, CharManager.GetInstance().GetCondition(ichar), 1, 0xff, 1.0f);
				GameMain.GetInstance().PutText(170.0f, 122.0f, SifaActivity.GetString(R.string.condi_subject)+":"+GetStateText(CharManager.GetInstance().GetConditionValue(ichar)), 11, false);
				if(CharManager.GetInstance().GetBodyValue(ichar)<20)
				{
					m_pBodyRegain.DrawButton(-1, -1);
					GameMain.GetInstance().PutTextColor(333.0f, 110.0f, SifaActivity.GetString(R.string.Regain), 12, true, Color.rgb(255, 0, 0), Color.rgb(255, 255, 0));
				}
				if(CharManager.GetInstance().GetConditionValue(ichar)<100)
				{
					m_pConditionRegain.DrawButton(-1, -1);
					GameMain.GetInstance().PutTextColor(333.0f, 130.0f, SifaActivity.GetString(R.string.Regain), 12, true, Color.rgb(0, 0, 255), Color.rgb(255, 255, 0));
				}
				GameMain.GetInstance().PutTextColor(172.0f, 156.0f, SifaActivity.GetString(R.string.exp_subject), 12, true, Color.rgb(0, 0, 0), Color.rgb(255, 255, 0));
				GameMain.GetInstance().PutTextColor(172.0f, 177.0f, SifaActivity.GetString(R.string.att_subject), 12, true, Color.rgb(0, 0, 0), Color.rgb(255, 96, 0));
				GameMain.GetInstance().PutTextColor(172.0f, 198.0f, SifaActivity.GetString(R.string.def_subject), 12, true, Color.rgb(0, 0, 0), Color.rgb(34, 132, 255));

				// Exp is capped at the level threshold and then turned into an integer percent
				// before scaling to 150. With exp 350 and threshold 1000, the percent is 35 and
				// the bar is 150*35/100 = 52.5, drawn as 52.
				DrawGageBg(199,148, 152);
				int icharexp = CharManager.GetInstance().GetExp(ichar);
				if(icharexp>=Exp.GetInstance().GetCharExp(ilv)) icharexp=Exp.GetInstance().GetCharExp(ilv);
				float Hp1 = (icharexp*100/Exp.GetInstance().GetCharExp(ilv));
				float Hp2 = (float)((150*Hp1)/100);
				if(Hp2>0 && Hp2<1) Hp2=1;
				DrawGageExp(200,148, (int)Hp2);
				// The upgrade label uses tempexp while the bar uses exp, so the label waits until
				// ProcExp has counted up.
				if(CharManager.GetInstance().GetTempExp(ichar)>=Exp.GetInstance().GetCharExp(ilv))
				{
					GameMain.GetInstance().PutTextColor(276.0f, 155.0f, SifaActivity.GetString(R.string.upgrade), 13, true, Color.rgb(255, 0, 0), Color.rgb(255, 255, 255));
				}

				// Power is measured in 2000-point units, each drawn 3 wide, on a background
				// (max/2000)*3+2 wide. With max 20000 that is 10 units and a 32-wide background.
				// Power 9000 gives 4 units, so 4*100/10 = 40 percent, 10*40/100 = 4 units and 12
				// drawn. Power below 2000 draws nothing.
				int max = Exp.GetInstance().GetMaxPow(ilv);
				if(max>0)
				{
					DrawGageBg(199,168, (max/2000)*3+2);
					Hp1 = (CharManager.GetInstance().GetPower(ichar)/2000*100/(max/2000));
					if(Hp1>0 && Hp1<=1) Hp1=1;
					Hp2 = (float)((max/2000)*Hp1/100);
					if(Hp2>0 && Hp2<1) Hp2=1;
					// The cast applies before the multiply, so the unit count is truncated and
					// then tripled.
					DrawGagePower(200,168, (int)Hp2*3);
				}

				// Force uses the same 2000-point units, divided up front. With a max force of
				// 12000 there are 6 units on a 20-wide background. Force 7000 gives 3 units, so
				// 3*100/6 = 50 percent, 6*50/100 = 3 units and 9 drawn.
				max =  (Exp.GetInstance().GetMaxFoc(ilv)/2000);
				if(max>0)
				{
					DrawGageBg(199,191, max*3+2);
					Hp1 = (CharManager.GetInstance().GetForce(ichar)/2000*100/max);
					if(Hp1>0 && Hp1<=1) Hp1=1;
					Hp2 = (float)(max*Hp1/100);
					if(Hp2>0 && Hp2<1) Hp2=1;
					DrawGageForce(200,191, (int)Hp2*3);
				}

				// Same tempexp test as the upgrade press handler, so a gray button is exactly one
				// that refuses the press.
				if(CharManager.GetInstance().GetTempExp(ichar)>=Exp.GetInstance().GetCharExp(ilv)) 
				{
					m_pUpgradeBt.DrawButton(-1, -1);
					GameMain.GetInstance().PutText(209.0f, 240.0f, SifaActivity.GetString(R.string.lvuptest), 13, true);
				}
				else
				{
					m_pUpgradeBt.DrawButtonGray(-1, -1);
					GameMain.GetInstance().PutText(209.0f, 240.0f, SifaActivity.GetString(R.string.lvuptest), 13, true);
				}
				// The level 6 limit here matches the force training press check.
				if(ilv>=6)
				{
					m_pForceBt.DrawButton(-1, -1);
					GameMain.GetInstance().PutText(317.0f, 240.0f, SifaActivity.GetString(R.string.force_training_mode), 13, true);
				}
				else
				{
					m_pForceBt.DrawButtonGray(-1, -1);
					GameMain.GetInstance().PutText(317.0f, 240.0f, SifaActivity.GetString(R.string.force_training_mode), 13, true);
				}
			}
			m_pPrevButton2.DrawButtonCenter(-1, -1);
			m_pNextButton2.DrawButtonCenter(-1, -1);
		}
	}
	
	/**
	 * Writes ichar into the first slot still holding -1; returns false once all 39 slots are
	 * filled.
	 */
	boolean AddValue(int ichar)
	{
		int ii;
		
		for(ii=0;ii<iValue.length;ii++)
		{
			if(iValue[ii]==-1)
			{
				iValue[ii] = ichar;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Resets the buffer to -1, then collects every charNo from 0 to 38 that is not owned, in
	 * ascending order. With more than six free numbers the index comes from
	 * GetRandom(iMaxCount-6), so 10 free numbers give GetRandom(4); with one to six free numbers
	 * the whole count is used. If all 39 are owned, -1 is returned.
	 */
	int GetBlankRandomChar()
	{
		int ii;
		int irandomchar = -1;
		
		int iMaxCount = 0;
		
		for(ii=0;ii<iValue.length;ii++)
		{
			iValue[ii] = -1;
		}
		
		for(ii=0;ii<39;ii++)
		{
			if(!CharManager.GetInstance().GetCharLive(ii))
			{
				if(AddValue(ii))
				{
					iMaxCount++;
				}
			}
		}
		
		if(iMaxCount>0)
		{
			if(iMaxCount>6)
			{
				irandomchar = iValue[GameValue.GetInstance().GetRandom(iMaxCount-6)];
			}
			else
			{
				irandomchar = iValue[GameValue.GetInstance().GetRandom(iMaxCount)];
			}
		}
		
		return irandomchar;
	}
}
