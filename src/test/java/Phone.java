/*
 * Static helpers shared by the tests: start launches the MIDlet and remembers it in m, which every
 * other helper uses. keys feeds raw key codes to the display, await polls a condition or a screen
 * class with a ten-second limit, and submit and command fill a form's text fields and press a
 * command by its label.
 */
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Starts the MIDlet in MicroEmulator's headless device and plays it through the display. */
class Phone {

    /**
     * Passed straight to the display's keyPressed; the canvases turn them into actions with
     * getGameAction.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    static Diamond m;

    static Diamond start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "Diamond"});
        // Later calls reach the display through this MIDlet, so each start replaces the one the
        // helpers act on.
        return m = (Diamond) MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
    }

    static void keys(int... codes) {
        for (int c : codes) {
            display().keyPressed(c);
        }
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test once 10000 ms pass with the condition still false, checked every 20
            // ms.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static <T extends Displayable> T await(Class<T> screen) {
        // Checks that m.display is set before asking it for the current screen.
        await(() -> m.display != null && screen.isInstance(m.display.getCurrent()));
        return screen.cast(m.display.getCurrent());
    }

    /** Types the name into the save form on screen and presses its command labelled so. */
    static void submit(String name, String label) {
        Form form = await(Form.class);
        // Every TextField on the form gets the same name.
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof TextField) {
                ((TextField) form.get(i)).setString(name);
            }
        }
        command(label);
    }

    /** Presses the command labelled so on the screen shown. */
    static void command(String label) {
        // Every command with a matching label is pressed, not only the first.
        for (Object o : display().getCurrentUI().getCommandsUI()) {
            if (((CommandUI) o).getCommand().getLabel().equals(label)) {
                display().commandAction(((CommandUI) o).getCommand(), m.display.getCurrent());
            }
        }
    }
}
