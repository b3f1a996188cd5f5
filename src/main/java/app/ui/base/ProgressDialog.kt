package app.ui.base

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** Shows a dialog with a spinning progress bar over the activity and returns it. */
fun Activity.progressDialog(): Dialog = Dialog(this).apply {
    setContentView(ProgressBar(this@progressDialog))
    show()
}
