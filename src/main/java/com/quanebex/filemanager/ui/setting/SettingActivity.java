/*
 * Hosts the settings screen. Its only logic makes the action bar's left button finish the
 * activity, leaving right clicks and search queries unhandled, and forwards bus events to
 * EventHelper. initView does nothing, so any content comes from the layout binding.
 */
package com.quanebex.filemanager.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {


    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void initView() {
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

            }

            @Override
            public void onQueryChanged(String query) {

            }
        });
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }
}
