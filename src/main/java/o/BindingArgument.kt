package o

/** What a binding hands to its entry's factory. */
class BindingArgument
