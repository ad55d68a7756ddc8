/*
 * Turns a long press on the player's list into a full-screen toggle, keeping the flag on the
 * activity so other toggles see the same state.
 */
package app.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.music.core.listeners.GestureListenerBase;

class FullScreenTouchListener extends GestureListenerBase {
    final PlayerFragment fragment;

    FullScreenTouchListener(PlayerFragment fragment, RecyclerView listView) {
        super(listView);
        this.fragment = fragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onItemClick(RecyclerView listView, View itemView, int itemPosition, long itemId) {
        return false;
    }

    /**
     * The flag lives on fragment.activity, so this toggle and the overflow menu's Full Screen item
     * flip the same state.
     */
    @Override
    public boolean onItemLongClick(RecyclerView listView, View itemView, int itemPosition, long itemId) {

        //Toggle full screen mode
        if (fragment.activity.isFullScreen) {
            fragment.activity.isFullScreen = false;
            //Show all fragment elements

            fragment.headerView.setVisibility(View.VISIBLE);
            fragment.controlsView.setVisibility(View.VISIBLE);
            fragment.footerView.setVisibility(View.VISIBLE);
            fragment.infoView.setVisibility(View.VISIBLE);
            fragment.controller.onFullScreenChanged();
        } else {
            fragment.activity.isFullScreen = true;
            //Make all fragment elements full screen

            fragment.headerView.setVisibility(View.GONE);
            fragment.controlsView.setVisibility(View.GONE);
            fragment.footerView.setVisibility(View.GONE);
            // The info view goes INVISIBLE rather than GONE, so it keeps its layout space while
            // hidden; the other three collapse.
            fragment.infoView.setVisibility(View.INVISIBLE);
            fragment.controller.onFullScreenChanged();
        }

        // Returning true marks the long press as handled.
        return true;
    }
}
