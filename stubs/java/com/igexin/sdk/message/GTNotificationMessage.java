// Stand-in for Getui push (com.igexin.sdk.message.GTNotificationMessage), not served here: a notification.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
