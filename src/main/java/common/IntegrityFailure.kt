package common

/**
 * A failed integrity check of the PIN screen: the stored value, the expected one and the
 * check's flag. The caller stops right after it; nothing here passes the check.
 */
class IntegrityFailure(val actual: Int, val expected: Int, val flags: Int)
