/*
 * Slides views in or out with YoYo animations and keeps visibility consistent. Hiding runs only on
 * a shown view and sets it GONE once the slide-out ends. Showing runs only on a view not shown and
 * makes it VISIBLE first so the slide-in can be seen.
 */
package com.cloud.filecloudmanager.base

import android.animation.Animator
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

object ViewAnimator {

    @JvmStatic
    fun hideWithAnimation(
        upward: Boolean,
        view: View?,
        duration: Long
    ) {
        if (view != null && view.isShown) {
            YoYo.with(if (upward) Techniques.SlideOutUp else Techniques.SlideOutDown)
                .duration(duration)
                .onEnd { animator -> hideOnAnimationEnd(view, animator) }
                .playOn(view)
        }
    }

    private fun hideOnAnimationEnd(view: View, animator: Animator) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showWithAnimation(
        fromTop: Boolean,
        view: View?,
        duration: Long
    ) {
        if (view != null && !view.isShown) {
            view.visibility = View.VISIBLE
            YoYo.with(if (fromTop) Techniques.SlideInDown else Techniques.SlideInUp)
                .duration(duration)
                .playOn(view)
        }
    }
}
