/*
 * Shows a test-setup dialog that pre-fills a map number, character stats and enemy settings, lets
 * the user edit them, and writes them back into shared singletons. The constructor reads from
 * CharManager, WorldStage and WorldMap into the text fields. The button handler parses the same
 * fields in the same order and stores them back into WorldMap, WorldStage, CharManager and the
 * first user. It then starts the chosen map with InitBgTest and closes the dialog. Pressing back
 * instead closes the dialog, reloads a fixed tile and map pair and switches the game state.
 */
package com.dortavia.cfr.login;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dortavia.cfr.CharManager;
import com.dortavia.cfr.GameMain;
import com.dortavia.cfr.Map;
import com.dortavia.cfr.R;
import com.dortavia.cfr.WorldStage;
import com.dortavia.cfr.temple.TempleManager;
import com.dortavia.cfr.temple.WorldMap;

import java.util.regex.Pattern;

public class LoginActivity extends Dialog {
	EditText areanum;  EditText  userlv;
	EditText userwaegong; EditText usernaegong;
	EditText enemytype; EditText enemylv;
	EditText enemycount; EditText enemytotalcount;
	Button ok;
	TextView error;
	
	public LoginActivity(Context context) {
		super(context);
		/** 'Window.FEATURE_NO_TITLE' - Used to hide the title */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** The testmap layout is shown as dialog */
		setContentView(R.layout.testmap);
		/** Getting the reference of EditText's presents in the testmap layout */
		areanum = (EditText) findViewById(R.id.usernameEntry);	
		userlv = (EditText) findViewById(R.id.userlvEntry);	
		userwaegong = (EditText) findViewById(R.id.userwaegongEntry);	
		usernaegong = (EditText) findViewById(R.id.usernaegongEntry);	
		enemytype = (EditText) findViewById(R.id.eneytypeEntry);	
		enemylv = (EditText) findViewById(R.id.eneylvEntry);	
		enemycount = (EditText) findViewById(R.id.enemycountEntry);	
		enemytotalcount= (EditText) findViewById(R.id.enemytotalcountEntry);	
		
		/** Keep the soft keyboard from opening a fullscreen extract view */
		areanum.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		userlv.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		userwaegong.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		usernaegong.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		enemytype.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		enemylv.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		enemycount.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		enemytotalcount.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				
		// Pre-fills the map field with the current target uid, which the button handler later
		// parses back as the map to load.
		areanum.setText(""+WorldMap.GetInstance().m_iTargetUid);		
		// The values are cached in WorldStage first, so the fields and the stage start from the
		// same numbers.
		WorldStage.GetInstance().m_iUserLv = CharManager.GetInstance().GetLevel(CharManager.GetInstance().m_iSelectUser);
		WorldStage.GetInstance().m_iBody = CharManager.GetInstance().GetBodyStatePower(CharManager.GetInstance().m_iSelectUser);
		WorldStage.GetInstance().m_iCondition = CharManager.GetInstance().GetConditionPower(CharManager.GetInstance().m_iSelectUser);
		// Level, body and condition share one field as "level,body,condition" (for example
		// "12,3,4"), which the button handler splits on commas in that order.
		userlv.setText(""+WorldStage.GetInstance().m_iUserLv+","+WorldStage.GetInstance().m_iBody+","+WorldStage.GetInstance().m_iCondition);		
		// Raw power is shown divided by 10000, so 25000 appears as 2.5.
		WorldStage.GetInstance().m_fWaegong = (((float)(CharManager.GetInstance().GetPower(CharManager.GetInstance().m_iSelectUser))) / 10000.0f);
		userwaegong.setText(""+WorldStage.GetInstance().m_fWaegong);	
		WorldStage.GetInstance().m_fNaegong = (((float)(CharManager.GetInstance().GetForce(CharManager.GetInstance().m_iSelectUser))) / 10000.0f);
		usernaegong.setText(""+WorldStage.GetInstance().m_fNaegong);
		enemytype.setText(WorldStage.GetInstance().m_szEnemyType);
		enemylv.setText(WorldStage.GetInstance().m_szEnemyLv);
		enemycount.setText(WorldStage.GetInstance().m_szEnemyCount);
		// Derives the enemy cap as the enemy count divided by 4, clamped to 7..20: "40" gives 10,
		// "12" gives 3 and is raised to 7, "100" gives 25 and is cut to 20.
		WorldStage.GetInstance().m_iMaxLimitEnemy = Integer.parseInt(WorldStage.GetInstance().m_szEnemyCount);
		WorldStage.GetInstance().m_iMaxLimitEnemy/=4;
		if(WorldStage.GetInstance().m_iMaxLimitEnemy<7)  WorldStage.GetInstance().m_iMaxLimitEnemy = 7;
		if(WorldStage.GetInstance().m_iMaxLimitEnemy>20)  WorldStage.GetInstance().m_iMaxLimitEnemy = 20;
		enemytotalcount.setText(""+WorldStage.GetInstance().m_iMaxLimitEnemy);
		
		/** Getting reference to Button of the testmap layout */		 
		ok = (Button) findViewById(R.id.loginBtn);
	 
		/** Setting click listener for the Button */
		ok.setOnClickListener(new View.OnClickListener() {
	 
		@Override
		public void onClick(View v) {
			int iMap = Integer.parseInt(areanum.getText().toString());
			int iAreaType = TempleManager.GetInstance().GetMapAreaTypeForUid(iMap);			
			// For area types 0 and 8 the click does nothing: no state changes and the dialog stays
			// open.
			if(iAreaType==0 || iAreaType==8)
				return;
			// Target and next uid are both set to the chosen map.
			WorldMap.GetInstance().m_iTargetUid = iMap;
			WorldMap.GetInstance().m_iNextUid = iMap;
			
			String[] szvalue= userlv.getText().toString().split(",");			
			WorldStage.GetInstance().m_iUserLv = Integer.parseInt(szvalue[0]);
			GameMain.GetInstance().m_pUser[0].m_iLevel = WorldStage.GetInstance().m_iUserLv;
			WorldStage.GetInstance().m_iBody = Integer.parseInt(szvalue[1]);
			WorldStage.GetInstance().m_iCondition = Integer.parseInt(szvalue[2]);
			// Body and condition are stored as the typed value times 25, so 3 becomes 75.
			CharManager.GetInstance().SetBodyState(CharManager.GetInstance().m_iSelectUser, WorldStage.GetInstance().m_iBody*25);
			CharManager.GetInstance().SetCondition(CharManager.GetInstance().m_iSelectUser, WorldStage.GetInstance().m_iCondition*25);
			
			// Both values are stored exactly as typed, in the same scaled units the constructor
			// displayed.
			WorldStage.GetInstance().m_fWaegong = Float.parseFloat(userwaegong.getText().toString());
			WorldStage.GetInstance().m_fNaegong = Float.parseFloat(usernaegong.getText().toString());
			
			WorldStage.GetInstance().m_szEnemyType = enemytype.getText().toString();
			WorldStage.GetInstance().m_szEnemyLv = enemylv.getText().toString();
			WorldStage.GetInstance().m_szEnemyCount = enemycount.getText().toString();
			// The cap is taken as typed; the divide-by-4 and 7..20 clamp from the constructor
			// apply only to the pre-filled value.
			WorldStage.GetInstance().m_iMaxLimitEnemy = Integer.parseInt(enemytotalcount.getText().toString());
			
			WorldMap.GetInstance().InitBgTest(TempleManager.GetInstance().GetMapInfo(iMap), 6);
			// The dialog closes only after every value has been written and the map has been set
			// up.
			dismiss();
			}
		});
	
	}
	
	/**
	 * Rejects each inserted chunk as a whole unless every character is an ASCII letter or digit.
	 * Returning "" drops the chunk and null keeps it, so pasting "ab-1" inserts nothing.
	 */
	protected InputFilter filterAlphaNum= new InputFilter(){ 
        
		@Override 
		public CharSequence filter(CharSequence source, int start, int end,  
                        Spanned dest, int dstart, int dend) { 
     
			Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
     
			if (!ps.matcher(source).matches())
				return ""; 
			else return null; 
		} 
	
	}; 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only key-down events get the back handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch(keyCode) {
	 
			// Back closes the dialog, loads the fixed map files and sets the game state. It
			// returns false without passing the event to the superclass.
			case KeyEvent.KEYCODE_BACK: /** The KEYCODE_BACK key when pressed */
				 dismiss();
				 Map.GetInstance().LoadTile("mf2_rpg.atl");
    			 Map.GetInstance().LoadMap2("mf2_rpg.jid");
				 GameMain.GetInstance().SetGameState(19);
				return false;
			}

		}
		// All other keys get the Dialog's default handling.
		return super.onKeyDown(keyCode, event);

	}

}
