/*
 * Concrete sampler that reuses BaseSampler's tag-pattern check and adds only a descriptive
 * toString.
 */
package app;

public final class AllSampler extends BaseSampler {
    @Override
    public final String toString() {
        return "AllSampler { sample=true }";
    }
}
