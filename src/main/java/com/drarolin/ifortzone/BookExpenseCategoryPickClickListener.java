/*
 * After hiding the calculator, picks a category by one of two paths chosen by the expense radio
 * button. When it is checked, ListPickerActivity gets the income category names, the income title
 * and type "in_category", and answers under requestCategory. Otherwise CategoryFavActivity starts
 * as a PICK with no extras and answers under requestGroup.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.List;

final class BookExpenseCategoryPickClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseCategoryPickClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (this.owner.expenseRadio.isChecked()) {
            Intent intent = new Intent(this.owner.context, ListPickerActivity.class);
            Bundle bundle = new Bundle();
            List arrayList = new ArrayList();
            // Only names go to the picker; an empty category list still opens it with no rows.
            for (NamedEntity entity : BookingRepository2.getIncomeCategories(this.owner.context)) {
                arrayList.add(entity.name);
            }
            bundle.putStringArrayList("data", (ArrayList) arrayList);
            bundle.putString("title", this.owner.resources.getString(R.string.billing_book_type_income));
            bundle.putString("type", "in_category");
            intent.putExtras(bundle);
            intent.setAction("android.intent.action.PICK");
            this.owner.startActivityForResult(intent, this.owner.requestCategory);
            // Returning here keeps the second picker from also starting after the first.
            return;
        }
        Intent intent2 = new Intent(this.owner.context, CategoryFavActivity.class);
        intent2.setAction("android.intent.action.PICK");
        this.owner.startActivityForResult(intent2, this.owner.requestGroup);
    }
}
