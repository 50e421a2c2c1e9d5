/* Stand-in for the OneSignal push SDK (not served here): what a handler gets when a push is opened. */
package com.onesignal;

public class OSNotificationOpenResult {
}
