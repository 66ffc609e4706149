package com.tnkfactory.ad;

import android.os.Parcel;
import android.os.Parcelable;

	/********************************************************************************/
	/*	TnkStyle 전면 정보															*/
	/********************************************************************************/
	/**
	 * TnkStyle static 멤버변수 TnkStyle.AdInterstitial.{변수명} 으로 접근. <br>
	 * 전면 설정 정보를 정의 하고 있다. <br> 
	 * 미 설정시 기본값이 적용된다. <br><br>
	 * 
	 */
	public class TnkStyle$AdInterstitialStyle implements Parcelable {

		/**
		 * 닫기 버튼의 왼쪽 그림버튼 문자열을 지정한다. <br>
		 * 초기값은 미설정(null) 상태이다.
		 */
		public String leftButtonLabel = null;

		/**
		 * 닫기 버튼의 오른쪽 그림버튼 문자열을 지정한다. <br>
		 * 초기값은 미설정(null) 상태이다.
		 */
		public String rightButtonLabel = null;

		/**
		 * 닫기 버튼의 가로크기를 조절한다. <br>
		 * 기본값은 1.0f 이다.
		 */
		public float closeButtonWidthScale = 1.0f;

		/**
		 * 닫기 버튼의 세로크기를 조절한다. <br>
		 * 기본값은 1.0f 이다.
		 */
		public float closeButtonHeightScale = 1.0f;

	    /**
	     * 닫기 버튼의 세로위치를 위로 지정한다. <br>
	     * 기본값은 true 이다.
	     */
	    public boolean closeButtonAlignTop = true;

	    /**
	     * 닫기 버튼의 가로위치를 오른쪽으로 지정한다. <br>
	     * 기본값은 true 이다.
	     */
	    public boolean closeButtonAlignRight = true;
	
		/**
		 * 기본값은 off(false) 이다.
		 */
	    public boolean useWindowMode = false;

	    
    /**	
     * 생성자
     * 기본정의
     */
    public TnkStyle$AdInterstitialStyle() {
    	leftButtonLabel = null;
		rightButtonLabel = null;
		closeButtonWidthScale = 1.0f;
		closeButtonHeightScale = 1.0f;
    	closeButtonAlignTop = true;
    	closeButtonAlignRight = true;
    	useWindowMode = false;
    }
    
    /**
     * Must read in the same order writeToParcel writes: two strings, two floats, then the three
     * flags as one boolean array.
     */
    public TnkStyle$AdInterstitialStyle(Parcel parcel) {
    	leftButtonLabel = parcel.readString();
    	rightButtonLabel = parcel.readString();
    	closeButtonWidthScale = parcel.readFloat();
    	closeButtonHeightScale = parcel.readFloat();
    	// The array length has to match the three flags written, or readBooleanArray will not fill
    	// it.
    	boolean[] b = new boolean[3];
		parcel.readBooleanArray(b);
		closeButtonAlignTop = b[0];
		closeButtonAlignRight = b[1];
		useWindowMode = b[2];
    }

	public static final Parcelable.Creator CREATOR = new AdInterstitialStyleCreator();
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(final Parcel parcel, int flags) {
		parcel.writeString( leftButtonLabel );
		parcel.writeString( rightButtonLabel );
		parcel.writeFloat( closeButtonWidthScale );
		parcel.writeFloat( closeButtonHeightScale );
		parcel.writeBooleanArray(new boolean[] {closeButtonAlignTop, closeButtonAlignRight, useWindowMode});
	}
	
}
