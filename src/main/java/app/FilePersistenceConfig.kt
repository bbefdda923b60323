/*
 * Holds six fixed size, count and time limits for file persistence, with value equality, hashing
 * and a readable string over all six fields. Only the no-argument constructor is public, so every
 * instance made outside this class carries the defaults. CachedValue keeps a provider together
 * with the value it gave once when built.
 */
package app

class FilePersistenceConfig {
    val recentDelayMs: Long
    val maxBatchSize: Long
    val maxItemSize: Long
    val maxItemsPerBatch: Int
    val oldFileThreshold: Long
    val maxDiskSpace: Long

    private constructor(
        recentDelayMs: Long,
        maxBatchSize: Long,
        maxItemSize: Long,
        maxItemsPerBatch: Int,
        oldFileThreshold: Long,
        maxDiskSpace: Long
    ) {
        this.recentDelayMs = recentDelayMs
        this.maxBatchSize = maxBatchSize
        this.maxItemSize = maxItemSize
        this.maxItemsPerBatch = maxItemsPerBatch
        this.oldFileThreshold = oldFileThreshold
        this.maxDiskSpace = maxDiskSpace
    }

    /**
     * Defaults work out as 4*1024*1024 = 4,194,304 for batch size, 512*1024 = 524,288 for item
     * size, 18*60*60*1000 = 64,800,000 for the old-file threshold and 512*1024*1024 = 536,870,912
     * for disk space.
     */
    constructor() : this(5000L, 4L * 1024 * 1024, 512L * 1024, 500, 18L * 60 * 60 * 1000, 512L * 1024 * 1024)

    /**
     * Folds the fields in declaration order with multiplier 31; the Int field is added as is
     * rather than through hashCode.
     */
    override fun hashCode(): Int {
        var result = recentDelayMs.hashCode()
        result = 31 * result + maxBatchSize.hashCode()
        result = 31 * result + maxItemSize.hashCode()
        result = 31 * result + maxItemsPerBatch
        result = 31 * result + oldFileThreshold.hashCode()
        result = 31 * result + maxDiskSpace.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilePersistenceConfig) return false

        if (recentDelayMs != other.recentDelayMs) return false
        if (maxBatchSize != other.maxBatchSize) return false
        if (maxItemSize != other.maxItemSize) return false
        if (maxItemsPerBatch != other.maxItemsPerBatch) return false
        if (oldFileThreshold != other.oldFileThreshold) return false
        return maxDiskSpace == other.maxDiskSpace
    }

    override fun toString(): String {
        return "FilePersistenceConfig(recentDelayMs=$recentDelayMs, maxBatchSize=$maxBatchSize, " +
            "maxItemSize=$maxItemSize, maxItemsPerBatch=$maxItemsPerBatch, " +
            "oldFileThreshold=$oldFileThreshold, maxDiskSpace=$maxDiskSpace)"
    }

    class CachedValue {
        var cached: Any? = null
        lateinit var provider: ItemProviderHolder<Any>

        private constructor()

        @Suppress("UNCHECKED_CAST")
        constructor(provider: ItemProviderHolder<out Any>) {
            // The unchecked cast lets an out-projected holder be stored; provide() runs once here
            // and its result stays in cached until reassigned.
            this.provider = provider as ItemProviderHolder<Any>
            cached = provider.provide()
        }
    }
}
