/*
 * Abstraction over launching an Intent for a result, so that injected code can start activities
 * without holding the Activity itself.
 */
package com.melnenix.injection;

import android.content.Intent;

public interface ActivityResultStarter {
    void startActivityForResult(final Intent intent, int requestCode);
}
