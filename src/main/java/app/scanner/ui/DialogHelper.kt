package app.scanner.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/** Confirmation dialogs: a title, a message, a confirm button and an optional cancel button. */
object DialogHelper {
    /**
     * Confirm runs [onConfirm], cancel runs [onCancel]; both dismiss first. A cancelable dialog
     * also cancels with back or a touch outside, which runs [onCancel].
     */
    fun showConfirm(
        activity: Activity,
        title: String?,
        message: String?,
        positiveText: String,
        negativeText: String? = null,
        cancelable: Boolean = true,
        onConfirm: (() -> Any?)? = null,
        onCancel: (() -> Any?)? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(positiveText, null).setCancelable(cancelable)
        negativeText?.let { builder.setNegativeButton(it, null) }
        val dialog = builder.create()
        if (cancelable) {
            dialog.setOnCancelListener(DialogCancelListener(dialog, onCancel))
            dialog.setOnKeyListener(DialogKeyListener(dialog, onCancel))
        }
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(DialogDismissListener(dialog, onConfirm))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(DialogDismissListener(dialog, onCancel))
        return dialog
    }

    /** showConfirm as Java calls it, with the defaults' mask (bit 4 negativeText ... bit 7 onCancel). */
    @JvmStatic
    fun showDialog(
        helper: DialogHelper, activity: Activity, title: String?, message: String?, positiveText: String,
        negativeText: String?, cancelable: Boolean, onConfirm: (() -> Any?)?, onCancel: (() -> Any?)?, mask: Int
    ): AlertDialog = helper.showConfirm(
        activity, title, message, positiveText,
        if (mask and 16 != 0) null else negativeText,
        if (mask and 32 != 0) true else cancelable,
        if (mask and 64 != 0) null else onConfirm,
        if (mask and 128 != 0) null else onCancel
    )
}
