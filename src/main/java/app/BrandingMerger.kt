package app

/** Lays a fetched branding over the current one: its values win, and nested maps are merged key by key. */
object BrandingMerger {
    fun merge(presets: Map<String, Any>, branding: Map<String, Any>): Map<String, Any> {
        val merged = LinkedHashMap(presets)
        for ((key, value) in branding) {
            val current = merged[key]
            @Suppress("UNCHECKED_CAST")
            merged[key] = if (current is Map<*, *> && value is Map<*, *>) {
                merge(current as Map<String, Any>, value as Map<String, Any>)
            } else {
                value
            }
        }
        return merged
    }
}
