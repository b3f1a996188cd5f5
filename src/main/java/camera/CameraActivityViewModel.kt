package camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.Page
import java.io.File

/** The camera screen's pages: those taken (or picked) in this visit, the count shown and the last picture. */
class CameraActivityViewModel : ViewModel() {
    @JvmField val pages = ArrayList<Page>()
    /** Pages the editor already holds (when it opened the camera) plus those added here. */
    @JvmField val totalPage = MutableLiveData(0)
    @JvmField val lastImagePath = MutableLiveData<String>()
    @JvmField val isLoading = MutableLiveData(false)

    @Suppress("UNCHECKED_CAST")
    fun addPage(originalFile: File, croppedFile: File) {
        viewModelScope.launch(block = AddPageCoroutine(this, originalFile, croppedFile, null) as suspend CoroutineScope.() -> Unit)
    }
}
