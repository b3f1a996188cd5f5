/*
 * Deletes the document being edited and the files of each of its pages on the IO dispatcher, sets
 * RESULT_OK, and then finishes the activity back on the caller's context.
 */
package app.modify.async

import android.app.Activity
import android.content.Intent
import solmenia.app.scannerpdf.ui.modify.ModifyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDocsCoroutine(private val activity: ModifyActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // With no documentId, nothing is deleted and no result is set, but finish below still
            // runs.
            if (activity.viewModel.documentId == null) return@withContext

            // Delete the document and the files of all its pages
            activity.documentRepository.deleteDocument(activity.viewModel.documentId!!)
            activity.viewModel.pages.forEach { page ->
                activity.deletePageFiles(page)
            }

            // Set result for the calling activity
            val resultIntent = Intent()
            activity.setResult(Activity.RESULT_OK, resultIntent)
        }

        activity.finish()
    }
}
