package o

/** One try of a load, which a LoadingView reports an error for. */
interface Attempt
