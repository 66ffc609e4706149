package com.tnkfactory.ad;

import android.app.Activity;
import android.util.Log;

/*
 * Stand-in for the Tnk ad SDK's TnkSession (an outside ad service), not the vendor's code.
 * It shows no ad: every request is reported to the listener at once as a failure, on the
 * caller's thread, so that what the caller does after an ad (ExitAdActivity's exit) still happens.
 */
public class TnkSession {

	public static void showInterstitialAd(Activity activity, String logicName, TnkAdListener listener) {
		// -1: there is no ad to show.
		Log.i("TnkSession", "no ad to show for " + logicName + ": onFailure(-1)");
		listener.onFailure(-1);
	}
}
