/*
 * A help item set up by place under the name text1 with the TEXT1 help type, whose title is always
 * drawn as text1 through the inherited routine.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;

public class Text1Scene extends HelpItem {
    public Text1Scene(int offX, int offY) {
        place(offX, offY, "text1");
        helpType = HelpType.TEXT1;
    }

    /**
     * Replaces whatever text the caller passes with the fixed string text1 before delegating.
     */
    @Override
    protected void drawTitleText(Canvas g, String text, GameController logic) {
        super.drawTitleText(g, "text1", logic);
    }
}
