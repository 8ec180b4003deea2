/*
 * Text-input dialog on top of BindingDialog: its Builder adds a hint and a default text, and a
 * valid positive click passes the entered text to the positive listener under the key "data
 * input". populateViews fills the base fields first, then the hint and the preselected default
 * text. initViews does nothing here.
 */
package com.cloud.filecloudmanager.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.databinding.DialogInputNameBinding

 open class InputNameDialog(builder: Builder, context: Context) :
    BindingDialog<DialogInputNameBinding, InputNameDialog.Builder>(
        builder, context
    ) {

    companion object

    class Builder(context: Context) : DialogBuilder(context) {
        private var hint: String? = null
        private var defaultText: String? = null
        fun getHint(): String? {
            return hint
        }

        fun getDefaultText(): String? {
            return defaultText
        }

        fun setDefaultText(defaultText: String?): Builder {
            this.defaultText = defaultText
            return this
        }

        fun setHint(hint: String?): Builder {
            this.hint = hint
            return this
        }

        override fun build(): InputNameDialog {
            return InputNameDialog(this, getContext())
        }
    }

    override fun createBinding(): DialogInputNameBinding {
        // Inflated without a parent; the base onCreate sets its root as the content view.
        return DialogInputNameBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {

    }
    override fun getTitleView(): TextView {
        return binding.tvTitle
    }
    override fun getNegativeButton(): TextView {
        return binding.tvCancel
    }
    override fun getPositiveButton(): TextView {
        return binding.tvOk
    }
    override fun onPositiveClick(datas: HashMap<String, Any>) {
        // Blocks only when the input is empty and a hint is set; with an empty hint an empty
        // string is passed on. On error the dialog stays open, because super, which dismisses, is
        // not called.
        if (TextUtils.isEmpty(binding.edtInput.text.toString()) && !TextUtils.isEmpty(builder.getHint())) {
            binding.llInputText.error = context.getString(R.string.not_empty, builder.getHint())
        } else {
            datas["data input"] = binding.edtInput.text.toString()
            super.onPositiveClick(datas)
        }
    }

    override fun populateViews() {
        super.populateViews()
        if (!TextUtils.isEmpty(builder.getHint())) {
            binding.llInputText.hint = builder.getHint()
        }
        if (!TextUtils.isEmpty(builder.getDefaultText())) {
            binding.edtInput.setText(builder.getDefaultText())
            // Selecting the default text lets the first keystroke replace it.
            binding.edtInput.selectAll()
        }
    }

}
