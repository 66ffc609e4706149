/*
 * Backs the news ListView with an in-memory list filled through add. getView binds each row's text
 * and attaches a click handler that asks UserManager for a link at that row's position and passes
 * any non-empty link to SifaActivity.
 */
package com.dortavia.cfr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NewsUserAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<NewsUser> mUserData;

	private TextView tvUserName;
	private NewsUser mUser;

	public NewsUserAdapter(Context context) {
		mContext = context;
		mUserData = new ArrayList<NewsUser>();
	}

	@Override
	public int getCount() {
		return mUserData.size();
	}

	@Override
	public NewsUser getItem(int position) {
		return mUserData.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled row reuses the TextView cached in its ViewHolder2 tag, so inflation and
		// findViewById run only for new rows.
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.list_notice, null);

			// tvUserName is a shared field overwritten on each call, so it holds only the most
			// recently bound row's view.
			tvUserName = (TextView) v.findViewById(R.id.user_name);

			v.setTag(new ViewHolder2(tvUserName));
		} else {
			ViewHolder2 viewHolder = (ViewHolder2) convertView.getTag();
			tvUserName = viewHolder.text1;
		}

		mUser = getItem(position);
		if (mUser != null) {
			tvUserName.setText(mUser.getUserName());
			
		}
		// The listener captures this call's position, and the URL is read again from UserManager
		// when the row is tapped. Message code -14 is sent only when that URL has at least one
		// character.
		tvUserName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            if (UserManager.GetInstance().GetURL(position).length()>0) {
               SifaActivity.SendHandler(-14,UserManager.GetInstance().GetURL(position));
            }

			}
		});
		return v;
	}

	public void add(NewsUser user) {
		mUserData.add(user);
	}
}
