package compat;

/** androidx.core.content.ContextCompat under another name. */
public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
