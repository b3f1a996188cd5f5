package app.home.actions

import model.Document
import solmenia.app.scannerpdf.ui.home.HomeFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun deleteDocsCoroutine(fragment: HomeFragment,item: Document, pos:Int) {

    // Database row and files are removed off the main thread; missing files are skipped instead of
    // failing.
    withContext(Dispatchers.IO) {
        val repository = fragment.documentRepository

        repository.deleteDocument(item.id)
        // Remove the page image, thumbnail and optional preview files from storage
        item.pages.forEach { page ->
            File(page.originalPath).takeIf { it.exists() }?.delete()
            File(page.cropPath).takeIf { it.exists() }?.delete()
            page.filteredPath?.let { filteredPath ->
                File(filteredPath).takeIf { it.exists() }?.delete()
            }
        }

    }

    // Runs once the IO block returns; pos must still index this item or removeAt throws.
    fragment.documentAdapter.items.removeAt(pos)
    if (fragment.documentAdapter.items.isEmpty()){
        fragment.documentAdapter.notifyDataSetChanged()
    }else{
        fragment.documentAdapter.notifyItemRangeRemoved(pos, 1)
    }
     fragment.onDocumentsChanged()
}

/**
 * deleteDocsCoroutine as the block that Java launches (DeleteDocumentLambda); completion is the
 * parameter the compiler's suspend lambdas take, null for a new launch.
 */
class DeleteDocsCoroutine(
    private val fragment: HomeFragment, private val pos: Int, private val item: Document, completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteDocsCoroutine(fragment, item, pos)
}
