/*
 * Modal calculator that edits the text of another TextView. setTargetView loads that view's number
 * into the display, and the key listeners share this dialog's display, freshInput flag and
 * Calculator to build an expression. evaluate produces the final value, which ApplyResultListener
 * writes back to the target. setTargetView must therefore run before the apply key is pressed,
 * because targetView starts unset.
 */
package com.drarolin.ifortzone.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.model.Calculator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class CalculatorDialog extends Dialog {
	Context context;
	TextView display = null;

    /**
     * Set after an operator key or a new target is loaded, so the next digit or point replaces the
     * display instead of appending to it.
     */
    boolean freshInput = false;
	Calculator calculator;
	TextView targetView;

    /**
     * Builds a dialog whose Calculator is created with flag true; the one-argument constructor
     * passes false.
     */
    public CalculatorDialog(Context context, byte paramByte) {
    	this(context, true);
    }

    public CalculatorDialog(Context context) {
    	this(context, false);
    }

    private CalculatorDialog(Context context, boolean paramBoolean) {
        super(context, 0);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView or
        // the platform throws.
        requestWindowFeature(1);
        this.context = context;
        setContentView(R.layout.calculator_dialog_layout);

        getWindow().setBackgroundDrawableResource(R.drawable.dark);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(true);

        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

		display = (TextView) findViewById(R.id.calculator_display);
        calculator = new Calculator(context, paramBoolean);

        // One listener serves all ten digit keys, because it reads the pressed digit from the
        // button's own label.
        DigitKeyListener digitListener = new DigitKeyListener(this);

        findViewById(R.id.digit_0).setOnClickListener(digitListener);
        findViewById(R.id.digit_1).setOnClickListener(digitListener);
        findViewById(R.id.digit_2).setOnClickListener(digitListener);
        findViewById(R.id.digit_3).setOnClickListener(digitListener);
        findViewById(R.id.digit_4).setOnClickListener(digitListener);
        findViewById(R.id.digit_5).setOnClickListener(digitListener);
        findViewById(R.id.digit_6).setOnClickListener(digitListener);
        findViewById(R.id.digit_7).setOnClickListener(digitListener);
        findViewById(R.id.digit_8).setOnClickListener(digitListener);
        findViewById(R.id.digit_9).setOnClickListener(digitListener);

        OperatorKeyListener operatorListener = new OperatorKeyListener(this);

        findViewById(R.id.operator_divide).setOnClickListener(operatorListener);
        findViewById(R.id.operator_multiply).setOnClickListener(operatorListener);
        findViewById(R.id.operator_minus).setOnClickListener(operatorListener);
        findViewById(R.id.operator_plus).setOnClickListener(operatorListener);
        findViewById(R.id.operator_equals).setOnClickListener(operatorListener);

        findViewById(R.id.operator_dot).setOnClickListener(new DecimalKeyListener(this));
        findViewById(R.id.operator_backspace).setOnClickListener(new BackspaceListener(this));
		findViewById(R.id.operator_clear).setOnClickListener(new ClearListener(this));
		findViewById(R.id.apply_result).setOnClickListener(new ApplyResultListener(this));
		findViewById(R.id.dismiss).setOnClickListener(new DismissListener(this));
    }

    /**Restore the calculator to its original state*/
    final void reset() {
        calculator.clear();
        display.setText("0");
    }

    /**
     * True only when the pending operator is the division sign and the display text is exactly
     * "0", which is the value about to become the right operand.
     */
    final boolean isDivideByZero() {
        return calculator.getOperator().equals("\u00F7") && display.getText().toString().equals("0");
    }

    /**
     * On division by zero it warns, resets and returns "0". Otherwise it stores the display as the
     * right operand and returns the computed value if the Calculator is ready, or the display text
     * unchanged, for example when no operator was chosen.
     */
    public final String evaluate() {
    	String result = "";

        if (isDivideByZero()) {
            Toast.makeText(context, context.getResources().getString(R.string.message_divide_by_zero), 500).show();
            reset();
            result = display.getText().toString();
        } else {
            calculator.setRight(display.getText().toString());
            if (calculator.isReady()) {
            	result = calculator.calculate();
            } else {
            	result = display.getText().toString();
            }
        }
        return result;
    }

    /**
     * Copies the target's amount into the display. Commas are stripped and the value is rounded to
     * at most two decimals with US symbols, so "1,234.567" shows as "1234.57". Empty text shows
     * "0", and text that is not numeric makes parseDouble throw.
     */
    public final void setTargetView (TextView target) {
        this.targetView = target;
        String amount = this.targetView.getText().toString();
        DecimalFormat formatter=new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		if (amount.equals("")) {
			display.setText("0");
		} else {
			double dAmount = Double.parseDouble(amount.replace(",", ""));
			display.setText(formatter.format(dAmount));
		}
        
        // The loaded amount is replaced by the first key the user presses rather than extended by
        // it.
        freshInput = true;
    }
}
