/*
 * Builds the Retrofit implementation of GraphqlApi.Moltres from two providers: the endpoints
 * provider supplies the base URL, and the client provider supplies the OkHttpClient that carries
 * the calls. Request and reply bodies go first through OperationConverters, which turns a
 * GraphQlOperation into a GraphQL JSON request and returns JsonReader-typed replies as a streaming
 * reader. Gson handles everything else. Each call to get builds a new Retrofit instance and
 * service, and nothing is cached here.
 */
package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter;
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader;
import com.apollographql.apollo3.api.json.JsonReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Moltres GraphQL API (providerL): a Retrofit service on the endpoints' base URL over the
 * GraphQL OkHttpClient.
 */
public final class GraphqlClientFactory implements Provider3 {

    public final Module module;
    public final Provider3 endpointsProvider;
    public final Provider3 clientProvider;

    public GraphqlClientFactory(Module module, Provider3 endpointsProvider, Provider3 clientProvider) {
        this.module = module;
        this.endpointsProvider = endpointsProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // Both providers are cast without checks, so a provider bound to another type fails here
        // with ClassCastException.
        Analytics2 endpoints = (Analytics2) this.endpointsProvider.get();
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(endpoints.baseUrl())
                .addConverterFactory(new OperationConverters())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(GraphqlApi.Moltres.class);
    }

    /**
     * The body converters of GraphqlApi.run: a GraphQlOperation goes out as the GraphQL request
     * ({"operationName", "query", "variables"}, as GraphQlOperation describes it) and the reply is
     * handed over as the JsonReader that ResponseParser reads; any other body goes to Gson.
     */
    static final class OperationConverters extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // The next converter is looked up past this factory (Gson here) and used for any body
            // that is not a GraphQlOperation.
            Converter<Object, RequestBody> next = retrofit.nextRequestBodyConverter(this, type, parameterAnnotations, methodAnnotations);
            return value -> {
                if (!(value instanceof GraphQlOperation)) return next.convert(value);
                GraphQlOperation operation = (GraphQlOperation) value;
                Buffer buffer = new Buffer();
                BufferedSinkJsonWriter writer = new BufferedSinkJsonWriter(buffer, "");
                writer.beginObject();
                writer.name("operationName").value(operation.name());
                writer.name("query").value(operation.document());
                // The variables object is opened and closed here, so serializeVariables writes
                // only its names and values; an operation that writes no variables still sends an
                // empty object.
                writer.name("variables").beginObject();
                operation.serializeVariables(writer, CustomScalarAdapters.Empty);
                writer.endObject();
                writer.endObject();
                // Flushing before readByteString makes sure every byte the writer produced is in
                // the buffer.
                writer.flush();
                return RequestBody.create(buffer.readByteString(), MediaType.get("application/json; charset=utf-8"));
            };
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for any other type lets Retrofit try the next factory, so only
            // JsonReader return types stream from here.
            if (type != JsonReader.class) return null;
            // The reader pulls from the body's source as the caller reads, so the reply is parsed
            // lazily instead of being loaded here.
            return body -> new BufferedSourceJsonReader(body.source());
        }
    }
}
