/*
 * Sets the label of each promotion item's download button from the fit type the Umeng XP SDK
 * reports. The labels mean browse, open, dial, download and New.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.Button;

import com.umeng.xp.controller.XpListenersCenter;

final class XpFitTypeAdapterListener implements XpListenersCenter.AdapterListener {
    final UmengXPActivity activity;

    XpFitTypeAdapterListener(UmengXPActivity a) {
	activity = a;
    }

    @Override
    public void onFitType(View view, XpListenersCenter.FitType fitType) {
	//主要是设置用户下载时按钮显示的文本
	final Button btn = (Button) view.findViewById(R.id.download_button);
	switch (fitType) {
	case BROWSE:
	    btn.setText("浏览");
	    break;
	case OPEN:
	    btn.setText("打开");
	    break;
	case PHONE:
	    btn.setText("拨打");
	    break;
	case DOWNLOAD:
	    btn.setText("下载");
	    break;
	case NEW:
	    btn.setText("New");
	    break;

	// Any fit type not listed leaves the button's text unchanged.
	default:
	    break;
	}
    }
}
