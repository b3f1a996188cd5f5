/*
 * Handles two kinds of activity result for ReviewActivity, chosen by the constructor's int: 0
 * takes an ActivityResult from editing a document, and any other value takes a Boolean permission
 * answer. The first replaces the activity's document and refreshes the name label and page
 * adapter, or finishes the activity when the returned Intent has no document. The second starts a
 * PDF export or a gallery save, or may explain a refused permission.
 */
package review.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import adapter.ZoomPageAdapter;

import androidx.core.app.ActivityCompat;
import app.ads.ActivityReviewBinding;

import app.scanner.ui.DialogHelper;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ui.review.ReviewActivity;

import model.Document;
import model.Page;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewResultCallback implements ActivityResultCallback {
    public final int action;
    public final ReviewActivity activity;

    public ReviewResultCallback(ReviewActivity reviewActivity, int action) {
        this.action = action;
        this.activity = reviewActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // The result arrives as an Object and each branch casts it to its own type, so a callback
        // built with the wrong action fails with ClassCastException.
        switch (this.action) {
            case 0:
                ReviewActivity reviewActivity = this.activity;
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(reviewActivity, "this$0");
                // Only RESULT_OK is acted on; any other result leaves the screen as it is.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    // A null Intent ends here with no change, while an Intent that lacks the
                    // document finishes the activity below.
                    if (intent != null) {
                        Document document = intent.getParcelableExtra("document");
                        if (document != null) {
                            // A PDF built from the pages before the edit is built again on export.
                            new File(reviewActivity.getCacheDir(), reviewActivity.document.name + ".pdf").delete();
                            reviewActivity.document = document;
                            ActivityReviewBinding activityReviewBinding = reviewActivity.binding;
                            if (activityReviewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityReviewBinding.textviewName.setText(document.name);
                            ZoomPageAdapter zoomPageAdapter = reviewActivity.pageAdapter;
                            if (zoomPageAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                                throw null;
                            }
                            // The adapter takes this list itself rather than a copy, and
                            // notifyDataSetChanged rebinds every page, so added, removed or
                            // reordered pages all show.
                            ArrayList<Page> pages = document.pages;
                            Intrinsics.checkNotNullParameter(pages, "newItems");
                            zoomPageAdapter.pages = pages;
                            zoomPageAdapter.notifyDataSetChanged();
                            return;
                        }
                        reviewActivity.finish();
                        return;
                    }
                    return;
                }
                return;
            default:
                ReviewActivity reviewActivity2 = this.activity;
                Boolean isGranted = (Boolean) result;
                Intrinsics.checkNotNullParameter(reviewActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
                if (isGranted.booleanValue()) {
                    // Only the exact type application/pdf goes to exportPDF. Any other MIME type,
                    // null included, saves the images to the gallery.
                    if (Intrinsics.areEqual(reviewActivity2.getMimeType(), "application/pdf")) {
                        reviewActivity2.exportPDF(null);
                        return;
                    } else {
                        reviewActivity2.saveImagesToGallery();
                        return;
                    }
                }
                // The explanation dialog appears only when ActivityCompat.shouldShowRequestPermissionRationale returns false for
                // WRITE_EXTERNAL_STORAGE. Otherwise a denial passes with no message.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(reviewActivity2, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    DialogHelper dialogHelper = DialogHelper.INSTANCE;
                    String title = reviewActivity2.getString(R.string.permission_needed);
                    String message = reviewActivity2.getString(R.string.message_permission_authorize);
                    String okLabel = reviewActivity2.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okLabel, "getString(R.string.ok)");
                    // PermissionDialogAction is handed to showDialog, and the false flag and 160
                    // are passed as is.
                    DialogHelper.showDialog(dialogHelper, reviewActivity2, title, message, okLabel, reviewActivity2.getString(R.string.cancel), false, new PermissionDialogAction(reviewActivity2), null, 160);
                    return;
                }
                return;
        }
    }
}
