import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The music player. For the life of the MIDlet it keeps music playing in a loop while itemSound
 * is 1 and stops it when itemSound turns 0. Where the player cannot start, the game goes on
 * silent.
 */
public class r implements Runnable {

    private Diamond a;
    private Player b;

    public r(Diamond m) {
        a = m;
        m.music = "/music.mid";
        new Thread(this).start();
    }

    public void run() {
        try {
            while (true) {
                if (a.itemSound == 1 && b == null) {
                    b = Manager.createPlayer(getClass().getResourceAsStream(a.music), "audio/midi");
                    // A player that found no audio device is left in state 0, not UNREALIZED.
                    int s = b.getState();
                    b.setLoopCount(-1);
                    b.start();
                    a.soundplay = s == Player.UNREALIZED;
                } else if (a.itemSound != 1 && b != null) {
                    b.close();
                    b = null;
                    a.soundplay = false;
                }
                Thread.sleep(200);
            }
        } catch (Exception e) {
        }
    }
}
