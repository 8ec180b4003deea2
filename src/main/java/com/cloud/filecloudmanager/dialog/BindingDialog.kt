/*
 * Base for full-screen dialogs whose content comes from a ViewBinding and whose texts, listeners
 * and cancel rules come from a DialogBuilder. onCreate inflates the binding, sets up the window,
 * then runs populateViews and initViews in that order, so subclasses can use binding in both.
 * Subclasses expose their views through the nullable getters, and a getter left returning null
 * skips that part. Positive and negative clicks call the builder's listener and then dismiss.
 */
package com.cloud.filecloudmanager.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.viewbinding.ViewBinding

abstract class BindingDialog<BD : ViewBinding, B : DialogBuilder>(val builder: B, context: Context) :
    Dialog(context) {
    /**
     * Assigned in onCreate; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BD

    protected abstract fun createBinding(): BD

    protected open fun getTitleView(): TextView? {
        return null
    }

    protected open fun getPositiveButton(): TextView? {
        return null
    }

    protected open fun getNegativeButton(): TextView? {
        return null
    }

    protected open fun getMessageView(): TextView? {
        return null
    }

    protected open fun getDismissView(): View? {
        return null
    }

    protected open fun onNegativeClick(view: View) {
        builder.getNegativeListener()?.invoke(this)
        dismiss()
    }

    /**
     * The map goes to the positive listener, so subclasses can add entries before calling super.
     */
    protected open fun onPositiveClick(datas: HashMap<String, Any>) {
        builder.getPositiveListener()?.invoke(this, datas)
        dismiss()
    }

    protected abstract fun initViews()

    open fun populateViews() {
        getTitleView()?.text = builder.getTitle() ?: ""
        getPositiveButton()?.apply {
            // With no positive text the button keeps its layout text and gets no click listener.
            if (!builder.getPositiveText().isNullOrEmpty()) {
                text = builder.getPositiveText()
                setOnClickListener { onPositiveButtonClick(this@BindingDialog, it) }
            }
        }
        getNegativeButton()?.apply {
            if (!builder.getNegativeText().isNullOrEmpty()) {
                text = builder.getNegativeText()
                setOnClickListener { onNegativeClick(it) }
            }
        }
        getMessageView()?.text = builder.getMessage() ?: ""
        // The dismiss view only closes the dialog; unlike the negative button it does not call the
        // negative listener.
        getDismissView()?.setOnClickListener { onNegativeButtonClick(this, it) }
    }

    private fun onPositiveButtonClick(
        dialog: BindingDialog<BD, B>,
        view: View,
    ) {
        dialog.onPositiveClick(hashMapOf())
    }

    private fun onNegativeButtonClick(
        dialog: BindingDialog<BD, B>,
        view: View
    ) {
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = createBinding()
        setContentView(binding.root)
        window?.apply {
            val windowParams = attributes
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            windowParams.dimAmount = 0.7f
            attributes = windowParams
            setCancelable(builder.isCancelable())
            setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside())
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        populateViews()
        initViews()
    }

    override fun show() {
        super.show()
        // Set after super.show() and replacing any earlier dismiss listener on this dialog, so the
        // builder's callback runs on each later dismiss.
        setOnDismissListener {
            builder.getDismissListener()?.invoke()
        }
    }
}
