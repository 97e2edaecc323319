package com.cyvitia.showdomilhao.tickets.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.cyvitia.showdomilhao.R;

/**
 * Section header above the recent tickets that no longer take part in a draw.
 */
public class TicketInactivityHeader extends TicketItem {

	@Override
	public int getViewType() {
		// The ordinal is the row type; reordering RowType changes which views get reused.
		return TicketAdapter.RowType.HEADER_INACTIVITY_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		// Reuses the given view when one is passed; otherwise the header is inflated.
		if (convertView == null) {
			// Inflated with no parent, so the root layout params of this header are dropped.
			return inflater.inflate(R.layout.ticket_not_competing_header, null);
		}
		return convertView;
	}
}
