/*
 * Keeps the saved security question as a NamedCount, whose count is the question index and name
 * the answer, persisted as Gson JSON in StoragePrefs.
 */
package com.quanebex.filemanager.ui.question

import android.app.Application
import com.velvatra.entities.storage.StoragePrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanebex.filemanager.base.BaseViewModel
import com.quanebex.filemanager.model.NamedCount

class QuestionViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each read parses the stored JSON anew and each write re-serializes it, so nothing is cached
     * here.
     */
    var answerQuestion: NamedCount
        get() {
            return Gson().fromJson<NamedCount>(
                StoragePrefs.answerQuestionJson,
                object : TypeToken<NamedCount>() {}.type
            )
        }
        set(answerQuestion) {
            StoragePrefs.answerQuestionJson = Gson().toJson(answerQuestion)
        }
}
