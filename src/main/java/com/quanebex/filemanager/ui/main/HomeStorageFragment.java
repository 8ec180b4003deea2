/*
 * Shows device storage usage as text and a progress bar, and breaks usage down by category in a
 * pie chart with a legend row per category. The totals are read once when the view is built. The
 * category data comes from the view model: initObserver requests it and observes the result, and a
 * NOTIFY_UPDATE_ALL_FILE event requests it again, which redraws the chart and legend. Tapping the
 * mask frame opens the storage browser at the storage root, and SEARCH_HOME shows or hides the
 * card.
 */
package com.quanebex.filemanager.ui.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.MediaFiles;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.quanebex.filemanager.base.BaseViewModelFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.FragmentHomeStorageBinding;
import com.quanebex.filemanager.databinding.LayoutTextviewFileDataBinding;
import com.quanebex.filemanager.model.TransferProgress;
import com.quanebex.filemanager.ui.storage.StorageActivity;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeStorageFragment extends BaseViewModelFragment<FragmentHomeStorageBinding, MainViewModel> implements View.OnClickListener {
    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void initData() {
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    protected void initView() {
        super.initView();
        // Storage figures are read only here, so the text and bar keep these values until the view
        // is rebuilt.
        MediaFiles mediaFiles = MediaFiles.INSTANCE;
        long total = mediaFiles.totalSpace();
        long available = mediaFiles.freeSpace();

        binding.tvAvailable.setText(getString(R.string.available, mediaFiles.formatSize(available)));
        binding.tvUsed.setText(getString(R.string.storage_used_of,
                mediaFiles.formatSize(total - available),
                mediaFiles.formatSize(total)));
        // Used space as a percentage: with 64 GB total and 16 GB free, 16 / 64 * 100 = 25, so the
        // bar is set to 75. The float cast keeps the division from truncating to zero.
        binding.prgStorage.setProgress((int) (100 - (float) available / total * 100));


    }

    @Override
    protected void initControl() {
        binding.frameMask.setOnClickListener(this);
    }

    @Override
    protected void initObserver() {
        // The request is made before observing, and every later value redraws the chart.
        viewModel.getFileDatas();
        viewModel.getListFileData().observe(this, data -> {
            setUpChart(data);
        });
    }

    @Override
    protected FragmentHomeStorageBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeStorageBinding.inflate(inflater, container, false);
    }

    public void loadAds() {

    }

    /**
     * Each item supplies three values: getStartTime is the slice size and byte count, getTotal is
     * a color resource id, and getDone is a string resource id for the label. Slices and legend
     * rows therefore appear in the list's order with matching colors.
     */
    private void setUpChart(List<TransferProgress> dataValue) {
        ArrayList<PieEntry> values = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (TransferProgress item : dataValue) {
            values.add(new PieEntry(item.getStartTime().longValue()));
            colors.add(requireContext().getResources().getColor(item.getTotal()));
        }

        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);

        binding.chart.setTransparentCircleAlpha(0);
        binding.chart.setHoleRadius(65f);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.getLegend().setEnabled(false);

        binding.chart.setData(pieData);
        binding.chart.invalidate();
        // Old legend rows are cleared first so a redraw does not stack duplicates under the chart.
        binding.containerValue.removeAllViews();

        for (TransferProgress item : dataValue) {
            LayoutTextviewFileDataBinding layoutTextviewFileDataBinding = LayoutTextviewFileDataBinding.inflate(LayoutInflater.from(getContext()));
            AppCompatTextView textView = layoutTextviewFileDataBinding.getRoot();
            textView.setText(getString(item.getDone()) + " " + FileUtils.formatSize(item.getStartTime()));
            textView.setCompoundDrawablePadding(16);

            // Each row gets an oval tinted with its category's color, matching its pie slice, and
            // shown to the left of the text.
            Drawable drawable = getContext().getDrawable(R.drawable.shape_oval);
            int color = ContextCompat.getColor(getContext(),item.getTotal());
            ((GradientDrawable) drawable).setColor(ContextCompat.getColor(getContext(), item.getTotal()));
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // The top margin is set after addView, because the row only has LinearLayout layout
            // params once it is inside the container.
            binding.containerValue.addView(textView);
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = 16;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_mask) {
            StorageActivity.start(requireActivity(), MediaFiles.Paths.INSTANCE.getStoragePath());
        }

    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        switch (eventType) {
            case SEARCH_HOME:
                // True shows the storage card, matching the recent-files card and opposite to the
                // search results.
                if ((Boolean) data) {
                    getView().setVisibility(View.VISIBLE);
                } else {
                    getView().setVisibility(View.GONE);
                }
                break;
            case NOTIFY_UPDATE_ALL_FILE:
                viewModel.getFileDatas();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
