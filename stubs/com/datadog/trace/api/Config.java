/*
 * Stand-in for the tracer configuration of Datadog's Android SDK 1.x (see
 * com.datadog.android.DatadogSite): which header styles o/PropagatorFactory injects and extracts.
 */
package com.datadog.trace.api;

import java.util.Set;

public class Config {
    public enum PropagationStyle { DATADOG, B3, HAYSTACK }

    private final Set<PropagationStyle> propagationStylesToInject;
    private final Set<PropagationStyle> propagationStylesToExtract;

    public Config(Set<PropagationStyle> propagationStylesToInject, Set<PropagationStyle> propagationStylesToExtract) {
        this.propagationStylesToInject = propagationStylesToInject;
        this.propagationStylesToExtract = propagationStylesToExtract;
    }

    public Set<PropagationStyle> getPropagationStylesToInject() {
        return propagationStylesToInject;
    }

    public Set<PropagationStyle> getPropagationStylesToExtract() {
        return propagationStylesToExtract;
    }
}
