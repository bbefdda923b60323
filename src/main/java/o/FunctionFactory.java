package o;

import com.prirero.android.functions.PrireRoFunction;

import java.util.Map;

/**
 * Builds the {@link PrireRoFunction} for a target: a {@code prirero://<host>?<params>} uri (a
 * rendered template), or a map {@code {method, params}} that names the host and holds the params.
 */
public class FunctionFactory {
    private final PrireRoUri uri;

    private FunctionFactory(PrireRoUri uri) {
        this.uri = uri;
    }

    public static FunctionFactory fromUri(String target) {
        return new FunctionFactory(PrireRoUri.parse(target));
    }

    public static FunctionFactory fromTemplate(String renderedTarget, boolean beforeStart) {
        PrireRoUri uri = PrireRoUri.parse(renderedTarget);
        uri.beforeStart = beforeStart;
        uri.beforeStartWithoutUi = beforeStart;
        return new FunctionFactory(uri);
    }

    @SuppressWarnings("unchecked")
    public static FunctionFactory fromMap(Map<?, ?> map) {
        PrireRoUri uri = PrireRoUri.parse("prirero://" + map.get("method"));
        uri.params = (Map<String, Object>) map.get("params");
        return new FunctionFactory(uri);
    }

    public PrireRoFunction build() {
        return PrireRoFunction.create(uri);
    }
}
