package o

/** Base of the plain JSON model classes, such as [EnumImplType]. */
open class BaseModel
