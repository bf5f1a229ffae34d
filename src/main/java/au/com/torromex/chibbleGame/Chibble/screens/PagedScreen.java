package au.com.torromex.chibbleGame.Chibble.screens;

/**
 * A screen with pages that the previous and next buttons step through.
 */
public interface PagedScreen {

    void previousPage();

    void nextPage();
}
