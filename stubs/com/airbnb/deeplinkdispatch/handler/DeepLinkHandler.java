// Stand-in for AirBnB DeepLinkDispatch's handler interface, which no registry here serves.
package com.airbnb.deeplinkdispatch.handler;

import android.content.Context;

public interface DeepLinkHandler<T> {
    void handleDeepLink(Context context, T parameters);
}
