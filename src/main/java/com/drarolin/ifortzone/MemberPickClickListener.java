/*
 * Opens ListPickerActivity to choose members, after hiding the calc panel and logging an analytics
 * event. Besides the member names, it sends "flag" as true and the current selection, taken from
 * accountText, as "column". The choice returns under request code 3.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class MemberPickClickListener extends BaseClickListener {
    MemberPickClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        MobclickAgent.onEvent(activity.context, "event_member_click");
        Intent intent = new Intent(activity.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        for (NamedEntity memberEntity : BookingRepository2.getMembers(activity.context)) {
            names.add(memberEntity.name);
        }
        bundle.putStringArrayList("data", names);
        bundle.putString("title", activity.resources.getString(R.string.title_member_picker));
        bundle.putString("type", "member");
        bundle.putBoolean("flag", true);
        // The text is split on commas, so "Ann,Bob" gives "Ann" and "Bob"; an empty field splits
        // into a single empty string, not an empty array.
        bundle.putStringArrayList("column", AppUtils.toList(activity.accountText.getText().toString().split(",")));
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, 3);
    }
}
