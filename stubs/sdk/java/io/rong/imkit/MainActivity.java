/* Stand-in for the IM SDK (io.rong.imkit): the kit's empty activity, imported by the app. */
package io.rong.imkit;

import android.app.Activity;

public class MainActivity extends Activity {
}
