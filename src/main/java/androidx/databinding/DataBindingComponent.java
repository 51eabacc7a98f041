package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output. No layout here uses binding
 * adapters, so the component has no methods.
 */
public interface DataBindingComponent {
}
