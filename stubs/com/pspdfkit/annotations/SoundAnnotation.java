// Stand-in for the PDF SDK's com.pspdfkit.annotations.SoundAnnotation (the SDK is served by no registry):
// a sound annotation on one page, the item that o.AudioModeController records into and plays.
package com.pspdfkit.annotations;

public class SoundAnnotation extends Annotation {
    public SoundAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.SOUND;
    }
}
