package model

import android.os.Parcel
import android.os.Parcelable

/**
 * One scanned page: the original picture, its cropped version and, once a filter ran, the filtered
 * one with the filter's name. The other names the screens use for the same three paths are aliases.
 */
class Page(frontPath: String, backPath: String, extraPath: String?, filter: String?) : Parcelable {
    @JvmField var originalPath: String = frontPath
    @JvmField var cropPath: String = backPath
    @JvmField var filteredPath: String? = extraPath
    @JvmField var filter: String? = filter

    var imagePath: String get() = originalPath; set(value) { originalPath = value }
    var frontPath: String get() = originalPath; set(value) { originalPath = value }
    var uri: String get() = originalPath; set(value) { originalPath = value }
    var path: String get() = originalPath; set(value) { originalPath = value }
    var croppedPath: String get() = cropPath; set(value) { cropPath = value }
    var basePath: String get() = cropPath; set(value) { cropPath = value }
    var backPath: String get() = cropPath; set(value) { cropPath = value }
    var thumbPath: String get() = cropPath; set(value) { cropPath = value }
    var processedPath: String? get() = filteredPath; set(value) { filteredPath = value }
    var extraPath: String? get() = filteredPath; set(value) { filteredPath = value }
    var croppedUri: String? get() = filteredPath; set(value) { filteredPath = value }
    var previewPath: String? get() = filteredPath; set(value) { filteredPath = value }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originalPath)
        dest.writeString(cropPath)
        dest.writeString(filteredPath)
        dest.writeString(filter)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Page> {
            override fun createFromParcel(source: Parcel) =
                Page(source.readString()!!, source.readString()!!, source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<Page>(size)
        }
    }
}
