/*
 * Holds a photo upload result: a timestamp and one FileInfo per file.
 */
package com.fenvetix.pregbaby.api.model;

import java.util.List;

public class ToolsPhotoUpload {
    public String timeStamp;
    public List<FileInfo> payload;

    /**
     * Per-file entry with its error text, path and name.
     */
    public static class FileInfo {
        public String error;
        public String path;
        public String name;
    }
}
