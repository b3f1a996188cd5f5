// Ads SDK stand-in: a piece of text with a label.
package app.ads;

public final class Label {
    public final String text;

    public Label(String text) {
        this.text = text;
    }
}
