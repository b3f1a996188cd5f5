package data

import io.realm.Realm
import io.realm.RealmList
import model.Document
import model.Page
import java.util.Date
import java.util.UUID

/**
 * The saved documents, kept in the default Realm (scannerpdf.realm, set up by ScannerApplication),
 * so they outlive the process. The page files themselves stay where the pages point.
 */
open class DocumentRepository {

    /** Every saved document, the most recently saved first. */
    fun getAll(): ArrayList<Document> = Realm.getDefaultInstance().use { realm ->
        realm.where(DocumentRecord::class.java).findAll()
            .map { it.toDocument() }
            .sortedByDescending { it.date }
            .toCollection(ArrayList())
    }

    /** Saves a new document under a new id, dated now. */
    fun createDocument(title: String, pages: List<Page>): Document {
        val document = Document(UUID.randomUUID().toString(), title, ArrayList(pages), Date())
        save(document)
        return document
    }

    /** Replaces the title and pages of the document with this id and dates it now. */
    fun updateDocument(id: String, title: String, pages: List<Page>) {
        save(Document(id, title, ArrayList(pages), Date()))
    }

    fun deleteDocument(id: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.where(DocumentRecord::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
        }
    }

    private fun save(document: Document) {
        val record = DocumentRecord().apply {
            id = document.id
            name = document.name
            date = document.date
            pages = document.pages.mapTo(RealmList()) { page ->
                PageRecord().apply {
                    originalPath = page.originalPath
                    cropPath = page.cropPath
                    filteredPath = page.filteredPath
                    filter = page.filter
                }
            }
        }
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealmOrUpdate(record) } }
    }

    private fun DocumentRecord.toDocument() = Document(
        id, name, pages.mapTo(ArrayList()) { Page(it.originalPath, it.cropPath, it.filteredPath, it.filter) }, date
    )
}
