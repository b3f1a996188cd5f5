package data

/** The document repository under the name the review screen gives it. */
class DefaultExporter : DocumentRepository()
