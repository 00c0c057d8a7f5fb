import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The splash screen. After about two seconds, or at any key, it opens the menu once. Its field a
 * is how the menu reaches the MIDlet, as Diamond.sunnetflash.a.
 */
public class p extends Canvas implements Runnable {

    public Diamond a;
    private boolean b;

    public p(Diamond m) {
        a = m;
    }

    protected void showNotify() {
        new Thread(this).start();
    }

    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        c();
    }

    protected void keyPressed(int keyCode) {
        c();
    }

    private synchronized void c() {
        if (!b) {
            b = true;
            a.sunnetMenu();
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(a.background1, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
