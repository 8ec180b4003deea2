/*
 * Shows recent files on pages, one per file-type filter, with a filter list above a ViewPager2
 * that cannot be swiped. initView wraps the view model's types with an ALL entry first and an ADD
 * entry last. It gives the pager a copy of that list, so filter index equals page index. Picking a
 * filter jumps to its page, and ADD opens DialogAddTypeRecentFragment. The ADDED_FILE_TYPE event
 * rebuilds both the filter list and the pager.
 */
package com.quanebex.filemanager.ui.recentfile;

import android.view.LayoutInflater;
import android.view.View;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityRecentFilesBinding;
import com.quanebex.filemanager.model.FileCategory;
import com.quanebex.filemanager.ui.recentfile.adapter.RecentFilterTypeAdapter;
import com.quanebex.filemanager.ui.recentfile.adapter.RecentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecentFilesActivity
        extends BaseViewModelActivity<ActivityRecentFilesBinding, RecentFilesViewModel> {

    private RecentFilterTypeAdapter recentFilterTypeAdapter;
    private RecentPagerAdapter      recentPagerAdapter;
    private String                  ext;
    /**
     * Index of the shown page in both the filter list and the pager; kept so the same page is
     * restored when the pager is rebuilt on ADDED_FILE_TYPE.
     */
    private int                     currentPos = 0;

    private void showDialogAddType() {
        new DialogAddTypeRecentFragment().show(getSupportFragmentManager());
    }

    @Override
    protected Class<RecentFilesViewModel> getViewModelClass() {
        return RecentFilesViewModel.class;
    }

    @Override
    protected void initControl() {
        binding.actionbar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onRightClick(View view) {
                BottomSheetMenu.newInstance()
                               .show(getSupportFragmentManager());
            }

            @Override
            public void onQueryChanged(String query) {
                globalViewModel.getValue().searchRecentFiles(query);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    protected void initObserver() {
        // The loading indicator is turned on before every recent file is requested with the "all"
        // key, whatever starting filter ext holds.
        showHideLoading(true);
        globalViewModel.getValue().getRecentFilesWithExt("all");
    }

    @Override
    protected void initView() {
        super.initView();
        // An extra under KEY_RECENT_FILES_HOME picks the starting type; without it, ext is "all".
        if (getIntent() != null && getIntent().hasExtra("KEY_RECENT_FILES_HOME")) {
            ext = getIntent().getStringExtra("KEY_RECENT_FILES_HOME");
        } else {
            ext = "all";
        }
        List<FileCategory> listType = viewModel.getListTypeOfRecentFile();
        // Marks the first category whose type string equals ext as selected. Indexes here are one
        // lower than in the final list, because ALL is inserted afterwards.
        for (int i = 0; i < listType.size(); i++) {
            if (listType.get(i)
                        .getCategoryType()
                        .getType()
                        .equals(ext)) {
                listType.get(i)
                        .setSelected(true);
                break;
            }
        }


        listType.add(0,
                     new FileCategory(FileCategory.CategoryType.ALL, getString(R.string.all),
                                      R.color.color_2AA4FC,
                                      ext.equals(
                                              FileCategory.CategoryType.ALL.getType())));
        listType.add(listType.size(),
                     new FileCategory(FileCategory.CategoryType.ADD, getString(R.string.add_type),
                                      R.color.color_text_title));
        recentFilterTypeAdapter = new RecentFilterTypeAdapter(listType, this);
        binding.rcvFilter.setAdapter(recentFilterTypeAdapter);


        recentFilterTypeAdapter.setCallBackAdapter(item -> {

            switch (item.getCategoryType()) {
                case ALL:
                case RECENT_FILE:
                case DOCUMENTS:
                case IMAGE:
                case AUDIO:
                case VIDEO: {
                    // Pages are found by name rather than type, and the first entry with that name
                    // wins. For example, with [ALL, DOCUMENTS, IMAGE, ADD], tapping IMAGE shows
                    // page 2.
                    for (int i = 0; i < listType.size(); i++) {
                        if (listType.get(i)
                                    .getName()
                                    .equals(item.getName())) {
                            binding.viewpager.setCurrentItem(i, false);
                            currentPos = i;
                            break;
                        }
                    }
                    break;
                }

                case ADD: {
                    showDialogAddType();
                    break;
                }

                default:
                    break;
            }
        });

        // The pager gets a separate list object holding the same entries, so ADD also has a page,
        // at the last index, and indexes match the filter list.
        List<FileCategory> listPager = new ArrayList<>(listType);
        recentPagerAdapter = new RecentPagerAdapter(this, listPager);

        // With swiping off, pages change only through the filter list. The offscreen limit keeps
        // up to 50 pages on each side alive instead of recreating them.
        binding.viewpager.setUserInputEnabled(false);
        binding.viewpager.setOffscreenPageLimit(50);
        binding.viewpager.setAdapter(recentPagerAdapter);

        // Opens on the page whose type equals ext. If none matches, currentPos stays 0 and the
        // pager stays on its first page.
        for (int i = 0; i < recentFilterTypeAdapter.getList()
                                                   .size(); i++) {
            if (recentFilterTypeAdapter.getList()
                                       .get(i)
                                       .getCategoryType()
                                       .getType()
                                       .equals(ext)) {
                binding.viewpager.setCurrentItem(i, false);
                currentPos = i;
                break;
            }
        }
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object object) {
        switch (eventType) {
            case ADDED_FILE_TYPE: {
                // Rebuilds the filter list from the view model's updated types and wraps it with
                // fresh ALL and ADD entries, with ALL not selected.
                List<FileCategory> listType = viewModel.getListTypeOfRecentFile();
                listType.add(0,
                             new FileCategory(FileCategory.CategoryType.ALL,
                                              getString(R.string.all), R.color.color_2AA4FC,
                                              false));
                listType.add(listType.size(),
                             new FileCategory(FileCategory.CategoryType.ADD,
                                              getString(R.string.add_type),
                                              R.color.color_text_title));
                recentFilterTypeAdapter.addDatas(listType);
                binding.rcvFilter.scrollToPosition(recentFilterTypeAdapter.getList()
                                                                          .size() - 1);
                //recreate pager adapter
                List<FileCategory> listPager = new ArrayList<>(recentFilterTypeAdapter.getList());
                // The number of types may have shrunk. For example, currentPos 5 with only 4
                // entries falls back to 0, the ALL page.
                if (currentPos > listPager.size() - 1) {
                    currentPos = 0;
                }
                listPager.get(currentPos)
                         .setSelected(true);
                // A new adapter resets the pager, so the saved page is set again afterwards. The
                // old pages are replaced rather than updated.
                recentPagerAdapter = new RecentPagerAdapter(this, listPager);
                binding.viewpager.setAdapter(recentPagerAdapter);
                binding.viewpager.setCurrentItem(currentPos);
                // The new types' files join the shared list.
                globalViewModel.getValue().getRecentFilesWithExt("all");
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected ActivityRecentFilesBinding getViewBinding() {
        return ActivityRecentFilesBinding.inflate(LayoutInflater.from(this));
    }

}
