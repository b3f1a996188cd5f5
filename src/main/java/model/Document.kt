/*
 * Carries a document between Android components as a Parcelable. writeToParcel writes the id, the
 * name, the typed page list and the date as epoch milliseconds, and CREATOR reads them back in
 * that same order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

/** A saved document: its id, its name, its pages in order and when it was last saved. */
class Document(id: String, name: String, pages: ArrayList<Page>, date: Date) : Parcelable {
    @JvmField var id: String = id
    @JvmField var name: String = name
    @JvmField var pages: ArrayList<Page> = pages
    @JvmField var date: Date = date

    /**
     * Another name for name: setting title changes name.
     */
    var title: String get() = name; set(value) { name = value }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeTypedList(pages)
        dest.writeLong(date.time)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            // Reads must match the write order, and both strings use !!, so a null id or name in
            // the parcel throws.
            override fun createFromParcel(source: Parcel) = Document(
                source.readString()!!, source.readString()!!,
                ArrayList<Page>().also { source.readTypedList(it, Page.CREATOR) }, Date(source.readLong())
            )

            override fun newArray(size: Int) = arrayOfNulls<Document>(size)
        }
    }
}
