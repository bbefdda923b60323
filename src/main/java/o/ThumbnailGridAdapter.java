/*
 * RecyclerView adapter that shows one thumbnail item per document page. onBindViewHolder sets the
 * item's margins and a placeholder drawable, then builds a render request for the page and runs a
 * single-value chain. The chain renders on a background scheduler, decorates the bitmap with
 * ThumbnailBitmapMapper, wraps it in a crossfade, and hands it on the main thread to
 * ThumbnailDisplayConsumer. Binds read shared adapter state: the theme-derived sizes and ratios
 * set by refreshTheme, selectedPage, itemProviders and overlayPreviewEnabled. Each PageViewHolder
 * keeps the disposable and output bitmap from its last bind. It reports clicks using the page
 * index tag that the bind writes.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.b4;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.internal.uf;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter {
   /**
    * These ratios hold stroke widths and corner radius per unit of thumbnail area. They are set by
    * refreshTheme, and ThumbnailBitmapMapper turns them back into pixels by multiplying them with
    * the rendered bitmap's area.
    */
   private float borderStrokeRatio;
   private float selectionStrokeRatio;
   /**
    * Taken from the theme's d. When it is 0, onBindViewHolder skips rendering and leaves only the
    * placeholder.
    */
   private int thumbnailHeight;
   private float cornerRadiusRatio;
   private int thumbnailWidth;
   /**
    * Read on every bind: the items that all providers return for the page are joined into the
    * render request, and null or empty results are skipped. A change shows only on pages bound
    * after it.
    */
   public final List<PageItemProvider> itemProviders = new ArrayList<>();
   /**
    * Copied into each render request at bind time.
    */
   public boolean overlayPreviewEnabled;
   private final Context context;
   public final ld document;
   private final int itemMargin;
   private final ThumbnailRenderOptions renderOptions;
   private final int paperColor;
   private final boolean invertColors;
   private final ArrayList<AnnotationType> excludedAnnotationTypes;
   private final Paint borderPaint;
   private final Paint selectionPaint;
   private final Paint bitmapPaint;
   private final OnPageClickListener pageClickListener;
   private final int selectionStrokeWidth;
   public final boolean doublePageLayout;
   public final boolean firstPageSingle;
   public final km theme;
   /**
    * Compared against the first page of a spread in double page layout. To highlight both pages of
    * a spread it has to hold the index of that first page.
    */
   public int selectedPage;
   final boolean rightEdgeBinding;

   public ThumbnailGridAdapter(Context context, ld document, int itemMargin, Paint borderPaint, Paint selectionPaint, PdfConfiguration configuration, OnPageClickListener pageClickListener, km theme, Integer selectedPage) {
      this.overlayPreviewEnabled = false;
      this.context = context;
      this.document = document;
      this.itemMargin = itemMargin;
      this.renderOptions = p5.c(configuration, document);
      this.paperColor = this.renderOptions.paperColor;
      this.invertColors = this.renderOptions.invertColors;
      // Copied into a new list at construction, so later edits to the configuration's list do not
      // reach the render requests.
      this.excludedAnnotationTypes = new ArrayList<>(configuration.MediaBrowserCompat$MediaItem());
      this.borderPaint = borderPaint;
      this.selectionPaint = selectionPaint;
      this.bitmapPaint = new Paint();
      this.bitmapPaint.setStyle(Paint.Style.FILL);
      this.bitmapPaint.setFilterBitmap(true);
      this.pageClickListener = pageClickListener;
      // Truncated to int. onCreateViewHolder adds twice this value to each axis of the container.
      this.selectionStrokeWidth = (int)selectionPaint.getStrokeWidth();
      this.doublePageLayout = l6.a(context, document, configuration);
      this.firstPageSingle = configuration._lambda$new$0$androidx_activity_ComponentActivity();
      this.theme = theme == null ? new km(context) : theme;
      // A null selection falls back to page 0.
      this.selectedPage = selectedPage != null ? selectedPage.intValue() : 0;
      this.rightEdgeBinding = document.getPageBinding() == PageBinding.RIGHT_EDGE;
      // Runs last, so the paints, thumbnail size and ratios come from the final theme before any
      // holder is created or bound.
      this.refreshTheme();
   }

   /**
    * Double-layout example: with firstPageSingle true, positions 1 and 2 both map to 1, and 3 and
    * 4 map to 3. With it false, 0 and 1 map to 0, and 2 and 3 map to 2. Outside double page layout
    * the position is compared unchanged.
    */
   private boolean isSelectedPage(int position) {
      // In double page layout the position is mapped to the first page of its spread.
      if(this.doublePageLayout) {
         if(position == 0 || (position == 1 && !this.firstPageSingle)) {
            position = 0;
         } else if(this.firstPageSingle == (position % 2 == 0)) {
            position--;
         }
      }

      return position == this.selectedPage;
   }

   /**
    * Copies the theme's a and b into the border and selection paint colors, and c and d into the
    * thumbnail size. For example, 100×150 gives area 15000, so a 6 px selection stroke gives ratio
    * 0.0004 and the 15 px corner gives 0.001. Call it again after the theme changes; only holders
    * created or bound afterwards see the new values.
    */
   public final void refreshTheme() {
      this.borderPaint.setColor(this.theme.a);
      this.selectionPaint.setColor(this.theme.b);
      km currentTheme = this.theme;
      int width = this.thumbnailWidth = currentTheme.c;
      int height = this.thumbnailHeight = currentTheme.d;
      float strokeWidth = this.selectionPaint.getStrokeWidth();
      // Stroke widths and corner radius are kept relative to the thumbnail area.
      float area = width * height;
      this.selectionStrokeRatio = strokeWidth / area;
      this.borderStrokeRatio = this.borderPaint.getStrokeWidth() / area;
      this.cornerRadiusRatio = 15.0F / area;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PageViewHolder viewHolder = (PageViewHolder)holder;
      // The holder's disposable from its previous bind is passed to em.a before a new render is
      // started for it.
      em.a(viewHolder.renderDisposable);
      Disposable renderDisposable;
      // In double page layout, position 0 gets only a right margin when ge.a(position,
      // firstPageSingle, pageCount) holds and none otherwise; the last position gets only a left
      // margin when that check holds. Other positions get a left margin when ge.a(position,
      // firstPageSingle, rightEdgeBinding) holds, else a right one. In single layout, a sole page
      // gets none, the first gets right only, the last gets left only, and middle pages get both.
      if(this.doublePageLayout) {
         if(position == 0) {
            if(!ge.a(position, this.firstPageSingle, this.document.getPageCount())) {
               ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            } else {
               ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
            }
         } else if(position == this.document.getPageCount() - 1) {
            if(ge.a(position, this.firstPageSingle, this.document.getPageCount())) {
               ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
            } else {
               ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
         } else if(ge.a(position, this.firstPageSingle, this.rightEdgeBinding)) {
            ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
         } else {
            ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
         }
      } else if(this.document.getPageCount() == 1) {
         ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
      } else if(position == 0) {
         ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(0, 0, this.itemMargin, 0);
      } else if(position == this.document.getPageCount() - 1) {
         ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, 0, 0);
      } else {
         ((RecyclerView.LayoutParams)viewHolder.container.getLayoutParams()).setMargins(this.itemMargin, 0, this.itemMargin, 0);
      }

      // Used only to size the placeholder; the render size is worked out separately below.
      com.pspdfkit.utils.Size pageSize = this.document.getPageSize(position);
      boolean selected = this.isSelectedPage(position);
      boolean alignedStart = false;
      boolean alignedEnd = false;
      int gravity;
      // The same two ge.a checks used for the margins choose the thumbnail's gravity: centered
      // when the first holds, end when the second holds, start otherwise. The chosen side goes to
      // the placeholder as alignedStart or alignedEnd, and ThumbnailBitmapMapper crops on the same
      // second check.
      if(this.doublePageLayout) {
         if(ge.a(position, this.firstPageSingle, this.document.getPageCount())) {
            gravity = 17;
         } else if(ge.a(position, this.firstPageSingle, this.rightEdgeBinding)) {
            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            alignedEnd = true;
         } else {
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            alignedStart = true;
         }

         ((FrameLayout.LayoutParams)viewHolder.thumbnailView.getLayoutParams()).gravity = gravity;
      }

      int backgroundColor = this.paperColor;
      // With inverted colors the placeholder uses n8.a applied to the paper color instead of the
      // raw value.
      if(this.invertColors) {
         backgroundColor = n8.a(this.paperColor);
      }

      // The placeholder takes the page's size in points and is drawn with the selection paint when
      // selected, otherwise with the border paint. It is set before any render starts.
      am placeholder = new am(backgroundColor, (int)pageSize.width, (int)pageSize.height, selected?this.selectionPaint:this.borderPaint, this.selectionPaint, 15.0F, selected, alignedStart, alignedEnd);
      viewHolder.thumbnailView.setImageDrawable(placeholder);
      // The string resource is formatted with position + 1, so position 0 passes 1.
      viewHolder.thumbnailView.setContentDescription(this.context.getResources().getString(2132017683, new Object[]{Integer.valueOf(position + 1)}));
      ImageView thumbnailView = viewHolder.thumbnailView;
      ld currentDocument = this.document;
      // When thumbnailHeight is 0, no render is started and the holder gets EmptyDisposable.
      if(currentDocument != null && this.thumbnailHeight != 0) {
         com.pspdfkit.utils.Size size = currentDocument.getPageSize(position);
         double aspectRatio = (double)size.width / (double)size.height;
         int height = this.thumbnailHeight;
         // The width follows the page's aspect ratio at the fixed height. A 612×792 page at height
         // 150 gives 150 × 0.7727 ≈ 115.9, truncated to 115. Math.max keeps very tall pages at
         // least 1 pixel wide.
         int width = Math.max((int)((double)height * aspectRatio), 1);
         // The start time and the drawable currently shown are both handed to CrossfadeMapper.
         long startTime = SystemClock.uptimeMillis();
         Drawable previousDrawable = thumbnailView.getDrawable();
         // The render bitmap tagged on the view and the holder's output bitmap from the previous
         // bind go to uf.h().d. Only then are two new width×height bitmaps taken from uf.h().a.
         // The output bitmap is the canvas that ThumbnailBitmapMapper draws on.
         uf.h().d((Bitmap)thumbnailView.getTag(com.prirero.vibaa17.R.id.pspdf__tag_key_bitmap));
         uf.h().d(viewHolder.outputBitmap);
         Bitmap renderBitmap = uf.h().a(width, height);
         Bitmap outputBitmap = uf.h().a(width, height);
         viewHolder.outputBitmap = outputBitmap;
         thumbnailView.setTag(com.prirero.vibaa17.R.id.pspdf__tag_key_bitmap, renderBitmap);
         // PageViewHolder.onClick reports this tag, so each bind has to set it for the new
         // position.
         thumbnailView.setTag(com.prirero.vibaa17.R.id.pspdf__tag_key_page_index, Integer.valueOf(position));
         // The request for this page carries the render options, the render bitmap's exact size
         // and the excluded annotation types.
         b4.a requestBuilder = (la.b)((la.b)((la.b)((la.b)((la.b)new la.b(this.document, position).c(3)).b(this.renderOptions).b(renderBitmap.getWidth())).a(renderBitmap.getHeight())).a(Integer.valueOf(0))).a(this.excludedAnnotationTypes);
         ArrayList pageItems = new ArrayList<>();
         if(this.document != null) {
            for(PageItemProvider provider : this.itemProviders) {
               List items = provider.getItems(this.document, position);
               if(items != null && !items.isEmpty()) {
                  pageItems.addAll(items);
               }
            }
         }

         la renderRequest = ((la.b)((la.b)requestBuilder.a((List)pageItems)).a(this.overlayPreviewEnabled)).b();
         // Held weakly so a pending render does not keep the ImageView reachable.
         // ThumbnailDisplayConsumer receives it together with the position.
         WeakReference viewReference = new WeakReference<>(thumbnailView);
         Single renderSingle = ti.a(renderRequest);
         // The render result is observed on the scheduler from uf.u() a(5), so both mappers run
         // there. The result is then moved to the main thread for ThumbnailDisplayConsumer. A
         // failure is only logged.
         Scheduler renderScheduler = ((t)uf.u()).a(5);
         ObjectHelper.requireNonNull(renderScheduler, "scheduler is null");
         Single renderedSingle = RxJavaPlugins.onAssembly(new SingleObserveOn(renderSingle, renderScheduler));
         // The selection state is captured now, so changing selectedPage later does not change
         // this render.
         ThumbnailBitmapMapper bitmapMapper = new ThumbnailBitmapMapper(this.borderPaint, this.selectionPaint, this.bitmapPaint, this.isSelectedPage(position), outputBitmap, this.selectionStrokeRatio, this.borderStrokeRatio, this.cornerRadiusRatio, position, this.document, this.doublePageLayout, this.firstPageSingle, this.rightEdgeBinding);
         ObjectHelper.requireNonNull(bitmapMapper, "mapper is null");
         Single decoratedSingle = RxJavaPlugins.onAssembly(new SingleMap(renderedSingle, bitmapMapper));
         BitmapTransition.CrossfadeMapper crossfadeMapper = new BitmapTransition.CrossfadeMapper(thumbnailView.getResources(), true, startTime, previousDrawable);
         ObjectHelper.requireNonNull(crossfadeMapper, "mapper is null");
         Single drawableSingle = RxJavaPlugins.onAssembly(new SingleMap(decoratedSingle, crossfadeMapper));
         Scheduler mainThread = AndroidSchedulers.mainThread();
         ObjectHelper.requireNonNull(mainThread, "scheduler is null");
         renderDisposable = RxJavaPlugins.onAssembly(new SingleObserveOn(drawableSingle, mainThread)).subscribe(new ThumbnailDisplayConsumer(this, viewReference, position), (error) -> {
            PdfLog.e("PSPDFKit.ThumbnailGrid", error, "Failed to render thumbnail image!", new Object[0]);
         });
      } else {
         renderDisposable = EmptyDisposable.INSTANCE;
      }

      // Kept on the holder so its next bind can pass it to em.a.
      viewHolder.renderDisposable = renderDisposable;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      FrameLayout container = new FrameLayout(this.context);
      // Each axis gets twice the selection stroke width. For example, a 100×150 thumbnail with a 6
      // px stroke gives a 112×162 container.
      int strokePadding = this.selectionStrokeWidth << 1;
      int width = this.thumbnailWidth + strokePadding;
      int height = this.thumbnailHeight + strokePadding;
      RecyclerView.LayoutParams containerParams = new RecyclerView.LayoutParams(width, height);
      // Both side margins start equal; onBindViewHolder replaces them for each position.
      containerParams.setMargins(this.itemMargin, 0, this.itemMargin, 0);
      container.setLayoutParams(containerParams);
      ImageView thumbnailView = new ImageView(this.context);
      // Wraps content in width (-2), matches the container's height (-1) and is centered. Together
      // with adjustViewBounds and FIT_CENTER, the image keeps the page's proportions.
      FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-2, -1);
      imageParams.gravity = 17;
      thumbnailView.setLayoutParams(imageParams);
      thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      thumbnailView.setAdjustViewBounds(true);
      thumbnailView.setImageBitmap((Bitmap)null);
      thumbnailView.setPadding(0, 0, 0, 0);
      // The layout direction is fixed to left-to-right (0).
      thumbnailView.setLayoutDirection(0);
      container.addView(thumbnailView);
      OnPageClickListener listener = this.pageClickListener;
      return new PageViewHolder(container, thumbnailView, listener);
   }

   @Override
   public final int getItemCount() {
      // One item per page in both layouts, so a spread is two adjacent items.
      return this.document.getPageCount();
   }

   /**
    * Draws the rendered page onto the holder's output bitmap with a border and, when selected, a
    * rounded selection outline. In double page layout it then crops the result on one side.
    */
   static final class ThumbnailBitmapMapper implements Function {
      private final Paint borderPaint;
      private final Paint selectionPaint;
      private final Paint bitmapPaint;
      private final boolean selected;
      private final Bitmap outputBitmap;
      private final float selectionStrokeRatio;
      private final float borderStrokeRatio;
      private final float cornerRadiusRatio;
      private final int pageIndex;
      private final PagedDocument document;
      private final boolean doublePageLayout;
      private final boolean firstPageSingle;
      private final boolean rightEdgeBinding;

      ThumbnailBitmapMapper(Paint borderPaint, Paint selectionPaint, Paint bitmapPaint, boolean selected, Bitmap outputBitmap, float selectionStrokeRatio, float borderStrokeRatio, float cornerRadiusRatio, int pageIndex, PagedDocument document, boolean doublePageLayout, boolean firstPageSingle, boolean rightEdgeBinding) {
         this.borderPaint = borderPaint;
         this.selectionPaint = selectionPaint;
         this.bitmapPaint = bitmapPaint;
         this.selected = selected;
         this.outputBitmap = outputBitmap;
         this.selectionStrokeRatio = selectionStrokeRatio;
         this.borderStrokeRatio = borderStrokeRatio;
         this.cornerRadiusRatio = cornerRadiusRatio;
         this.pageIndex = pageIndex;
         this.document = document;
         this.doublePageLayout = doublePageLayout;
         this.firstPageSingle = firstPageSingle;
         this.rightEdgeBinding = rightEdgeBinding;
      }

      @Override
      public final Object apply(Object input) throws Exception {
         Bitmap bitmap = (Bitmap)input;
         int width = bitmap.getWidth();
         float area = bitmap.getHeight() * width;
         int selectionStroke = (int)(this.selectionStrokeRatio * area);
         int inset = selectionStroke / 2;
         int borderStroke = (int)(this.borderStrokeRatio * area);
         int cornerRadius = (int)(area * this.cornerRadiusRatio);
         // outputBitmap was created with the same size as the render bitmap, so sourceRect also
         // covers the whole canvas.
         Canvas canvas = new Canvas(this.outputBitmap);
         Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
         RectF outerRect = new RectF(sourceRect);
         // The page image is shrunk by half the selection stroke on every side, inside outerRect,
         // where the selection outline is drawn.
         Rect targetRect = new Rect(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset);
         RectF innerRect = new RectF(targetRect);
         // When selected, the whole area is first filled with rounded corners using bitmapPaint;
         // the page is drawn over it.
         if(this.selected) {
            float radius = (float)cornerRadius;
            canvas.drawRoundRect(outerRect, radius, radius, this.bitmapPaint);
         }

         canvas.drawBitmap(bitmap, sourceRect, targetRect, this.bitmapPaint);
         // Copies of the shared paints get the scaled widths, so the adapter's paints keep their
         // own widths.
         Paint strokePaint = new Paint(this.borderPaint);
         strokePaint.setStrokeWidth((float)borderStroke);
         canvas.drawRect(innerRect, strokePaint);
         if(this.selected) {
            strokePaint = new Paint(this.selectionPaint);
            strokePaint.setStrokeWidth((float)selectionStroke);
            float radius = (float)cornerRadius;
            canvas.drawRoundRect(outerRect, radius, radius, strokePaint);
         }

         if(this.doublePageLayout) {
            PagedDocument pagedDocument = this.document;
            // When ge.a(pageIndex, firstPageSingle, pageCount) holds, the full bitmap is returned,
            // matching the centered gravity set during bind. With a null document this check is
            // skipped.
            if(pagedDocument != null && ge.a(this.pageIndex, this.firstPageSingle, pagedDocument.getPageCount())) {
               return this.outputBitmap;
            }

            // Pages of a spread lose the selection inset on the side where they meet.
            if(ge.a(this.pageIndex, this.firstPageSingle, this.rightEdgeBinding)) {
               bitmap = this.outputBitmap;
               // Keeps columns 0 to width − inset. For example, 115 wide with inset 3 keeps the
               // leftmost 112 columns.
               return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - inset, this.outputBitmap.getHeight());
            }

            bitmap = this.outputBitmap;
            // Starts at x = inset and keeps width − inset columns, dropping the left strip
            // instead.
            return Bitmap.createBitmap(bitmap, inset, 0, bitmap.getWidth() - inset, this.outputBitmap.getHeight());
         } else {
            return this.outputBitmap;
         }
      }
   }

   /**
    * Holds the container and image view, plus the last bind's disposable and output bitmap, which
    * onBindViewHolder reads before replacing them.
    */
   static final class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private Disposable renderDisposable;
      private Bitmap outputBitmap;
      private final FrameLayout container;
      private final OnPageClickListener pageClickListener;
      private final ImageView thumbnailView;

      PageViewHolder(FrameLayout container, ImageView thumbnailView, OnPageClickListener pageClickListener) {
         super(container);
         this.container = container;
         this.thumbnailView = thumbnailView;
         this.thumbnailView.setOnClickListener(this);
         this.pageClickListener = pageClickListener;
      }

      @Override
      public final void onClick(View view) {
         // The page index tag is absent until the first bind, so clicks before then are ignored.
         if(this.thumbnailView.getTag(com.prirero.vibaa17.R.id.pspdf__tag_key_page_index) != null) {
            OnPageClickListener listener = this.pageClickListener;
            int pageIndex = ((Integer)this.thumbnailView.getTag(com.prirero.vibaa17.R.id.pspdf__tag_key_page_index)).intValue();
            listener.onPageClick(pageIndex);
         }

      }
   }

   /**
    * Receives the page index stored on the clicked thumbnail.
    */
   public interface OnPageClickListener {
      void onPageClick(int pageIndex);
   }
}
