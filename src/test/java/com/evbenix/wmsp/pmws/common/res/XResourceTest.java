package com.evbenix.wmsp.pmws.common.res;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * XResource finds "a.b.c" as a/b/c.properties in the search folders (here the working directory),
 * expands ${key} links, and reloads when the file-change monitor sees the file change.
 */
public class XResourceTest {

    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("ISO-8859-1"));
        out.close();
    }

    @Test
    public void loadsAndReloadsOnChange() throws Exception {
        File f = new File("target/xres/sample.properties");
        write(f, "root=/data\nimage.dir=${root}/image\n");
        // "target.xres.sample" is looked up as target/xres/sample.properties under the working
        // directory.
        XResource res = new XResource("target.xres.sample", true);
        assertEquals("/data/image", res.get("image.dir"));
        // A missing key gives an empty string, not null.
        assertEquals("", res.getString("missing"));

        write(f, "root=/nas\nimage.dir=${root}/img\n");
        // The modification time is pushed 3 seconds ahead so the monitor sees a change even when
        // both writes fall on the same timestamp.
        f.setLastModified(f.lastModified() + 3000);
        // The reload happens apart from this thread, so the test polls for up to 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!"/nas/img".equals(res.get("image.dir")) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals("/nas/img", res.get("image.dir"));
    }
}
