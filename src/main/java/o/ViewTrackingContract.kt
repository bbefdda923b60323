package o

/** RUM view tracking: a strategy turns the app's screens into RUM views (MixedViewTrackingStrategy). */
interface ViewTrackingContract {
    interface Strategy
}
