/*
 * Decodes the images in a picker result into pages on a background dispatcher, then closes the
 * dialog and hands the pages to the activity.
 */
package app.ui.base

import android.app.Dialog
import android.content.Intent
import model.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleImagePickerResult(
    progressDialog: Dialog,
    activity: BaseActivity,
    pages: ArrayList<Page>,
    data: Intent
) {

    withContext(Dispatchers.Default) {
        val clipData = data.clipData
        // A single pick has no clipData, so count is 0 and data.data is used instead. Images that
        // fail to decode are dropped.
        val count = clipData?.itemCount ?: 0

        if (count > 0) {
            for (i in 0 until count) {
                val uri = clipData!!.getItemAt(i).uri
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

    // withContext resumes in the caller's context, so these lines run only after all decoding has
    // finished.
    progressDialog.dismiss()
    activity.onPagesLoaded(pages)
}
