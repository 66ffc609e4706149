/*
 * Holds one image view and two text views together in a single object, fixed at construction.
 */
package com.dortavia.cfr;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
    public final ImageView img;
    public final TextView text1;
    public final TextView text2;

    public ViewHolder(ImageView img, TextView text1, TextView text2) {
        this.img = img;
        this.text1 = text1;
        this.text2 = text2;
    }
}
