/*
 * Toggles the fragment's favourite state: it flips isFavorite, swaps the filled and outlined heart
 * icons, and adds to or removes from favourites through the fragment before running HomeActivity's
 * FavoriteToggleTask.
 */
package app.player;

import android.os.AsyncTask;
import android.view.View;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

class FavoriteClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    FavoriteClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isFavorite) {
            fragment.favoriteButton.setImageResource(R.drawable.ic_borderfavorite_player);
            fragment.isFavorite = false;
            fragment.removeFromFavorites();
        } else {
            fragment.favoriteButton.setImageResource(R.drawable.ic_fillfavorite_player);
            fragment.isFavorite = true;
            fragment.addToFavorites();
        }

        // Runs on the shared thread-pool executor rather than the default serial one, so it does
        // not queue behind other AsyncTasks.
        new HomeActivity.FavoriteToggleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
