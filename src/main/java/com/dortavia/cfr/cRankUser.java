/*
 * One ranking entry, built by UserManager.AddRankUser, with rank and score kept as strings.
 */
package com.dortavia.cfr;

class cRankUser
{
   String szName;
   int charNo;
   String iRank;
   String iScore;
}
