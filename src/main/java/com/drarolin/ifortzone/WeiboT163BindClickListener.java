package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class WeiboT163BindClickListener implements View.OnClickListener {
    final WeiboActivity activity;

    WeiboT163BindClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens AuthorizationActivity like the login screen's OAuth buttons; the result comes back
     * under request code 0x80.
     */
    public final void onClick(View view) {
        Intent obj = new Intent(this.activity.context, AuthorizationActivity.class);
        obj.putExtra("name", "http://www.app.example/app/service.jsp?op=OAuthGetLoginPage&p1=%7b%22name%22%3a%22T163MobileOAuth%22%7d");
        obj.putExtra("callback", "http://www.app.example/licai/mobilethirdparty");
        this.activity.startActivityForResult(obj, 0x80);
    }
}
