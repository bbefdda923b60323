package o;

/** The camera targets that a DeviceQuirk may be narrowed to. */
public enum CameraQuirkTarget {
    POSITIVO_TARGET,
    SAMSUNG_PRIMARY_TARGET,
    SAMSUNG_SECONDARY_TARGET
}
