/*
 * Controls the loading screen: a splash background, a loading text, progress indicators and a
 * sponsor image view. The constructor binds the views, sets the translated loading text, starts
 * the background load and applies the theme. The theme is applied again when the background image
 * finishes loading. Theming reads the instantiation_nav section of the loaded theme and positions
 * the loading view using the screen height.
 */
package o;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.vibaa17.R;

import common.HorizontalProgressView;
import common.SplashView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SponsorScreen extends ScreenController {
  protected LoadingViews views;
  /**
   * A single-thread scheduler created with each instance and exposed publicly for scheduling work.
   */
  public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


  private Display display;

  public SponsorScreen(CoreFragment fragment, final View containerView) {
    super(fragment, containerView);

    // Stored for centerLoadingView, which reads the screen size each time the theme is applied.
    display = getFragment().getActivity().getWindowManager().getDefaultDisplay();

    // The views must be bound before the text and theme calls below, because both dereference
    // them.
    if (views == null) {
      views = new LoadingViews(rootView);
    }

    views.loadingText.setText(getTranslator().translate("general.loading_data"));

    loadBackground();
    applyTheme();
  }

  @Override
  public final void showProgress() {
    views.horizontalProgress.setVisibility(View.VISIBLE);
  }

  public final void setLoadingText(String text) {
    views.loadingText.setText(text);
  }

  @Override
  public final void applyTheme() {
    final JsonNode theme = getThemeHelper().loadedTheme().getNav("instantiation_nav");
    // Cleared before re-theming so the splash view treats its content as not yet rendered.
    views.splashView.setAlreadyRendered(false);


    Themer.themeText("title", views.loadingText, theme, null);
    Themer.themeView("progress_view", views.horizontalProgress, theme);
    Themer.themeView("loading_view", views.loadingView, theme);
    Themer.themeProgressBar("activity_indicator", views.progressBar, theme);
    // Positions the loading view after the themeView calls, passing the current screen height.
    centerLoadingView();
    views.loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void reload() {
    super.reload();
    // Re-requests the background after the base reload so the splash image matches the current
    // theme.
    loadBackground();
  }

  private void loadBackground() {

    // The file name depends on the device class. Tablets get their own background asset.
    String filename;
    if (DeviceInfo.instance.isTablet()) {
      filename = "background_tablet.png";
    } else {
      filename = "background_phone.png";
    }

    // Tags the splash view with 200 under the animate_image key before loadImage receives it.
    views.splashView.setTag(R.id.animate_image, 200);
    final ThemeHelper helper = getThemeHelper();
    final Runnable onSuccess = new Runnable() {
      @Override
      public final void run() {
        // The callback can arrive after the fragment has left its activity. In that case it
        // returns without theming.
        if (getFragment().getActivity() == null) {
          return;
        }
        applyTheme();

        // The horizontal progress bar is shown only after the background image has loaded.
        views.horizontalProgress.setVisibility(View.VISIBLE);
      }
    };

    helper.loadImage(filename, null, views.splashView, helper.getTheme(), onSuccess);
  }

  private void centerLoadingView() {
    final JsonNode nav = getThemeHelper().loadedTheme().getNav("instantiation_nav");

    Point screenSize = new Point();
    display.getSize(screenSize);
    Themer.applyPosition("loading_view", views.loadingView, nav, screenSize.y);
  }

  /**
   * Looks up each child view once by id from the root view given to the constructor.
   */
  public final class LoadingViews extends ScreenController.ViewHolder {
    protected final LinearLayout loadingView;
    public final SplashView splashView;
    public final ImageView sponsorsView;
    protected final ProgressBar progressBar;
    protected final TextView loadingText;
    protected final HorizontalProgressView horizontalProgress;

    public LoadingViews(final View view) {
      super(view);

      loadingView = (LinearLayout) view.findViewById(R.id.loading_view);
      splashView = (SplashView) view.findViewById(R.id.splash);
      sponsorsView = (ImageView) view.findViewById(R.id.sponsors);
      progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
      loadingText = (TextView) view.findViewById(R.id.text_loading);
      horizontalProgress = (HorizontalProgressView) view.findViewById(R.id.activation_horizontal_progress);

    }
  }
}
