package com.meldavio.brainboosterfoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TextLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsAnAssetPage() {
        String html = new TextLoader().readText("file:///android_asset/sudoku.html", context);
        assertTrue(html.startsWith("<!DOCTYPE html>"));
        assertTrue(html.trim().endsWith("</html>"));
    }

    @Test
    public void readsAWholeSdcardFileLongerThanTheBuffer() throws Exception {
        File file = new File(folder.newFolder("sdcard"), "page.html");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append("line ").append(i).append('\n');
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        assertEquals(text.toString(), new TextLoader().readText("file://" + file.getPath(), context));
    }

    @Test
    public void missingFileGivesNull() {
        assertNull(new TextLoader().readText("file:///android_asset/nothing.html", context));
        assertNull(new TextLoader().readText("file:///sdcard/nothing.html", context));
    }
}
