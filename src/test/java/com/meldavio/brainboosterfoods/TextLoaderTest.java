/*
 * Checks TextLoader.readText with the two URL kinds it is given, an android_asset URL and a plain
 * file URL. It expects the whole text of an asset and of a multi-line disk file, and null for a
 * missing one. After a disk read, no descriptor of the process may still point at the file. That
 * check lists /proc/self/fd, so it works only on Linux.
 */
package com.meldavio.brainboosterfoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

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
        // 300 numbered lines make 2,590 characters (70 + 720 + 1,800), so the text spans several
        // reads unless one buffer holds it all.
        for (int i = 0; i < 300; i++) {
            text.append("line ").append(i).append('\n');
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        assertEquals(text.toString(), new TextLoader().readText("file://" + file.getPath(), context));
        assertFalse("the file is still open", openFiles().contains(file.toPath()));
    }

    @Test
    public void missingFileGivesNull() {
        // Both a missing asset and a missing disk file must give null rather than an exception or
        // empty text.
        assertNull(new TextLoader().readText("file:///android_asset/nothing.html", context));
        assertNull(new TextLoader().readText("file:///sdcard/nothing.html", context));
    }

    private static List<Path> openFiles() throws Exception {
        List<Path> targets = new ArrayList<>();
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            // The cast turns the stream's iterator method into an Iterable so the for loop can
            // walk it.
            for (Path descriptor : (Iterable<Path>) descriptors::iterator) {
                try {
                    // Each descriptor is a symbolic link to the file it holds open, so the targets
                    // list the process's open files.
                    targets.add(Files.readSymbolicLink(descriptor));
                } catch (IOException closedMeanwhile) {
                    // The listing's own descriptor is gone by now.
                }
            }
        }
        return targets;
    }
}
