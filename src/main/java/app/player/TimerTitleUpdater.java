/*
 * Runnable for PositionTask that writes the fragment's stored timeParts to the position label as
 * first:second.
 */
package app.player;

class TimerTitleUpdater implements Runnable{
    final PositionTask owner;

    TimerTitleUpdater(PositionTask t) {
        this.owner = t;
    }

    @Override
    public void run() {
        owner.owner.positionText.setText(new StringBuilder().append(owner.owner.timeParts.first).append(":").append(owner.owner.timeParts.second).toString());
    }
}
