package app.ui.base

import android.app.Dialog
import android.content.Intent
import model.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleImagePickerResult(
    progressDialoga: Dialog,
    activity: BaseActivity,
    pages: ArrayList<Page>,
    data: Intent
) {

    // Decoding and file writes run on Dispatchers.Default. The dismiss and the callback below run
    // after returning to the caller's dispatcher.
    withContext(Dispatchers.Default) {
        val cd = data.clipData
        val count = cd?.itemCount ?: 0

        // Images that fail to decode or save are skipped, so pages can be shorter than the
        // selection or empty.
        if (count > 0) {
            for (i in 0 until count) {
                val uri = cd!!.getItemAt(i).uri
                val page = BaseActivity.decodeScannedPage(activity, uri)
                if (page != null) {
                    pages.add(page)
                }
            }
        } else {
            val singleUri = data.data
            singleUri?.let {
                val page = BaseActivity.decodeScannedPage(activity, it)
                if (page != null) {
                    pages.add(page)
                }
            }
        }
    }

    progressDialoga.dismiss()
    activity.onPagesLoaded(pages)
}
