package o;

/** The generator features that a generator's config holds (see {@link GeneratorConfig}). */
public interface FeatureOptions {
}
