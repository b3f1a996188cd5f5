package scan

/**
 * What adding a frame's outline to the stability tracker gives: the outline moved or vanished
 * (RESET), it holds still (HOLDING), or it held long enough to capture (CAPTURE).
 */
enum class AddResult { RESET, HOLDING, CAPTURE }
