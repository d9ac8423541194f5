/*
 * Common base for the app's activities. It handles window setup, shared settings and amount
 * format, toast and input-validation helpers, text shrinking, a one-time guide overlay, and an
 * optional press-back-twice-to-exit rule. layoutResId, guideEnabled, guideImageRes and
 * backPressConfirm must be set before this onCreate runs, because it reads them once. The guide is
 * tied to a preference flag per class and app version, and the flag is cleared the first time the
 * guide is shown. The exit rule shares exitPending and exitHintShown with ResetExitFlagTask, which
 * a timer runs 2.5 seconds after the first back press.
 */
package com.drarolin.ifortzone.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarolin.ifortzone.BookExpenseActivity;
import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public abstract class IfzBaseActivity extends Activity {
    /**
     * The value -1 makes onCreate skip setContentView.
     */
    protected int layoutResId = -1;

    public PreferenceStore settings;
    /**
     * Groups thousands with commas and keeps at most two decimals, always with US symbols. For
     * example, 1234567.891 formats as 1,234,567.89.
     */
    public java.text.DecimalFormat amountFormat;
    protected ViewGroup guideContainer;

    protected boolean backPressConfirm = false;
    /**
     * exitPending means the next back press exits, and exitHintShown means a reset task is already
     * scheduled. ResetExitFlagTask clears both.
     */
    boolean exitPending = false, exitHintShown = false;
    public Context context;
    public Resources resources;

    protected boolean guideEnabled = false;
    protected int guideImageRes = 0;

    /**
     * Set only when the guide image is actually added; GuideClickListener removes it again.
     */
    ImageView guideView;

    /**
     * A single timer for the activity's lifetime. Once it is cancelled in onDestroy, it accepts no
     * new tasks.
     */
    private Timer exitTimer = new Timer();

    /**
     * Width limit in dp that fitTextSize passes to fitTextToWidth.
     */
    protected int defaultTextSize = 70;

    /**
     * 获取指定key的字符串
     */
    public String getExtraString(Intent data, String key) {
        // Returns null when the intent carries no extras or the key is absent.
        String result = null;
        Bundle bundle2 = data.getExtras();
        if (bundle2 != null) {
            result = bundle2.getString(key);
        }
        return result;
    }

    private String guideKey() {
        // Class name plus version code gives each screen a separate guide flag for each app
        // version.
        return this.getClass().getName() + UserAccountService.getVersionCode(context);
    }

    /**
     * Debug information
     *
     * @param message debug message
     */
    public static void logDebug(String message) {
        // Any exception thrown while logging is ignored, so a logging call never breaks its
        // caller.
        try {
            Log.v("ifzInfo", message);
        } catch (Exception ex) {
        }
    }

    /**
     * Log errors.
     *
     * @param message     error message
     * @param throwingEx exception thrown
     */
    public static void logError(String message, Exception throwingEx) {
        try {
            Log.e("ifzException", message, throwingEx);
        } catch (Exception ex) {

        }
    }

    public void exitActivity() {
        finish();
    }

    /**
     * Executes loader message when it arrives
     *
     * @param msg message arrived
     */
    public void onHandleMessage(Message msg) {
    }

    protected final void fitTextSize(TextView textView) {
        fitTextToWidth(textView, defaultTextSize);
    }

    /**
     * Shrinks the text size by one pixel at a time until the whole text measures no wider than
     * size dp; it never enlarges. For example, size 70 at density 2 gives a limit of 140 px, so
     * text measuring 150 px is reduced step by step until it measures at most 140 px.
     */
    public final void fitTextToWidth(TextView textView, float size) {
        String text = textView.getText().toString();
        float textSize = textView.getPaint().measureText(text);
        double px = size * this.getResources().getDisplayMetrics().density;

        while (textSize > px) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1);
            textSize = textView.getPaint().measureText(text);
        }
    }

    /**
     * Shows the message as a toast, then shakes and focuses the field. Animation errors are
     * ignored, so the toast is still shown.
     */
    public final void showErrorShake(TextView textView, int msgId) {
        showToast(resources.getString(msgId));

        try {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);
            textView.startAnimation(shake);
            textView.requestFocus();
        } catch (Exception ex2) {
        }
    }

    public final void setTextAndFit(TextView textView, String text, int size) {
        textView.setText(text);
        fitTextToWidth(textView, size);
    }

    public final boolean validateInput(EditText field, int msgId, String pattern) {
        boolean valid = true;
        // This exact pattern, meaning one or more non-space characters, is handled as a plain
        // non-empty check on the trimmed text instead of a regex match.
        if (pattern.equals("^[\\S]{1,}$")) {
            String name = field.getText().toString().trim();
            if (name.equals("")) {
                valid = false;
            }
        } else {
            // Input is trimmed before matching, so "  42 " is tested as "42".
            String input = field.getText().toString().trim();
            if (!input.matches(pattern)) {
                valid = false;
            }
        }
        if (!valid) {
            showErrorShake(field, msgId);
        }

        return valid;
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void setTextAndFitDefault(TextView textView, String text) {
        textView.setText(text);
        fitTextSize(textView);
    }

    /**
     * Closes this activity
     */
    public void back(View v) {
        // back, like skip and toNew, takes a View, which is the signature a layout onClick
        // attribute requires.
        exitActivity();
    }

    public final void showLongToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public Context getContextOrSelf() {
        return this == null ? context : this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any setup failure is logged and reported instead of ending the activity with an uncaught
        // exception.
        try {
            super.onCreate(savedInstanceState);
            // This must be called before setContentView, or the framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (layoutResId != -1) {
                setContentView(layoutResId);
            }

            context = this;
            resources = getResources();

            exitPending = false;
            exitHintShown = false;

            settings = new PreferenceStore(context);
            amountFormat = new java.text.DecimalFormat("###,###,###,###.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
            // The guide is added only when the layout contains this container, guideEnabled is set
            // and guideImageRes is non-zero.
            guideContainer = (ViewGroup) findViewById(R.id.guideView);
            if (guideEnabled) {
                try {
                    if (guideContainer != null) {
                        if (guideImageRes != 0) {
                            String gk = guideKey();
                            if (settings.isPrefEnabled(guideKey())) {
                                // The flag is cleared before the image is built, so the guide
                                // appears at most once per key, even if adding it fails.
                                settings.disableFlag(gk);
                                guideView = new ImageView(this);

                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                guideView.setLayoutParams(layoutParams);
                                guideView.setImageResource(guideImageRes);
                                // FIT_XY stretches the image to fill the container, ignoring its
                                // aspect ratio.
                                guideView.setScaleType(ImageView.ScaleType.FIT_XY);
                                guideView.setOnClickListener(new GuideClickListener(this));

                                guideContainer.addView(guideView);
                            }
                        }
                    }
                } catch (Exception e) {
                    logError("showGuide error", e);
                }
            }
        } catch (Throwable ex) {
            Log.v("ifzException", "base oncreate error:", ex);
            CommonUtils.reportException(this, "error in BaseActivity.onCreate()", ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // With backPressConfirm set, the first back press shows a hint and arms exitPending, and a
        // second press within 2.5 s exits. For example, a press at 0 s shows the hint and
        // schedules a reset at 2.5 s; a press at 1 s then exits, while a press at 3 s shows the
        // hint again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && backPressConfirm) {
            if (!exitPending) {
                showToast(resources.getString(R.string.exit_confirm));
                // exitHintShown stays true until the task clears it, so only one reset task is
                // scheduled per hint.
                if (!exitHintShown) {
                    exitTimer.schedule(new ResetExitFlagTask(this), 2500);
                }
                exitPending = true;
                exitHintShown = true;
            } else {
                exitActivity();
                // The return value for the exiting press comes from the default key handling.
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onPause() {
        try {
            // Analytics session tracking, paired with onResume. Its errors are ignored.
            super.onPause();
            MobclickAgent.onPause(this);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            MobclickAgent.onResume(this);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any pending reset task and stops the timer's thread along with the
        // activity.
        exitTimer.cancel();
        super.onDestroy();
    }

    public void toNew(View view) {
        startActivity(new Intent(this, BookExpenseActivity.class));
    }
}
