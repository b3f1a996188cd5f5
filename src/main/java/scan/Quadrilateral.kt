package scan

import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point

/**
 * A page outline found in a frame: the four-point contour and its corners, clockwise from the
 * top-left (top-left, top-right, bottom-right, bottom-left), in the frame's pixels.
 */
class Quadrilateral(@JvmField val contour: MatOfPoint2f, @JvmField val points: Array<Point>)
