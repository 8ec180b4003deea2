/*
 * Shows four on/off display settings stored in StoragePrefs, plus a row that opens a dialog for
 * the recent-day limit. Each switch is loaded from its own preference key and saved back under it,
 * and the action bar's left button closes the screen.
 */
package com.quanebex.filemanager.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.customview.ItemSetting;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityAdditionalSettingBinding;
import com.quanebex.filemanager.dialog.DialogSetting;

public class AdditionalSettingActivity extends BaseActivity<ActivityAdditionalSettingBinding> {

    @Override
    protected ActivityAdditionalSettingBinding getViewBinding() {
        return ActivityAdditionalSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void initView() {
        setStageItemSwitch(binding.itemFolderSize, "show folder size");
        setStageItemSwitch(binding.itemFullName, "show full name");
        setStageItemSwitch(binding.itemFullDate, "show full date");
        setStageItemSwitch(binding.itemOriginSrc, "show original source path");
    }

    /**
     * Reads the stored value with a default of false, so a key never written shows as off. Every
     * toggle is then written straight back under the same key.
     */
    private void setStageItemSwitch(ItemSetting itemSetting, String key) {
        boolean isOn = StoragePrefs.getBoolean(key, false);
        itemSetting.setSwitchState(isOn);
        itemSetting.setListener(isCheck -> {
            StoragePrefs.putBoolean(key, isCheck);
        });
    }

    @Override
    protected void initControl() {
        // Only the left button acts; right clicks and query changes are ignored.
        binding.actionbar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onQueryChanged(String query) {

            }
        });
        binding.itemRecentDayLimit.setOnClickListener(view -> {
            // The dialog is shown with the activity's fragment manager, not a child one.
            new DialogSetting().show(getSupportFragmentManager());
        });

    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }
}
