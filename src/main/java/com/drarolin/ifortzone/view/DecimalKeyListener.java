/*
 * Click handler for the decimal-point key, which appends the button's label to the calculator
 * display at most once per number.
 */
package com.drarolin.ifortzone.view;

import android.view.View;
import android.widget.Button;

final class DecimalKeyListener implements View.OnClickListener {
	final CalculatorDialog dialog;
	
	DecimalKeyListener(CalculatorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		String paramView1 = ((Button) paramView).getText().toString();
		// At the start of a new entry the display becomes "0" followed by the point, for example
		// "0.".
		if (dialog.freshInput) {
			dialog.display.setText("0" + paramView1);
			dialog.freshInput = false;
		} else if (dialog.display.getText().toString().indexOf(".") == -1) {
			dialog.display.setText(dialog.display.getText() + paramView1);
		}
	}
}
