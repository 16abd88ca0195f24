package androidx.databinding;

/**
 * The component type the bindings and DataBindingUtil name. The Android plugin generates it in the app
 * with one getter per class of instance binding adapters; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
