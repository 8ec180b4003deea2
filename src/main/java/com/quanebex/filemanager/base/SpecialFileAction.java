/*
 * Kotlin one-argument callback that casts its argument to the storage library's
 * MultipleFileCallback.Result. It passes that result to the activity's onRestoreFileSpecialResult
 * along with the model, the two lists, the file and the listener captured at construction. The two
 * lists keep the order given to the constructor, so swapping them there swaps them in the call.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;
import com.quanebex.filemanager.model.FileSpecialModel;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SpecialFileAction implements Function1 {
    public final BaseActivity activity;
    public final FileSpecialModel model;
    public final List list;
    public final List list2;
    public final File file;
    public final ActionListener listener;

    public SpecialFileAction(BaseActivity baseActivity, FileSpecialModel fileSpecialModel, List list, List list2, File file, ActionListener actionListener) {
        this.activity = baseActivity;
        this.model = fileSpecialModel;
        this.list = list;
        this.list2 = list2;
        this.file = file;
        this.listener = actionListener;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onRestoreFileSpecialResult(this.model, this.list, this.list2, this.file, this.listener, (com.anggrayudi.storage.callback.MultipleFileCallback.Result) obj);
        return null;
    }
}
