/*
 * Deletes the activity's current document from its repository, then removes every page's files
 * through the activity.
 */
package review.listeners

import solmenia.app.scannerpdf.ui.review.ReviewActivity

class DeleteDocPagesCoroutine(private val activity: ReviewActivity) {

    suspend operator fun invoke() {
        activity.repository.deleteDocument(activity.document.id)
        // Page files are removed only after the repository call returns without throwing.
        activity.document.pages.forEach {
            activity.deletePageFiles(it)
        }
    }
}
