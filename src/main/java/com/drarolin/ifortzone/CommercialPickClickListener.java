/*
 * Opens CommerPickerActivity to choose a merchant: the base call hides the calc panel, an
 * analytics event is logged, and the names from BookingRepository2.getCommercials go in as "data".
 * The choice returns through onActivityResult with request code 2.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class CommercialPickClickListener extends BaseClickListener {
    CommercialPickClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        MobclickAgent.onEvent(activity.context, "event_commer_click");
        Intent intent = new Intent(activity.context, CommerPickerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        for (NamedEntity merchantEntity : BookingRepository2.getCommercials(activity.context)) {
            names.add(merchantEntity.name);
        }
        bundle.putStringArrayList("data", names);
        bundle.putString("title", activity.resources.getString(R.string.title_merchant_picker));
        // Uses the same bundle keys as the list pickers, with "type" set to "commercial"; unlike
        // the account picker, it sends no "contextmenu" key.
        bundle.putString("type", "commercial");
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, 2);
    }
}
