// Stand-in for androidx.webkit JavaScriptReplyProxyImpl.forInvocationHandler's peer creator.
package util;

import app.ombre.bridge.ReplyProxy;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class PeerCreator implements Callable<Object> {
    public final Object boundary;

    public PeerCreator(int kind, Object boundary) {
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new ReplyProxy((JsReplyProxyBoundaryInterface) boundary);
    }
}
