/*
 * Lists the eight supported media container and stream formats; their ordinals follow the order
 * declared.
 */
package unnamed;

public enum VideoFormat {
   HLS,
   MP4,
   ISM,
   MPD,
   AAC,
   MP3,
   WEBM,
   MPEG;
}
