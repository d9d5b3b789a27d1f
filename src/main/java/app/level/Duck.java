/*
 * Simulates and draws the player's duck. In state 0, update advances worldX at a capped speed and
 * moves posY along a parabola from restY, which restart sets up. It also derives a tilt and pose
 * row from the vertical step and tests against the track surface. Reaching the ground calls jump,
 * which switches to state 2, where the duck slows to a stop, turns nose-down and drops onto the
 * surface under slideX. render draws at worldX/posY or slideX/landY to match the state.
 */
package app.level;

import render.ScreenDraw;
import render.GameImage;
import render.ImageLoader;
import ui.Screen;

public final class Duck {
    /**
     * topSpeed and speedCap are equal, so once speed reaches the cap it stays there.
     */
    private static float topSpeed = 145.0f;
    private static float speedCap = 145.0f;
    private static float gravity = -600.0f;
    private static float accelRate = 2.0f;
    private static float boostRate = 700.0f;
    private static float brakeRate = 300.0f;
    private static float launchSpeed = 1000.0f;
    public float hitLeft;

    public float hitTop;

    public float hitRight;

    public float hitBottom;

    /**
     * 0 while running and 2 after jump; no other value is set here.
     */
    public int state;
    private int frameCount;

    private int elapsedMs;

    private int animFrame;

    public float worldX;

    private float posY;

    private float tilt;
    private int poseIndex;

    private float lastX;

    private float restY;


    private boolean touching;
    private float velocity;
    private float gravityAccel;

    private float jumpStartY;

    private float startY;
    private float fallSpeed;
    private float slideFactor;
    private float landY;
    private float slideX;
    private boolean jumpHeld;

    /**
     * Per-frame trim of the transparent border, used only for the hitbox when movesLeft is false.
     */
    private TexCoords[] uvs = null;
    private GameImage[][] frames = null;

    public void loadFrames() {

        frameCount = 3;

        // Rank picks the skin folder, so Career must be loaded before this.
        int skin = Career.computeRank();


        // Nine pose rows indexed by poseIndex, each with frameCount frames numbered from 1 in the
        // file names.
        frames = new GameImage[9][frameCount];
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < frameCount; j++) {
                frames[i][j] = new GameImage();
                frames[i][j] = ImageLoader
                        .load("/gameplay/CHARACTER/duck_" + skin + "/duck_" + i + "_" + (j + 1)
                                + ".png");
            }
        }

        // Обрезка лишних транспарент-полей
        uvs = new TexCoords[frameCount];
        for (int i = 0; i < frameCount; i++) {
            uvs[i] = new TexCoords();
        }
        uvs[0].setUv(0.125f, 0.015625f, 0.875f, 0.984375f);
        uvs[1].setUv(0.109375f, 0.015625f, 0.84375f, 0.984375f);
        uvs[2].setUv(0.09375f, 0.046875f, 0.8125f, 0.984375f);
    }

    public void reset(float startX) {
        this.state = 0;

        this.elapsedMs = 0;

        // The duck always starts at worldX 250, with posY and restY at 150 less than the surface
        // value there.
        this.worldX = 250f;

        this.posY = (float) Level.track.surfaceAt(this.worldX) - 150;
        this.restY = (float) Level.track.surfaceAt(this.worldX) - 150;
        // Starting at speedCap skips the fast boost phase.
        this.speed = speedCap;
        this.ticks = 0;
        this.jumpHeld = false;
        // pickups is static, so each new run clears the shared pickup count.
        pickups = 0;
    }

    public void restart() {
        // A relaunch during the get-ready screen also dismisses it through onSoftRight.
        if (Screen.getCurrent().getName() == "GetReadyScreen") {
            Screen.getCurrent().onSoftRight();
        }

        this.state = 0;

        this.elapsedMs = 0;
        this.animFrame = 0;
        // The arc starts from the current height. With movesLeft, y = restY − (300t − 500t²),
        // which rises 45 units to its peak at t = 0.3 s and returns to restY at t = 0.6 s.
        this.restY = this.posY;
        this.touching = true;
        this.velocity = launchSpeed;
        this.gravityAccel = brakeRate;
    }

    public void jump(boolean held) {
        // From state 0, any call enters state 2. Once in state 2, only a held call that was not
        // already held gets through, and it only updates jumpHeld and requests the finish.
        if (this.state != 2 || this.state == 2 && held && !jumpHeld) {
            if (this.state != 2) {
                this.state = 2;
                this.elapsedMs = 0;
                this.animFrame = 0;
                // jumpStartY stores the x position. slideX starts from it and landY from the
                // current height.
                this.jumpStartY = this.worldX;
                this.startY = this.posY;
                this.fallSpeed = 0;
                this.slideFactor = 1.0f;
                this.landY = this.startY;
                this.slideX = this.jumpStartY;
            }

            jumpHeld = held;

            if (jumpHeld) {
                // A held landing ends the run after Level's finish delay.
                Level.requestFinish(false);
            }
        }
    }

    private int ticks = 0;

    private float speed = 10f;

    public static int pickups = 0;

    public void update(int delta) {

        if (this.state == 0) {
            elapsedMs += delta;
            ticks += delta;

            // Разгон по горизонтали: быстрый до speedCap, дальше медленный
            if (speed < speedCap) {
                // With delta 20, speed gains 700·0.02 = 14 below the cap but only 0.04 at the cap,
                // then it is clamped to topSpeed.
                speed += boostRate * delta / 1000f;
            } else {
                speed += accelRate * delta / 1000f;
            }
            if (speed > topSpeed) {
                speed = topSpeed;
            }

            worldX += speed * delta / 1000f;
            float t = elapsedMs / 1000f;

            float nextPosY = 0;
            if (Level.movesLeft) {
                // Until restart sets velocity and gravityAccel, a fresh Duck has both at 0 and
                // stays at restY.
                nextPosY= restY - (gravityAccel * t - velocity * t * t / 2);
            } else {
                nextPosY= restY + (gravityAccel * t - velocity * t * t / 2);
            }

            // The vertical step of this frame, times 3, is taken as degrees. The clamp below keeps
            // tilt between −π/2 and about 0.449.
            tilt = (float) Math.tan(Math.toRadians((posY-nextPosY)*3));

            if (tilt > 0.4487989505128276) {
                tilt = 0.44879895f;
            } else if (tilt < -1.5707963267948966) {
                tilt = -1.5707964f;
            }

            // tilt 0 gives (120 − 90)/15 = 2, tilt −π/2 gives 8, and the upper clamp of about
            // 25.7° gives 0, so the row stays within 0–8.
            poseIndex = (int) ((120 - (Math.toDegrees(tilt) + 90)) / 15);
            if (poseIndex >= 9) {
                poseIndex = 8;
            }

            // touching is true while the step heads toward smaller y in the movesLeft case (larger
            // y otherwise) and false on the way back.
            if (Level.movesLeft) {
                if (nextPosY > posY) {
                    touching = false;
                } else {
                    touching = true;
                }
            } else {
                if (nextPosY < posY) {
                    touching = false;
                } else {
                    touching = true;
                }
            }

            posY=nextPosY;


            // A new animation frame every 33 ms: elapsedMs 100 gives 3 % 3 = 0.
            animFrame = (elapsedMs / 33) % frameCount;

            // Касание земли
            float groundY = Level.track.surfaceAt(worldX) - 15;
            // Passing groundY (surface − 15) on the falling side snaps the duck onto it and calls
            // jump(true); passing it on the rising side calls jump(false).
            if (Level.movesLeft) {
                if (posY > groundY) {
                    if (!touching) {
                        posY = groundY;
                        jump(true);
                    } else {
                        jump(false);
                    }
                }
            } else {
                if (posY < groundY) {
                    if (!touching) {
                        posY = groundY;
                        jump(true);
                    } else {
                        jump(false);
                    }
                }
            }

        } else if (this.state == 2) {
            elapsedMs += delta;
            // In state 2, speed drops by 600 per second, for example from 145 to 135.4 after 16
            // ms, and stops at 0.
            speed += gravity * delta / 1000f;


            if (speed < 0) {
                speed = 0;
            }
            worldX += speed * delta / 1000f;
            slideX += slideFactor * speed * delta / 1000f;

            float dt = delta / 1000f;
            float surfaceBelow = Level.track.surfaceAt(slideX);

            // The nose turns down at 5 per second until tilt passes −1.5.
            if (tilt > -1.5f) {
                tilt = tilt - dt * 5;
            }


            poseIndex = (int) ((120 - (Math.toDegrees(tilt) + 90)) / 15);
            if (poseIndex >= 9) {
                poseIndex = 8;
            }

            if (Level.movesLeft) {
                // landY accelerates toward the surface under slideX at 2000 per second squared and
                // is clamped onto it; fallSpeed resets once it is there.
                if (surfaceBelow > landY) {
                    fallSpeed += 2000f * dt;
                    landY += fallSpeed * dt;
                } else {
                    fallSpeed = 0;
                }

                if (landY > surfaceBelow) {
                    landY = surfaceBelow;
                }
            } else {
                if (surfaceBelow < landY) {
                    fallSpeed += 2000f * dt;
                    landY -= fallSpeed * dt;
                } else {
                    fallSpeed = 0;
                }

                if (landY < surfaceBelow) {
                    landY = surfaceBelow;
                }
            }

            animFrame = 0;
        }

        if (Level.saveSlot == 1) {
            // Only in save slot 1. Because of the else-if, a single update that crosses both marks
            // unlocks only id 7.
            if (lastX < 40000 && worldX >= 40000) {
                AchievementStore.unlock(7);
            } else if (lastX < 100000 && worldX >= 100000) {
                AchievementStore.unlock(8);
            }
        }
        // lastX keeps this frame's position, so each mark fires only on the frame it is crossed.
        lastX = worldX;

        // Set hitbox
        if (Level.movesLeft) {
            if (state == 0) {
                // A 96×48 box centred on worldX, ending at posY.
                hitLeft = worldX - 48;
                hitTop = posY - 48;
                hitRight = worldX + 48;
                hitBottom = posY;
            }
        } else {
            if (state == 0) {
                // Otherwise the box spans the frame's trimmed width within a 48-wide sprite, with
                // hitTop at posY + 48 − top·48.
                hitLeft = worldX - 24 + uvs[animFrame].left * 48;
                hitTop = posY + 48 - uvs[animFrame].top * 48;
                hitRight = worldX - 24 + uvs[animFrame].right * 48;
                hitBottom = posY + 48;
            }
        }
    }

    public void render() {

        float dx;
        float dy;
        if (state == 2) {
            // After a jump the sprite follows slideX and landY. Both states shift by −24/−48 to
            // the sprite corner, then map to the screen through trackX, groundBaseY,
            // screenOffsetY, zoom and drawOffsetY.
            dx = (float) (slideX - 24 - Level.trackX);
            dy = (float) (landY - 48 - Level.groundBaseY + Level.screenOffsetY  );
            ScreenDraw.drawSpriteScaled(frames[poseIndex][animFrame],
                    0 + Level.zoom * dx, Level.drawOffsetY + Level.zoom * dy, 0, 0, 1f, 1f);

            return;

        }

        // Отрисовка утки
        dx = (float) (worldX - 24 - Level.trackX);
        dy = (float) (posY - 48 - Level.groundBaseY + Level.screenOffsetY );
        ScreenDraw.drawSpriteScaled(frames[poseIndex][animFrame],
                0 + Level.zoom * dx, Level.drawOffsetY + Level.zoom * dy, 0, 0, 1f, 1f);
    }
}
