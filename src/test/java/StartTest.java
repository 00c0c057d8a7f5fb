/*
 * Checks start-up from splash to menu to exit, the board size chosen for three screen sizes, and
 * the pixel copying of the resize.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    static Diamond m;

    @BeforeClass
    public static void start() {
        m = Phone.start();
    }

    @Test
    public void splashThenMenuThenExit() {
        Phone.await(p.class);
        Phone.await(h.class);
        // The emulator's default screen is expected to give a board of 120 pixels.
        assertEquals(120, m.size);
        // Five DOWNs from the first entry reach Exit; the MIDlet is gone once the bridge reports
        // another one.
        Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(() -> MIDletBridge.getCurrentMIDlet() != m);
    }

    @Test
    public void boardSizeFollowsTheShorterSide() {
        // Each row is width, height and the expected board size.
        int[][] bands = {{128, 160, 96}, {320, 240, 200}, {176, 220, 120}};
        for (int[] band : bands) {
            m.screenWidth = band[0];
            m.screenHeight = band[1];
            m.getScreenSize();
            assertEquals(band[2], m.size);
        }
    }

    @Test
    public void resizeCopiesTheNearestPixel() {
        // Two source pixels, opaque red and half-transparent blue; scaling 2x1 to 4x2 fills each
        // 2x2 block with the nearest source pixel, with its alpha intact.
        Image source = Image.createRGBImage(new int[] {0xFFFF0000, 0x800000FF}, 2, 1, true);
        Image resized = m.transparentResizeImage(source, 4, 2);
        int[] rgb = new int[8];
        resized.getRGB(rgb, 0, 4, 0, 0, 4, 2);
        int r = 0xFFFF0000, b = 0x800000FF;
        assertArrayEquals(new int[] {r, r, b, b, r, r, b, b}, rgb);
    }
}
