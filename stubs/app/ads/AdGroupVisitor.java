// Ads SDK stand-in: visits an ad group at a position.
package app.ads;

public interface AdGroupVisitor {
    void visitGroup(AdGroup group, int position);
}
