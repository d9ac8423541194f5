/*
 * Opens CommentActivity seeded with the current text of endDateTextView, after the base click
 * handling. The result comes back under the activity's requestEndDate code, which onActivityResult
 * uses to route it.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class FixedCommentClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity activity;

    FixedCommentClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(activity.context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param", activity.endDateTextView.getText().toString());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, activity.requestEndDate);
    }
}
