/*
 * Feeds a swipeable image slider from a list of pairs, each holding an image path and a rotation
 * angle in degrees. The adapter shares its list reference with the caller, and addAll, deleteItem
 * and rotate change that list in place. bind applies each pair's angle to the image view before
 * Glide loads the path. Taps report the slide's index to the optional OnItemClickListener.
 */
package com.quanebex.filemanager.ui.photo.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.quanebex.filemanager.databinding.ItemSlideshowPhotoBinding;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SlideImageAdapter extends SliderViewAdapter<SlideImageAdapter.SlideViewHolder> {

    private List<Pair<String, Integer>>   listItem;
    private OnItemClickListener mClickItemListener;

    public SlideImageAdapter(List<Pair<String, Integer>> listURLs,
                             OnItemClickListener mClickItemListener) {
        this.listItem = listURLs;
        this.mClickItemListener = mClickItemListener;
    }

    /**
     * Replaces the contents in place instead of swapping the reference, so the list returned by
     * getListItem keeps reflecting what the slider shows.
     */
    public void addAll(List<Pair<String, Integer>> listAdd) {
        listItem.clear();
        listItem.addAll(listAdd);
        notifyDataSetChanged();
    }

    public void deleteItem(int pos) {
        listItem.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    public List<Pair<String, Integer>> getListItem() {
        return listItem;
    }

    /**
     * Pairs are immutable, so a new pair with the angle raised by 90 replaces the old one. The
     * angle is never wrapped, so 270 becomes 360. The image turns when the slide is next bound.
     */
    public void rotate(int pos) {
        Pair<String, Integer> pairStr =
                new Pair<>(listItem.get(pos).first, listItem.get(pos).second + 90);
        listItem.set(pos, pairStr);
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    @Override
    public void onBindViewHolder(SlideViewHolder viewHolder, int position) {
        viewHolder.bind(listItem.get(position), position);
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SlideViewHolder(
                ItemSlideshowPhotoBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    class SlideViewHolder extends SliderViewAdapter.ViewHolder {

        ItemSlideshowPhotoBinding itemBinding;

        public SlideViewHolder(ItemSlideshowPhotoBinding itemView) {
            super(itemView.getRoot());
            this.itemBinding = itemView;
        }

        private void onViewClick(int position, View v) {
            // When no listener was given, a tap does nothing.
            if (mClickItemListener != null) {
                mClickItemListener.onItemClick(position);
            }
        }

        public void bind(Pair<String, Integer> pair, int position) {
            itemBinding.imv.setRotation(pair.second);
            Glide.with(itemBinding.imv).load(pair.first).fitCenter().into(itemBinding.imv);
            itemView.setOnClickListener(v -> onViewClick(position, v));
        }
    }

}
