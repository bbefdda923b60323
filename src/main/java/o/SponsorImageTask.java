/*
 * Shows one sponsor image per run, sized and positioned at the bottom of the screen. Each run
 * advances a counter that cycles through the sponsors.images array. The image comes from a
 * per-task drawable map keyed by slot, and the view update is posted to the main thread.
 */
package o;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.CouchTyper;

import common.ErrorLogger;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

public final class SponsorImageTask implements Runnable {
  private SponsorScreen screen;
  private JsonNode sponsorsNode;
  private Map<Integer, BitmapDrawable> drawableCache;
  private int index;
  public SponsorImageTask(SponsorScreen name, JsonNode node) {
    screen = name;
    sponsorsNode = node;
    drawableCache = new HashMap<>();

    // Starting at −1 means the first run's increment selects slot 0.
    index = -1;
  }

  @Override
  public final void run() {

    index = index + 1;

    final Display display = screen.getFragment().getActivity().getWindowManager().getDefaultDisplay();

    final Point screenDimensions = new Point();
    display.getSize(screenDimensions);
    int widthPixels = screenDimensions.x;
    int heightPixels = screenDimensions.y;

    final String padding_top = sponsorsNode.path("sponsors").path("margin_top").asText();

    if (padding_top != null && !padding_top.isEmpty()) {
      CouchTyper.parseFloat(padding_top);
    }

    // use portrait dimensions: width is the shorter side
    if (widthPixels > heightPixels) {
      // Swaps width and height so the following sizes use portrait dimensions.
      final int tmp = widthPixels;
      widthPixels = heightPixels;
      heightPixels = tmp;
    }


    final JsonNode sponsors = sponsorsNode.path("sponsors").path("images");
    if (sponsors == null || sponsors.size() == 0) {
      return;
    }

    // Wraps the counter around the image count. With 3 images, the fourth run (index 3) shows slot
    // 0 again.
    int source = index % sponsors.size();
    sponsors.path(source);

    BitmapDrawable drawable;
    try {
      if (sponsors.get(source) == null) {
        throw new NotImplementedException("We need to understand and fix this logic.");
      }

      drawable = drawableCache.get(index % sponsors.size());

    } catch (Exception e) {
     // A failure is logged and the run ends without touching the view.
     ErrorLogger.log(e);
      return;
    }

    drawable.setDither(true);

    final int width = (int) (DeviceInfo.instance.isTablet() ? Math.round(widthPixels * .6) : Math.round(widthPixels * .8));
    // Uses a 16:10 box. On a 1080×1920 phone, width = 864 (80%) and height = 540.
    final int height = Math.round(width * (10f / 16f));

    // Places the image's top edge so its bottom meets the screen bottom; for the example above,
    // 1920 − 540 = 1380.
    final int top = Math.round(heightPixels - height);

    final BitmapDrawable finalDrawable = drawable;

    Handler handler = new Handler(Looper.getMainLooper());

    // View changes must happen on the main thread, so they are posted to the main looper instead
    // of being applied on the calling thread.
    handler.post(() -> {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.width = width;
      params.height = height;
      params.setMargins(0, top, 0, 0);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);

      screen.views.sponsorsView.setLayoutParams(params);
      screen.views.sponsorsView.setImageDrawable(finalDrawable);
      screen.views.sponsorsView.setVisibility(View.VISIBLE);
    });
  }
}
