/*
 * Mutable holder of PDF output options: a password, a permission set, a strict flag and a PDF
 * version.
 */
package o;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfVersion;

import java.util.EnumSet;

public class DocumentOptions {
    public boolean enabled;
    public String password;
    public EnumSet<DocumentPermissions> permissions;
    public boolean strict;
    public PdfVersion pdfVersion;

    public DocumentOptions(String password, EnumSet<DocumentPermissions> permissions, boolean pdfAEnabled, PdfVersion pdfVersion) {
        this.password = password;
        // A null permission set becomes an empty EnumSet, so permissions is non-null right after
        // construction.
        this.permissions = permissions != null ? permissions : EnumSet.noneOf(DocumentPermissions.class);
        this.strict = pdfAEnabled;
        // A null version defaults to PDF 1.7. The constructor never sets enabled, so it starts
        // false.
        this.pdfVersion = pdfVersion != null ? pdfVersion : PdfVersion.PDF_1_7;
    }
}
