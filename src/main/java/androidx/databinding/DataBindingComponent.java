package androidx.databinding;

/**
 * The binding adapters' component, which the data-binding compiler writes for each app. This app's
 * layouts use no instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
