package k1;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** AndroidX's AccessibilityViewCommand under its R8 name: a is perform, a_2 its CommandArguments. */
public interface d_2 extends AccessibilityViewCommand {
    boolean a(View view, a_2 arguments);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return a(view, arguments instanceof a_2 ? (a_2) arguments : null);
    }

    abstract class a_2 extends CommandArguments {
    }
}
