package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stops the signals of one type to this connection. */
public class UnregisterFromSignalMessage extends WebSocketMessage {

  @JsonProperty("signal_type")
  public final String signalType;

  public UnregisterFromSignalMessage(String signalType) {
    this.signalType = signalType;
  }

  @Override
  public String getType() {
    return "unregister";
  }
}
