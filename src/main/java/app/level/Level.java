/*
 * Runs one level in static state. startLevel loads the tiles, two backgrounds and a new Duck, then
 * resetLevel builds a three-segment Track and places the duck and camera. Each update moves the
 * duck, keeps the camera 100 units behind it, tops up obstacles ahead, recycles passed segments
 * and counts pickups from obstacle collisions. Once requestFinish has armed a 2000 ms timer,
 * update stops the run and opens the high-score screen. render draws the background, visible
 * obstacles, nearby segments and the duck, or a white flash right after the duck jumps.
 */
package app.level;

import core.GameState;
import core.RandomUtil;
import render.ScreenDraw;
import render.GameImage;
import render.ImageLoader;
import app.menu.HighScoreScreen;
import ui.Screen;

public final class Level {

    public static boolean movesLeft = true;

    /**
     * Screen y is drawOffsetY + zoom·(y − groundBaseY + screenOffsetY) and screen x is zoom·(x −
     * trackX); at zoom 0.33, a 300-unit gap becomes 99 pixels.
     */
    public static float screenOffsetY = 350;

    public static float scrollOffset = 0f;

    public static float drawOffsetY = 0f;

    public static float zoom = 1;

    public static boolean dead = false;
    private static int lastDelta = 0;
    private static int elapsedMs = 0;
    private static int frameCount = 0;

    public static Track track = null;

    public static Duck duck = null;

    /**
     * Left edge of the camera in world x.
     */
    public static float trackX;

    public static float groundBaseY;

    public static boolean running = false;

    private static boolean finishing = false;
    private static int finishTimer = 0;
    private static int finishCode = 0;

    public static int mode = 0;

    public static int saveSlot = 2;

    public static int selectedLevel = -1;

    private static GameImage[] backgrounds = null;
    /**
     * Starts at 1, so the first startLevel wraps it to 0 and each later start alternates between 0
     * and 1.
     */
    private static int backgroundIndex = 1;

    private static float slowMotion = 0;
    public static boolean spawnBurst = false;

    public static void setupCamera() {
            zoom = 0.33f;
            scrollOffset = 0f;
            drawOffsetY = 70;

    }

    public static void startLevel() {
            TileType.loadTiles(0);

        {
            // Загружаем фон
            backgrounds = new GameImage[2];
            for (int i = 0; i < backgrounds.length; i++) {
                backgrounds[i] = ImageLoader
                        .load("/gameplay/lvl" + 1 + "_main_bg_" + i + ".png");
            }

            // Фоны чередуются от запуска к запуску
            backgroundIndex++;
            if (backgroundIndex >= backgrounds.length) {
                backgroundIndex = 0;
            }

            // Загружаем спрайты утёнка
            duck = new Duck();
            duck.loadFrames();

            Level.trackX = 0;
            Level.groundBaseY = 0;
            Level.elapsedMs = 0;

            resetLevel();
        }
    }

    private static void resetLevel() {
        {
            track = new Track();
            for (int i = 0; i < 3; i++) {
                track.addSegment(0);
            }

            // Duck.reset reads the track surface, so the track is built first.
            Level.duck.reset(250f);

            {
                previousHit = 0;
                currentHit = 0;
            }

            Level.trackX = 250f;

            // The surface height under the duck's start becomes the vertical reference for all
            // drawing.
            groundBaseY = Level.track.surfaceAt(Level.duck.worldX);
        }
        Level.dead = false;
        Level.frameCount = 0;

        GameState.resetInput();
        GameState.resetTiming();

        Distance.distance = 0;

        {
            finishing = false;
            finishTimer = 0;
            finishCode = 0;
        }
    }

    public static void update(int delta) {
        if (!running) {
            return;
        }
        // Nothing advances once running is false (set by the finish countdown) or dead is set.
        if (dead) {
            return;
        }

        lastDelta = delta;

        // ########################################################
        // Обновление механики
        // ########################################################

        elapsedMs += lastDelta;

        if (track != null ) {
            frameCount++;

            // Обновление утки
            duck.update(delta);

            // Вспышка экрана в начале скольжения
            if (duck.state == 2) {
                // A 0.1 s flash starts on the first state-2 frame and counts down by frame time.
                // render shows white while it stays above 0, which is six frames at 16 ms. Once it
                // goes negative it does not restart until the duck leaves state 2.
                if (slowMotion == 0)  {
                    slowMotion = 0.1f;
                }


                if ((slowMotion -= delta / 1000f) == 0) {
                    slowMotion -= delta / 1000f;
                }
            } else {
                slowMotion = 0;
            }

            // Текущая дистанция
            Distance.distance = (int) duck.worldX / 100;
            new StringBuffer().append("").append(Distance.distance).toString();

            // Трек отодвинут назад на 100 единиц, чтобы в начале игры у утки был запас в 100 единиц
            trackX = duck.worldX - 100;

            int index = track.indexAt(trackX);
            Math.abs(RandomUtil.nextInt() % 200);

            // Создание препятствий впереди утки
            if (spawnBurst) {
                // A burst places five obstacles 210 apart, starting 210 past trackX + ahead. In
                // portrait with trackX 150 that gives 660, 870, … 1500, with heights from 0 to
                // 199.
                int ahead = 300;
                if (GameState.screenWidth > GameState.screenHeight) {
                    ahead = 600;
                }
                for (int i = 0; i < 5; i++) {
                    float obstacleY = Math.abs(RandomUtil.nextInt() % 200);
                    track.spawnObstacle(0, ahead + trackX + 210 * (i + 1), obstacleY, 150f);
                }
                spawnBurst = false;
            } else if (track.obstacles.size() > 0 && track.obstacles.size() < 5) {
                Obstacle last = (Obstacle) track.obstacles.lastElement();
                for (int i = 0; i <= 0; i++) {
                    float obstacleY = Math.abs(RandomUtil.nextInt() % 200);
                    track.spawnObstacle(0, last.xPos + 210f, obstacleY, 150f);
                }
            }

            // Cull segments behind and spawn new ones ahead
            if (index > 0) {
                // Once the camera passes the first segment, the front is trimmed and a segment
                // appended, and index is recomputed so it still points at the camera's segment.
                track.removeFirst(1);
                for (int i = 0; i <= 0; i++) {
                    track.addSegment(0);
                }
                index = track.indexAt(trackX);
            }

            track.cullObstacles(trackX);

            currentHit = track.collideObstacles(delta);

            // A pickup counts when the collision result drops from 1 back to 0, which is once per
            // obstacle passed through.
            if (previousHit == 1 && currentHit == 0) {
                Duck.pickups++;
                Career.score ++;
            }

            previousHit = currentHit;

            TrackSegment seg = (TrackSegment) track.segments.elementAt(index);

            if (running && finishing && finishTimer > 0) {
                // Counts down the 2000 ms set by requestFinish. Only a negative finishCode opens
                // HighScoreScreen with the pickup count, replacing both the current and pending
                // screens.
                if ((finishTimer -= delta) <= 0) {
                    finishTimer = 0;
                    running = false;

                    // FAILURE
                    if (finishCode < 0) {
                        Screen.setCurrent((Screen) null);
                        Screen.setPending(null);

                        int pickups = Duck.pickups;
                        {
                            Screen
                                    .setCurrent(new HighScoreScreen(
                                            pickups));
                        }
                    }
                }
            }
        }
    }

    private static int previousHit;
    private static int currentHit;

    public static void requestFinish(boolean victory) {
        // Only the first request arms the timer; later calls while finishing have no effect.
        if (!finishing) {
            finishing = true;
            finishTimer = 2000;
            finishCode = -1;
        }
    }

    public static void render() {
        if (!Level.running) {
            return;
        }


        // During the flash, nothing else is drawn.
        if ( slowMotion > 0) {
            ScreenDraw.fillColorRect(0xffffff, 0, 0, GameState.screenWidth, GameState.screenHeight);
            return;
        }


        ScreenDraw.drawSpriteScaled(backgrounds[backgroundIndex],
                0, 0, 0, 0, 1f, 1f);

        if (track == null) {
            return;
        }

        // Отрисовка видимых препятствий
        int obstacleCount = track.obstacles.size();
        for (int i = 0; i < obstacleCount; i++) {
            // Obstacles from 100 behind trackX to 800 ahead in landscape, or 550 ahead in
            // portrait, are drawn.
            int range = GameState.screenWidth > GameState.screenHeight ? 800 : 550;
            Obstacle obstacle = (Obstacle) track.obstacles.elementAt(i);
            if (obstacle.xPos > trackX - 100 && obstacle.xPos < trackX + range) {
                obstacle.draw();
            }
        }

        // Отрисовка поверхности в виде сегментов
        {
            int segmentCount = track.segments.size();
            int serialNumber = track.indexAt(trackX);
            // Only segments within five of the camera's index, clamped to the list bounds, are
            // drawn.
            int begin = serialNumber - 5;
            if (begin < 0) {
                begin = 0;
            }
            int end = serialNumber + 5;
            if (end >= segmentCount) {
                end = segmentCount - 1;
            }

            for (int j = begin; j <= end; j++) {
                TrackSegment segment = (TrackSegment) track.segments
                        .elementAt(j);
                float dx = segment.startX - Level.trackX;
                float dy = segment.startY
                        - TileType.tileTypes[segment.type].height
                        - Level.groundBaseY + Level.screenOffsetY;

                ScreenDraw.drawSpriteScaled(
                        TileType.tileImages[segment.type][0], 0 + Level.zoom * dx, drawOffsetY
                                + Level.zoom * dy, 0, 0, 1f, 1f);
            }
        }

        if (duck != null) {
            duck.render();
        }
    }
}
