package cn.egame.terminal.paysdk;

import android.content.Context;

/*
 * Stand-in for the eGame billing SDK's EgamePay (an outside billing service), not the vendor's
 * code. It charges nothing and answers unpaid: every payment is reported as failed, on the
 * caller's thread. Only a test's own call to setTestPaid(true) makes it answer paid.
 */
public class EgamePay {

	private static boolean m_bTestPaid = false;

	/** For tests only; nothing in the app or its start calls it. Default: unpaid. */
	public static void setTestPaid(boolean paid) {
		m_bTestPaid = paid;
	}

	public static void pay(Context context, String payCode, EgamePayListener listener) {
		if (m_bTestPaid) {
			listener.onPaid(payCode);
		} else {
			listener.onFailed(payCode);
		}
	}
}
