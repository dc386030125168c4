/*
 * Three kinds of text track: captions, chapters and thumbnails.
 */
package unnamed;

public enum MediaTextTrackType
{
    CAPTIONS,
    CHAPTERS,
    THUMBNAILS
}
