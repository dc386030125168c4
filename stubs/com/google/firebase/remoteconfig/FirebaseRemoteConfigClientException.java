// Stand-in for Firebase Remote Config's client-side failure (no registry here serves Firebase):
// the exception a fetch or a config parse reports when the fault lies on the device, with its
// message and cause.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends Exception {

    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
