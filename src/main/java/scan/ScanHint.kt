package scan

/**
 * What the camera screen tells the user: no page found yet, a page found and being held still,
 * or the picture being taken.
 */
enum class ScanHint { SEARCHING, HOLD_STILL, CAPTURING }
