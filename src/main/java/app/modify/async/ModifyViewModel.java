/*
 * Holds ModifyActivity's page list, document id and LiveData for title, page indicator, filtering
 * state, selected page and filter completion. filterImage decodes a page's crop image into
 * croppedMat, applies the filter on the default dispatcher and writes the result to the cache
 * directory. It then hands the file to SaveFilterResultCoroutine on the main dispatcher.
 * rotatePage launches RotateImageCoroutine in the view model scope.
 */
package app.modify.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

import model.Page;
import utils.BitmapMatUtils;
import utils.MatBitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.opencv.core.Mat;

/** View model backing ModifyActivity. */
public final class ModifyViewModel extends ViewModel {
    /**
     * Has no initializer, so it must be assigned before getPages is called; getPages throws
     * otherwise.
     */
    public ArrayList<Page> pages;
    public String documentId;
    /**
     * filterImage decodes into this only while it is null and reuses it afterwards, whatever index
     * a later call passes.
     */
    public Mat croppedMat;
    public MutableLiveData<String> titleText = new MutableLiveData<>("");
    public MutableLiveData<String> pageIndicator = new MutableLiveData<>("");
    public Integer selectedIndex;
    public MutableLiveData<Boolean> isFiltering = new MutableLiveData<>(false);
    public MutableLiveData<Page> selectedPage = new MutableLiveData<>();
    public MutableLiveData<Boolean> filterComplete = new MutableLiveData<>(false);
    public ArrayList<String> pagePaths = new ArrayList<>();

    public final ArrayList<Page> getPages() {
        ArrayList<Page> pages = this.pages;
        if(pages != null) {
            return pages;
        } else {
            // Throws Kotlin's UninitializedPropertyAccessException naming pages, so the throw null
            // after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("pages");
            throw null;
        }
    }

    public final void filterImage(final Context context, final int index, final ModifyActivity.ImageFilter filter) {
        // Set before launching; SaveFilterResultCoroutine sets filterComplete true and isFiltering false
        // when done.
        this.isFiltering.setValue(true);
        this.filterComplete.setValue(false);

        @DebugMetadata(c = "solmenia.app.scannerpdf.ui.modify.ModifyViewModel$filterImage$1", f = "ModifyViewModel.kt", l = {}, m = "invokeSuspend")
        final class FilterImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            FilterImageCoroutine(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                // Builds a fresh instance and runs its body at once on the current thread,
                // returning Unit whatever the body returns.
                FilterImageCoroutine coroutine = new FilterImageCoroutine((Continuation) continuation);
                coroutine.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // index is captured from filterImage. An index outside the list throws
                // IndexOutOfBoundsException inside the coroutine.
                Page page = getPages().get(index);
                Intrinsics.checkNotNullExpressionValue(page, "pages[index]");
                if (croppedMat == null) {
                    // decodeFile returns null for an unreadable path, and the following check then
                    // makes the coroutine fail.
                    Bitmap bitmap = BitmapFactory.decodeFile(page.cropPath);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "croppedBitmap");
                    croppedMat = BitmapMatUtils.toMat(bitmap);
                }
                Intrinsics.checkNotNull(croppedMat);
                Bitmap filteredBitmap = MatBitmapUtils.toBitmap(filter.apply(croppedMat));
                Intrinsics.checkNotNullParameter(context, "context");
                // The output goes in the app cache directory, named by the current time in
                // milliseconds.
                File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // If compress reports failure or writing throws, file becomes null, and that
                    // null is handed on to SaveFilterResultCoroutine.
                    boolean compressed = filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    if (!compressed) {
                        file = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    file = null;
                }
                // Store the result on the main dispatcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(ModifyViewModel.this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new SaveFilterResultCoroutine(page, file, ModifyViewModel.this, null));
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new FilterImageCoroutine(continuation);
            }
        }
        // Runs on the default dispatcher in the view model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FilterImageCoroutine(null));
    }

    public final void addPagePaths(Page page) {
        // Each call adds two entries, or three when the page has a filtered path.
        pagePaths.add(page.originalPath);
        pagePaths.add(page.cropPath);
        String filteredPath = page.filteredPath;
        if(filteredPath != null) {
            pagePaths.add(filteredPath);
        }
    }

    public final void updatePageIndicator(int page) {
        // Builds text such as "2 of 5" from the one-based number and the list size. setValue
        // requires the main thread.
        String indicator = page + " of " + getPages().size();
        pageIndicator.setValue(indicator);
    }

    /** Turns the page at index a quarter turn clockwise (RotateImageCoroutine). */
    public final void rotatePage(Context context, int index) {
        // The page is looked up on the calling thread before launch. The lambda passes the launch
        // continuation to RotateImageCoroutine.run.
        RotateImageCoroutine rotation = new RotateImageCoroutine(this, getPages().get(index), context);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> rotation.run(continuation));
    }

    public ModifyViewModel() {
    }
}
