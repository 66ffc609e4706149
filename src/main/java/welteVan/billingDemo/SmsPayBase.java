package welteVan.billingDemo;

import android.content.Context;

// Base of each carrier's SMS pay wrapper (SmsPayTelecom_EGame is the one here).
public abstract class SmsPayBase {
	protected String[] _payCodes;

	/**
	 * Looks the index up in the pay codes that the subclass read from SMSPayConfig.json.
	 */
	protected String getPayCode(int payCodeIndex)
	{
		// An index outside the array throws ArrayIndexOutOfBoundsException, and an array a
		// subclass never set throws NullPointerException.
		return _payCodes[payCodeIndex];
	}

	public abstract void pay(Context context, int payCodeIndex, SmsPayFactory.SmsPayListener listener, boolean isRepeated);

	public abstract void exitGame(Context context, SmsPayFactory.SmsExitListener listener);

	public abstract boolean isMusicEnabled();

	public abstract void viewMoreGames(Context context);
}
