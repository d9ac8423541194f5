/*
 * Restyles the spinner's selected item as white text at size 16 each time an item is selected;
 * onNothingSelected does nothing.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class ImportEmailSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ImportEmailActivity activity;

    ImportEmailSpinnerListener(ImportEmailActivity importEmailActivity) {
        this.activity = importEmailActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item view is cast to a TextView, so the spinner's item layout has to be a
        // TextView.
        TextView textView = (TextView) view;
        textView.setTextColor(this.activity.resources.getColor(R.color.white));
        textView.setTextSize(16.0f);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
