/* Stand-in for the phone's JSR-120 API (javax.wireless.messaging), which no registry serves. */
package javax.wireless.messaging;

public interface MessageListener {

    void notifyIncomingMessage(MessageConnection conn);
}
