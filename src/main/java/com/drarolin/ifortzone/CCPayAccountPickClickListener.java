/*
 * Lets the user choose the paying account: opens ListPickerActivity as a PICK request with every
 * account name from BookingRepository2, the billing_book_ftype title and type "account", answering
 * under request code 128. Unlike the expense account picker, it sends no contextmenu extra and
 * does not hide a calculator.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.List;

final class CCPayAccountPickClickListener implements OnClickListener {
    final CCPayActivity activity;

    CCPayAccountPickClickListener(CCPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        List arrayList = new ArrayList();
        for (NamedEntity entity : BookingRepository2.getAccounts(this.activity.context)) {
            arrayList.add(entity.name);
        }
        // The cast holds because the list is created as an ArrayList just above.
        bundle.putStringArrayList("data", (ArrayList) arrayList);
        bundle.putString("title", this.activity.resources.getString(R.string.billing_book_ftype));
        bundle.putString("type", "account");
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.PICK");
        this.activity.startActivityForResult(intent, 128);
    }
}
