/*
 * Draws a pill-shaped text label over certain icon items of a RecyclerView, after the items
 * themselves are drawn. The constructor sets up a fill paint, a white 12sp semi-bold text paint,
 * the tools label string, and the label width and paddings in pixels. onDrawOver walks the
 * children, keeps those that pass two filters, and draws for each a rounded box with the text,
 * faded to the item's alpha.
 */
package unnamed;

import android.view.View;
import kotlin.sequences.Sequence;
import androidx.core.view.ViewGroupKt;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

public final class NewLabelDecoration extends RecyclerView.ItemDecoration {
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public final String label;
    public final int labelWidth;
    public final float horizontalPadding;
    public final float verticalPadding;

    public NewLabelDecoration(Context ctx) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        Paint fillPaint = new Paint(1);
        fillPaint.setColor(ContextCompat.getColor(ctx, R.color.coral700));
        this.fillPaint = fillPaint;
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTypeface(FontLoader.load(R.font.poppins_700_semi_bold, ctx));
        // -1 is 0xFFFFFFFF, opaque white.
        textPaint.setColor(-1);
        Resources resources = ctx.getResources();
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(2, 12.0f, resources.getDisplayMetrics()));
        this.textPaint = textPaint;
        String string = ctx.getString(R.string.tools__label__new);
        this.label = string;
        this.labelWidth = CommonUtils2.dpToPx(100, ctx);
        this.horizontalPadding = CommonUtils2.dpToPxFloat(10.0f, ctx);
        this.verticalPadding = CommonUtils2.dpToPxFloat(4.0f, ctx);
    }

    @Override // RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Children are mapped to their view holders by ChildViewHolderLookup and filtered twice;
        // the items that remain are cast to IconItemViewHolder.
        Iterator itIterator = SequencesKt.filter(SequencesKt.filter(new TransformingSequence(ViewGroupKt.getChildren(parent), new ChildViewHolderLookup(parent, 8)), CardViewHolderFilter.ICON_ITEMS), (kotlin.jvm.functions.Function1) new DaoQueryFunction(0)).iterator();
        while (itIterator.hasNext()) {
            RecyclerView.ViewHolder iVar = (IconItemViewHolder) itIterator.next();
            // Puts the text start half of labelWidth left of the item's centre. For example, item
            // left 40, width 200 and labelWidth 300 px give 40 + 100 - 150 = -10. labelWidth only
            // sets this position, because the box width comes from the measured text.
            float left = (iVar.itemView.getLeft() + (iVar.itemView.getWidth() / 2.0f)) - (this.labelWidth / 2.0f);
            float translationX = iVar.itemView.getTranslationX() + left;
            // text baseline, one padding pair below the item's top edge
            float translationY = iVar.itemView.getTranslationY() + (this.textPaint.getTextSize() + iVar.itemView.getTop() + this.verticalPadding * 2.0f);
            // With textSize 36, item top 0 and verticalPadding 12, the baseline is 60, top is 60 -
            // 36 - 12 = 12, bottom is 60 + 24 = 84, and the radius is (84 - 12) / 2 = 36. A radius
            // of half the height gives fully round ends.
            float top = translationY - this.textPaint.getTextSize() - this.verticalPadding;
            float fMeasureText = this.textPaint.measureText(this.label) + translationX + this.horizontalPadding;
            float bottom = this.verticalPadding * 2.0f + translationY;
            float f = (bottom - top) / 2.0f;
            // Both shared paints are reset for each item, so every label fades with its own item;
            // an alpha of 0.5 gives (int) 127.5 = 127.
            this.fillPaint.setAlpha((int) (iVar.itemView.getAlpha() * 255.0f));
            this.textPaint.setAlpha((int) (iVar.itemView.getAlpha() * 255.0f));
            // The box reaches horizontalPadding before the text start and horizontalPadding past
            // the measured text end.
            c.drawRoundRect(translationX - this.horizontalPadding, top, fMeasureText, bottom, f, f, this.fillPaint);
            String str = this.label;
            c.drawText(str, translationX, translationY, this.textPaint);
        }
    }
}
