package com.dortavia.cfr;

import android.graphics.drawable.Drawable;

/**
 * A plain value row for RankUserAdapter; its fields are set only in the constructor.
 */
public class RankUser {
	private Drawable mIcon;
	private String mUserName;
	private String mScore;

	/**
	 * One ranking row: the character's icon, "rank. name" and the score text.
	 */
	RankUser(Drawable icon, String userName, String score){
		super();
		mIcon = icon;
		mUserName = userName;
		mScore = score;
	}

	public Drawable getIcon() {
		return mIcon;
	}
	public String getUserName() {
		return mUserName;
	}
	public String getScore() {
		return mScore;
	}
}
