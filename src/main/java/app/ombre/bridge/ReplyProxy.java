package app.ombre.bridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

// The page's reply channel for one message listener (androidx.webkit JavaScriptReplyProxyImpl's role).
public final class ReplyProxy {
    public final JsReplyProxyBoundaryInterface a;

    public ReplyProxy(JsReplyProxyBoundaryInterface a) {
        this.a = a;
    }
}
