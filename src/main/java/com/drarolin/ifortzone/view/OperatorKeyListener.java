/*
 * Click handler shared by the four arithmetic keys and "=". It reads the operator from the button
 * label and uses the dialog's Calculator to chain operations. Each press leaves freshInput set, so
 * the next digit starts a new operand.
 */
package com.drarolin.ifortzone.view;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.drarolin.ifortzone.R;

public final class OperatorKeyListener implements View.OnClickListener {

	final CalculatorDialog dialog;

	public OperatorKeyListener(CalculatorDialog dialog) {
		this.dialog = dialog;
	}

    public final void onClick(View v) {
    	String op = ((Button)v).getText().toString();
    	
        // "=" computes left operator display and shows the result. On division by zero it only
        // warns, which leaves the state as it was.
        if (op.equals("=")) {
            if (dialog.isDivideByZero()) {
                Toast.makeText(dialog.context,
                               dialog.context.getResources().getString(
                                       R.string.message_divide_by_zero), 500).show();
                return;
            }

            dialog.calculator.setRight(dialog.display.getText().toString());
            if (dialog.calculator.isReady()) {
                dialog.display.setText(dialog.calculator.calculate());
                // The result becomes the new left operand, so pressing another operator continues
                // from it.
                dialog.calculator.setLeft(dialog.display.getText().toString());
            }
        } else {
            // An operator pressed after typing a new number completes the pending operation first:
            // 2, "+", 3, "×" shows 5, then stores 5 as left with "×".
            if (!dialog.freshInput && dialog.calculator.getLeft() != null) {
                if (dialog.isDivideByZero()) {
                    Toast
                            .makeText(dialog.context,
                                    dialog.context.getResources().getString(
                                            R.string.message_divide_by_zero),
                                    500).show();
                    return;
                }

                dialog.calculator.setRight(dialog.display.getText().toString());
                if (dialog.calculator.isReady()) {
                    String res = dialog.calculator.calculate();
                    dialog.display.setText(res);
                }
            }
            // With nothing pending, or right after another operator, the current display simply
            // becomes the left operand, and the newer operator replaces the older one.
            dialog.calculator.setLeft(dialog.display.getText().toString());
            dialog.calculator.setOperator(op);
        }
        dialog.freshInput = true;
    }
}
