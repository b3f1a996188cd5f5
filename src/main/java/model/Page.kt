package model

import android.os.Parcel
import android.os.Parcelable

/**
 * One scanned page: the original picture, its cropped version and, once a filter ran, the filtered
 * one with the filter's name.
 */
class Page(
    @JvmField var originalPath: String,
    @JvmField var cropPath: String,
    @JvmField var filteredPath: String?,
    @JvmField var filter: String?
) : Parcelable {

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
