/*
 * Placeholder media of the backend stand-in (see StubServer), made in code on first request:
 * .png/.jpg a solid-colour image (colour from the name), .mp3 one second of silent MPEG audio,
 * .wav one second of silent PCM, .mp4 a bare file-type box (not playable; playback is out of scope).
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Media {

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Media() {
    }

    static String contentType(String name) {
        switch (extension(name)) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp3":
                return "audio/mpeg";
            case "wav":
                return "audio/wav";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    /** The placeholder for a file name, or null when the extension is not one served here. */
    static byte[] bytes(String name) {
        switch (extension(name)) {
            case "png":
            case "jpg":
            case "jpeg":
            case "mp3":
            case "wav":
            case "mp4":
                return CACHE.computeIfAbsent(name, Media::make);
            default:
                return null;
        }
    }

    private static byte[] make(String name) {
        switch (extension(name)) {
            case "png":
                return image(name, "png");
            case "mp3":
                return silentMp3();
            case "wav":
                return silentWav();
            case "mp4":
                return mp4Stub();
            default:
                return image(name, "jpg");
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Small squares for thumbnails, icons and emojis; 480x320 for everything else. */
    private static byte[] image(String name, String format) {
        String lower = name.toLowerCase(Locale.ROOT);
        boolean small = lower.contains("thumb") || lower.contains("icon") || lower.contains("emoji");
        int width = small ? 96 : 480;
        int height = small ? 96 : 320;
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** 38 silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono), about one second. */
    private static byte[] silentMp3() {
        int frameLength = 417;
        byte[] data = new byte[frameLength * 38];
        for (int i = 0; i < data.length; i += frameLength) {
            data[i] = (byte) 0xFF;
            data[i + 1] = (byte) 0xFB;
            data[i + 2] = (byte) 0x90;
            data[i + 3] = (byte) 0xC0;
        }
        return data;
    }

    /** One second of 16-bit mono silence at 8 kHz. */
    private static byte[] silentWav() {
        int rate = 8000;
        int dataLength = rate * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + dataLength).put(ascii("WAVE"));
        b.put(ascii("fmt ")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put(ascii("data")).putInt(dataLength);
        return b.array();
    }

    /** An ftyp box followed by an empty free box. */
    private static byte[] mp4Stub() {
        ByteBuffer b = ByteBuffer.allocate(32).order(ByteOrder.BIG_ENDIAN);
        b.putInt(24).put(ascii("ftyp")).put(ascii("isom")).putInt(0x200).put(ascii("isom")).put(ascii("mp41"));
        b.putInt(8).put(ascii("free"));
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
