// Stand-in for the PDF SDK's internal precondition helper com.pspdfkit.internal.ik (the SDK is served by no registry):
// a(value, name) rejects a null argument, b(condition, message) rejects a false state.
package com.pspdfkit.internal;

public final class ik {
    private ik() {
    }

    public static void a(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Argument '" + name + "' may not be null.");
        }
    }

    public static void a(Object value, String name, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message != null ? message : "Argument '" + name + "' may not be null.");
        }
    }

    public static void b(Object value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
    }

    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
