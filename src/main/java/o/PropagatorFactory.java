/*
 * Builds composite trace-context injectors and extractors from the propagation styles in the
 * configuration, plus ID parsing and URL encoding helpers for them. Injection runs every
 * configured injector in list order on the same carrier. Extraction tries extractors in order and
 * stops at the first one that yields a full span context. Each call to injectorsFor or
 * extractorsFor builds fresh objects, and the same tagged-header map is passed to every extractor.
 */
package o;

import com.datadog.trace.api.Config;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Factory for composite injector and extractors based on configuration. */
public final class PropagatorFactory implements Runnable {

  public TracerSetup.Hooks.Task injector;

  public PropagatorFactory() {}

  public PropagatorFactory(TracerSetup.Hooks.Task injector) {
    this.injector = injector;
  }

  @Override
  public void run() {
    // Nothing to run.
  }

  public interface Injector {

    void inject(TraceSpanContext context, InjectCarrier carrier);
  }

  public interface Extractor {

    PropagatedContext extract(ExtractCarrier carrier);
  }

  public static final class CompositeInjector implements Injector {

    private final List<Injector> injectors;

    public CompositeInjector(final List<Injector> injectors) {
      this.injectors = injectors;
    }

    @Override
    public void inject(TraceSpanContext context, InjectCarrier carrier) {
      // Every injector writes into the same carrier, so with both DATADOG and B3 configured, both
      // styles of header are written.
      for (final Injector injector : injectors) {
        injector.inject(context, carrier);
      }
    }
  }

  public static final class CompositeExtractor implements Extractor {

    private final List<Extractor> extractors;

    public CompositeExtractor(final List<Extractor> extractors) {
      this.extractors = extractors;
    }

    @Override
    public PropagatedContext extract(final ExtractCarrier carrier) {
      PropagatedContext extractedContext = null;

      for (final Extractor extractor : extractors) {
        extractedContext = extractor.extract(carrier);

        // Return the first fully extracted span context
        if (extractedContext != null && extractedContext instanceof ExtractedSpanContext) {
          break;
        }
      }

      // If no extractor produced an ExtractedSpanContext, this holds the last extractor's result,
      // which may be null or a partial context. An empty list returns null.
      return extractedContext;
    }
  }

  public static Injector injectorsFor(final Config config) {
    final List<Injector> injectors = new ArrayList<>();
    // Injection styles come from getPropagationStylesToInject and extraction styles from a separate getter, so the
    // two lists can differ. Unmatched styles are skipped, and an empty list yields a composite
    // that does nothing.
    for (final Config.PropagationStyle style : config.getPropagationStylesToInject()) {
      if (style == Config.PropagationStyle.DATADOG) {
        injectors.add(new DatadogPropagation.DatadogInjector());
      } else if (style == Config.PropagationStyle.B3) {
        injectors.add(new B3Propagation.B3Injector());
      } else if (style == Config.PropagationStyle.HAYSTACK) {
        injectors.add(new HaystackPropagation.HaystackInjector());
      }
    }
    return new CompositeInjector(injectors);
  }

  public static Extractor extractorsFor(
      final Config config, final Map<String, String> taggedHeaders) {
    final List<Extractor> extractors = new ArrayList<>();
    // Extractors are tried in the configured order, so for styles [B3, DATADOG] a full B3 context
    // is returned even when Datadog headers are also present.
    for (final Config.PropagationStyle style : config.getPropagationStylesToExtract()) {
      if (style == Config.PropagationStyle.DATADOG) {
        extractors.add(new DatadogPropagation.DatadogExtractor(taggedHeaders));
      } else if (style == Config.PropagationStyle.B3) {
        extractors.add(new B3Propagation.B3Extractor(taggedHeaders));
      } else if (style == Config.PropagationStyle.HAYSTACK) {
        extractors.add(new HaystackPropagation.HaystackExtractor(taggedHeaders));
      }
    }

    return new CompositeExtractor(extractors);
  }

  /**
   * Parses s in the given radix and throws IllegalArgumentException when the value is below
   * IdRange.MIN_ID or above IdRange.MAX_ID. Both bounds are inclusive, since a value equal to
   * either bound passes.
   */
  static BigInteger parseId(String s, int radix) throws IllegalArgumentException {
    final BigInteger value = new com.datadog.opentracing.StringCachingBigInteger(s, radix);
    if (value.compareTo(IdRange.MIN_ID) < 0
        || value.compareTo(IdRange.MAX_ID) > 0) {
      throw new IllegalArgumentException("ID out of range, must be between 0 and 2^64-1, got: " + s);
    }
    return value;
  }

  static String encode(final String data) {
    try {
      // URLEncoder turns spaces into '+' and escapes reserved characters, so "a b&c" becomes
      // "a+b%26c". On the checked encoding failure the input is returned unchanged.
      return URLEncoder.encode(data, "UTF-8");
    } catch (final UnsupportedEncodingException ignored) {
      // Ignored
    }
    return data;
  }

  static String decode(final String data) {
    try {
      // Reverses encode, so "a+b%26c" decodes back to "a b&c". A malformed escape such as "%zz"
      // makes URLDecoder throw IllegalArgumentException, which is not caught here.
      return URLDecoder.decode(data, "UTF-8");
    } catch (final UnsupportedEncodingException ignored) {
      // Ignored
    }
    return data;
  }
}
