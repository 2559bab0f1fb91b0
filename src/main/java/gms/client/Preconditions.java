/*
 * Static guards that reject a null reference or a false condition before any work is done. Each
 * checkNotNull returns its argument, so it can be used inline in an assignment.
 */
package gms.client;

/**
 * Argument and state checks that throw at once.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // String.valueOf turns a null message into the text "null" instead of throwing a
            // second exception.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            // The exception carries no message.
            throw new IllegalStateException();
        }
    }
}
