// Stand-in for the data-binding runtime (androidx.databinding, not served): the binding component;
// this app's adapters are static, so it carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
