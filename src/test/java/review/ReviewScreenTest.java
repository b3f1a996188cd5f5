/*
 * Drives ReviewActivity the way a user would, each test on a fresh app start from AppTestRunner.
 * Native graphics are on so bitmaps and PDFs are really drawn, and ShadowImagePdfDocument is in
 * place. Most tests store a two-page document with storedDocument, whose images are written to the
 * files directory and recorded in files, then start the activity on it with open. Screen actions
 * start intents, dialogs, toasts and content-resolver inserts, which the tests read back from
 * Robolectric's shadows. Work done off the main thread is waited for with StartApp.settle, or with
 * await and awaitTrue, which idle the main looper until an answer shows up.
 */
package review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import data.DocumentRepository;
import launcher.AppTestRunner;
import launcher.StartApp;
import model.Document;
import model.Page;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ui.main.MainActivity;
import solmenia.app.scannerpdf.ui.review.ReviewActivity;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowImagePdfDocument.class)
public class ReviewScreenTest {
    /**
     * Every image file written by image during this test, so the delete test can check that each
     * one is gone. JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<File> files = new ArrayList<>();

    @Test
    public void opensFromTheHomeListAndTheCounterFollowsThePager() throws Exception {
        // Stored before MainActivity starts, so its list loads the document.
        storedDocument();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the list load; without it the view holder at position 0 would be null.
        StartApp.settle();
        RecyclerView list = home.get().findViewById(R.id.recyclerview_documents);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records the intent; the next step builds the activity from it by hand.
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), open.getComponent().getClassName());

        // Built from the intent the list sent, so the document arrives exactly as MainActivity put
        // it there.
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, open).setup().get();
        StartApp.settle();
        assertEquals("Report", text(review, R.id.textview_name));
        // The counter is one-based: item 0 of 2 shows as 1 of 2.
        assertEquals("1 of 2", text(review, R.id.textview_page));
        ViewPager2 pager = review.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Settled before reading, so the pager's page change has reached the counter.
        pager.setCurrentItem(1);
        StartApp.settle();
        assertEquals("2 of 2", text(review, R.id.textview_page));
    }

    @Test
    public void backFinishesAndDeleteAsksThenRemovesTheDocumentAndItsFiles() throws Exception {
        Document document = storedDocument();
        ReviewActivity back = open(document);
        // Back is expected to finish the activity at once, with no dialog.
        back.findViewById(R.id.btn_back).performClick();
        assertTrue(back.isFinishing());

        ReviewActivity review = open(document);
        review.findViewById(R.id.layout_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Delete asks first: the dialog's message must be the delete_document_msg string.
        assertEquals(review.getString(R.string.delete_document_msg), shadowOf(dialog).getMessage().toString());
        // Confirming starts the removal; awaitTrue polls for up to 10 s until the activity
        // finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitTrue(review::isFinishing);
        assertTrue(new DocumentRepository().getAll().isEmpty());
        // All five images storedDocument wrote, including the ones no export uses, must be gone
        // from disk.
        for (File file : files) {
            assertFalse(file.getName(), file.exists());
        }
    }

    @Test
    public void editOpensTheEditorOnTheCurrentPageAndTakesBackTheEditedDocument() throws Exception {
        Document document = storedDocument();
        ReviewActivity review = open(document);
        ((ViewPager2) review.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The pager was moved to page two without animation just above, so the editor must be sent
        // indexPage 1.
        review.findViewById(R.id.layout_modify).performClick();
        // The editor is started for a result, which is how the edited document comes back.
        Intent edit = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals("solmenia.app.scannerpdf.ui.modify.ModifyActivity", edit.getComponent().getClassName());
        assertEquals(document.id, edit.getStringExtra("id"));
        assertEquals("Report", edit.getStringExtra("name"));
        assertEquals(2, edit.getParcelableArrayListExtra("pages").size());
        assertEquals(1, edit.getIntExtra("indexPage", -1));

        // Same id and date, a new name and only the first page. receiveResult with RESULT_OK
        // delivers it, and the activity must show the name and one page right away.
        Document edited = new Document(document.id, "Report v2", new ArrayList<>(document.pages.subList(0, 1)), document.date);
        shadowOf(review).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("document", edited));
        assertEquals("Report v2", text(review, R.id.textview_name));
        assertEquals(1, ((ViewPager2) review.findViewById(R.id.view_pager)).getAdapter().getItemCount());
    }

    @Test
    public void aPdfBuiltBeforeAnEditIsBuiltAgainFromTheEditedPages() throws Exception {
        Document document = storedDocument();
        ReviewActivity review = open(document);
        // The exported PDF is written to the cache directory under the document's name.
        File cached = new File(review.getCacheDir(), "Report.pdf");
        // Exporting to an app ends in a started intent, so once that intent appears the first PDF,
        // with two pages, has been written.
        review.exportPDF(resolveInfo("com.example.mail", "Mail"));
        await(() -> shadowOf(review).getNextStartedActivity());
        review.findViewById(R.id.layout_modify).performClick();
        Intent edit = shadowOf(review).getNextStartedActivityForResult().intent;
        Document edited = new Document(document.id, "Report", new ArrayList<>(document.pages.subList(0, 1)), document.date);
        // After the edit the document has one page under the same name, so the second export
        // writes to the same file path.
        shadowOf(review).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("document", edited));
        review.exportPDF(resolveInfo("com.example.mail", "Mail"));
        await(() -> shadowOf(review).getNextStartedActivity());
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text.
        String pdf = new String(java.nio.file.Files.readAllBytes(cached.toPath()), StandardCharsets.ISO_8859_1);
        // The word boundary keeps /Type /Pages, the page tree entry, from counting. A two-page
        // file left from the first export would give 2; the rebuilt one gives 1.
        assertEquals(1, count(Pattern.compile("/Type /Page\\b").matcher(pdf)));
    }

    @Test
    public void saveAsPdfWritesTheTwoPagesToDownloads() throws Exception {
        ReviewActivity review = open(storedDocument());
        ShadowContentResolver resolver = shadowOf(review.getContentResolver());
        // Inserts then get ids from 1, so the app's first insert returns Downloads/1, the URI
        // whose output stream is captured in download.
        resolver.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream download = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), download);

        RecyclerView targets = shareDialog(review);
        // With the PDF format chosen, the first target is the one for saving to Downloads.
        assertEquals(review.getString(R.string.save_to_download), label(targets, 0));
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Saving runs in the background; the toast is the sign that it has finished.
        awaitTrue(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(review.getString(R.string.saved_to_download), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.getUri());
        // The file is named after the document, plus .pdf.
        assertEquals("Report.pdf", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        String pdf = new String(download.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertEquals(2, count(Pattern.compile("/Type /Page\\b").matcher(pdf)));
        // Each page's MediaBox matches its images' pixel size: 60 by 80 for page one and 80 by 60
        // for page two.
        assertEquals(1, count(Pattern.compile("/MediaBox \\[0 0 60 80\\]").matcher(pdf)));
        assertEquals(1, count(Pattern.compile("/MediaBox \\[0 0 80 60\\]").matcher(pdf)));
    }

    @Test
    public void aPdfWithNoReadablePageIsNeitherSavedNorKept() throws Exception {
        // The page's paths point to files that do not exist, so no page can be read.
        Document document = new DocumentRepository().createDocument("Lost", Arrays.asList(new Page("/none/o.jpg", "/none/c.jpg", null, null)));
        ReviewActivity review = open(document);
        shareDialog(review).findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitTrue(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure shows as a toast, and no Lost.pdf is left in the cache.
        assertEquals("Unable to export pdf file, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(review.getCacheDir(), "Lost.pdf").exists());
    }

    @Test
    public void saveAsJpgPutsEachPageInTheGallery() throws Exception {
        ReviewActivity review = open(storedDocument());
        ShadowContentResolver resolver = shadowOf(review.getContentResolver());
        resolver.setNextDatabaseIdForInserts(1);
        // Gallery images go to the primary external volume; the two captured streams sit at ids 1
        // and 2, one for each page's insert.
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        ByteArrayOutputStream[] jpegs = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
        resolver.registerOutputStream(Uri.parse(images + "/1"), jpegs[0]);
        resolver.registerOutputStream(Uri.parse(images + "/2"), jpegs[1]);

        RecyclerView targets = shareDialog(review);
        // Switching the dialog to JPEG changes what the first target does; settling lets the list
        // update before its label is read.
        review.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment").requireView().findViewById(R.id.radio_jpg).performClick();
        StartApp.settle();
        assertEquals(review.getString(R.string.save_to_gallery), label(targets, 0));
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitTrue(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(review.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // One insert per page, in page order, each as image/jpeg.
        assertEquals(2, inserts.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(images, inserts.get(i).getUri());
            assertEquals("image/jpeg", inserts.get(i).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
            byte[] jpeg = jpegs[i].toByteArray();
            // Each stream must start with 0xFF 0xD8, the JPEG start-of-image marker, so real JPEG
            // data was written.
            assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        }
    }

    @Test
    public void choosingAnAppSendsItThePdfOrTheJpegs() throws Exception {
        ReviewActivity review = open(storedDocument());
        ResolveInfo mail = resolveInfo("com.example.mail", "Mail");
        // Mail is offered both for a single PDF and for several images, so in either format the
        // list holds the save entry at 0 and Mail at 1.
        shadowOf(review.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("application/pdf"), mail);
        shadowOf(review.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"), mail);

        RecyclerView targets = shareDialog(review);
        // Two entries: the save target and Mail.
        assertEquals(2, targets.getAdapter().getItemCount());
        assertEquals("Mail", label(targets, 1));
        targets.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The PDF is built in the background before the send intent starts, so the intent is
        // awaited.
        Intent pdf = await(() -> shadowOf(review).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        // The intent is addressed to the chosen app's package only.
        assertEquals("com.example.mail", pdf.getPackage());
        Uri pdfUri = pdf.getParcelableExtra(Intent.EXTRA_STREAM);
        // The PDF goes out as a content URI under the app's FileProvider authority, named after
        // the document.
        assertEquals("solmenia.app.scannerpdf.provider", pdfUri.getAuthority());
        assertTrue(pdfUri.getPath().endsWith("/Report.pdf"));

        targets = shareDialog(review);
        review.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment").requireView().findViewById(R.id.radio_jpg).performClick();
        StartApp.settle();
        // No waiting here: the JPEG send intent is expected to start straight away.
        targets.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent jpg = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, jpg.getAction());
        assertEquals("image/jpeg", jpg.getType());
        ArrayList<Uri> uris = jpg.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("solmenia.app.scannerpdf.provider", uris.get(0).getAuthority());
        // One URI per page. Page one sends its filtered image f1; page two, which has no filtered
        // image, sends its original o2 rather than c2.
        assertTrue(uris.get(0).getPath().endsWith("/f1.jpg") && uris.get(1).getPath().endsWith("/o2.jpg"));
    }

    @Test
    public void storagePermissionRefusedForGoodOffersTheAppSettings() throws Exception {
        ReviewActivity review = open(storedDocument());
        // Before Android 10 saving needs the storage permission, which the app does not hold here.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to P only for this call and restored in finally, so an exception cannot
        // leave later code seeing the wrong version.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // Chooses the PDF save target, the one with no app, directly.
            review.onTargetSelected("application/pdf", null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(review).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // The denial comes back through the normal result callback; idling the looper lets the
        // activity show its dialog.
        review.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog is titled permission_needed, and its positive button opens this app's details
        // page in system settings.
        assertEquals(review.getString(R.string.permission_needed), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(review).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:solmenia.app.scannerpdf", settings.getData().toString());
    }

    /** Two pages: the first filtered (60x80), the second not (80x60), each file written. */
    private Document storedDocument() throws IOException {
        // Images go to files/pages; mkdirs does nothing if the directory already exists.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages");
        dir.mkdirs();
        // Each image is one solid colour. Page one is 60 by 80 and page two 80 by 60, which is
        // what lets the MediaBox checks tell them apart.
        String o1 = image(dir, "o1.jpg", 60, 80, Color.RED), c1 = image(dir, "c1.jpg", 60, 80, Color.GREEN);
        String f1 = image(dir, "f1.jpg", 60, 80, Color.GRAY), o2 = image(dir, "o2.jpg", 80, 60, Color.BLUE);
        String c2 = image(dir, "c2.jpg", 80, 60, Color.YELLOW);
        // Only page one has a filtered image and a filter, magic; page two has null for both.
        return new DocumentRepository().createDocument("Report", Arrays.asList(new Page(o1, c1, f1, "magic"), new Page(o2, c2, null, null)));
    }

    private String image(File dir, String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel with the colour before the bitmap is written as JPEG at
        // quality 90.
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Recorded for the file checks in the delete test.
        files.add(file);
        return file.getAbsolutePath();
    }

    private static ReviewActivity open(Document document) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("document", document);
        // setup brings the activity to the resumed, visible state; settle then lets its background
        // loading finish.
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        StartApp.settle();
        return activity;
    }

    /** Share, after the interstitial that the app's start set up. */
    private static RecyclerView shareDialog(ReviewActivity review) throws InterruptedException {
        // Settling lets the share dialog fragment come up before it is looked up by its tag.
        review.findViewById(R.id.layout_share).performClick();
        StartApp.settle();
        // requireView throws if the fragment has no view; requiring the holder at position 0 makes
        // sure the target list has been laid out.
        RecyclerView targets = review.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment").requireView().findViewById(R.id.recycler_view);
        assertNotNull(targets.findViewHolderForAdapterPosition(0));
        return targets;
    }

    private static ResolveInfo resolveInfo(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The activity name sits in the same package, so an intent sent to this entry carries that
        // package.
        info.activityInfo.name = packageName + ".SendActivity";
        // A set nonLocalizedLabel is what loadLabel returns, so the target list shows Mail as
        // given.
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    private static String label(RecyclerView targets, int position) {
        return ((TextView) targets.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textview_name)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * find resumes after the previous match, so overlapping matches are not counted.
     */
    private static int count(Matcher matcher) {
        int n = 0;
        while (matcher.find()) n++;
        return n;
    }

    /** Runs the main thread until the background work has given an answer (at most 10 s). */
    private static <T> T await(java.util.function.Supplier<T> answer) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 s in all. The main looper is idled before each check
        // so that results posted from background threads are handled.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.get();
            // null and Boolean.FALSE both mean not yet; any other value ends the wait and is
            // returned.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(25);
        }
        // Fails the test when no answer came within the 400 rounds.
        throw new AssertionError("no answer in time");
    }

    private static void awaitTrue(BooleanSupplier done) throws InterruptedException {
        // false becomes null, so await keeps waiting; true ends the wait.
        await(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }
}
