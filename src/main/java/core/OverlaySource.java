package core;

/** A source of views laid over a document's pages (OverlayViewProvider is one). */
public interface OverlaySource {
}
