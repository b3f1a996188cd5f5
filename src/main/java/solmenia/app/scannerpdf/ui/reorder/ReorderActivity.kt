package solmenia.app.scannerpdf.ui.reorder

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapter.PageReorderAdapter
import model.Page
import reorder.listeners.ReorderCallback
import reorder.listeners.ReorderClickListener
import reorder.listeners.ReorderTouchListener
import solmenia.app.scannerpdf.R

/**
 * Lets the user drag the pages handed in as extra "pages" into a new order; cancel returns nothing,
 * done returns the reordered list.
 */
class ReorderActivity : AppCompatActivity() {
    /** The list the adapter holds: ReorderCallback swaps in it and done returns it. */
    lateinit var pages: ArrayList<Page>
    lateinit var reorderAdapter: PageReorderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reorder)
        pages = intent.getParcelableArrayListExtra("pages") ?: ArrayList()
        reorderAdapter = PageReorderAdapter(pages)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview_pages)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = reorderAdapter
        ItemTouchHelper(ReorderCallback(this)).attachToRecyclerView(recyclerView)
        recyclerView.setOnTouchListener(ReorderTouchListener(this))
        findViewById<Button>(R.id.button_cancel).setOnClickListener(ReorderClickListener(this, 0))
        findViewById<Button>(R.id.button_done).setOnClickListener(ReorderClickListener(this, 1))
    }
}
