package com.quanebex.filemanager.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * State of a folder browser: the stack of opened folders, whose top is the folder shown, the files
 * of that folder, and the selected files. Every change is posted, so observers redraw.
 */
public class StorageViewModel extends ViewModel {
    private final Stack<String> stack = new Stack<>();
    private final MutableLiveData<Stack<String>> stackFolderUndo = new MutableLiveData<>();
    private final MutableLiveData<List<File>> lstFolderSelected = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<File>> totalFileInFolder = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<Stack<String>> getStackFolderUndo() {
        return stackFolderUndo;
    }

    public MutableLiveData<List<File>> getLstFolderSelected() {
        return lstFolderSelected;
    }

    public MutableLiveData<List<File>> getTotalFileInFolder() {
        return totalFileInFolder;
    }

    /**
     * The folder shown, or null before any folder was opened.
     */
    public String getCurrentFolder() {
        return stack.empty() ? null : stack.peek();
    }

    /**
     * Opens a folder on top of the current one.
     */
    public void pushDataUndo(String path) {
        stack.push(path);
        stackFolderUndo.postValue(stack);
    }

    /**
     * Goes back to the folder below the current one; the root stays. notify posts the change.
     */
    public void popDataStack(boolean notify) {
        if (stack.size() > 1) {
            stack.pop();
        }
        if (notify) {
            stackFolderUndo.postValue(stack);
        }
    }

    /**
     * Goes back to a folder of the stack, closing the ones opened above it.
     */
    public void goToFolder(String path) {
        if (!stack.contains(path)) {
            return;
        }
        while (!stack.peek().equals(path)) {
            stack.pop();
        }
        stackFolderUndo.postValue(stack);
    }

    /**
     * Adds the file to the selection, or takes it out when it is selected already. A new list is
     * posted, so the one observers were given stays as it was.
     */
    public void pushFolderSelected(File file) {
        List<File> selected = new ArrayList<>(lstFolderSelected.getValue());
        if (!selected.remove(file)) {
            selected.add(file);
        }
        lstFolderSelected.postValue(selected);
    }

    public void cleanStackSelected() {
        lstFolderSelected.postValue(new ArrayList<>());
    }

    /**
     * Key under which the screens save the list's scroll position of the current folder.
     */
    public String getKeyBundleStageRcv() {
        return "scroll " + getCurrentFolder();
    }
}
