package com.velvatra.entities.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app-wide settings store. init must run once (in Application.onCreate) before any other use.
 */
object StoragePrefs {
    private const val PREFS_NAME = "storage_prefs"
    private const val KEY_DOCUMENT_TYPES = "document types"
    private const val KEY_RECENT_FILE_TYPES = "recent file types"
    private const val KEY_QUICK_ACCESS = "quick access"
    private const val KEY_ANSWER_QUESTION = "answer question"
    private const val NO_ANSWER = "{}"

    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getString(key: String): String = getString(key, "")

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** JSON of the List<FileFilter> of document types; "" when none is stored. */
    @JvmStatic
    fun getDocumentTypesJson(): String = getString(KEY_DOCUMENT_TYPES)

    @JvmStatic
    fun setDocumentTypesJson(json: String) = putString(KEY_DOCUMENT_TYPES, json)

    /** The default document types written at first install: the list getDocumentTypesJson reads. */
    @JvmStatic
    fun putFileTypes(json: String) = setDocumentTypesJson(json)

    /** JSON of the List<FileCategory> shown as recent-file tabs. */
    @JvmStatic
    var recentFileTypesJson: String
        get() = getString(KEY_RECENT_FILE_TYPES)
        set(value) = putString(KEY_RECENT_FILE_TYPES, value)

    /** The default recent-file categories written at first install: the list recentFileTypesJson reads. */
    @JvmStatic
    fun putStoragePaths(json: String) {
        recentFileTypesJson = json
    }

    /** JSON of the quick-access tiles the user added. */
    @JvmStatic
    fun getQuickAccessJson(): String = getString(KEY_QUICK_ACCESS)

    @JvmStatic
    fun setQuickAccessJson(json: String) = putString(KEY_QUICK_ACCESS, json)

    /** JSON of the security question and its answer; "{}" while none is set. */
    @JvmStatic
    var answerQuestionJson: String
        get() = getString(KEY_ANSWER_QUESTION, NO_ANSWER)
        set(value) = putString(KEY_ANSWER_QUESTION, value)

    /** Stores the security-question JSON; "{}" clears it. */
    @JvmStatic
    fun saveJson(json: String) {
        answerQuestionJson = json
    }

    /** True once a security question has been answered, which a safe-box password needs first. */
    @JvmStatic
    fun isSecurityQuestionAnswered(): Boolean = answerQuestionJson.let { it.isNotEmpty() && it != NO_ANSWER }
}
