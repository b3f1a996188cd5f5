package data

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/** A saved document as the Realm stores it. */
open class DocumentRecord : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var date: Date = Date()
    var pages: RealmList<PageRecord> = RealmList()
}

/** One page of a stored document: its three image paths and the filter's name. */
open class PageRecord : RealmObject() {
    var originalPath: String = ""
    var cropPath: String = ""
    var filteredPath: String? = null
    var filter: String? = null
}
