/*
 * Stand-in for the CSMaster SDK (not the real SDK): the player's choice on the quit dialog.
 */
package com.cs.master.callback;

public interface CSMasterQuitCallBack {

    void quit();

    void cancel();
}
