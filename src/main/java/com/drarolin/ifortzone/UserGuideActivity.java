/*
 * Entry screen of the user guide; it records that the guide was shown, and its two handlers start
 * the card or manual guide, each logging its own analytics event.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.base.BaseGuideActivity;
import com.umeng.analytics.MobclickAgent;

public class UserGuideActivity extends BaseGuideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        layoutResId = R.layout.user_guide;
        super.onCreate(savedInstanceState);
        // Marked on every creation, so the flag is set even if the user leaves at once.
        settings.markGuideShowed();

    }

    public void toCard(View option) {
        
        startActivity(new Intent(context, UserGuideCardActivity.class));        
        MobclickAgent.onEvent(context, "event_guide_card");
        
    }

    public void toManual(View option) {
        
        startActivity(new Intent(context, UserGuideManualActivity.class));
        MobclickAgent.onEvent(context, "event_guide_manual");

    }

}
