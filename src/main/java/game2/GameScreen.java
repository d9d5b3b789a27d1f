/*
 * Game canvas that forwards visibility changes: hiding pauses the game and audio, clears key
 * latches and sets the static paused flag, while showing resumes the game, and audio too except on
 * the first show or in state 4. It also exposes its size, graphics and buffer flush, and merges
 * latched and polled up/down key state.
 */
package game2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import core.GameState;
import ui.Screen;

public class GameScreen extends GameCanvas {

	public boolean firstShow;
	public boolean visible;
	protected boolean upPressed;
	protected boolean downPressed;

	public static boolean paused;

	public GameScreen() {
		// Passing false keeps the usual key events delivered alongside polled key states.
		super(false);
		firstShow = true;
		visible = true;
		upPressed = false;
		downPressed = false;

		setFullScreenMode(false);
		setFullScreenMode(true);

		GameState.touchEnabled = hasPointerEvents();
	}

	protected void hideNotify() {
		visible = false;

		if (GameState.state != 3 && Screen.getCurrent() != null) {
			Screen.getCurrent().onShow();
		}

		GameState.pauseGame();
		downPressed = false;
		upPressed = false;

		if (GameState.audio != null) {
			GameState.audio.pause();
		}

		paused = true;
	}

	protected void showNotify() {
		visible = true;

		if (GameState.audio != null && !firstShow && GameState.state != 4) {
			GameState.audio.resume();
		}

		GameState.resumeGame();
		// Cleared after the first show so later showNotify calls may resume audio.
		firstShow = false;
	}

	public final int getScreenHeight() {
		return getHeight();
	}

	public final int getScreenWidth() {
		return getWidth();
	}

	public final Graphics getCanvasGraphics() {
		return getGraphics();
	}

	public final void flushBuffer() {
		super.flushGraphics();
	}

	public final boolean isUpHeld() {
		// Either the latch or the polled key state counts as held.
		if (!upPressed && (getKeyStates() & UP_PRESSED) == 0)
			return false;
		else
			return true;
	}

	public final boolean isDownHeld() {
		if (!downPressed && (getKeyStates() & DOWN_PRESSED) == 0)
			return false;
		else
			return true;
	}

	public int getGameAction(int keyCode) {
		return super.getGameAction(keyCode);
	}

	public boolean isShown() {
		return super.isShown();
	}
}
