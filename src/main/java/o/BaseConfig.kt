package o

/** Base of the block configs ([TagConfig], [EmptyConfig]), holding their options. */
open class BaseConfig @JvmOverloads constructor(@JvmField val options: ConfigOptions = ConfigOptions())
