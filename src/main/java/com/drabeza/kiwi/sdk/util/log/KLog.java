/*
 * Static logging front: each level method passes its Android priority to one shared routine, which
 * formats the text, prefixes the class name of the source, and writes one Android log entry.
 */
package com.drabeza.kiwi.sdk.util.log;

import android.util.Log;
import java.text.MessageFormat;

/**
 * SDK log: the message is a MessageFormat pattern filled with the arguments; a trailing
 * Throwable argument is logged with its stack trace.
 */
public class KLog {

    public static void d(Object source, String tag, String message, Object... args) {
        log(Log.DEBUG, source, tag, message, args);
    }

    public static void i(Object source, String tag, String message, Object... args) {
        log(Log.INFO, source, tag, message, args);
    }

    public static void w(Object source, String tag, String message, Object... args) {
        log(Log.WARN, source, tag, message, args);
    }

    public static void e(Object source, String tag, String message, Object... args) {
        log(Log.ERROR, source, tag, message, args);
    }

    public static void wtf(Object source, String tag, String message, Object... args) {
        log(Log.ASSERT, source, tag, message, args);
    }

    private static void log(int priority, Object source, String tag, String message, Object... args) {
        // Any exception while formatting, such as a malformed pattern, is caught and dropped, so a
        // logging call does not throw an exception to its caller.
        try {
            // A Class argument is used as it is, any other object gives its runtime class, and
            // null falls back to KLog, so the prefix always has a class name.
            Class<?> sourceClass = source instanceof Class ? (Class<?>) source : source != null ? source.getClass() : KLog.class;
            // Without arguments the message is not run through MessageFormat, so braces or quotes
            // in it stay literal; a null message becomes the text null.
            String text = args != null && args.length > 0 ? MessageFormat.format(String.valueOf(message), args) : String.valueOf(message);
            Throwable throwable = args != null && args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
            String sourceName = sourceClass.getName();
            // Keeps what follows the last dot: com.x.Outer$Inner gives the prefix [Outer$Inner].
            text = "[" + sourceName.substring(sourceName.lastIndexOf('.') + 1) + "] " + text;
            if (throwable != null) {
                text = text + "\n" + Log.getStackTraceString(throwable);
            }
            Log.println(priority, tag, text);
        } catch (Exception ignored) {
        }
    }
}
