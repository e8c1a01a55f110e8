// Replacement shop server (stand-in for the app's PHP shop API, test use only): one c/m or path handler.
package shopserver;

public interface Handler {
    Reply handle(Req r) throws Exception;
}
