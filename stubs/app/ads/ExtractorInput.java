// Media extractor stand-in: the input an OggSeeker reads from (nothing here reads it).
package app.ads;

public interface ExtractorInput {
}
