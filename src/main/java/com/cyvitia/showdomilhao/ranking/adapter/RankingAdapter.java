/*
 * Fills each row of a ranking list with one score: its 1-based rank, name, pro badge and points,
 * reusing rows through a holder kept in the view's tag. The first three rows get a white
 * background and the rest gray.
 */
package com.cyvitia.showdomilhao.ranking.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.presentation.ranking.model.Score;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import java.util.List;

public class RankingAdapter extends ArrayAdapter<Score> {

    /**
     * Zero-based index of the last row given the white background, so rows 0, 1 and 2 stand out.
     */
    private static final int THREE_BEST_POSITION = 2;
    private LayoutInflater mInflater;

    public RankingAdapter(Context context, List<Score> earningList) {
        // Resource id 0 is passed because getView inflates its own layout instead of using the
        // superclass's.
        super(context, 0, earningList);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;

        // A new row is inflated only when no recycled view is given; its holder is stored as the
        // tag so later calls skip the lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.ranking_list_item, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.position = view.findViewById(R.id.ranking_item_position);
            viewHolder.name = view.findViewById(R.id.ranking_item_name);
            viewHolder.proFlag = view.findViewById(R.id.ranking_item_pro_badge);
            viewHolder.score = view.findViewById(R.id.ranking_item_score);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Score score = getItem(position);

        // The rank comes from the list position, not from the score: position 0 shows "1" and
        // position 4 shows "5".
        viewHolder.position.setText(String.valueOf(position + 1));
        viewHolder.name.setText(score.getName());
        viewHolder.proFlag.setVisibility( score.isPro() ? View.VISIBLE : View.GONE);
        viewHolder.score.setText(String.valueOf(score.getScore()));

        setupViewColorForPlayerPosition(view, position);
        return view;
    }

    private void setupViewColorForPlayerPosition(View view, int position){
        // Gray is set first on every call because a recycled row may still carry white from an
        // earlier top-three position.
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ranking_cell_gray));
        if(position <= THREE_BEST_POSITION){
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    public static class ViewHolder {
        public FontTextView name;
        public FontTextView position;
        public TextView proFlag;
        public FontTextView score;
    }
}
