package internal;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import common.TemplateRenderer;

/**
 * Renders the mustache template that a row's templates hold under a key against the row's values.
 * A key without a template gives "".
 */
public final class MustacheRenderer {

    private MustacheRenderer() {
    }

    public static String render(String key, Map<String, Object> templates, RenderValues values) {
        Object template = templates == null ? null : templates.get(key);
        return template == null ? "" : TemplateRenderer.render(template.toString(), values);
    }
}
