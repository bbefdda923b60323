package o

/**
 * Eight PairIteratorImpl instances are created eagerly to fill the array passed to
 * PooledIteratorBase.
 */
class IteratorPoolBuffer<K, V>(source: PairSource<K, V>) :
    PooledIteratorBase<K, V, V>(source, Array<ArrayStrideIterator<K, V, V>>(8) { PairIteratorImpl<K, V>() })
