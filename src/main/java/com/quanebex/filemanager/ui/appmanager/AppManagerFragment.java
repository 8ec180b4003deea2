/*
 * Shows one tab's list of apps, narrowed to the filter this fragment was created with. currentType
 * starts as ALL and is replaced in initView by the serializable "KEY_ITEM" argument when it is
 * present. Each emission of the global view model's application list goes through setListSort,
 * which filters by the FLAG_SYSTEM bit, sorts by the current FileUtils sort option and passes the
 * result to the adapter. Swipe-to-refresh reloads every app through the global view model. The
 * SORT_BY_ALL event re-sorts the list the global view model already holds, and
 * NOTIFY_UPDATE_ADVANCE_SETTING only rebinds the rows.
 */
package com.quanebex.filemanager.ui.appmanager;

import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.entities.application.AppManager;
import com.quanebex.filemanager.base.BaseViewModelFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.FragmentAppManagerBinding;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.ui.appmanager.adapter.AppManagerAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppManagerFragment extends BaseViewModelFragment<FragmentAppManagerBinding, AppManagerViewModel> {
    private AppManagerAdapter adapter;
    /**
     * The filter this page shows, read on every call to setListSort.
     */
    private AppManager.AppFilter currentType;

    public AppManagerFragment(){
        currentType = AppManager.AppFilter.ALL;
    }

    @Override
    protected Class<AppManagerViewModel> getViewModelClass() {
        return AppManagerViewModel.class;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void initObserver() {
        // Only this fragment's own view model drives the activity's loading indicator.
        viewModel.loadingLiveData.observe(this, loading -> {
            getBaseActivity().showHideLoading(loading);
        });
        globalViewModel.getValue().getListApplicationLiveData().observe(this, appInfos -> {
            // This visibility comes from the unfiltered list, and setListSort sets it again from
            // the filtered one, so a SYSTEM page whose list holds no system apps ends up showing
            // the empty image.
            if (appInfos.isEmpty()){
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcv.setVisibility(View.INVISIBLE);
            }else{
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcv.setVisibility(View.VISIBLE);
            }
            setListSort(appInfos);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null){
            // Without this key, or without arguments at all, the page keeps the ALL filter set in
            // the constructor.
            if (getArguments().containsKey("KEY_ITEM")){
                currentType = (AppManager.AppFilter) getArguments().getSerializable("KEY_ITEM");
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Always loads the full set, because each page filters locally. The spinner is stopped
            // right away instead of waiting for the load to finish.
            globalViewModel.getValue().getListApplications(getContext(),AppManager.AppFilter.ALL);
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        // Starts empty and is filled later by setListSort.
        adapter = new AppManagerAdapter(new ArrayList<>(), getContext());
        binding.rcv.setAdapter(adapter);
        adapter.setListener(new AppManagerItemListener(this));
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        switch (eventType){
            case SORT_BY_ALL:
                // Reapplies this page's filter and the possibly changed sort option to the last
                // list held by the global view model.
                setListSort(globalViewModel.getValue().getListApplication());
                break;
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                // Rebinds every row without changing the data.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected FragmentAppManagerBinding getViewBinding(LayoutInflater inflate, ViewGroup container) {
        return FragmentAppManagerBinding.inflate(inflate,container,false);
    }

    private void setListSort(List<AppManager.AppInfo> appInfos){
        // A fresh list, so filtering and sorting never reorder the list passed in.
        List<AppManager.AppInfo> list = new ArrayList<>();
        if (currentType == AppManager.AppFilter.ALL) {
            list.addAll(appInfos);
        }else if (currentType == AppManager.AppFilter.SYSTEM){
            for (int i = 0; i < appInfos.size(); i++) {
                // An app is counted as a system app only when its flags have the FLAG_SYSTEM bit
                // set; other bits do not matter.
                if ((appInfos.get(i).getFlags() & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM){
                    list.add(appInfos.get(i));
                }
            }
        }else if (currentType == AppManager.AppFilter.USER_INSTASLLED){
            for (int i = 0; i < appInfos.size(); i++) {
                if ((appInfos.get(i).getFlags() & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM){
                    list.add(appInfos.get(i));
                }
            }
        }else{
            // Any other filter value shows every app.
            list.addAll(appInfos);
        }
        // The sort option is read on every comparison. ASC compares o1 to o2 and any other order
        // swaps them. LAST_MODIFIED sorts by first install time, SIZE by size, and every other
        // field by label.
        Collections.sort(list, (o1, o2) -> {
            SortOption sortOption = FileUtils.getSortOption();
            if (sortOption.getSortOrder() == SortOption.SortOrder.ASC) {
                switch (sortOption.getSortField()){
                    case LAST_MODIFIED:
                        return o1.getFirstInstallTime().compareTo(o2.getFirstInstallTime());
                    case SIZE:
                        return o1.getSize().compareTo(o2.getSize());
                    default: return o1.getLabel().compareTo(o2.getLabel());
                }
            }else{
                switch (sortOption.getSortField()){
                    case LAST_MODIFIED:
                        return o2.getFirstInstallTime().compareTo(o1.getFirstInstallTime());
                    case SIZE:
                        return o2.getSize().compareTo(o1.getSize());
                    default: return o2.getLabel().compareTo(o1.getLabel());
                }
            }
        });
        // Visibility is recomputed from the filtered list.
        binding.imvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        binding.rcv.setVisibility(list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        adapter.addDatas(list);
    }
}
