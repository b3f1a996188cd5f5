package app.modify.async

import androidx.lifecycle.lifecycleScope
import app.scanner.ui.AdManager
import app.ui.base.progressDialog
import kotlinx.coroutines.launch
import solmenia.app.scannerpdf.ui.modify.ModifyActivity

/** Saves the document once the interstitial is dismissed or was not shown. */
class SaveDocumentCallback(private val activity: ModifyActivity) : AdManager.AdCallback {
    override fun onAdDismissed() = save()

    override fun onAdNotShown() = save()

    // The progress dialog stays up until SaveDocumentCoroutine has written the document.
    private fun save() {
        val dialog = activity.progressDialog().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        activity.lifecycleScope.launch { SaveDocumentCoroutine(dialog, activity).run() }
    }
}
