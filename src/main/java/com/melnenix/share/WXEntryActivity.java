/*
 * Declares an Activity subclass with no members, so it inherits all behavior.
 */
package com.melnenix.share;

import android.app.Activity;

public class WXEntryActivity extends Activity {
}
