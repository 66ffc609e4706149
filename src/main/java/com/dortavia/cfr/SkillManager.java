/*
 * Builds and queries a per-character table that maps an input (command id, direction, key, jump
 * flag) to a skill number. SetSkill empties the table through Release and then refills it with
 * eight entries for the listed character ids, or six for any other id, by calling AddSkill with
 * command ids looked up by name from the KeyCommand singleton. CheckSkill and IsSkill then scan
 * that same list, so they only give useful answers after SetSkill has run for the current
 * character. The list is the only shared state, and a second SetSkill call replaces the previous
 * table rather than adding to it.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class SkillManager {
	/**
	 * Entries in insertion order; CheckSkill returns the first entry that matches, so the order
	 * AddSkill is called in decides which skill wins if two entries ever carry identical lookup
	 * fields.
	 */
	ArrayList<stSkill>	_SkillList = new ArrayList<stSkill>();

	/**
	 * Empties the skill table; SetSkill calls this before registering a new character's entries.
	 */
	void Release()
	{
		if (_SkillList.isEmpty() == false)
		{
			for (int ii=0; ii<_SkillList.size(); ++ii)
			{
				_SkillList.remove(ii);
			}
			// Whatever the loop above leaves behind, clear() removes every remaining element, so
			// the list is empty when the method returns; an already empty list skips the whole
			// block.
			_SkillList.clear();
		}
	}

	/**
	 * Appends one lookup entry; no check for duplicates is made, so the same input tuple can be
	 * registered twice and only the earlier one would be found by CheckSkill.
	 */
	void AddSkill(int icommand, int idir, int iskill, int ikey, boolean bJump)
	{
		stSkill pObject = new stSkill();
		pObject.CommandType = icommand;
		pObject.Dir	= idir;
		pObject.Skill 	= iskill;
		pObject.Key = ikey;
		pObject.bJumpFlag = bJump;
		_SkillList.add(pObject);			
	}

	/**
	 * Linear scan that returns the Skill of the first entry whose command, key, jump flag and
	 * direction all equal the arguments. For ichar 2 after SetSkill, the LEFT_SKILL1 command id
	 * with direction 2, key 1 and jump false yields 8, while the same command with direction 1 and
	 * key 2 yields 12.
	 */
	int	 CheckSkill(int icommand, int idir, int ikey, boolean bJump)
	{
		for (int ii=0; ii<_SkillList.size(); ++ii)
		{
			stSkill pObject = _SkillList.get(ii);
			// Null elements are passed over rather than dereferenced.
			if (pObject != null)
			{
				// The four tests are nested, so an entry counts only when every field matches; the
				// order of the tests does not change the result.
				if (pObject.CommandType == icommand)
				{
					if (pObject.Key == ikey)	
					{
						if (pObject.bJumpFlag == bJump)
						{
							if (pObject.Dir == idir)
								return pObject.Skill;
						}
					}
				}
			}
		}
		
		// Sentinel for no match, including an empty table, which is the state before SetSkill is
		// first called.
		return -1;
	}
	
	/**
	 * Reports whether any registered entry produces the given skill number, regardless of its
	 * command, direction, key or jump flag; false on an empty table.
	 */
	boolean IsSkill(int iskilltype)
	{
		for (int i=0; i<_SkillList.size(); ++i)
		{
			stSkill pObject = _SkillList.get(i);
			if (pObject != null)
			{
				if (pObject.Skill == iskilltype)
					return true;
			}
		}
		return false;
	}
	
	// Registers the command/direction/key -> skill table for the given character id
	public void SetSkill(int ichar)
	{
		// Clearing first keeps tables from earlier characters from piling up, since AddSkill only
		// ever appends.
		Release();
		// Seventeen character ids share one table; ids 57 to 59 further down register exactly the
		// same eight entries.
		if ( ichar == 2
			||ichar == 3
			||ichar == 4
			||ichar == 12
			||ichar == 13
			||ichar == 15
			||ichar == 16
			||ichar == 20
			||ichar == 23
			||ichar == 24
			||ichar == 26
			||ichar == 29
			||ichar == 30
			||ichar == 31
			||ichar == 35
			||ichar == 36
			||ichar == 37
			 )
		{
			// Skill 8 comes from the left and right SKILL1 commands on key 1, each paired with a
			// different direction value, so a lookup needs the direction to tell the two entries
			// apart.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			// Key 2 with the same SKILL1 commands gives skill 12, with the direction values
			// swapped relative to the skill 8 entries above.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			// The SKILL3 command maps to 14 for both direction values, so for this group the
			// direction does not affect that lookup.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 1, false);
		}
		else if (ichar == 22)
		{
			// Id 22 reuses the SKILL1 commands for both skill 12 (key 1) and skill 14 (key 2) and
			// has no SKILL3 entry, so a SKILL3 lookup returns -1 here.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 2, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 2, 14, 2, false);
		}
		else if ( ichar == 33)
		{
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 1, false);
		}
		else if ( ichar == 34)
		{
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if ( ichar == 32)
		{
			
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			// For id 32, skill 10 requires key 2 instead of key 1 as in most other tables.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 1, false);
		}
		else if (ichar == 11){
			// Id 11 maps skill 14 to key 2 with the same direction pairing as skill 8 (left with
			// 2, right with 1), while skill 12 uses the opposite pairing.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 14, 2, false);
		}
		else if (ichar == 38){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if (ichar == 39){
			// Id 39 reverses the skill 8 direction pairing: LEFT_SKILL1 goes with 1 and
			// RIGHT_SKILL1 with 2.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if (ichar == 40){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 1, false);
			// Id 40 puts skill 14 on SKILL3 with key 2 rather than key 1.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 2, false);
		}
		else if (ichar == 41){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			// Id 41 assigns skill 12, not 14, to the SKILL3 command.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if (ichar == 42){
			// Id 42 registers skill 8 with the jump flag set, so a lookup with bJump false on
			// these inputs finds no entry and CheckSkill returns -1.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, true);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, true);
			// Here skill 10 is reached through SKILL3 rather than the SKILL2 commands, which have
			// no entries in this table.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 1, false);
			// Registration order within a branch is not significant for these two entries, since
			// their direction values differ and no earlier entry shares their full tuple.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
		}
		else if (ichar == 43){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			// Ids 43, 45, 49 and 51 map skill 14 to SKILL3 on key 2; ids 45, 49 and 51 also move
			// skill 10 onto SKILL3.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 2, false);
		}
		else if (ichar == 45){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 2, false);
		}
		else if (ichar == 46){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if (ichar == 47){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			// Id 47 uses SKILL3 for both skill 10 (key 1) and skill 12 (key 2), leaving the SKILL1
			// commands for skills 8 and 14.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if (ichar == 48){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			// For ids 48, 55 and 56 skill 12 is registered only with the jump flag set, and these
			// three ids register identical tables.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, true);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, true);
			// Skill 14 here reuses the SKILL1 commands on key 1 with swapped directions:
			// RIGHT_SKILL1 with 1 gives 14, while RIGHT_SKILL1 with 2 gives 8.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 14, 1, false);
		}
		else if (ichar == 49){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 2, false);
		}
		else if (ichar == 50){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if (ichar == 51){
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 2, false);
		}
		else if (ichar == 52){
			// Id 52 matches id 39 except that skill 10 comes from SKILL3 instead of the SKILL2
			// commands.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 14, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 14, 2, false);
		}
		else if (ichar == 53){
			// Ids 53 and 54 register the same eight entries as the first group of seventeen ids.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 1, false);
		}
		else if (ichar == 54)
		{
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 1, false);
		}
		else if (ichar == 55)
		{
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, true);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, true);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 14, 1, false);
		}
		else if (ichar == 56)
		{
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, true);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, true);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	2, 14, 1, false);
		}
		else if ( ichar == 57
				||ichar == 58
				||ichar == 59
		)
		{
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	1, 14, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"), 	2, 14, 1, false);
		}
		else {
			// Any id not listed above gets only six entries with no skill 14, so IsSkill(14)
			// returns false and skill 14 lookups return -1 for such a character.
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 2, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 1, 8, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2"), 2, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2"), 1, 10, 1, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1"), 	1, 12, 2, false);
			AddSkill(KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1"), 	2, 12, 2, false);
		}
	}
}
