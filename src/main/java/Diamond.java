/*
 * Hosts a MIDP jewel game: it scales bundled images into sprites sized to the screen, shows the
 * start screen, and switches between the menu, the game canvas, name-entry forms and a buying
 * alert. It must start with startApp, which fills display, rc, the images and the sprites that the
 * other methods use. To save a score, either save form takes a name; commandAction stores it in
 * playerName and calls writeScore. writeScore merges the public Score into a top-three string and
 * hands the result back to rc. The class is the command listener for its own forms and alert, so
 * every button press comes back through commandAction.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public class Diamond extends MIDlet
        implements Runnable, CommandListener, MessageListener {

    /**
     * Shared by every buying alert; pressing it reaches commandAction, where it is not
     * submitCommand, so the menu is shown.
     */
    private Command backCommand = new Command("Back", Command.BACK, 1);
    public Display display;
    public Sprite diamondSprite;
    public Sprite lightSprite;
    public Sprite DissSprite;
    public Sprite selectorSprite;
    public Sprite bombBlocksprite;
    public Sprite blockSprite;
    public Sprite setSprite;
    public Image bgImage;
    public Image background1, background2, background3;
    public Image khung1, khung2, khung3, khung4;
    public Image menu;
    public Image image, thanhdiem;
    /**
     * After getScreenSize this is 96, 120 or 200, and size / 8 (12, 15 or 25) is the side of one
     * sprite frame.
     */
    public int size;
    public int screenWidth, screenHeight;
    private q screen;
    public b diamondcanvas;
    private h menuScreen;
    public int itemSound, langID;
    public f rc;
    private Form scoreForm;
    private Command submitCommand;
    private Command cancelCommand;
    private TextField nameField;
    private String playerName;
    public int Score;
    public static p sunnetflash;
    public String music;
    public boolean soundplay = false;

    /**
     * startApp sets both to 5. writeScore uses MAXTURN in a new default record and writes TURNLEFT
     * as the last field of the saved record.
     */
    public int TURNLEFT;
    public int MAXTURN;

    private Alert buyAlert;
    private Thread buyThread;
    private d smsSender = new d();

    /**
     * Set to true by both save forms; writeScore only shows the screen built by new c(this) while
     * this is true.
     */
    public boolean HIGHSCORE;
    
    /**
     * Submit and Cancel are new objects on each call, and commandAction compares by identity, so
     * only the Submit of the newest form counts as a save. langID 0 picks English labels and any
     * other value picks Vietnamese.
     */
    public void saveScore() {

        if (langID == 0) {
            scoreForm = new Form("Compare High Score");
        } else {
            scoreForm = new Form("So sánh kỷ lục");
        }

        if (langID == 0) {
            submitCommand = new Command("Submit", Command.OK, 0);
            cancelCommand = new Command("Cancel", Command.CANCEL, 0);
            nameField = new TextField("Your Name:", "", 30, TextField.ANY);
            scoreForm.append("Do you want to compare high score with others?");
        } else {
            submitCommand = new Command("Lưu", Command.OK, 1);
            cancelCommand = new Command("Hủy", Command.CANCEL, 1);
            nameField = new TextField("Tên:", "", 30, TextField.ANY);
            scoreForm.append("Bạn có muốn so sánh kỷ lục với người khác?");
        }

        HIGHSCORE = true;


        scoreForm.append(nameField);
        scoreForm.append("SMS: 5000VND");
        scoreForm.addCommand(submitCommand);
        scoreForm.addCommand(cancelCommand);
        // Routes Submit and Cancel to commandAction; Cancel is not submitCommand, so it leads to
        // the menu.
        scoreForm.setCommandListener(this);

        display.setCurrent(scoreForm);
    }

    /**
     * Like saveScore but offers only Submit, so the player cannot leave this form except by
     * submitting.
     */
    public void saveScoreOK() {

        if (langID == 0) {
            scoreForm = new Form("Save Score");
        } else {
            scoreForm = new Form("Lưu điểm");
        }

        if (langID == 0) {
            submitCommand = new Command("Submit", Command.SCREEN, 1);
            nameField = new TextField("Your Name:", "", 30, TextField.ANY);
        } else {
            submitCommand = new Command("Lưu", Command.SCREEN, 1);
            nameField = new TextField("Tên:", "", 30, TextField.ANY);
        }

        HIGHSCORE = true;

        scoreForm.append(nameField);

        scoreForm.addCommand(submitCommand);
        scoreForm.setCommandListener(this);

        display.setCurrent(scoreForm);
    }

    // Hàm lưu điểm của 3 người chơi
    public void writeScore() {

        // The record holds three names and scores split by runs of 1 to 6 pipes, with the turn
        // count after the last run.
        String scores = rc.a();
        if (scores == null) {
            // With no record, the ranking starts from three placeholder players with score 0.
            scores = "Player1|0||Player2|||0||||Player3|||||0||||||" + MAXTURN;
        } else {
            // A string without a five-pipe run cannot be split below, so it is replaced by the
            // default.
            if (scores.indexOf("|||||") < 0) {
                scores = "Player1|0||Player2|||0||||Player3|||||0||||||" + MAXTURN;
            }
        }

        String names[] = new String[4];
        int scoresInt[] = new int[4];


        // Each indexOf finds the first run of at least that many pipes. In
        // "Player1|0||Player2|||0||||..." the single pipe is at 7 and "||" at 9, so names[0] is
        // "Player1" and scoresInt[0] parses "0". Names and scores must hold no pipe character.
        names[0] = scores.substring(0, scores.indexOf("|"));
        names[1] = scores.substring(scores.indexOf("||") + 2, scores.indexOf("|||"));
        names[2] = scores.substring(scores.indexOf("||||") + 4, scores.indexOf("|||||"));
        scoresInt[0] = Integer.parseInt(scores.substring(scores.indexOf("|") + 1, scores.indexOf("||")));
        scoresInt[1] = Integer.parseInt(scores.substring(scores.indexOf("|||") + 3, scores.indexOf("||||")));
        scoresInt[2] = Integer.parseInt(scores.substring(scores.indexOf("|||||") + 5, scores.indexOf("||||||")));

        try {
            // Strict comparisons, so a tie keeps the older entry. With stored 50, 30, 10 and Score
            // 40, the result is 50, 40, 30 and the old third entry is dropped.
            if (Score > scoresInt[0]) {
                names[2] = names[1];
                names[1] = names[0];
                names[0] = playerName;

                scoresInt[2] = scoresInt[1];
                scoresInt[1] = scoresInt[0];
                scoresInt[0] = Score;
            } else {
                if (Score > scoresInt[1]) {
                    names[2] = names[1];
                    names[1] = playerName;

                    scoresInt[2] = scoresInt[1];
                    scoresInt[1] = Score;
                } else {
                    if (Score > scoresInt[2]) {
                        names[2] = playerName;
                        scoresInt[2] = Score;

                    }
                }
            }
            // Rebuilt with the same separators so the next call can parse it; the trailing field
            // is TURNLEFT, not the turn count that was read.
            String str = names[0] + "|" + scoresInt[0] + "||" + names[1] + "|||" + scoresInt[1] + "||||" + names[2] + "|||||" + scoresInt[2] + "||||||" + TURNLEFT;

            // Record store exceptions are caught and dropped, so the high score screen below still
            // appears when saving fails.
            rc.a(str);
        } catch (RecordStoreNotOpenException ex) {
        } catch (InvalidRecordIDException ex) {
        } catch (RecordStoreException ex) {
        }

        // lên bảng thành tích
        if (HIGHSCORE) {
            this.display.setCurrent(new c(this));
        }
    }

    public void getScreenSize() {
        // Uses the shorter side as the width, so a 320 by 240 landscape screen is sized as 240
        // wide.
        if (this.screenHeight < this.screenWidth) {
            this.screenWidth = this.screenHeight;
        }

        // Snaps to one of three sizes: 240 wide gives (240 - 40) / 8 = 25, so 200; 176 gives 17,
        // so 120; 128 gives 11, so 96.
        this.size = (this.screenWidth - 40) / 8;

        if (this.size < 15) {
            this.size = 96;
        } else {
            if (15 <= this.size && this.size < 25) {
                this.size = 120;
            } else {
                if (25 <= this.size) {
                    this.size = 200;
                }
            }
        }
    }

    public void startApp() {
        // The platform calls startApp again to resume after pauseApp; the game goes on as it was.
        if (display != null) {
            return;
        }
        new r(this);

        // Defaults set on each real start: five turns, item sound 1 and langID 1, which selects
        // the Vietnamese labels.
        rc = new f();
        MAXTURN = 5;
        TURNLEFT = MAXTURN;
        itemSound = 1;
        langID = 1;
        sunnetflash = new p(this);

        screen = new q();

        // Must come before any resizing, because size and the backgrounds depend on these
        // dimensions.
        screenWidth = screen.getWidth();
        screenHeight = screen.getHeight();
        getScreenSize();

        try {
            try {
                this.bgImage = Image.createImage(this.getClass().getResourceAsStream("/bg.png"));
            } catch (IOException ioe) {
            }

            // The tile background is scaled to a size by size square; the three full backgrounds
            // are scaled to the whole screen.
            this.bgImage = transparentResizeImage(this.bgImage, this.size, this.size);


            try {
                this.background1 = Image.createImage(this.getClass().getResourceAsStream("/background1.png"));
            } catch (IOException ioe) {
            }
            this.background1 = transparentResizeImage(this.background1, screen.getWidth(), screen.getHeight());
            try {
                this.background2 = Image.createImage(this.getClass().getResourceAsStream("/background2.png"));
            } catch (IOException ioe) {
            }
            this.background2 = transparentResizeImage(this.background2, screen.getWidth(), screen.getHeight());
            try {
                this.background3 = Image.createImage(this.getClass().getResourceAsStream("/background3.png"));
            } catch (IOException ioe) {
            }
            this.background3 = transparentResizeImage(this.background3, screen.getWidth(), screen.getHeight());

            try {
                this.khung1 = Image.createImage(this.getClass().getResourceAsStream("/khung1.png"));
            } catch (IOException ioe) {
            }
            // The four frame pieces are 10 pixel strips whose lengths follow size (size + 20, size
            // + 10, size + 10, size).
            this.khung1 = transparentResizeImage(this.khung1, size + 20, 10);
            try {
                this.khung2 = Image.createImage(this.getClass().getResourceAsStream("/khung2.png"));
            } catch (IOException ioe) {
            }
            this.khung2 = transparentResizeImage(this.khung2, 10, size + 10);
            try {
                this.khung3 = Image.createImage(this.getClass().getResourceAsStream("/khung3.png"));
            } catch (IOException ioe) {
            }
            this.khung3 = transparentResizeImage(this.khung3, size + 10, 10);
            try {
                this.khung4 = Image.createImage(this.getClass().getResourceAsStream("/khung4.png"));
            } catch (IOException ioe) {
            }
            this.khung4 = transparentResizeImage(this.khung4, 10, size);
            try {
                this.menu = Image.createImage(this.getClass().getResourceAsStream("/menu.png"));
            } catch (IOException ioe) {
            }
            // The menu bar is the screen width and size / 10 tall, so 9 pixels when size is 96
            // (integer division).
            this.menu = transparentResizeImage(this.menu, screen.getWidth(), size / 10);

            // cellSize equals size/8 (12, 15 or 25). It selects pre-drawn sheets whose cells
            // already match the sprite frame size, so these are not resized.
            int cellSize = 0;
            if (this.size == 96) {
                cellSize = 12;
            }
            if (this.size == 120) {
                cellSize = 15;
            }
            if (this.size == 200) {
                cellSize = 25;
            }

            try {
                this.image = Image.createImage(this.getClass().getResourceAsStream("/kimcuong" + cellSize + ".png"));
            } catch (IOException ioe) {
            }
            // The sheet is split into square frames of size / 8; for size 120, a 15 pixel cell
            // sheet gives 15 by 15 frames.
            this.diamondSprite = new Sprite(this.image, this.size / 8, this.size / 8);

            try {
                this.image = Image.createImage(this.getClass().getResourceAsStream("/tanbien" + cellSize + ".png"));
            } catch (IOException ioe) {
            }
            this.DissSprite = new Sprite(this.image, this.size / 8, this.size / 8);

            try {
                this.image = Image.createImage(this.getClass().getResourceAsStream("/vachsang" + cellSize + ".png"));
            } catch (IOException ioe) {
            }
            this.lightSprite = new Sprite(this.image, this.size / 8, this.size / 8);

            try {
                image = Image.createImage(getClass().getResourceAsStream("/selector.png"));
            } catch (IOException ioe) {
            }
            // Scaled to exactly two frames wide; block and set sheets below are scaled to five
            // frames wide.
            image = transparentResizeImage(image, (size / 8) * 2, size / 8);
            selectorSprite = new Sprite(image, size / 8, size / 8);

            try {
                image = Image.createImage(getClass().getResourceAsStream("/block.png"));
            } catch (IOException ioe) {
            }
            image = transparentResizeImage(image, (size / 8) * 5, size / 8);
            blockSprite = new Sprite(image, size / 8, size / 8);

            try {
                image = Image.createImage(getClass().getResourceAsStream("/set.png"));
            } catch (IOException ioe) {
            }
            image = transparentResizeImage(image, (size / 8) * 5, size / 8);
            setSprite = new Sprite(image, size / 8, size / 8);

            image = Image.createImage(getClass().getResourceAsStream("/notung.png"));
            // Scaled to four frames of five cells square; for size 120 this is a 300 by 75 image
            // split into 75 by 75 frames.
            image = transparentResizeImage(image, (size / 8) * 5 * 4, (size / 8) * 5);
            bombBlocksprite = new Sprite(image, (size / 8) * 5, (size / 8) * 5);
        } catch (IOException ioe) {
        }


        // Assigned only after all loading, and it also serves as the already-started flag tested
        // at the top of startApp.
        display = Display.getDisplay(this);
        display.setCurrent(sunnetflash);
    }

    public void pauseApp() {
    }

    /**
     * Drops the references to the game canvas and the menu, then asks for a garbage collection.
     */
    public void destroyApp(boolean unconditional) {
        if (diamondcanvas != null) {
            diamondcanvas = null;
        }

        if (menuScreen != null) {
            menuScreen = null;
        }

        Runtime.getRuntime().gc();
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * A new menu is built on each call and gets the current itemSound and langID in its fields b
     * and a_4, so a language or sound change shows up the next time the menu opens.
     */
    public void sunnetMenu() {
        if (menuScreen != null) {
            menuScreen = null;
        }
        menuScreen = new h();
        menuScreen.b = itemSound;
        menuScreen.a_4 = langID;
        display.setCurrent(menuScreen);
    }

    /**
     * Replaces any earlier canvas with a new one, calls a() on it, and only then makes it the
     * current screen.
     */
    public void newGame() {
        if (diamondcanvas != null) {
            diamondcanvas = null;
        }

        diamondcanvas = new b(this);
        diamondcanvas.a();

        display.setCurrent(diamondcanvas);
    }

    /* Resize a transparent Image */
    public Image transparentResizeImage(Image source,
            int newWidth, int newHeight) {

        int x, y;
        // Reads the whole source as ARGB ints, row by row with the source width as scan length.
        int[] rgb = new int[source.getWidth() * source.getHeight()];

        source.getRGB(rgb, 0, source.getWidth(), 0, 0, source.getWidth(),
                source.getHeight());

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        int dstHeight = newHeight, dstWidth = newWidth;
        int[] resizedRGB = new int[dstWidth * dstHeight];

        // each destination pixel takes the ARGB value of the
        // proportionally matching source pixel (nearest neighbour).
        for (y = 0; y < dstHeight; y++) {
            for (x = 0; x < dstWidth; x++) {
                // Integer division keeps each index in range: a source 10 wide scaled to 25 maps x
                // = 24 to 10 * 24 / 25 = 9, the last source column.
                resizedRGB[(dstWidth * y) + x] =
                        rgb[((srcHeight * y / dstHeight) * srcWidth)
                        + (srcWidth * x / dstWidth)];
            }
        }
        // Passing true keeps the alpha channel, so transparent pixels stay transparent after
        // scaling.
        return Image.createRGBImage(resizedRGB, newWidth, newHeight, true);
    }

    /**
     * destroyApp is called first because the platform does not call it again after
     * notifyDestroyed.
     */
    public void doExit() {
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Passes a fixed number and text to sendSMS, then shows a waiting alert and starts a thread on
     * this object's run.
     */
    public void buyItem(int selectedItem) {
        sendSMS("8733", "MM KIMCUONG2");
        buyAlert = new Alert("Buying Times");
        // With no timeout, the alert stays until Back is pressed, which leads to the menu through
        // commandAction.
        buyAlert.setTimeout(Alert.FOREVER);
        buyAlert.addCommand(backCommand);
        buyAlert.setCommandListener(this);
        buyAlert.setString("Bạn vui lòng đợi trong giây lát...");
        getDisplay().setCurrent(buyAlert);
        buyThread = new Thread(this);
        buyThread.start();
    }

    /**
     * Delegates the number and text unchanged to smsSender.a.
     */
    public void sendSMS(String phoneNumber, String message) {
        smsSender.a(phoneNumber, message);
    }

    /**
     * Buttons from the save forms, the buying alert and any other screen that uses this listener
     * all arrive here. Only the Submit of the most recent save form runs the save.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == submitCommand) {
            // lưu điểm
            playerName = nameField.getString();

            // writeScore runs before the replacements below, so the stored record keeps the typed
            // name, spaces and plus signs included.
            if (playerName.length() > 0) {
                writeScore();
                // The message uses plus signs as field separators, so plus signs and spaces in the
                // name become underscores. For example, "An Binh" is sent as "An_Binh".
                playerName = playerName.replace('+', '_');
                playerName = playerName.replace(' ', '_');
            }
            // Built even when the name is empty, so an empty Submit still produces text in the
            // form "HCJ +6+score+".
            j sms = new j("HCJ " + playerName + "+" + "6" + "+" + Score + "+", "6511", null);

            // Runs on its own thread, so commandAction goes on to the screen change without
            // waiting.
            new Thread(sms).start();
        }
        // Cancel, Back and Submit with an empty name end on the menu. A saved score ends on the
        // high score screen that writeScore shows.
        if (command != submitCommand || playerName.length() == 0) {
            sunnetMenu();
        }
    }

    public void run() {
    }

    public void notifyIncomingMessage(MessageConnection messageConnection) {
    }

    /**
     * Repeats startApp's loading without the already-started check and without creating r. Each
     * call resets turns, sound and language and reloads every image, then shows the start screen
     * again.
     */
    public void startAppBackup(Diamond m) {
        rc = new f();
        MAXTURN = 5;
        TURNLEFT = MAXTURN;
        itemSound = 1;
        langID = 1;
        sunnetflash = new p(this);

        screen = new q();

        screenWidth = screen.getWidth();
        screenHeight = screen.getHeight();
        getScreenSize();

        try {
            try {
                this.bgImage = Image.createImage(this.getClass().getResourceAsStream("/bg.png"));
            } catch (IOException ioe) {
            }

            this.bgImage = transparentResizeImage(this.bgImage, this.size, this.size);


            try {
                this.background1 = Image.createImage(this.getClass().getResourceAsStream("/background1.png"));
            } catch (IOException ioe) {
            }
            this.background1 = transparentResizeImage(this.background1, screen.getWidth(), screen.getHeight());
            try {
                this.background2 = Image.createImage(this.getClass().getResourceAsStream("/background2.png"));
            } catch (IOException ioe) {
            }
            this.background2 = transparentResizeImage(this.background2, screen.getWidth(), screen.getHeight());
            try {
                this.background3 = Image.createImage(this.getClass().getResourceAsStream("/background3.png"));
            } catch (IOException ioe) {
            }
            this.background3 = transparentResizeImage(this.background3, screen.getWidth(), screen.getHeight());

            try {
                this.khung1 = Image.createImage(this.getClass().getResourceAsStream("/khung1.png"));
            } catch (IOException ioe) {
            }
            this.khung1 = transparentResizeImage(this.khung1, size + 20, 10);
            try {
                this.khung2 = Image.createImage(this.getClass().getResourceAsStream("/khung2.png"));
            } catch (IOException ioe) {
            }
            this.khung2 = transparentResizeImage(this.khung2, 10, size + 10);
            try {
                this.khung3 = Image.createImage(this.getClass().getResourceAsStream("/khung3.png"));
            } catch (IOException ioe) {
            }
            this.khung3 = transparentResizeImage(this.khung3, size + 10, 10);
            try {
                this.khung4 = Image.createImage(this.getClass().getResourceAsStream("/khung4.png"));
            } catch (IOException ioe) {
            }
            this.khung4 = transparentResizeImage(this.khung4, 10, size);
            try {
                this.menu = Image.createImage(this.getClass().getResourceAsStream("/menu.png"));
            } catch (IOException ioe) {
            }
            this.menu = transparentResizeImage(this.menu, screen.getWidth(), size / 10);

            int cellSize = 0;
            if (this.size == 96) {
                cellSize = 12;
            }
            if (this.size == 120) {
                cellSize = 15;
            }
            if (this.size == 200) {
                cellSize = 25;
            }

            try {
                this.image = Image.createImage(this.getClass().getResourceAsStream("/kimcuong" + cellSize + ".png"));
            } catch (IOException ioe) {
            }
            this.diamondSprite = new Sprite(this.image, this.size / 8, this.size / 8);

            try {
                this.image = Image.createImage(this.getClass().getResourceAsStream("/tanbien" + cellSize + ".png"));
            } catch (IOException ioe) {
            }
            this.DissSprite = new Sprite(this.image, this.size / 8, this.size / 8);

            try {
                this.image = Image.createImage(this.getClass().getResourceAsStream("/vachsang" + cellSize + ".png"));
            } catch (IOException ioe) {
            }
            this.lightSprite = new Sprite(this.image, this.size / 8, this.size / 8);

            try {
                image = Image.createImage(getClass().getResourceAsStream("/selector.png"));
            } catch (IOException ioe) {
            }
            image = transparentResizeImage(image, (size / 8) * 2, size / 8);
            selectorSprite = new Sprite(image, size / 8, size / 8);

            try {
                image = Image.createImage(getClass().getResourceAsStream("/block.png"));
            } catch (IOException ioe) {
            }
            image = transparentResizeImage(image, (size / 8) * 5, size / 8);
            blockSprite = new Sprite(image, size / 8, size / 8);

            try {
                image = Image.createImage(getClass().getResourceAsStream("/set.png"));
            } catch (IOException ioe) {
            }
            image = transparentResizeImage(image, (size / 8) * 5, size / 8);
            setSprite = new Sprite(image, size / 8, size / 8);

            image = Image.createImage(getClass().getResourceAsStream("/notung.png"));
            image = transparentResizeImage(image, (size / 8) * 5 * 4, (size / 8) * 5);
            bombBlocksprite = new Sprite(image, (size / 8) * 5, (size / 8) * 5);
        } catch (IOException ioe) {
        }


        display = Display.getDisplay(this);
        display.setCurrent(sunnetflash);
    }
}
