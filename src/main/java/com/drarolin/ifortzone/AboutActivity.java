/*
 * Shows the about screen and fills its version field with the installed package's versionName,
 * read from the package manager.
 */
package com.drarolin.ifortzone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.util.CommonUtils;

public class AboutActivity extends IfzBaseActivity {

    @Override
    public void onCreate(Bundle icicle) {
        layoutResId = R.layout.account_about;
        super.onCreate(icicle);
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            ((TextView) findViewById(R.id.versionVal)).setText(pi.versionName);
        } catch (Exception ex) {
            // Any failure in the lookup or view update is reported rather than thrown, and the
            // version field then keeps its layout text.
            CommonUtils.reportException(context, "get versionName error", null);
        }
    }
}
