/*
 * Renders the navigation drawer's rows from a list of DrawerItem, where each row shows the item's
 * icon and title, both picked by the item's enabled flag. DrawerManager sets that flag on the
 * selected entry and then calls notifyDataSetChanged, which rebinds the visible rows. Each row's
 * ViewHolder is stored in the view's tag, so the child views are looked up once per inflated row,
 * not on every bind.
 */
package com.cyvitia.showdomilhao.drawer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;

import java.util.List;

public class DrawerAdapter extends BaseAdapter {

    /**
     * Used to resolve colors, drawables and strings while binding; inflation uses the parent's
     * context instead.
     */
    private Context context;
    /**
     * Held by reference, so DrawerManager's in-place changes to the items appear on the next
     * notifyDataSetChanged.
     */
    private List<DrawerItem> items;

    public DrawerAdapter(List<DrawerItem> itemList, @NonNull Context context) {
        this.items = itemList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception; the other methods assume a non-null
        // list and a position below this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // DrawerItem does not override hashCode, so the id is the identity hash of that item
        // object.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is cached in the tag; every recycled row was made here, so its tag is always a
        // ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Icon and text color are rewritten on every bind, so a recycled row never keeps the look
        // of the item it showed before.
        holder.apply(items.get(position));
        return convertView;
    }

    private class ViewHolder {
        private View root;
        private View divider;
        private ImageView icon;
        private TextView text;

        public ViewHolder(View root) {
            this.root = root;
            divider = root.findViewById(R.id.drawer_divider);
            icon = root.findViewById(R.id.drawer_icon);
            text = root.findViewById(R.id.drawer_info);
        }

        public void apply(DrawerItem item) {
            populateIcon(item);
            populateText(item);
        }

        private void displayDivider() {
            divider.setVisibility(View.VISIBLE);
        }

        private void populateIcon(DrawerItem item) {
            icon.setImageDrawable(item.icon(context));
        }

        private void populateText(DrawerItem item) {
            // Only the enabled item gets colorPrimary text and all others are black; after RANKING
            // is selected, for example, only that row is highlighted.
            if (item.isEnabled()) {
                text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                text.setTextColor(context.getResources().getColor(android.R.color.black));
            }

            text.setText(item.title(context));
        }
    }
}
