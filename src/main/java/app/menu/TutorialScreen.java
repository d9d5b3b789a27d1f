package app.menu;

import core.GameState;
import core.KeyEvent;
import core.TextRenderer;
import game.Gameplay;
import game2.OptionsMenu;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;
import java.util.Vector;
import ui.Screen;

public final class TutorialScreen extends ui.Screen {
    private GameImage tutorialImage = null;
    private Vector textLines = null;

    public TutorialScreen() {
       this.visible = false;
       // Touch devices get the tap image and text; others get the press variants.
       this.tutorialImage = GameState.touchEnabled?ImageLoader.load("/menu/tutorial_tap.png"):ImageLoader.load("/menu/tutorial_press.png");
       if(GameState.touchEnabled) {
         this.textLines = TextRenderer.split(GameState.texts.getText(OptionsMenu.textIndex, "ID_START_TAP"), "", 9 * GameState.screenWidth / 10);
       } else {
       this.textLines = TextRenderer.split(GameState.texts.getText(OptionsMenu.textIndex, "ID_START_PRESS"), "", 9 * GameState.screenWidth / 10);
       }
       // Burst spawning stays off until the player starts, which happens in onSoftRight().
       Gameplay.spawnBurst = false;
    }

    public final void prepare() {
       if(Gameplay.maxState == 1 && Gameplay.running) {
          // Text and image only show while maxState is 1 and the game is running.
          TextRenderer.draw(this.textLines, (GameState.screenWidth / 2), (int) ((GameState.screenHeight / 3.0F) - GameState.screenHeight / 20.0F), 33, 0);
          ScreenDraw.drawSprite(this.tutorialImage, GameState.screenWidth / 2, (int) ((GameState.screenHeight / 3.0F)), 17);
       }

    }

    public final void advance(float dt) {
    }

    public final void paintContent() {
    }

    /**
     * Being shown pushes a pause menu with this screen as its parent, so resume returns here.
     */
    public final void onShow() {
       Screen.setPending(new PauseMenu());
       Screen.getPending().setParent(this);
       this.actionTaken = true;
    }
    
    public final String getName() {
        return "GetReadyScreen";
     }

    /**
     * Starts play by moving to the in-game result screen with no parent and turning on burst
     * spawning.
     */
    public final boolean onSoftRight() {
       Screen.setPending(new ResultScreen());
       Screen.getPending().setParent((ui.Screen)null);
       Gameplay.spawnBurst = true;
       this.actionTaken = true;
       return true;
    }

    /**
     * A released key clears the selection and goes to onOtherKey();
     * a pressed key goes to onKey().
     *
     * @param cmd the key event
     * @return true if the key was handled
     */
    public final boolean onKeyEvent(KeyEvent cmd) {
       // A released key never reaches onKey(); a pressed key is never deselected.
       if(!cmd.pressed) {
          this.deselectAll();
          return this.onOtherKey();
       } else {
    	  return this.onKey(cmd.keyCode);
       }
    }

    /**
     * Key code 53 starts the game and restarts the duck.
     *
     * @param keyCode The key code received
     * @return true if the key was handled by this screen
     */
    public final boolean onKey(int keyCode) {
    // Code 53 also restarts the duck, whatever state it is in.
    if(keyCode == 53) {
       this.onSoftRight();
       Gameplay.duck.restart();
       return true;
    } else {
       return false;
    }
    }

}
