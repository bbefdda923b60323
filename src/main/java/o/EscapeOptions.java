package o;

/** The character escapes that a generator's config holds (see {@link GeneratorConfig}). */
public interface EscapeOptions {
}
