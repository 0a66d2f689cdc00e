package com.evbenix.wmsp.pmws.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * cp and mv run to their end: the result is their exit status, and the file is in place when the
 * call returns.
 */
public class FileCmdActionTest {

    private static File file(String path, String text) throws Exception {
        File f = new File(path);
        // The parent folders may not exist in a fresh target folder.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void mainMovesAndCopiesIntoNewFolders() throws Exception {
        File src = file("target/filecmd-test/in/a.txt", "song");
        File moved = new File("target/filecmd-test/out/moved/a.txt");
        // Deleted first so the content check reads a file this run moved, not one left by an
        // earlier run.
        moved.delete();
        UnixFileCmdAction.main(new String[] {"move", src.getPath(), "target/filecmd-test/out/moved", "y", "n"});
        assertFalse(src.exists());
        assertEquals("song", new String(Files.readAllBytes(moved.toPath()), "UTF-8"));

        File copy = new File("target/filecmd-test/out/copy/b.txt");
        copy.delete();
        // The copy folder is new, so this also checks that copyTo creates the missing folders.
        assertTrue(FileCmdAction.getCmdAction().copyTo(moved.getPath(), copy.getPath(), true));
        assertEquals("song", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
    }

    @Test
    public void aFailingCommandIsReported() throws Exception {
        FileCmdAction act = FileCmdAction.getCmdAction();
        // Nothing here creates none.txt, so both commands exit non-zero and both calls return
        // false.
        assertFalse(act.copyTo("target/filecmd-test/none.txt", "target/filecmd-test/out/c.txt", true));
        assertFalse(act.moveTo("target/filecmd-test/none.txt", "target/filecmd-test/out", true, true));
    }
}
