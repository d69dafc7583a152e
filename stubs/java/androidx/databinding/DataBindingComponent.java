// Stand-in for the androidx data-binding runtime (not served as a jar by any registry).
package androidx.databinding;

/** Holder of binding adapters; no adapter here needs one, so it has no members. */
public interface DataBindingComponent {
}
