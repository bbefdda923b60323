// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.ShareAction (the SDK is served by no registry): share intent actions.
package com.pspdfkit.document.sharing;

public enum ShareAction {
    SEND, VIEW
}
