/*
 * Array-backed adapter for spinner lists whose first entry cannot be selected. Rows are inflated
 * from the spinner item layout when no recycled view is passed, and the base adapter then binds
 * the string at each position into the text view named in the constructor.
 */
package com.cyvitia.showdomilhao.profile.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;

public class ProfileAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;
    TextView txtItem;

    public ProfileAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is reported as disabled, so it is shown but cannot be picked from the
        // dropdown.
        if(position == 0) return false;
        return true;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView,  ViewGroup parent) {
        // Passing an inflated view makes the base class reuse it instead of inflating the
        // constructor's layout, so rows always use spinner_item and the constructor's text view id
        // must exist in it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        txtItem = convertView.findViewById(R.id.item);

        return super.getView(position, convertView, parent);
    }

}
