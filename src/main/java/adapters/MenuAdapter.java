/*
 * Side menu adapter. Each row is a TextView with a MenuItemModel's title, bold when the item's
 * value equals selectedValue. The owner sets that field, and a row shows it once getView binds the
 * row again.
 */
package adapters;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.belrito.base.model.MenuItemModel;
import com.belrito.theme3.activity.Theme3MainActivity;

/** The side menu's rows; the selected entry is shown in bold. */
public final class MenuAdapter extends BaseAdapter {
    public final Theme3MainActivity activity;
    public final List items;
    public String selectedValue;

    public MenuAdapter(Theme3MainActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView; otherwise a new one is built.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        MenuItemModel item = (MenuItemModel) items.get(position);
        row.setText(item.getTitle());
        // A null item value or a null selectedValue leaves the row normal.
        row.setTypeface(null, item.getValue() != null && item.getValue().equals(selectedValue) ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
