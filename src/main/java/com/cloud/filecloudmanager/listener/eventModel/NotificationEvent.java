/*
 * Payload-free marker posted on EventBus when the notification broadcast arrives.
 */
package com.cloud.filecloudmanager.listener.eventModel;

public class NotificationEvent {
}
