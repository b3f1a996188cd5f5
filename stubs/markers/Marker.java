// Media extractor stand-in: marks which element reader asked for a varint reader (a type only).
package markers;

public interface Marker {
}
