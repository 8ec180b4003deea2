/*
 * Shows four display switches, each bound to its own preference key through the base fragment's
 * setStageItemSwitch, and a row that opens the additional settings screen.
 */
package com.quanebex.filemanager.ui.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanebex.filemanager.base.BaseFragment;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.LayoutSettingInterfaceBinding;

public class SettingInterfaceFragment extends BaseFragment<LayoutSettingInterfaceBinding> {


    @Override
    protected LayoutSettingInterfaceBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutSettingInterfaceBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        setStageItemSwitch(binding.itemShowAppIcon, "show app icon in folder");
        setStageItemSwitch(binding.itemShowDividers, "show dividers in explorer");
        setStageItemSwitch(binding.itemShowRecent, "show recent");
        setStageItemSwitch(binding.itemShowBookmark, "show bookmark");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initControl() {
        binding.itemAdditional.setOnClickListener(view -> {
            // Starts AdditionalSettingActivity through the host activity's activityLauncher field
            // rather than a direct startActivity call.
            getBaseActivity().activityLauncher.launch(new Intent(requireActivity(), AdditionalSettingActivity.class));
        });
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }
}
