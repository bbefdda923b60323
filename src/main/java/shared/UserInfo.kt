package shared

/** The user info a view change carries. */
interface UserInfo
