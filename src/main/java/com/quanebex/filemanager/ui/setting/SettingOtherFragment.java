/*
 * Provides the "other" settings section but keeps it out of sight. initView sets the fragment's
 * root view to GONE, and its data and control hooks do nothing.
 */
package com.quanebex.filemanager.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanebex.filemanager.base.BaseFragment;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.LayoutSettingOtherBinding;

public class SettingOtherFragment extends BaseFragment<LayoutSettingOtherBinding> {



    @Override
    protected LayoutSettingOtherBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutSettingOtherBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Hiding the root removes the whole section from the layout, so it takes no space.
        getView().setVisibility(View.GONE);
    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }
}
