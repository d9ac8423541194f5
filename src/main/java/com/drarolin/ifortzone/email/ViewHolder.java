/*
 * Holds a row's name TextView so recycled rows skip findViewById.
 */
package com.drarolin.ifortzone.email;

import android.widget.TextView;

final class ViewHolder {
    public TextView nameView;
}
