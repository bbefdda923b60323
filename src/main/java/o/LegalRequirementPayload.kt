package o

import shared.EventProperty

/** The analytics properties of a legal-requirement event: the name of the exchange that it is about. */
class LegalRequirementPayload : EventProperty()
