package solmenia.app.scannerpdf.ui.modify

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.modify.async.AutoFilter
import app.modify.async.BlackWhiteFilter
import app.modify.async.GrayscaleFilter
import app.modify.async.MagicFilter
import app.modify.async.ModifyClickListener
import app.modify.async.ModifyResultObserver
import app.modify.async.ModifyScrollRunnable
import app.modify.async.ModifyViewModel
import app.modify.async.PageScrollListener
import adapter.ZoomPageAdapter
import app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.DocumentRepository
import databinding.ActivityModifyBinding
import model.Page
import org.opencv.core.Mat
import solmenia.app.scannerpdf.R
import utils.MatBitmapUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The editor: the pages of a new scan or of a stored document, to filter, rotate, crop, reorder,
 * delete, add to and rename, then save as one document.
 */
class ModifyActivity : BaseActivity() {
    val viewModel: ModifyViewModel by viewModels()
    lateinit var binding: ActivityModifyBinding
    lateinit var pagerAdapter: ZoomPageAdapter
    lateinit var documentRepository: DocumentRepository
    var bottomSheetDialog: BottomSheetDialog? = null
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(0))
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(1))
    val reorderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(2))
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openGallery()
    }
    private val filters = mapOf(
        "Auto" to AutoFilter(), "Magic" to MagicFilter(),
        "Grayscale" to GrayscaleFilter(), "BlackAndWhite" to BlackWhiteFilter()
    )
    private var scrollHintShown = false

    // ModifyResultObserver takes the results raw, as ActivityResult.
    @Suppress("UNCHECKED_CAST")
    private fun resultCallback(kind: Int) = ModifyResultObserver(this, kind) as ActivityResultCallback<ActivityResult>

    /** A page filter on OpenCV: returns the filtered image and leaves the given one as it is. */
    interface ImageFilter {
        fun apply(mat: Mat): Mat
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        documentRepository = DocumentRepository()

        // Opened from the camera with "pages", or from the review screen with the document's "id",
        // "name", "pages" and "indexPage". The view model keeps them across a recreation.
        if (viewModel.pages == null) {
            viewModel.pages = intent.getParcelableArrayListExtra("pages") ?: ArrayList()
            viewModel.documentId = intent.getStringExtra("id")
            viewModel.titleText.value = intent.getStringExtra("name") ?: getString(
                R.string.default_document_name, SimpleDateFormat("yyyy-MM-dd HH.mm", Locale.US).format(Date())
            )
        }
        pagerAdapter = ZoomPageAdapter(viewModel.pages)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(PageScrollListener(this))
        // A deleted page that leaves the pager on the same position scrolls nothing: the count is
        // brought up to date once the pager has settled.
        pagerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding.viewPager.post { viewModel.updatePageIndicator(binding.viewPager.currentItem + 1) }
            }
        })
        if (savedInstanceState == null) {
            binding.viewPager.setCurrentItem(intent.getIntExtra("indexPage", 0), false)
            // The indicator gets its text before the pager's first layout, which measures it.
            viewModel.updatePageIndicator(binding.viewPager.currentItem + 1)
        }

        viewModel.titleText.observe(this, ModifyResultObserver(this, 3))
        viewModel.pageIndicator.observe(this, ModifyResultObserver(this, 4))
        viewModel.isFiltering.observe(this, ModifyResultObserver(this, 5))
        viewModel.selectedPage.observe(this, ModifyResultObserver(this, 6))
        viewModel.filterComplete.observe(this, ModifyResultObserver(this, 7))

        listOf(
            binding.btnBack to 0, binding.imageviewNone to 1, binding.imageviewAuto to 2, binding.imageviewMagic to 3,
            binding.imageviewGrayscale to 4, binding.imageviewBlackAndWhite to 5, binding.btnSave to 6,
            binding.titleView to 7, binding.btnAddPage to 8, binding.btnCrop to 9, binding.btnRotate to 10,
            binding.btnFilter to 11, binding.btnReorder to 12, binding.btnDeletePage to 13, binding.btnCloseFilter to 14
        ).forEach { (view, action) -> view.setOnClickListener(ModifyClickListener(this, action)) }
        // The system back does what the back button does.
        onBackPressedDispatcher.addCallback(this) { binding.btnBack.performClick() }
    }

    /** Pages picked in the gallery are added at the end, and the first of them is shown. */
    override fun onPagesLoaded(pages: ArrayList<Page>) {
        if (pages.isEmpty()) return
        pagerAdapter.addPages(pages)
        binding.viewPager.currentItem = viewModel.pages.size - pages.size
    }

    fun hideFilterPanel() {
        binding.filterPanel.visibility = View.GONE
    }

    fun showPage(page: Page) {
        binding.viewPager.setCurrentItem(viewModel.pages.indexOf(page), false)
    }

    fun openGallery() {
        pickImages()
    }

    /** Shows the filter's result on the preview image; the first time, the previews scroll as a hint. */
    fun setupFilterPreview(viewId: Int, mat: Mat, filter: ImageFilter) {
        findViewById<ImageView>(viewId).setImageBitmap(MatBitmapUtils.toBitmap(filter.apply(mat)))
        if (!scrollHintShown) {
            scrollHintShown = true
            binding.scrollView.postDelayed(ModifyScrollRunnable(this, 0), 300L)
        }
    }

    /**
     * Puts new files under the current page (a crop, or a rotation). A cropped page with a filter
     * gets it again (SaveFilterResultCoroutine then swaps its filtered file); otherwise the page shows the
     * given filtered file, or the crop itself. Replaced files are deleted when the document is saved.
     */
    fun setCropImage(originalPath: String, cropPath: String, filteredPath: String?) {
        val index = binding.viewPager.currentItem
        val page = viewModel.pages[index]
        listOfNotNull(page.originalPath, page.cropPath, page.filteredPath)
            .filter { it != originalPath && it != cropPath && it != filteredPath }
            .forEach { viewModel.pagePaths.add(it) }
        page.originalPath = originalPath
        page.cropPath = cropPath
        viewModel.croppedMat = null
        val filter = page.filter?.let { filters[it] }
        if (filteredPath == null && filter != null) {
            viewModel.filterImage(this, index, filter)
        } else {
            page.filteredPath = filteredPath ?: cropPath
            pagerAdapter.notifyItemChanged(index)
        }
    }
}
