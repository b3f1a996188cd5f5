package scan

/**
 * The auto-capture state of the camera screen: nothing held yet, or an outline holding still.
 */
enum class ScanState { NONE, HOLDING }
