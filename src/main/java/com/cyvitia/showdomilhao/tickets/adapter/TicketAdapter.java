/*
 * Turns a list of TicketItem objects into ListView rows of three kinds: ticket rows, an
 * active-section header and an inactive-section header. Each item reports its kind through
 * getViewType. getView uses that kind to pick a layout when no view can be recycled, then asks the
 * item to fill it.
 */
package com.cyvitia.showdomilhao.tickets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import java.util.List;

public class TicketAdapter extends ArrayAdapter<TicketItem> {

	public TicketAdapter(Context context,
						 List<TicketItem> objects) {
		// Resource id 0 is passed because getView builds every row itself and never uses
		// ArrayAdapter's default layout.
		super(context, 0, objects);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * These values equal the RowType ordinals, and that match is how getItemViewType's result
	 * selects a case in getView.
	 */
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_ACTIVITY_SEPARATOR = 1;
	private static final int TYPE_INACTIVITY_SEPARATOR = 2;

	private LayoutInflater mInflater;

	public static class ViewHolder {
		public View view;
	}

	public enum RowType {
		LIST_ITEM, HEADER_ACTIVITY_ITEM, HEADER_INACTIVITY_ITEM
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps one recycle pool per type, so this count, 3, must cover every value
		// getItemViewType can return.
		return RowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View currentView = convertView;
		int type = getItemViewType(position);

		// A view is created only when ListView has none to recycle; because pools are kept per
		// type, a recycled view always matches this row's type.
		if (currentView == null) {
			ViewHolder holder = new ViewHolder();
			switch (type) {
				case TYPE_ITEM:
					// Inflating with a null parent means the layout root's own layout params are
					// not applied; the item's getView then fills the new view.
					currentView = mInflater.inflate(R.layout.ticket_list_item, null);
					holder.view = getItem(position).getView(mInflater, currentView);
					break;
				case TYPE_ACTIVITY_SEPARATOR:
					currentView = mInflater.inflate(R.layout.ticket_competing_header, null);
					holder.view = getItem(position).getView(mInflater, currentView);
					break;
				case TYPE_INACTIVITY_SEPARATOR:
					currentView = mInflater.inflate(R.layout.ticket_not_competing_header, null);
					holder.view = getItem(position).getView(mInflater, currentView);
					break;
			}
			currentView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder)currentView.getTag();

		// A recycled ticket row still shows an earlier ticket's text, so value and date are set
		// again on every call; header rows are not refreshed here.
		if (type == TYPE_ITEM) {
			FontTextView value = holder.view.findViewById(R.id.ticket_list_item_value);
			value.setText(getItem(position).value);

			FontTextView date = holder.view.findViewById(R.id.ticket_list_item_date);
			date.setText(getItem(position).date);
		}

		return currentView;
	}
}
