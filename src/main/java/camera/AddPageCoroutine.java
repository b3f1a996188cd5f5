/*
 * Records one captured page in the camera view model. It appends a Page built from the absolute
 * paths of the original and cropped files, raises the page counter by one, publishes the original
 * path as the latest image and clears the loading flag. The Kotlin coroutine runtime gets a fresh
 * instance bound to a continuation through create or invoke, and invokeSuspend then does all the
 * work in one pass with no suspension point.
 */
package camera;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import model.Page;

/* compiled from: CameraActivityViewModel.kt */
@DebugMetadata(c = "solmenia.app.scannerpdf.ui.camera.CameraActivityViewModel$addPage$1", f = "CameraActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose pages list and totalPage, lastImagePath and isLoading LiveData this
    // coroutine changes.
    public final CameraActivityViewModel viewModel;
    public final File originalFile;
    public final File croppedFile;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call runs on a new instance that carries the same view model and files, so no
        // instance is resumed twice.
        AddPageCoroutine coroutine = new AddPageCoroutine(this.viewModel, this.originalFile, this.croppedFile, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resumed result before any view model state is changed.
        ResultKt.throwOnFailure(result);
        List pages = this.viewModel.pages;
        String originalPath = this.originalFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(originalPath, "originalFile.absolutePath");
        String croppedPath = this.croppedFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(croppedPath, "croppedFile.absolutePath");
        // The last two Page arguments are left null; only the two file paths are known at this
        // point.
        pages.add(new Page(originalPath, croppedPath, null, null));
        MutableLiveData<Integer> totalPage = this.viewModel.totalPage;
        Integer currentTotal = totalPage.getValue();
        // totalPage must already hold a value or checkNotNull throws; for example 3 becomes 4.
        Intrinsics.checkNotNull(currentTotal);
        totalPage.setValue(currentTotal + 1);
        this.viewModel.lastImagePath.setValue(this.originalFile.getAbsolutePath());
        // These LiveData writes use setValue, which must run on the main thread.
        this.viewModel.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public AddPageCoroutine(CameraActivityViewModel viewModel, File originalFile, File croppedFile, Continuation<? super AddPageCoroutine> continuation) {
        // Arity 2 matches the (scope, continuation) signature of invoke.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.originalFile = originalFile;
        this.croppedFile = croppedFile;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddPageCoroutine(this.viewModel, this.originalFile, this.croppedFile, (Continuation) continuation);
    }
}
