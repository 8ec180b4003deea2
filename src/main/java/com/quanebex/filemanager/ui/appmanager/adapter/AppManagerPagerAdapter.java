/*
 * Supplies ViewPager2 with one page per (title, filter) pair in its list. Each page is a new
 * AppManagerFragment that gets the pair's AppManager.AppFilter in its arguments under "KEY_ITEM".
 * The String half of each pair is not read here.
 */
package com.quanebex.filemanager.ui.appmanager.adapter;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velvatra.entities.application.AppManager;
import com.quanebex.filemanager.ui.appmanager.AppManagerFragment;

import java.util.List;

public class AppManagerPagerAdapter extends FragmentStateAdapter  {

    private final List<Pair<String, AppManager.AppFilter>> list;

    public AppManagerPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Pair<String, AppManager.AppFilter>> list) {
        super(fragmentActivity);
        // The caller's list is kept by reference, so addDatas changes that same list.
        this.list = list;
    }

    /**
     * Replaces the contents of the stored list in place, so the page count follows the new list.
     */
    public void addDatas(List<Pair<String, AppManager.AppFilter>> list) {
        this.list.clear();
        this.list.addAll(list);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        AppManagerFragment fragment = new AppManagerFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires AppFilter to be Serializable; the fragment reads it back under
        // the same key.
        bundle.putSerializable("KEY_ITEM", list.get(position).second);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
