package com.drarolin.ifortzone.error;

import android.content.Context;

import com.drarolin.ifortzone.util.CommonUtils;

/**
 * Easy method call binding for unexpected exit handle
 * 
 * 
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * application context
     */
    private final Context context;

    /**
     * default uncaught exception handler
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * prevents reporting more than one crash
     */
    private volatile boolean crashed = false;

    /**
     * Constructor
     * 
     * @param context
     */
    public CrashHandler(final Context context) {
        this.context = context;

        // Captured once at construction, so it is whichever handler was installed before this
        // instance. Every path through uncaughtException ends by passing the throwable on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////// public methods //////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
     */
    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        // Anything thrown while reporting is swallowed, so the default handler below still
        // receives the original throwable.
        try {
            // crash already, give up exceptional handling
            if (crashed) {
                defaultHandler.uncaughtException(thread, throwable);
                return;
            }

            // Set before reporting, so a crash raised while the report is in progress goes
            // straight to the default handler instead of being reported again.
            crashed = true;

            // report the error before handing over to the default handler
            CommonUtils.reportException(context, "Fatal android quit", throwable);
        } catch (final Throwable delegatedThrowable) {
            // ignored, fall through to the default handler
        }

        // give system a chance
        defaultHandler.uncaughtException(thread, throwable);
    }
}
