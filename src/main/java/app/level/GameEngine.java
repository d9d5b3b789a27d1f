package app.level;

import app.core.Device;
import app.core.KeyEvent;
import app.core.Log;
import app.core.PointerEvent;
import app.core.Random2;
import app.engine.Engine;
import app.platform.ResourceLoader;
import app.screen.TutorialScreen;
import app.ui.ScreenManager;
import java.io.DataInputStream;
import java.io.InputStream;

public final class GameEngine extends Engine {
    private DataInputStream stream = null;

    private int loadStep = 0;

    public int onStart() {
        {
            TileType.initTiles();
        }

        AchievementPopup.reset();

        Random2.reset();
        Random2.setSeed((int) System.currentTimeMillis() % 1000);

        return 1;
    }

    public int saveProgress() {
        if (Level.saveSlot == 1) {
            LevelLoader.loadPieces();
        } else  if (Level.saveSlot == 2) {
            LevelLoader.loadFirstLevel();
        } else {
            LevelLoader.loadStoryLevel();
        }

        ObstacleType.loadLevel(0);

        this.stream = null;
        this.loadStep = 0;

        return 1;
    }

    public int loadResource(String path) {
        try {
            // Загрузка выполняется по шагам
            {
                if (this.loadStep == 0) {
                    InputStream inputStream = ResourceLoader.open(path);
                    if (inputStream == null) {
                        inputStream = null;
                    }

                    if (inputStream == null) {
                        this.loadStep = 1;
                        return 0;
                    }

                    this.stream = new DataInputStream(inputStream);
                    this.loadStep = 1;
                } else if (this.loadStep == 1) {
                    this.loadStep = 2;
                } else if (this.loadStep == 2) {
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
            Log.print(16, "Engine " + path
                    + " loading error!!!");
        }

        return 0;
    }

    public int startGame() {

            Level.running = true;
            ScreenManager.setOverlay(new TutorialScreen());


        return 1;
    }

    public void update(long elapsed) {
        Level.update((int) elapsed);
    }

    public void render() {
        Level.render();
    }

    public void handlePointer(PointerEvent event) {
        try {
            if (event.type == 1) {
                Device.getTime();

                if (event.x > 0) {
                    if (Level.duck.state == 0) {
                        Level.duck.restart();
                    }
                }
            }
        } catch (Exception e) {
            Log.print(8,
                    "Warning: Exception when processing touch commands");
            e.printStackTrace();
        }
    }

    public void handleKey(KeyEvent cmd) {
        if (cmd.pressed == false) {
            return;
        }

        System.out.println("cmd.keyCode = " + cmd.keyCode);

        if (cmd.keyCode == 50) {
            if (Level.duck.state == 0) {
                Level.duck.restart();
            }
        }
    }
}
