// Stand-in for the PDF SDK's internal string helper com.pspdfkit.internal.va (the SDK is served by no registry):
// appends a value, a closing character and the next label to a StringBuilder.
package com.pspdfkit.internal;

public final class va {
    private va() {
    }

    public static StringBuilder a(StringBuilder builder, String value, char close, String next) {
        return builder.append(value).append(close).append(next);
    }
}
