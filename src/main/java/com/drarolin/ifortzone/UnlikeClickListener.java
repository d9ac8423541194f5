/*
 * Marks the coupon shown in CouponDetailActivity as disliked. When the coupon has no comments yet,
 * it inserts a t_msg_comment row with like set to 0. It then blanks the message content in t_msg,
 * logs an analytics event, shows a toast, and closes the screen with result -1. If any step
 * throws, the error is logged and the screen stays open.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

import com.drarolin.ifortzone.billing.MessageUtil;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 标记不喜欢, 并将其插入不喜欢列表<br/>
 *
 */
final class UnlikeClickListener implements OnClickListener
{
    final CouponDetailActivity activity;

    UnlikeClickListener(CouponDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Discount coupon = activity.coupon;

        try
        {
            // A coupon that already has comments gets no new row; only the content update below
            // runs for it.
            if (MessageUtil.hasNoComments(coupon))
            {
                String sql = "insert into t_msg_comment(msg_id, like) values (?, 0)";
                String[] sqlArgs = new String[] { String.valueOf(coupon.getRowId()) };
                DatabaseHelper.execSql(null, sql, sqlArgs, "insert un like message");
            }

            // The same row id is bound in both statements, so t_msg_comment.msg_id and t_msg.id
            // refer to the same message.
            String sql = "update t_msg set content = '' where id = ?";
            String[] sqlArgs = new String[] { String.valueOf(coupon.getRowId()) };
            DatabaseHelper.execSql(null, sql, sqlArgs, "insert un like message");

            MobclickAgent.onEvent(activity.context, "event_coupon_unlike");

            activity.showToast(activity.resources.getString(R.string.label_unlike));

            // -1 is Activity.RESULT_OK, which the caller receives after finish.
            activity.setResult(-1);
            activity.finish();
        }
        catch (Exception e)
        {
            // A failure in either statement skips the event, the toast and finish.
            CouponDetailActivity.logError("unLikeMessage error", e);
        }
    }
}
