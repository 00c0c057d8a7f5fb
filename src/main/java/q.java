import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Made only to read the screen's width and height; it is never shown.
 */
public class q extends Canvas {

    protected void paint(Graphics g) {
    }
}
