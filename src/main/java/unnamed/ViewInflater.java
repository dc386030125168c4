/*
 * Creates views during layout inflation. The create methods build AppCompat or compat widgets
 * directly, and createView instantiates any other View class by name through reflection, caching
 * each constructor it finds in a shared map. The static attribute arrays and package prefixes are
 * shared by all instances, while each instance has its own constructorArgs.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvetix.pregnancytracker.R;

import java.lang.reflect.Constructor;

public class ViewInflater {

    public static final Class<?>[] constructorSignature;

    public static final int[] onClickAttrs;
    public static final int[] accessibilityHeadingAttrs;
    public static final int[] accessibilityPaneTitleAttrs;
    public static final int[] screenReaderFocusableAttrs;

    public static final String[] widgetPackages;

    public static final SmallArrayMap constructorCache;

    /**
     * createView passes this array as the constructor arguments and does not fill it, so it must
     * hold the Context and AttributeSet before each call.
     */
    public final Object[] constructorArgs = new Object[2];

    static {
        constructorSignature = new Class<?>[]{Context.class, AttributeSet.class};
        onClickAttrs = new int[]{android.R.attr.onClick};

        accessibilityHeadingAttrs = new int[]{android.R.attr.accessibilityHeading};

        accessibilityPaneTitleAttrs = new int[]{android.R.attr.accessibilityPaneTitle};

        screenReaderFocusableAttrs = new int[]{android.R.attr.screenReaderFocusable};

        widgetPackages = new String[]{"android.widget.", "android.view.", "android.webkit."};

        constructorCache = new SmallArrayMap(0);
    }

    public CompatEditText createEditText(Context context, AttributeSet attrs) {
        return new CompatEditText(context, attrs);
    }

    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        return new AppCompatButton(context, attrs);
    }

    public CompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        // Passing R.attr.checkboxStyle as the default style attribute applies the theme's checkbox
        // style.
        return new CompatCheckBox(context, attrs, R.attr.checkboxStyle);
    }

    public CompatSpinner createSpinner(Context context, AttributeSet attrs) {
        return new CompatSpinner(context, attrs);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        return new AppCompatTextView(context, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        SmallArrayMap constructorCache = ViewInflater.constructorCache;
        // The cache is keyed by the bare name, not the prefixed class name, so once a name is
        // cached its constructor is reused whatever prefix later calls pass.
        Constructor constructor = (Constructor) constructorCache.get(name);
        try {
            if (constructor == null) {
                ClassLoader classLoader = context.getClassLoader();
                String className = name;
                if (prefix != null) {
                    // For example, name "TextView" with prefix "android.widget." loads
                    // android.widget.TextView.
                    className = prefix.concat(name);
                }
                // Loading with initialize false defers static setup; asSubclass throws
                // ClassCastException for a class that is not a View.
                Class clazz = Class.forName(className, false, classLoader);
                Class viewClass = clazz.asSubclass(View.class);
                constructor = viewClass.getConstructor(ViewInflater.constructorSignature);
                constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            Object view = constructor.newInstance(constructorArgs);
            return (View) view;
        } catch (Exception e) {
            return null;
        }
    }
}
