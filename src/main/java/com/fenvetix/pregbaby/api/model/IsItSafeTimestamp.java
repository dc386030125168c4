/*
 * Holds a timestamp paired with a location string, with no behavior.
 */
package com.fenvetix.pregbaby.api.model;

public class IsItSafeTimestamp {
    public long timestamp;
    public String location;
}
