/*
 * Base for guide screens that adds a skip action. Skipping returns to the home screen and records
 * an analytics event when the guide has been completed.
 */
package com.drarolin.ifortzone.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.HomeActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseGuideActivity extends IfzBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Goto home activity
     */
    public void skip(View v) {
        Intent intent = new Intent(context, HomeActivity.class);
        // If home is already in the task, CLEAR_TOP closes the activities above it, so skipped
        // guide screens do not stay on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // The event is sent only when all three status flags in settings are set.
        if (settings.isBudgetStatus() && settings.isBookStatus() && settings.isQueryStatus()) {
            MobclickAgent.onEvent(context, "event_guide_manual_finished");
        }
    }
}
