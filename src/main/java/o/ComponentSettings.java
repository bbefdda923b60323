package o;

/** Tag interface: declares no members. */
public interface ComponentSettings {
}
