package o

/**
 * Obfuscator runtime: the record of a failed integrity comparison (the value computed,
 * the value stored, the check's code). The caller goes on to crash; nothing here passes the check.
 */
class IntegrityMismatch(@JvmField val actual: Int, @JvmField val expected: Int, @JvmField val check: Int)
