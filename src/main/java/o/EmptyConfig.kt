/*
 * A single shared BaseConfig instance built from default ConfigOptions.
 */
package o

object EmptyConfig : BaseConfig(ConfigOptions())
