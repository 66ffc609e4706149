/*
 * Holds tag styling for ads: one child style per action type, each parented to this tag so
 * applyTextStyle can fall back to it for unset text color and size. It also holds a width and two
 * optional label formats. The default constructor seeds each child with a palette color and 12 dip
 * text. The Parcel constructor reads what writeToParcel emits: base fields, the four children in
 * order, width, then the two strings. getStyle maps an action type code to its child.
 */
package com.tnkfactory.ad;

import android.os.Parcel;
import android.view.ViewGroup.LayoutParams;

	/********************************************************************************/
	/*	TnkStyle 태그 정보															*/
	/********************************************************************************/
	/**
	 * 태그 스타일 정보를 정의 하고 있다. <br>
	 * 지정되지 않은 설정 정보는 상위 스타일의 설정 정보를 따라간다. <br>
	 * 
	 */
	public class TnkStyle$TagStyle extends TnkStyle {
				
		/**
		 * 광고 유형별 태그 스타일<br> 
		 */		
		public TnkStyle Free = null;
		public TnkStyle Paid = null;
		public TnkStyle Web = null;
		public TnkStyle Confirm = null;
		public int width = LayoutParams.WRAP_CONTENT;
		
		public String pointLabelFormat = null;
		
		public String confirmLabelFormat = null;

		public TnkStyle$TagStyle() {
			super((byte) 0);
			
			Free = new TnkStyle('\0');
			Free.parent = this;
			Free.textColor = ColorPalette.getColor(0);
			Free.textSize = 12;
			
			Paid = new TnkStyle('\0');
			Paid.parent = this;
			Paid.textColor = ColorPalette.getColor(1);
			Paid.textSize = 12;
			
			Web = new TnkStyle('\0');
			Web.parent = this;
			Web.textColor = ColorPalette.getColor(2);
			Web.textSize = 12;
			
			Confirm = new TnkStyle('\0');
			Confirm.parent = this;
			Confirm.textColor = ColorPalette.getColor(3);
			Confirm.textSize = 12;
			
			// Sets both the tag width and the inherited height to 46, replacing the WRAP_CONTENT
			// defaults of both fields.
			width = height = 46;
			pointLabelFormat = null;
			confirmLabelFormat = null;
		}
		
		public TnkStyle$TagStyle(Parcel parcel) {
			super(parcel, (byte) 0);
			
			Free = new TnkStyle(parcel, '\0');
			Free.parent = this;
			
			Paid = new TnkStyle(parcel, '\0');
			Paid.parent = this;
			
			Web = new TnkStyle(parcel, '\0');
			Web.parent = this;
			
			Confirm = new TnkStyle(parcel, '\0');
			Confirm.parent = this;
			
			// Height is not read here; the base constructor already restored it with the other
			// inherited fields.
			width = parcel.readInt();
			pointLabelFormat = parcel.readString();
			confirmLabelFormat = parcel.readString();
		}
		
		public void writeToParcel(final Parcel parcel, int flags) {
			super.writeToParcel(parcel, 0);
			
			Free.writeToParcel(parcel, 0);
			Paid.writeToParcel(parcel, 0);
			Web.writeToParcel(parcel, 0);
			Confirm.writeToParcel(parcel, 0);
			
			parcel.writeInt(width);
			parcel.writeString(pointLabelFormat);
			parcel.writeString(confirmLabelFormat);
		}
		
		public final TnkStyle getStyle(int actionType) {
			TnkStyle retval = null;
			
			// Codes 0 to 3 select Free, Paid, Web and Confirm; any other code, such as 4, returns
			// null.
			switch (actionType) {
			case 0:
				retval = Free; break;
				
			case 1:
				retval = Paid; break;
				
			case 2:
				retval = Web; break;
				
			case 3:
				retval = Confirm; break;
			}
		
			return retval;
		}
		
	}
