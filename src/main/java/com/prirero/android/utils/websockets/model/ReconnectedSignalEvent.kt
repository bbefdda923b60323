package com.prirero.android.utils.websockets.model

import java.io.Serializable

/** The app script a web page asked to run each time the signals connection is restored. */
class ReconnectedSignalEvent(val appScriptPath: String) : Serializable
