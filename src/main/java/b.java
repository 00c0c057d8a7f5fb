import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game canvas: an 8x8 board of diamonds. A picked diamond swaps with a neighbour; lines of
 * three or more vanish and score, the diamonds above fall and new ones fill from the top. A
 * thread of the canvas drives the animation and the time bar; when the time is up the game ends
 * on a save form.
 */
public class b extends Canvas implements Runnable {

    private static final int TL = Graphics.TOP | Graphics.LEFT;
    private Diamond m;
    private Random r = new Random();
    /** Kind of each diamond, [row][column]. */
    int[][] k = new int[8][8];
    /** The diamonds in a line, marked by f(). */
    private boolean[][] v = new boolean[8][8];
    /** Time left, in ticks of 100 ms. */
    int t;
    /** Frame of the vanishing diamonds, -1 while the board is still. */
    int e = -1;
    /** Cursor column and row, and whether its diamond is picked. */
    private int x, y;
    private boolean s;
    private Image g;

    public b(Diamond m) {
        this.m = m;
    }

    /** Starts a game: score 0, a fresh board with no line, the time bar full. */
    public void a() {
        m.Score = 0;
        for (int i = 0; i < 64; i++) {
            k[i / 8][i % 8] = n();
        }
        while (f() > 0) {
            for (int i = 0; i < 64; i++) {
                if (v[i / 8][i % 8]) {
                    k[i / 8][i % 8] = n();
                }
            }
        }
        t = 600;
        g = new Image[] {m.background1, m.background2, m.background3}[r.nextInt(3)];
        new Thread(this).start();
    }

    /** A random kind of diamond, one of the frames of diamondSprite. */
    private int n() {
        return r.nextInt(m.diamondSprite.getRawFrameCount());
    }

    /** Marks every diamond in a line of three or more in a row or a column; returns how many. */
    int f() {
        int n = 0;
        for (int i = 0; i < 64; i++) {
            v[i / 8][i % 8] = false;
        }
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (j < 6 && k[i][j] == k[i][j + 1] && k[i][j] == k[i][j + 2]) {
                    v[i][j] = v[i][j + 1] = v[i][j + 2] = true;
                }
                if (i < 6 && k[i][j] == k[i + 1][j] && k[i][j] == k[i + 2][j]) {
                    v[i][j] = v[i + 1][j] = v[i + 2][j] = true;
                }
            }
        }
        for (int i = 0; i < 64; i++) {
            if (v[i / 8][i % 8]) {
                n++;
            }
        }
        return n;
    }

    public void run() {
        while (t > 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
            synchronized (this) {
                t--;
                m.lightSprite.nextFrame();
                if (e >= 0 && ++e == m.DissSprite.getRawFrameCount()) {
                    // The marked diamonds score and vanish; those above fall, new ones fill the top.
                    for (int j = 0; j < 8; j++) {
                        int z = 7;
                        for (int i = 7; i >= 0; i--) {
                            if (v[i][j]) {
                                m.Score += 10;
                            } else {
                                k[z--][j] = k[i][j];
                            }
                        }
                        while (z >= 0) {
                            k[z--][j] = n();
                        }
                    }
                    e = f() > 0 ? 0 : -1;
                }
            }
            repaint();
        }
        if (m.Score > Integer.parseInt(c.a(m)[1])) {
            m.saveScore();
        } else {
            m.saveScoreOK();
        }
    }

    private void o(int x2, int y2) {
        int i = k[y][x];
        k[y][x] = k[y2][x2];
        k[y2][x2] = i;
    }

    protected synchronized void keyPressed(int keyCode) {
        if (e >= 0 || t <= 0) {
            return;
        }
        int a = getGameAction(keyCode);
        int x2 = x + (a == LEFT ? -1 : a == RIGHT ? 1 : 0);
        int y2 = y + (a == UP ? -1 : a == DOWN ? 1 : 0);
        if (a == FIRE) {
            s = !s;
        } else if ((x2 != x || y2 != y) && x2 >= 0 && x2 < 8 && y2 >= 0 && y2 < 8) {
            if (s) {
                // A swap stays only when it makes a line; the line then starts to vanish.
                o(x2, y2);
                if (f() > 0) {
                    e = 0;
                } else {
                    o(x2, y2);
                }
                s = false;
            } else {
                x = x2;
                y = y2;
            }
        }
        m.selectorSprite.setFrame(s ? 1 : 0);
        repaint();
    }

    protected synchronized void paint(Graphics gr) {
        int w = m.size / 8, ox = (getWidth() - m.size) / 2, oy = m.menu.getHeight() + 10;
        gr.drawImage(g, 0, 0, TL);
        gr.drawImage(m.khung1, ox - 10, oy - 10, TL);
        gr.drawImage(m.khung2, ox + m.size, oy, TL);
        gr.drawImage(m.khung3, ox - 10, oy + m.size, TL);
        gr.drawImage(m.khung4, ox - 10, oy, TL);
        gr.drawImage(m.bgImage, ox, oy, TL);
        for (int i = 0; i < 64; i++) {
            Sprite sp = e >= 0 && v[i / 8][i % 8] ? m.DissSprite : m.diamondSprite;
            sp.setFrame(sp == m.DissSprite ? e : k[i / 8][i % 8]);
            sp.setPosition(ox + i % 8 * w, oy + i / 8 * w);
            sp.paint(gr);
        }
        if (s) {
            m.lightSprite.setPosition(ox + x * w, oy + y * w);
            m.lightSprite.paint(gr);
        }
        m.selectorSprite.setPosition(ox + x * w, oy + y * w);
        m.selectorSprite.paint(gr);
        gr.drawImage(m.menu, 0, 0, TL);
        gr.setColor(0xFFFFFF);
        gr.drawString((m.langID == 0 ? "Score: " : "Điểm: ") + m.Score, 2, 0, TL);
        gr.setColor(0x00CC00);
        gr.fillRect(ox - 10, oy + m.size + 14, (m.size + 20) * t / 600, 4);
    }
}
