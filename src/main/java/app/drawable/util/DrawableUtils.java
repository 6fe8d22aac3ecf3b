/*
 * Collects static helpers for Android drawables: reading optical insets, forcing a drawable to
 * re-apply its current state, deciding whether a drawable tree may be mutated, and mapping integer
 * ids to tint modes. Most public methods are one-line wrappers over platform or reflection calls,
 * and the larger methods are built from them. getOpticalInsets uses the public platform call from
 * API 29 and otherwise reflects over the class that the static block loads into insetsClass, so
 * that field must be set before the reflective path can run. isSafeToMutate walks containers and
 * wrappers recursively through isChildSafeToMutate and isWrappedSafeToMutate.
 */
package app.drawable.util;

import android.annotation.SuppressLint;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.util.Log;

import app.annotation.NonNull;
import app.annotation.RestrictTo;
import app.core.graphics.drawable.DrawableCompat;
import app.core.graphics.drawable.WrappedDrawable;
import app.drawable.graphics.drawable.DrawableWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utils class for working with Drawables.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@SuppressLint("RestrictedAPI")
public class DrawableUtils {
  public static final String VECTOR_DRAWABLE_CLASS_NAME = "android.graphics.drawable.VectorDrawable";
  public static final String TAG = "DrawableUtils";

  /**
   * Single-entry state used only as the alternate state when the drawable's current state is
   * empty; EMPTY_STATE_SET is the alternate otherwise.
   */
  public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
  public static final int[] EMPTY_STATE_SET = {};
  /**
   * One shared instance returned by getOpticalInsets whenever no insets can be read, so every such
   * caller gets the same object.
   */
  public static final Rect EMPTY_RECT = new Rect();

  /**
   * Holds the loaded Insets class for the reflective path of getOpticalInsets; it stays null below
   * JELLY_BEAN_MR2 or when loading fails, and then that path is skipped.
   */
  public static Class<?> insetsClass;

  static {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      try {
        insetsClass = loadClass("android.graphics.Insets");
      } catch (ClassNotFoundException e) {
        // Do nothing.
      }
    }
  }

  public static int[] getDrawableState(Drawable drawable) {
    return drawable.getState();
  }

  /**
   * Switches the drawable to another state and back to its current one, so that the current
   * state is applied again.
   *
   * @param drawable drawable to manually set state for
   */
  public static void refreshDrawableState(Drawable drawable) {
    // The state is captured before it is changed so it can be set back afterwards.
    int[] currentState = getDrawableState(drawable);

    // setState only reacts to a state array that differs from the current one, so the drawable is
    // first moved to a different state: a non-empty state such as {pressed} goes to {}, while an
    // empty or null state goes to {checked}.
    if (currentState != null && currentState.length != 0) {
      setEmptyState(drawable, EMPTY_STATE_SET);
    } else {
      setCheckedState(drawable, CHECKED_STATE_SET);
    }

    // Setting the captured state again makes the drawable re-evaluate it, for example {pressed}
    // then {} then {pressed}.
    restoreState(drawable, currentState);
  }

  public static void forceStateRefresh(Drawable drawable) {
    refreshDrawableState(drawable);
  }

  /**
   * Returns the optical insets associated with a drawable.
   *
   * @param drawable the drawable to get the insets for
   */
  public static Rect getOpticalInsets(Drawable drawable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // From API 29 the public platform method is called directly on the given drawable, without
      // unwrapping it.
      Insets insets = getInsets(drawable);
      Rect rect = new Rect();
      rect.left = insets.left;
      rect.right = insets.right;
      rect.top = insets.top;
      rect.bottom = insets.bottom;
      return rect;
    } else if (insetsClass != null) {
      // Before API 29 the insets are read by reflection from the hidden getOpticalInsets()
      try {
        // Wrapped drawables are unwrapped first so the reflected method runs on the inner
        // drawable.
        drawable = unwrapDrawable(drawable);
        // getMethod only finds public methods, including inherited ones; a missing method throws
        // and ends in the catch below.
        Method m = getMethod(getDrawableClass(drawable), "getOpticalInsets", new Class[0]);
        Object o = invokeMethod(m, drawable, new Object[0]);
        // A null result skips the copy and falls through to EMPTY_RECT.
        if (o != null) {
          Rect insetRect = new Rect();

          // Only public fields of the Insets class are listed; those named left, right, top and
          // bottom are copied with getInt and any other name is ignored, so a side whose field is
          // absent stays at 0.
          Field[] fields = getFields(insetsClass);
          for (Field f : fields) {
            String name = getFieldName(f);
            switch (name) {
            case "left":
              insetRect.left = getIntFieldLeft(f, o);
              break;
            case "right":
              insetRect.right = getIntFieldRight(f, o);
              break;
            case "top":
              insetRect.top = getIntFieldTop(f, o);
              break;
            case "bottom":
              insetRect.bottom = getIntFieldBottom(f, o);
              break;
            }
          }
          return insetRect;
        }
      } catch (Exception e) {
        // Any reflection or access failure is logged and the shared empty rectangle is returned
        // instead of throwing.
        logError(TAG, "Couldn't obtain the optical insets. Ignoring.");
      }
    }
    return EMPTY_RECT;
  }

  public static Insets getInsets(Drawable drawable) {
    return drawable.getOpticalInsets();
  }

  /**
   * Converts a {@link PorterDuff.Mode} from its id value.
   *
   * @param id the unique id of the mode to return
   * @param defaultMode the mode to return if the id doesn't match a mode that we had set
   * @return the PorterDuff Mode corresponding to the id
   */
  public static PorterDuff.Mode parseTintMode(int id, PorterDuff.Mode defaultMode) {
    // Only the six listed ids map to a mode; any other id, such as 7 or a negative value, returns
    // defaultMode unchanged, which is null if the caller passed null.
    switch (id) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  public static Drawable unwrapDrawable(Drawable drawable) {
    return DrawableCompat.unwrap(drawable);
  }

  /**
   * setEmptyState, setCheckedState and restoreState each just call setState and return whether the
   * drawable reported a change; the names only mark where each is used in refreshDrawableState.
   */
  public static boolean setEmptyState(Drawable drawable, int[] state) {
    return drawable.setState(state);
  }

  public static boolean setCheckedState(Drawable drawable, int[] state) {
    return drawable.setState(state);
  }

  public static boolean restoreState(Drawable drawable, int[] state) {
    return drawable.setState(state);
  }

  /**
   * Returns whether the drawable can be mutated safely on this platform version, looking into
   * the children of containers and into wrapped drawables.
   */
  public static boolean isSafeToMutate(@NonNull Drawable drawable) {
    // On the listed older API levels these three drawable types return false at once, without
    // their contents being inspected.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
        && drawable instanceof InsetDrawable) {
      return false;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
        && drawable instanceof GradientDrawable) {
      return false;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
        && drawable instanceof LayerDrawable) {
      return false;
    }
    // For containers, each child in the constant state is checked recursively and the first false
    // result ends the walk; a container whose constant state is not a DrawableContainerState
    // returns true.
    if (drawable instanceof DrawableContainer) {
      final Drawable.ConstantState state = getConstantState(drawable);
      if (state instanceof DrawableContainer.DrawableContainerState) {
        final DrawableContainer.DrawableContainerState containerState =
            (DrawableContainer.DrawableContainerState) state;
        for (final Drawable child : getChildren(containerState)) {
          if (!isChildSafeToMutate(child)) {
            return false;
          }
        }
      }
    } else if (drawable instanceof WrappedDrawable) {
      // Wrapper types take the result of their wrapped drawable, so nesting such as a
      // ScaleDrawable around an InsetDrawable is checked down to the innermost drawable.
      return isWrappedSafeToMutate(unwrapWrappedDrawable((WrappedDrawable) drawable));
    } else if (drawable instanceof DrawableWrapper) {
      return isWrappedSafeToMutate(unwrapDrawableWrapper((DrawableWrapper) drawable));
    } else if (drawable instanceof ScaleDrawable) {
      return isWrappedSafeToMutate(unwrapScale((ScaleDrawable) drawable));
    }
    // Any drawable not rejected above, including leaf drawables of other types, returns true.
    return true;
  }

  public static boolean isChildSafeToMutate(Drawable drawable) {
    return isSafeToMutate(drawable);
  }

  public static boolean isWrappedSafeToMutate(Drawable drawable) {
    return isSafeToMutate(drawable);
  }

  /**
   * On API 21, refreshes the state of a VectorDrawable by switching it to another state and back.
   */
  public static void fixDrawable(@NonNull Drawable drawable) {
    // Applies only when SDK_INT equals LOLLIPOP exactly and the runtime class name equals the
    // platform VectorDrawable name exactly, so subclasses with other names are not refreshed.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
        && equalsVectorName(VECTOR_DRAWABLE_CLASS_NAME, getClassName(getObjectClass(drawable)))) {
      forceStateRefresh(drawable);
    }
  }

  /**
   * Throws NoSuchMethodException when no public method with that name and parameter list exists.
   */
  public static Method getMethod(Class<?> cls, String methodName, Class<?>[] params)
      throws NoSuchMethodException {
    return cls.getMethod(methodName, params);
  }

  public static Object invokeMethod(Method method, Object receiver, Object[] args)
      throws IllegalAccessException, InvocationTargetException {
    return method.invoke(receiver, args);
  }

  public static Field[] getFields(Class<?> cls) {
    return cls.getFields();
  }

  public static String getFieldName(Field field) {
    return field.getName();
  }

  /**
   * The four getIntField methods read the same way; getInt throws IllegalArgumentException when
   * the field cannot be converted to int or obj is not an instance of its class.
   */
  public static int getIntFieldLeft(Field field, Object obj) throws IllegalAccessException {
    return field.getInt(obj);
  }

  public static int getIntFieldTop(Field field, Object obj) throws IllegalAccessException {
    return field.getInt(obj);
  }

  public static int getIntFieldRight(Field field, Object obj) throws IllegalAccessException {
    return field.getInt(obj);
  }

  public static int getIntFieldBottom(Field field, Object obj) throws IllegalAccessException {
    return field.getInt(obj);
  }

  public static Class<?> getDrawableClass(Object obj) {
    return obj.getClass();
  }

  /**
   * Uses Class.forName, which also initializes the class and throws ClassNotFoundException when it
   * cannot be found.
   */
  public static Class loadClass(String name) throws ClassNotFoundException {
    return Class.forName(name);
  }

  public static Drawable unwrapDrawableWrapper(DrawableWrapper drawableWrapper) {
    return drawableWrapper.getWrappedDrawable();
  }

  public static Drawable unwrapWrappedDrawable(WrappedDrawable wrappedDrawable) {
    return wrappedDrawable.getWrappedDrawable();
  }

  public static Drawable unwrapScale(ScaleDrawable scaleDrawable) {
    return scaleDrawable.getDrawable();
  }

  public static Drawable.ConstantState getConstantState(Drawable drawable) {
    return drawable.getConstantState();
  }

  public static Drawable[] getChildren(
          DrawableContainer.DrawableContainerState containerState) {
    return containerState.getChildren();
  }

  public static int logError(String tag, String param) {
    return Log.e(tag, param);
  }

  public static Class<?> getObjectClass(Object obj) {
    return obj.getClass();
  }

  public static String getClassName(Class<?> cls) {
    return cls.getName();
  }

  /**
   * Compares exactly with String.equals: a null or non-String className gives false, and a name
   * that only starts with prefix also gives false.
   */
  public static boolean equalsVectorName(String prefix, Object className) {
    return prefix.equals(className);
  }

  /**
   * Returns String.hashCode, so a null param throws NullPointerException.
   */
  public static int stringHashCode(String param) {
    return param.hashCode();
  }

  /**
   * Like equalsVectorName, each of these four returns true only for a String equal to str1 and
   * false for null.
   */
  public static boolean equalsBottom(String str1, Object str2) {
    return str1.equals(str2);
  }

  public static boolean equalsTop(String str1, Object str2) {
    return str1.equals(str2);
  }

  public static boolean equalsLeft(String str1, Object str2) {
    return str1.equals(str2);
  }

  public static boolean equalsRight(String str1, Object str2) {
    return str1.equals(str2);
  }

}
