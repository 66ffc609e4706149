package welteVan.billingDemo;

import cn.egame.terminal.paysdk.EgamePayListener;

// The listeners of the SMS pay wrappers.
public class SmsPayFactory {
	/**
	 * Handed straight to the SDK's pay call, so it is the SDK's listener.
	 */
	public interface SmsPayListener extends EgamePayListener {
	}

	/**
	 * This listener does not extend the SDK's listener, unlike the pay one; its only callback asks
	 * for a custom exit dialog.
	 */
	public interface SmsExitListener {
		void showCustomExitingGameDialog();
	}
}
