package o

import common.EncodedData

/**
 * The e-mail login's PIN screen (ActivationEmailSuccessFragment): an activation page with the
 * PIN layout, the open-mail and resend texts, and the invalid-code state (the first commit's
 * [EncodedData.View] holds these).
 */
interface PinView : ActivationContract.View, EncodedData.View
