// Stand-in for KJFrame's ScreenManager (no registry serves KJFrame): a stack of the activities
// left hidden below the one on top.
package org.kymjs.kjframe.ui;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Deque;

public class ScreenManager {
    private static final ScreenManager INSTANCE = new ScreenManager();
    private final Deque<Activity> stack = new ArrayDeque<>();

    public static ScreenManager getScreenManager() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        stack.push(activity);
    }

    public int getSize() {
        return stack.size();
    }

    /** Pops the activity below the current one; false when none was left below. */
    public boolean goBlackPage() {
        return stack.poll() != null;
    }

    public void clearAllActivity() {
        while (!stack.isEmpty()) {
            stack.pop().finish();
        }
    }
}
