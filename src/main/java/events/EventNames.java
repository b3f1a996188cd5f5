package events;

/** Analytics event names cut to the length the analytics service accepts. */
public final class EventNames {
    private EventNames() {
    }

    /**
     * name from start up to the shorter of limit and length; paramName and expression name the
     * value and the expression in the error when name is null.
     */
    public static String truncate(String name, String paramName, int limit, int length, int start, String expression) {
        if (name == null) {
            throw new NullPointerException(paramName + ": " + expression);
        }
        return name.substring(start, Math.min(limit, length));
    }
}
