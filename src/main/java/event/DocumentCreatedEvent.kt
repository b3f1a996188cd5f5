package event

import model.Document

/** Posted sticky on EventBus when the editor saves a new document, so the home list can show it. */
class DocumentCreatedEvent(@JvmField val document: Document)
