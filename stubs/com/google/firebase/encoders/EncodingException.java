// Stand-in for Firebase's encoders (com.google.firebase:firebase-encoders), which no registry here serves:
// the exception an encoder throws when a value cannot be encoded.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
