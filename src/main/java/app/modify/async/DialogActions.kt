package app.modify.async

// The names ModifyClickListener gives its dialog actions.
typealias DiscardChangesAction = FinishActivityLambda
typealias RenameCallback = SetTitleLambda
typealias DeletePageCallback = DeletePageLambda
