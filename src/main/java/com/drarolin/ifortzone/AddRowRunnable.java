/*
 * Adds one prepared row view to the detail screen's result container. DetailRenderTask posts it,
 * so addView runs on the UI thread.
 */
package com.drarolin.ifortzone;

import android.view.ViewGroup;

final class AddRowRunnable implements Runnable
{

    final ViewGroup       rowView;
    final DetailRenderTask task;

    AddRowRunnable(DetailRenderTask task, ViewGroup rowView)
    {
        this.task = task;
        this.rowView = rowView;
    }

    @Override
    public void run()
    {
        this.task.activity.resultContainer.addView(rowView);
    }
}
