// Stand-in for the data-binding runtime's component type (databinding-runtime, not served here).
package androidx.databinding;

/** Supplies binding adapters to generated bindings; this app declares none. */
public interface DataBindingComponent {
}
