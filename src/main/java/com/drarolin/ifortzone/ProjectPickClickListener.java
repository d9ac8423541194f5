/*
 * Opens ListPickerActivity to choose a project for BookExpenseActivity, after hiding the calc
 * panel and logging an analytics event. The names come from BookingRepository2.getClasses, and the
 * choice returns under request code 5.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class ProjectPickClickListener extends BaseClickListener {
    ProjectPickClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        MobclickAgent.onEvent(activity.context, "event_proj_click");
        Intent intent = new Intent(activity.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        for (NamedEntity projectEntity : BookingRepository2.getClasses(activity.context)) {
            names.add(projectEntity.name);
        }
        bundle.putStringArrayList("data", names);
        bundle.putString("title", activity.resources.getString(R.string.title_project_picker));
        // FixedProjectPickClickListener sends the same "project" type and title; only the request
        // code differs.
        bundle.putString("type", "project");
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, 5);
    }
}
