package com.valtatix.news.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void switchesToSwahiliAndBackAndPersistsTheChoice() {
        Context app = RuntimeEnvironment.getApplication();

        Context swahili = LocaleHelper.setLocale(app, "sw");
        assertEquals("sw", swahili.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("sw", LocaleHelper.applyPersistedLanguage(app).getResources().getConfiguration().getLocales().get(0).getLanguage());

        Context english = LocaleHelper.setLocale(app, "en");
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("Locale.Helper.Selected.Language", null));
    }
}
