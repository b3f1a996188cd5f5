/*
 * Connects ScanSurfaceView to the pages being built. The view reports hints, failures and taken
 * pictures through ScanListener, and each picture is processed by BitmapProcessor, saved with
 * ImageFileStore off the main thread and added to CameraActivityViewModel. The view model's
 * lastImagePath, totalPage and isLoading are shown through CameraResultCallback observers, and the
 * buttons act through CameraClickListener. openPagesDetails copies the collected pages, then
 * either returns them as the result or opens ModifyActivity, and closes the screen.
 */
package solmenia.app.scannerpdf.ui.camera

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.scanner.image.BitmapProcessor
import app.scanner.image.ImageFileStore
import app.scanner.ui.AppPreferences
import app.ui.base.BaseActivity
import camera.CameraActivityViewModel
import camera.CameraClickListener
import camera.CameraResultCallback
import databinding.ActivityCameraBinding
import extensions.hasPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Page
import scan.ScanFailure
import scan.ScanHint
import solmenia.app.scannerpdf.R
import solmenia.app.scannerpdf.components.liveedgedetection.view.ScanSurfaceView
import java.io.File

/**
 * The camera screen: live edge detection over the preview, capture (by tap or, with auto scan, once
 * the outline holds still), flash, auto scan and grid toggles, pages picked from the gallery, and on
 * to the editor with the pages. Opened by the editor (extras countPage and thumbnailPath), it hands
 * the new pages back to it instead.
 */
class CameraActivity : BaseActivity(), ScanSurfaceView.ScanListener {
    lateinit var binding: ActivityCameraBinding
    val viewModel: CameraActivityViewModel by viewModels()

    /**
     * The gallery opens only on a grant; a refusal leaves the screen as it is.
     */
    @JvmField
    val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) openGallery() }
    /**
     * CameraResultCallback with key 0 gets the camera permission answer here and also observes
     * lastImagePath.
     */
    @Suppress("UNCHECKED_CAST")
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraResultCallback(this, 0) as ActivityResultCallback<Boolean>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Only on first creation, because the view model outlives recreation and reading the
        // extras again would overwrite its page count.
        if (savedInstanceState == null) {
            viewModel.totalPage.value = intent.getIntExtra("countPage", 0)
            intent.getStringExtra("thumbnailPath")?.let { viewModel.lastImagePath.value = it }
        }
        // Each button gets its own key, 0 to 6, for CameraClickListener.
        binding.buttonCapture.setOnClickListener(CameraClickListener(this, 0))
        binding.buttonClose.setOnClickListener(CameraClickListener(this, 1))
        binding.buttonAutoScan.setOnClickListener(CameraClickListener(this, 2))
        binding.buttonGrid.setOnClickListener(CameraClickListener(this, 3))
        binding.layoutPageCount.setOnClickListener(CameraClickListener(this, 4))
        binding.buttonFlash.setOnClickListener(CameraClickListener(this, 5))
        binding.buttonGallery.setOnClickListener(CameraClickListener(this, 6))
        viewModel.lastImagePath.observe(this, CameraResultCallback(this, 0))
        viewModel.totalPage.observe(this, CameraResultCallback(this, 1))
        viewModel.isLoading.observe(this, CameraResultCallback(this, 2))
        // Set before startCamera, because capture and outline tracking call the listener as soon
        // as frames arrive.
        binding.scanSurfaceView.listener = this
        updateAutoScanButton()
        updateGridView()
        // Without the permission, the camera waits for the answer delivered to
        // cameraPermissionLauncher's callback.
        if (hasPermission(Manifest.permission.CAMERA)) startCamera() else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    fun startCamera() {
        binding.scanSurfaceView.startCamera(this)
    }

    fun openGallery() {
        pickImages()
    }

    /** Pages picked in the gallery join the pages taken here. */
    override fun onPagesLoaded(pages: ArrayList<Page>) {
        // Only the original and crop files of each picked page are kept; their filteredPath and
        // filter are not passed on.
        for (page in pages) {
            viewModel.addPage(File(page.originalPath), File(page.cropPath))
        }
    }

    fun openPagesDetails() {
        // The copy fixes the pages handed on at this moment.
        val pages = ArrayList(viewModel.pages)
        // Any countPage extra, even 0, means the editor opened this screen, so the pages go back
        // as the result.
        if (intent.hasExtra("countPage")) {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("pages", pages))
        } else {
            startActivity(Intent().setClassName(this, "solmenia.app.scannerpdf.ui.modify.ModifyActivity").putParcelableArrayListExtra("pages", pages))
        }
        finish()
    }

    private fun preferences(): AppPreferences {
        // The shared preferences are created on first use.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(null)
        }
        return AppPreferences.instance
    }

    fun updateAutoScanButton() {
        val autoScan = preferences().isAutoScan
        binding.buttonAutoScan.isSelected = autoScan
        binding.scanSurfaceView.autoCaptureEnabled = autoScan
    }

    fun updateGridView() {
        val grid = preferences().get("enable_grid_view", Boolean::class.javaPrimitiveType) as Boolean
        binding.buttonGrid.isSelected = grid
        binding.scanSurfaceView.scanCanvasView.setEnableGridView(grid)
        // The canvas is invalidated so it redraws with the new grid setting.
        binding.scanSurfaceView.scanCanvasView.invalidate()
    }

    /** A picture was taken: its page (found and straightened) and the picture itself are saved and added. */
    override fun onPictureTaken(bitmap: Bitmap) {
        // isLoading is cleared here only when a save fails.
        viewModel.isLoading.value = true
        lifecycleScope.launch {
            // Processing and both saves run on the Default dispatcher, and the coroutine then
            // resumes on the main thread.
            val (original, cropped) = withContext(Dispatchers.Default) {
                val page = BitmapProcessor.process(bitmap)
                Pair(ImageFileStore.save(this@CameraActivity, bitmap), ImageFileStore.save(this@CameraActivity, page))
            }
            // isCapturing is reset only after saving, so takePicture and the hold-still hint stay
            // blocked while the previous picture is handled.
            binding.scanSurfaceView.isCapturing = false
            // A null file from either save skips the page.
            if (original != null && cropped != null) viewModel.addPage(original, cropped) else viewModel.isLoading.value = false
        }
    }

    override fun onFlashOn() {
        binding.buttonFlash.isSelected = true
    }

    override fun onFlashOff() {
        binding.buttonFlash.isSelected = false
    }

    override fun displayHint(scanHint: ScanHint, holdCount: Int) {
        val text = when (scanHint) {
            ScanHint.SEARCHING -> R.string.hint_searching
            ScanHint.HOLD_STILL -> R.string.hint_hold_still
            ScanHint.CAPTURING -> R.string.hint_capturing
        }
        // drawQuadrilateral calls displayHint outside its main-handler post, so the text is set
        // through runOnUiThread.
        runOnUiThread { binding.textHint.setText(text) }
    }

    override fun onScanFailure(failure: ScanFailure) {
        Log.e(ScanSurfaceView.TAG, failure.type.name, failure.exception)
        // Detection failures are only logged; a failed capture also clears the loading state.
        if (failure.type == ScanFailure.Type.CAPTURE_FAILED) {
            runOnUiThread { viewModel.isLoading.value = false }
        }
    }
}
