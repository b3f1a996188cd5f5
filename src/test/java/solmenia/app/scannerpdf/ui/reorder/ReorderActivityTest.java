/*
 * Checks the page reorder screen under Robolectric. Each test builds the screen from an Intent
 * whose "pages" extra holds Page parcelables. Cards are moved by calling ReorderCallback.onMove
 * directly instead of dragging, and the result code and intent are read from the activity's
 * shadow. One test makes the full round trip: the editor starts the reorder screen for a result,
 * the test builds that screen from the captured intent, hands its result back to the editor and
 * checks what the repository stored. Pages are compared by originalPath, through paths().
 */
package solmenia.app.scannerpdf.ui.reorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.scanner.ui.AdManager;
import data.DocumentRepository;
import launcher.AppTestRunner;
import model.Document;
import model.Page;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import reorder.listeners.ReorderCallback;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

@RunWith(AppTestRunner.class)
public class ReorderActivityTest {

    /**
     * Each page gets its name as both of its first two constructor arguments, so originalPath
     * equals the name. setup() takes the activity through create, start and resume, which lets the
     * list be laid out so that findViewHolderForAdapterPosition returns holders.
     */
    private static ReorderActivity open(String... names) {
        ArrayList<Page> pages = new ArrayList<>();
        for (String name : names) pages.add(new Page(name, name, null, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReorderActivity.class).putParcelableArrayListExtra("pages", pages);
        return Robolectric.buildActivity(ReorderActivity.class, intent).setup().get();
    }

    /**
     * Reduces pages to their originalPath strings so that an order can be compared with a plain
     * List.of(...).
     */
    private static List<String> paths(List<Page> pages) {
        List<String> paths = new ArrayList<>();
        for (Page page : pages) paths.add(page.originalPath);
        return paths;
    }

    /** Drags C over B, then over A, and lifts the finger: the cards are renumbered, the move logged, done returns C, A, B. */
    @Test
    public void dragToTheTopThenDoneReturnsTheNewOrder() {
        ReorderActivity activity = open("A", "B", "C");
        RecyclerView list = activity.findViewById(R.id.recyclerview_pages);
        RecyclerView.ViewHolder a = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder b = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder c = list.findViewHolderForAdapterPosition(2);
        // Holder c keeps C as it moves, so the two onMove calls trace A, B, C to A, C, B and then
        // to C, A, B.
        ReorderCallback callback = new ReorderCallback(activity);
        assertTrue(callback.onMove(list, c, b));
        assertTrue(callback.onMove(list, c, a));
        // Clears the logs left by setup and the moves, so get(0) below is the first analytics line
        // written after the finger lifts.
        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        // The ACTION_UP ends the drag. Idling the main looper runs whatever the lift posted before
        // the label and log checks.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.contains("name=zz_moved_reorder"));
        // Position 0 now holds C and its label reads 1, so the numbering follows the position and
        // not where the page started.
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textview_count)).getText().toString());

        activity.findViewById(R.id.button_done).performClick();
        // Finishing with done gives RESULT_OK and the new order, whereas cancel in
        // cancelReturnsNoPages gives RESULT_CANCELED and no intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of("C", "A", "B"), paths(shadowOf(activity).getResultIntent().getParcelableArrayListExtra("pages")));
        assertTrue(activity.isFinishing());
    }

    /** The editor hands its pages to the reorder screen, shows the order it returns and saves it. */
    @Test
    public void editorSavesTheReorderedPages() throws IOException {
        // Writes real 8x8 PNG files into the app's files directory, so the editor gets decodable
        // pages to show and save.
        Application app = RuntimeEnvironment.getApplication();
        List<Page> pages = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C"}) {
            File file = new File(app.getFilesDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pages.add(new Page(file.getPath(), file.getPath(), null, null));
        }
        Document document = new DocumentRepository().createDocument("Doc", pages);
        ModifyActivity editor = Robolectric.buildActivity(ModifyActivity.class, new Intent(app, ModifyActivity.class)
                .putExtra("id", document.id).putExtra("name", document.name).putParcelableArrayListExtra("pages", document.pages)).setup().get();
        editor.binding.btnReorder.performClick();
        // Clicking reorder only records the launch under Robolectric; the test takes that intent
        // and builds the reorder screen from it.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        ReorderActivity activity = Robolectric.buildActivity(ReorderActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_pages);
        // New callbacks look holders up by position: 2 onto 1, then 1 onto 0, which moves C to the
        // top and gives C, A, B.
        new ReorderCallback(activity).onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        new ReorderCallback(activity).onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        activity.findViewById(R.id.button_done).performClick();
        // Robolectric passes no result between activities by itself, so this hands the editor the
        // reorder screen's result code and intent.
        shadowOf(editor).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> order = List.of(pages.get(2).originalPath, pages.get(0).originalPath, pages.get(1).originalPath);
        assertEquals(order, paths(editor.pagerAdapter.pages));

        // The shared AdManager instance is set before saving, since the save path runs with it in
        // place.
        AdManager.instance = new AdManager(app, null);
        editor.binding.btnSave.performClick();
        // Idles the main looper in 50 ms steps for at most 20 s of wall time until the editor
        // finishes, because the save does not complete within the click.
        for (long end = System.currentTimeMillis() + 20000; !editor.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(editor.isFinishing());
        List<List<String>> saved = new ArrayList<>();
        // Gathers the page list of every stored document with this id. A duplicate stored copy
        // would give two lists and fail the single-list assert.
        for (Document stored : new DocumentRepository().getAll()) if (stored.id.equals(document.id)) saved.add(paths(stored.pages));
        assertEquals(List.of(order), saved);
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
