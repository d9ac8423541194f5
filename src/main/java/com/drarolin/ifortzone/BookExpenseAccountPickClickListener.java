/*
 * On click, hides the calculator through the base listener, then opens ListPickerActivity as a
 * PICK request listing every account name from BookingRepository2, titled with billing_book_ftype
 * and typed "account". The choice returns to the owner activity under its requestMethod code.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.List;

final class BookExpenseAccountPickClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseAccountPickClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent(this.owner.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        // Only the names are sent, in repository order; an empty repository gives an empty list,
        // which is still passed to the picker.
        List arrayList = new ArrayList();
        for (NamedEntity entity : BookingRepository2.getAccounts(this.owner.context)) {
            arrayList.add(entity.name);
        }
        // The cast holds because the list is created as an ArrayList just above, and
        // putStringArrayList needs that type.
        bundle.putStringArrayList("data", (ArrayList) arrayList);
        bundle.putString("title", this.owner.resources.getString(R.string.billing_book_ftype));
        bundle.putString("type", "account");
        bundle.putBoolean("contextmenu", false);
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.PICK");
        this.owner.startActivityForResult(intent, this.owner.requestMethod);
    }
}
