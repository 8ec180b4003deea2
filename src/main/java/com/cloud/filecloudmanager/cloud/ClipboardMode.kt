/*
 * Clipboard states: Copy, Cut, or None when nothing is held.
 */
package com.cloud.filecloudmanager.cloud

enum class ClipboardMode {
    Copy,
    Cut,
    None
}
