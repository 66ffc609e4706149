/*
 * Base style record holding background resource, background color, text color, text size and
 * height, with an optional parent that fills in unset text values. Static fields hold the
 * process-wide ad wall and interstitial styles, which clear() replaces with fresh defaults. The
 * byte and char constructors give package code a way to reach the private ones. The Parcel
 * constructor reads five ints in the order writeToParcel writes them.
 */
package com.tnkfactory.ad;

import android.os.Parcel;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TnkStyle {
	
	/********************************************************************************/
	/*	Instances																*/
	/********************************************************************************/
	public static TnkStyle$AdWallStyle AdWall = new TnkStyle$AdWallStyle();
	public static TnkStyle$AdInterstitialStyle AdInterstitial = new TnkStyle$AdInterstitialStyle();
	public static CurrencyFormatter FormatCurrency = null;
	public static int resIdToastMessageCPI = 0;
	public static int resIdToastMessageCPE = 0;
	
	public TnkStyle parent = null;
	public int background = 0;
	public int backgroundColor = 0;
	public int textColor = 0;
	public int textSize = 0;
	/**
	 * Height defaults to WRAP_CONTENT unless a subclass or the parcel overrides it.
	 */
	public int height = LinearLayout.LayoutParams.WRAP_CONTENT;
	
	private TnkStyle() {
	}
	
	// package-level entry points to the private constructors
	TnkStyle(byte b) {
		this();
	}
	
	TnkStyle(char c) {
		this();
	}
	
	private TnkStyle(Parcel parcel) {
		background = parcel.readInt();
		backgroundColor = parcel.readInt();
		textColor = parcel.readInt();
		textSize = parcel.readInt();
		height = parcel.readInt();
	}
	
	TnkStyle(Parcel parcel, byte b) {
		this(parcel);
	}
	
	TnkStyle(Parcel parcel, char c) {
		this(parcel);
	}
	
	public static void clear() {
		AdWall = new TnkStyle$AdWallStyle();
		AdInterstitial = new TnkStyle$AdInterstitialStyle();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// protected 메소드
	//////////////////////////////////////////////////////////////////////////////////
	
	protected final void applyTextStyle(TextView view) {
		TnkStyle style = this;
		// Walks up parents while textColor is 0, the unset marker; the root's value is used even
		// if it is also 0. For example, a child with 0 whose parent has 0xff010101 gets
		// 0xff010101.
		while(style.parent != null && style.textColor == 0) {
			style = style.parent;
		}
		view.setTextColor(style.textColor);

		style = this;
		// Text size falls back the same way, but any value at or below 0 counts as unset.
		while(style.parent != null && style.textSize <= 0) {
			style = style.parent;
		}
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.textSize);
	}
	
	protected final boolean applyBackground(View view) {
		// A resource id wins over a color; when neither is set it returns false and leaves the
		// view's background untouched.
		if (background != 0) {
			view.setBackgroundResource(background);
		} else if (backgroundColor != 0) {
			view.setBackgroundColor(backgroundColor);
		} else {
			view.getContext();
			return false;
		}
		
		return true;
	}
	
	public void writeToParcel(final Parcel parcel, int flags) {
		parcel.writeInt(background);
		parcel.writeInt(backgroundColor);
		parcel.writeInt(textColor);
		parcel.writeInt(textSize);
		parcel.writeInt(height);
	}
	
}
