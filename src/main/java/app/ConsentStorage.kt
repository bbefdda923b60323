package app

/**
 * The storage context that goes with a tracking consent, as ConsentChangeListener reports it.
 */
interface ConsentStorage
