/*
 * An action that hides or shows a list of targets. resolve turns those targets into annotations. A
 * target with a non-empty name is matched case-insensitively against form elements. A target
 * without one is looked up by its reference through the annotation provider. A list supplied
 * through setCachedTargets replaces the lookup entirely.
 */
package o;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v1;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class HideAction extends Action {
  @NonNull public final List<v1> targets;
  public final boolean shouldHide;
  /**
   * resolve never writes this field. Only setCachedTargets does, and any non-null list found here
   * is emitted as is.
   */
  private List<Annotation> cachedTargets;

  @Override
  @NonNull
  public final ActionType getType() {
    return ActionType.HIDE;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HideAction)) {
      return false;
    }
    final HideAction that = (HideAction) o;
    // The cached targets and the sub-actions passed to super take no part in equality.
    return shouldHide == that.shouldHide && Objects.equals(targets, that.targets);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(shouldHide, targets);
  }

  @Override
  @NonNull
  public final String toString() {
    return "HideAction{"
        + "shouldHide="
        + shouldHide
        + ", targets="
        + targets
        + '}';
  }

  public HideAction(@NonNull List<v1> targets, boolean shouldHide, @NonNull List<Action> subActions) {
    super(subActions);
    this.shouldHide = shouldHide;
    this.targets = targets;
  }

  @NonNull
  private Observable resolve(@NonNull ld nativeDocument) throws Exception {
    // Only this null check is guarded by the lock.
    synchronized (this) {
      if (cachedTargets != null) {
        return Observable.just(cachedTargets);
      }
    }

    // A HashSet drops duplicates, so a widget matched by several names or targets appears once,
    // and the output order is not fixed.
    final Set<Annotation> result = new HashSet<>(targets.size());
    final boolean formsEnabled = uf.j().i();

    // Targets without a name are looked up as annotations by their reference.
    final Set<Integer> annotationsReferences = new HashSet<>(targets.size());
    for (final v1 target : targets) {
      final String referencedByName = target.a();
      if (!TextUtils.isEmpty(referencedByName)) {
        // When this flag is false, named targets add nothing and only reference-based targets
        // resolve.
        if (formsEnabled) {
          for (final FormElement formElement : nativeDocument.getFormProvider().getFormElements()) {
            // Any one of four matches is enough. These are the field's resolveTarget() value, its
            // fqn, and the element's name and fully qualified name.
            if (formElement.getFormField().resolveTarget().equalsIgnoreCase(referencedByName)
                || formElement.getFormField().fqn.equalsIgnoreCase(referencedByName)
                || formElement.getName().equalsIgnoreCase(referencedByName)
                || formElement.getFullyQualifiedName().equalsIgnoreCase(referencedByName)) {
              result.add(formElement.widgetData);
            }
          }
        }
      } else {
        annotationsReferences.add(target.c());
      }
    }

    // The provider is called once with all references together, and skipped when no target lacked
    // a name.
    if (!annotationsReferences.isEmpty()) {
      result.addAll(nativeDocument.getAnnotationProvider().getAnnotations(annotationsReferences));
    }

    // Emits one list holding every resolved annotation, which may be empty.
    return Observable.just(new ArrayList<Annotation>(result));
  }

  public static void setCachedTargets(HideAction action, List list) {
    action.cachedTargets = list;
  }

  /**
   * Any throwable from resolve, including a checked one, propagates unchanged, so callers need no
   * throws clause.
   */
  public static Observable resolveTargets(HideAction action, ld nativeDocument) {
    try {
      return action.resolve(nativeDocument);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so this cast is unchecked and the original throwable is thrown as is.
    throw (T) thrown;
  }
}
