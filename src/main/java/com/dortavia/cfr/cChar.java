/*
 * Groups a character's stats, experience and level with a User created on construction.
 */
package com.dortavia.cfr;

class cChar
{
	User pUser;
	int charNo;
	int power;
	int force;
	int cuid;
	int condition;
	int body_state;
	int exp;
	int tempexp;
	int lv;
	cChar() {
		pUser = new User();
	}
}
