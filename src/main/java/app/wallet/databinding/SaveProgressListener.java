/*
 * Callback with one method for progress as a count out of a total and one for completion.
 */
package app.wallet.databinding;

public interface SaveProgressListener {
    void onCompleted();

    void onProgress(int newNum, int total);
}
