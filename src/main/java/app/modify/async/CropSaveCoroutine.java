package app.modify.async;

import kotlin.ResultKt;
import kotlin.Unit;
import model.Page;

import java.io.File;

/**
 * Stores the filter result on the page and ends the filtering state.
 */
@pa.e_2(c = "solmenia.app.scannerpdf.ui.modify.ModifyViewModel$filterImage$1$1", f = "ModifyViewModel.kt", l = {}, m = "invokeSuspend")
public final class CropSaveCoroutine extends pa.h_2 implements ua.p_2 {
    public final Page page;
    public final File filteredFile;
    public final ModifyViewModel viewModel;

    public CropSaveCoroutine(Page page, File filteredFile, ModifyViewModel viewModel, na.d_2 continuation) {
        super(2, continuation);
        this.page = page;
        this.filteredFile = filteredFile;
        this.viewModel = viewModel;
    }

    @Override
    public Object f(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once with the unit value.
        CropSaveCoroutine coroutine = new CropSaveCoroutine(this.page, this.filteredFile, this.viewModel, (na.d_2) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object result) {
        ResultKt.throwOnFailure(result);
        Page page = this.page;
        String str = page.filteredPath;
        if (str != null && str.contains("cache") && !str.equals(page.cropPath)) {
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
    public final na.d_2<Unit> a(Object value, na.d_2<?> continuation) {
        return (na.d_2<Unit>) (na.d_2) new CropSaveCoroutine(this.page, this.filteredFile, this.viewModel, continuation);
    }
}
