package solmenia.app.scannerpdf.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DocumentAdapter
import app.home.actions.loadDataCoroutine
import data.DocumentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Document
import solmenia.app.scannerpdf.R

/** The home screen: the saved documents, newest first, or the empty state when there are none. */
class HomeFragment : Fragment() {
    @JvmField var documents = ArrayList<Document>()
    lateinit var documentAdapter: DocumentAdapter
    @JvmField val documentRepository = DocumentRepository()
    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        emptyView = view.findViewById(R.id.textview_empty)
        documentAdapter = DocumentAdapter(documents) { }
        val list = view.findViewById<RecyclerView>(R.id.recyclerview_documents)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = documentAdapter
        return view
    }

    /** Reloads on every return to the screen, so documents saved or deleted elsewhere show. */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) { loadDataCoroutine(this@HomeFragment) }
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
