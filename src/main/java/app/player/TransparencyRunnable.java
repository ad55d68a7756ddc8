/*
 * Reapplies transparency on the player's song list; ShuffleClickListener posts it 400 ms after a
 * shuffle toggle.
 */
package app.player;

class TransparencyRunnable implements Runnable {
    final ShuffleClickListener listener;

    TransparencyRunnable(ShuffleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.songListView.setTransparency();
    }
}
