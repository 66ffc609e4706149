/*
 * Sends payments for one carrier's billing through the EgamePay SDK, using pay codes read from
 * configuration. initSingleton must run before getInstance, because it stores the activity that
 * the constructor hands to the config reader; later calls replace that activity but keep the first
 * instance.
 */
package welteVan.billingDemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

public class SmsPayTelecom_EGame extends SmsPayBase{
	// PRIVATE VARIABLES	
	private static SmsPayTelecom_EGame _singletonSmsPayTele;
	private static Activity _context;
	
	// PRIVATE CONSTRUCTOR
	private SmsPayTelecom_EGame(){
		// Pay codes are read only once, so a later initSingleton call with another activity does
		// not reload them.
		_payCodes = SmsPayConfigReader.getInstance(_context).getTELECOM_EGame_PayCodes();
	}
	
	/**
	 * Returns null until initSingleton has been called.
	 */
	public static SmsPayTelecom_EGame getInstance() {
		return _singletonSmsPayTele;
	}
	
	public static SmsPayTelecom_EGame initSingleton(Activity context) {
		_context = context;
		if(_singletonSmsPayTele == null) {
			_singletonSmsPayTele = new SmsPayTelecom_EGame();
		}	
		return _singletonSmsPayTele;
	}
	
	@Override
	public void pay(Context context, int payCodeIndex, SmsPayFactory.SmsPayListener listener, boolean isRepeated) 
	{
		Log.e("***** SmsPayTelecom_EGame *****", "paycode: "+getPayCode(payCodeIndex));
		EgamePay.pay(context, getPayCode(payCodeIndex), listener);
	}
	
	@Override
	public void exitGame(Context context, SmsPayFactory.SmsExitListener listener) {
		// Exiting is left to the caller's own dialog rather than to an SDK exit flow.
		listener.showCustomExitingGameDialog();
		return;
	}

	@Override
	public boolean isMusicEnabled() {
		return true;
	}

	@Override
	public void viewMoreGames(Context context) {
		// The more-games address comes from configuration.
		Uri uri = Uri.parse(SmsPayConfigReader.getInstance().getMoreGamesURL_TELECOM_EGame());  
       	Intent it = new Intent(Intent.ACTION_VIEW, uri);  
       	context.startActivity(it);		
	}
}
