/*
 * Supplies one TabRecentFileFragment page per category in the list, and tells each page through
 * KEY_ITEM which filter value to use. addData appends a category and addDatas replaces the whole
 * list, and both redraw all the pages.
 */
package com.quanebex.filemanager.ui.recentfile.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quanebex.filemanager.model.FileCategory;
import com.quanebex.filemanager.ui.recentfile.TabRecentFileFragment;

import java.util.List;

public class RecentPagerAdapter extends FragmentStateAdapter {
    private List<FileCategory> list;

    public RecentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<FileCategory> list) {
        super(fragmentActivity);
        this.list = list;
    }

    public void addData(FileCategory data) {
        list.add(data);
        notifyDataSetChanged();
    }

    public void addDatas(List<FileCategory> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new TabRecentFileFragment();
        Bundle bundle = new Bundle();
        // A recent-file category passes its name; any other category passes its type's getType()
        // value.
        if (list.get(position).getType() == FileCategory.CategoryType.RECENT_FILE) {
            bundle.putSerializable("KEY_ITEM", list.get(position).getName());
        } else {
            bundle.putSerializable("KEY_ITEM", list.get(position).getType().getType());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    // The last list entry gets no page.
    @Override
    public int getItemCount() {
        // For example, four categories give three pages, at positions 0 to 2.
        return list.size() - 1;
    }
}
