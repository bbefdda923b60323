package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** A signal for the event's other connections that follow its type. */
public class SendSignalMessage extends WebSocketMessage {

  @JsonProperty("signal")
  public final Map<String, Object> signal;

  public SendSignalMessage(Map<String, Object> signal) {
    this.signal = signal;
  }

  @Override
  public String getType() {
    return "signal";
  }
}
