package o;

/**
 * Adds nothing to Jackson's ConfigOverride and is package-private, so it is usable only within o.
 */
class ConfigOverride extends com.fasterxml.jackson.databind.cfg.ConfigOverride {

}
