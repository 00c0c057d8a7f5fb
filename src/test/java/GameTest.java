/*
 * Plays the board canvas through the emulator: before each test a new game starts from the menu,
 * and after it the time is forced to zero so the game ends on its save form. Tests that set board
 * cells or the time do so inside synchronized (g), because the canvas's timer tick, key handler
 * and paint all lock the canvas.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class GameTest {

    static Diamond m;
    b g;

    @BeforeClass
    public static void start() {
        m = Phone.start();
    }

    /** New game from the menu. */
    @Before
    public void newGame() {
        // Polls until the board canvas exists and is the current screen before a test touches it.
        Phone.await(h.class);
        Phone.keys(Phone.FIRE);
        Phone.await(() -> m.diamondcanvas != null && m.display.getCurrent() == m.diamondcanvas);
        g = m.diamondcanvas;
    }

    /** Ends the game and leaves its save form for the menu. */
    @After
    public void endGame() {
        synchronized (g) {
            // The run loop exits after this tick, and ending the game is what brings up the save
            // form that endGame waits for.
            g.t = 0;
        }
        Phone.await(Form.class);
        m.sunnetMenu();
    }

    /** A board with no two equal neighbours: kind (row + 2 * column) % 7. */
    private void deal() {
        synchronized (g) {
            for (int i = 0; i < 64; i++) {
                // Row neighbours differ by 2 and column neighbours by 1 (mod 7), so no two
                // adjacent cells match; row 0 reads 0 2 4 6 1 3 5 0.
                g.k[i / 8][i % 8] = (i / 8 + 2 * (i % 8)) % 7;
            }
        }
    }

    private void assertFullBoardWithNoLine() {
        synchronized (g) {
            for (int i = 0; i < 64; i++) {
                assertTrue(g.k[i / 8][i % 8] >= 0 && g.k[i / 8][i % 8] < 7);
            }
            assertEquals(0, g.f());
        }
    }

    @Test
    public void dealsAFullBoardWithNoLine() {
        assertEquals(0, m.Score);
        assertFullBoardWithNoLine();
    }

    @Test
    public void aSwapThatLinesUpThreeScoresAndRefills() {
        deal();
        synchronized (g) {
            // From the cursor at column 0, row 0, the keys move to column 2, row 1, pick it and
            // swap it up into (0,2), which makes row 0 start 0 0 0; three cleared diamonds score
            // 30, and any chained lines score more.
            g.k[0][0] = g.k[0][1] = g.k[1][2] = 0;
        }
        Phone.keys(Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.FIRE, Phone.UP);
        Phone.await(() -> m.Score > 0);
        // e below zero means the board has settled after every chained line.
        Phone.await(() -> g.e < 0);
        assertTrue(m.Score >= 30);
        assertFullBoardWithNoLine();
    }

    @Test
    public void aSwapThatMakesNothingSwapsBack() {
        deal();
        int[][] before = new int[8][];
        for (int i = 0; i < 8; i++) {
            before[i] = g.k[i].clone();
        }
        // Picking (0,0) and swapping right puts kinds 2 and 0 side by side, which makes no line,
        // so the canvas swaps them back.
        Phone.keys(Phone.FIRE, Phone.RIGHT);
        m.sunnetMenu();
        Phone.await(h.class);
        assertArrayEquals(before, g.k);
        assertEquals(0, m.Score);
    }

    @Test
    public void theEndOfTheTimeOffersToSaveTheScore() {
        synchronized (g) {
            // At the next tick the game ends; run compares the score with the stored best, so
            // score 0 and score 10 are expected to reach the two different forms.
            g.t = 1;
        }
        assertEquals("Lưu điểm", Phone.await(Form.class).getTitle());
        m.sunnetMenu();
        newGame();
        synchronized (g) {
            m.Score = 10;
            g.t = 1;
        }
        assertEquals("So sánh kỷ lục", Phone.await(Form.class).getTitle());
    }

    @Test
    public void aPauseAndResumeKeepsTheGame() throws Exception {
        m.TURNLEFT = 4;
        MIDletAccess host = MIDletBridge.getMIDletAccess(m);
        host.pauseApp();
        host.startApp();
        assertSame(g, m.display.getCurrent());
        assertEquals(4, m.TURNLEFT);
    }
}
