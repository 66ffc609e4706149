/*
 * Plain data holder of seven int fields with no methods.
 */
package com.dortavia.cfr;

class strCol
{
	int Motion;
	int ATT;

	int AX1;
	int AX2;
	int AY1;
	int AY2;

	int SAVEATT;
}
