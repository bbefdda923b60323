// Stand-in for the PDF SDK's com.pspdfkit.ui.audio.AudioModeListeners (the SDK is served by no registry): the base
// of o.AudioModeController; the code calls none of its listener members, so it holds none.
package com.pspdfkit.ui.audio;

public interface AudioModeListeners {
}
