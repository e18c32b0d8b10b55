// Stand-in for androidx.webkit WebMessageCompat (text or array-buffer message; ports dropped).
package message;

public final class WebMessageData {
    public final String text;

    public WebMessageData(int kind, String text) {
        this.text = text;
    }

    // An array-buffer message has no text.
    public WebMessageData(byte[] buffer) {
        this.text = null;
    }

    public String getText() {
        return text;
    }
}
