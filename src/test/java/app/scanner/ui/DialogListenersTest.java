/*
 * Checks two dialog listeners. One trims an EditText's text, dismisses its dialog and passes the
 * text on; the other runs a callback on any button. Both take Kotlin function types, so the
 * lambdas are cast to Function0 or Function1.
 */
package app.scanner.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogListenersTest {

    @Test
    public void inputIsTrimmedAndDialogDismissed() {
        Application context = RuntimeEnvironment.getApplication();
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("name").create();
        dialog.show();
        EditText input = new EditText(context);
        input.setText(" \t My scan \n");
        List<String> received = new ArrayList<>();
        // onClick is given null here. Leading and trailing whitespace, tabs and newlines included,
        // is removed before the text is passed on.
        new TrimmedInputListener(dialog, input, (Function1<String, Object>) text -> received.add(text)).onClick(null);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("My scan"), received);

        input.setText("   ");
        new TrimmedInputListener(dialog, input, (Function1<String, Object>) text -> received.add(text)).onClick(null);
        // Whitespace-only input trims to an empty string, which is still passed on as a second
        // entry.
        assertEquals("", received.get(1));
    }

    @Test
    public void clickRunsTheCallbackWhateverTheVariant() {
        int[] runs = {0};
        Function0<Object> callback = () -> runs[0]++;
        new DialogClickListener(callback, 0).onClick(null, DialogInterface.BUTTON_POSITIVE);
        new DialogClickListener(callback, 1).onClick(null, DialogInterface.BUTTON_NEGATIVE);
        // A null callback makes the click do nothing rather than throw, so runs stays at 2 from
        // the two calls above.
        new DialogClickListener(null, 0).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, runs[0]);
    }
}
