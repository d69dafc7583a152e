package app.wallet.databinding;

/** The answer handler of a wallet server call. */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
