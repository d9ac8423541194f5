/*
 * Plain mutable holder that groups a list row's string key with its layout containers and its
 * icon, title, subtitle and value views.
 */
package com.drarolin.ifortzone;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ListItemHolder {
    public String key;
    public LinearLayout row;
    public RelativeLayout container;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
}
