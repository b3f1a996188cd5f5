package review.listeners;

import app.scanner.ui.AdManager;

import solmenia.app.scannerpdf.ui.review.ReviewActivity;

/** Opens the share dialog once the interstitial is closed or was not shown. */
public final class ShareDocumentsAction implements AdManager.AdCallback {
    public final ReviewActivity activity;

    public ShareDocumentsAction(ReviewActivity reviewActivity) {
        this.activity = reviewActivity;
    }

    @Override
    public void onAdDismissed() {
        activity.showShareDialog();
    }

    @Override
    public void onAdNotShown() {
        activity.showShareDialog();
    }
}
