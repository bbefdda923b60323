/*
 * Finds every compiled binding class in the directory holding ActionEditTextBinding's class file
 * and calls each one's static inflate by reflection with a themed context. An inflation error
 * arrives wrapped in InvocationTargetException, so it is collected under the binding's name and
 * one run reports every failure at once. The test passes only with no failures and more than 100
 * bindings inflated.
 */
package com.prirero.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirero.vibaa17.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
  /**
   * AppTheme wraps the application so the layouts' theme attributes resolve.
   */
  private final ContextThemeWrapper context =
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  /** Every binding in the build inflates its own layout and finds each view it binds. */
  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // The class resource must be a plain file for File(URI) to work; its parent is the package's
    // class directory.
    File dir = new File(ActionEditTextBinding.class.getResource("ActionEditTextBinding.class").toURI())
        .getParentFile();
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failed = new ArrayList<>();
    int bound = 0;
    for (String name : dir.list()) {
      // activity_prirero holds the nav host fragment: it inflates only inside PrireRoActivity.
      if (!name.endsWith("Binding.class") || name.equals("ActivityPrireroBinding.class")) {
        continue;
      }
      // Strips the suffix, so "ActionEditTextBinding.class" gives "ActionEditTextBinding", loaded
      // from this test's package, which is the bindings' package.
      Class<?> binding = Class.forName(getClass().getPackage().getName() + "."
          + name.substring(0, name.length() - ".class".length()));
      try {
        // A <merge> layout's binding has only inflate(inflater, parent): it attaches to parent.
        assertNotNull(hasAttachFlag(binding)
            ? binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                .invoke(null, inflater, new FrameLayout(context), false)
            : binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                .invoke(null, inflater, new FrameLayout(context)));
        bound++;
      } catch (InvocationTargetException e) {
        // The cause is the exception inflate itself threw.
        failed.add(binding.getSimpleName() + ": " + e.getCause());
      }
    }
    assertEquals(new ArrayList<String>(), failed);
    // Guards against a scan that finds too few classes, where an almost empty loop would pass.
    assertTrue(bound > 100);
  }

  /**
   * True when the three-argument inflate exists; NoSuchMethodException means the binding has only
   * the two-argument form.
   */
  private static boolean hasAttachFlag(Class<?> binding) {
    try {
      binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      return true;
    } catch (NoSuchMethodException e) {
      return false;
    }
  }
}
