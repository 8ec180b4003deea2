package com.quanebex.filemanager.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.entities.listener.ActionListener;

import java.util.List;

/**
 * Adapter over a list of items shown through BaseViewHolder rows. Subclasses bind the rows and
 * report a tapped item through onClickItem to the callback set with setCallBackAdapter.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Taps closer together than this count as one.
     */
    private static final long CLICK_INTERVAL_MS = 500;

    public List<T> list;
    protected Context context;
    private ActionListener<T> callBackAdapter;
    private long lastClickTime = -CLICK_INTERVAL_MS;

    public BaseRecyclerAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * True for a tap that follows the last accepted one within CLICK_INTERVAL_MS; such a tap is to
     * be dropped.
     */
    protected boolean duplicateClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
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
