/*
 * Stand-in for the CSMaster SDK (not the real SDK): why a request failed.
 */
package com.cs.master.entity;

public class CSMasterErrorInfo {

    private final int errorCode;

    public CSMasterErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "CSMasterErrorInfo{errorCode=" + errorCode + "}";
    }
}
