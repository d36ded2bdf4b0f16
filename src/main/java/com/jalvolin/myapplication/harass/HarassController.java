package com.jalvolin.myapplication.harass;

/**
 * Greeting ("harass") controller: the screens pause it while paying, resume it after, and the
 * main screen destroys it.
 */
public class HarassController {
    private static HarassController instance;
    private boolean paused;

    public static synchronized HarassController getInstance() {
        if (instance == null) {
            instance = new HarassController();
        }
        return instance;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        instance = null;
    }
}
