// Stand-in for AirBnB DeepLinkDispatch's registry, which no registry here serves: built by
// reflection from the classes it is given (and the classes nested in them), taking every class
// and every method annotated with @DeepLink, one entry per URI template.
package com.airbnb.deeplinkdispatch;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseRegistry {
    private final List<DeepLinkEntry> entries = new ArrayList<>();

    public BaseRegistry(Class<?>... holders) {
        for (Class<?> holder : holders) {
            collect(holder);
        }
    }

    public BaseRegistry(List<DeepLinkEntry> entries) {
        this.entries.addAll(entries);
    }

    private void collect(Class<?> holder) {
        DeepLink classLink = holder.getAnnotation(DeepLink.class);
        if (classLink != null) {
            for (String template : classLink.value()) {
                entries.add(new DeepLinkEntry(template, holder, null));
            }
        }
        for (Method method : holder.getDeclaredMethods()) {
            DeepLink link = method.getAnnotation(DeepLink.class);
            if (link == null || !takesDeepLinkArguments(method)) {
                continue;
            }
            for (String template : link.value()) {
                entries.add(new DeepLinkEntry(template, holder, method));
            }
        }
        for (Class<?> nested : holder.getDeclaredClasses()) {
            collect(nested);
        }
    }

    private static boolean takesDeepLinkArguments(Method method) {
        Class<?>[] types = method.getParameterTypes();
        if (types.length == 0 || types.length > 2 || !Context.class.isAssignableFrom(types[0])) {
            return false;
        }
        if (types.length == 2 && types[1] != Bundle.class) {
            return false;
        }
        // Instance methods are reached only through a Kotlin object's INSTANCE.
        if (!Modifier.isStatic(method.getModifiers())) {
            try {
                method.getDeclaringClass().getDeclaredField("INSTANCE");
            } catch (NoSuchFieldException e) {
                return false;
            }
        }
        return true;
    }

    public List<DeepLinkEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
