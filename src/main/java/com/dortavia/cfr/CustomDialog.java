/*
 * Title-less dialog with a text field and a send button. Send ignores empty input; otherwise it
 * encodes the text, stores it as HttpManager's ID, posts it to SifaActivity's handler, asks
 * HttpManager to send the rank, then clears the field and closes.
 */
package com.dortavia.cfr;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dortavia.cfr.http.HttpManager;

public class CustomDialog extends Dialog {
	
	Button ok;
	public EditText msgText;

	public CustomDialog(Context c) {
		super(c);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		setContentView(R.layout.custom_dialog);
		
		msgText = (EditText) findViewById(R.id.chatText);
		ok = (Button) findViewById(R.id.sendBtn);
		
		ok.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String msgString = msgText.getText().toString();
				
				if (msgString == null || "".equals(msgString)) 
				{
					return ; 
				}
				
				HttpManager.GetInstance().m_szID = SifaActivity.EnCode(msgString);
				
				// Handler message code -5 carries "rankid," followed by the encoded ID and a
				// trailing comma.
				SifaActivity.SendHandler(-5, "rankid," + HttpManager.GetInstance().m_szID + ",");
				HttpManager.GetInstance().SendRank();
				msgText.setText("");
				
				dismiss();
			}
		});
	}
}
