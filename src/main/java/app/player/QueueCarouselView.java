package app.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The player's carousel of queue entries: the current one is shown in full, the others faded.
 */
public class QueueCarouselView extends RecyclerView {
    private int currentPosition;

    public QueueCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        scrollToPosition(position);
    }

    public void setTransparency() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(getChildAdapterPosition(getChildAt(i)) == currentPosition ? 1f : 0.4f);
        }
    }
}
