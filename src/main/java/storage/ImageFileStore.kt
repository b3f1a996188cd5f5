package storage

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/** The page picture store under the name the editor uses: app.scanner.image.ImageFileStore.save. */
object ImageFileStore {
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): File? = app.scanner.image.ImageFileStore.save(context, bitmap)
}
