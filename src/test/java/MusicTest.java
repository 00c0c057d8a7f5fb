import org.junit.Test;

/** Runs with the ALSA null-device stand-in that the pom sets for the tests. */
public class MusicTest {

    @Test
    public void soundItemStopsAndRestartsTheMusic() {
        Diamond m = Phone.start();
        Phone.await(() -> m.soundplay);
        Phone.await(h.class);
        Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(() -> !m.soundplay);
        Phone.keys(Phone.FIRE);
        Phone.await(() -> m.soundplay);
    }
}
