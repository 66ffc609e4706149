/*
 * Text field that takes over the Back key while the input method is active. It sends message 21
 * with an empty string to SifaActivity and consumes the key.
 */
package com.dortavia.cfr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ExEditText extends EditText{
	
	Context mContext;
	
	public ExEditText(Context paramContext) {
		super(paramContext);
	}
	
	public ExEditText(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Only this constructor keeps the context. A field built with the other constructor never
		// intercepts Back.
		mContext = paramContext;
	}
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if(mContext != null)
        {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
            	SifaActivity.SendHandler(21,"");
            	return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
	}
}
