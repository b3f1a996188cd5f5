/*
 * Shows a scanned document's pages in a pager and exports them as one PDF or as separate JPEG
 * images. A share dialog reports the chosen mime type and optional target app through
 * onTargetSelected. That method routes to exportPDF, saveImagesToGallery or a direct image share
 * intent. exportPDF renders the pages into a PdfDocument on a background coroutine, writes it to
 * cacheDir under the document name, then calls sharePdfFile on the main thread. sharePdfFile
 * either copies the file into Downloads or sends it to the chosen app. The cached PDF is shared
 * state: onCreate deletes it, and exportPDF reuses it whenever it still exists.
 */
package solmenia.app.scannerpdf.ui.review

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.ads.ActivityReviewBinding
import app.share.ShareDialog
import app.ui.base.BaseActivity
import adapter.ZoomPageAdapter
import utils.BitmapUtils
import extensions.hasPermission
import solmenia.app.scannerpdf.R
import solmenia.app.scannerpdf.ScannerApplication
import data.DocumentRepository
import model.Document
import review.listeners.PageCounterCallback
import review.listeners.ReviewClickListener
import review.listeners.ReviewResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.min

class ReviewActivity : BaseActivity(), ShareDialog.ShareTargetListener {

    /**
     * Assigned in onCreate before any other member reads it; a missing document finishes the
     * activity before pageAdapter is set.
     */
    lateinit var binding: ActivityReviewBinding
    lateinit var document: Document
    lateinit var pageAdapter: ZoomPageAdapter

    val repository = DocumentRepository()
    /**
     * Defaults to PDF and is overwritten by each onTargetSelected call, before any branch, so it
     * still holds the chosen type after a permission request returns.
     */
    var mimeType: String = "application/pdf"

    /**
     * Registered as a field initializer, which satisfies the AndroidX rule that launchers be
     * registered before the activity reaches STARTED; the callback gets this activity and the
     * integer 0.
     */
    val modifyLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReviewResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Launched only from onTargetSelected, for a local save below Android Q without write
     * permission; its callback gets the integer 1.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ReviewResultCallback(this, 1) as ActivityResultCallback<Boolean>
    )

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned here, before onResume calls loadBannerAd.
        bannerContainer = binding.layoutAds

        // Get document from intent
        document = intent.getParcelableExtra("document") ?: run {
            // The return inside run exits onCreate itself, so no view, pager or listener is set up
            // for an intent without a document.
            finish()
            return
        }

        // Set document name and page count
        binding.textviewName.text = document.name
        // Counter for the first page; for example, a 5-page document shows "1 of 5".
        binding.textviewPage.text = "1 of ${document.pages.size}"

        // Setup pager
        pageAdapter = ZoomPageAdapter(document.pages)
        binding.viewPager.apply {
            adapter = pageAdapter
            offscreenPageLimit = 3
            registerOnPageChangeCallback(PageCounterCallback(this@ReviewActivity))
        }

        // Setup click listeners
        binding.btnBack.setOnClickListener(ReviewClickListener(this, 0))
        binding.layoutModify.setOnClickListener(ReviewClickListener(this, 1))
        binding.layoutDelete.setOnClickListener(ReviewClickListener(this, 2))
        binding.layoutShare.setOnClickListener(ReviewClickListener(this, 3))

        // Delete a previously exported PDF from the cache
        with(File(cacheDir, document.name + ".pdf")) {
            // exportPDF shares any file already at this path, so clearing it here makes the first
            // export of each visit render the current pages.
            if (exists()) {
                delete()
            }
        }

        // Log event
        ScannerApplication.instance.firebaseAnalytics.logEvent(
            "zz_open_review_activity",
            Bundle()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so it also runs after returning from another
        // activity.
        loadBannerAd()
    }

    fun showShareDialog() {
        ShareDialog().apply {
            arguments = Bundle().apply {
                // The dialog's choice comes back through onTargetSelected, because this activity
                // implements ShareDialog.ShareTargetListener.
                putInt("countPage", document.pages.size)
            }
            show(supportFragmentManager, "ShareDialogFragment")
        }
    }

    override fun onTargetSelected(type: String, info: ResolveInfo?) {
        mimeType = type
        // A null info means saving on the device; a non-null info means sending to that app.
        if (info == null) {
            // From Android Q on, the permission is not checked, because both save paths write
            // through MediaStore.
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (mimeType == "application/pdf") {
                    exportPDF(null)
                } else {
                    saveImagesToGallery()
                }
            } else {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            if (type == "application/pdf") {
                exportPDF(info)
            } else {
                // Event names are limited to 40 characters
                val logEventName = "zz_export_images_to_others"
                val params = Bundle()
                // The name has 26 characters, so min(40, 26) keeps it whole; only names over 40
                // characters would be cut.
                ScannerApplication.instance.firebaseAnalytics.logEvent(
                    logEventName.substring(0, min(40, logEventName.length)),
                    params
                )

                val uris = ArrayList<Uri>()
                for (page in document.pages) {
                    // Edited pages use their filtered image, and pages without one fall back to
                    // the original.
                    val filePath = page.filteredPath ?: page.originalPath
                    val file = File(filePath)
                    // getUriForFile throws for files outside the provider's configured paths; such
                    // pages are printed and left out, so fewer images than pages may be sent.
                    try {
                        val uri = FileProvider.getUriForFile(
                            this,
                            "solmenia.app.scannerpdf.provider",
                            file
                        )
                        if (uri != null) {
                            uris.add(uri)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // When no page produced a URI, nothing is started and no message is shown.
                if (uris.isNotEmpty()) {
                    val intent = Intent()
                    // For example, one page uses ACTION_SEND with a single stream, and three pages
                    // use ACTION_SEND_MULTIPLE with a list of three.
                    intent.action =
                        if (uris.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
                    intent.type = "image/jpeg"
                    // Restricting the intent to the chosen package sends it straight to that app.
                    intent.setPackage(info.activityInfo.packageName)
                    if (uris.size == 1) {
                        val uri = uris[0]
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                    } else {
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    fun exportPDF(info: ResolveInfo?) {
        val cachedFile = File(cacheDir, document.name + ".pdf")

        // A PDF already built during this visit, and not edited since, is shared as is, without
        // being rendered again.
        if (cachedFile.exists()) {
            // No progress dialog or rendering happens on this path; the call runs synchronously on
            // the calling thread.
            sharePdfFile(cachedFile, info)
        } else {
            val dialog = Dialog(this).apply {
                setContentView(LayoutInflater.from(this@ReviewActivity).inflate(R.layout.progress_dialog, null))
                setCancelable(false)
                // ColorDrawable(Color.TRANSPARENT) is fully transparent, so only the inflated progress layout
                // shows.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }

            // Decoding and drawing every page is CPU work, so it runs off the main thread while
            // the non-cancelable dialog blocks input.
            lifecycleScope.launch(Dispatchers.Default) {
                val pdfDocument = PdfDocument()

                document.pages.forEach { page ->
                    val path = page.filteredPath ?: page.originalPath
                    // An undecodable page is skipped by continuing to the next one, so the PDF can
                    // have fewer pages than the document.
                    val bitmap = BitmapFactory.decodeFile(path) ?: return@forEach
                    // Each PDF page takes the bitmap's pixel size; for example, a 2480 x 3508
                    // image gives a 2480 x 3508 page.
                    val pageWidth = if (bitmap.width > 0) bitmap.width else 595
                    val pageHeight = if (bitmap.height > 0) bitmap.height else 842
                    val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
                    val pdfPage = pdfDocument.startPage(pageInfo)

                    pdfPage.canvas.apply {
                        // The white fill goes down first, so transparent areas of the bitmap come
                        // out white.
                        drawPaint(Paint().apply { color = Color.WHITE })
                        drawBitmap(bitmap, 0f, 0f, null)
                    }

                    pdfDocument.finishPage(pdfPage)
                }

                // Errors are only printed here, and a partly written file is deleted; with no
                // decodable page nothing is written. The cachedFile.exists() check on the main
                // thread decides between sharing and the error toast.
                try {
                    if (pdfDocument.pages.isEmpty()) throw IOException("No page could be decoded.")
                    cachedFile.outputStream().use { pdfDocument.writeTo(it) }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    cachedFile.delete()
                } finally {
                    pdfDocument.close()
                }

                // lifecycleScope is cancelled when the activity is destroyed, in which case
                // neither the dismissal nor the share runs.
                this@ReviewActivity.lifecycleScope.launch(Dispatchers.Main) {
                    dialog.dismiss()
                    if (cachedFile.exists()) {
                        sharePdfFile(cachedFile, info)
                    } else {
                        Toast.makeText(
                            this@ReviewActivity,
                            "Unable to export pdf file, please try again",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    fun saveImagesToGallery() {
        // Safely shorten event name to max 40 chars
        val logEventName = "zz_save_image_to_gallery".substring(0, min(40, 24))
        val params = Bundle()
        ScannerApplication.instance.firebaseAnalytics.logEvent(logEventName, params)

        val dialog = Dialog(this).apply {
            setContentView(LayoutInflater.from(this@ReviewActivity).inflate(R.layout.progress_dialog, null))
            setCancelable(false)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }

        // One MediaStore record is inserted and written per page, in page order, on the IO
        // dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            document.pages.forEach { page ->
                val file = File(page.filteredPath ?: page.originalPath)
                val resolver = this@ReviewActivity.contentResolver
                val originalBitmap = BitmapFactory.decodeFile(file.absolutePath)
                // The bitmap this returns is what gets compressed, not the decoded original.
                val correctedBitmap = BitmapUtils.correctOrientation(file, originalBitmap)

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.TITLE, file.name)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
                    put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())

                    // From Android Q on, IS_PENDING keeps the new entry hidden from other apps
                    // until its bytes are written, and RELATIVE_PATH places it under Pictures.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.MediaColumns.IS_PENDING, true)
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES
                        )
                    }
                }

                try {
                    val uri = resolver.insert(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        } else {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        },
                        contentValues
                    )
                    // A failed insert becomes an exception, so the catch below skips that page.
                    uri ?: throw IOException("Failed to create new MediaStore record.")

                    resolver.openOutputStream(uri).use { outputStream ->
                        correctedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }

                    // Clearing IS_PENDING after the write publishes the finished image to other
                    // apps.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
                        resolver.update(uri, contentValues, null, null)
                    }
                } catch (ex: Exception) {
                    // A failure is printed and the loop moves to the next page.
                    ex.printStackTrace()
                }
            }

            // The saved message appears even when some or all pages failed.
            this@ReviewActivity.lifecycleScope.launch(Dispatchers.Main) {
                dialog.dismiss()
                Toast.makeText(
                    this@ReviewActivity,
                    getString(R.string.saved_to_gallery),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Takes a file that already exists; exportPDF makes sure of that before calling.
     */
    fun sharePdfFile(file: File, info: ResolveInfo?) {
        if (info == null) {
            val logEventName = "zz_export_pdf_to_download"
            val params = Bundle()
            ScannerApplication.instance.firebaseAnalytics.logEvent(
                logEventName.substring(0, min(40, logEventName.length)),
                params
            )

            val resolver = this@ReviewActivity.contentResolver
            var uri: Uri? = null

            // From Android Q on, the file is added through
            // MediaStore.Downloads. Earlier versions target the public Downloads folder through
            // the FileProvider authority built from the package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    document.name + ".pdf"
                )
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                // The size comes from the cached file, which is copied unchanged.
                values.put(MediaStore.MediaColumns.SIZE, file.length())
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val authority = packageName + ".provider"
                val outputFile = File(dir, document.name + ".pdf")
                // Below Android Q, the destination is a file named after the document in the
                // public Downloads directory, addressed through this authority.
                uri = FileProvider.getUriForFile(this, authority, outputFile)
            }

            // A null URI skips the copy and the saved message.
            uri?.let {
                resolver.openOutputStream(it).use { output ->
                    // The cached file is read to the end even when no output stream is available
                    BufferedInputStream(FileInputStream(file.absoluteFile)).use { input ->
                        val data = ByteArray(1024)
                        var count: Int
                        // The loop copies until read returns -1; for example, a 2500-byte file is
                        // copied as 1024, 1024 and 452 bytes.
                        while (input.read(data, 0, 1024).also { c -> count = c } != -1) {
                            output?.write(data, 0, count)
                        }
                        output?.flush()
                    }
                    // Shown only after the copy loop finishes and the output has been flushed.
                    Toast.makeText(
                        this@ReviewActivity,
                        getString(R.string.saved_to_download),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            val logEventName = "zz_export_pdf_to_others"
            val params = Bundle()
            ScannerApplication.instance.firebaseAnalytics.logEvent(
                logEventName.substring(0, min(40, logEventName.length)),
                params
            )
            // Uses the same authority as the image share in onTargetSelected, so the cached PDF
            // must lie inside that provider's paths.
            val contentUri = FileProvider.getUriForFile(
                this,
                "solmenia.app.scannerpdf.provider",
                file
            )

            if (contentUri != null) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // Setting the package sends the PDF straight to the chosen app, with
                    // EXTRA_STREAM carrying the content URI.
                    setPackage(info.activityInfo.packageName)
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                    type = "application/pdf"
                }
                startActivity(shareIntent)
            }
        }
    }
}
