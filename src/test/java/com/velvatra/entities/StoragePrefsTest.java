/*
 * Robolectric tests for StoragePrefs, a static store keyed by the strings the screens use, and for
 * DateFormatter, whose output depends on the "show full date" value kept there.
 */
package com.velvatra.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.storage.StoragePrefs;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoragePrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // StoragePrefs is used through static methods, so each test first initializes it with the
        // test's application.
        StoragePrefs.init(context);
    }

    @Test
    public void valuesSurviveANewInit() {
        StoragePrefs.putBoolean("show hidden file", true);
        StoragePrefs.putInt("recent day limit", 7);
        StoragePrefs.putString("password open app", "1234");
        // A second init before reading checks that the values are stored, not only held since the
        // first init; a key never written gives the empty string.
        StoragePrefs.init(context);
        assertTrue(StoragePrefs.getBoolean("show hidden file", false));
        assertEquals(7, StoragePrefs.getInt("recent day limit", 5));
        assertEquals("1234", StoragePrefs.getString("password open app"));
        assertEquals("", StoragePrefs.getString("dropbox token"));
    }

    @Test
    public void firstInstallDefaultsAreReadUnderTheNamesTheScreensUse() {
        // The setter and getter names differ: putFileTypes pairs with getDocumentTypesJson, and
        // putStoragePaths pairs with getRecentFileTypesJson.
        StoragePrefs.putFileTypes("[{\"name\":\".pdf\"}]");
        assertEquals("[{\"name\":\".pdf\"}]", StoragePrefs.getDocumentTypesJson());
        StoragePrefs.putStoragePaths("[{\"name\":\"Images\"}]");
        assertEquals("[{\"name\":\"Images\"}]", StoragePrefs.getRecentFileTypesJson());
    }

    @Test
    public void securityQuestionMarksTheSafeBoxPasswordAsSet() {
        assertFalse(StoragePrefs.isSecurityQuestionAnswered());
        StoragePrefs.setAnswerQuestionJson("{\"name\":\"pet\",\"count\":1}");
        assertTrue(StoragePrefs.isSecurityQuestionAnswered());
        // saveJson("{}") clears the answer, so it must write the same data the flag reads.
        StoragePrefs.saveJson("{}");
        assertFalse(StoragePrefs.isSecurityQuestionAnswered());
    }

    @Test
    public void dateFormatterDropsTheYearWhenFullDateIsOff() {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 10, 0, 0);
        StoragePrefs.putBoolean("show full date", true);
        assertEquals("05/03/2024", DateFormatter.formatDate(day.getTime(), "dd/MM/yyyy"));
        StoragePrefs.putBoolean("show full date", false);
        // With full date off, the year is dropped along with its separator on either side:
        // dd/MM/yyyy gives 05/03 and yyyy-MM-dd gives 03-05. A pattern that can't be parsed gives
        // the empty string.
        assertEquals("05/03", DateFormatter.formatDate(day.getTime(), "dd/MM/yyyy"));
        assertEquals("03-05", DateFormatter.formatMillis(day.getTimeInMillis(), "yyyy-MM-dd"));
        assertEquals("", DateFormatter.formatMillis(0L, "not a pattern q"));
    }
}
