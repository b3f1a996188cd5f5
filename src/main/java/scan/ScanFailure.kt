package scan

/**
 * A failed scanning step and the exception behind it, handed to the scan view's listener.
 */
class ScanFailure(@JvmField val type: Type, @JvmField val exception: Exception) {
    enum class Type { DETECT_LARGEST_QUADRILATERAL_FAILED, CAPTURE_FAILED }
}
