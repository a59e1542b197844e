// Replacement for DSBridge's OnReturnValue (not served by any registry here): receives what a JS
// function called with DWebView.callHandler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
