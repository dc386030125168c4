/*
 * Keeps untyped state that two methods cast differently. toSnapshot reads the fields as JSON parts
 * and a Date for a SettingsResponse, while updateFragmentVisibility reads adapter as a
 * PagerFragmentAdapter and items as the ViewPager2. An instance therefore serves one of the two
 * uses, and the other throws ClassCastException. selectedItemId holds the page whose fragment was
 * last chosen as current.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the pager state used to update fragment max lifecycles; also builds a SettingsResponse.
 */
public final class PagerStateTracker {
    public Object adapter;
    public Object extras;
    public Object metadata;
    public Object timestamp;
    public Object items;
    public long selectedItemId;

    /**
     * Finds the parent ViewPager2 of the given RecyclerView.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        // Any other parent, null included, goes to ErrorThrower with the message and the parent;
        // the null return is reached only if that call returns.
        ErrorThrower.throwIllegalStateWithValue(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    public SettingsResponse toSnapshot() throws JSONException {
        return new SettingsResponse((JSONObject)metadata, (Date)timestamp, (JSONArray)items, (JSONObject)extras, selectedItemId, (JSONArray)adapter);
    }

    /**
     * Resumes the fragment of the current page and caps the other added fragments at STARTED,
     * once the pager is idle.
     */
    public void updateFragmentVisibility(boolean forceUpdate) {
        PagerFragmentAdapter surrogateFragmentAdapter = (PagerFragmentAdapter)adapter;
        ResourceHelper fragmentHelper = surrogateFragmentAdapter.fragmentHelper;
        androidx.collection.LongSparseArray fragments = surrogateFragmentAdapter.fragments;
        androidx.fragment.app.y fragmentManager = surrogateFragmentAdapter.fragmentManager;


        // Works only when fragmentManager.Q() is false, the pager's scroll state is 0 (idle), and
        // both the fragment cache and the adapter are non-empty.
        if (!fragmentManager.Q() && ((ViewPager2)items).getScrollState() == 0 && !fragments.isEmpty() && surrogateFragmentAdapter.getItemCount() != 0) {
            int currentItem = ((ViewPager2)items).getCurrentItem();
            if (currentItem >= surrogateFragmentAdapter.getItemCount()) {
                return;
            }
            // The page position is used directly as the fragment key.
            long itemId = currentItem;
            // Example: page 2 that is already selected is skipped unless forceUpdate is true,
            // while moving to page 3 proceeds.
            if (itemId != selectedItemId || forceUpdate) {

                Fragment fragment = (Fragment) fragments.get(itemId);
                // The new page's fragment must be cached and added; otherwise selectedItemId stays
                // as it was.
                if (fragment != null && fragment.isAdded()) {
                    selectedItemId = itemId;
                    fragmentManager.getClass();
                    androidx.fragment.app.a n = new androidx.fragment.app.a(fragmentManager);
                    Fragment fragment2 = null;
                    ArrayList list = new ArrayList<>();
                    for (int n2 = 0; n2 < fragments.size(); ++n2) {
                        final long key = fragments.keyAt(n2);
                        Fragment value = (Fragment) fragments.valueAt(n2);
                        if (value.isAdded()) {
                            // Every added fragment other than the selected one goes to n.o with
                            // STARTED. The selected one is kept and handled after the loop, so its
                            // RESUMED call comes last.
                            if (key != selectedItemId) {
                                n.o(value, Lifecycle.State.STARTED);
                                fragmentHelper.getClass();
                                ArrayList beginActivityTransitions = new ArrayList();
                                Iterator iterator = ((CopyOnWriteArrayList)fragmentHelper.target).iterator();
                                if (iterator.hasNext()) {
                                    // Any item registered in fragmentHelper.target makes this
                                    // throw; with none, an empty list is recorded for the later
                                    // check.
                                    throw StringFormatter.unexpectedItems(iterator);
                                }
                                list.add(beginActivityTransitions);
                            }
                            else {
                                fragment2 = value;
                            }
                            // Only the selected fragment gets menu visibility true.
                            value.setMenuVisibility(key == selectedItemId);
                        }
                    }

                    if (fragment2 != null) {
                        n.o(fragment2, Lifecycle.State.RESUMED);
                        fragmentHelper.getClass();
                        ArrayList beginActivityTransitions2 = new ArrayList();
                        Iterator iterator2 = ((CopyOnWriteArrayList)fragmentHelper.target).iterator();
                        if (iterator2.hasNext()) {
                            throw StringFormatter.unexpectedItems(iterator2);
                        }
                        list.add(beginActivityTransitions2);
                    }

                    // n.k() runs only when n.c is non-empty, and the recorded lists are then
                    // checked in reverse order.
                    if (!n.c.isEmpty()) {
                        n.k();
                        Collections.reverse(list);
                        Iterator iterator3 = list.iterator();
                        while (iterator3.hasNext()) {
                            fragmentHelper.getClass();
                            ResourceHelper.assertEmpty((List)iterator3.next());
                        }
                    }
                }
            }
        }

    }
}
