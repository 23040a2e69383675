// Stand-in for the unserved androidx.databinding runtime: the (here empty) set of binding adapter
// instances handed to bindings; the app declares no instance adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
