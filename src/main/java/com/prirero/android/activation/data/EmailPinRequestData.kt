package com.prirero.android.activation.data

/** The PIN that the user typed, the temporary token that the e-mail step gave, and the form's values. */
class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, Any?>,
)
