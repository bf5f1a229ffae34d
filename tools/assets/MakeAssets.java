/*
 * Draws placeholder art with Java2D and writes it, with matching text descriptions, under the
 * folder named by the first argument. main must set the shared statics out and bold first, because
 * sheet, word, font, write and save all read them. Frames are rows of four strings (name, shape,
 * colour, word) built by itemFrames and costumeFrames; sheet lays them out in 64 pixel cells and
 * writes a JSON frame list beside the PNG. font packs glyphs into a 1024 pixel wide sheet with a
 * BMFont XML file, and boards draws random 6 x 6 colour boards by retrying until one fits, then
 * writes them as save JSON.
 */
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder assets under the given assets folder: sprite sheets with their JSON maps,
 * the background, the three font sheets with their .fnt files and the debug boards of loadFiles/.
 * Not part of the build; run through make.sh. Each frame is one solid shape on a 64 x 64 cell.
 */
public class MakeAssets {
    /**
     * The font file must exist at this path on the machine running the tool; Font.createFont fails
     * otherwise and no asset is written.
     */
    static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf";
    /**
     * Root of all output, set once from args[0]; every path written is resolved against it.
     */
    static Path out;
    /**
     * Font.createFont gives a 1 point font, so each use derives the size it needs (26 for words,
     * 48 for font sheets).
     */
    static Font bold;

    public static void main(String[] args) throws Exception {
        // A missing argument ends the run here with an index exception, before anything is
        // written.
        out = Paths.get(args[0]);
        bold = Font.createFont(Font.TRUETYPE_FONT, new File(DEJAVU));
        // 1024 x 1024 gives 16 x 16 = 256 cells for 183 frames (95 table rows, 80 chibble frames,
        // 8 coins), filling 12 rows; the costume sheet's 8 x 4 = 32 cells take 28 frames in
        // exactly 4 rows, so one more row of costumes would overflow it.
        sheet("spriteMap/classic/items", 1024, 1024, itemFrames());
        sheet("spriteMap/classic/costumes", 512, 256, costumeFrames());
        // TYPE_INT_RGB has no alpha, so the background is fully opaque.
        BufferedImage bg = new BufferedImage(1024, 1024, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        g.setColor(new Color(0x2B3A55));
        g.fillRect(0, 0, 1024, 1024);
        write(bg, "background/classic/background.png");
        List<Integer> latin = new ArrayList<>();
        // The 95 printable ASCII codes, then U+2248, the almost-equal sign.
        for (int c = 32; c <= 126; c++) latin.add(c);
        latin.add(0x2248);
        font("latin", latin);
        // No font on this machine has Thai, so the thai folder gets the latin glyphs.
        font("thai", latin);
        // A copy, so adding Cyrillic codes leaves the latin list, already written, as it was.
        List<Integer> cyrillic = new ArrayList<>(latin);
        // Slots above 399 are dropped by the reader: U+0400 lands on 128, so U+04EF is the last.
        for (int c = 0x0400; c <= 0x04EF; c++) if (bold.canDisplay(c)) cyrillic.add(c);
        font("cyrillic", cyrillic);
        // Runs last; the boards use only out and the random generator, not the font.
        boards();
    }

    /** name, shape, colour (RGB or ARGB hex), word drawn on it ("" for none). */
    static List<String[]> itemFrames() {
        String table = """
            std circle 808080 -
            hintBtn round 2E7D32 Help
            shuffleBtn round 6A1B9A Shuffle
            menuHome round 1565C0 Home
            menuLeft round 00838F Prev
            menuRight round 00695C Next
            progress rect 263238 -
            progressMarker rect 43A047 -
            progressMarkerStart rect 2E7D32 -
            progressMarkerEnd rect 66BB6A -
            progressMarkerRed rect E53935 -
            progressMarkerStartRed rect C62828 -
            progressMarkerEndRed rect EF5350 -
            textBtn round 1976D2 -
            settingsBtn round 455A64 Settings
            infoBox round 00897B -
            ~chibbleIcon circle FB8C00 -
            menuLoad round 5D4037 Load
            sliderMarker circle FFFFFF -
            sliderMarkerInactive circle 9E9E9E -
            hand round F0C8A0 -
            movementLeftRight hbar FFEB3B -
            movementUpDown vbar FFEB3B -
            shadeTopLeft rect 37474F -
            shadeTop rect 37474F -
            shadeTopRight rect 37474F -
            shadeLeft rect 37474F -
            shadeCenter rect 37474F -
            shadeRight rect 37474F -
            btnInfoShadeUp round 0277BD Up
            btnInfoShadeDown round 01579B Down
            infoBtnClose round C62828 Close
            lock round 795548 -
            settingsFull rect 4FC3F7 -
            settingsStart rect 0288D1 -
            shufflesLeft circle 7CB342 -
            shufflesEmpty circle 424242 -
            shareBtn round 3949AB -
            watchVideoBtn round 8E24AA -
            coinBtn round F9A825 -
            newGameBtn round 43A047 -
            share round 80FFF59D -
            nakedChibble1 circle E0B990 -
            eyesWhites1 eyes FFFFFF -
            eyesBlue pupils 0D47A1 -
            slot round 3E2723 -
            slotOverlay round 4A148C -
            coinBig circle FFB300 -
            shop round AD1457 -
            stopBtn round D32F2F Stop
            stopBtnDisabled round 757575 Stop
            infoPageRightBtn round 546E7A >
            infoPageLeftBtn round 607D8B <
            hintCircle circle 90FFFFFF -
            hintPointerDown down FFEB3B -
            hintPointerLeft left FFEB3B -
            hintPointerRight right FFEB3B -
            hintPointerUp up FFEB3B -
            creditBtn round 5E35B1 -
            symbolBtnOn round 2E7D32 On
            symbolBtnOff round 616161 Off
            loginBtnActive round 1E88E5 -
            loginBtnInactive round 78909C -
            leaderBoardBtnActive round 00ACC1 -
            leaderBoardBtnInactive round 90A4AE -
            acheivementsBtnActive round FFA000 -
            acheivementsBtnInactive round A1887F -
            menuNoAds round C2185B No_ads
            menuNoAdsInactive round 8D6E63 No_ads
            policyBtn round 3F51B5 -
            ShoppingBtn round D81B60 -
            rateUsBtn round F57C00 Rate
            animationBtnOn round 388E3C On
            animationBtnOff round 5D5D5D Off
            wardrobeBtn round 7B1FA2 -
            wardrobeBtnInactive round 9E9E9E -
            gdprBtnOn round 0097A7 -
            btnTickYes round 2E7D32 Yes
            btnTickNo round B71C1C No
            shopBtn1 round FFE082 -
            shopBtn2 round FFCA28 -
            shopBtn3 round FFA726 -
            shopBtn4 round FF7043 -
            btnInfoClose round B71C1C Close
            homeBtn circle 1565C0 Home
            playBtn circle 2E7D32 Play
            shadeBtnOn round 01579B Down
            shadeBtnOff round 0277BD Up
            slotLeftIcon diamond E91E63 -
            slotRightIcon diamond 00BCD4 -
            spinPanel round 311B92 -
            unused1 circle FF1744 -
            unused2 circle 00E676 -
            unused3 circle 2979FF -
            unused4 circle FFEA00 -
            """;
        // strip drops the text block's first and last line breaks; each row splits on single
        // spaces into four fields, so a word drawn on a frame uses "_" for a space (No_ads), which
        // sheet turns back into a space, and "-" means no word.
        List<String[]> frames = new ArrayList<>();
        for (String line : table.strip().split("\n")) frames.add(line.strip().split(" "));
        // Colour name and six-digit hex, split apart below.
        String[] colours = { "Red E53935", "Blue 1E40D0", "Green 2EAD4B", "Orange FF8C00", "White F5F5F5",
                "Yellow FFE000", "SkyBlue 6EC8FA", "Pink FF7EC8", "Multi 8E44AD" };
        for (String c : colours) {
            String[] p = c.split(" ");
            for (String f : new String[] { "Wait1", "Wait2", "Wait3", "Wait4", "PowerUp1", "Fall", "HairOff1", "HairOff2", "HairOff3" }) {
                // Yellow has no Wait1 frame, so the nine colours give 9 x 9 - 1 = 80 frames.
                if (p[0].equals("Yellow") && f.equals("Wait1")) continue;
                // Names come out as ChibbleRed_Wait1 and so on; PowerUp frames are diamonds, the
                // others circles.
                frames.add(new String[] { "Chibble" + p[0] + "_" + f, f.startsWith("PowerUp") ? "diamond" : "circle", p[1], "-" });
            }
        }
        // coins1 is a full coin, the others narrow and widen as if the coin turns
        int[] widths = { 56, 48, 36, 20, 8, 20, 36, 48 };
        // The shape carries the width, such as "coin56", which shape parses after the "coin"
        // prefix.
        for (int i = 0; i < 8; i++) frames.add(new String[] { "coins" + (i + 1), "coin" + widths[i], "FFC107", "-" });
        return frames;
    }

    static List<String[]> costumeFrames() {
        List<String[]> frames = new ArrayList<>();
        // First, so it takes cell 0 at the sheet's top left.
        frames.add(new String[] { "blankCostume", "dot", "C0C0C0", "-" });
        String[] kinds = { "hatA D32F2F", "hatB 1976D2", "hatC 388E3C", "glassesA 212121", "glassesB EF6C00",
                "glassesC 6A1B9A", "tieA C2185B", "tieB 283593", "tieC 00796B" };
        for (String k : kinds) {
            String[] p = k.split(" ");
            for (int f = 1; f <= 3; f++) {
                Color c = new Color(Integer.parseInt(p[1], 16));
                int t = (f - 1) * 60; // lighter with each frame number
                // Each channel gains t and is capped at 255; hatA's D32F2F (211, 47, 47) gives
                // frames D32F2F, FF6B6B and FFA7A7.
                String rgb = String.format("%02X%02X%02X", Math.min(255, c.getRed() + t), Math.min(255, c.getGreen() + t), Math.min(255, c.getBlue() + t));
                // Frame names keep the letter (hatA1), while the shape drops a trailing A, B or C,
                // so "glassesC" draws as "glasses".
                frames.add(new String[] { p[0] + f, p[0].replaceAll("[ABC]$", ""), rgb, "-" });
            }
        }
        return frames;
    }

    /** Draws each frame into its own 64 x 64 cell; the frame is the cell less a 2 pixel border. */
    static void sheet(String name, int w, int h, List<String[]> frames) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        StringBuilder json = new StringBuilder("{\"frames\":[\n");
        // Cell i sits at column i % perRow and row i / perRow; with 16 per row, frame 17 lands at
        // x 64, y 64.
        int perRow = w / 64;
        for (int i = 0; i < frames.size(); i++) {
            String[] f = frames.get(i);
            int x = (i % perRow) * 64, y = (i / perRow) * 64;
            // Thrown before write, so a sheet that overflows leaves no PNG or JSON behind.
            if (y + 64 > h) throw new IllegalStateException("sheet too small: " + name);
            // Six digits get an opaque FF alpha; eight digits carry their own, so share's 80FFF59D
            // and hintCircle's 90FFFFFF are partly transparent. Long.parseLong is needed because
            // FF-prefixed values exceed int, and the cast keeps the low 32 bits.
            g.setColor(new Color((int) Long.parseLong(f[2].length() == 6 ? "FF" + f[2] : f[2], 16), true));
            shape(g, f[1], x, y);
            if (!f[3].equals("-")) word(g, f[3].replace('_', ' '), x, y);
            // Each entry points 2 pixels into its cell at a 60 x 60 frame; only the last entry
            // goes without a trailing comma.
            json.append(String.format("{\"filename\":\"%s.png\",\"frame\":{\"x\":%d,\"y\":%d,\"w\":60,\"h\":60}}%s\n",
                    f[0], x + 2, y + 2, i < frames.size() - 1 ? "," : ""));
        }
        json.append("]}\n");
        write(img, name + ".png");
        // After write, which has already created the folder the JSON goes into.
        Files.writeString(out.resolve(name + ".json"), json);
    }

    static void shape(Graphics2D g, String s, int x, int y) {
        // fx, fy is the frame's corner, 2 pixels inside the cell; shapes mix cell and frame
        // offsets to centre on x + 32, y + 32.
        int fx = x + 2, fy = y + 2;
        if (s.startsWith("coin")) {
            int cw = Integer.parseInt(s.substring(4));
            // Centred across the cell and 56 high; coin8 covers x + 28 to x + 36.
            g.fill(new Ellipse2D.Float(x + 32 - cw / 2f, fy + 2, cw, 56));
            return;
        }
        switch (s) {
            case "rect" -> g.fillRect(x, y, 64, 64); // the border too, so tiled panels show no seams
            case "round" -> g.fill(new RoundRectangle2D.Float(fx + 1, fy + 1, 58, 58, 18, 18));
            case "circle" -> g.fill(new Ellipse2D.Float(fx + 2, fy + 2, 56, 56));
            case "diamond" -> g.fill(poly(x + 32, fy + 1, fx + 59, y + 32, x + 32, fy + 59, fx + 1, y + 32));
            case "hbar" -> g.fillRect(fx + 2, y + 24, 56, 16);
            case "vbar" -> g.fillRect(x + 24, fy + 2, 16, 56);
            case "up" -> g.fill(poly(x + 32, fy + 4, fx + 56, fy + 56, fx + 4, fy + 56));
            case "down" -> g.fill(poly(fx + 4, fy + 4, fx + 56, fy + 4, x + 32, fy + 56));
            case "left" -> g.fill(poly(fx + 4, y + 32, fx + 56, fy + 4, fx + 56, fy + 56));
            case "right" -> g.fill(poly(fx + 4, fy + 4, fx + 56, y + 32, fx + 4, fy + 56));
            case "eyes" -> g.fill(new Ellipse2D.Float(fx + 12, fy + 14, 36, 16));
            case "pupils" -> g.fill(new Ellipse2D.Float(fx + 24, fy + 16, 12, 12));
            case "dot" -> g.fillRect(x + 26, fy + 50, 12, 8);
            case "hat" -> g.fillRect(fx + 10, fy, 40, 16);
            case "glasses" -> g.fill(new Ellipse2D.Float(fx + 6, fy + 16, 48, 14));
            case "tie" -> g.fill(poly(x + 26, fy + 36, x + 38, fy + 36, x + 32, fy + 60));
            // A shape name not listed here, such as a typo in the table, stops the whole run.
            default -> throw new IllegalArgumentException(s);
        }
    }

    static Polygon poly(int... p) {
        Polygon poly = new Polygon();
        // Reads the numbers as x, y pairs; an odd count throws on the last one.
        for (int i = 0; i < p.length; i += 2) poly.addPoint(p[i], p[i + 1]);
        return poly;
    }

    /** A white word, as large as fits across the 60 pixel frame, centred on the cell. */
    static void word(Graphics2D g, String w, int x, int y) {
        Font f = bold.deriveFont(26f);
        FontMetrics fm = g.getFontMetrics(f);
        // Font width grows about linearly with size, so a word 104 pixels wide at 26 points is
        // redrawn at 26 * 52 / 104 = 13 points.
        if (fm.stringWidth(w) > 52) f = bold.deriveFont(26f * 52 / fm.stringWidth(w));
        fm = g.getFontMetrics(f);
        g.setFont(f);
        g.setColor(Color.WHITE);
        // drawString's y is the baseline, so adding half of ascent less descent to the cell centre
        // centres the glyphs vertically.
        g.drawString(w, x + 32 - fm.stringWidth(w) / 2f, y + 32 + (fm.getAscent() - fm.getDescent()) / 2f);
    }

    /**
     * One cell per glyph, as wide as its advance and as high as the line, so the glyph width is
     * also the spacing. White on transparent, AngelCode BMFont XML beside it.
     */
    static void font(String folder, List<Integer> chars) throws IOException {
        Font f = bold.deriveFont(48f);
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        FontMetrics fm = probe.createGraphics().getFontMetrics(f);
        // Line height is ascent plus descent with no leading; it is each cell's height and the
        // .fnt lineHeight.
        int lineH = fm.getAscent() + fm.getDescent(), w = 1024, x = 0, y = 0;
        chars = chars.stream().filter(c -> fm.charWidth(c) > 0).toList(); // no combining marks
        int[][] pos = new int[chars.size()][];
        for (int i = 0; i < chars.size(); i++) {
            int adv = fm.charWidth(chars.get(i));
            // Wraps when the next glyph would pass the 1024 pixel edge; cells are 2 pixels apart
            // both ways.
            if (x + adv > w) { x = 0; y += lineH + 2; }
            pos[i] = new int[] { x, y, adv };
            x += adv + 2;
        }
        // Rounds the used height up to a power of two: 300 pixels used gives highestOneBit(299) *
        // 2 = 512, and exactly 256 gives 128 * 2 = 256.
        int h = Integer.highestOneBit(y + lineH - 1) * 2;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(f);
        g.setColor(Color.WHITE);
        StringBuilder fnt = new StringBuilder("<?xml version=\"1.0\"?>\n<font>\n");
        // base is the ascent, the distance from a cell's top to its baseline, matching where
        // glyphs are drawn below.
        fnt.append(String.format("  <info face=\"DejaVu Sans Bold\" size=\"48\" bold=\"1\" italic=\"0\" unicode=\"1\" aa=\"1\"/>\n"
                + "  <common lineHeight=\"%d\" base=\"%d\" scaleW=\"%d\" scaleH=\"%d\" pages=\"1\" packed=\"0\"/>\n"
                + "  <pages>\n    <page id=\"0\" file=\"fontSheet.png\"/>\n  </pages>\n  <chars count=\"%d\">\n",
                lineH, fm.getAscent(), w, h, chars.size()));
        for (int i = 0; i < chars.size(); i++) {
            int[] p = pos[i];
            // Baseline at cell top plus ascent, so every glyph fits its cell from the top edge.
            g.drawString(new String(Character.toChars(chars.get(i))), p[0], p[1] + fm.getAscent());
            // Width and xadvance are both the advance and offsets are zero, so the reader steps by
            // exactly the cell width.
            fnt.append(String.format("    <char id=\"%d\" x=\"%d\" y=\"%d\" width=\"%d\" height=\"%d\" xoffset=\"0\" yoffset=\"0\" xadvance=\"%d\" page=\"0\" chnl=\"15\"/>\n",
                    chars.get(i), p[0], p[1], p[2], lineH, p[2]));
        }
        fnt.append("  </chars>\n</font>\n");
        write(img, "font/" + folder + "/fontSheet.png");
        Files.writeString(out.resolve("font/" + folder + "/fontSheet.fnt"), fnt);
    }

    static void write(BufferedImage img, String name) throws IOException {
        // Creates the folders first, so ImageIO.write and later writeString calls into the same
        // folder have somewhere to go.
        Files.createDirectories(out.resolve(name).getParent());
        ImageIO.write(img, "png", out.resolve(name).toFile());
    }

    // ---- debug boards: SaveManager's layout (Meta.version 55), 6 x 6 cells keyed Colour_col_row

    static final int N = 6;
    /**
     * A fixed seed gives the same boards on each run, as long as board is called in the same
     * order.
     */
    static Random random = new Random(8);

    static void boards() throws IOException {
        // mode (1 classic, 2 speed, 3 zen), level, score, chibbles popped, lives, coins, coins in level
        save("snapshot1", board(true), 1, 1, 1200, 60, 3, 150, 4, "", "");
        save("snapshot2", board(true), 2, 3, 5400, 120, 2, 320, 7, "{\"Costume\":0,\"Colour\":1,\"Item\":1},{\"Costume\":3,\"Colour\":4,\"Item\":2}", "");
        save("snapshotA", board(true), 3, 2, 2600, 200, 3, 80, 2, "", "");
        // The extra text lands inside the Board object after the colours, so it must begin with a
        // comma.
        save("snapshotC", board(true), 1, 4, 9800, 500, 1, 600, 12,
                "{\"Costume\":2,\"Colour\":0,\"Item\":3},{\"Costume\":5,\"Colour\":6,\"Item\":1},{\"Costume\":8,\"Colour\":2,\"Item\":2}",
                ",\"CostumeItem_2_3\":{\"Costume\":5,\"Colour\":6,\"Item\":1}");
        // no move left, lives to shuffle with
        save("noMoreMoves", board(false), 1, 2, 3100, 200, 3, 90, 3, "", "");
        // classic level 2 ends at 300 popped chibbles: any match ends it
        save("endLevel", board(true), 1, 2, 4400, 299, 3, 110, 6, "", "");
        // no move and no life left: the game ends
        save("endGame", board(false), 1, 3, 7300, 400, 0, 140, 2, "", "");
    }

    static void save(String name, int[][] b, int mode, int level, int score, int popped, int lives, int coins,
            int coinsInLevel, String wardrobe, String extra) throws IOException {
        // Mode indexes this array: 1 to 3 name the game entry, 0 gives an empty name and 4 or more
        // throws.
        String modeName = new String[] { "", "Classic", "Speed", "Zen" }[mode];
        StringBuilder board = new StringBuilder();
        for (int row = 0; row < N; row++)
            for (int col = 0; col < N; col++)
                board.append(String.format("%s\"Colour_%d_%d\":%d", board.length() == 0 ? "" : ",", col, row, b[col][row]));
        String json = String.format("{\"Meta\":{\"version\":55,\"Time\":1700000000000},\n"
                + "\"Player\":{\"rateUsShade\":0,\"coin\":%d,\"game_mode\":%d,\"Date\":1},\n"
                + "\"Wardrobe\":[%s],\"Costumes\":{},\n"
                + "\"Game\":{\"%s\":{\"Info\":{\"Score\":%d,\"Level\":%d,\"GCpresnt\":0,\"Multi_coloured_count\":0,\"chibbles_popped\":%d,\"livesLeft\":%d,\"coinInLevel\":%d},\n"
                + "\"Board\":{%s%s}}}}\n", coins, mode, wardrobe, modeName, score, level, popped, lives, coinsInLevel, board, extra);
        Files.createDirectories(out.resolve("loadFiles"));
        Files.writeString(out.resolve("loadFiles/" + name + ".json"), json);
    }

    /** A random board of the 8 plain colours with no group of three, with or without a move. */
    static int[][] board(boolean withMove) {
        while (true) {
            int[][] b = new int[N][N];
            for (int[] col : b) for (int r = 0; r < N; r++) col[r] = random.nextInt(8);
            if (!hasGroup(b) && hasMove(b) == withMove) return b;
        }
    }

    /** A move slides one row or column round by 1 to 5 cells and makes a group of three or more. */
    static boolean hasMove(int[][] b) {
        for (int line = 0; line < N; line++)
            for (int s = 1; s < N; s++) {
                // Fresh copies each time, so only one line differs from b in each test.
                int[][] r = copy(b), c = copy(b);
                for (int i = 0; i < N; i++) {
                    r[i][line] = b[(i + s) % N][line];
                    c[line][i] = b[line][(i + s) % N];
                }
                if (hasGroup(r) || hasGroup(c)) return true;
            }
        return false;
    }

    static int[][] copy(int[][] b) {
        int[][] c = new int[N][];
        for (int i = 0; i < N; i++) c[i] = b[i].clone();
        return c;
    }

    /**
     * A group is any 4-way connected run of one colour of size 3 or more, so an L of three cells
     * counts, not just straight lines; seen is shared, so each cell is counted in one run only.
     */
    static boolean hasGroup(int[][] b) {
        boolean[][] seen = new boolean[N][N];
        for (int x = 0; x < N; x++)
            for (int y = 0; y < N; y++)
                if (!seen[x][y] && fill(b, seen, x, y, b[x][y]) >= 3) return true;
        return false;
    }

    static int fill(int[][] b, boolean[][] seen, int x, int y, int colour) {
        // Off the board, already counted or another colour adds nothing; recursion is at most 36
        // deep.
        if (x < 0 || y < 0 || x >= N || y >= N || seen[x][y] || b[x][y] != colour) return 0;
        seen[x][y] = true;
        return 1 + fill(b, seen, x + 1, y, colour) + fill(b, seen, x - 1, y, colour) + fill(b, seen, x, y + 1, colour) + fill(b, seen, x, y - 1, colour);
    }
}
