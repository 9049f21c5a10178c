/*
 * Holds one OperationListener for the whole process. getInstance lazily creates the single
 * instance with double-checked locking on a volatile field. Each setOperationListener call
 * replaces the listener that getOperationListener returns, which is null until the first set.
 */
package com.zenvatro.module_videoedit.utils;

import com.zenvatro.module_videoedit.interfaces.OperationListener;

public class OperationManager {

    private volatile static OperationManager instance;
    private OperationListener operationListener;

    private OperationManager() {
    }
    public static OperationManager getInstance() {
        if (instance == null) {
            synchronized (OperationManager.class) {
                if (instance == null) {
                    instance = new OperationManager();
                }
            }
        }
        return instance;
    }
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }
    public OperationListener getOperationListener() {
        return operationListener;
    }
}
