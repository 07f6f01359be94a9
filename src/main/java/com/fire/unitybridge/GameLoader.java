package com.fire.unitybridge;

public class GameLoader {
    /**
     * False until the game has shown.
     */
    public static boolean bShow = false;
}
