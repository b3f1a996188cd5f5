/*
 * Provides a shared activity base for turning gallery images into saved pages, showing a reused
 * banner ad and deleting a page's files. pickImages starts a multi-select picker through
 * startActivityLauncher. Its PickerResultCallback shows a non-cancellable progress dialog and
 * passes the returned Intent to handleImagePickerResult, which decodes each image with
 * decodeScannedPage and gives the pages to onPagesLoaded for subclasses to override. loadBannerAd
 * does nothing unless bannerContainer has been set first.
 */
package app.ui.base

import android.app.Activity
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.scanner.image.BitmapProcessor
import app.scanner.image.ImageFileStore
import model.Page
import app.scanner.ui.AdManager
import app.scanner.ui.AdPolicy
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import solmenia.app.scannerpdf.R
import app.scanner.ui.BannerAdListener
import app.scanner.ui.PremiumManager
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

open class BaseActivity: AppCompatActivity() {
    var bannerContainer: LinearLayout? = null
    private val getContentLauncher = registerForActivityResult(GetContent(),PickerResultCallback(this, 0))
    /**
     * Both launchers are registered in property initializers, so registration happens before the
     * activity starts, as the Activity Result API requires. PickerResultCallback only processes
     * results for the type passed here.
     */
    private val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),PickerResultCallback(this, 1))

    private class PickerResultCallback<O>(private val activity: BaseActivity, private val type: Int) : ActivityResultCallback<O> {
        override fun onActivityResult(result: O) {
            // Only an OK result that carries data and comes from the type 1 launcher goes on to
            // page loading.
            if (type != 1 || result !is ActivityResult || result.resultCode != Activity.RESULT_OK || result.data == null) {
                return
            }
            // lifecycleScope cancels this work if the activity is destroyed. The user cannot
            // dismiss the dialog, so it stays up until handleImagePickerResult closes it.
            activity.lifecycleScope.launch {
                val pages = arrayListOf<Page>()
                val dialog = activity.progressDialog().apply {
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }
                handleImagePickerResult(dialog, activity, pages, result.data!!)
            }
        }
    }

    open fun onPagesLoaded(pages: ArrayList<Page>) {}

    fun loadBannerAd() {
        if (!AdPolicy.allows(PremiumManager.PREMIUM)) {
            val banner = bannerContainer ?: return
            val adManager = AdManager.instance
            var adView: AdView? = null
            if (adManager != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                // Converts the screen width to density-independent units for the adaptive size:
                // for example, 1080 px at density 2.625 gives 411.
                val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
                val adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(applicationContext, adWidth)
                // A banner older than 15 minutes is dropped so that a fresh one gets loaded
                if (System.currentTimeMillis() - adManager.lastLoadTime.time > 900000L) {
                    adManager.bannerView = null
                }
                // One AdView is kept in AdManager and reused by every activity that calls this
                // method. It starts hidden and becomes visible only once it is attached below.
                if (adManager.bannerView == null) {
                    adManager.bannerView = AdView(adManager.context)
                    val adUnitId = adManager.context.resources.getString(R.string.admob_banner_unit)
                    adManager.bannerView?.adUnitId = adUnitId
                    adManager.bannerView?.visibility = View.GONE
                    val adRequest = AdRequest.Builder().build()
                    adManager.bannerView?.setAdSize(adSize)
                    adManager.bannerView?.loadAd(adRequest)
                    adManager.bannerView?.adListener = BannerAdListener(adManager)
                }
                adView = adManager.bannerView
            }
            adView?.apply {
                // The shared view may still be attached to another activity's container, and a
                // view that has a parent cannot be added again, so it is detached first.
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
                banner.removeAllViews()
                banner.addView(this)
                visibility = View.VISIBLE
            }
        }
    }

    fun deletePageFiles(page: Page) {
        // Files that are already gone are skipped, and filteredPath is deleted only when it is
        // set.
        File(page.originalPath).let { if (it.exists()) it.delete() }
        File(page.cropPath).let { if (it.exists()) it.delete() }
        page.filteredPath?.let { File(it).let { f -> if (f.exists()) f.delete() } }
    }

    fun pickImages() {
        // Ads are switched off through AdManager before leaving for the picker; the selection
        // comes back through the type 1 callback.
        AdManager.instance?.enabled = false
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityLauncher.launch(intent, null)
    }

    companion object {
        /**
         * This blocks while it decodes the image and writes two files, so callers run it off the
         * main thread, as handleImagePickerResult does. It returns null if either save fails. The
         * processed bitmap's path is the second Page argument.
         */
        fun decodeScannedPage(activity: BaseActivity, imageUri: Uri): Page? {
            val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri)
            } else {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(
                        activity.getContentResolver(),
                        imageUri
                    )
                )
            }
            val filtered = BitmapProcessor.process(bitmap)
            val filteredFile = ImageFileStore.save(activity, filtered)
            val originalFile = ImageFileStore.save(activity, bitmap)
            return if (filteredFile == null || originalFile == null) null else Page(originalFile.absolutePath, filteredFile.absolutePath, null, null)
        }

    }



}
