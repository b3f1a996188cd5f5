/*
 * Persists the pages being edited. On the IO dispatcher, each page image whose path contains
 * "cache" is copied into filesDir and the page's path is replaced in place. The repository then
 * updates the existing document or creates a new one, and the files listed in pagePaths are
 * deleted. Back on the caller's context the dialog is dismissed. An edit hands the Document back
 * through a RESULT_OK intent, while a new document is posted as a sticky DocumentCreatedEvent, and
 * the activity finishes in both cases.
 */
package app.modify.async

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import solmenia.app.scannerpdf.ui.modify.ModifyActivity
import event.DocumentCreatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import model.Document
import model.Page
import org.greenrobot.eventbus.EventBus

class SaveDocumentCoroutine(private val dialog: Dialog, private val activity: ModifyActivity) {
    /**
     * Copies the file into filesDir under a random unique name. Returns the new absolute path, or
     * null on any failure, so the caller keeps the old path.
     */
    private fun copyToFilesDir(sourcePath: String): String? {
        // The name is a random UUID with a .png suffix whatever the source format, so each copy
        // gets a fresh name.
        val destFile = File(activity.filesDir, "${UUID.randomUUID()}.png")
        return try {
            val srcFile = File(sourcePath)
            FileInputStream(srcFile).use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream.read(buffer)
                        // read returns -1 at end of stream, which ends the loop; use closes both
                        // streams even when a read or write throws.
                        if (read <= 0) break
                        outputStream.write(buffer, 0, read)
                    }
                }
            }
            destFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun run() {
        var newDocument: Document? = null

        withContext(Dispatchers.IO) {
            val updatedPages = ArrayList<Page>()
            activity.viewModel.pages.forEach { page ->
                // Images still in the cache are copied into the app's files directory
                if (page.originalPath.contains("cache")) {
                    // The Page objects themselves are mutated, so viewModel.pages now holds the
                    // new paths, which the Document built further down relies on.
                    copyToFilesDir(page.originalPath)?.also { page.originalPath = it }
                }
                if (page.cropPath.contains("cache")) {
                    copyToFilesDir(page.cropPath)?.also { page.cropPath = it }
                }
                if (page.filteredPath != null && page.filteredPath!!.contains("cache")) {
                    copyToFilesDir(page.filteredPath!!)?.also { page.filteredPath = it }
                }

                updatedPages.add(page)
            }

            if (activity.viewModel.documentId != null) {
                activity.documentRepository.updateDocument(activity.viewModel.documentId!!, activity.viewModel.titleText.value!!, updatedPages)
            } else {
                newDocument = activity.documentRepository.createDocument(activity.viewModel.titleText.value!!, updatedPages)
            }

            activity.viewModel.pagePaths.forEach { path ->
                val file = File(path)
                if (file.exists()) file.delete()
            }
        }

        dialog.dismiss()

        if (activity.viewModel.documentId != null) {
            val resultIntent = Intent()
            val updatedDocument = Document(activity.viewModel.documentId!!, activity.viewModel.titleText.value!!, activity.viewModel.pages, java.util.Date())
            resultIntent.putExtra("document", updatedDocument)
            activity.setResult(Activity.RESULT_OK, resultIntent)
        } else {
            // When newDocument is null, no event is posted; posting it sticky lets subscribers
            // that register later still receive it.
            newDocument?.let {
                EventBus.getDefault().postSticky(DocumentCreatedEvent(it))
            }
        }
        activity.finish()
    }
}
