// Plain stand-in for the crash-report library (no registry serves it): init installs an
// uncaught-exception handler that records the report with the mail settings it was given,
// then hands on to the previous handler. No mail is sent.
package com.hqkl.trys;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private String addrTo, host, userName, userPass;
    private Thread.UncaughtExceptionHandler previous;
    private String lastReport;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void setAddrTo(String addrTo) {
        this.addrTo = addrTo;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        lastReport = "to " + addrTo + " via " + host + " as " + userName + "\n" + trace;
        Log.e("CrashHandler", lastReport);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
