/*
 * Callback interface with one no-argument, no-result action method.
 */
package com.cloud.filecloudmanager.listener

interface ActionListener {
    fun onAction()
}
