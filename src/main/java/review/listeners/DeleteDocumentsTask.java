/*
 * When invoked as a no-argument function, it logs the zz_delete_docs analytics event with an empty
 * Bundle, then launches DeleteDocsCoroutine in the ReviewActivity's lifecycle scope and returns
 * Unit. ReviewClickListener passes it to DialogHelper.showDialog.
 */
package review.listeners;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.ui.review.ReviewActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class DeleteDocumentsTask extends Lambda implements Function0 {
    public final ReviewActivity activity;

    public DeleteDocumentsTask(ReviewActivity reviewActivity) {
        super(0);
        this.activity = reviewActivity;
    }

    @Override // Function0
    public Object invoke() {
        // The name has 14 characters, so min(40, 14) keeps it whole; 40 is the cap on event name
        // length.
        final String eventName = "zz_delete_docs".substring(0, Math.min(40, 14));
        Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String…ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
        // If the property is unset, Kotlin's uninitialized-property exception is thrown, and
        // neither the event nor the deletion happens.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
        ReviewActivity reviewActivity = this.activity;
        Objects.requireNonNull(reviewActivity);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(reviewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDocsCoroutine(reviewActivity, null));
        return Unit.INSTANCE;
    }
}
