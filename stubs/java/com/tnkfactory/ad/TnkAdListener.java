package com.tnkfactory.ad;

/*
 * Stand-in for the Tnk ad SDK's TnkAdListener (an outside ad service), not the vendor's code.
 * It holds the four callbacks that ExitAdActivity overrides.
 */
public interface TnkAdListener {
	void onClose(int type);
	void onShow();
	void onFailure(int errCode);
	void onLoad();
}
