// Stand-in for the data-binding runtime (androidx.databinding, not served): marks a binding adapter;
// the committed *BindingImpl classes call the adapters directly.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
