/*
 * Drives the page editor on small generated pages and checks filters, rotation, renaming, page
 * deletion, adding pages, cropping, reordering, saving and leaving. picture writes a 60x80 PNG,
 * and page builds a Page from two separate pictures. Pages arrive either as a camera would send
 * them (fromCamera, a "pages" list alone) or from a stored document (stored, which also passes id,
 * name and indexPage). Filtering, rotating and saving finish later than the click, so tests poll
 * with waitFor. waitFor idles the looper in 50 ms steps until a condition holds, or fails after 20
 * seconds of wall time.
 */
package solmenia.app.scannerpdf.ui.modify

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.scanner.ui.AdManager
import data.DocumentRepository
import event.DocumentCreatedEvent
import model.Document
import model.Page
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launcher.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import solmenia.app.scannerpdf.R
import solmenia.app.scannerpdf.ui.main.MainActivity
import java.io.File
import java.time.Duration

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModifyActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A 60x80 page: light paper (170 to 200 from left to right), a dark stroke and a red one. */
    private fun picture(dir: File): File {
        val bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888)
        for (x in 0 until 60) for (y in 0 until 80) {
            // Paper brightness rises by one every two columns: column 0 is 170 and column 59 is
            // 199.
            val paper = 170 + x / 2
            bitmap.setPixel(x, y, when {
                // The dark stroke covers rows 20 to 23 and columns 10 to 49. The red stroke covers
                // rows 50 to 53 and columns 10 to 29, with red 200 against green and blue 60.
                y in 20..23 && x in 10..49 -> Color.rgb(60, 60, 60)
                y in 50..53 && x in 10..29 -> Color.rgb(200, 60, 60)
                else -> Color.rgb(paper, paper, paper)
            })
        }
        // createTempFile picks a new name on each call, so no two pictures share a file.
        return File.createTempFile("page", ".png", dir).also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * picture runs twice, so the original and the crop are distinct files with equal pixels. The
     * save test counts on that.
     */
    private fun page(dir: File = app.cacheDir) = Page(picture(dir).path, picture(dir).path, null, null)

    /**
     * setClass retargets intents built without a component, and idling after setup lets the first
     * page load.
     */
    private fun launch(intent: Intent): ModifyActivity =
        Robolectric.buildActivity(ModifyActivity::class.java, intent.setClass(app, ModifyActivity::class.java)).setup().get().also { idle() }

    private fun fromCamera(count: Int) = launch(Intent().putParcelableArrayListExtra("pages", ArrayList(List(count) { page() })))

    private fun stored(pages: Int): Pair<Document, ModifyActivity> {
        val document = DocumentRepository().createDocument("Stored", List(pages) { page(app.filesDir) })
        // indexPage 0 opens the first page of the stored document.
        return document to launch(Intent().putExtra("id", document.id).putExtra("name", document.name)
            .putParcelableArrayListExtra("pages", document.pages).putExtra("indexPage", 0))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Save goes through the interstitial (AdManager), which the ads code creates once it is set up. */
    private fun save(activity: ModifyActivity) {
        // The shared AdManager instance is set before every save, so the save click always finds
        // an interstitial manager, replacing any left by an earlier test.
        AdManager.instance = AdManager(app, null)
        activity.binding.btnSave.performClick()
        waitFor { activity.isFinishing }
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is in wall-clock time because work running off the main thread does not
        // follow the looper's clock.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            // The short sleep gives other threads time to progress between idles.
            Thread.sleep(5)
        }
    }

    private fun filter(activity: ModifyActivity, view: View) {
        view.performClick()
        // filterComplete becoming true is the signal that the filtered file is written and the
        // page updated.
        waitFor { activity.viewModel.filterComplete.value == true }
    }

    /**
     * Pixels are row-major, so the pixel at (x, y) is at y * width + x. For example, 5 * 60 + 5 is
     * pixel (5, 5).
     */
    private fun pixels(path: String?): IntArray = BitmapFactory.decodeFile(path).let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }

    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    @Test
    fun filtersChangeThePagePixelsAsTheirNamesSay() {
        val activity = fromCamera(2)
        val binding = activity.binding
        // The filter button opens a panel showing five filter previews.
        binding.btnFilter.performClick()
        assertEquals(View.VISIBLE, binding.filterPanel.visibility)
        listOf(binding.imageviewNone, binding.imageviewAuto, binding.imageviewMagic, binding.imageviewGrayscale, binding.imageviewBlackAndWhite)
            .forEach { assertNotNull(it.drawable) }
        val page = activity.viewModel.pages[0]

        filter(activity, binding.imageviewGrayscale)
        assertEquals("Grayscale", page.filter)
        assertEquals(View.GONE, binding.filterPanel.visibility)
        // Grayscale leaves red, green and blue equal in every pixel.
        assertTrue(pixels(page.filteredPath).all { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) })

        val grayscaleFile = page.filteredPath!!
        filter(activity, binding.imageviewBlackAndWhite)
        val bw = pixels(page.filteredPath).map { Color.green(it) }
        // Black and white pushes every green value below 40 or above 215, and both ends must
        // occur.
        assertTrue(bw.all { it < 40 || it > 215 } && bw.any { it < 40 } && bw.any { it > 215 })
        assertFalse("the replaced filtered file is deleted", File(grayscaleFile).exists())

        filter(activity, binding.imageviewAuto)
        val auto = pixels(page.filteredPath).flatMap { listOf(Color.red(it), Color.green(it), Color.blue(it)) }
        // The input values lie between 60 and 200. Values below 10 and above 245 show that auto
        // widened the contrast.
        assertTrue(auto.min() < 10 && auto.max() > 245)

        filter(activity, binding.imageviewMagic)
        val magic = pixels(page.filteredPath)
        // Pixel (5, 5) is paper at 172, which magic must lift above 235. Pixel (20, 51) is on the
        // red stroke, whose red must stay more than 60 above its green.
        assertTrue(Color.green(magic[5 * 60 + 5]) > 235)
        assertTrue(Color.red(magic[51 * 60 + 20]) - Color.green(magic[51 * 60 + 20]) > 60)

        val magicFile = page.filteredPath!!
        // None points the filtered path back at the crop and records the magic file in pagePaths.
        binding.imageviewNone.performClick()
        assertEquals("None", page.filter)
        assertEquals(page.cropPath, page.filteredPath)
        assertTrue(activity.viewModel.pagePaths.contains(magicFile))
        // A second None must not record the crop in pagePaths. The crop file must still exist
        // after another filter is applied.
        binding.imageviewNone.performClick()
        assertFalse("None again keeps the crop", activity.viewModel.pagePaths.contains(page.cropPath))
        filter(activity, binding.imageviewAuto)
        assertTrue("the crop stays after None and another filter", File(page.cropPath).exists())
    }

    @Test
    fun rotateTurnsThePageAQuarterTurn() {
        val activity = fromCamera(2)
        val before = BitmapFactory.decodeFile(activity.viewModel.pages[0].cropPath)
        activity.binding.btnRotate.performClick()
        // Rotation is treated as done once a page is selected again and isFiltering is false.
        waitFor { activity.viewModel.selectedPage.value != null && activity.viewModel.isFiltering.value == false }
        val after = BitmapFactory.decodeFile(activity.viewModel.pages[0].filteredPath)
        assertEquals(before.height, after.width)
        assertEquals(before.width, after.height)
        // Clockwise: the top-left corner goes to the top-right.
        assertEquals(before.getPixel(0, 0), after.getPixel(after.width - 1, 0))
        // Clockwise, the bottom-left corner moves to the top-left.
        assertEquals(before.getPixel(0, before.height - 1), after.getPixel(0, 0))
    }

    @Test
    fun renameChangesTheTitleAndNeedsANonBlankName() {
        val activity = fromCamera(1)
        activity.binding.titleView.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val name = dialog.findViewById<EditText>(R.id.edittext_name)
        val save = dialog.findViewById<Button>(R.id.action_save)
        // A name that is blank once trimmed keeps Save disabled. The title shows the trimmed name.
        name.setText("  ")
        assertFalse(save.isEnabled)
        name.setText(" Receipts ")
        assertTrue(save.isEnabled)
        save.performClick()
        idle()
        assertEquals("Receipts", activity.binding.titleView.text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun deletePageLeavesTheOtherPage() {
        val activity = fromCamera(2)
        val removed = activity.viewModel.pages[0]
        activity.binding.btnDeletePage.performClick()
        confirm()
        assertEquals(1, activity.viewModel.pages.size)
        assertEquals(1, activity.pagerAdapter.itemCount)
        // The removed page's original and crop paths both end up in pagePaths, and the indicator
        // counts the remaining page.
        assertTrue(activity.viewModel.pagePaths.containsAll(listOf(removed.originalPath, removed.cropPath)))
        assertEquals("1 of 1", activity.binding.indicatorView.text.toString())
    }

    @Test
    fun deletingTheLastPageDeletesTheDocument() {
        // Deleting the only page of a stored document removes the document and its files, and
        // finishes with RESULT_OK.
        val (document, activity) = stored(1)
        activity.binding.btnDeletePage.performClick()
        confirm()
        waitFor { activity.isFinishing }
        assertTrue(DocumentRepository().getAll().none { it.id == document.id })
        assertFalse(File(document.pages[0].originalPath).exists())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun addFromGalleryAppendsThePickedPages() {
        // With read permission granted, the gallery button goes straight to the pick intent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = fromCamera(2)
        activity.binding.btnAddPage.performClick()
        activity.bottomSheetDialog!!.findViewById<View>(R.id.btn_from_gallery)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = Intent().apply {
            // The clip data carries two pictures. The editor must go from 2 to 4 pages, and the
            // pager moves to index 2, the first added page.
            clipData = ClipData.newRawUri("", Uri.fromFile(picture(app.filesDir))).apply { addItem(ClipData.Item(Uri.fromFile(picture(app.filesDir)))) }
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        waitFor { activity.viewModel.pages.size == 4 }
        assertEquals(2, activity.binding.viewPager.currentItem)
    }

    @Test
    fun addFromCameraOpensTheCameraAndAppendsItsPages() {
        val activity = fromCamera(2)
        activity.binding.btnAddPage.performClick()
        activity.bottomSheetDialog!!.findViewById<View>(R.id.btn_from_camera)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("solmenia.app.scannerpdf.ui.camera.CameraActivity", started.component!!.className)
        // The camera is told the current page count and gets the last page's original as its
        // thumbnail.
        assertEquals(2, started.getIntExtra("countPage", 0))
        assertEquals(activity.viewModel.pages[1].originalPath, started.getStringExtra("thumbnailPath"))
        // One returned page makes 3 pages in all, and the pager shows the new page at index 2.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("pages", arrayListOf(page())))
        idle()
        assertEquals(3, activity.viewModel.pages.size)
        assertEquals(2, activity.binding.viewPager.currentItem)
    }

    @Test
    fun saveCreatesADocumentForTheHomeList() {
        val activity = fromCamera(2)
        val title = activity.binding.titleView.text.toString()
        save(activity)
        // The sticky DocumentCreatedEvent carries the saved document, which is then found by id in
        // the repository.
        val created = EventBus.getDefault().getStickyEvent(DocumentCreatedEvent::class.java).document
        val saved = DocumentRepository().getAll().single { it.id == created.id }
        assertEquals(title, saved.name)
        // Saved originals are under the files directory, and every crop file exists.
        assertTrue(saved.pages.all { it.originalPath.startsWith(app.filesDir.path) && File(it.cropPath).exists() })
        val copies = saved.pages.flatMap { listOf(it.originalPath, it.cropPath) }
        assertEquals("each picture keeps a file of its own", copies.size, copies.toSet().size)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home screen is expected to remove the sticky event once it has taken the document.
        // After that, its list shows the one saved document by title.
        waitFor { EventBus.getDefault().getStickyEvent(DocumentCreatedEvent::class.java) == null }
        idle()
        val list = home.findViewById<RecyclerView>(R.id.recyclerview_documents)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(title, list.getChildAt(0).findViewById<TextView>(R.id.textview_name).text.toString())
    }

    @Test
    fun saveOfAnEditedDocumentReturnsItToReview() {
        val (document, activity) = stored(2)
        // The title is set straight on the view model, so no rename dialog is involved.
        activity.viewModel.titleText.value = "Renamed"
        save(activity)
        // Saving an edited stored document returns it under "document" with its id kept and the
        // new name, and the repository holds that name too.
        val returned = shadowOf(activity).resultIntent.getParcelableExtra<Document>("document")!!
        assertEquals(document.id, returned.id)
        assertEquals("Renamed", returned.name)
        assertEquals("Renamed", DocumentRepository().getAll().single { it.id == document.id }.name)
    }

    @Test
    fun reorderResultIsTheOrderSaved() {
        val (document, activity) = stored(2)
        activity.binding.btnReorder.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("solmenia.app.scannerpdf.ui.reorder.ReorderActivity", started.component!!.className)
        // Returning the pages reversed as the reorder result must make the saved order reversed as
        // well.
        val reversed = ArrayList(started.getParcelableArrayListExtra<Page>("pages")!!.reversed())
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("pages", reversed))
        idle()
        save(activity)
        val saved = DocumentRepository().getAll().single { it.id == document.id }
        assertEquals(document.pages.reversed().map { it.originalPath }, saved.pages.map { it.originalPath })
    }

    @Test
    fun cropResultReplacesThePageAndRefiltersIt() {
        val activity = fromCamera(1)
        activity.binding.btnFilter.performClick()
        filter(activity, activity.binding.imageviewGrayscale)
        val page = activity.viewModel.pages[0]
        val oldFiltered = page.filteredPath!!
        activity.binding.btnCrop.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("solmenia.app.scannerpdf.ui.crop.CropActivity", started.component!!.className)
        // The crop screen is started on the page's original picture.
        assertEquals(page.originalPath, started.getStringExtra("imagePath"))
        val crop = picture(app.cacheDir).path
        // The returned crop replaces the page's crop, and the page is filtered again with the
        // grayscale it already had. The old filtered file is deleted, and the new output has equal
        // red and blue even though the new crop contains a red stroke.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("originalPath", page.originalPath).putExtra("cropPath", crop))
        waitFor { activity.viewModel.filterComplete.value == true && page.filteredPath != oldFiltered }
        assertEquals(crop, page.cropPath)
        assertFalse(File(oldFiltered).exists())
        assertTrue(pixels(page.filteredPath).all { Color.red(it) == Color.blue(it) })
    }

    @Test
    fun backAsksBeforeDiscardingChanges() {
        val (_, unchanged) = stored(1)
        // With no changes, Back finishes at once.
        unchanged.binding.btnBack.performClick()
        assertTrue(unchanged.isFinishing)

        val (_, changed) = stored(2)
        changed.binding.btnDeletePage.performClick()
        confirm()
        // After a page deletion, Back first asks. Confirming the dialog finishes the screen.
        changed.binding.btnBack.performClick()
        assertFalse(changed.isFinishing)
        confirm()
        assertTrue(changed.isFinishing)
    }
}
