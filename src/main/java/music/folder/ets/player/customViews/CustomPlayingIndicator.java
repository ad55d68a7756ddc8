/*
 * Draws three bars standing on the bottom edge, each one fifth of the view wide with a one-fifth
 * gap between them. While playing, each bar gets a fresh random height every 150 ms; otherwise the
 * bars take fixed fractions of the height. The start, stop and colour setters only change state
 * and request a redraw, so all drawing happens in onDraw.
 */
package music.folder.ets.player.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Three vertical bars in the draw colour that bounce while playing and stand still otherwise.
 */
public class CustomPlayingIndicator extends View {
    private static final float[] STILL_HEIGHTS = {0.5f, 0.8f, 0.6f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean playing;

    public CustomPlayingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlaying() {
        playing = true;
        invalidate();
    }

    public void stopPlaying() {
        playing = false;
        invalidate();
    }

    public void setDrawColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            // Playing heights are 0.2 plus 0.8 times a float in [0,1), so a 100 px tall view gets
            // bars from 20 px up to just under 100 px.
            float height = getHeight() * (playing ? 0.2f + 0.8f * random.nextFloat() : STILL_HEIGHTS[i]);
            // Bar i spans fifths 2i to 2i+1, so a 100 px wide view gets bars at 0–20, 40–60 and
            // 80–100.
            canvas.drawRect(2 * i * barWidth, getHeight() - height, (2 * i + 1) * barWidth, getHeight(), paint);
        }
        if (playing) {
            // Scheduling the next frame from onDraw keeps the animation looping until stopPlaying
            // clears the flag.
            postInvalidateDelayed(150);
        }
    }
}
