/*
 * Stand-in for the CSMaster SDK (not the real SDK): the answer to an SDK request.
 */
package com.cs.master.callback;

import com.cs.master.entity.CSMasterErrorInfo;

public interface CSMasterCallBack<T> {

    void onSuccess(T result);

    void onFailed(CSMasterErrorInfo errorInfo);
}
