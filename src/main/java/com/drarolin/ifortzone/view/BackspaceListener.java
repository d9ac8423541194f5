/*
 * Click handler that deletes the last character of the calculator display. It trims the text first
 * and falls back to "0" once one or no characters remain.
 */
package com.drarolin.ifortzone.view;

import android.view.View;

final class BackspaceListener implements View.OnClickListener {
	final CalculatorDialog dialog;
	
	BackspaceListener(CalculatorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
        String str = dialog.display.getText().toString().trim();
        // A single character such as "7" becomes "0", so the display is never left empty.
        if (str.length() > 1) {
        	dialog.display.setText(str.subSequence(0, str.length() - 1));
        } else {
        	dialog.display.setText("0");
        }
	}
}
