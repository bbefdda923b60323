// Stand-in for the PDF SDK's com.pspdfkit.annotations.AnnotationZIndexMove (the SDK is served by no registry): z-order moves.
package com.pspdfkit.annotations;

public enum AnnotationZIndexMove {
    MOVE_TO_FRONT, MOVE_FORWARD, MOVE_BACKWARD, MOVE_TO_BACK
}
