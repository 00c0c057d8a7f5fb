/*
 * Drives the menu with keys and reads the stored high-score record back through c.a.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    static Diamond m;

    @BeforeClass
    public static void start() {
        m = Phone.start();
        Phone.await(h.class);
    }

    @Before
    public void menu() {
        m.sunnetMenu();
    }

    @Test
    public void soundLanguageAndHighScoreItems() {
        // Three DOWNs from the first entry reach Sound; the first FIRE is expected to turn it off,
        // so sound starts on.
        Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(() -> m.itemSound == 0);
        Phone.keys(Phone.FIRE);
        Phone.await(() -> m.itemSound == 1);
        Phone.keys(Phone.DOWN, Phone.FIRE);
        Phone.await(() -> m.langID == 0);
        Phone.keys(Phone.FIRE);
        Phone.await(() -> m.langID == 1);
        // Two UPs from Language (entry 4) reach High score.
        Phone.keys(Phone.UP, Phone.UP, Phone.FIRE);
        Phone.await(c.class);
        Phone.keys(Phone.FIRE);
        Phone.await(h.class);
    }

    /**
     * Opens the save form with the given score and submits the name through the "Lưu" command.
     */
    private void save(String name, int score) {
        m.Score = score;
        m.saveScoreOK();
        Phone.submit(name, "Lưu");
        Phone.await(c.class);
    }

    @Test
    public void writeScoreKeepsTheThreeBest() {
        save("An", 50);
        save("Binh", 80);
        // The record keeps the three best in descending order: a tie (Chi 50) goes below the
        // earlier An 50, and 60 pushes the lowest out.
        assertArrayEquals(new String[] {"Binh", "80", "An", "50", "Player1", "0", "5"}, c.a(m));
        save("Chi", 50);
        assertArrayEquals(new String[] {"Binh", "80", "An", "50", "Chi", "50", "5"}, c.a(m));
        save("Dung", 60);
        assertArrayEquals(new String[] {"Binh", "80", "Dung", "60", "An", "50", "5"}, c.a(m));
    }

    @Test
    public void emptyNameStoresNothing() {
        // An empty name is expected to leave the record as it was, and the game to return to the
        // menu.
        String before = m.rc.a();
        m.Score = 90;
        m.saveScoreOK();
        Phone.submit("", "Lưu");
        Phone.await(h.class);
        assertEquals(before, m.rc.a());
    }
}
