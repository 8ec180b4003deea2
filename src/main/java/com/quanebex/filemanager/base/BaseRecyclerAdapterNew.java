package com.quanebex.filemanager.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list with a holder type of the subclass's choosing. A row tap is reported by
 * position to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapterNew<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Taps closer together than this count as one.
     */
    private static final long CLICK_INTERVAL_MS = 500;

    public List<T> list;
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected OnItemClickListener onItemClickListener;
    private long lastClickTime = -CLICK_INTERVAL_MS;

    public BaseRecyclerAdapterNew(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
