// Replacement for DSBridge's CompletionHandler (not served by any registry here): how a JS-callable
// method hands back its result later.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
