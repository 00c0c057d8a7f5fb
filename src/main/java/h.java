/*
 * Draws six menu entries, in English when a_4 is 0 and in Vietnamese otherwise, stacked in the
 * middle of the screen with the selected entry a in yellow. Up and down move a round the six
 * entries with wrap-around, and fire acts on it. The sound and language entries flip their own
 * field between 0 and 1 and copy it into the MIDlet, where other screens and the music thread read
 * it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The main menu. b is the sound setting and a_4 the language (0 English, else Vietnamese), both
 * copied in by Diamond.sunnetMenu.
 */
public class h extends Canvas {

    public int b, a_4;
    private int a;
    /**
     * Read once, when the menu is constructed, so the static field it comes from must already be
     * set by then.
     */
    private Diamond m = Diamond.sunnetflash.a;

    protected void paint(Graphics g) {
        g.drawImage(m.background1, 0, 0, Graphics.TOP | Graphics.LEFT);
        String[] t = a_4 == 0
                ? new String[] {"New game", "Buy turns", "High score", "Sound: " + (b == 1 ? "On" : "Off"), "Language: English", "Exit"}
                : new String[] {"Chơi mới", "Mua lượt", "Kỷ lục", "Âm thanh: " + (b == 1 ? "Bật" : "Tắt"), "Ngôn ngữ: Tiếng Việt", "Thoát"};
        int h = g.getFont().getHeight() + 4;
        // Centres the block of entries: for example, a 160-pixel-high screen with a 12-pixel font
        // gives h = 16, a block 6 * 16 = 96 high, and y = 32.
        int y = (getHeight() - t.length * h) / 2;
        for (int i = 0; i < t.length; i++) {
            g.setColor(i == a ? 0xFFCC00 : 0xFFFFFF);
            g.drawString(t[i], getWidth() / 2, y + i * h, Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int keyCode) {
        int k = getGameAction(keyCode);
        if (k == UP) {
            // Adding 5 steps back one place without going negative: from 0 (New game) it goes to 5
            // (Exit).
            a = (a + 5) % 6;
        } else if (k == DOWN) {
            a = (a + 1) % 6;
        } else if (k == FIRE) {
            switch (a) {
                case 0:
                    m.newGame();
                    break;
                case 1:
                    m.buyItem(a);
                    break;
                case 2:
                    m.display.setCurrent(new c(m));
                    break;
                case 3:
                    // 1 - b only toggles while b is 0 or 1; the copy in itemSound is what the
                    // music thread polls to stop or start the music.
                    b = 1 - b;
                    m.itemSound = b;
                    break;
                case 4:
                    a_4 = 1 - a_4;
                    m.langID = a_4;
                    break;
                default:
                    m.doExit();
            }
        }
        // Every key repaints, including keys that change nothing.
        repaint();
    }
}
