/*
 * Forwards lifecycle events from an owner to matching onMoveTo methods on the held application:
 * resume, pause, stop and destroy each reach one method, and any other event calls nothing.
 */
package com.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BusinessCardApplication_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Set once by the constructor; every forwarded callback goes to this instance.
     */
    final BusinessCardApplication application;

    BusinessCardApplication_LifecycleAdapter(com.ui.BusinessCardApplication application) {
        this.application = application;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger helper) {
        // When a logger is given, each callback runs only if the logger approves it
        boolean hasLogger = helper != null;
        // No catch-all handler exists, so a call flagged onAny returns before any event is
        // checked.
        if (onAny) {
            return;
        }
        // Each branch returns after its check, so at most one method runs per call; for example,
        // ON_STOP reaches only onMoveToSTOP.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || helper.approveCall("onMoveToRESUME", 1)) {
                application.onMoveToRESUME();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || helper.approveCall("onMoveToPAUSE", 1)) {
                application.onMoveToPAUSE();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || helper.approveCall("onMoveToSTOP", 1)) {
                application.onMoveToSTOP();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || helper.approveCall("onMoveToDESTROY", 1)) {
                application.onMoveToDESTROY();
            }
            return;
        }
    }
}
