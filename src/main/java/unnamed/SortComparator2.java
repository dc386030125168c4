/*
 * Supplies many unrelated orderings through one Comparator. compare switches on the type chosen at
 * construction and casts both arguments to the class that ordering expects, so arguments of any
 * other class throw ClassCastException. Most cases compare one key with
 * ComparatorUtils.compareValues, descending orders come from swapping the arguments, and a few
 * cases subtract ints or apply multi-step rules.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortComparator2 implements Comparator {
    /**
     * Fixed at construction; any value not matched by a case, including negatives, uses the
     * sortKey ordering in the default branch.
     */
    public final int type;

    public SortComparator2(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                int[] iArr = (int[]) obj;
                int[] iArr2 = (int[]) obj2;
                // Ascending by first element: {3, ...} against {5, ...} returns -2.
                return iArr[0] - iArr2[0];
            case 1:
                return ComparatorUtils.compareValues(((Promotion) obj).popup.sortKey, ((Promotion) obj2).popup.sortKey);
            case 2:
                 return ComparatorUtils.compareValues(((TimestampedItem) obj).getTimestamp(), ((TimestampedItem) obj2).getTimestamp());
            case 3:
                 // The arguments are swapped, so later timestamps come first.
                 return ComparatorUtils.compareValues(((Timestamped) obj2).getTimestamp(), ((Timestamped) obj).getTimestamp());
            case 4:
                return ComparatorUtils.compareValues(((OfferEntry) obj).position, ((OfferEntry) obj2).position);
            case 5:
                return ComparatorUtils.compareValues(((Retailer2) obj).order, ((Retailer2) obj2).order);
            case 6:
                 // Ascending by week; types 7, 8 and 9 swap the arguments for descending week.
                 return ComparatorUtils.compareValues(((Bumpie) obj).week, ((Bumpie) obj2).week);
            case 7:
                 return ComparatorUtils.compareValues(((Bumpie) obj2).week, ((Bumpie) obj).week);
            case 8:
                 return ComparatorUtils.compareValues(((Bumpie) obj2).week, ((Bumpie) obj).week);
            case 9:
                return ComparatorUtils.compareValues(((Bumpie) obj2).week, ((Bumpie) obj).week);
            case 10:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter byte arrays sort first; contents are not compared.
                return bArr.length - bArr2.length;
            case 11:
                return ComparatorUtils.compareValues(((Calendar) obj).getTimeInMillis(), ((Calendar) obj2).getTimeInMillis());
            case 12:
                 return ComparatorUtils.compareValues(((Calendar) obj).getTimeInMillis(), ((Calendar) obj2).getTimeInMillis());
            case 13:
                 return ComparatorUtils.compareValues(((CommunityItem) obj).sortOrder, ((CommunityItem) obj2).sortOrder);
            case 14:
                ScoredItem babynameAggregateMatch = (ScoredItem) obj;
                ScoredItem babynameAggregateMatch2 = (ScoredItem) obj2;
                // Highest score first: scores 7 and 4 give 4 - 7 = -3, placing the 7 before the 4.
                return babynameAggregateMatch2.score() - babynameAggregateMatch.score();
            case 15:
                // Swapped arguments put the newest tap event first.
                return ComparatorUtils.compareValues(((GroupTapEvent) obj2).timestamp, ((GroupTapEvent) obj).timestamp);
            case 16:
                return ComparatorUtils.compareValues(((Consent3) obj).getSortKey(), ((Consent3) obj2).getSortKey());
            case 17:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap viewMap = ViewTagStore.viewMap;
                float z = view.getZ();
                float z2 = view2.getZ();
                // Higher elevation sorts first.
                if (z > z2) {
                    return -1;
                }
                // Equal elevations compare as 0, so a stable sort keeps their order.
                return z < z2 ? 1 : 0;
            case 18:
                return ComparatorUtils.compareValues(((RankedItem) obj).rank, ((RankedItem) obj2).rank);
            case 19:
                return ComparatorUtils.compareValues(((DailyReadItem) obj).lastReadTimestamp, ((DailyReadItem) obj2).lastReadTimestamp);
            case 20:
                return ((OrderedValue) obj).position - ((OrderedValue) obj2).position;
            case 21:
                // Both methods are mapped to their rank before comparing.
                CalculationMethod method = (CalculationMethod) obj;
                // The switch map turns each constant's ordinal into a case number, and cases 1 to
                // 4 become ranks 0 to 3. If obj ranks 2 and obj2 hits case 1, compareValues(2, 0)
                // is positive and obj sorts after obj2. An unmapped constant on either side calls
                // Failures.noBranchMatched and yields 0 if that call returns.
                int[] switchMap = SwitchMaps.$SwitchMap$unnamed$CalculationMethod;
                int rank;
                switch (switchMap[method.ordinal()]) {
                    case 1:
                        rank = 0;
                        break;
                    case 2:
                        rank = 1;
                        break;
                    case 3:
                        rank = 2;
                        break;
                    case 4:
                        rank = 3;
                        break;
                    default:
                        Failures.noBranchMatched();
                        return 0;
                }
                Integer methodRank = rank;
                switch (switchMap[((CalculationMethod) obj2).ordinal()]) {
                    case 1:
                        return ComparatorUtils.compareValues(methodRank, 0);
                    case 2:
                        return ComparatorUtils.compareValues(methodRank, 1);
                    case 3:
                        return ComparatorUtils.compareValues(methodRank, 2);
                    case 4:
                        return ComparatorUtils.compareValues(methodRank, 3);
                    default:
                        break;
                }
                Failures.noBranchMatched();
                return 0;
            case 22:
                Rect evaluatedValue = (Rect) obj;
                Rect evaluatedValue2 = (Rect) obj2;
                // Orders by height + width + left + top. A Rect(2, 3, 12, 23) scores 20 + 10 + 2 +
                // 3 = 35, so different rectangles can tie.
                return ComparatorUtils.compareValues(evaluatedValue.height() + evaluatedValue.width() + evaluatedValue.left + evaluatedValue.top, evaluatedValue2.height() + evaluatedValue2.width() + evaluatedValue2.left + evaluatedValue2.top);
            case 23:
                ListRowState rowItem = (ListRowState) obj;
                ListRowState otherRowItem = (ListRowState) obj2;
                RecyclerView rowView = rowItem.view;
                 // Rows with a view come before rows without one, whatever their other fields are.
                 if ((rowView != null) != (otherRowItem.view != null)) {
                    return rowView != null ? -1 : 1;
                }
                // Among rows with the same immediate flag, higher viewVelocity goes first (5
                // against 8 gives 3, so the 8 row leads), then smaller distanceToItem. When the
                // flags differ, immediate rows go first.
                if (rowItem.immediate == otherRowItem.immediate) {
                    int compareResult = otherRowItem.viewVelocity - rowItem.viewVelocity;
                    return compareResult != 0 ? compareResult : rowItem.distanceToItem - otherRowItem.distanceToItem;
                }
                return rowItem.immediate ? -1 : 1;
            case 24:
                 // Types 24, 25 and 26 all sort log entries by x ascending.
                 return ComparatorUtils.compareValues(((ChartDataSummary.Log2)obj).getX(), ((ChartDataSummary.Log2)obj2).getX());
            case 25:
                    return ComparatorUtils.compareValues(((ChartDataSummary.Log2)obj).getX(), ((ChartDataSummary.Log2)obj2).getX());
            case 26:
                 return ComparatorUtils.compareValues(((ChartDataSummary.Log2)obj).getX(), ((ChartDataSummary.Log2)obj2).getX());
            case 27:
                 // Type 27 uses primaryOrder and type 28 uses secondaryOrder, both ascending.
                 return ComparatorUtils.compareValues(((IsItSafeItem2)obj).primaryOrder, ((IsItSafeItem2)obj2).primaryOrder);
            case 28:
                 return ComparatorUtils.compareValues(((IsItSafeItem2)obj).secondaryOrder, ((IsItSafeItem2)obj2).secondaryOrder);
            default:
                 Object item1 = obj;
                Object item2 = obj2;
                int position1 = ((SortKeyed) item1).sortKey;
                int position2 = ((SortKeyed) item2).sortKey;
                // Ascending by sortKey; Integer.compare returns -1, 0 or 1.
                return Integer.compare(position1, position2);
        }
    }
}
