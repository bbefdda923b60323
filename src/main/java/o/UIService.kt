package o

/** The UI options the shared repository holds for the screens. */
class UIService {
    /** Whether media images open zoomable; while it is on, list labels stay as they are. */
    var isImageZoom: Boolean = false
}
