/*
 * Generic RecyclerView adapter that inflates one fixed layout for every row and passes each item
 * to a subclass's getItemView for binding. Subclasses supply only the binding, and the whole list
 * can be swapped through updateListViewData.
 */
package com.syvano.pos.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<AutoViewHolder> {
    /**
     * Starts empty so that a null list passed to the constructor still gives a count of zero.
     */
    protected List<T> model = new ArrayList<>();

    public Activity activity;

    private int layoutId;

    public LayoutInflater inflater;



    public BaseRecyclerViewAdapter(Activity activity, int layoutId, List<T> model) {
        this.activity = activity;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(activity);
        if (model!=null)
        this.model = model;
    }

    /**
     * 刷新列表界面数据
     */
    public void updateListViewData(List<T> model) {
        // The caller's list reference is stored directly, and a null list yields zero rows.
        setData(model);
        notifyDataSetChanged();
    }

    private void setData(List<T> model) {
        this.model = model;
    }

    @Override
    public AutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; viewType is ignored.
        View view = inflater.inflate(layoutId, parent, false);
        AutoViewHolder holder = new AutoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AutoViewHolder holder, int position) {
        getItemView(holder,  model.get(position), position);
    }

    @Override
    public int getItemCount() {
        return model != null ? model.size() : 0;
    }

    public abstract void getItemView(AutoViewHolder holder, T model, int position) ;

}
