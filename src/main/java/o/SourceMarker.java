package o;

/** Tag interface of the value sources: declares no members. */
public interface SourceMarker {
}
