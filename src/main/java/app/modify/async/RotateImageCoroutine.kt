/*
 * Rotates a page's original and cropped images, and its filtered image if it has one, by passing
 * each with 90 to BitmapMatUtils.rotate. It writes the results as new files and publishes a new
 * Page as the view model's selectedPage. Decoding, rotating and saving run on Dispatchers.IO and
 * pass their paths out through local vars, so the view model is only touched outside that block.
 * isFiltering is raised before the work and cleared after it, whether or not a new page was
 * produced.
 */
package app.modify.async

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.BitmapMatUtils
import java.io.File
import java.io.FileOutputStream
import app.scanner.image.ImageFileStore
import model.Page

class RotateImageCoroutine (
    private val viewModel: ModifyViewModel,
    private val page: Page,
    private val context: Context
){
    suspend fun run() {
        viewModel.isFiltering.value = true
        var newOriginalPath: String? = null
        var newCropPath: String? = null
        var newFilteredPath: String? = null

        withContext(Dispatchers.IO) {
            val original = BitmapFactory.decodeFile(page.originalPath)?.let { bitmap ->
                BitmapMatUtils.rotate(bitmap, 90)
            }
            val crop = BitmapFactory.decodeFile(page.cropPath)?.let { bitmap ->
                BitmapMatUtils.rotate(bitmap, 90)
            }

            // If either image fails to decode, neither is saved and selectedPage stays
            // unchanged.
            if (original != null && crop != null) {
                newOriginalPath = ImageFileStore.save(context, original)?.absolutePath
                newCropPath = ImageFileStore.save(context, crop)?.absolutePath
            }

            if (page.filteredPath != null) {
                // If the filtered image fails to decode or save, the new page gets a null
                // filteredPath instead of the old one.
                newFilteredPath = BitmapFactory.decodeFile(page.filteredPath)?.let { bitmap ->
                    BitmapMatUtils.rotate(bitmap, 90)
                }?.let { rotated ->
                    saveBitmapToCache(context, rotated)?.absolutePath
                }

            }
        }

        // A save that returns null also ends up here with a missing path, and selectedPage keeps
        // its old value.
        if (newOriginalPath != null && newCropPath != null) {
            val updatedPage = Page(
                originalPath = newOriginalPath!!,
                cropPath = newCropPath!!,
                filteredPath = newFilteredPath,
                null
            )
            viewModel.selectedPage.value = updatedPage
        }
        viewModel.isFiltering.value = false
    }

    /**
     * Writes the bitmap into cacheDir, named after the current time in milliseconds, at compress
     * quality 100. It returns the file only when compress reports success, and null when compress
     * reports failure or anything throws. Because the file sits in cacheDir, its path contains
     * "cache", so SaveDocumentCoroutine later copies it into filesDir.
     */
    private fun saveBitmapToCache(context: Context, bitmap: android.graphics.Bitmap): File? {
        val fileName = "${System.currentTimeMillis()}.png"
        val file = File(context.cacheDir, fileName)
        return try {
            val fos = FileOutputStream(file)
            val saved = bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            if (saved) file else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
