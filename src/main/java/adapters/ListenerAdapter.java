package adapters;

import android.widget.BaseAdapter;

/** A list adapter whose owner redraws it through notifyDataSetChanged. */
public abstract class ListenerAdapter extends BaseAdapter {
}
