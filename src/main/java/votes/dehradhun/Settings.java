/*
 * Stores the one appearance flag, the alternative look, as a boolean in a private
 * SharedPreferences file; reads default to false when nothing has been saved.
 */
package votes.dehradhun;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    public static String LOOK_SETTING = "Asd32";
    public static String APP_SETTINGS = "Black-PealJAm";

    public static boolean isAlternativeLookEnabled( Context context){
        SharedPreferences prefs = context.getSharedPreferences(APP_SETTINGS, Activity.MODE_PRIVATE);
        return prefs.getBoolean(LOOK_SETTING , false);
    }
    public static void setAlternativeLookEnabled( Context context , boolean lookAlt){
        SharedPreferences prefs = context.getSharedPreferences(APP_SETTINGS, Activity.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        prefs.edit().putBoolean(LOOK_SETTING , lookAlt).apply();
    }

}
