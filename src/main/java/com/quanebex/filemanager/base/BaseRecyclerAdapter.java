package com.quanebex.filemanager.base;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velvatra.entities.listener.ActionListener;

import java.util.List;

/**
 * Adapter over a list of items shown through BaseViewHolder rows, with the list and the tap
 * debounce of BaseRecyclerAdapterNew. Subclasses bind the rows and report a tapped item through
 * onClickItem to the callback set with setCallBackAdapter.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseRecyclerAdapterNew<T, BaseViewHolder> {
    protected Context context;
    private ActionListener<T> callBackAdapter;

    public BaseRecyclerAdapter(List<T> list, Context context) {
        super(context, list);
        this.context = context;
    }

    public void setCallBackAdapter(ActionListener<T> callBackAdapter) {
        this.callBackAdapter = callBackAdapter;
    }

    protected void onClickItem(T item) {
        if (callBackAdapter != null) {
            callBackAdapter.onAction(item);
        }
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Replaces the items with a copy of datas.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addDatas(List<T> datas) {
        if (datas != list) {
            list.clear();
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void updateData(int position, T item) {
        list.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(T item) {
        int position = list.indexOf(item);
        if (position >= 0) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Inserts the item at position and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addDataWithPositionNotifiAll(T item, int position) {
        list.add(position, item);
        notifyDataSetChanged();
    }
}
