package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/** An activity that shows a document with a PDF activity configuration (e.g. fullscreen). */
public interface ConfigurableActivity {
    PdfActivityConfiguration getConfiguration();
}
