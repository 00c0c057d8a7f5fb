/**
 * Sends an SMS on a thread of its own, so the screen never waits for it.
 */
public class d {

    public void a(String number, String text) {
        new Thread(new j(text, number, null)).start();
    }
}
