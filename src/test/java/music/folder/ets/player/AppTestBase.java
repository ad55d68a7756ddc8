/*
 * Base for Robolectric UI tests. start installs a fake media store for the given paths and builds
 * HomeActivity. The other helpers click views, send real touch events to RecyclerView rows, fill
 * dialogs and read the queue. Each helper advances the main looper afterwards, so posted work
 * settles before the next assertion. Tests call start first, because the view helpers read the
 * home field it sets.
 */
package music.folder.ets.player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import music.folder.ets.player.activities.HomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on a media store of the given files and works its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Gives Ann the album Blue (One, Two) and Bob the album Red (Three), as DeviceMediaStore
     * derives them from each path.
     */
    protected static final String[] SONGS = {"/music/Ann/Blue/One.mp3", "/music/Ann/Blue/Two.mp3", "/music/Bob/Red/Three.mp3"};
    protected HomeActivity home;

    @Before
    public void runTasksAtOnce() {
        // AsyncTask background work runs inline on the calling thread, so anything the app starts
        // this way has finished by the next looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected HomeActivity start(String... files) {
        // The store is installed before the activity is built, so any query made during setup sees
        // these files.
        DeviceMediaStore.install(files);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Plays every song from the first, as a folder's play all does.
     */
    protected void playAll() {
        HomeActivity.folderSongs = HomeActivity.allSongs;
        home.onPlayAllClicked();
        idle();
    }

    protected static void idle() {
        // 50 ms of simulated time lets posted and briefly delayed main-thread tasks run without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected View row(int listId, int position) {
        // Only laid-out positions have a holder; for any other position this line throws a
        // NullPointerException.
        return ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Binds the row that shows one position to another, as the list does when it recycles a row.
     */
    protected View rebind(int listId, int from, int to) {
        RecyclerView list = view(listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        // Binding directly through the adapter shows exactly what its bind step leaves on a reused
        // row.
        list.getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    protected void tap(int listId, int position) {
        touch(view(listId), position, false);
    }

    protected void longPress(int listId, int position) {
        touch(view(listId), position, true);
    }

    static void touch(RecyclerView list, int position, boolean longPress) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap window
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's left and top are relative to the list, so this centre point is in the list's
        // own coordinates, as dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Holding for 700 ms of looper time passes the system long-press timeout before the up
            // event arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
        // The up event reuses the down time as its gesture start, so both events form one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Types a name into the app's open name dialog and saves it.
     */
    protected static void enterName(String name) {
        // Takes the most recently shown dialog and fills the first EditText found in its view
        // tree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // Searches depth first, parent before children, and returns null when no view of the type
        // exists.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String titleAt(int index) {
        return HomeActivity.queue.getEntries().get(index).getSong().getTitle();
    }
}
