/*
 * Wraps one ad wall layout description and writes it into an Android Parcel as a fixed sequence,
 * mostly ints. The wall ids go first, then the item, detail, header and footer fields, then the
 * footer flag. The Parcel constructor hands the source to the AdWallLayout constructor, so that
 * reader has to consume values in exactly this order. CREATOR builds instances from parcels.
 */
package com.tnkfactory.ad;

import android.os.Parcel;
import android.os.Parcelable;

public class TnkLayout implements Parcelable {
	
	/********************************************************************************/
	/*	레이아웃 정보																*/
	/********************************************************************************/
	public TnkLayout$AdWallLayout adwall = null;
	
	/********************************************************************************/
	/*	icon, image 타입															*/
	/********************************************************************************/
	public static int IMAGE_NONE = 0;
	public static int IMAGE_PORTRAIT = 1;
	public static int IMAGE_LANDSCAPE = 2;
	public static int IMAGE_SCREENSHOT = 9;
	
	
	public static final Parcelable.Creator CREATOR = new TnkLayoutCreator();
	
	/**
	* 기본생성자
	*/
	public TnkLayout() {
		adwall = new TnkLayout$AdWallLayout();
	}
	
	public TnkLayout(Parcel source) {
		adwall = new TnkLayout$AdWallLayout(source);
	}
	
	/**
	 * No file descriptors are carried, so the content flags are 0.
	 */
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(final Parcel parcel, int flags) {
		// Reads the field once into a local; a null adwall makes the first write throw
		// NullPointerException.
		TnkLayout$AdWallLayout adwall = this.adwall;
		parcel.writeInt(adwall.numColumnsPortrait);
		parcel.writeInt(adwall.numColumnsLandscape);
		parcel.writeInt(adwall.layout);
		parcel.writeInt(adwall.idTitle);
		parcel.writeInt(adwall.idList);
		parcel.writeInt(adwall.idClose);
		parcel.writeInt(adwall.idHelpdesk);
		parcel.writeInt(adwall.idPrivacy);
		
		TnkLayout$ItemLayout item = adwall.item;
		parcel.writeInt(item.layout);
		parcel.writeInt(item.height);
		parcel.writeInt(item.idIcon);
		parcel.writeInt(item.idTitle);
		parcel.writeInt(item.idSubtitle);
		parcel.writeInt(item.idTag);
		parcel.writeInt(item.idTagPoint);
		parcel.writeInt(item.idTagLabel);
		parcel.writeInt(item.bgItemEven);
		parcel.writeInt(item.bgItemOdd);
		parcel.writeInt(item.colorBg);
		// The tag writes its own fields here, between colorBg and the detail block, so the reading
		// side must parse the tag at the same position.
		item.tag.writeToParcel(parcel);
		
		TnkLayout$DetailLayout detail = adwall.detail;
		parcel.writeInt(detail.layout);
		parcel.writeInt(detail.idIcon);
		parcel.writeInt(detail.idTitle);
		parcel.writeInt(detail.idSubtitle);
		parcel.writeInt(detail.idTag);
		parcel.writeInt(detail.idAction);
		parcel.writeInt(detail.idConfirm);
		parcel.writeInt(detail.idCancel);
		parcel.writeInt(detail.idAppDesc);
		parcel.writeInt(detail.idImage);
		parcel.writeInt(detail.imgType);
		// The detail tag is likewise written inline, after imgType and before the header block.
		detail.tag.writeToParcel(parcel);
		
		TnkLayout$HeaderLayout header = adwall.header;
		parcel.writeInt(header.layout);
		parcel.writeInt(header.idText);
		
		TnkLayout$FooterLayout footer = adwall.footer;
		parcel.writeInt(footer.layout);
		parcel.writeInt(footer.idHelpdesk);
		parcel.writeInt(footer.idPrivacy);
		
		// The flag is written as an int, 1 for true and 0 for false.
		parcel.writeInt(adwall.showFooter ? 1 : 0);
	}
	
}
