// Stand-in for AirBnB DeepLinkDispatch's registry entry, which no registry here serves: one URI
// template and its target, either an Activity class or a method taking (Context) or
// (Context, Bundle) that returns an Intent, a TaskStackBuilder or another result.
package com.airbnb.deeplinkdispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeepLinkEntry {
    private final String uriTemplate;
    private final Class<?> targetClass;
    private final Method method;

    public DeepLinkEntry(String uriTemplate, Class<?> targetClass, Method method) {
        this.uriTemplate = uriTemplate;
        this.targetClass = targetClass;
        this.method = method;
    }

    public String getUriTemplate() {
        return uriTemplate;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Method getMethod() {
        return method;
    }

    /** Compiled form of this entry's template once custom arguments are filled in. */
    static final class CompiledTemplate {
        final Pattern pattern;
        final List<String> names;
        final int literalLength;

        CompiledTemplate(Pattern pattern, List<String> names, int literalLength) {
            this.pattern = pattern;
            this.names = names;
            this.literalLength = literalLength;
        }
    }

    CompiledTemplate compile(Map<String, String> customArgs) {
        String template = uriTemplate;
        for (Map.Entry<String, String> arg : customArgs.entrySet()) {
            template = template.replace("<" + arg.getKey() + ">", arg.getValue());
        }
        int schemeEnd = template.indexOf("://");
        int pathStart = schemeEnd < 0 ? -1 : template.indexOf('/', schemeEnd + 3);
        int hostEnd = pathStart < 0 ? template.length() : pathStart;
        StringBuilder regex = new StringBuilder();
        List<String> names = new ArrayList<>();
        int literalLength = 0;
        StringBuilder literal = new StringBuilder();
        for (int i = 0; i < template.length(); i++) {
            char c = template.charAt(i);
            if (c == '*' || c == '{') {
                regex.append(Pattern.quote(literal.toString()));
                literalLength += literal.length();
                literal.setLength(0);
                if (c == '*') {
                    regex.append(i == template.length() - 1 ? ".*" : "[^/]*");
                } else {
                    int close = template.indexOf('}', i);
                    if (close < 0) {
                        throw new IllegalArgumentException("Unclosed placeholder in " + uriTemplate);
                    }
                    names.add(template.substring(i + 1, close));
                    regex.append("([^/]*)");
                    i = close;
                }
            } else {
                // Scheme and host compare without case, as URIs do; the path keeps its case.
                literal.append(i < hostEnd ? Character.toLowerCase(c) : c);
            }
        }
        regex.append(Pattern.quote(literal.toString()));
        literalLength += literal.length();
        if (!template.endsWith("*") && !template.endsWith("/")) {
            regex.append("/?");
        }
        return new CompiledTemplate(Pattern.compile(regex.toString()), names, literalLength);
    }

    /** The part of a URI that templates describe: lower-case scheme and host, then the path. */
    static String matchTarget(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        String authority = uri.getEncodedAuthority() == null ? "" : uri.getEncodedAuthority().toLowerCase(Locale.US);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        return scheme + "://" + authority + path;
    }

    /** Path placeholders of the template with their values in the URI, or null when it does not match. */
    Map<String, String> match(CompiledTemplate compiled, Uri uri) {
        Matcher matcher = compiled.pattern.matcher(matchTarget(uri));
        if (!matcher.matches()) {
            return null;
        }
        Map<String, String> parameters = new LinkedHashMap<>();
        for (int i = 0; i < compiled.names.size(); i++) {
            parameters.put(compiled.names.get(i), Uri.decode(matcher.group(i + 1)));
        }
        return parameters;
    }

    /** Runs the target: an Activity class gives an Intent for it, a method gives what it returns. */
    Object invoke(Context context, Bundle parameters, Intent sourceIntent) throws ReflectiveOperationException {
        if (method == null) {
            Intent intent = new Intent(context, targetClass);
            if (sourceIntent != null) {
                intent.setAction(sourceIntent.getAction());
                intent.setData(sourceIntent.getData());
            }
            intent.putExtras(parameters);
            return intent;
        }
        Object receiver = null;
        if (!Modifier.isStatic(method.getModifiers())) {
            Field instance = targetClass.getDeclaredField("INSTANCE");
            receiver = instance.get(null);
        }
        method.setAccessible(true);
        try {
            if (method.getParameterTypes().length == 1) {
                return method.invoke(receiver, context);
            }
            return method.invoke(receiver, context, parameters);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw e;
        }
    }
}
