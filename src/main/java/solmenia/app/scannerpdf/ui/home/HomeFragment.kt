package solmenia.app.scannerpdf.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DocumentAdapter
import app.home.actions.DeleteSwipeCallback
import app.home.actions.OpenDocumentLambda
import app.home.actions.loadDataCoroutine
import data.DocumentRepository
import event.DocumentCreatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Document
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import solmenia.app.scannerpdf.R

/**
 * The home screen: the saved documents, newest first, or the empty state when there are none; a row
 * swiped away asks whether to delete its document.
 */
class HomeFragment : Fragment() {
    @JvmField var documents = ArrayList<Document>()
    lateinit var documentAdapter: DocumentAdapter
    @JvmField val documentRepository = DocumentRepository()
    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        emptyView = view.findViewById(R.id.textview_empty)
        @Suppress("UNCHECKED_CAST")
        documentAdapter = DocumentAdapter(documents, OpenDocumentLambda(this) as (Int) -> Unit)
        val list = view.findViewById<RecyclerView>(R.id.recyclerview_documents)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = documentAdapter
        ItemTouchHelper(DeleteSwipeCallback(this, requireContext())).attachToRecyclerView(list)
        return view
    }

    /** Reloads on every return to the screen, so documents saved or deleted elsewhere show. */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) { loadDataCoroutine(this@HomeFragment) }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A document the editor has just created: posted sticky, so it arrives once the list is back. */
    @Subscribe(sticky = true)
    fun onDocumentCreated(event: DocumentCreatedEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (documents.none { it.id == event.document.id }) {
            documents.add(0, event.document)
            documentAdapter.notifyItemInserted(0)
            onDocumentsChanged()
        }
    }

    override fun onDestroyView() {
        emptyView = null
        super.onDestroyView()
    }

    /** Shows the empty state exactly when the list is empty. */
    fun onDocumentsChanged() {
        emptyView?.visibility = if (documents.isEmpty()) View.VISIBLE else View.GONE
    }
}
