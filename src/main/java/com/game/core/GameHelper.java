/*
 * Calls from Java into the game's Lua layer.
 */
package com.game.core;

import com.game.lua.LuaEngine;

public class GameHelper {

    /**
     * Calls the Lua global function funcName with the code and the message.
     */
    public static void callLuaFunction(String funcName, int code, String message) {
        LuaEngine.callGlobalFunction(funcName, code, message);
    }
}
