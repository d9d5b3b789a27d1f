/*
 * Shows the end-of-level result. The constructor pauses gameplay, records a new best score, loads
 * animated banner frames when the score beats the old best, and lays out four text lines above the
 * buttons. prepare draws the backdrop without the logo, then the score lines and the banner. The
 * left soft key returns to the menu and the right one restarts the level.
 */
package app.menu;

import core.GameState;
import core.TextRenderer;
import game.Career;
import game.Gameplay;
import game2.OptionsMenu;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;

public final class HighScoreScreen extends BackgroundScreen {
    /**
     * Stays null unless this run set a new best; prepare uses null to skip the banner.
     */
    private GameImage[] bestScoreImages = null;
    private int textY;
    private String yourScoreLabel;
    private String yourScoreValue;
    private String topScoreLabel;
    private String topScoreValue;

    public HighScoreScreen(int score) {
        GameState.texts.getText(OptionsMenu.textIndex, "TID_HEADER_CREDITS");
        this.onHide();
        this.showLogo = false;
        // Strictly greater, so equalling the best score neither updates it nor shows the banner.
        if (score > Career.bestScore) {
            Career.bestScore = score;
            this.bestScoreImages = new GameImage[3];
            this.bestScoreImages[0] = ImageLoader.load("/menu/best_score_2.png");
            this.bestScoreImages[1] = ImageLoader.load("/menu/best_score_3.png");
            this.bestScoreImages[2] = ImageLoader.load("/menu/best_score_4.png");
        }
        Gameplay.paused = true;
        Gameplay.running = false;
        GameImage selectBtn = ImageLoader.load("/menu/selectlevel.png");
        this.setupButtons(selectBtn, ImageLoader.load("/menu/selectlevel_s.png"), ImageLoader.load("/menu/retry.png"), ImageLoader.load("/menu/retry_s.png"));
        this.yourScoreLabel = GameState.texts.getText(OptionsMenu.textIndex, "TID_YOURSCORE");
        this.yourScoreValue = GameState.menuFont.format(new StringBuffer().append("").append(score).toString());
        this.topScoreLabel = GameState.texts.getText(OptionsMenu.textIndex, "TID_TOPSCORE");
        this.topScoreValue = GameState.menuFont.format(new StringBuffer().append("").append(Career.bestScore).toString());
        int blockHeight = GameState.getFont(0).getHeight() * 5;
        this.textY = (GameState.screenHeight - selectBtn.getHeight() - blockHeight) / 2;
        // Clamped so that on small screens with tall fonts the text starts at the top edge instead
        // of above it.
        if (this.textY < 0) {
            this.textY = 0;
        }
    }

    @Override
    public final void advance(float dt) {
        super.advance(dt);
    }

    @Override
    public final void prepare() {
        super.prepare();
        int lineH = GameState.getFont(0).getHeight();
        TextRenderer.drawText(this.yourScoreLabel, GameState.screenWidth / 2, this.textY, 17, 0);
        TextRenderer.drawText(this.yourScoreValue, GameState.screenWidth / 2, this.textY + lineH, 17, 0);
        TextRenderer.drawText(this.topScoreLabel, GameState.screenWidth / 2, this.textY + 3 * lineH, 17, 0);
        TextRenderer.drawText(this.topScoreValue, GameState.screenWidth / 2, this.textY + 4 * lineH, 17, 0);
        if (this.bestScoreImages != null) {
            // cycle the banner frames every 200 ms
            int tMs = (int)(this.time * 1000.0f);
            // Time 1.25 gives 1250 ms, step 6, frame 6 % 3 = 0, so the frames run 0, 1, 2 and then
            // repeat.
            int animFrame = (tMs /= 200) % 3;
            ScreenDraw.drawSprite(this.bestScoreImages[animFrame], 0, 0, 20);
        }
    }

    @Override
    public final boolean onSoftLeft() {
        // Tears down in this order: end the level, clear both gameplay flags, unload it, switch to
        // the menu, then mark this screen as acted on.
        GameState.endLevel();
        Gameplay.paused = false;
        Gameplay.running = false;
        GameState.unloadLevel();
        GameState.goToMenu();
        this.actionTaken = true;
        return true;
    }

    @Override
    public final boolean onSoftRight() {
        // Restarts the level and resumes the engine, undoing the pause set in the constructor.
        Gameplay.startLevel();
        GameState.getEngine().resume();
        Gameplay.running = true;
        this.actionTaken = true;
        return true;
    }

    @Override
    public final boolean activate() {
        return this.onSoftLeft();
    }
}
