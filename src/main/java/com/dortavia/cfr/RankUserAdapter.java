/*
 * Backs the ranking list with rows kept in the order add was called. getView fills each row's
 * icon, name and score from the RankUser at that position. It inflates list_rank only when the
 * list offers no view to reuse, and stores a ViewHolder in the new view's tag so a reused view
 * skips the findViewById lookups. The item id is simply the position.
 */
package com.dortavia.cfr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RankUserAdapter extends BaseAdapter {

	/**
	 * Used only to reach the layout inflater service when a row view has to be made.
	 */
	private Context mContext;
	private ArrayList<RankUser> mUserData;

	public RankUserAdapter(Context context) {
		mContext = context;
		mUserData = new ArrayList<RankUser>();
	}

	@Override
	public int getCount() {
		return mUserData.size();
	}

	@Override
	public RankUser getItem(int position) {
		return mUserData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row carries the ViewHolder set when it was inflated here.
		View v = convertView;
		ViewHolder viewHolder;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.list_rank, null);
			viewHolder = new ViewHolder((ImageView) v.findViewById(R.id.user_icon),
					(TextView) v.findViewById(R.id.user_name), (TextView) v.findViewById(R.id.user_score));
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}

		// A position outside 0..getCount()-1 throws from ArrayList.get.
		RankUser user = getItem(position);
		if (user != null) {
			viewHolder.img.setImageDrawable(user.getIcon());
			viewHolder.text1.setText(user.getUserName());
			viewHolder.text2.setText(user.getScore());
		}
		return v;
	}

	/**
	 * Nothing here sorts, so callers must add rows in rank order.
	 */
	public void add(RankUser user) {
		mUserData.add(user);
	}
}
