/*
 * Runs the confirmed deletion of one swiped document. It looks up the document at the captured
 * position and starts DeleteDocsCoroutine in the fragment's lifecycle scope. It then logs an
 * analytics event, and the result is Unit.
 */
package app.home.actions;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.ui.home.HomeFragment;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import app.reflect.LambdaBase;

import model.Document;



import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteDocumentLambda extends LambdaBase implements Function0 {
    public final HomeFragment fragment;
    public final int position;

    public DeleteDocumentLambda(HomeFragment fragment, int position) {
        super(0);
        this.fragment = fragment;
        this.position = position;
    }

    @Override // Function0
    public Object invoke() {
        HomeFragment fragment = this.fragment;
        int position = this.position;
        // The position was read when the swipe happened, so it indexes the list as it stands when
        // the button is pressed.
        Document document = fragment.documents.get(position);
        Intrinsics.checkNotNullExpressionValue(document, "documents[position]");
        // Launch returns at once, so the event below is logged without waiting for the deletion.
        // Tying the coroutine to the lifecycle scope cancels it when the fragment's lifecycle is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDocsCoroutine(fragment, position, document, null));
        // Caps the name at 40 characters; the literal has 23, so Math.min(40, 23) keeps it whole.
        String eventName = "zz_delete_docs_by_swipe".substring(0, Math.min(40, 23));
        Intrinsics.checkNotNullExpressionValue(eventName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = ScannerApplication.getInstance().firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.b(null, eventName, bundle, false, true, null);
            return Unit.INSTANCE;
        }
        // Reached only when firebaseAnalytics is null; the helper throws, so throw null never
        // runs.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }
}
