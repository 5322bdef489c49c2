package ui.binding;

import androidx.viewbinding.ViewBinding;

/** The app's hand-written view bindings: a binding of one layout, with its root view. */
public interface LayoutBinding extends ViewBinding {
}
