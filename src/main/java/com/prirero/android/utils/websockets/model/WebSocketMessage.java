/*
 * Base class for websocket messages that turns itself into JSON through the shared mapper when
 * toString is called. Subclasses supply the message type through getType. expectResponseFromServer
 * sets replyId and returns this, so it can be chained before sending.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;

import common.ErrorLogger;

public abstract class WebSocketMessage implements Serializable {

  /**
   * Fetched once, when the class is first initialized.
   */
  private static ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

  @JsonProperty("replyId")
  protected String replyId;

  @JsonProperty("type")
  public abstract String getType();

  protected String type;

  public WebSocketMessage expectResponseFromServer(String id) {
    replyId = id;

    return this;
  }

  @Override
  public String toString() {
    try {
      return objectMapper.writeValueAsString(this);
    } catch (JsonProcessingException ex) {
      ErrorLogger.log(ex);
      return super.toString();
    }
  }
}
