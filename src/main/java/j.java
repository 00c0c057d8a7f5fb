import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * One SMS, sent through Connector "sms://". The port is left out when null. A send that fails
 * is dropped.
 */
public class j implements Runnable {

    private String a, b, c;

    public j(String text, String number, String port) {
        a = text;
        b = number;
        c = port;
    }

    public void run() {
        try {
            MessageConnection mc = (MessageConnection) Connector.open("sms://" + b + (c == null ? "" : ":" + c));
            try {
                TextMessage m = (TextMessage) mc.newMessage(MessageConnection.TEXT_MESSAGE);
                m.setPayloadText(a);
                mc.send(m);
            } finally {
                mc.close();
            }
        } catch (Exception e) {
        }
    }
}
