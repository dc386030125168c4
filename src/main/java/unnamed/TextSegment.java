package unnamed;

import java.util.List;

/**
 * Text run at offset start. getClass() on charSequence throws NullPointerException for null, so
 * text is never null. isSameContent() accepts only other TextSegment items.
 */
public class TextSegment
        extends ListItem5 {
    public final int start;
    public final CharSequence text;
    public final Integer value;

    public TextSegment(int start, CharSequence charSequence, List list) {
        super(list);
        ((Object) charSequence).getClass();
        this.start = start;
        this.text = charSequence;
        this.value = start;
    }

    @Override
    public boolean isSameContent(ListItem5 o) {
        if (o instanceof TextSegment) {
            CharSequence otherText = ((TextSegment) o).text;
            return android.text.TextUtils.equals(this.text, otherText);
        }
        return false;
    }

    @Override
    public Object getItemId() {
        return this.value;
    }

    @Override
    public Integer getLayoutRes() {
        return this.start;
    }
}
