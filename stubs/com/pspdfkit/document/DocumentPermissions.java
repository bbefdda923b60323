// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentPermissions (the SDK is served by no registry): document permissions.
package com.pspdfkit.document;

public enum DocumentPermissions {
    EXTRACT, PRINTING
}
