import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The high-score screen: the three names and scores of the score record, in rank order. Any key
 * returns to the menu.
 */
public class c extends Canvas {

    private Diamond a;
    private String[] b;

    public c(Diamond m) {
        a = m;
        b = a(m);
    }

    /**
     * The fields of the stored score record (name0, score0, name1, score1, name2, score2, turns),
     * or of the default record that writeScore uses when nothing fit is stored.
     */
    public static String[] a(Diamond m) {
        String s = m.rc.a();
        if (s == null || s.indexOf("|||||") < 0) {
            s = "Player1|0||Player2|||0||||Player3|||||0||||||" + m.MAXTURN;
        }
        String[] t = new String[7];
        int i = 0;
        for (int n = 0; n < 7; n++) {
            int k = i;
            while (k < s.length() && s.charAt(k) != '|') {
                k++;
            }
            t[n] = s.substring(i, k);
            while (k < s.length() && s.charAt(k) == '|') {
                k++;
            }
            i = k;
        }
        return t;
    }

    protected void paint(Graphics g) {
        g.drawImage(a.background1, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        int h = g.getFont().getHeight() + 4;
        g.drawString(a.langID == 0 ? "High Score" : "Kỷ lục", getWidth() / 2, h, Graphics.TOP | Graphics.HCENTER);
        for (int n = 0; n < 3; n++) {
            g.drawString((n + 1) + ". " + b[2 * n], 10, (n + 3) * h, Graphics.TOP | Graphics.LEFT);
            g.drawString(b[2 * n + 1], getWidth() - 10, (n + 3) * h, Graphics.TOP | Graphics.RIGHT);
        }
    }

    protected void keyPressed(int keyCode) {
        a.sunnetMenu();
    }
}
