package review.listeners

import solmenia.app.scannerpdf.ui.review.ReviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class DeleteDocsCoroutine(private val activity: ReviewActivity) : suspend (CoroutineScope) -> Unit {
    /** The constructor Java launches it with; the continuation it passes is null, launch brings its own. */
    constructor(activity: ReviewActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            DeleteDocPagesCoroutine(activity).invoke()
        }
        // Runs only after the IO deletion finishes, back on the caller's dispatcher.
        activity.finish()
    }
}
