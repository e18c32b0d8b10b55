// Stand-in for the FCM registration call (the GmsRpc token request); a run or test gives the server.
package messaging;

public interface TokenSource {
    Object fetch() throws Exception;
}
