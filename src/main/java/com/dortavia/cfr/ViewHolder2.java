/*
 * Keeps a reference to the single TextView passed to its constructor.
 */
package com.dortavia.cfr;

import android.widget.TextView;

class ViewHolder2{
    public final TextView text1;

    public ViewHolder2(TextView text1) {
        this.text1 = text1;
    }
}
