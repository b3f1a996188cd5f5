package app.modify.async

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.BitmapMatUtils
import java.io.File
import java.io.FileOutputStream
import storage.ImageFileStore
import model.Page

class RotateImageCoroutine (
    private val viewModel: ModifyViewModel,
    private val page: Page,
    private val context: Context
){
    /**
     * Rotates each image 90 degrees into a new file and publishes a new Page. isFiltering is true
     * while this runs.
     */
    suspend fun run() {
        viewModel.isFiltering.value = true
        var newFrontPath: String? = null
        var newBackPath: String? = null
        var newExtraPath: String? = null

        withContext(Dispatchers.IO) {
            val front = BitmapFactory.decodeFile(page.frontPath)?.let { bitmap ->
                BitmapMatUtils.rotate(bitmap, 90)
            }
            val back = BitmapFactory.decodeFile(page.backPath)?.let { bitmap ->
                BitmapMatUtils.rotate(bitmap, 90)
            }

            // If either side fails to decode, neither side is saved and selectedPage stays
            // unchanged.
            if (front != null && back != null) {
                newFrontPath = ImageFileStore.saveBitmap(context, front)?.absolutePath
                newBackPath = ImageFileStore.saveBitmap(context, back)?.absolutePath
            }

            if (page.extraPath != null) {
                // If the extra image fails to decode or save, the new page gets a null extraPath
                // instead of the old one.
                newExtraPath = BitmapFactory.decodeFile(page.extraPath)?.let { bitmap ->
                    BitmapMatUtils.rotate(bitmap, 90)
                }?.let { rotated ->
                    saveBitmapToCache(context, rotated)?.absolutePath
                }

            }
        }

        if (newFrontPath != null && newBackPath != null) {
            val updatedPage = Page(
                frontPath = newFrontPath!!,
                backPath = newBackPath!!,
                extraPath = newExtraPath,
                null
            )
            viewModel.selectedPage.value = updatedPage
        }
        viewModel.isFiltering.value = false
    }

    /**
     * Writes into cacheDir under a timestamp name. Returns null when compress reports failure or
     * writing throws.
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
