package o

// The JSON lexer's states that the type tests (NameTokenPredicate, StartStringFilter ...) check for.
class NameToken
class NegativeNumber
class NegativeZero
class NullToken
class ObjectScope
class StringToken
class LeadingZero
class FindName<A, B, C>
class FinishNumberLeadingZeroes<A, B, C>
class StartNegativeNumber<A, B, C>
class StartNullToken<A, B, C>
class StartObjectScope<A, B, C>
class StartString<A, B, C>
