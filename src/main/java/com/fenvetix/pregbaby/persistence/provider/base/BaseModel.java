/*
 * Declares no members, so it serves only as a common type.
 */
package com.fenvetix.pregbaby.persistence.provider.base;

public interface BaseModel {}
