/*
 * Runs the manifest's start-up path once and records the result. The kept files are copied into
 * the app's files directory, the launch intent is resolved and its activity set up and settled,
 * the visible texts are printed, and the decor view is drawn into a bitmap for the PNG. The
 * activity is then taken through pause, stop and destroy before the files are copied back. settle
 * is shared with ReviewScreenTest to let background work finish.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on the host, as Android would: the application named in the manifest, then its
 * LAUNCHER activity; prints the texts on screen and writes target/screen.png. The app's files (its
 * documents) are kept in target/app-files from one start to the next, as a device keeps them.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File kept = new File("target/app-files");
        // copyTree returns at once when target/app-files is missing, so the first run starts with
        // an empty files directory.
        copyTree(kept.toPath(), app.getFilesDir().toPath());
        // The intent comes from the manifest's LAUNCHER entry; its component supplies both the
        // class to load and the name printed.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName() + ", LAUNCHER: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, so the
        // decor view is attached before it is drawn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        settle();
        View screen = controller.get().getWindow().getDecorView();
        System.out.println("Texts on screen:");
        printTexts(screen);
        // Sized from the laid-out decor view; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        // The activity is run to destroy first, so anything the app writes while going away is
        // included in the copy.
        controller.pause().stop().destroy();
        copyTree(app.getFilesDir().toPath(), kept.toPath());
    }

    /**
     * Mirrors from into to. Files.walk lists each directory before its contents, so a directory
     * exists before any file is copied into it. Files already in to are replaced, and those with
     * no source are left alone.
     */
    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Resolving the relative path as a string lets the two trees sit on different file
                // systems.
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Lets the main thread and the background loads finish. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of idling the main looper and sleeping 25 ms, about half a second in all,
        // give background threads time to post results and the main thread time to run them.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any parent is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with non-empty text are printed; the children of a ViewGroup are then
        // visited in order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
