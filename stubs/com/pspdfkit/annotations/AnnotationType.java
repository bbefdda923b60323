// Stand-in for the PDF SDK's com.pspdfkit.annotations.AnnotationType (the SDK is served by no registry): annotation kinds the code names.
package com.pspdfkit.annotations;

public enum AnnotationType {
    CIRCLE, FILE, FREETEXT, HIGHLIGHT, INK, LINE, NOTE, POLYGON, POLYLINE, SCREEN, SOUND, SQUARE, STAMP, STRIKEOUT, WIDGET
}
