/*
 * Shows a title-less ranking dialog. Its header holds the player's face, rank, level value and
 * name from HttpManager, and its list has one row per non-null UserManager rank entry. Each row
 * pairs a character drawable with a "rank. name" label and the score as text.
 */
package com.dortavia.cfr;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavia.cfr.http.HttpManager;

public class RankDialog extends Dialog { 

	private ImageView myusericon;
	private TextView myusername;
	private TextView mylv;

	private RankUserAdapter adapter;
	private ListView userList;


	public RankDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rank_main);

		myusericon = (ImageView)findViewById(R.id.myuser_icon);
		// The face drawable id is R.drawable.chara_tn_ben plus m_iMyFace, so offset 0 shows
		// chara_tn_ben and larger offsets rely on the face images following it in resource id
		// order.
		myusericon.setBackgroundDrawable(GameView.mContext.getResources().getDrawable(R.drawable.chara_tn_ben+HttpManager.GetInstance().m_iMyFace));
		myusername = (TextView)findViewById(R.id.myuser_name);
		myusername.setText( "MyRank [  " + HttpManager.GetInstance().m_iMyRank + "  ]" );
		mylv = (TextView)findViewById(R.id.myuser_phone_number);
		// The "Level" label shows m_iMyScore.
		mylv.setText("Level : "+ HttpManager.GetInstance().m_iMyScore+" ("+HttpManager.GetInstance().m_szMyName+")");

		adapter = new RankUserAdapter(context);
		for (int ij=0; ij<UserManager.GetInstance()._RankUserList.size(); ij++)
		{
			cRankUser pObject = UserManager.GetInstance()._RankUserList.get(ij);
			if (pObject!=null)
			{
				// charNo is used directly as a drawable resource id. Appending "" turns the score
				// into its decimal text.
				RankUser u = new RankUser( GameView.mContext.getResources().getDrawable(pObject.charNo),
						pObject.iRank + ". " + pObject.szName, pObject.iScore + "");
				adapter.add(u);
			}
		}
		userList = (ListView)findViewById(R.id.user_list);
		userList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
