package o

/** One item of an activation contract, found by its index. */
interface ActivationItem
