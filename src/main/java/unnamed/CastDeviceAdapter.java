/*
 * Supplies a list widget with one row per media route held in routes, each row showing the route's
 * name. getView reuses a recycled row when one is given, reading its holder back from the view
 * tag, and otherwise inflates a new row and stores a fresh holder on it. routes must be set before
 * the list asks for a count or a row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class CastDeviceAdapter extends BaseAdapter {
  /**
   * Elements are cast to MediaRouter.RouteInfo by getItemId and getView.
   */
  public List routes;

  @Override
  public int getCount() {
    return routes.size();
  }

  @Override
  public Object getItem(int position) {
    return routes.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the hash of the route's toString text, so routes with equal text share an id.
    return ((MediaRouter.RouteInfo) routes.get(position)).toString().hashCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CastDeviceViewHolder holder;

    if (convertView == null) {
      convertView = Helpers.inflateLayout(parent, R.layout.components_cast_device_list_item, parent, false);

      holder = new CastDeviceViewHolder();

      holder.nameView = (TextView) convertView.findViewById(R.id.device_name_list_item);

      convertView.setTag(holder);
    } else {
      holder = (CastDeviceViewHolder) convertView.getTag();
    }

    MediaRouter.RouteInfo deviceName = (MediaRouter.RouteInfo) routes.get(position);

    holder.nameView.setText(deviceName.getName());
    return convertView;
  }

}
