package com.umeng.xp.controller;

import android.view.View;

/**
 * Stand-in for the Umeng app-exchange ads SDK: the listener types of its ad list.
 */
public class XpListenersCenter {

    public enum FitType {
        BROWSE, OPEN, PHONE, DOWNLOAD, NEW
    }

    public interface AdapterListener {
        void onFitType(View view, FitType fitType);
    }
}
