/*
 * Makes a run of text clickable: a tap opens the privacy policy page in WebViewActivity under the
 * privacy_policy title, and the span is drawn in the text_color_4c92fd color without an underline.
 */
package com.quanebex.filemanager.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.cleanup.filemanager.filebrowser.R;
import com.zk.libthirdsdk.utils.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {

    private String label;
    private Context context;

    public PrivacyPolicySpan(String label, Context context) {
        this.label = label;
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View view) {
        WebViewActivity.start(context, context.getString(R.string.privacy_policy), "http://policy.example/privacy/fm_privacy.html");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call comes first so these two settings override ClickableSpan's default link
        // styling.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.text_color_4c92fd));
        ds.setUnderlineText(false);
    }
}
