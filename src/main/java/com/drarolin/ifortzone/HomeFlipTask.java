/*
 * Background loop that flips the home screen's blocks one at a time until the task is cancelled or
 * the block list is empty. doInBackground picks a random index, publishes it, and sleeps for that
 * block's delay, while onProgressUpdate runs the flip on the UI thread with random in and out
 * animations. Both threads use the activity's blockList and selectedIndex without locking, so each
 * lookup is preceded by a size check and wrapped in a catch.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;

import com.drarolin.ifortzone.metro.MetroBlock;

import java.util.Random;

final class HomeFlipTask extends AsyncTask {
    final HomeActivity activity;

    public HomeFlipTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    private String doInBackground() {
        try {
            while (!isCancelled()) {
                // The size is re-read on every pass because the UI thread can rebuild blockList,
                // for example HomePagerAdapter clears it when it builds a page.
                int blocksCount = this.activity.blockList.size();
                if (blocksCount == 0) {
                    break;
                }
                Random randomGenerator = new Random();
                int selectedIndex = randomGenerator.nextInt(blocksCount);
                // pick once more to avoid flipping the same block twice in a row
                if (this.activity.selectedIndex == selectedIndex && this.activity.blockList.size() > 1) {
                    selectedIndex = randomGenerator.nextInt(blocksCount);
                }
                publishProgress(new Integer[]{Integer.valueOf(selectedIndex)});
                // The 5000 ms default is kept when the chosen index is no longer inside the list.
                int delay = 5000;
                try {
                    if (selectedIndex < this.activity.blockList.size()) {
                        MetroBlock selectedBlock = (MetroBlock) this.activity.blockList.get(selectedIndex);
                        // selectedIndex is recorded only after the index is confirmed to be in
                        // range, so the next pass compares against a block that really exists.
                        this.activity.selectedIndex = selectedIndex;
                        delay = selectedBlock.getDelayMillis();
                    }
                } catch (RuntimeException listChanged) {
                    // the list changed between the size check and the get: the default delay stays
                }
                // An interrupt during this sleep throws InterruptedException, which the outer
                // catch logs, and the loop ends.
                Thread.sleep((long) delay);
            }
        } catch (Exception exception) {
            HomeActivity.logError("FlipingTask doInBackground error:", exception);
        }
        return null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        Integer[] values = (Integer[]) progress;
        try {
            if (values[0].intValue() < this.activity.blockList.size()) {
                MetroBlock flipBlock = (MetroBlock) this.activity.blockList.get(values[0].intValue());
                flipBlock.setFlipInterval(flipBlock.getDelayMillis());
                flipBlock.setInAnimation(this.activity.context, HomeActivity.randomInAnimation());
                flipBlock.setOutAnimation(this.activity.context, HomeActivity.randomOutAnimation());
                flipBlock.showNext();
                flipBlock.stopFlipping();
            }
        } catch (Exception exception) {
            HomeActivity.logError("FlipingTask onProgressUpdate error:", exception);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // AsyncTask calls this on its worker thread; the params are ignored, and the call goes
        // straight to the private loop.
        return doInBackground();
    }
}
