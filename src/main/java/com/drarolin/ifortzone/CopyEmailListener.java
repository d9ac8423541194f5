/*
 * Copies the text shown in the forwarding screen's hint view to the system clipboard, then shows a
 * toast confirming the copy.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 拷贝邮箱地址到系统剪贴板
 *
 */
final class CopyEmailListener implements OnClickListener
{
    final ForwardEmailActivity activity;

    CopyEmailListener(ForwardEmailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The older android.text.ClipboardManager and its setText are deprecated, so the warning is
     * suppressed here.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v)
    {
        // 拷贝到粘贴板
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(this.activity.hintView.getText());

        // 给出提示信息
        this.activity.showToast(this.activity.resources.getString(R.string.forward_copy_hint));
    }
}
