/*
 * Pairs a sound name string with an int sound value, without behavior.
 */
package com.dortavia.cfr;

class CSound {
	String szSound;
	int iSound;
}
