/*
 * Opens the document at a clicked list position in ReviewActivity, passing it to the activity as
 * the "document" intent extra.
 */
package app.home.actions;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import solmenia.app.scannerpdf.ui.home.HomeFragment;
import solmenia.app.scannerpdf.ui.review.ReviewActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.reflect.LambdaBase;

import model.Document;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class OpenDocumentLambda extends LambdaBase implements Function1 {
    public final HomeFragment fragment;

    public OpenDocumentLambda(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // Function1
    public Object invoke(Object position) {
        // The position arrives as Object because Function1 is untyped. An argument that is not a
        // Number throws ClassCastException.
        int index = ((Number) position).intValue();
        HomeFragment fragment = this.fragment;
        Document document = fragment.documents.get(index);
        Intrinsics.checkNotNullExpressionValue(document, "documents[position]");
        Intent intent = new Intent(fragment.requireContext(), ReviewActivity.class);
        intent.putExtra("document", document);
        Fragment owner = fragment;
        // A null host means the fragment is detached. The exception names the fragment.
        Object host = owner.getHost();
        if (host == null) {
            throw new IllegalStateException("Fragment " + owner + " not attached to Activity");
        }
        Context hostContext = owner.requireContext();
        // Starts the activity from the fragment's context, with no options bundle.
        ContextCompat.startActivity(hostContext, intent, null);
        return Unit.INSTANCE;
    }
}
