// Ads SDK stand-in: something that hands itself to a visitor.
package app.ads;

public interface Visitor {
    void visit(Object visitor);
}
