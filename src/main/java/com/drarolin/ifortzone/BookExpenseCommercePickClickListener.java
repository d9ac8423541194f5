/*
 * Hides the calculator, then opens CommerPickerActivity as a PICK request with every commercial
 * name from BookingRepository2 under "data", the billing_book_commer_name title and type
 * "commercial". The chosen entry comes back to the owner's onActivityResult under its requestNote
 * code.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.List;

final class BookExpenseCommercePickClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseCommercePickClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent(this.owner.context, CommerPickerActivity.class);
        Bundle bundle = new Bundle();
        // An empty repository still opens the picker, with an empty list.
        List arrayList = new ArrayList();
        for (NamedEntity entity : BookingRepository2.getCommercials(this.owner.context)) {
            arrayList.add(entity.name);
        }
        bundle.putStringArrayList("data", (ArrayList) arrayList);
        bundle.putString("title", this.owner.resources.getString(R.string.billing_book_commer_name));
        bundle.putString("type", "commercial");
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.PICK");
        this.owner.startActivityForResult(intent, this.owner.requestNote);
    }
}
