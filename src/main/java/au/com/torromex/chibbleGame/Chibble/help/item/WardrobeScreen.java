/*
 * Pages through the inventory board's cells, lets the player pick a slot, and sells the picked
 * cell. Each draw pass moves the close, toggle, sell and paging buttons and resets the 20 slot hit
 * areas, so touch handling works against the layout from the latest draw. Touches are checked in a
 * fixed order: close, toggle, sell, slots, then paging. The page and selected fields together
 * address a cell at inventory index page*20 + selected. Selling, paging and slot presses each
 * leave selected either -1 or below the current page's cell count.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoToggleButton;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.Board;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.shapes.CoinShape;
import au.com.torromex.chibbleGame.Chibble.shapes.CostumeSellShape;
import au.com.torromex.chibbleGame.Chibble.shapes.FrameShape;
import au.com.torromex.chibbleGame.Chibble.shapes.WallShape;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

import java.util.ArrayList;

/**
 * Inventory panel showing the inventory board's cells 20 per page in a 5x4 grid, with paging and a sell
 * button for the selected slot.
 */
public class WardrobeScreen extends HelpItem {

    private ScreenManager host;
    /**
     * Zero-based page index; this page covers inventory indices from pageStart() up to endIndex().
     */
    private int page = 0;
    private Context2 assets;
    private GameController game;
    /**
     * Hit areas for the 20 grid positions; layoutSlots resets their bounds on each draw pass, so
     * presses land where the grid was last drawn.
     */
    private ButtonBase[] slots = new ButtonBase[20];
    private ButtonBase rightButton;
    private ButtonBase leftButton;
    private final Board inventory;
    /**
     * Slot index within the current page, or -1 when nothing is selected; the inventory index is
     * pageStart() + selected.
     */
    private int selected = -1;
    private ButtonBase prevButton;
    private ButtonBase useButton;
    private ButtonBase nextButton;

    public WardrobeScreen(int x, int y, ScreenManager host, Context2 assets, GameController game) {
        this.host = host;
        this.assets = assets;
        this.game = game;
        this.inventory = game.inventory;
        place(x, y, "wardrobe");
        createButtons(host);
        helpType = HelpType.WARDROBE;
    }

    public void createButtons(ScreenManager host) {
        // These are starting positions only; onDrawState moves every button before drawing it.
        rightButton = new InfoCloseButton((int) posX + 116, (int) posY + 4, 28, 28, host, this);
        leftButton = new InfoToggleButton((int) posX - 116, (int) posY + 4, 28, 28);
        prevButton = new WallShape(80, 290, 48, 48);
        useButton = new CostumeSellShape(160, 280, 96, 48);
        nextButton = new CoinShape(240, 290, 48, 48);
        useButton.setMessenger(this.assets);
        // Slots sit at the origin until the first draw lays them out.
        for (int i = 0; i < 20; i++) slots[i] = new FrameShape(0, 0, 50, 50);
    }

    @Override
    public void onDrawState(Canvas canvas, ScreenState state) {
        // move toggle and close buttons
        Asset shade = state == ScreenState.fullShade ? AssetLoader.btnInfoShadeDown : AssetLoader.btnInfoShadeUp;
        if (leftButton != null) {
            leftButton.moveTo(posX - 116, posY + 4);
            leftButton.draw(canvas, shade);
        }
        if (rightButton != null) {
            rightButton.moveTo(posX + 116, posY + 4);
            rightButton.draw(canvas, AssetLoader.btnInfoClose);
        }
        // move sell button below
        if (selected != -1 && useButton != null) {
            useButton.moveTo(getPosX(), getPosY() - 280);
            useButton.draw(canvas, AssetLoader.infoBox);
        }
        // Paging buttons appear only when the cells fill more than one page, matching the size
        // check in onTouchEvent.
        if (inventory.size() > 20) {
            nextButton.moveTo(getPosX()+ 80, getPosY() - 280);
            nextButton.draw(canvas, AssetLoader.menuRight);
            prevButton.moveTo(getPosX() - 80, getPosY() - 280);
            prevButton.draw(canvas, AssetLoader.menuLeft);
        }
        // Layout runs before the selection and icons are drawn, and it also moves the touch areas.
        layoutSlots();
        drawSelection(canvas);
        drawItemIcons(canvas);
        drawPageDots(canvas);
    }

    private void drawPageDots(Canvas c) {
        // Page count is size over 20, rounded up: 45 cells give 44/20+1 = 3. An empty inventory
        // gives 0+1 = 1 because integer division truncates toward zero, so no dots are drawn.
        int sets = ((inventory.size() -1) / 20) +1;
        if(sets > 1){
            int dotSize = 10;
            int w = dotSize * 2;
            // For 3 pages, (20*2 + 10*3)/3 = 23 in integer math, so the first dot sits at posX -
            // 18 and the others follow 20 apart.
            float x = getPosX() - ((w *(sets -1)) + (dotSize*sets)) /3 +5;
            float y = getPosY() - 240;
            for (int i = 0; i < sets; i++) {
                float x1 = x +(i *w);
                Asset asset = page == i ? AssetLoader.sliderMarker : AssetLoader.sliderMarkerInactive;
                c.drawImage(x1, y, dotSize, dotSize, asset);
            }
        }
    }

    private void drawSelection(Canvas c) {
        if (selected == -1) return;
        int cx = colX(selected);
        int ry = rowY(selected);
        c.drawImage(getPosX() + cx, getPosY() - ry, 50, 50, AssetLoader.shareIcon);
    }

    private void layoutSlots() {
        for (int i = 0; i < slots.length; i++) {
            int ry = rowY(i);
            int cx = colX(i);
            float x = getPosX() + cx;
            float y = getPosY() - ry;
            slots[i].setBounds(x, y, 50, 50);
        }
    }

    /**
     * Rows are 56 apart, starting 42 from posY: slot 7 is in row 1, giving 98.
     */
    private int rowY(int i) {
        int rows = i / 5;
        int ry = rows * 56 + 42;
        return ry;
    }

    /**
     * Columns are 48 apart and centred on posX: slot 7 is column 2, offset 0, and columns 0 and 4
     * sit at -96 and +96.
     */
    private int colX(int i) {
        int cols = i % 5;
        int cx = cols * 48 + -96;
        return cx;
    }

    @Override
    protected void drawTitleText(Canvas c, String title, GameController game) {
        // The passed title is ignored in favour of the wardrobe text. With a selection, the sell
        // label shows the score of the selected cell at its inventory index.
        super.drawTitleText(c, AssetLoader.wardrobeText, game);
        if (selected != -1) {
            String text = AssetLoader.sellText + " " + game.inventory.getScore(pageStart() + selected);
            this.useButton.drawWrappedText(c, text, 0.5f, true);
        }
    }

    @Override
    public boolean onTouchEvent(GameScreen screen, TouchEvent t) {
        // The order sets priority: close and toggle beat sell, sell beats slot presses, and slot
        // presses beat paging.
        if (handlePress(rightButton, screen, t)) return true;
        if (handlePress(leftButton, screen, t)) return true;
        // Sell reacts only to type 0 events while a slot is selected. It removes the cell before
        // useSelected recomputes the selection from the smaller inventory.
        if (t.type == 0 && selected != -1 && handlePress(useButton, screen, t)) {
            game.inventory.removeCell(pageStart() + this.selected);
            useSelected();
            return true;
        }
        if (handleSlots(t, screen)) return true;
        // Paging reacts only to type 1 events, and only when there is more than one page.
        if (t.type == 1 && inventory.size() > 20) {
            if (handlePress(prevButton, screen, t)) {
                prevPage();
                return true;
            }
            if (handlePress(nextButton, screen, t)) {
                nextPage();
                return true;
            }
        }
        return false;
    }

    /**
     * After a sale, the same slot index stays selected if it still holds a cell; otherwise the
     * selection moves back one. With 21 cells, selling the only cell on page 1 leaves 20:
     * slotCount() is 0, so the page wraps back to 0 and selected becomes 20. slotCount() is now
     * 20, so selected drops to 19, the last cell of page 0.
     */
    private void useSelected() {
        if (this.inventory.size() == 0) {
            // The screen is asked to close when the last cell is sold, but the steps below still
            // run; with size 0 they end with selected at -1.
            this.host.removeScreen(HelpType.WARDROBE);
        }
        if (slotCount() == 0) {
            prevPage();
            selected = 20;
        }
        if (selected >= slotCount()) selected--;
        selectSlot(selected);
    }

    private void prevPage() {
        page--;
        // Index of the last page is (size-1)/20, so 40 cells give page 1, and going back from page
        // 0 wraps there.
        int mid = ((inventory.size() -1) / 20);
        if (page == -1) page = mid;
        selected = -1;
    }

    private void nextPage() {
        page++;
        int mid = ((inventory.size() -1) / 20);
        // Going past the last page wraps to the first. Both directions clear the selection because
        // slot indices refer to the old page.
        if (page > mid) page = 0;
        selected = -1;
    }

    private boolean handleSlots(TouchEvent t, GameScreen screen) {
        boolean handled = false;
        for (int i = 0; i < 20; i++) {
            ButtonBase button = slots[i];
            // All 20 slots are tested even after a hit, so if two report a press, the higher index
            // ends up selected; a press past the page's cells clears the selection through
            // selectSlot.
            boolean pressed = handlePress(button, screen, t);
            if (pressed) selectSlot(i);
            handled |= pressed;
        }
        return handled;
    }

    private void selectSlot(int i) {
        this.selected = i;
        if(this.selected >= slotCount()) this.selected = -1;
    }

    private boolean isLastPage() {
        // Unlike the paging methods, this uses size/20. When size is a multiple of 20, the page
        // counted as last is one past the final full page, where slotCount() returns 0. That is
        // how useSelected notices a sale emptied the page.
        int mid = (inventory.size() / 20);
        return page == mid;
    }

    private int slotCount(){
        // Cells on the current page: 45 cells on page 2 give 45 - 40 = 5; earlier pages report 20.
        return isLastPage() ? inventory.size() - (page *20) : 20;
    }

    @Override
    public void onStep(int clickCount) {
        if (rightButton != null) {
            rightButton.onStep(clickCount);
        }
    }

    private int endIndex() {
        int size = game.inventory.cells.size();
        // One past the page's last cell, capped at the list size: 45 cells on page 2 give 45.
        return size >= pageStart() +20  ? pageStart() +20 : size;
    }

    private int pageStart() {
        return page * 20;
    }

    @Override
    public void onDraw(Canvas c) {
        ArrayList<Cell> col = game.inventory.cells;
        // i walks inventory indices while j is the grid position on screen.
        for (int i = pageStart(), j =0, len = endIndex(); i < len; i++, j++) {
            drawListEntry(c, j, col.get(i).getSign(), col.get(i).getTile());
        }
    }

    private void drawListEntry(Canvas c, int value, float alpha, Asset bitmap) {
        if (bitmap == null) return;
        int cx = colX(value);
        int ry = rowY(value);
        // 171/3 = 57 and 114/3 = 38 in integer math.
        int thirdW = 171 / 3;
        int thirdH = 114 / 3;
        float x = getPosX() + cx;
        // The cell's sign shifts the tile vertically by 24 units per unit of sign.
        float y = getPosY() - ry + 24 * alpha;
        c.drawImage(x, y, thirdW, thirdH, bitmap);
    }

    private void drawItemIcons(Canvas c) {
        ArrayList<Cell> col = game.inventory.cells;
        for (int i = pageStart(), j =0, len = endIndex(); i < len; i++, j++) {
            Cell cell = col.get(i);
            // The cell's row picks the idle animation; a row of -1 draws no figure for this cell.
            int slot = cell.getRow();
            drawSlotIcon(c, j, slot);
        }
    }

    private void drawSlotIcon(Canvas c, int i, int slot) {
        if (slot == -1) return;
        int cx = colX(i);
        int ry = rowY(i);
        int s4 = 48;
        // The first idle frame and both eye layers are stacked on the same 48 by 48 spot.
        c.drawImage(getPosX() + cx, getPosY() - ry, s4, s4, AssetLoader.idleAnimations[slot].getFrame(0));
        c.drawImage(getPosX() + cx, getPosY() - ry, s4, s4, AssetLoader.eyesWhitesSprite);
        c.drawImage(getPosX() + cx, getPosY() - ry, s4, s4, AssetLoader.eyesBlueSprite);
    }

    @Override
    public void onScroll(float speed) {
    }
}
