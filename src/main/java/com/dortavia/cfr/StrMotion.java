/*
 * Plain holder of seven integer fields that default to zero, with no behavior.
 */
package com.dortavia.cfr;

class StrMotion {
	int REAL_NO;
	int BAN;
	int JX;
	int JY;
	int JX2;
	int Motion;
	int Ani_Time;
}
