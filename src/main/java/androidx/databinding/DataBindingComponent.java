package androidx.databinding;

/**
 * The component the bindings are inflated with. The app's layouts use no binding adapters that
 * need an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
