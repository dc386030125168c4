/*
 * Shows a summary strip with the weight, height and head-circumference percentiles, each with its
 * ordinal suffix, measured value, short date and age text. setContent pushes a PercentileBarModel
 * into fifteen views that the constructor looks up once. bindPercentile styles the large
 * percentile number with a per-metric colour, or switches it to a muted no-data label when the
 * percentile is empty.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.PercentileBarModel;
import com.fenvetix.pregbaby.util.StringUtils;

public class PercentBarViewHolder extends RecyclerView.ViewHolder {

    private final TextView weightPercentileText;
    private final TextView weightOrdinalText;
    private final TextView weightValueText;
    private final TextView weightDateText;
    private final TextView weightMonthsText;

    private final TextView heightPercentileText;
    private final TextView heightOrdinalText;
    private final TextView heightValueText;
    private final TextView heightDateText;
    private final TextView heightMonthsText;

    private final TextView headPercentileText;
    private final TextView headOrdinalText;
    private final TextView headValueText;
    private final TextView headDateText;
    private final TextView headMonthsText;

    public PercentBarViewHolder(View itemView) {
        super(itemView);

        weightPercentileText = itemView.findViewById(R.id.percentile_bar_weight_percentile_text_view);
        weightOrdinalText = itemView.findViewById(R.id.weight_ordinal);
        weightValueText = itemView.findViewById(R.id.percentile_bar_weight_value_text_view);
        weightDateText = itemView.findViewById(R.id.percentile_bar_weight_date_text_view);
        weightMonthsText = itemView.findViewById(R.id.percentile_bar_weight_months_text_view);

        heightPercentileText = itemView.findViewById(R.id.percentile_bar_height_percentile_text_view);
        heightOrdinalText = itemView.findViewById(R.id.height_ordinal);
        heightValueText = itemView.findViewById(R.id.percentile_bar_height_value_text_view);
        heightDateText = itemView.findViewById(R.id.percentile_bar_height_date_text_view);
        heightMonthsText = itemView.findViewById(R.id.percentile_bar_height_months_text_view);

        headPercentileText = itemView.findViewById(R.id.percentile_bar_head_percentile_text_view);
        headOrdinalText = itemView.findViewById(R.id.head_ordinal);
        headValueText = itemView.findViewById(R.id.percentile_bar_head_value_text_view);
        headDateText = itemView.findViewById(R.id.percentile_bar_head_date_text_view);
        headMonthsText = itemView.findViewById(R.id.percentile_bar_head_months_text_view);
    }

    /**
     * Returns the last two characters of the StringUtils.getOrdinal text for the parsed number,
     * which are shown in a separate view beside the bare number. A value rejected by
     * StringUtils.isNotNullOrEmpty gives an empty string.
     */
    private String getOrdinalSuffix(String value) {
        return StringUtils.isNotNullOrEmpty(value) ? StringUtils
                .getOrdinal(Integer.parseInt(value))
                .substring(StringUtils.getOrdinal(Integer.parseInt(value)).length() - 2)
                : "";
    }

    /**
     * Picks the colour by the percentile view's own id: the weight view gets primary, the height
     * view gets baby_primary, and any other view, here the head one, gets progress_bar_color.
     */
    private void bindPercentile(TextView percentileTextView, TextView ordinalTextView, String percentile) {
        int color;
        if (!TextUtils.isEmpty(percentile)) {
            if (percentileTextView.getId() == R.id.percentile_bar_weight_percentile_text_view) {
                color = ContextCompat.getColor(itemView.getContext(), R.color.primary);
            } else if (percentileTextView.getId() == R.id.percentile_bar_height_percentile_text_view) {
                color = ContextCompat.getColor(itemView.getContext(), R.color.baby_primary);
            } else {
                color = ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color);
            }
            // Resources.getDimension returns pixels, which is why applyTextStyle sets the size in
            // COMPLEX_UNIT_PX. The top padding of 0 undoes any no-data padding left from an
            // earlier binding of this reused holder.
            applyTextStyle(percentileTextView, itemView.getContext().getResources().getDimension(R.dimen.twenty_seven_sp), color, 0, Typeface.BOLD);
            percentileTextView.setText(percentile);
            ordinalTextView.setText(getOrdinalSuffix(percentile));
        } else {

            // With no percentile, the view shows the no-data string in the default size and the
            // inactive colour, pushed down by child_growth_no_entry_padding used as pixels, and
            // the ordinal view is cleared.
            applyTextStyle(percentileTextView,
                    itemView.getContext().getResources().getDimension(R.dimen.default_text_size),
                    ContextCompat.getColor(itemView.getContext(), R.color.text_inactive),
                    itemView.getContext().getResources().getInteger(R.integer.child_growth_no_entry_padding),
                    Typeface.NORMAL);
            percentileTextView.setText(itemView.getContext().getString(R.string.child_growth_no_data));
            ordinalTextView.setText("");


        }
    }

    /**
     * A null typeface with a style uses the default family in that style. setPadding also zeroes
     * the left, right and bottom padding, so only the top value survives.
     */
    private void applyTextStyle(TextView textView, float textSize, int color, int padding, int style) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(color);
        textView.setTypeface(null, style);
        textView.setPadding(0, padding, 0, 0);
    }

    /**
     * Each metric follows the same steps: style and set the percentile first, then set the value,
     * date and age texts as given, even when they are empty.
     */
    public void setContent(PercentileBarModel percentileBarModel) {
        bindPercentile(weightPercentileText, weightOrdinalText, percentileBarModel.getWeightPercentile());
        weightValueText.setText(percentileBarModel.getWeightValue());
        weightDateText.setText(percentileBarModel.getWeightDate());
        weightMonthsText.setText(percentileBarModel.getWeightMonths());

        bindPercentile(heightPercentileText, heightOrdinalText, percentileBarModel.getHeightPercentile());
        heightValueText.setText(percentileBarModel.getHeightValue());
        heightDateText.setText(percentileBarModel.getHeightDate());
        heightMonthsText.setText(percentileBarModel.getHeightMonths());

        bindPercentile(headPercentileText, headOrdinalText, percentileBarModel.getHeadPercentile());
        headValueText.setText(percentileBarModel.getHeadValue());
        headDateText.setText(percentileBarModel.getHeadDate());
        headMonthsText.setText(percentileBarModel.getHeadMonths());
    }
}
