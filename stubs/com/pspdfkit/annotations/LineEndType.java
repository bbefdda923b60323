// Stand-in for the PDF SDK's com.pspdfkit.annotations.LineEndType (the SDK is served by no registry): line end styles.
package com.pspdfkit.annotations;

public enum LineEndType {
    NONE
}
