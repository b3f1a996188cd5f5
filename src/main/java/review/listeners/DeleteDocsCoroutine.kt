package review.listeners

import solmenia.app.scannerpdf.ui.review.ReviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDocsCoroutine(private val activity: ReviewActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            DeleteDocPagesCoroutine(activity).invoke()
        }
        // Runs only after the IO deletion finishes, back on the caller's dispatcher.
        activity.finish()
    }
}
