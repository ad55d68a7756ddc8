/*
 * Handles the player overflow menu choices by comparing each item's title text: Full Screen
 * toggles the shared full-screen flag and panel visibility, while Settings and Add to playlist go
 * to the fragment's controller.
 */
package app.player;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.models.QueueEntry;
import music.folder.ets.player.activities.HomeActivity;

class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final OverflowMenuClickListener trigger;

    OverflowMenuItemListener(OverflowMenuClickListener trigger) {
        this.trigger = trigger;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items are matched by their displayed title, so renaming or translating a title in the
        // menu resource stops that branch from matching; an unmatched title does nothing.
        if (item.getTitle().equals("Full Screen")) {

            if (trigger.fragment.activity.isFullScreen) {
                trigger.fragment.activity.isFullScreen = false;
                //Show all fragment elements

                trigger.fragment.headerView.setVisibility(View.VISIBLE);
                trigger.fragment.controlsView.setVisibility(View.VISIBLE);
                trigger.fragment.footerView.setVisibility(View.VISIBLE);
                trigger.fragment.infoView.setVisibility(View.VISIBLE);
                trigger.fragment.controller.onFullScreenChanged();

            } else {
                trigger.fragment.activity.isFullScreen = true;
                //Make all fragment elements full screen

                trigger.fragment.headerView.setVisibility(View.GONE);
                trigger.fragment.controlsView.setVisibility(View.GONE);
                trigger.fragment.footerView.setVisibility(View.GONE);
                // As in the long-press toggle, the info view is made INVISIBLE so its space stays
                // while the others collapse.
                trigger.fragment.infoView.setVisibility(View.INVISIBLE);
                trigger.fragment.controller.onFullScreenChanged();

            }
        } else if (item.getTitle().equals("Settings")) {

            trigger.fragment.controller.openSettings();
        } else if (item.getTitle().equals("Add to playlist")) {

            // currentIndex must be a valid index into the play queue entries.
            QueueEntry currentEntry = HomeActivity.queue.getEntries().get(HomeActivity.currentIndex);
            trigger.fragment.controller.addToPlaylist(currentEntry);
        }
        // Reports every item as handled, even one whose title matched no branch.
        return true;
    }
}
