package core;

/** The common type of the configuration sources (FontSource is one). */
public interface ConfigurationBase {
}
