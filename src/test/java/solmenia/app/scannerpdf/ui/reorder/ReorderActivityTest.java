package solmenia.app.scannerpdf.ui.reorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.Page;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import reorder.listeners.ReorderCallback;
import solmenia.app.scannerpdf.R;

@RunWith(AppTestRunner.class)
public class ReorderActivityTest {

    private static ReorderActivity open(String... names) {
        ArrayList<Page> pages = new ArrayList<>();
        for (String name : names) pages.add(new Page(name, name, null, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReorderActivity.class).putParcelableArrayListExtra("pages", pages);
        return Robolectric.buildActivity(ReorderActivity.class, intent).setup().get();
    }

    private static List<String> names(Intent data) {
        List<String> names = new ArrayList<>();
        for (Page page : data.<Page>getParcelableArrayListExtra("pages")) names.add(page.originalPath);
        return names;
    }

    /** Drags C over B, then over A, and lifts the finger: the cards are renumbered, the move logged, done returns C, A, B. */
    @Test
    public void dragToTheTopThenDoneReturnsTheNewOrder() {
        ReorderActivity activity = open("A", "B", "C");
        RecyclerView list = activity.findViewById(R.id.recyclerview_pages);
        RecyclerView.ViewHolder a = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder b = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder c = list.findViewHolderForAdapterPosition(2);
        ReorderCallback callback = new ReorderCallback(activity);
        assertTrue(callback.onMove(list, c, b));
        assertTrue(callback.onMove(list, c, a));
        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.contains("name=zz_moved_reorder"));
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textview_count)).getText().toString());

        activity.findViewById(R.id.button_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of("C", "A", "B"), names(shadowOf(activity).getResultIntent()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelReturnsNoPages() {
        ReorderActivity activity = open("A", "B", "C");
        RecyclerView list = activity.findViewById(R.id.recyclerview_pages);
        new ReorderCallback(activity).onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(0));
        activity.findViewById(R.id.button_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressOnACardGivesHapticFeedback() {
        ReorderActivity activity = open("A", "B");
        RecyclerView list = activity.findViewById(R.id.recyclerview_pages);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(list.findViewHolderForAdapterPosition(1).itemView).lastHapticFeedbackPerformed());
    }
}
