/*
 * Reads the documents from the fragment's repository, then hands them to the fragment and its
 * adapter on the main thread.
 */
package app.home.actions

import androidx.lifecycle.lifecycleScope
import solmenia.app.scannerpdf.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadDataCoroutine(fragment: HomeFragment) {
        val repository = fragment.documentRepository
        // getAll runs on the caller's dispatcher, and the launch below is not awaited, so this
        // function can return before the adapter is updated.
        val loaded = repository.getAll()
        // Publish the loaded documents to the adapter on the main thread
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.documents = loaded
            fragment.documentAdapter.items = loaded
            fragment.documentAdapter.notifyDataSetChanged()
            fragment.onDocumentsChanged()
        }
}
