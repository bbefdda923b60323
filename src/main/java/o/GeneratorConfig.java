/*
 * Stores escape options and feature options together; subscribe has an empty body, so any observer
 * passed to it gets no calls.
 */
package o;

public final class GeneratorConfig implements Subscribable {
    private EscapeOptions characterEscapes;
    private FeatureOptions generatorFeatures;

    public GeneratorConfig(EscapeOptions escapeOptions, FeatureOptions featureOptions) {
        this.characterEscapes = escapeOptions;
        this.generatorFeatures = featureOptions;
    }

    @Override
    public final void subscribe(Observer subscriber) {
    }
}
