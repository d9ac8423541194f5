/*
 * View holder stored as a row's tag by ListPickerAdapter, so a recycled row keeps its label view
 * without another lookup.
 */
package com.drarolin.ifortzone;

import android.widget.TextView;

final class AdapterItemHolder {
    public TextView textView;
    final ListPickerAdapter adapter;

    AdapterItemHolder(ListPickerAdapter adapter) {
        this.adapter = adapter;
    }
}
