package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;

/**
 * The document of a note screen (note_nav): the note it opens, if any, the doc it belongs to,
 * and the scripts that save, delete and open the parent of the note.
 */
public class NoteNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;

  public static class Actions implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("save") private AppScriptInfo save;
    @JsonProperty("delete_button") private AppScriptInfo deleteButton;
    @JsonProperty("parent") private AppScriptInfo parent;

    public AppScriptInfo getSave() { return save; }
    public AppScriptInfo getDeleteButton() { return deleteButton; }
    public AppScriptInfo getParent() { return parent; }
  }

  @JsonProperty("doc_id") private String docId;
  @JsonProperty("parent_doc_id") private String parentDocId;
  @JsonProperty("actions") private Actions actions;

  // Null for a new note.
  public String getDocId() { return docId; }

  public String getParentDocId() { return parentDocId; }

  /** Whether the note hides the link to the session (its parent): the doc's "hide_session_link" feature. */
  public boolean hideSessionLink() { return Boolean.TRUE.equals(getFeatures().get("hide_session_link")); }

  // Never null; a doc without "actions" has no script set.
  public Actions getActions() {
    if (actions == null) {
      actions = new Actions();
    }
    return actions;
  }
}
