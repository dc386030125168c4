/*
 * Factory for request and response body converters, backed by either Gson or a Simple XML
 * Persister held in delegate. Kind 0 treats delegate as Gson and builds converters from the
 * adapter Gson returns for the requested type. Any other kind treats delegate as a Persister and
 * handles only plain Class types, returning null for all others. createDefault wraps a new Gson
 * with kind 0.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.simpleframework.xml.core.Persister;

public final class XmlJsonAdapterFactory extends JsonTypeAdapterFactory
{
    /**
     * Chooses the delegate's role; it must match the delegate's runtime type, or the casts below
     * throw ClassCastException.
     */
    public final int kind;
    public final Object delegate;

    public XmlJsonAdapterFactory(Object delegate, int kind)
    {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    public static XmlJsonAdapterFactory createDefault()
    {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return new XmlJsonAdapterFactory(gson, 0);
    }

    @Override
    public final Converter2 createSerializer(Type type, Annotation[] annotations, Annotation[] typeAnnotations, Annotations ann)
    {
        int kindValue = kind;
        Object delegateValue = delegate;
        switch (kindValue)
        {
            case 0:
            {
                com.google.gson.Gson gson = (com.google.gson.Gson) delegateValue;
                // TypeToken.get keeps generic arguments, so a type such as List<Foo> gets an
                // adapter that reads Foo elements.
                com.google.gson.TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
                return new GsonRequestBodyConverter(gson, adapter);
            }
            default:
                // A parameterized type such as List<Foo> is not a Class, so the XML path returns
                // null for it.
                return !(type instanceof Class) ? null : new XmlRequestBodyConverter((Persister) delegateValue);
        }
    }

    @Override
    public final Converter2 createDeserializer(Type type, Annotation[] annotations, Annotations ann)
    {
        int kindValue = kind;
        Object delegateValue = delegate;
        switch (kindValue)
        {
            case 0:
            {
                com.google.gson.Gson gson = (com.google.gson.Gson) delegateValue;
                com.google.gson.TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
                return new GsonResponseBodyConverter(gson, adapter);
            }
            default:
            {
                MultiTypeHolder result;
                // As on the serializer side, XML deserialization covers plain classes only; any
                // other type gets null.
                if (!(type instanceof Class)) {
                    result = null;
                }
                else {
                    Class clazz = (Class) type;
                    result = new MultiTypeHolder(28, clazz, (Persister) delegateValue);
                }
                return result;
            }
        }
    }
}
