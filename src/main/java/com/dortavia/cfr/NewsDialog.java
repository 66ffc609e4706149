/*
 * Builds a title-less dialog listing one row per non-null entry of UserManager's rank list. Each
 * entry's iRank goes into the NewsUser user-name slot, which is the text shown, and szName into
 * its URL slot. Tapping a row looks its link up through UserManager by row position.
 */
package com.dortavia.cfr;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

public class NewsDialog extends Dialog {

	private TextView myusername;
	private NewsUserAdapter adapter;
	private ListView userList;


	public NewsDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news_main);

		adapter = new NewsUserAdapter(context);
		// Null entries are skipped, so adapter positions shift below any skipped entry.
		for (int ij=0; ij<UserManager.GetInstance()._RankUserList.size(); ij++)
		{
			cRankUser pObject = UserManager.GetInstance()._RankUserList.get(ij);
			if (pObject!=null)
			{
				NewsUser u = new NewsUser(pObject.iRank,pObject.szName);
				adapter.add(u);
			}
		}
		userList = (ListView)findViewById(R.id.notice_list);
		userList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}




}
