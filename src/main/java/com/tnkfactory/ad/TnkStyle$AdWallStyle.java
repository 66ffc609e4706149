package com.tnkfactory.ad;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

	/********************************************************************************/
	/*	TnkStyle AdWall 월 정보														*/
	/********************************************************************************/
	/**
	 * TnkStyle static 멤버변수 TnkStyle.AdWall.{변수명} 으로 접근. <br>
	 * Full 월(AdWall) 설정 정보를 정의 하고 있다. <br> 
	 * 미 설정시 기본값이 적용된다. <br>
	 * 
	 */
	public class TnkStyle$AdWallStyle extends TnkStyle implements Parcelable{

		/**
		 * 월 헤더 스타일 정보를 정의 하고 있다. <br> 
		 * 지정되지 않은 설정 정보는 AdWall 의 설정 정보를 따라간다. <br>
		 * TnkStyle.AdWall.Header.{변수명} 으로 접근
		 */
	    public TnkStyle Header = null;

		/**
		 * 월 푸터 스타일 정보를 정의 하고 있다. <br> 
		 * 지정되지 않은 설정 정보는 AdWall 의 설정 정보를 따라간다. <br>
		 * TnkStyle.AdWall.Footer.{변수명} 으로 접근
		 */
	    public TnkStyle Footer = null;

		/**
		 * 월 섹션 스타일 정보.<br> 
		 * TnkStyle.AdWall.Section.{변수명} 으로 접근
		 */
		public TnkStyle Section;

		/**
		 * 월 아이템(리스트)에 대한 스타일 정보.<br> 
		 * TnkStyle.AdWall.Item.{변수명} 으로 접근
		 */
	    public TnkStyle$ItemStyle Item = null;

		/**
		 * 광고 디테일에 대한 스타일 정보.<br> 
		 * TnkStyle.AdWall.Detail.{변수명} 으로 접근
		 */
	    public TnkStyle$DetailStyle Detail = null;

		/**
		 * 닫기 버튼에 대한 스타일 정보.<br> 
		 * TnkStyle.AdWall.CloseButton.{변수명} 으로 접근
		 */
	    public TnkStyle CloseButton = null;

		/**
		 * 구분선 높이. 기본값은 1 이다.<br>
		 */
	    public int dividerHeight;
	    
		/**
		 * 구분선 색상.<br>
		 */
	    public int dividerColor;

	    /**
		 * 푸터를 표시할지 지정한다. <br> 
		 */
	    public boolean showFooter = true;

	    /**	
	     * 생성자
	     */
	    public TnkStyle$AdWallStyle() {
	    	// The base style fields are the defaults that Header, Footer, Section, Item, Detail
	    	// and CloseButton fall back to through parent.
	    	super((byte) 0);
	    	
			Header = new TnkStyle('\0');
			Header.parent = this;
			Header.textSize = 16;
			// Colours are ARGB; the alpha byte is 0xff, so they are opaque and also non-zero,
			// meaning they are not treated as inherit.
			Header.textColor = 0xff010101;
			Header.height = 40;
			
			Footer = new TnkStyle('\0');
			Footer.parent = this;
			Footer.textSize = 12;
			Footer.textColor = 0xff868686;
			Footer.height = 34;
			
			Section = new TnkStyle('\0');
			Section.parent = this;
			Section.textSize = 12;
			Section.textColor = 0xff010101;

			Item = new TnkStyle$ItemStyle();
			Item.parent = this;
			
			Detail = new TnkStyle$DetailStyle();
			Detail.parent = this;
			
			CloseButton = new TnkStyle('\0');
			CloseButton.parent = this;
			
			dividerHeight = 1;
			dividerColor = 0xffd0d0d0;
			showFooter = true;
			// Setting textColor on the wall gives every child style without its own colour an
			// effective black.
			textColor = Color.BLACK;
		}
	    
	    /**
	     * Parent links are not parcelled, so they are rebuilt here after each child is read.
	     */
	    public TnkStyle$AdWallStyle(Parcel parcel) {
	    	// Reading follows the write order: base fields, then Header, Footer, Section, Item,
	    	// Detail, CloseButton, then divider height, divider colour and the footer flag.
	    	super(parcel, (byte) 0);
	    	
			Header = new TnkStyle(parcel, '\0');
			Header.parent = this;
			
			Footer = new TnkStyle(parcel, '\0');
			Footer.parent = this;
			
			Section = new TnkStyle(parcel, '\0');
			Section.parent = this;
			
			Item = new TnkStyle$ItemStyle(parcel);
			Item.parent = this;
			
			Detail = new TnkStyle$DetailStyle(parcel);
			Detail.parent = this;
			
			CloseButton = new TnkStyle(parcel, '\0');
			CloseButton.parent = this;
			
			dividerHeight = parcel.readInt();
			dividerColor = parcel.readInt();
			// Any value other than 1 reads back as false.
			showFooter = parcel.readInt() == 1 ? true : false;
		}

		public static final Parcelable.Creator CREATOR = new AdWallStyleCreator();
		
		public int describeContents() {
			return 0;
		}
		
		/**
		 * The flags argument is not passed on; every nested write receives 0.
		 */
		public void writeToParcel(final Parcel parcel, int flags) {
			super.writeToParcel(parcel, 0);
			Header.writeToParcel(parcel, 0);
			Footer.writeToParcel(parcel, 0);
			Section.writeToParcel(parcel, 0);
			Item.writeToParcel(parcel, 0);
			Detail.writeToParcel(parcel, 0);
			CloseButton.writeToParcel(parcel, 0);
			parcel.writeInt(dividerHeight);
			parcel.writeInt(dividerColor);
			parcel.writeInt(showFooter ? 1 : 0);
		}

	}
