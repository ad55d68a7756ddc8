/*
 * Runnable for SeekListener that writes the fragment's stored timeParts to the position label as
 * first:second.
 */
package app.player;

class SeekTitleUpdater implements Runnable{
    final SeekListener owner;

    SeekTitleUpdater(SeekListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.owner.positionText.setText(new StringBuilder().append(owner.owner.timeParts.first).append(":").append(owner.owner.timeParts.second).toString());
    }
}
