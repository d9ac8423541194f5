/*
 * Opens ListPickerActivity for members after hiding the calculator. It sends every member name
 * from BookingRepository2, the billing_book_member title, type "member", "flag" true, and under
 * "column" the names already in tagView. The answer returns under requestTag.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class BookExpenseMemberPickClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseMemberPickClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent(this.owner.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        List arrayList = new ArrayList();
        for (NamedEntity entity : BookingRepository2.getMembers(this.owner.context)) {
            arrayList.add(entity.name);
        }
        bundle.putStringArrayList("data", (ArrayList) arrayList);
        bundle.putString("title", this.owner.resources.getString(R.string.billing_book_member));
        bundle.putString("type", "member");
        bundle.putBoolean("flag", true);
        // tagView text is split on commas, e.g. "a,b" gives "a" and "b"; empty text splits to one
        // empty string, and spaces after commas are kept because nothing trims them.
        bundle.putStringArrayList("column", AppUtils.toList(this.owner.tagView.getText().toString().split(",")));
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.PICK");
        this.owner.startActivityForResult(intent, this.owner.requestTag);
    }
}
