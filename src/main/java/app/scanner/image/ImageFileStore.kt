package app.scanner.image

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Page pictures on disk. New pictures go to the cache directory, where they wait until their
 * document is saved (SaveDocumentCoroutine then copies them into the files directory).
 */
object ImageFileStore {
    /** Writes the bitmap as a JPEG under a new unique name; null when it can't be written. */
    @JvmStatic
    fun save(context: Context, bitmap: Bitmap): File? = try {
        val file = File.createTempFile("page_", ".jpg", context.cacheDir)
        val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (written) file else null.also { file.delete() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
