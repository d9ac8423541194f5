/*
 * Guide page with three rows, each drawn as checked, with a highlighted background and a check
 * icon, once its item is done. Completion is stored in settings as three separate flags. onCreate
 * reads them to draw the rows already done. onActivityResult sets the flag and redraws the row
 * when a screen returns RESULT_OK under request code 0, 1 or 2. Nothing here unchecks a row.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarolin.ifortzone.base.BaseGuideActivity;

public class UserGuideManualActivity extends BaseGuideActivity {
    
    private RelativeLayout itemLayout1;
    private RelativeLayout itemLayout2;
    private RelativeLayout itemLayout3;
    private ImageView itemIcon1;
    private ImageView itemIcon2;
    private ImageView itemIcon3;

    /**
     * Request codes that onActivityResult maps to the three rows, in order; a result under any
     * other code changes nothing.
     */
    int requestOne = 0;
    int requestTwo = 1;
    int requestThree = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        layoutResId = R.layout.user_guide_manual;
        super.onCreate(savedInstanceState);
        itemLayout1 = (RelativeLayout) findViewById(R.id.guide_book);
        itemLayout2 = (RelativeLayout) findViewById(R.id.guide_repeat);
        itemLayout3 = (RelativeLayout) findViewById(R.id.guide_show_balance);
        
        itemIcon1 = (ImageView) findViewById(R.id.guide_book_icon);
        itemIcon2 = (ImageView) findViewById(R.id.guide_repeat_icon);
        itemIcon3 = (ImageView) findViewById(R.id.guide_show_balance_icon);
        
        // 检查
        if (settings.isBookStatus()) {
            // The flag is already set, so the row is shown checked on arrival.
            itemLayout1.setBackgroundDrawable(resources.getDrawable(R.drawable.common_item_clicked_bg));
            itemIcon1.setImageResource(R.drawable.guide_checked);
        }
        if (settings.isBudgetStatus()) {
            itemLayout2.setBackgroundDrawable(resources.getDrawable(R.drawable.common_item_clicked_bg));
            itemIcon2.setImageResource(R.drawable.guide_checked);
        }
        if (settings.isQueryStatus()) {
            itemLayout3.setBackgroundDrawable(resources.getDrawable(R.drawable.common_item_clicked_bg));
            itemIcon3.setImageResource(R.drawable.guide_checked);
        }
        
        // Rows stay clickable whether or not they are already checked.
        itemLayout1.setOnClickListener(new GuideManualFirstClickListener(this));
        itemLayout2.setOnClickListener(new GuideManualSecondClickListener(this));
        itemLayout3.setOnClickListener(new GuideManualThirdClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful result both saves the row's flag and checks the row on screen; a cancelled
        // result leaves the row as it was.
        if (requestCode == requestOne && resultCode == RESULT_OK) {
            settings.enableBookStatus();
            itemLayout1.setBackgroundDrawable(resources.getDrawable(R.drawable.common_item_clicked_bg));
            itemIcon1.setImageResource(R.drawable.guide_checked);
        }
        if (requestCode == requestTwo && resultCode == RESULT_OK) {
            settings.enableBudgetStatus();
            itemLayout2.setBackgroundDrawable(resources.getDrawable(R.drawable.common_item_clicked_bg));
            itemIcon2.setImageResource(R.drawable.guide_checked);
        }
        if (requestCode == requestThree && resultCode == RESULT_OK) {
            settings.enableQueryStatus();
            itemLayout3.setBackgroundDrawable(resources.getDrawable(R.drawable.common_item_clicked_bg));
            itemIcon3.setImageResource(R.drawable.guide_checked);
        }
    }
}
