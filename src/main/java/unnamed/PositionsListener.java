/*
 * Callback that receives caption cues along with the style, font size, position and offset used to
 * place them.
 */
package unnamed;

import java.util.List;

public interface PositionsListener {
    void onPositionsUpdated(List cues, CaptionStyle style, float defaultFontSize, int captionPosition, float captionOffset);
}
