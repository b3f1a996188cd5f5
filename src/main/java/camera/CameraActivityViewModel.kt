package camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.Page
import java.io.File

/** The camera screen's pages: those taken (or picked) in this visit, the count shown and the last picture. */
class CameraActivityViewModel : ViewModel() {
    @JvmField val pages = ArrayList<Page>()
    /** Pages the editor already holds (when it opened the camera) plus those added here. */
    @JvmField val totalPage = v_2(0)
    @JvmField val lastImagePath = v_2<String>()
    @JvmField val isLoading = v_2(false)

    @Suppress("UNCHECKED_CAST")
    fun addPage(originalFile: File, croppedFile: File) {
        viewModelScope.launch(block = AddPageCoroutine(this, originalFile, croppedFile, null) as suspend CoroutineScope.() -> Unit)
    }
}
