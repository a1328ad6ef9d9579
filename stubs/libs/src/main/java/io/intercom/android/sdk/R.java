// Stands in for the Intercom SDK's resource class io.intercom.android.sdk.R (io.intercom.android:
// intercom-sdk, not usable here), with the one id the app names. Its value, 0x7e7f0001, lies in
// package 0x7e, which no aapt link of this build gives out (the app's ids are 0x7f......), so it
// names no view of the app's.
package io.intercom.android.sdk;

public final class R {
    public static final class id {
        public static final int motionLayout = 0x7e7f0001;
    }
}
