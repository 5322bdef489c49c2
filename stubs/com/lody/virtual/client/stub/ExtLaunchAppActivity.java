/* Stand-in for the virtual-app engine's launcher activity of its second-ABI (ext) package; only its name is used. */
package com.lody.virtual.client.stub;

import android.app.Activity;

public class ExtLaunchAppActivity extends Activity {
}
