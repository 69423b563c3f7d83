/*
 * Picks an app language, saves it in the default shared preferences, and returns a Context whose
 * resources use that language. Both apply methods check the saved value first. setLocale then
 * saves the code, sets the JVM default locale and builds the configured context by the path for
 * the device's API level. Callers must use the returned Context: on Android N and newer it is a
 * new context, while older versions change the passed context's resources in place.
 */
package com.valtatix.news.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {
    /**
     * set the locale based on the value stored in the shared preferences
     * @param context context to access the shared preferences
     * @return the {@link Context} with the applied locale
     */
    public static Context applyPersistedLanguage(final Context context) {
        // The device language is only a fallback, and a saved choice takes precedence.
        final String language_code = Locale.getDefault().getLanguage();
        return setLocale(context, getPersistedLanguage(context, language_code));
    }

    /**
     * The given code is also only a fallback: if a language is already saved, the saved one is
     * applied. Example: with sw saved, applyLanguage(context, en) applies and re-saves sw.
     */
    public static Context applyLanguage(final Context context, final String language_code) {
        return setLocale(context, getPersistedLanguage(context, language_code));
    }

    @SuppressWarnings("deprecation")
    //set the language and then recreate the context with that language
    public static Context setLocale(final Context context, final String language_code) {
        // Saved before the resources change, so the next applyPersistedLanguage call returns this
        // code.
        persistLanguage(context, language_code);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return updateResourcesApi24(context, language_code);
        else
            return updateResourcesLegacy(context, language_code);
    }

    /**
     * restores the persisted language value
     * @param context contex of the activity
     * @param language language string to return if no saved value is found
     * @return the restored language (if no value is saved, the language parameter is returned)
     */
    private static String getPersistedLanguage(final Context context, final String language) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This key lives in the default preferences file. That file is separate from
        // azam_tv_shared_pref, whose LangSharedPrefKey value the fragments send as
        // accept-language.
        return preferences.getString("Locale.Helper.Selected.Language", language);
    }

    /**
     * saves the language value to reuse it later
     * @param context e context of the activity
     * @param language the language string that is to be saved
     */
    private static void persistLanguage(final Context context,final String language) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        // apply writes asynchronously, so the value is readable in memory at once but may not be
        // on disk when this returns.
        editor.apply();
    }

    /**
     * set the locale for android N and newer
     * @param context the actvity's context to set the language for
     * @param language the language string value like (en,ta,ml etc)
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResourcesApi24(final Context context, final String language) {
        final Locale locale = new Locale(language);
        /**
         * set this language as the default language for the entire application
         */
        Locale.setDefault(locale);
        final Configuration configuration = context.getResources().getConfiguration();
        // The layout direction follows the locale, so a right-to-left language such as Arabic
        // mirrors the layout.
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Only the returned context is sure to carry the new locale.
        return context.createConfigurationContext(configuration);
    }

    /**
     * method to set the locale for android versions lesser than N
     * @param context the actvity's context to set the language for
     * @param language the language string value like (en,ta,ml etc)
     */
    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(final Context context, final String language) {
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);

        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // setLayoutDirection exists only from API 17, so older devices keep their current layout
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            configuration.setLayoutDirection(locale);

        // Updates the Resources of the given context in place, so the same context object is
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
