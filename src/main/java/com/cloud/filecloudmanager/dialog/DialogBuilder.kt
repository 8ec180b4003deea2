/*
 * Holds the settings a BindingDialog reads: title, message, button texts, click and dismiss
 * listeners, and cancel rules. Setters store one value and return the builder for chaining, and a
 * subclass supplies build(), which creates the dialog around this builder. The dialog reads texts
 * and cancel flags in its onCreate and listeners at click or dismiss time, so values set before
 * the dialog is created all take effect.
 */
package com.cloud.filecloudmanager.dialog

import android.content.Context

abstract class DialogBuilder(private val context: Context) {
    /**
     * Both cancel flags default to true, so the dialog closes on back press and on outside touches
     * unless turned off.
     */
    private var cancelable: Boolean = true
    private var canceledOnTouchOutside = true
    private var title: String? = null
    private var positiveText: String? = null
    private var message: String? = null
    private var negativeText: String? = null
    private var dismissListener: (() -> Unit)? = null
    private var positiveListener: ((BindingDialog<*, *>, HashMap<String, Any>) -> Unit)? = null
    private var negativeListener: ((BindingDialog<*, *>) -> Unit)? = null
    fun getPositiveListener():((BindingDialog<*, *>, HashMap<String, Any>) -> Unit)? {
        return positiveListener
    }
    fun getContext():Context{
        return context
    }
    abstract fun build(): BindingDialog<*, *>
    fun getMessage(): String? {
        return message
    }
    fun getTitle(): String? {
        return title
    }
    fun getPositiveText(): String? {
        return positiveText
    }

    fun getNegativeText(): String? {
        return negativeText
    }

    fun getNegativeListener(): ((BindingDialog<*, *>) -> Unit)? {
        return negativeListener
    }

    fun getDismissListener(): (() -> Unit)? {
        return dismissListener
    }

    fun isCancelable(): Boolean {
        return cancelable
    }

    fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    fun setDismissListener(dismissDialogListener: () -> Unit): DialogBuilder {
        this.dismissListener = dismissDialogListener
        return this
    }

    /**
     * These setters return the base DialogBuilder type, so in a chain any subclass setters, such
     * as those of InputNameDialog.Builder, must come first.
     */
    fun setNegativeButton(
        negativeText: String?,
        leftDialogListener: ((BindingDialog<*, *>) -> Unit)?
    ): DialogBuilder {
        // A null or empty text leaves the negative button without a click listener, so this
        // listener is then never called.
        this.negativeText = negativeText
        this.negativeListener = leftDialogListener
        return this
    }

    fun setPositiveButton(
        positiveText: String?,
        leftDialogListener: ((BindingDialog<*, *>, HashMap<String, Any>) -> Unit)?
    ): DialogBuilder {
        this.positiveText = positiveText
        this.positiveListener = leftDialogListener
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) : DialogBuilder{
        this.canceledOnTouchOutside =canceledOnTouchOutside
        return this
    }
    fun setCancelable(cancelable: Boolean) : DialogBuilder{
        this.cancelable = cancelable
        return this
    }

    fun setTitle(title: String?): DialogBuilder {
        this.title = title
        return this
    }
}
