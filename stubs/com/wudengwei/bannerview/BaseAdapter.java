// Stand-in for wudengwei bannerview (not served): banner pages over the caller's list, repeated endlessly (page n shows item n % size).
package com.wudengwei.bannerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final int layoutResId;
    /** The caller's own list, kept by reference. */
    private final List<T> data;

    public BaseAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /** Binds item (at index position of the caller's list) to one page. */
    protected abstract void a(BaseViewHolder holder, T item, int position);

    int size() {
        return data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int index = position % data.size();
        a(holder, data.get(index), index);
    }

    /** 0 for an empty list, 1 for a single item, otherwise endless. */
    @Override
    public int getItemCount() {
        return data.size() <= 1 ? data.size() : Integer.MAX_VALUE;
    }
}
