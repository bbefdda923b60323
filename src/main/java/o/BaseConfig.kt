package o

/** Base of the block configs ([TagConfig], [EmptyConfig]), holding their options. */
open class BaseConfig(@JvmField val options: ConfigOptions)
