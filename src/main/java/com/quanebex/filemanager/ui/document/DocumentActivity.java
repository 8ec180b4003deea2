/*
 * Shows documents in a ViewPager2, one page per filter type, with a horizontal filter bar for
 * switching pages. initView takes the types from DocumentViewModel and wraps them with a leading
 * All entry and a trailing Add entry. It builds both the filter adapter and the pager from that
 * list, so filter index i matches page i. initObserver shows the loading indicator and asks the
 * global view model to load all documents, and action-bar search queries go to the same global
 * view model. When ADDED_FILE_TYPE arrives, the filter bar and pager are rebuilt from the updated
 * types and documents are fetched again.
 */
package com.quanebex.filemanager.ui.document;

import android.view.LayoutInflater;
import android.view.View;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityDocumentBinding;
import com.quanebex.filemanager.model.FileFilter;
import com.quanebex.filemanager.ui.document.adapter.DocumentFilterTypeAdapter;
import com.quanebex.filemanager.ui.document.adapter.DocumentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DocumentActivity extends BaseViewModelActivity<ActivityDocumentBinding, DocumentViewModel> {
    private DocumentFilterTypeAdapter documentFilterTypeAdapter;
    private DocumentPagerAdapter documentPagerAdapter;
    /**
     * Index of the page currently shown, kept so the same page can be restored after the pager is
     * rebuilt.
     */
    private int currentPos = 0;

    @Override
    protected Class<DocumentViewModel> getViewModelClass() {
        return DocumentViewModel.class;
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
            public void onQueryChanged(String query) {
                globalViewModel.getValue().searchDocument(query);
            }
        });
    }

    @Override
    protected void initObserver() {
        // The indicator is shown here, and TabDocumentFragment hides it through the base activity
        // once a sorted list arrives.
        showHideLoading(true);
        globalViewModel.getValue().getDocumentsWithExt("all document");
    }

    @Override
    protected void initView() {
        super.initView();
        List<FileFilter> listData = viewModel.getListTypeOfFile();
        // Example: types [pdf, doc] become [All, pdf, doc, Add], so All is page 0 and Add is the
        // last entry, and a page exists for Add as well.
        listData.add(0, new FileFilter(FileFilter.FilterType.ALL, getString(R.string.all), R.color.color_2AA4FC, true));
        listData.add(listData.size(), new FileFilter(FileFilter.FilterType.ADD, getString(R.string.add_type), R.color.color_text_title));
        documentFilterTypeAdapter = new DocumentFilterTypeAdapter(listData, this);
        binding.rcvFilter.setAdapter(documentFilterTypeAdapter);
        documentFilterTypeAdapter.setCallBackAdapter(item -> {
            switch (item.getType()) {
                case ADD:
                    showDialogAddType();
                    break;
                case ALL:
                case DOCUMENT:
                    // Finds the page by name rather than by the adapter position; the first entry
                    // with that name wins, and currentPos follows it.
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getName().equals(item.getName())) {
                            binding.viewpager.setCurrentItem(i, false);
                            currentPos = i;
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        // A copy is passed, so later additions or removals on listData do not change the pager's
        // list.
        documentPagerAdapter = new DocumentPagerAdapter(this, new ArrayList<>(listData));
        // Swiping is disabled, so pages change only through the filter bar.
        binding.viewpager.setUserInputEnabled(false);
        // Keeps up to 50 pages on each side of the current one alive, so jumping between filters
        // reuses the existing tab fragments.
        binding.viewpager.setOffscreenPageLimit(50);
        binding.viewpager.setAdapter(documentPagerAdapter);
    }

    private void showDialogAddType() {
        DialogAddTypeFragment dialog = new DialogAddTypeFragment();
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        switch (eventType) {
            case ADDED_FILE_TYPE:
                List<FileFilter> listData = viewModel.getListTypeOfFile();
                // Rebuilds the same All, types, Add layout as initView, but the All entry gets
                // false where initView passed true; the entry for the current page is marked with
                // setExpanded(true) below.
                listData.add(0, new FileFilter(FileFilter.FilterType.ALL, getString(R.string.all), R.color.color_2AA4FC, false));
                listData.add(listData.size(), new FileFilter(FileFilter.FilterType.ADD, getString(R.string.add_type), R.color.color_text_title));
                documentFilterTypeAdapter.addDatas(listData);
                binding.rcvFilter.scrollToPosition(documentFilterTypeAdapter.getList().size() - 1);
                List<FileFilter> mListData = new ArrayList<>(documentFilterTypeAdapter.getList());
                // If the list shrank so that the old index no longer exists, falls back to page 0,
                // which is All. Example: currentPos 5 with a new list of 4 entries resets to 0.
                if (currentPos > mListData.size() - 1) {
                    currentPos = 0;
                }

                mListData.get(currentPos).setExpanded(true);
                // The pager gets a fresh adapter built from the filter bar's list and is then
                // moved back to currentPos, keeping page indexes aligned with filter indexes.
                documentPagerAdapter = new DocumentPagerAdapter(this, mListData);
                binding.viewpager.setAdapter(documentPagerAdapter);
                binding.viewpager.setCurrentItem(currentPos);
                // The new types' files join the shared list.
                globalViewModel.getValue().getDocumentsWithExt("all document");
                break;
        }
    }

    @Override
    protected ActivityDocumentBinding getViewBinding() {
        return ActivityDocumentBinding.inflate(LayoutInflater.from(this));
    }
}
