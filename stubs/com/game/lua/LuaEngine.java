/*
 * Stand-in for the game's Lua engine (a host program that is not here): it takes a call to a Lua
 * global function and writes it to the Android log under the tag "lua" as "NAME CODE MESSAGE".
 */
package com.game.lua;

import android.util.Log;

public class LuaEngine {

    public static void callGlobalFunction(String name, int code, String message) {
        Log.i("lua", name + " " + code + " " + message);
    }
}
