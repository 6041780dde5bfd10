/*
 * Stand-in for the CSMaster SDK (not the real SDK): the role events a game reports.
 */
package com.cs.master.contacts;

public enum CSMasterGameAction {
    ENTER_SERVER, CREATE_ROLE, LOGIN, LEVEL_UP, ROLE_LOGOUT
}
