package com.jalvolin.myapplication.harass;

/**
 * Greeting ("harass") controller: the screens pause it while paying, resume it after, and the
 * main screen destroys it.
 */
public class HarassController {
    private static HarassController instance;

    public static synchronized HarassController getInstance() {
        if (instance == null) {
            instance = new HarassController();
        }
        return instance;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        instance = null;
    }
}
