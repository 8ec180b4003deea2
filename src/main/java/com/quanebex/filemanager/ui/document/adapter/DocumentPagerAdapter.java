/*
 * Supplies the ViewPager2 pages, creating one TabDocumentFragment for each FileFilter except the
 * last. Each page receives its filter as a "KEY_ITEM" string argument: the filter name for
 * DOCUMENT, or "all document" for ALL. addData and addDatas change the list and then ask for every
 * page to be rebuilt.
 */
package com.quanebex.filemanager.ui.document.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quanebex.filemanager.model.FileFilter;
import com.quanebex.filemanager.ui.document.TabDocumentFragment;

import java.util.List;

public class DocumentPagerAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied, so the add methods write into the list the caller passed in.
     */
    private List<FileFilter> list;

    public DocumentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<FileFilter> list) {
        super(fragmentActivity);
        this.list = list;
    }


    public void addData(FileFilter item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void addDatas(List<FileFilter> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment mFragment = new TabDocumentFragment();
        Bundle mBundle = new Bundle();
        // Any other filter type puts no KEY_ITEM, and that fragment receives an empty bundle.
        switch (list.get(position).getType()) {
            case DOCUMENT:
                mBundle.putSerializable("KEY_ITEM", list.get(position).getName());
                break;
            case ALL:
                mBundle.putSerializable("KEY_ITEM", "all document");
                break;
        }
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    @Override
    public int getItemCount() {
        // The last list entry never gets a page; for example, a list of five filters yields four
        // pages.
        return list.size() - 1;
    }
}
