package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Asks the server to pass on every signal of one type to this connection. */
public class RegisterToSignalMessage extends WebSocketMessage {

  @JsonProperty("signal_type")
  public final String signalType;

  public RegisterToSignalMessage(String signalType) {
    this.signalType = signalType;
  }

  @Override
  public String getType() {
    return "register";
  }
}
