package o

/**
 * Renders the value that [Lookup] finds for a key, after passing it through the processor.
 * Returns null when the processor yields no value.
 */
class LookupPreference(
    private val lookup: Lookup<LookupKey, LookupValue?>,
    private val mapper: ValueProcessor<LookupValue?>,
    private val preference: ValueRenderer<LookupValue>
) : ValueRenderer<LookupKey> {

    override fun render(key: LookupKey): String? {
        val value = lookup.map(key)
        // The processor also receives a null lookup result, and only a null from the processor
        // skips rendering.
        val render = mapper.process(value) ?: return null
        return preference.render(render)
    }
}
