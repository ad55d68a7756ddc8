/*
 * Click handler that replaces the shared queue with every recents entry, in order, and then asks
 * the host to play a randomly chosen queue index.
 */
package app.recents.ui;

import android.view.View;

import java.util.Random;

import music.folder.ets.player.activities.HomeActivity;

class PlayAllClickListener implements View.OnClickListener {

    final RecentsFragment fragment;

    PlayAllClickListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no recents nothing happens, which also keeps nextInt from ever being called with
        // zero.
        if (HomeActivity.recents.getEntries().size() > 0) {
            HomeActivity.queue.getEntries().clear();

            for (int i = 0; i < HomeActivity.recents.getEntries().size(); i++) {
                HomeActivity.queue.getEntries().add(HomeActivity.recents.getEntries().get(i));
            }

            Random random = new Random();
            int newPosition = random.nextInt(HomeActivity.queue.getEntries().size());
            fragment.listener.onPlayPosition(newPosition);
        }
    }
}
