// Stand-in for the data-binding runtime's base binding (databinding-runtime, not served here).
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

/** Base of generated data bindings, a view binding; this app has none. */
public abstract class ViewDataBinding implements ViewBinding {
}
