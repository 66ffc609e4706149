package com.dortavia.cfr;

/**
 * One entry of SkillManager's table: the command, direction, key and jump flag that give a skill.
 */
class stSkill {
	/**
	 * There is no constructor, so every field starts at 0 or false until it is set.
	 */
	int CommandType;
	int Dir;
	int Skill;
	int Key;
	boolean bJumpFlag;
}
