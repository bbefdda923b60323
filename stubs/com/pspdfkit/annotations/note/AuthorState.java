// Stand-in for the PDF SDK's com.pspdfkit.annotations.note.AuthorState (the SDK is served by no registry): review states of a note (PDF state model).
package com.pspdfkit.annotations.note;

public enum AuthorState {
    NONE, ACCEPTED, REJECTED, CANCELLED, COMPLETED, MARKED, UNMARKED
}
