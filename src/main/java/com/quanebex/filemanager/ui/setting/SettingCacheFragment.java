/*
 * Offers one cache-clearing action. A tap deletes each entry inside the app's cache directory
 * through Commons IO, and a success toast appears only when no deletion failed.
 */
package com.quanebex.filemanager.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseFragment;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.LayoutSettingCacheBinding;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SettingCacheFragment extends BaseFragment<LayoutSettingCacheBinding> {


    @Override
    protected LayoutSettingCacheBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutSettingCacheBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initControl() {
        // Deletes the contents of the cache directory, subdirectories included. The success toast
        // shows only when every entry was deleted.
        binding.itemCleanCache.setOnClickListener(view -> {
            // Only the directory's children are deleted; the cache directory itself stays.
            File cacheDir = requireActivity().getCacheDir();
            // Starts true, so an empty directory, or one that listFiles cannot read, still reports
            // success.
            boolean cleared = true;
            if (cacheDir.listFiles() != null && cacheDir.listFiles().length != 0) {
                List<File> files = Arrays.asList(cacheDir.listFiles());
                for (File file : files) {
                    // The &= operator still evaluates deleteQuietly after a failure, so later
                    // entries are still tried. With three entries where the second fails, all
                    // three are attempted, cleared ends false and no toast shows.
                    cleared &= org.apache.commons.io.FileUtils.deleteQuietly(file);
                }
            }
            if (cleared) {
                toast(getString(R.string.clear_cache_success));
            }
        });
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }
}
