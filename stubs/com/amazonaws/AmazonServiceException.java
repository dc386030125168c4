// Stand-in for the AWS SDK for Android (com.amazonaws:aws-android-sdk-core), which no registry here serves:
// the SDK's exception for a request that reached the service and was answered with an error, carrying the
// response's HTTP status code.
package com.amazonaws;

public class AmazonServiceException extends AmazonClientException {

    private int statusCode;

    public AmazonServiceException(String errorMessage) {
        super(errorMessage);
    }

    public AmazonServiceException(String errorMessage, Exception cause) {
        super(errorMessage, cause);
    }

    /** The HTTP status code of the service's error response. */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
