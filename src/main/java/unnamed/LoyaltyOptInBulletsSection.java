/*
 * Adapter section that turns a list of loyalty opt-in bullets into one row each and maps the
 * bullet layout to its view holder factory.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.abtests.entity.LoyaltyOptInConfig;
import com.fenvetix.pregnancytracker.R;

import java.util.List;


public final class LoyaltyOptInBulletsSection extends BaseDiffAdapter {
    public LoyaltyOptInBulletsSection(Context context) {
        super(context);
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        // data must be a List of LoyaltyOptInConfig.Bullet, or iteration throws ClassCastException.
        List list = (List) data;
        for (LoyaltyOptInConfig.Bullet bullet : (List<LoyaltyOptInConfig.Bullet>) list) {
            // Rows keep the list's order, and an empty list adds no rows.
            listBuilder.add(new LoyaltyOptInBulletItem(bullet));
        }
    }

    @Override
    public final void registerFactories(ViewFactoryMap factories) {
        factories.register(new int[]{R.layout.view_holder_loyalty_opt_in_bullet_item}, new LayoutViewHolderFactory(14));
    }
}
