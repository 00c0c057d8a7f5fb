/*
 * Copies everything written to System.out into a buffer while still echoing println lines to the
 * console, so a test can wait for the "SMS address text" line that the sms connection prints on
 * each send.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsTest {

    static Diamond m;
    static ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeClass
    public static void start() {
        PrintStream console = System.out;
        // Only println(String) echoes to the console; all output still lands in out.
        System.setOut(new PrintStream(out, true) {
            public void println(String s) {
                super.println(s);
                console.println(s);
            }
        });
        m = Phone.start();
        Phone.await(h.class);
    }

    private static void awaitSms(String line) {
        // Appending the line separator requires the expected text to end a printed line.
        Phone.await(() -> out.toString().contains(line + System.lineSeparator()));
    }

    @Test
    public void buyTurnsSendsThePurchaseSms() {
        Phone.keys(Phone.DOWN, Phone.FIRE);
        assertEquals("Buying Times", Phone.await(Alert.class).getTitle());
        awaitSms("SMS sms://8733 MM KIMCUONG2");
        Phone.command("Back");
        Phone.await(h.class);
    }

    @Test
    public void submitSendsTheScoreSms() {
        m.Score = 70;
        m.saveScore();
        Phone.submit("Lan Anh+2", "Lưu");
        // The space and the plus in the name are expected as underscores in the message.
        awaitSms("SMS sms://6511 HCJ Lan_Anh_2+6+70+");
        m.saveScoreOK();
        Phone.submit("", "Lưu");
        // An empty name still sends a score message, with nothing before the first plus.
        awaitSms("SMS sms://6511 HCJ +6+70+");
    }
}
