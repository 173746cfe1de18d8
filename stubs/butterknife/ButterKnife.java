// Stand-in for butterknife.ButterKnife (ButterKnife runtime): finds the checked-in binding class
// <TargetClass>_ViewBinding by name and calls its (target, View) constructor.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Tries the target's class, then its superclasses up to android.* / java.*. */
    public static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Constructor<?> constructor : bindingClass.getConstructors()) {
                // Any public two-argument constructor is taken without checking its parameter
                // types, whereas ButterKnife looks up the (target class, View) constructor and
                // caches it per class.
                if (constructor.getParameterTypes().length == 2) {
                    try {
                        return (Unbinder) constructor.newInstance(target, source);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException("Unable to create binding " + bindingClass.getName(), cause);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Unable to create binding " + bindingClass.getName(), e);
                    }
                }
            }
        }
        return Unbinder.EMPTY;
    }
}
