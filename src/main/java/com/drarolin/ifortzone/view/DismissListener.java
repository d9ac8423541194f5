/*
 * Click handler that dismisses the calculator dialog without writing any result to its target
 * view.
 */
package com.drarolin.ifortzone.view;

import android.view.View;

final class DismissListener implements View.OnClickListener {
	final CalculatorDialog dialog;
	
	DismissListener(CalculatorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
