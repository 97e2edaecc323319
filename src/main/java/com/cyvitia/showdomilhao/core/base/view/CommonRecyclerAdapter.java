/*
 * Base for list adapters: RecyclerView's create and bind calls go straight to the subclass's
 * onCreateItemViewHolder and onBindItemViewHolder, while the row count comes from the list held
 * here, which refresh replaces. The click listener is only stored here, and subclasses reach it
 * through getOnItemClickListener.
 */
package com.cyvitia.showdomilhao.core.base.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of items, with a listener for item clicks and long clicks.
 */
public abstract class CommonRecyclerAdapter<VH extends RecyclerView.ViewHolder, T, L extends CommonRecyclerAdapter.OnItemClickListener<T>>
        extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {

        void onItemClick(@NonNull T item, int position);

        void onItemLongClick(@NonNull T item, int position);
    }

    protected final Activity activity;
    @Nullable private List<T> list;
    private final L onItemClickListener;

    public CommonRecyclerAdapter(@NonNull Activity activity, @Nullable List<T> list, @NonNull L onItemClickListener) {
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    public abstract VH onCreateHeaderFooterViewHolder(ViewGroup parent, View convertView);

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // With a null list, RecyclerView sees zero rows and binds nothing until refresh passes a
        // list.
        return list == null ? 0 : list.size();
    }

    public Activity getActivity() {
        return activity;
    }

    @Nullable
    public List<T> getList() {
        return list;
    }

    public L getOnItemClickListener() {
        return onItemClickListener;
    }

    public void refresh(@Nullable List<T> list) {
        this.list = list;
        // Rebinds every visible row, since no change range is known. The list is kept by
        // reference, so edits made to it later appear only after another refresh or notify call.
        notifyDataSetChanged();
    }
}
