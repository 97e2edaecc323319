/*
 * Base for rows in the ticket list: holds a row's date and value text, while each subclass gives
 * its row type and fills its view.
 */
package com.cyvitia.showdomilhao.tickets.adapter;

import android.view.LayoutInflater;
import android.view.View;

public abstract class TicketItem {
	public String date;
	public String value;

	public TicketItem() {}

	public TicketItem(String data, String valor) {
		this.date = data;
		this.value = valor;
	}

	abstract public int getViewType();

	abstract public View getView(LayoutInflater inflater, View convertView);

}
