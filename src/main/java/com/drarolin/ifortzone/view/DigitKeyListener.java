/*
 * Click handler shared by all ten digit keys. It reads the digit from the pressed button and
 * either starts a new number in the calculator display or extends the current one.
 */
package com.drarolin.ifortzone.view;

import android.view.View;
import android.widget.Button;

import com.drarolin.ifortzone.util.AppUtils;

public final class DigitKeyListener implements View.OnClickListener {
	
	final CalculatorDialog dialog;
	
	public DigitKeyListener(CalculatorDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View paramView) {
        String str = ((Button) paramView).getText().toString();

        // After an operator or a freshly loaded target, the digit replaces the display instead of
        // appending to it.
        if (dialog.freshInput) {
            dialog.display.setText(str);
            dialog.freshInput = false;
        } else if (dialog.display.getText().equals("0")) {
            dialog.display.setText(str);
        } else {
            // The digit is appended only when AppUtils.isShortCode accepts the current text;
            // otherwise the key press changes nothing.
            if (AppUtils.isShortCode(dialog.display.getText().toString())) {
                dialog.display.setText(dialog.display.getText() + str);
            }
        }
    }
}
