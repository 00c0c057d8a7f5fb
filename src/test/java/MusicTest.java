import org.junit.Test;

/** Runs with the ALSA null-device stand-in that the pom sets for the tests. */
public class MusicTest {

    @Test
    public void soundItemStopsAndRestartsTheMusic() {
        Diamond m = G.start();
        G.await(() -> m.soundplay);
        G.await(h.class);
        G.keys(G.DOWN, G.DOWN, G.DOWN, G.FIRE);
        G.await(() -> !m.soundplay);
        G.keys(G.FIRE);
        G.await(() -> m.soundplay);
    }
}
