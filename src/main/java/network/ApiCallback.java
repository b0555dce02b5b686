/*
 * Callback pair for an API result: a typed value on success or a message on failure.
 */
package network;

/**
 * Receives the result of an {@link ApiCall} on the main thread.
 */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
