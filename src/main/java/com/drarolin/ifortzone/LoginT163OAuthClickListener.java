/*
 * Click handler that starts AuthorizationActivity for result under request code 2, putting this
 * provider's OAuth login page address in 'name' and the same callback address as the other login
 * listeners in 'callback'.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class LoginT163OAuthClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginT163OAuthClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent obj = new Intent(this.activity.context, AuthorizationActivity.class);
        obj.putExtra("name", "http://www.app.example/app/service.jsp?op=OAuthGetLoginPage&p1=%7b%22name%22%3a%22T163MobileOAuth%22%7d");
        obj.putExtra("callback", "http://www.app.example/licai/mobilethirdparty");
        this.activity.startActivityForResult(obj, 2);
    }
}
