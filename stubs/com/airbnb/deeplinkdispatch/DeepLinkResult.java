// Stand-in for AirBnB DeepLinkDispatch's dispatch result, which no registry here serves: whether
// a registered template matched and its target ran, the URI, the error if not, and what the
// handler method returned.
package com.airbnb.deeplinkdispatch;

public final class DeepLinkResult {
    private final boolean successful;
    private final String uriString;
    private final String error;
    private final Object methodResult;

    public DeepLinkResult(boolean successful, String uriString, String error, Object methodResult) {
        this.successful = successful;
        this.uriString = uriString;
        this.error = error;
        this.methodResult = methodResult;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getUriString() {
        return uriString;
    }

    public String getError() {
        return error;
    }

    public Object getMethodResult() {
        return methodResult;
    }

    @Override
    public String toString() {
        return "DeepLinkResult{successful=" + successful + ", uri=" + uriString + ", error=" + error + "}";
    }
}
