/*
 * Stand-in for smarteist Android-Image-Slider (served only from JitPack): pages of a
 * SliderViewAdapter in a ViewPager, cycling on their own every scrollTimeInSec seconds.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
