/*
 * Base for screens that fetch images on a background thread, show them on the UI thread, and offer
 * a like button and a fading overlay. loadImageAsync starts a LoadImageThread, which posts the
 * bitmap through the handler. The resulting ImageUpdateRunnable sets the image and calls
 * notifyImageUpdated, which sends a what = 10 message back to onHandleMessage. The handler and
 * image loader are created in onCreate, so these methods depend on it having run.
 */
package com.drarolin.ifortzone.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.billing.MessageUtil;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseLoadImageActivity extends IfzBaseActivity {
    protected ImageButton likeButton;
    public ImageLoader imageLoader;
    protected View overlayView;
    public ActivityHandler handler;

    public final void notifyImageUpdated(ImageView imageView) {
        Message msg = new Message();
        msg.obj = imageView;
        // A subclass's onHandleMessage can recognise this message by what == 10, and msg.obj holds
        // the updated view.
        msg.what = 10;
        handler.sendMessage(msg);
    }

    public final void loadImageAsync(ImageView imageView, String imgUrl) {
        // Each call starts a separate thread for one image.
        new LoadImageThread(this, imgUrl, imageView).start();
    }

    public final void likeMessage(Discount msg) {
        try {
            // A like row is inserted only when the message has no comment record yet. Otherwise
            // only the local-only toast is shown, and the button is still marked selected.
            if (MessageUtil.hasNoComments(msg)) {
                DatabaseHelper.execSql(null, "insert into t_msg_comment(msg_id, like) values (?, 1)", new String[]{String.valueOf(msg.getRowId())}, "insert like message");
                showToast(resources.getString(R.string.msg_comment_like_success));
                MobclickAgent.onEvent(context, "event_coupon_like");
                likeButton.setSelected(true);
            } else {
                showToast(resources.getString(R.string.msg_comment_local_only));
                likeButton.setSelected(true);
            }
        } catch (Exception ex) {
            // Any failure, including from the database or the button, is logged and not shown to
            // the user.
            logError("likeMessage error", ex);
        }
    }

    /**
     * Fades the overlay view in
     */
    protected final void fadeIn() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.welcome_guide_fadein);
        animation.setDuration(1000);
        overlayView.startAnimation(animation);
        // The overlay becomes visible at once; the animation only changes how it is drawn while it
        // runs.
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the overlay view out and hides it when the animation ends
     */
    protected final void fadeOut() {
        Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.welcome_guide_fadeout);
        fadeOutAnim.setDuration(1000);
        // Unlike fadeIn, the view stays visible while the animation runs, and ViewHideListener
        // sets it to GONE when the animation ends.
        fadeOutAnim.setAnimationListener(new ViewHideListener(this));
        overlayView.startAnimation(fadeOutAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, because findViewById below needs the content view that
        // the base sets from layoutResId. Either view is null when the layout lacks its id.
        handler = new ActivityHandler(this);
        imageLoader = new ImageLoader(this);

        overlayView = findViewById(R.id.overlayView);
        likeButton = (ImageButton) findViewById(R.id.likeButton);
    }
}
