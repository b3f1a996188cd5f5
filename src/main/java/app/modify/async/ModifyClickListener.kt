/*
 * Routes every tap on a ModifyActivity control through one onClick, branching on the integer
 * action fixed at construction. Most branches read the visible page by indexing
 * activity.viewModel.pages with the pager's currentItem, then either change that page's fields and
 * redraw it, open a dialog, or start another screen through one of the activity's result
 * launchers. Action 8 stores a bottom sheet on activity.bottomSheetDialog and wires its two rows
 * to new listeners with actions 15 and 16, which dismiss that sheet before they act. Every branch
 * except 0 and 14 logs an analytics event through firebaseLog.
 */
package app.modify.async

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.hasPermission
import solmenia.app.scannerpdf.R
import solmenia.app.scannerpdf.ScannerApplication
import solmenia.app.scannerpdf.ui.camera.CameraActivity
import solmenia.app.scannerpdf.ui.crop.CropActivity
import solmenia.app.scannerpdf.ui.modify.ModifyActivity
import solmenia.app.scannerpdf.ui.reorder.ReorderActivity
import app.scanner.ui.AdManager
import app.scanner.ui.DialogHelper
import app.scanner.ui.NameTextWatcher
import app.scanner.ui.TrimmedInputListener
import app.main.MainClickHandler
import utils.BitmapMatUtils

// Click handler for the buttons of ModifyActivity; [action] selects which button it serves.
class ModifyClickListener(
    val activity: ModifyActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> {
                // Leaves without asking only when pagePaths is empty and documentId is set; in
                // every other case the discard dialog decides.
                if (activity.viewModel.pagePaths.isEmpty() && activity.viewModel.documentId != null) {
                    activity.finish()
                } else {
                    // The finish is handed to FinishActivityLambda, so nothing closes unless the
                    // user confirms.
                    DialogHelper.showConfirm(
                        activity,
                        activity.getString(R.string.discard_changes),
                        activity.getString(R.string.discard_changes_msg),
                        activity.getString(R.string.discard),
                        activity.getString(R.string.cancel),
                        onConfirm = FinishActivityLambda(activity)
                    )
                }
            }

            1 -> {
                firebaseLog("zz_tap_filter_none")
                val selectedPage = activity.viewModel.pages[activity.binding.viewPager.currentItem]
                if (selectedPage.filteredPath != null && selectedPage.filteredPath != selectedPage.cropPath) {
                    // The replaced filtered file is recorded in pagePaths before the page points
                    // back at basePath, and only when there was one other than basePath. A
                    // non-empty pagePaths makes the close button ask before discarding.
                    activity.viewModel.pagePaths.add(selectedPage.filteredPath!!)
                }
                // After this assignment filteredPath equals cropPath, so the check above fails on
                // the next tap: tapping None twice records the old filtered file only once.
                selectedPage.filteredPath = selectedPage.cropPath
                selectedPage.filter = "None"

                activity.hideFilterPanel()
                activity.showPage(selectedPage)
                activity.pagerAdapter.notifyItemChanged(activity.binding.viewPager.currentItem)

                AdManager.instance?.countAndShow(activity, null)

            }

            2 -> {
                firebaseLog("zz_tap_filter_auto")
                val selectedPage = activity.viewModel.pages[activity.binding.viewPager.currentItem]
                // Only the label changes here; the page is redrawn with its current image, and
                // filterImage then receives the pager index rather than the page object.
                selectedPage.filter = "Auto"

                activity.hideFilterPanel()
                activity.showPage(selectedPage)
                activity.viewModel.filterImage(
                    activity,
                    activity.binding.viewPager.currentItem,
                    AutoFilter()
                )

                AdManager.instance?.countAndShow(activity, null)

            }

            3 -> {
                firebaseLog("zz_tap_filter_magic")
                val selectedPage = activity.viewModel.pages[activity.binding.viewPager.currentItem]
                selectedPage.filter = "Magic"

                activity.hideFilterPanel()
                activity.showPage(selectedPage)
                activity.viewModel.filterImage(
                    activity,
                    activity.binding.viewPager.currentItem,
                    MagicFilter()
                )

                AdManager.instance?.countAndShow(activity, null)

            }

            4 -> {
                firebaseLog("zz_tap_filter_grayscale")
                val selectedPage = activity.viewModel.pages[activity.binding.viewPager.currentItem]
                selectedPage.filter = "Grayscale"

                activity.hideFilterPanel()
                activity.showPage(selectedPage)
                activity.viewModel.filterImage(
                    activity,
                    activity.binding.viewPager.currentItem,
                    GrayscaleFilter()
                )

                AdManager.instance?.countAndShow(activity, null)

            }

            5 -> {
                firebaseLog("zz_tap_filter_black_white")
                val selectedPage = activity.viewModel.pages[activity.binding.viewPager.currentItem]
                selectedPage.filter = "BlackAndWhite"

                activity.hideFilterPanel()
                activity.showPage(selectedPage)
                activity.viewModel.filterImage(
                    activity,
                    activity.binding.viewPager.currentItem,
                    BlackWhiteFilter()
                )

                AdManager.instance?.countAndShow(activity, null)

            }

            6 -> {
                firebaseLog("zz_tap_save_document")

                // Saving is not done in this branch; it is passed to SaveDocumentCallback, which
                // is the third argument of showInterstitial.
                AdManager.instance?.showInterstitial(
                    activity, true,
                    SaveDocumentCallback(activity)
                )
            }

            7 -> {
                firebaseLog("zz_tap_edit_name_document")

                // The !! throws if titleText has no value, so the rename dialog relies on a title
                // already being set.
                val title = activity.viewModel.titleText.value!!

                val onRenameListener = SetTitleLambda(activity)

                val alertDialog = AlertDialog.Builder(activity)
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val promptsView = inflater.inflate(R.layout.dialog_input_name, null)
                alertDialog.setView(promptsView)
                // With cancelable false, a back press or an outside tap does not dismiss the
                // dialog; only the listeners attached to the two buttons below can close it.
                alertDialog.setCancelable(false)
                val dialog = alertDialog.create()
                // Asks for the soft keyboard to be shown whenever the dialog window takes focus,
                // so the name can be typed at once.
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

                val tvTitle = promptsView.findViewById<TextView>(R.id.textview_title)
                // The current title fills the format argument of the rename_this_file string.
                tvTitle.text = activity.resources.getString(R.string.rename_this_file, title)

                val editText = promptsView.findViewById<EditText>(R.id.edittext_name)
                editText.setText(title)
                editText.setHorizontallyScrolling(true)
                editText.setSelection(editText.text.length) // move the cursor to the end of text
                val saveButton = promptsView.findViewById<Button>(R.id.action_save)
                val cancelButton = promptsView.findViewById<Button>(R.id.action_cancel)

                // The watcher is given both the field and the save button, so it is tied to that
                // button as the text is edited.
                editText.addTextChangedListener(NameTextWatcher(editText, saveButton))
                saveButton.setOnClickListener(
                    TrimmedInputListener(
                        dialog,
                        editText,
                        onRenameListener
                    )
                )
                cancelButton.setOnClickListener(MainClickHandler(dialog))
                dialog.show()
            }

            8 -> {
                firebaseLog("zz_tap_add_page")
                try {
                    val view: View = activity.layoutInflater.inflate(R.layout.dialog_bottom_add_page_action, null)
                    // A new sheet replaces any earlier one on the activity, and that stored
                    // reference is the one actions 15 and 16 dismiss.
                    activity.bottomSheetDialog = BottomSheetDialog(activity)
                    activity.bottomSheetDialog!!.setContentView(view)
                    activity.bottomSheetDialog!!.show()

                    activity.bottomSheetDialog!!.findViewById<LinearLayout>(R.id.btn_from_camera)
                        ?.setOnClickListener(ModifyClickListener(action = 15, activity = activity))
                    activity.bottomSheetDialog!!.findViewById<LinearLayout>(R.id.btn_from_gallery)
                        ?.setOnClickListener(ModifyClickListener(action = 16, activity = activity))

                    val bottomSheet =
                        activity.bottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)

                    // design_bottom_sheet is the container that Material's BottomSheetDialog wraps
                    // around the content, so clearing its background leaves only the inflated
                    // layout's own drawing. If the view is missing, !! throws, and the catch below
                    // prints the trace while the sheet stays open.
                    bottomSheet!!.background = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            9 -> {
                firebaseLog("zz_tap_crop")

                val intent = Intent(activity, CropActivity::class.java)
                // The crop screen gets originalPath, not cropPath, so each crop starts again from
                // the unedited image; the result arrives through cropLauncher.
                intent.putExtra(
                    "imagePath",
                    activity.viewModel.pages[activity.binding.viewPager.currentItem].originalPath
                )
                activity.cropLauncher.launch(intent)
            }

            10 -> {
                firebaseLog("zz_tap_rotate")

                if (!activity.viewModel.pages.isEmpty()) {
                    // Only the rotate call is skipped when there are no pages; this guard also
                    // keeps the ad count from running in that case.
                    activity.viewModel.rotatePage(activity, activity.binding.viewPager.currentItem)
                    AdManager.instance?.countAndShow(activity, null)
                }
            }

            11 -> {
                firebaseLog("zz_tap_filter")

                if (!activity.viewModel.pages.isEmpty()) {
                    val pageSelected =
                        activity.viewModel.pages[activity.binding.viewPager.currentItem]
                    activity.hideFilterPanel()
                    activity.showPage(pageSelected)

                    // prepare the filter previews from a downscaled copy of the page
                    val baseBitmap = BitmapFactory.decodeFile(pageSelected.cropPath)

                    // croppedMat keeps the full-size cropped image, while the previews below are
                    // built from a smaller copy.
                    activity.viewModel.croppedMat = BitmapMatUtils.toMat(baseBitmap)
                    val previewWidth = 300
                    // Scaling keeps the aspect ratio: a 1000 by 1414 bitmap gives ratio 1.414, and
                    // 300 times 1.414 is 424.2, which toInt truncates to a 300 by 424 preview.
                    val ratio = baseBitmap.height.toFloat() / baseBitmap.width.toFloat()
                    val previewMat = BitmapMatUtils.toMat(
                        Bitmap.createScaledBitmap(
                            baseBitmap,
                            previewWidth,
                            (previewWidth * ratio).toInt(),
                            false
                        )
                    )

                    // All five previews share previewMat; only the None slot uses
                    // NoneFilterPreview built from that same Mat, while the others receive new
                    // filter instances.
                    activity.setupFilterPreview(R.id.imageview_none, previewMat, NoneFilterPreview(previewMat))
                    activity.setupFilterPreview(R.id.imageview_black_and_white, previewMat, BlackWhiteFilter())
                    activity.setupFilterPreview(R.id.imageview_auto, previewMat, AutoFilter())
                    activity.setupFilterPreview(R.id.imageview_grayscale, previewMat, GrayscaleFilter())
                    activity.setupFilterPreview(R.id.imageview_magic, previewMat, MagicFilter())
                    // The panel is shown only after every preview is set up; action 14 hides it
                    // again.
                    activity.binding.filterPanel.visibility = View.VISIBLE
                }

                // This call sits outside the empty check, so it runs even when there are no pages.
                AdManager.instance?.countAndShow(activity, null)
            }

            12 -> {
                firebaseLog("zz_tap_reorder")

                val intent = Intent(activity, ReorderActivity::class.java)
                // The whole page list goes to the reorder screen as a parcelable extra, and the
                // new order comes back through reorderLauncher.
                intent.putParcelableArrayListExtra("pages", activity.viewModel.pages)
                activity.reorderLauncher.launch(intent)
            }

            13 -> {
                if (!activity.viewModel.pages.isEmpty()) {
                    firebaseLog("zz_tap_delete_page")

                    // Deletion happens only in DeletePageLambda after the user confirms; with no
                    // pages, nothing is shown and no event is logged.
                    DialogHelper.showConfirm(
                        activity,
                        activity.getString(R.string.delete_page),
                        activity.getString(R.string.delete_page_msg),
                        activity.getString(R.string.delete),
                        activity.getString(R.string.cancel),
                        onConfirm = DeletePageLambda(activity)
                    )
                }
            }

            14 -> {
                // Only hides the panel; the previews and croppedMat made by action 11 stay as they
                // are.
                activity.binding.filterPanel.visibility = View.GONE
            }

            15 -> {
                // The safe call allows for a sheet that was never created, though this action is
                // normally reached from the sheet built by action 8.
                activity.bottomSheetDialog?.dismiss()
                firebaseLog("zz_add_page_from_camera")

                val intent = Intent(activity, CameraActivity::class.java)
                // countPage is the number of pages already present; with no pages, lastOrNull
                // gives null, so thumbnailPath is sent as null.
                intent.putExtra("countPage", activity.viewModel.pages.size)
                intent.putExtra(
                    "thumbnailPath",
                    activity.viewModel.pages.lastOrNull()?.originalPath
                )
                activity.cameraLauncher.launch(intent)
            }

            else -> {
                // This else branch handles action 16 and any value not matched above, and each of
                // them opens the gallery flow.
                activity.bottomSheetDialog?.dismiss()
                firebaseLog("zz_add_page_from_gallery")
                if (activity.hasPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    activity.openGallery()
                } else {
                    // Without the permission the gallery is not opened here; the request goes
                    // through permissionLauncher, and what follows depends on that launcher's
                    // callback.
                    activity.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }

        }
    }

    // Logs an analytics event; the name is cut to at most 40 characters.
    private fun firebaseLog(eventName: String) {
        // minOf keeps shorter names whole: "zz_tap_filter_black_white" has 25 characters and
        // passes unchanged, while a 50-character name keeps only its first 40.
        val name = eventName.substring(0, minOf(40, eventName.length))
        // An empty Bundle means each event is logged with its name and no parameters.
        val bundle = Bundle()
        // Goes through the FirebaseAnalytics instance held by ScannerApplication.instance, so that
        // application object must be set up before any click is handled.
        ScannerApplication.instance.firebaseAnalytics.logEvent(name, bundle)
    }

}
