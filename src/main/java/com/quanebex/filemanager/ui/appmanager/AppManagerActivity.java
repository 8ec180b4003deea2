/*
 * Hosts the app-manager screen: a ViewPager with one page per AppManager.AppFilter value, each tab
 * titled by a string resource. The action bar's left button closes the screen and its right button
 * opens BottomSheetMenu. Search text is passed to the global view model's searchAppInfo, which
 * every page observes through the shared application list. Events received from the Rx bus are
 * handed to EventHelper.dispatch.
 */
package com.quanebex.filemanager.ui.appmanager;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.application.AppManager;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityAppManagerBinding;
import com.quanebex.filemanager.ui.appmanager.adapter.AppManagerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppManagerActivity extends BaseViewModelActivity<ActivityAppManagerBinding, AppManagerViewModel> {
    private AppManagerPagerAdapter adapter;

    @Override
    protected Class<AppManagerViewModel> getViewModelClass() {
        return AppManagerViewModel.class;
    }

    @Override
    protected void initControl() {
        binding.actionbar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                BottomSheetMenu.newInstance().show(getSupportFragmentManager());
            }

            @Override
            public void onQueryChanged(String name) {
                globalViewModel.getValue().searchAppInfo(name);
            }
        });
    }

    @Override
    protected void initObserver() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Each pair holds a tab title and its filter, in enum declaration order, so index i is
        // both the page position and the tab position.
        List<Pair<String,AppManager.AppFilter>> list = new ArrayList<>();
        for (AppManager.AppFilter value : AppManager.AppFilter.values()) {
            if (value == AppManager.AppFilter.ALL){
                String s = getString(R.string.all_app);
                list.add(new Pair<>(s,value));
            }else if (value == AppManager.AppFilter.SYSTEM){
                String s = getString(R.string.system_app);
                list.add(new Pair<>(s,value));
            }else{
                String s = getString(R.string.install_app);
                list.add(new Pair<>(s,value));
            }
        }
        // The adapter gets the same list that the tab mediator reads, so pages and titles stay
        // aligned by index.
        adapter = new AppManagerPagerAdapter(this, list);
        // Keeps up to three pages on either side alive, so switching tabs does not rebuild pages.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setAdapter(adapter);

        // Each tab's title is list.get(position).first, and attach() links tab selection with the
        // pager.
        new TabLayoutMediator(binding.tabLayout, binding.viewpager, (tab, position) -> tab.setText(list.get(position).first)).attach();
    }

    @Override
    protected ActivityAppManagerBinding getViewBinding() {
        return ActivityAppManagerBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        // Screen-level events are not handled here and are all delegated to EventHelper.
        EventHelper.dispatch(this, eventType, data);
    }
}
