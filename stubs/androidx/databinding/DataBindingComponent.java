// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: the component handed to bindings; the app's layouts use no instance
// binding adapters, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
