/*
 * Contract for objects that fetch a FetchResult or throw FetchException.
 */
package app.ads;

public interface Fetchable {
  FetchResult fetch() throws FetchException;
}
