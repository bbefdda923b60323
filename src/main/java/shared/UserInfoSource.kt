package shared

/** A source of user info. */
interface UserInfoSource
