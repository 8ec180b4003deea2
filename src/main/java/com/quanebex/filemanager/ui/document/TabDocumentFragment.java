/*
 * One page of the document pager, showing the documents for a single extension taken from the
 * KEY_ITEM argument, with "all document" as the default. It observes the global document list and
 * passes each update to sortListDocuments with a SortCallback. onDocumentsSorted then fills the
 * adapter and switches between the list and the empty image. Row taps open the file, while the row
 * menu opens BottomSheetDocument and runs the chosen FileAction through the base activity. Several
 * of those action callbacks remove the document from the global list or post a quick-access
 * refresh for the Documents category.
 */
package com.quanebex.filemanager.ui.document;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.entities.file.FileUtilsKt;
import com.quanebex.filemanager.base.BaseViewModelFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetDocument;
import com.quanebex.filemanager.databinding.FragmentTabDocumentBinding;
import com.quanebex.filemanager.model.Document;
import com.quanebex.filemanager.ui.document.adapter.DocumentAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.apache.commons.io.FilenameUtils;

public class TabDocumentFragment extends BaseViewModelFragment<FragmentTabDocumentBinding, DocumentViewModel> {
    /**
     * Extension filter passed to sorting. initObserver reads it from the arguments before
     * registering the observer, so even the first delivery uses this page's own value.
     */
    private String currentExt = "all document";

    @Override
    protected void initControl() {

    }

    @Override
    protected void initData() {
    }

    private DocumentAdapter documentAdapter;

    @Override
    protected void initObserver() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            currentExt = getArguments().getString("KEY_ITEM");
        }
        // Each new global list is re-sorted for this page rather than shown directly.
        globalViewModel.getValue().getListDocumentLiveData().observe(this, this::setListAdapter);
    }

    private void setListAdapter(List<Document> list) {
        // The sorted result comes back through SortCallback.invoke, which calls onDocumentsSorted.
        globalViewModel.getValue().sortListDocuments(list, currentExt, new SortCallback(this));
    }

    @Override
    protected Class<DocumentViewModel> getViewModelClass() {
        return DocumentViewModel.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // Refresh reloads all documents through the global view model, and the spinner is cleared
        // at once rather than when loading ends.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            globalViewModel.getValue().getDocumentsWithExt("all document");
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        // Starts empty; rows arrive through onDocumentsSorted.
        documentAdapter = new DocumentAdapter(new ArrayList<Document>(), getContext());
        documentAdapter.setListener(new DocumentAdapter.ItemListener() {

            private void removeDocument(Document item, Object o) {
                globalViewModel.getValue().removeDocumentWithPosition(item);
            }

            private void moveDocument(File file, Document item, Object o) {
                // Once the move finishes, the document is removed from the shared list whatever
                // value the move callback passes.
                getBaseActivity().moveFile((String) o, Collections.singletonList(file), o1 -> removeDocument(item, o1));
            }

            private void copyDocument(File file, Object o) {
                // A copy leaves the original in place, so the list is not changed and only the
                // Documents quick-access data is asked to refresh.
                getBaseActivity().copyFile((String) o, Collections.singletonList(file), o1 -> RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.DOCUMENTS.getTitleId())));

            }

            private void renameDocument(int pos, Object o) {
                // Updates the adapter's entry only: the display name becomes the new path's base
                // name without its extension, so /x/report.pdf gives report, and the row at pos is
                // redrawn.
                Document item = documentAdapter.getList().get(pos);
                item.setDisplayName(FilenameUtils.getBaseName((String) o));
                documentAdapter.getList().get(pos).setPath((String) o);
                documentAdapter.notifyItemChanged(pos);
            }

            private void deleteDocument(Document item, Object o) {
                // Only a Boolean TRUE result counts as success; false, null or any other value
                // leaves the list as it is.
                if (!Boolean.TRUE.equals(o)) return;
                globalViewModel.getValue().removeDocumentWithPosition(item);
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.DOCUMENTS.getTitleId()));
            }

            private void addToSafeBox(Document item, Object o) {
                // The document leaves the list whatever value the safe-box callback passes.
                globalViewModel.getValue().removeDocumentWithPosition(item);
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.DOCUMENTS.getTitleId()));
            }

            private void onFileAction(Document item, File file, int position, FileUtils.FileAction fileAction) {

                switch (fileAction) {
                    case OPEN_WITH:
                        openFile(new File(item.getPath()));
                        break;
                    case MOVE:
                        getBaseActivity().chooseFolderToAction(o -> moveDocument(file, item, o));
                        break;
                    case COPY:
                        getBaseActivity().chooseFolderToAction(o -> copyDocument(file, o));
                        break;
                    case RENAME:
                        getBaseActivity().showDialogRename2File(file, o -> renameDocument(position, o));
                        break;
                    case SHARE:
                        FileUtilsKt.shareFile(file, getContext());
                        break;
                    // The bookmark and compress callbacks are empty, so these actions leave the
                    // list unchanged.
                    case BOOK_MASK:
                        getBaseActivity().addBookMask(file, o -> {

                        });
                        break;
                    case COMPRESS:
                        getBaseActivity().compress(Collections.singletonList(file), o -> {

                        });
                        break;
                    case PROPERTIES:
                        getBaseActivity().showPropertiesFile(file);
                        break;
                    case HIDE:
                        // A hidden file is handled like a deleted one and leaves the list, but
                        // only on a TRUE result.
                        getBaseActivity().hideFile(file, o -> {
                            if (Boolean.TRUE.equals(o)) deleteDocument(item, o);
                        });
                        break;
                    case SHORT_CUT:
                        getBaseActivity().addShortcut(file);
                        break;
                    case SAFE_BOX:
                        getBaseActivity().addSafeBox(Collections.singletonList(file), o -> addToSafeBox(item, o));
                        break;
                    case DELETE:
                        getBaseActivity().showDialogDelete(Collections.singletonList(file), true, o -> deleteDocument(item, o));
                        break;
                }

            }

            @Override
            public void onItemClick(Document item) {
                openFile(new File(item.getPath()));
            }

            @Override
            public void onItemMenuClick(Document item, int position) {
                File file = new File(item.getPath());
                // The File and the position are captured when the menu opens and used by whichever
                // action the sheet reports.
                BottomSheetDocument.newInstance(item, fileAction -> onFileAction(item, file, position, fileAction)).show(getChildFragmentManager());
            }

        });
        binding.rcvDocument.setAdapter(documentAdapter);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        switch (eventType) {
            // The inner switch separates the two events: a sort change re-sorts the current global
            // list, and an advanced-setting change only redraws the existing rows.
            case SORT_BY_ALL:
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                 switch (eventType) {
                     case SORT_BY_ALL:
                         setListAdapter(globalViewModel.getValue().getListDocument());
                         break;
                     case NOTIFY_UPDATE_ADVANCE_SETTING:
                         documentAdapter.notifyDataSetChanged();
                         break;
                 }
                 break;
        }
    }

    @Override
    protected FragmentTabDocumentBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup container) {
        return FragmentTabDocumentBinding.inflate(layoutInflater, container, false);
    }

    public Unit onDocumentsSorted(List sortedDocuments) {
        // An empty result shows the empty image and hides the list with INVISIBLE, so the list
        // keeps its layout space.
        if (sortedDocuments.isEmpty()) {
            binding.imvEmpty.setVisibility(View.VISIBLE);
            binding.rcvDocument.setVisibility(View.INVISIBLE);
        } else {
            binding.imvEmpty.setVisibility(View.INVISIBLE);
            binding.rcvDocument.setVisibility(View.VISIBLE);
        }

        // The adapter is filled even when the result is empty, and the base activity's loading
        // indicator is hidden after every sort.
        documentAdapter.addDatas(sortedDocuments);
        getBaseActivity().showHideLoading(false);
        // Returns null despite the Unit return type; SortCallback ignores the value.
        return null;
    }
}
