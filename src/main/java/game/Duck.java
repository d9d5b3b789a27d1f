/*
 * Simulates and draws the player character in two phases chosen by state. In state 0 it moves
 * right at glideSpeed along an arc measured from groundY and tilts with its vertical motion. On
 * reaching the track surface it switches to state 2 through setFlapping; in state 2 it slows
 * horizontally and drops onto the track at fallX/fallY. Gameplay calls loadFrames once, then reset
 * and update each step, and render draws the current pose and animation frame. update also unlocks
 * two distance achievements and refreshes the hitbox fields.
 */
package game;

import render.GameImage;
import app.level.AchievementStore;
import render.ImageLoader;
import render.ScreenDraw;
import ui.Screen;

public final class Duck {
    // Motion constants
    private static float maxSpeed = 145f;
    /**
     * Equal to maxSpeed, so once glideSpeed reaches it only the slow 2-per-second rate applies,
     * and the cap pulls it back to 145.
     */
    private static float speedThreshold = 145f;
    private static float gravity = -600f;
    private static float slowAccel = 2f;
    private static float boostAccel = 700f;
    /**
     * Copied into speedY by restart as the arc's initial vertical speed.
     */
    private static float bounceLimit = 300f;
    /**
     * Copied into speedX by restart as the arc's deceleration.
     */
    private static float maxSlide = 1000f;

    // Physics state
    public float boundLeft;
    public float boundTop;
    public float boundRight;
    public float boundBottom;
    public int state;

    // Animation
    private int frameCount;
    private int elapsed;
    private int frameIndex;

    // Position state
    public float x;
    private float y;
    private float angle;
    private int poseIndex;
    private float lastX;

    // Ground state
    private float groundY;
    private boolean grounded;

    // Physics internals
    private float speedX;
    private float speedY;
    private float launchX;
    private float slideY;

    private float fallSpeed;
    private float glideRate;
    private float fallY;
    private float fallX;

    private boolean flapHeld;

    // Animation data
    private UvRect[] uvRects = null;
    private GameImage[][] frames = null;

    // Run state
    private float glideSpeed = 10f;
    private int age = 0;

    // Score
    public static int pickupCount = 0;

    public final void loadFrames() {
        frameCount = 3;
        // The sprite set depends on career rank, which getRankIndex may pick at random once every
        // threshold is met.
        int rank = Career.getRankIndex();
        // Nine pose rows, one per 15 degrees of tilt, by three animation frames.
        frames = new GameImage[9][frameCount];

        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < frameCount; j++) {
                frames[i][j] = new GameImage();
                frames[i][j] = ImageLoader.load("/gameplay/CHARACTER/duck_" + rank + "/duck_" + i + "_" + (j + 1) + ".png");
            }
        }

        uvRects = new UvRect[frameCount];

        for (int i = 0; i < frameCount; i++) {
            uvRects[i] = new UvRect();
        }

        // Per-frame horizontal bounds and top edge as fractions of the 48-unit sprite; update
        // turns them into hitbox edges.
        uvRects[0].setRegion(0.125F, 1.0F / 64.0F, 0.875F, 63.0F / 64.0F);
        uvRects[1].setRegion(0.109375F, 1.0F / 64.0F, 0.84375F, 63.0F / 64.0F);
        uvRects[2].setRegion(0.09375F, 0.046875F, 0.8125F, 63.0F / 64.0F);
    }

    // The start position is fixed; the argument is not used.
    public final void reset(float startX) {
        state = 0;
        elapsed = 0;
        x = 250f;
        y = Gameplay.track.getTop(x) - 150f;
        groundY = Gameplay.track.getTop(x) - 150f;
        glideSpeed = speedThreshold;
        age = 0;
        flapHeld = false;
        pickupCount = 0;
    }

    public final void restart() {
        if (Screen.getCurrent().getName() == "GetReadyScreen") {
            Screen.getCurrent().onSoftRight();
        }
        state = 0;
        elapsed = 0;
        frameIndex = 0;
        groundY = y;
        grounded = true;
        speedX = maxSlide;
        speedY = bounceLimit;
    }

    public final void setFlapping(boolean flag) {
        // In state 2 only a fresh press (flag true while not already held) has any effect, and it
        // just records the hold and schedules the run's end.
        if (state == 2) {
            if (state == 2 && flag && !flapHeld) {
                if (state != 2) {
                    state = 2;
                    elapsed = 0;
                    frameIndex = 0;
                    launchX = x;
                    slideY = y;
                    fallSpeed = 0f;
                    glideRate = 1f;
                    fallY = slideY;
                    fallX = launchX;
                }

                flapHeld = flag;
                if (flapHeld) {
                    Gameplay.scheduleEnd(false);
                }
            }
        } else {
            // Entering state 2 anchors the fall at the current position with zero fall speed. Both
            // calls from update land here, because update only calls this while state is 0.
            if (state != 2) {
                state = 2;
                elapsed = 0;
                frameIndex = 0;
                launchX = x;
                slideY = y;
                fallSpeed = 0f;
                glideRate = 1f;
                fallY = slideY;
                fallX = launchX;
            }

            flapHeld = flag;
            if (flapHeld) {
                Gameplay.scheduleEnd(false);
            }
        }
    }

    public final void update(int dt) {
        if (state == 0) {
            elapsed += dt;
            float t = elapsed / 1000.0F;
            age += dt;

            if (glideSpeed < speedThreshold) {
                glideSpeed += boostAccel * dt / 1000.0F;
            } else {
                glideSpeed += slowAccel * dt / 1000.0F;
            }

            if (glideSpeed > maxSpeed) {
                glideSpeed = maxSpeed;
            }

            // Example: at 145 units per second, a 33 ms step moves x by about 4.8.
            x += glideSpeed * dt / 1000.0F;
            // This is an arc measured from groundY. With restart's values (300 and 1000), the
            // offset at t = 0.3 s is 90 - 45 = 45, its peak, and it returns to 0 at t = 0.6 s.
            // reset does not set these speeds.
            float slideOffset = speedY * t - speedX * t * t / 2.0F;
            float newY;
            if (Gameplay.leftToRight) {
                newY = groundY - slideOffset;
            } else {
                newY = groundY + slideOffset;
            }

            // The tilt grows with this step's vertical change and is then clamped to between -pi/2
            // and about 0.449.
            angle = (float) Math.tan(Math.toRadians((y - newY) * 3.0F));

            if (angle > 0.4487989505128276) {
                angle = 0.44879895F;
            } else if (angle < -1.5707963267948966) {
                angle = -1.5707964F;
            }

            // Maps tilt to a pose row as (30 - degrees) / 15. An angle of 0 gives 2, -pi/2 gives
            // 8, and the upper clamp (about 25.7 degrees) gives 0.
            poseIndex = (int) ((120.0 - (Math.toDegrees(angle) + 90.0)) / 15.0);
            if (poseIndex >= 9) {
                poseIndex = 8;
            }

            // grounded is false when this step moved y in the direction the surface check below
            // treats as down: larger y when leftToRight, smaller y otherwise.
            if (Gameplay.leftToRight) {
                if (newY > y) {
                    grounded = false;
                } else {
                    grounded = true;
                }
            } else if (newY < y) {
                grounded = false;
            } else {
                grounded = true;
            }

            y = newY;
            // Cycles the three frames every 33 ms; for example, elapsed 100 gives 3 % 3 = 0.
            frameIndex = elapsed / 33 % frameCount;

            float groundY = Gameplay.track.getTop(x) - 15.0F;
            if (Gameplay.leftToRight) {
                if (y > groundY) {
                    // Crossing the line while moving down snaps y onto it and schedules the end.
                    // Otherwise setFlapping(false) switches state without scheduling it.
                    if (!grounded) {
                        y = groundY;
                        setFlapping(true);
                    } else {
                        setFlapping(false);
                    }
                }
            } else if (y < groundY) {
                if (!grounded) {
                    y = groundY;
                    setFlapping(true);
                } else {
                    setFlapping(false);
                }
            }
        } else if (state == 2) {
            elapsed += dt;

            // Decelerates at 600 units per second squared, so 145 reaches 0 after about 0.24 s and
            // then stays at 0.
            glideSpeed += gravity * dt / 1000.0F;
            if (glideSpeed < 0.0F) {
                glideSpeed = 0.0F;
            }

            x += glideSpeed * dt / 1000.0F;
            // In this state fallX, not x, feeds the surface lookup and the rendering.
            fallX += glideRate * glideSpeed * dt / 1000.0F;

            float dt_s = dt / 1000.0F;

            float surfaceY = (float) Gameplay.track.getTop(fallX);

            if (angle > -1.5F) {
                angle -= dt_s * 5.0F;
            }

            poseIndex = (int) ((120.0 - (Math.toDegrees(angle) + 90.0)) / 15.0);
            if (poseIndex >= 9) {
                poseIndex = 8;
            }

            // Falls toward the surface with an acceleration of 2000 units per second squared and
            // is clamped onto it; fallSpeed resets to 0 while at or past the surface.
            if (Gameplay.leftToRight) {
                if (surfaceY > fallY) {
                    fallSpeed += 2000.0F * dt_s;
                    fallY += fallSpeed * dt_s;
                } else {
                    fallSpeed = 0.0F;
                }

                if (fallY > surfaceY) {
                    fallY = surfaceY;
                }
            } else {
                if (surfaceY < fallY) {
                    fallSpeed += 2000.0F * dt_s;
                    fallY -= fallSpeed * dt_s;
                } else {
                    fallSpeed = 0.0F;
                }

                if (fallY < surfaceY) {
                    fallY = surfaceY;
                }
            }

            // Only frame 0 is shown in this state.
            frameIndex = 0;
        }

        // Distance achievements
        if (Gameplay.maxState == 1) {
            if (lastX < 40000.0F && x >= 40000.0F) {
                AchievementStore.unlock(7);
            } else if (lastX < 100000.0F && x >= 100000.0F) {
                AchievementStore.unlock(8);
            }
        }

        lastX = x;
        // Left to right, the hitbox is a 96 by 48 box whose bottom edge is at y.
        if (Gameplay.leftToRight) {
            if (state == 0) {
                boundLeft = x - 48.0F;
                boundTop = y - 48.0F;
                boundRight = x + 48.0F;
                boundBottom = y;
            }
        } else if (state == 0) {
            // Example for frame 0 (u from 0.125 to 0.875): the left edge is x - 18 and the right
            // edge is x + 18.
            boundLeft = x - 24.0F + uvRects[frameIndex].uStart * 48.0F;
            boundTop = y + 48.0F - uvRects[frameIndex].vStart * 48.0F;
            boundRight = x - 24.0F + uvRects[frameIndex].uEnd * 48.0F;
            boundBottom = y + 48.0F;
        }
    }

    public final void render() {
        if (state == 2) {
            // Screen position is zoom times the offset from the camera, plus baseY vertically.
            // Example: fallX 350, cameraPos 250 and zoom 0.33 give dx 76 and about 25 pixels.
            float dx = fallX - 24.0F - Gameplay.cameraPos;
            float dy = fallY - 48.0F - Gameplay.trackOffsetY + Gameplay.cameraOffset;
            float scalex = 1.0F;
            float scaley = 1.0F;
            float scrollx = 0f + Gameplay.zoom * dx;
            float scrolly = Gameplay.baseY + Gameplay.zoom * dy;
            ScreenDraw.drawSpriteScaled(frames[poseIndex][frameIndex], scrollx, scrolly, 0f, 0f, scalex, scaley);
            return;
        }
        // Same mapping, using x and y.
        float dx = x - 24.0F - Gameplay.cameraPos;
        float dy = y - 48.0F - Gameplay.trackOffsetY + Gameplay.cameraOffset;
        ScreenDraw.drawSpriteScaled(frames[poseIndex][frameIndex], 0f + Gameplay.zoom * dx, Gameplay.baseY + Gameplay.zoom * dy, 0f, 0f, 1f, 1f);
    }
}
