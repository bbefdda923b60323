package app;

/**
 * Single access point for the Config used by callers.
 */
public interface ConfigProvider {
   Config getConfig();
}
