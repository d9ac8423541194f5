/*
 * Opens a category picker whose source depends on the income radio. With incomeRadio checked, it
 * lists income categories in ListPickerActivity; otherwise it opens CategoryFavActivity. Each path
 * uses its own request code, 7 or 1, so onActivityResult can tell which picker answered.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;

final class CategoryPickClickListener extends BaseClickListener {
    CategoryPickClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        Intent intent;
        // Only the income radio is tested, so any other state, including neither radio checked,
        // falls through to CategoryFavActivity.
        if (activity.incomeRadio.isChecked()) {
            intent = new Intent(activity.context, ListPickerActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<String> names = new ArrayList<>();
            for (NamedEntity categoryEntity : BookingRepository2.getIncomeCategories(activity.context)) {
                names.add(categoryEntity.name);
            }
            bundle.putStringArrayList("data", names);
            bundle.putString("title", activity.resources.getString(R.string.title_inout_category_picker));
            bundle.putString("type", "in_category");
            intent.putExtras(bundle);
            intent.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(intent, 7);
            // Without this return the code would go on to launch CategoryFavActivity as well,
            // starting two pickers for one click.
            return;
        }
        intent = new Intent(activity.context, CategoryFavActivity.class);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, 1);
    }
}
