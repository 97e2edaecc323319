/*
 * Ticket row that reports the LIST_ITEM type, ordinal 0, which TicketAdapter maps to its ticket
 * layout, and writes its value and date into that layout's text views.
 */
package com.cyvitia.showdomilhao.tickets.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

public class TicketListItem extends TicketItem {

	public TicketListItem(String data, String valor) {
		super(data, valor);
	}

	@Override
	public int getViewType() {
		return TicketAdapter.RowType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		// A given view is reused as it is, so it must already be a ticket_list_item layout with
		// both text ids.
		if (convertView == null) {
			view = inflater.inflate(R.layout.ticket_list_item, null);
		} else {
			view = convertView;
		}

		FontTextView ticketListItemValue = view.findViewById(R.id.ticket_list_item_value);
		ticketListItemValue.setText(value);

		FontTextView ticketListItemDate = view.findViewById(R.id.ticket_list_item_date);
		ticketListItemDate.setText(date);

		return view;
	}
}
