/*
 * Feeds a list of steps into a RecyclerView, one row per step showing its title and win premium.
 * The parent adapter calls these overrides to make holders and bind items. Header and footer rows
 * receive a view that is already built, while item rows inflate item_step. Binding hands each step
 * to its holder's apply, so each holder type decides which fields it fills.
 */
package com.cyvitia.showdomilhao.home.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.CommonRecyclerAdapter;
import com.cyvitia.showdomilhao.questions.model.Step;

import java.util.List;

public class PremiumsAdapter extends CommonRecyclerAdapter<PremiumsAdapter.ViewHolder, Step, CommonRecyclerAdapter.OnItemClickListener<Step>> {

    public PremiumsAdapter(@NonNull Activity activity, @NonNull List<Step> steps, @NonNull CommonRecyclerAdapter.OnItemClickListener<Step> onItemClickListener) {
        super(activity, steps, onItemClickListener);
    }

    @Override
    public ViewHolder onCreateHeaderFooterViewHolder(ViewGroup parent, View convertView) {
        return new HeaderFooterViewHolder(convertView);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_step, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindItemViewHolder(PremiumsAdapter.ViewHolder holder, int position) {
        // The position is used as a direct index into the step list held by the parent adapter.
        holder.apply(getList().get(position), position);
    }

    /**
     * A shared holder type lets header/footer and item rows fit the one holder type parameter of
     * the parent adapter.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        abstract void apply(Step step, int position);

    }

    /**
     * Wraps the view handed in by the parent adapter; its apply writes nothing, so these rows show
     * no step data.
     */
    private class HeaderFooterViewHolder extends ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void apply(Step step, int position) {

        }
    }

    private class ItemViewHolder extends ViewHolder {
        final View root;
        final TextView name;
        final TextView premium;

        public ItemViewHolder(View row) {
            super(row);
            root = row;
            name = row.findViewById(R.id.item_list_step_title);
            premium = row.findViewById(R.id.item_list_step_premium);
        }

        @Override
        public void apply(Step step, int position) {
            setTitle(step);
            setPremium(step);
        }

        /**
         * A null or empty title skips setText, so the TextView keeps whatever text it already had.
         */
        private void setTitle(Step step) {
            if (!TextUtils.isEmpty(step.title)) {
                name.setText(step.title);
            }
        }

        /**
         * Same rule as the title: a null or empty winPremium leaves the premium text as it was.
         */
        public void setPremium(Step step) {
            if (!TextUtils.isEmpty(step.winPremium)) {
                premium.setText(step.winPremium);
            }
        }
    }
}
