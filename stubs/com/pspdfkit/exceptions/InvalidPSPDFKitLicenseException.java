// Stand-in for the PDF SDK's com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException (the SDK is served by no registry).
package com.pspdfkit.exceptions;

public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
