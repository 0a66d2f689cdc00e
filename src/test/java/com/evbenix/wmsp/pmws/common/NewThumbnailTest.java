package com.evbenix.wmsp.pmws.common;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * NewThumbnail's program scales the sample image (640x480) into the given box, keeping its shape.
 */
public class NewThumbnailTest {

    @Test
    public void mainWritesAThumbnailInsideTheBox() throws Exception {
        File dest = new File("target/thumb-test/sample_200x200.jpg");
        // Deleting first makes sure the image read below was written by this run and not left over
        // from an earlier one.
        dest.delete();
        NewThumbnail.main(new String[] {"src/test/resources/image/sample.jpg", dest.getPath(), "200", "200"});
        BufferedImage img = ImageIO.read(dest);
        // 640x480 scaled by 200/640 = 0.3125 gives 200x150, so the width is the side that meets
        // the box.
        assertEquals(200, img.getWidth());
        assertEquals(150, img.getHeight());
    }
}
