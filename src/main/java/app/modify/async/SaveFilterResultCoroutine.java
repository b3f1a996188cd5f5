/*
 * Applies a finished filter to a page on the view model's side. It deletes the page's previous
 * filtered file when that file was a cache copy, points the page at the new file, then sets the
 * view model's two flags. invoke does not go through create: it builds its own instance, runs the
 * body directly and always returns Unit, since the body never suspends.
 */
package app.modify.async;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import model.Page;

import java.io.File;

/**
 * Stores the filter result on the page and ends the filtering state.
 */
@DebugMetadata(c = "solmenia.app.scannerpdf.ui.modify.ModifyViewModel$filterImage$1$1", f = "ModifyViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveFilterResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Page page;
    public final File filteredFile;
    public final ModifyViewModel viewModel;

    public SaveFilterResultCoroutine(Page page, File filteredFile, ModifyViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.page = page;
        this.filteredFile = filteredFile;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once with the unit value.
        SaveFilterResultCoroutine coroutine = new SaveFilterResultCoroutine(this.page, this.filteredFile, this.viewModel, (Continuation) continuation);
        // The value invokeSuspend returns is dropped; the body never returns the suspension
        // marker, so nothing waits on it.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Page page = this.page;
        String oldFilteredPath = page.filteredPath;
        // An old path is deleted only when it contains "cache" and differs from the crop path. A
        // filtered path that is the crop's own file, or lies outside any cache folder, is kept.
        // For example, ".../cache/f1.jpg" with crop ".../cache/c1.jpg" is removed.
        if (oldFilteredPath != null && oldFilteredPath.contains("cache") && !oldFilteredPath.equals(page.cropPath)) {
            File file = new File(this.page.filteredPath);
            if (file.exists()) {
                file.delete();
            }
        }
        Page updatedPage = this.page;
        File newFile = this.filteredFile;
        // Overwritten even when filteredFile is null, so a failed save clears the path.
        updatedPage.filteredPath = newFile != null ? newFile.getAbsolutePath() : null;
        // filterComplete is set before isFiltering is cleared.
        this.viewModel.filterComplete.setValue(true);
        this.viewModel.isFiltering.setValue(false);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveFilterResultCoroutine(this.page, this.filteredFile, this.viewModel, continuation);
    }
}
