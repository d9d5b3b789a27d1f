/*
 * Runs one level as static state shared with Duck, which reads the track, camera and direction
 * fields from here. startLevel loads images, builds the duck and calls resetLevel, which rebuilds
 * the track. update then advances the duck and moves the camera to 100 units behind it. It also
 * keeps obstacle rows topped up, recycles track points, counts a pickup whenever a hit ends, and
 * counts down to the result screen once scheduleEnd has run. render draws either a white flash or
 * the background, nearby rows, track points and the duck, and both methods return at once unless
 * running is true.
 */
package game;

import core.GameState;
import core.RandomUtil;
import app.menu.HighScoreScreen;
import render.GameImage;
import render.ImageLoader;
import render.ScreenDraw;
import ui.Screen;

public final class Gameplay {
    // Level configuration
    public static boolean leftToRight = true;
    /**
     * Added to every vertical offset before zooming, which shifts the scene down.
     */
    public static float cameraOffset = 350.0F;
    public static boolean spawnBurst = false;

    // Camera / zoom
    public static float scrollX = 0f;
    public static float baseY = 0f;
    public static float zoom = 1f;

    // Game state
    public static boolean paused = false;
    private static int lastInput = 0;
    private static int totalInput = 0;
    private static int frameCount = 0;

    // Entities
    public static ObstacleList track = null;
    public static Duck duck = null;
    public static float cameraPos = 0f;
    public static float trackOffsetY = 0f;

    // Run logic
    public static boolean running = false;
    private static boolean slowdownStarted = false;
    private static int endTimer = 0;
    private static int endAction = 0;

    // State / tracking
    public static int state = 0;
    public static int maxState = 2;
    public static int resultCode = -1;
    private static GameImage[] backgrounds = null;
    private static int bgIndex = 1;
    /**
     * Seconds left of the white flash that is drawn when the duck enters state 2.
     */
    private static float flashTimer = 0f;
    private static int currentHit;
    private static int previousHit;

    public static void resetCamera() {
        // At zoom 0.33, a 300-unit span covers about 99 pixels.
        zoom = 0.33f;
        scrollX = 0f;
        baseY = 70f;
    }

    public static void startLevel() {
        LevelSettings.loadImages(0);
        backgrounds = new GameImage[2];
        for (int i = 0; i < backgrounds.length; i++) {
            // Always loads the level-1 backgrounds.
            backgrounds[i] = ImageLoader.load("/gameplay/lvl" + 1 + "_main_bg_" + i + ".png");
        }
        // Alternates between the two backgrounds on each start: 1 becomes 0, then 1 again.
        bgIndex++;
        if (bgIndex >= backgrounds.length) {
            bgIndex = 0;
        }
        duck = new Duck();
        duck.loadFrames();
        cameraPos = 0f;
        trackOffsetY = 0f;
        totalInput = 0;
        resetLevel();
    }

    private static void resetLevel() {
        track = new ObstacleList();
        for (int i = 0; i < 3; i++) {
            track.addPoint(0);
        }
        duck.reset(250f);
        currentHit = 0;
        previousHit = 0;
        cameraPos = 250f;
        // Vertical positions are drawn relative to the track top under the duck's start.
        trackOffsetY = track.getTop(duck.x);
        paused = false;
        frameCount = 0;
        GameState.resetTiming();
        GameState.resetInput();
        Progress.distance = 0;
        slowdownStarted = false;
        endTimer = 0;
        endAction = 0;
    }

    public static void update(int delta) {
        if (!running) {
            return;
        }
        if (paused) {
            return;
        }

        lastInput = delta;
        totalInput += lastInput;

        ObstacleList tk = track;
        if (tk == null) {
            return;
        }

        frameCount++;

        // Update duck
        duck.update(delta);

        // The flash is armed once at 0.1 s and counts down. With 33 ms steps it stays positive for
        // three steps, then goes negative and is not re-armed while the duck stays in state 2.
        if (duck.state == 2) {
            if (flashTimer == 0f) flashTimer = 0.1f;
            flashTimer -= delta / 1000f;
            if (flashTimer == 0f) flashTimer -= delta / 1000f;
        } else {
            flashTimer = 0f;
        }

        // The cast binds to duck.x before the division, so x 12345.6 gives 123.
        Progress.distance = (int) duck.x / 100;

        // Camera follows duck
        cameraPos = duck.x - 100f;

        // Spawning logic
        int tkIdx = tk.indexAt(cameraPos);
        if (spawnBurst) {
            int startX = 300;
            if (GameState.screenWidth > GameState.screenHeight) {
                startX = 600;
            }
            for (int i = 0; i < 5; i++) {
                // Five rows, 210 units apart, start ahead of the camera; the row offset is in
                // 0..199, as RandomUtil.nextInt() is never negative.
                tk.addRow(0, startX + cameraPos + 210 * (i + 1), RandomUtil.nextInt() % 200, 150f);
            }
            spawnBurst = false;
        } else {
            // While fewer than five rows exist, adds one row 210 units past the last. With no
            // rows, nothing is added here.
            if (tk.obstacleRows.size() > 0 && tk.obstacleRows.size() < 5) {
                Obstacle last = (Obstacle) tk.obstacleRows.lastElement();
                tk.addRow(0, last.x + 210.0F, RandomUtil.nextInt() % 200, 150f);
            }
        }

        // Obstacle recycling
        if (tkIdx > 0) {
            track.removeFirst(1);
            track.addPoint(0);
            tkIdx = track.indexAt(cameraPos);
        }
        track.removePassed(cameraPos);
        currentHit = track.checkHits(delta);

        // Score detection
        if (previousHit == 1 && currentHit == 0) {
            Duck.pickupCount++;
            Career.totalScore++;
        }
        previousHit = currentHit;

        track.points.elementAt(tkIdx);

        // Slowdown completion
        if (running) {
            // Example: starting from 2000 with 33 ms steps, the timer reaches 0 after 61 steps,
            // about two seconds.
            if (slowdownStarted && endTimer > 0) {
                endTimer -= delta;
                if (endTimer <= 0) {
                    endTimer = 0;
                    running = false;
                    // scheduleEnd sets endAction to -1, so the result screen opens with the duck's
                    // pickup count.
                    if (endAction < 0) {
                        Screen.setCurrent(null);
                        Screen.setPending(null);
                        Screen.setCurrent(new HighScoreScreen(Duck.pickupCount));
                    }
                }
            }
        }
    }

    public static void render() {
        if (!running) {
            return;
        }

        // The flash replaces the whole frame.
        if (flashTimer > 0f) {
            ScreenDraw.fillColorRect(0xFFFFFF, 0, 0, GameState.screenWidth, GameState.screenHeight);
            return;
        }

        ScreenDraw.drawSpriteScaled(backgrounds[bgIndex], 0f, 0f, 0f, 0f, 1f, 1f);

        if (track == null) {
            return;
        }

        // Obstacle rows
        int size = track.obstacleRows.size();
        for (int i = 0; i < size; i++) {
            int far = 550;
            if (GameState.screenWidth > GameState.screenHeight) {
                far = 800;
            }
            Obstacle obst = (Obstacle) track.obstacleRows.elementAt(i);
            // Rows are drawn only from 100 units behind the camera up to 550 units (portrait) or
            // 800 units (landscape) ahead.
            if (obst.x > cameraPos - 100f && obst.x < cameraPos + far) {
                obst.render();
            }
        }

        // Track points around the camera
        int total = track.points.size();
        int midIdx = track.indexAt(cameraPos);
        // Draws at most 11 points, five on either side of the camera's index, clamped to the list.
        int start = midIdx - 5;
        if (start < 0) start = 0;
        int end = midIdx + 5;
        if (end >= total) end = total - 1;
        for (int i = start; i <= end; i++) {
            TrackPoint pt = (TrackPoint) track.points.elementAt(i);
            float px = pt.startX - cameraPos;
            // Same screen mapping as Duck.render: zoom times the camera-relative offset, plus
            // baseY.
            float py = pt.startY - LevelSettings.segments[pt.index].offsetY;
            py -= trackOffsetY;
            py += cameraOffset;
            ScreenDraw.drawSpriteScaled(
                    LevelSettings.backgrounds[pt.index][0], 0f + zoom * px, baseY + zoom * py, 0f, 0f, 1f, 1f);
        }

        // Duck
        if (duck != null) {
            duck.render();
        }
    }

    // Starts the two-second countdown to the result screen; the flag is not used.
    public static void scheduleEnd(boolean flag) {
        if (!slowdownStarted) {
            slowdownStarted = true;
            endTimer = 2000;
            endAction = -1;
        }
    }
}
