package o

/** An entry of [DrawCache.Holder.callbacks]; the holder only keeps them, it calls no member. */
interface CheckboxCallback
