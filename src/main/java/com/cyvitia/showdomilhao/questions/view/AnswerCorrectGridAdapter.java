/*
 * A RecyclerView adapter that shows prize labels as cells and paints a gold bar behind every cell
 * up to the current question's position in the stage. onBindItemViewHolder takes each label from
 * the base adapter's list by position and hands it to the holder's apply method, which does the
 * styling. Header and footer views get a holder that binds nothing.
 */
package com.cyvitia.showdomilhao.questions.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.CommonRecyclerAdapter;

import java.util.List;

public class AnswerCorrectGridAdapter
        extends CommonRecyclerAdapter<AnswerCorrectGridAdapter.ViewHolder, String, CommonRecyclerAdapter.OnItemClickListener<String>> {
    public static final int GRID_COLUMN_COUNT = 3;

    /**
     * Set once in the constructor and compared against each cell's position in
     * ItemViewHolder.apply to decide which cells turn gold.
     */
    private int questionPositionInStage;

    public AnswerCorrectGridAdapter(int questionPositionInStage, @NonNull Activity activity, @Nullable List<String> list,
            @NonNull OnItemClickListener<String> listener) {
        super(activity, list, listener);
        this.questionPositionInStage = questionPositionInStage;
    }

    @Override
    public ViewHolder onCreateHeaderFooterViewHolder(ViewGroup parent, View convertView) {
        return new HeaderFooterViewHolder(convertView);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goldbar_grid, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // The same position is used to index the list and to decide the gold background.
        holder.apply(getList().get(position), position);
    }

    /**
     * Both holder kinds share this apply signature, so onBindItemViewHolder can call it without
     * knowing which kind it received.
     */
    abstract class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

        abstract void apply(String item, int position);

    }

    private class ItemViewHolder extends ViewHolder {

        View root;

        TextView prize;

        ItemViewHolder(View root) {
            super(root);
            this.root = root;
            prize = root.findViewById(R.id.item_goldbar_text);
        }

        @Override
        void apply(String item, int position) {
            prize.setText(item);
            // This holds when position <= questionPositionInStage. For example, with 2, positions
            // 0, 1 and 2 turn gold. The background is cleared otherwise.
            if ((position - 1) < questionPositionInStage) {
                // The activity field of the base adapter supplies the context for loading the
                // drawable.
                root.setBackground(ContextCompat.getDrawable(activity, R.drawable.goldbar));
            } else {
                // Clearing is needed because a recycled cell would otherwise keep the gold from an
                // earlier binding.
                root.setBackground(null);
            }
        }
    }

    private class HeaderFooterViewHolder extends ViewHolder {

        HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Header and footer views carry no label, so binding does nothing.
         */
        @Override
        void apply(String item, int position) {

        }
    }
}
