package o

/** Options shared by the block configs; none are set yet. */
class ConfigOptions
