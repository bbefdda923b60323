// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.ActionType (the SDK is served by no registry): PDF action kinds.
package com.pspdfkit.annotations.actions;

public enum ActionType {
    GOTO, GOTO_EMBEDDED, GOTO_REMOTE, HIDE, IMPORT_DATA, JAVASCRIPT, LAUNCH, RESET_FORM, RICH_MEDIA_EXECUTE, URI
}
