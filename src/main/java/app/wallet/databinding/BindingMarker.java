/*
 * Package-private marker interface that declares no members.
 */
package app.wallet.databinding;

interface BindingMarker {
}
