/*
 * Supplies a typed converter only for ApiCall return types, handing it the response type argument
 * and the executor that callbacks should use.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends AdapterFactory {

    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor executor) {
        super();
        callbackExecutor = executor;
    }

    @Override
    public final TypedConverter get(
            Type returnType,
            Annotation[] annotations
                            ) {
        // Any other raw return type gets null instead of a converter.
        if (AppHelpers.getRawClass(
                returnType) != ApiCall.class) {
            return null;
        }
        if (returnType instanceof ParameterizedType) {
            // For ApiCall<Foo> the response type is Foo, taken from type argument 0.
            Type responseType = AppHelpers.getTypeArgument(
                    0, (ParameterizedType) returnType
            );
            Executor executor;
            // When the annotations include NoCallbackExecutor, a null executor is passed instead
            // of callbackExecutor.
            if (AppHelpers.hasAnnotation(annotations, NoCallbackExecutor.class)) {
                executor = null;
            } else {
                executor = callbackExecutor;
            }
            return new CacheDataSourceFactory
                    (responseType,
                            executor);
        }

        // A raw ApiCall without type arguments is reported here; the following null return is
        // reached only if this call returns.
        Logger3.throwIllegalArgument("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        return null;
    }
}
