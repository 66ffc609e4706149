/*
 * Holds two strings per news row: getUserName gives the displayed text, and getURL returns the
 * second constructor argument.
 */
package com.dortavia.cfr;

public class NewsUser {
	private String mUserName;
   private String  mURL;

	NewsUser(String userName, String szURL){
		super();
		mUserName = userName;
      mURL =szURL;
	}

	public String getUserName() {
		return mUserName;
	}
   public String getURL() {
      return mURL;
   }

}
