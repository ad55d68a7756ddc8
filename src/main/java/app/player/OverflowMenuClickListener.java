/*
 * Opens the player's overflow popup menu, anchored at the fragment's overflowAnchor view, with the
 * choices handled by OverflowMenuItemListener.
 */
package app.player;

import android.view.View;
import android.widget.PopupMenu;

import music.folder.ets.player.R;

class OverflowMenuClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    OverflowMenuClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(fragment.getContext(), fragment.overflowAnchor);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.player_overflow_menu, popup.getMenu());

        //registering popup with OnMenuItemClickListener

        popup.setOnMenuItemClickListener(new OverflowMenuItemListener(this));

        // A new popup is built on each click, so the menu is inflated afresh every time.
        popup.show();
    }
}
