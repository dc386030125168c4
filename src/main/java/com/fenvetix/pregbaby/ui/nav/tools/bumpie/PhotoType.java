/*
 * Names the two kinds of photo record and the string each uses as its media type.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

public enum PhotoType {
    BUMPIE("bumpie"),
    MEMORY("memory");
    private final String type;

    PhotoType(String type){
        this.type = type;
    }

    public String getValue() {
        return type;
    }

}
