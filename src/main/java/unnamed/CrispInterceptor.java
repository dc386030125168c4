/*
 * OkHttp interceptor that hands every chain to im.crisp.client.internal.l.b.b and returns its
 * Response.
 */
package unnamed;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CrispInterceptor implements Interceptor {
  @Override
  public final Response intercept(Interceptor.Chain chain) {
    return im.crisp.client.internal.l.b.b(chain);
  }
}
