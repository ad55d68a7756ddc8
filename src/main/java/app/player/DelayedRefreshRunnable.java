/*
 * Starts a new BackgroundColorTask, then schedules fragment.delayedRefresh on the fragment's
 * handler 400 ms later.
 */
package app.player;

class DelayedRefreshRunnable implements Runnable {
    final PlayerFragment fragment;

    DelayedRefreshRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        //Update the color
        fragment.new BackgroundColorTask().execute();

        fragment.handler.postDelayed(fragment.delayedRefresh, 400);
    }
}
