/*
 * Opens CommentActivity to edit the memo, after hiding the calc panel and logging an analytics
 * event. The current memoText is passed as "param" so the editor starts from it, and the result
 * returns under request code 6.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CommentClickListener extends BaseClickListener {
    CommentClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        MobclickAgent.onEvent(activity.context, "event_comment");
        Intent intent = new Intent(activity.context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param", activity.memoText.getText().toString());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 6);
    }
}
