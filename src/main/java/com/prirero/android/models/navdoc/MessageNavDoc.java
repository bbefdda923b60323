package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The document of a conversation screen (conversation_nav and newmessage_nav): the chat's name
 * and limits, the scripts its controls run, how participants are rendered, and the doc whose data
 * source gives the conversation's details.
 */
public class MessageNavDoc extends RenderableNavDoc
{
  private static final long serialVersionUID = 1L;

  /** The scripts that the conversation's controls run; a control without one stays inactive. */
  public static class Actions implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("send_button") private AppScriptInfo sendButton;
    @JsonProperty("on_message_sent") private AppScriptInfo onMessageSent;
    @JsonProperty("participant_interactions") private AppScriptInfo participantInteractions;
    @JsonProperty("rename_chat_room") private AppScriptInfo renameChatRoom;
    @JsonProperty("mark_message_as_read") private AppScriptInfo markMessageAsRead;

    public AppScriptInfo getSendButton() { return sendButton; }
    public AppScriptInfo getOnMessageSent() { return onMessageSent; }
    public AppScriptInfo getParticipantInteractions() { return participantInteractions; }
    public AppScriptInfo getRenameChatRoom() { return renameChatRoom; }
    public AppScriptInfo getMarkMessageAsRead() { return markMessageAsRead; }
  }

  /** One member of the conversation. */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class ParticipantDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("id") private String id;
    @JsonProperty("fullname") private String fullName;
    @JsonProperty("description") private String description;
    @JsonProperty("image_url") private String imageUrl;

    public String getId() { return id; }

    // Never null: the details screen takes the first letter of it for the avatar.
    public String getFullName() { return fullName == null ? "" : fullName; }

    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
  }

  /** The conversation's details as its data source answers them. */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class ConversationDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("participants") private List<ParticipantDetails> participants;

    public List<ParticipantDetails> getParticipants() {
      return participants == null ? Collections.emptyList() : participants;
    }
  }

  @JsonProperty("chat_name") private String chatName;
  @JsonProperty("max_users") private Integer maxUsers;
  @JsonProperty("admin_pids") private List<String> adminPidList;
  @JsonProperty("actions") private Actions actions;
  @JsonProperty("participant_list") private RenderInfo participantList;
  @JsonProperty("details") private NavDoc details;
  @JsonProperty("enable_video_calls") private Boolean enableVideoCalls;

  public String getChatName() { return chatName; }

  // Set when the user renames the chat, so the new name shows before the doc is reloaded.
  public void setChatName(String chatName) { this.chatName = chatName; }

  // Null when the doc sets no limit.
  public Integer getMaxUsers() { return maxUsers; }

  public List<String> getAdminPidList() {
    if (adminPidList == null) {
      adminPidList = new ArrayList<>();
    }
    return adminPidList;
  }

  // Never null; a doc without "actions" has every script unset.
  public Actions getActions() {
    if (actions == null) {
      actions = new Actions();
    }
    return actions;
  }

  public RenderInfo getParticipantList() {
    return participantList == null ? new RenderInfo() : participantList;
  }

  public NavDoc getDetails() { return details; }

  // Null when the doc doesn't say; only true offers video calls.
  public Boolean getEnableVideoCalls() { return enableVideoCalls; }
}
