/*
 * Guide page with three tappable rows; after the base class sets up user_guide_card, each row gets
 * its own click listener built around this activity.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.drarolin.ifortzone.base.BaseGuideActivity;

public class UserGuideCardActivity extends BaseGuideActivity {
    
    private RelativeLayout firstCard;
    private RelativeLayout secondCard;
    private RelativeLayout thirdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        layoutResId = R.layout.user_guide_card;
        super.onCreate(savedInstanceState);

        // The first row, guide_sd_card, gets the import listener; the two card rows get their own
        // listeners.
        firstCard = (RelativeLayout) findViewById(R.id.guide_sd_card);
        secondCard = (RelativeLayout) findViewById(R.id.guide_card1);
        thirdCard = (RelativeLayout) findViewById(R.id.guide_card2);

        firstCard.setOnClickListener(new GuideCardImportClickListener(this));
        secondCard.setOnClickListener(new GuideCardSecondClickListener(this));
        thirdCard.setOnClickListener(new GuideCardThirdClickListener(this));
        
    }

}
