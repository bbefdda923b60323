// Stand-in for the PDF SDK's com.pspdfkit.configuration.sharing.ShareFeatures (the SDK is served by no registry): share features that a configuration enables.
package com.pspdfkit.configuration.sharing;

public enum ShareFeatures {
    FREE_TEXT_ANNOTATION_SHARING, NOTE_ANNOTATION_SHARING, EMBEDDED_FILE_SHARING, SOUND_SHARING, IMAGE_SHARING
}
