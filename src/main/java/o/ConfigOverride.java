package o;

/**
 * Adds nothing to ConfigOverrideBase and is package-private, so it is usable only within o.
 */
class ConfigOverride extends ConfigOverrideBase {

}
