// Media extractor stand-in: an input data is read from (a type only).
package app.ads;

public interface DataReader {
}
