/*
 * A single click handler for ReviewActivity's buttons, with the action chosen by the int passed to
 * the constructor. Action 0 closes the activity. Every other value first logs an analytics event
 * and then opens ModifyActivity (1), shows a delete dialog (2) or shows an interstitial for
 * sharing (anything else).
 */
package review.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;
import solmenia.app.scannerpdf.ui.review.ReviewActivity;

import app.ads.ActivityReviewBinding;

import app.scanner.ui.AdManager;
import app.scanner.ui.DialogHelper;

import model.Document;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewClickListener implements View.OnClickListener {
    /**
     * 0 finishes, 1 modifies and 2 deletes. Every other value, not just 3, falls into the share
     * branch.
     */
    public final int action;
    public final ReviewActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ReviewActivity reviewActivity = this.activity;
                // checkNotNullParameter guards the captured activity, so a null activity throws
                // before finish.
                Intrinsics.checkNotNullParameter(reviewActivity, "this$0");
                reviewActivity.finish();
                return;
            case 1:
                ReviewActivity reviewActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(reviewActivity2, "this$0");
                // zz_tap_modify has 13 characters, under the cap of 40, so it passes whole. The
                // delete and share names, at 18 and 17 characters, pass whole in the same way.
                final String eventName = "zz_tap_modify".substring(0, Math.min(40, 13));
                Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
                // In each logging branch, an unset firebaseAnalytics throws the
                // uninitialized-property exception here, before anything else in the branch runs.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
                // The id, name, pages and indexPage extras carry the current document and pager
                // position. The intent is launched through getModifyLauncher so that a result can
                // come back.
                Intent intent = new Intent(reviewActivity2, ModifyActivity.class);
                Document document = reviewActivity2.document;
                if (document == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("document");
                    throw null;
                }
                intent.putExtra("id", document.id);
                Document document2 = reviewActivity2.document;
                if (document2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("document");
                    throw null;
                }
                intent.putExtra("name", document2.name);
                Document document3 = reviewActivity2.document;
                if (document3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("document");
                    throw null;
                }
                // putParcelableArrayListExtra takes an ArrayList, so the pages are copied into a
                // new one before they are attached.
                intent.putParcelableArrayListExtra("pages", new ArrayList<>(document3.pages));
                ActivityReviewBinding activityReviewBinding = reviewActivity2.binding;
                if (activityReviewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // indexPage is the page now on screen, for example 0 when the first page is shown.
                intent.putExtra("indexPage", activityReviewBinding.viewPager.getCurrentItem());
                reviewActivity2.getModifyLauncher().launch(intent, null);
                return;
            case 2:
                ReviewActivity reviewActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(reviewActivity3, "this$0");
                final String eventName2 = "zz_tap_delete_docs".substring(0, Math.min(40, 18));
                Intrinsics.checkNotNullExpressionValue(eventName2, "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle bundle2 = new Bundle();
                FirebaseAnalytics firebaseAnalytics2 = ScannerApplication.getInstance().firebaseAnalytics;
                if (firebaseAnalytics2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics2.a.b(null, eventName2, bundle2, false, true, null);
                DialogHelper dialogHelper = DialogHelper.INSTANCE;
                String string = reviewActivity3.getString(R.string.delete_document_msg);
                String string2 = reviewActivity3.getString(R.string.delete);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(\n            R.string.delete)");
                // DeleteDocumentsTask is handed to showDialog and holds the delete event and the
                // coroutine, so this click itself only logs the tap and shows the dialog. The
                // final 128 is passed as is.
                DialogHelper.showDialog(dialogHelper, reviewActivity3, null, string, string2, reviewActivity3.getString(R.string.cancel), true, new DeleteDocumentsTask(reviewActivity3), null, 128);
                return;
            default:
                ReviewActivity reviewActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(reviewActivity4, "this$0");
                final String eventName3 = "zz_tap_share_docs".substring(0, Math.min(40, 17));
                Intrinsics.checkNotNullExpressionValue(eventName3, "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle bundle3 = new Bundle();
                FirebaseAnalytics firebaseAnalytics3 = ScannerApplication.getInstance().firebaseAnalytics;
                if (firebaseAnalytics3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics3.a.b(null, eventName3, bundle3, false, true, null);
                // When AdManager.instance is null, the tap is logged and nothing else happens, so
                // sharing never starts.
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    // ShareDocumentsAction is handed to showInterstitial along with false, and the
                    // sharing itself is left to it.
                    adManager.showInterstitial(reviewActivity4, false, new ShareDocumentsAction(reviewActivity4));
                    return;
                }
                return;
        }
    }

    public ReviewClickListener(ReviewActivity reviewActivity, int action) {
        this.action = action;
        this.activity = reviewActivity;
    }
}
