package com.didi.safety.onesdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.NodeList;

/** The key goes into the JPEG as a comment that a JPEG reader gives back, and the picture stays readable. */
@RunWith(RobolectricTestRunner.class)
public class KeyEmbedderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] jpeg() throws Exception {
        BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xFF0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpeg", out);
        return out.toByteArray();
    }

    /** Reads the picture and its COM segment with the JDK's JPEG reader. */
    private static String readComment(byte[] data) throws Exception {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("jpeg").next();
            reader.setInput(in);
            assertEquals(16, reader.read(0).getWidth());
            IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_jpeg_image_1.0");
            NodeList com = root.getElementsByTagName("com");
            return com.getLength() == 0 ? null : ((IIOMetadataNode) com.item(0)).getAttribute("comment");
        }
    }

    @Test
    public void aKeyWrittenIntoAJpegFileIsReadBack() throws Exception {
        File file = folder.newFile("face_0.jpg");
        Files.write(file.toPath(), jpeg());

        assertTrue(KeyEmbedder.writeKeyToJpeg(file, "k-7f3a"));

        assertEquals("k-7f3a", new JSONObject(readComment(Files.readAllBytes(file.toPath()))).getString("ki"));
    }

    @Test
    public void bytesGetTheKeyUnderSiAndOtherFilesAreLeftAlone() throws Exception {
        byte[] embedded = KeyEmbedder.encryptBytes(RuntimeEnvironment.getApplication(), jpeg(), "s-91");
        assertEquals("s-91", new JSONObject(readComment(embedded)).getString("si"));

        File png = folder.newFile("face_0.png");
        byte[] original = jpeg();
        Files.write(png.toPath(), original);
        assertFalse(KeyEmbedder.writeKeyToJpeg(png, "k"));
        assertArrayEquals(original, Files.readAllBytes(png.toPath()));
        assertFalse(KeyEmbedder.writeKeyToJpeg(new File(folder.getRoot(), "missing.jpg"), "k"));
    }
}
