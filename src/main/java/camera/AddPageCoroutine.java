package camera;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import model.Page;

import pa.h_2;

import ua.p_2;

/* compiled from: CameraActivityViewModel.kt */
@pa.e_2(c = "solmenia.app.scannerpdf.ui.camera.CameraActivityViewModel$addPage$1", f = "CameraActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddPageCoroutine extends h_2 implements p_2 {
    public final CameraActivityViewModel viewModel;
    public final File originalFile;
    public final File croppedFile;

    // Builds a fresh instance and runs its body right away, so every call adds exactly one page.
    @Override
    public Object f(Object obj, Object obj2) {
        AddPageCoroutine coroutine = new AddPageCoroutine(this.viewModel, this.originalFile, this.croppedFile, (na.d_2) obj2);
        Object unit = Unit.INSTANCE;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = this.viewModel.pages;
        String absolutePath = this.originalFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "originalFile.absolutePath");
        String croppedPath = this.croppedFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(croppedPath, "croppedFile.absolutePath");
        // Each run appends a page without checking for duplicates; running twice with the same
        // files adds two pages.
        list.add(new Page(absolutePath, croppedPath, null, null));
        // The count is raised after the page is added, so observers of totalPage find the list
        // already updated; a total of 3 becomes 4. totalPage must already hold a value.
        MutableLiveData<Integer> totalPage = this.viewModel.totalPage;
        Object currentTotal = totalPage.getValue();
        Intrinsics.checkNotNull(currentTotal);
        totalPage.setValue(new Integer(((Number) currentTotal).intValue() + 1));
        this.viewModel.lastImagePath.setValue(this.originalFile.getAbsolutePath());
        // Clearing loading last hides the progress bar and lets capture and gallery taps through
        // again.
        this.viewModel.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public AddPageCoroutine(CameraActivityViewModel viewModel, File originalFile, File croppedFile, na.d_2<? super AddPageCoroutine> continuation) {
        super(2, (na.d_2) continuation);
        this.viewModel = viewModel;
        this.originalFile = originalFile;
        this.croppedFile = croppedFile;
    }

    @Override
    public final na.d_2<Unit> a(Object obj, na.d_2<?> continuation) {
        return (na.d_2<Unit>) (na.d_2) new AddPageCoroutine(this.viewModel, this.originalFile, this.croppedFile, (na.d_2) continuation);
    }
}
