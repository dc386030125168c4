/*
 * Draws a game board as a grid of rounded square tiles, coloured by each tile's TileState. The
 * board's tiles array gives one row per outer entry. On each bounds change, updateTileLayout picks
 * a tile size that fits every row vertically and five columns horizontally, and an x offset that
 * centres the board. draw then lays the rows out from the top edge using that size. The tile size
 * is recomputed only in updateTileLayout and onBoundsChange. Assigning board alone leaves it stale
 * until updateTileLayout is called again.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenvetix.pregnancytracker.R;

public final class BoardDrawable extends Drawable {

    public final Paint correctPaint;

    public final float cornerRadius;

    public final float defaultTileSize;

    public final Paint incorrectPaint;

    public final Paint incorrectPositionPaint;

    public final float minTileSize;

    /**
     * Null, or a board with no rows, makes updateTileLayout set tileSize to zero, and draw then
     * paints nothing.
     */
    public GameBoard board;

    public float tileSize;

    /**
     * Left inset that centres a board of five tiles within the bounds width.
     */
    public float boardOffsetX;

    public final float tileGap;

    public BoardDrawable(final Context context) {
        super();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded tile corners; all three
        // paints are created the same way.
        this.incorrectPaint = new Paint(1);
        final Paint paint = this.incorrectPaint;
        final int color = ContextCompat.getColor(context, R.color.colorBackgroundTileIncorrect);
        paint.setColor(color);
        this.incorrectPositionPaint = new Paint(1);
        final Paint paint2 = this.incorrectPositionPaint;
        final int color2 = ContextCompat.getColor(context, R.color.colorBackgroundTileIncorrectPosition);
        paint2.setColor(color2);
        this.correctPaint = new Paint(1);
        final Paint paint3 = this.correctPaint;
        final int color3 = ContextCompat.getColor(context, R.color.colorBackgroundTileCorrect);
        paint3.setColor(color3);
        // Sizes are given in dp and converted to pixels once, here; a later density change is not
        // picked up.
        this.defaultTileSize = CommonUtils2.dpToPxFloat(29.0f, context);
        this.minTileSize = CommonUtils2.dpToPxFloat(12.0f, context);
        this.tileGap = CommonUtils2.dpToPxFloat(2.0f, context);
        this.cornerRadius = CommonUtils2.dpToPxFloat(4.0f, context);
    }

    // Fits rows of five tiles into the bounds, never below the minimum tile size.
    public final void updateTileLayout(final Rect rect) {
        final GameBoard game = this.board;
        if (game != null) {
            final TileState[][] array = game.tiles;
            if (array.length != 0) {
                float tileSize;
                // Worked example at 2 px per dp: the default tile is 58 px. Six rows need 348 px,
                // more than a 300 px tall bounds, so each row gets 300 / 6 = 50 px. That value is
                // then raised to the minimum tile size if it falls below it.
                if (this.defaultTileSize * array.length > rect.height()) {
                    tileSize = (float) rect.height() / array.length;
                    final float minTileSize = this.minTileSize;
                    if (tileSize < minTileSize) {
                        tileSize = minTileSize;
                    }
                }
                else {
                    tileSize = this.defaultTileSize;
                }
                final float defaultTileSize = this.defaultTileSize;
                final float boardWidth = defaultTileSize * 5.0f;
                final float availableWidth = rect.width();
                float columnTileSize;
                // With the same density, five columns need 290 px; a 240 px wide bounds gives 240
                // / 5 = 48 px, again clamped up to the minimum.
                if (boardWidth > availableWidth) {
                    columnTileSize = rect.width() / 5.0f;
                    if (columnTileSize < this.minTileSize) {
                        columnTileSize = this.minTileSize;
                    }
                }
                else {
                    columnTileSize = defaultTileSize;
                }
                // Tiles stay square, so the smaller of the two fits wins: 48 px in the example
                // above. When either fit is clamped to the minimum, the board can overflow the
                // bounds.
                this.tileSize = Math.min(columnTileSize, tileSize);
                // In the example, (240 - 48 * 5) / 2 = 0, so the board starts at the left edge;
                // there is no vertical centring.
                this.boardOffsetX = (rect.width() - this.tileSize * 5.0f) / 2.0f;
                return;
            }
        }
        // Reached when there is no board or it has no rows; draw checks tileSize against zero.
        this.tileSize = 0.0f;
        this.boardOffsetX = 0.0f;
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (this.board != null && this.tileSize != 0.0f) {
            float tileSize = this.tileSize;
            final TileState[][] array = this.board.tiles;
            for (int length = array.length, i = 0; i < length; ++i) {
                final TileState[] array2 = array[i];
                final float top = i * tileSize + 0.0f;
                for (int length2 = array2.length, j = 0; j < length2; ++j) {
                    final TileState state = array2[j];
                    // Each tile is inset by tileGap on every side, so neighbouring tiles end up
                    // twice tileGap apart.
                    final float left = j * tileSize + this.boardOffsetX + this.tileGap;
                    final float tileTop = top + this.tileGap;
                    final float right = j * tileSize + this.boardOffsetX + tileSize - this.tileGap;
                    final float bottom = top + tileSize - this.tileGap;
                    Paint paint;
                    switch (state) {
                        case Incorrect: {
                            paint = this.incorrectPaint;
                            break;
                        }
                        case IncorrectPosition: {
                            paint = this.incorrectPositionPaint;
                            break;
                        }
                        case Correct: {
                            paint = this.correctPaint;
                            break;
                        }
                        default: {
                            // A state with no matching case stops the whole draw, not just this
                            // tile.
                            ErrorThrower.throwNoWhenBranch();
                            return;
                        }
                    }
                    canvas.drawRoundRect(left, tileTop, right, bottom, this.cornerRadius, this.cornerRadius, paint);
                }
            }
        }
    }

    @Override
    public final int getOpacity() {
        // Zero is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public final void onBoundsChange(final Rect rect) {
        super.onBoundsChange(rect);
        this.updateTileLayout(rect);
    }

    @Override
    public final void setAlpha(final int alpha) {
        // The alpha goes to all three paints, so every tile fades together; invalidateSelf asks
        // for a redraw.
        this.incorrectPaint.setAlpha(alpha);
        this.incorrectPositionPaint.setAlpha(alpha);
        this.correctPaint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }
}
