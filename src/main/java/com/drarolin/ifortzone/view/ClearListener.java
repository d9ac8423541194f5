/*
 * Click handler that resets the calculator dialog, clearing its pending operation and showing "0".
 */
package com.drarolin.ifortzone.view;

import android.view.View;

final class ClearListener implements View.OnClickListener {
	final CalculatorDialog dialog;
	
	ClearListener(CalculatorDialog dialog) {
		this.dialog = dialog;
	}

    public final void onClick(View v) {
    	dialog.reset();
    }
}
