package app.menu;

import core.GameState;
import core.KeyEvent;
import game.Duck;
import game.Gameplay;
import game2.MenuImages;
import ui.Screen;

public final class ResultScreen extends Screen {

    public ResultScreen() {
       this.visible = false;
       this.setupButtons((render.GameImage)null, (render.GameImage)null, MenuImages.pauseButton, MenuImages.pauseButton);
    }

    public final void prepare() {
       if(Gameplay.maxState == 1 && Gameplay.running) {
          // Shows the pickup count only while maxState is 1 and play is running.
          GameState.scoreFont.draw(GameState.scoreFont.format("" + Duck.pickupCount), GameState.screenWidth / 2, GameState.screenHeight / 8, 3);
       }

    }

    public final void advance(float dt) {
    }

    public final void paintContent() {
    }

    public final void onShow() {
        Screen.setPending(new PauseMenu());
        Screen.getPending().setParent(this);
        this.actionTaken = true;
    }

    public final boolean onSoftRight() {
        Screen.setPending(new PauseMenu());
        Screen.getPending().setParent(this);

       this.actionTaken = true;
       return true;
    }

    /**
     * Unpauses only during a running game; it always reports success.
     */
    public final boolean activate() {
       if(Gameplay.running && Gameplay.paused) {
          Gameplay.paused = false;
       }

       return true;
    }

    /**
     * Released soft keys run the soft actions, pressed soft keys trigger
     * the soft buttons, and other pressed keys go to onKey().
     *
     * @param cmd the key event
     * @return true if the key was handled
     */
    @Override
    public final boolean onKeyEvent(KeyEvent cmd) {
       if(!cmd.pressed) {
          this.deselectAll();
          if(cmd.keyCode == GameState.KEY_SOFT_LEFT) {
             return this.onSoftLeft();
          } else if(cmd.keyCode == GameState.KEY_SOFT_RIGHT) {
             return this.onSoftRight();
          } else {
        	 // Other released keys are treated as handled, so they do nothing else.
        	 return true;
          }
       } else {
          if(cmd.keyCode == GameState.KEY_SOFT_LEFT) {
             return triggerBack();
          } else if(cmd.keyCode == GameState.KEY_SOFT_RIGHT) {
             return triggerOk();
          }else {
        	  return this.onKey(cmd.keyCode);
          }
       }
    }

    /**
     * Key code 53 restarts the duck when it is in state 0.
     *
     * @param keyCode The key code received
     * @return true if the key was handled by this screen
     */
    @Override
    public final boolean onKey(int keyCode) {
    if (keyCode == 53) {
       if (Gameplay.duck.state == 0) {
          Gameplay.duck.restart();
       }

       return true;
    } else {
       return false;
    }
    }

    /**
     * Always reports the key as handled.
     *
     * @return true
     */
    @Override
    public final boolean onOtherKey() {
       return true;
    }

    @Override
    public final boolean activateWidget(int widgetId, boolean pressed) {
       if(super.activateWidget(widgetId, pressed)) {
          return true;
       } else {
          // A release that nothing handled clears the selection; a press keeps it.
          if(!pressed) {
             this.deselectAll();
          }

          return false;
       }
    }

}
