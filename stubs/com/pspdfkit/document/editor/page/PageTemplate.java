// Stand-in for the PDF SDK's com.pspdfkit.document.editor.page.PageTemplate (the SDK is served by no registry): a named page
// the new page dialog offers besides a blank page.
package com.pspdfkit.document.editor.page;

public class PageTemplate {
    private final String title;

    public PageTemplate(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
