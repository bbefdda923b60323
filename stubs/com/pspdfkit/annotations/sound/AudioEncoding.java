// Stand-in for the PDF SDK's com.pspdfkit.annotations.sound.AudioEncoding (the SDK is served by no registry): sound encodings of a PDF sound annotation.
package com.pspdfkit.annotations.sound;

public enum AudioEncoding {
    RAW, SIGNED, MU_LAW, A_LAW
}
