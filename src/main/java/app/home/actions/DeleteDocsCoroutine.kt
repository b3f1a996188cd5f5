package app.home.actions

import model.Document
import solmenia.app.scannerpdf.ui.home.HomeFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun deleteDocument(fragment: HomeFragment,document: Document, position:Int) {

    // Database row and files are removed off the main thread; missing files are skipped instead of
    // failing.
    withContext(Dispatchers.IO) {
        val repository = fragment.documentRepository

        repository.deleteDocument(document.id)
        // Remove the page image, thumbnail and optional preview files from storage
        document.pages.forEach { page ->
            File(page.originalPath).takeIf { it.exists() }?.delete()
            File(page.cropPath).takeIf { it.exists() }?.delete()
            page.filteredPath?.let { filteredPath ->
                File(filteredPath).takeIf { it.exists() }?.delete()
            }
        }

    }

    // Runs once the IO block returns; position must still index this document or removeAt throws.
    fragment.documentAdapter.items.removeAt(position)
    if (fragment.documentAdapter.items.isEmpty()){
        fragment.documentAdapter.notifyDataSetChanged()
    }else{
        fragment.documentAdapter.notifyItemRangeRemoved(position, 1)
    }
     fragment.onDocumentsChanged()
}

/**
 * deleteDocument as the block that Java launches (DeleteDocumentLambda); completion is the
 * parameter the compiler's suspend lambdas take, null for a new launch.
 */
class DeleteDocsCoroutine(
    private val fragment: HomeFragment, private val position: Int, private val document: Document, completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteDocument(fragment, document, position)
}
