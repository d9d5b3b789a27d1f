/*
 * Connects the level to the engine module interface. init prepares the tiles, the achievement
 * popup and the random seed. reset chooses a level source from Level.saveSlot and rewinds the
 * loader. loadResource is called repeatedly and performs one step per call: open the stream, a
 * pass-through step, camera setup, then level start. start marks the level running and queues the
 * tutorial. Per-frame update and render forward to Level, and touch or key input relaunches the
 * duck while it is in state 0.
 */
package app.level;

import core.GameState;
import core.KeyEvent;
import core.Logger;
import core.PointerEvent;
import core.RandomUtil;
import engine.GameModule;
import game2.ResourceLoader;
import app.menu.TutorialScreen;
import ui.Screen;
import java.io.DataInputStream;
import java.io.InputStream;

public final class GameEngine extends GameModule {
    private DataInputStream stream = null;

    private int loadStep = 0;

    public int init() {
        {
            TileType.initTiles();
        }

        AchievementPopup.reset();

        RandomUtil.init();
        // Seeds from the current time in milliseconds, cast to int and then taken modulo 1000.
        RandomUtil.setSeed((int) System.currentTimeMillis() % 1000);

        return 1;
    }

    public int reset() {
        // Slot 1 loads pieces, slot 2 the first level, and any other value the story level.
        if (Level.saveSlot == 1) {
            LevelLoader.loadPieces();
        } else  if (Level.saveSlot == 2) {
            LevelLoader.loadFirstLevel();
        } else {
            LevelLoader.loadStoryLevel();
        }

        ObstacleType.loadLevel(0);

        try {
            // Closing any stream left from an earlier load lets the steps start again from 0.
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (Exception e) {
        }
        this.stream = null;
        this.loadStep = 0;

        return 1;
    }

    public int loadResource(String path) {
        try {
            // Загрузка выполняется по шагам
            {
                // Each call advances loadStep by one; after step 3 has run, later calls do nothing
                // and return 1.
                if (this.loadStep == 0) {
                    InputStream inputStream = ResourceLoader.open(path);
                    if (inputStream == null) {
                        inputStream = null;
                    }

                    // A missing resource still moves to step 1 but returns 0; the later steps do
                    // not read the stream.
                    if (inputStream == null) {
                        this.loadStep = 1;
                        return 0;
                    }

                    this.stream = new DataInputStream(inputStream);
                    this.loadStep = 1;
                } else if (this.loadStep == 1) {
                    this.loadStep = 2;
                } else if (this.loadStep == 2) {
                    // setupCamera and startLevel run on separate calls, in this order.
                    Level.setupCamera();
                    this.loadStep = 3;
                } else if (this.loadStep == 3) {
                    Level.startLevel();
                    this.loadStep = 4;
                }

                // Результат выполнения
                return 1;
            }
        } catch (Exception e) {
            // An exception during a step logs the path and returns 0 without advancing loadStep.
            Logger.log(16, "Engine " + path
                    + " loading error!!!");
        }

        return 0;
    }

    public int start() {

            Level.running = true;
            Screen.setPending(new TutorialScreen());


        return 1;
    }

    public void update(long elapsed) {
        Level.update((int) elapsed);
    }

    public void render() {
        Level.render();
    }

    public void handleTouch(PointerEvent event) {
        try {
            if (event.type == 1) {
                GameState.getTime();

                if (event.x > 0) {
                    // A type-1 touch at x > 0 relaunches the duck only in state 0; in state 2 it
                    // is ignored.
                    if (Level.duck.state == 0) {
                        Level.duck.restart();
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(8,
                    "Warning: Exception when processing touch commands");
            e.printStackTrace();
        }
    }

    public void handleKey(KeyEvent cmd) {
        if (cmd.pressed == false) {
            return;
        }

        System.out.println("cmd.keyCode = " + cmd.keyCode);

        // Only key presses count; key code 50 does the same as the touch.
        if (cmd.keyCode == 50) {
            if (Level.duck.state == 0) {
                Level.duck.restart();
            }
        }
    }
}
