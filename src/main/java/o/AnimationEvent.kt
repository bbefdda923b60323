/*
 * Common supertype for the events that AnimateToEventCollector accepts from a flow.
 */
package o

interface AnimationEvent
