/*
 * Undoes the look of a cancelled swipe by asking the home fragment's adapter to rebind one row.
 */
package app.home.actions;

import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.scannerpdf.ui.home.HomeFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.reflect.LambdaBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel action for a swipe delete: the adapter redraws the swiped row in place.
 */
public final class RestoreSwipedRowLambda extends LambdaBase implements Function0 {
    public final HomeFragment fragment;
    public final int position;

    public RestoreSwipedRowLambda(HomeFragment fragment, int position) {
        super(0);
        this.fragment = fragment;
        this.position = position;
    }

    @Override // Function0
    public Object invoke() {
        RecyclerView.Adapter documentAdapter = this.fragment.documentAdapter;
        if (documentAdapter != null) {
            // Rebinds the row at the swiped position so it is drawn again. The document list
            // itself is not changed.
            documentAdapter.notifyItemChanged(this.position);
            return Unit.INSTANCE;
        }
        // The adapter was never assigned; the helper throws UninitializedPropertyAccessException,
        // so throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("documentAdapter");
        throw null;
    }
}
