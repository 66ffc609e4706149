package cn.egame.terminal.paysdk;

/*
 * Stand-in for the eGame billing SDK's pay listener (an outside billing service), not the
 * vendor's code. Its methods are written from what the app needs to hear back from a payment.
 */
public interface EgamePayListener {
	/** The item with this pay code was paid for. */
	void onPaid(String payCode);

	/** The payment for this pay code failed or was cancelled: nothing was paid. */
	void onFailed(String payCode);
}
