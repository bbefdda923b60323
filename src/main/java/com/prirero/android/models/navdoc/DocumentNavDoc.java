/*
 * Carries a PDF screen's settings from JSON: two document ids and eight boolean switches, each
 * false when its key is absent because Jackson leaves the primitive default. The doc id is the
 * only field with a setter; the rest are fixed once decoded.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The document of a PDF screen (document_nav): the document to open, and the viewer features
 * that the event turns on for it.
 */
public class DocumentNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;

  /**
   * The parent id sits beside the doc id; both are null when the JSON omits them.
   */
  @JsonProperty("doc_id") private String docId;
  @JsonProperty("parent_doc_id") private String parentDocId;
  /**
   * The general annotations switch and the highlight-only one are separate keys, each read on its
   * own.
   */
  @JsonProperty("annotations_allowed") private boolean anyAnnotationsAllowed;
  @JsonProperty("highlight_annotations_allowed") private boolean highlightAnnotationsAllowed;
  @JsonProperty("page_bar_enabled") private boolean pageBarEnabled;
  @JsonProperty("live_slides_enabled") private boolean liveSlidesEnabled;
  @JsonProperty("live_voting_enabled") private boolean liveVotingEnabled;
  @JsonProperty("text_search_enabled") private boolean textSearchEnabled;
  @JsonProperty("file_sharing_enabled") private boolean fileSharingEnabled;
  @JsonProperty("portrait_only") private boolean portraitOnly;

  public String getDocId() { return docId; }

  // Set once the annotations document is created on the server.
  public void setDocId(String docId) { this.docId = docId; }

  public String getParentDocId() { return parentDocId; }
  public boolean isAnyAnnotationsAllowed() { return anyAnnotationsAllowed; }
  public boolean isHighlightAnnotationsAllowed() { return highlightAnnotationsAllowed; }
  public boolean isPageBarEnabled() { return pageBarEnabled; }
  public boolean isLiveSlidesEnabled() { return liveSlidesEnabled; }
  public boolean isLiveVotingEnabled() { return liveVotingEnabled; }
  public boolean isTextSearchEnabled() { return textSearchEnabled; }
  public boolean isFileSharingEnabled() { return fileSharingEnabled; }
  public boolean isPortraitOnly() { return portraitOnly; }
}
