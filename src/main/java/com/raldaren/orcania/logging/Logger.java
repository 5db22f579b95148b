/*
 * Sends log output: logMessage and logObject reach the libGDX log only while enabled is true, but
 * logException and logError go through reportError regardless. reportError appends the exception's
 * message and stack trace, logs the result as an error, passes it to Perets.ReportClientLog and
 * then to the analytics manager under a key.
 */
package com.raldaren.orcania.logging;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.perets.Perets;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger
{
    public static boolean enabled = false;

    public static void logException(String tag, Exception ex)
    {
        // The message is empty, so the reported text starts with "; Ex:" when the exception has a
        // message.
        Logger.reportError(tag, "", ex);
    }

    public static void logObject(String TAG, Object obj)
    {
        Logger.logMessage(TAG, obj.toString());
    }

    public static void logMessage(String TAG, String message)
    {
        if (enabled) {
            Gdx.app.log(TAG, message);
        }
    }

    public static void reportError(String TAG, String message, Exception ex)
    {
        try {
            if (ex != null) {
                if (ex.getMessage() != null) message += "; Ex: " + ex.getMessage();
                if (ex.getStackTrace() != null) {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw  = new PrintWriter(sw);

                    ex.printStackTrace(pw);
                    // The whole printed trace, including any causes, is appended to the text used
                    // in every step below.
                    message += "; Stack: " + sw.toString();
                }
            }

            // log locally
            Gdx.app.error(TAG, message);

            // report to server
            Perets.ReportClientLog(TAG, message);

            // log exception in analytics
            String exceptionKey = "";
            // The key is the exception's simple class name, such as "IOException"; without an
            // exception it is TAG.
            if (ex != null && ex.getClass() != null) {
                String className = ex.getClass().getSimpleName();

                if (className != null) {
                    exceptionKey = className;
                }
                else {
                    exceptionKey = TAG;
                }
            }
            else {
                exceptionKey = TAG;
            }

            GameHolder.instance.getAnalyticsManager().logError(exceptionKey, message, ex);
        } catch (Exception e) {
            // If any reporting step throws, the message built so far is logged at info level and
            // nothing is rethrown.
            Gdx.app.log(TAG, message);
        }
    }

    public static void logError(String TAG, String errorText)
    {
        Logger.reportError(TAG, errorText, null);
    }
}
