// Stand-in for JPush's JPushInterface. There is no push server: setAlias / setTags are answered on the main thread
// through the TagAliasCallback with code 0 and the alias / tags given (the other one null).
// Test hook: set JPushInterface.nextResult (e.g. to 6002, a timeout) to make the next answer carry that code once;
// it goes back to 0 after that answer.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** Code of the next setAlias / setTags answer; reset to 0 once used. */
    public static volatile int nextResult = 0;

    private static volatile boolean stopped;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        answer(callback, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        answer(callback, null, tags);
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    private static void answer(final TagAliasCallback callback, final String alias, final Set<String> tags) {
        final int code;
        synchronized (JPushInterface.class) {
            code = nextResult;
            nextResult = 0;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }
}
