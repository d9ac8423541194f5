package com.drarolin.ifortzone.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.drarolin.ifortzone.R;

import java.math.BigDecimal;

/**
 * Calculator class
 * 
 * 
 */
public final class Calculator {

    /**
     * toast message context for possible exceptions
     */
    private Context context;

    /**
     * left opr BigDecimal object
     */
    private BigDecimal left;

    /**
     * right opr BigDecimal object
     */
    private BigDecimal right;

    /**
     * operator
     */
    private String operator;

    /**
     * flag determining if keeps negative result
     */
    private boolean keepNegative = false;

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    private Calculator(final Context context) {
        // Leaves operator non-null, because isReady and calculate call operator.equals without a
        // null check.
        clear();
        this.context = context;
    }

    /**
     * Advanced constructor
     * 
     * @param gCtx
     *            toast message context for possible exceptions
     * @param addNegativePlan
     *            flag determining if keeps negative result
     */
    public Calculator(final Context gCtx, final boolean addNegativePlan) {
        this(gCtx);
        keepNegative = addNegativePlan;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////// public methods //////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Clear out all data
     */
    public final void clear() {
        left = null;
        right = null;
        operator = "";
    }

    /**
     * Set operator value
     * 
     * @param op
     *            new operator value
     */
    public final void setOperator(final String op) {
        operator = op;
    }

    /**
     * Execute simple calculation
     * 
     * @return result after calculation
     */
    public final String calculate() {
        // Precondition: isReady() is true. Both operands must be set, or the chosen branch throws
        // on a null operand.
        Log.v("calculator", left + operator + right);

        BigDecimal res = new BigDecimal(0);
        if (operator.equals("+")) {
            // Results are rounded to 2 places, and exact ties go toward zero. For example, 1.005 +
            // 0 gives 1.00.
            res = left.add(right).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        } else if (operator.equals("-")) {
            res = left.subtract(right).setScale(2, BigDecimal.ROUND_HALF_DOWN);

            // Only subtraction results lose their sign. Negative products keep it. For example, 3
            // - 5 gives "2.00" unless negatives are kept.
            if (!keepNegative) {
                res = res.abs();
            }
        } else if (operator.equals("\u00d7")) {
            res = left.multiply(right).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        } else if (operator.equals("\u00f7")) {
            // compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero. equals would
            // miss the last two.
            if (right.compareTo(new BigDecimal(0)) == 0) {
                // division by zero: warn and return the left operand
                Toast.makeText(context, context.getResources().getString(R.string.tip_zero), Toast.LENGTH_SHORT).show();
                // Returns before clear(), so operands and operator stay set after a division by
                // zero.
                return left.toString();
            }

            // For example, 10 ÷ 3 gives 3.33 and 2 ÷ 3 gives 0.67.
            res = left.divide(right, 2, BigDecimal.ROUND_HALF_DOWN);
        }
        clear();

        String result;

        // hard limit of the output
        final BigDecimal hardLimit = new BigDecimal(999999999999L);
        // Only the upper side is capped, and the capped text has no decimals. For example,
        // 999999999999.01 becomes "999999999999". Large negative results pass through unchanged.
        if (res.compareTo(hardLimit) > 0) {
            Toast.makeText(context, context.getResources().getString(R.string.tip_max_num), Toast.LENGTH_SHORT).show();
            result = hardLimit.toString();
        } else {
            result = res.toString();
        }
        return result;
    }

    /**
     * Set value for left operation
     * 
     * @param l
     *            value of left operation
     */
    public final void setLeft(final String l) {
        // new BigDecimal(String) throws NumberFormatException on non-numeric text. A null argument
        // throws as well.
        left = new BigDecimal(l);
    }

    /**
     * Get operator value
     * 
     * 
     * @return operator value
     */
    public final String getOperator() {
        return operator;
    }

    /**
     * Set value for right operation
     * 
     * @param r
     *            value of right operation
     */
    public final void setRight(final String r) {
        right = new BigDecimal(r);
    }

    /**
     * Get value of left operation
     * 
     * @return left operator
     */
    public final BigDecimal getLeft() {
        return left;
    }

    /**
     * Determine if calculator already has valid input for calculate
     * 
     * @return true if ready to calculate; false if not ready yet
     */
    public final boolean isReady() {
        // All three parts must be present. clear() resets all of them, so this is false after
        // every calculate that gets past the zero check.
        if (right == null || left == null || operator.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return left + operator + right;
    }
}
