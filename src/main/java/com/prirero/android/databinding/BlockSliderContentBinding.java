/*
 * Binds the block_slider_content layout, whose views are inflated straight into a parent the
 * caller supplies: a CirclePageIndicator and a BlockPagerView. inflate attaches the content to
 * parent and then binds parent itself. getRoot therefore returns that parent, and the root is
 * typed only as View. bind throws NullPointerException naming the first missing id, checking the
 * indicator before the pager.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.prirero.vibaa17.R;
import com.viewpagerindicator.CirclePageIndicator;

import o.BlockPagerView;
import androidx.viewbinding.ViewBindings;

public final class BlockSliderContentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePageIndicator blockPageIndicator;

  @NonNull
  public final BlockPagerView blockPager;

  private BlockSliderContentBinding(@NonNull View rootView,
      @NonNull CirclePageIndicator blockPageIndicator, @NonNull BlockPagerView blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are bound through it. A null parent fails here
    // with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Calling this twice on one parent adds a second
    // set of views.
    inflater.inflate(R.layout.block_slider_content, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSliderContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_page_indicator;
      CirclePageIndicator blockPageIndicator =
          (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (blockPageIndicator == null) {
        break missingId;
      }

      id = R.id.block_pager;
      BlockPagerView blockPager = (BlockPagerView) ViewBindings.findChildViewById(rootView, id);
      if (blockPager == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View works as root as long as both children are
      // found under it.
      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
