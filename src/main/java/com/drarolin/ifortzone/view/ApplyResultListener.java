/*
 * Click handler that writes the calculator dialog's evaluated result into its target view and then
 * cancels the dialog.
 */
package com.drarolin.ifortzone.view;

import android.view.View;

final class ApplyResultListener implements View.OnClickListener {
	final CalculatorDialog dialog;
	
	ApplyResultListener(CalculatorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.targetView.setText(dialog.evaluate());
        dialog.cancel();
	}
}
