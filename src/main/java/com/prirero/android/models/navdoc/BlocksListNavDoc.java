package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The document of a blocks list (blocks_list_nav): a paged, searchable list of blocks, with an
 * optional parallax header image and pull to refresh.
 */
public class BlocksListNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;

  public static class ParallaxHeader implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("image_url") private String imageUrl;

    public String getImageUrl() { return imageUrl; }
  }

  @JsonProperty("searchable") private boolean searchable;
  @JsonProperty("search_term") private String searchTerm;
  @JsonProperty("pull_to_refresh") private boolean pullToRefreshEnabled;
  @JsonProperty("parallax_header") private ParallaxHeader parallaxHeader;

  public boolean isSearchable() { return searchable; }

  // The search the list starts with; null when there is none.
  public String getSearchTerm() { return searchTerm; }

  public boolean isPullToRefreshEnabled() { return pullToRefreshEnabled; }
  public ParallaxHeader getParallaxHeader() { return parallaxHeader; }
}
