/*
 * Part of the backend stand-in (see StubServer): the Personal API's sticker list for the photo
 * frame camera (GET Sticker), each sticker an image the camera overlays on the photo.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class StickerRoutes {

    /** The stickers, in the order the camera's sticker grid shows them. */
    final JsonArray stickers = new JsonArray();

    private StickerRoutes(Store store) {
        for (String name : new String[] {"star", "heart", "crown"}) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("StickerId", String.valueOf(stickers.size() + 1));
            sticker.addProperty("ImageUrl", store.mediaUrl + "sticker-" + name + ".png");
            sticker.addProperty("ThumbnailUrl", store.mediaUrl + "sticker-" + name + "-thumb.png");
            stickers.add(sticker);
        }
    }

    static void register(StubServer server, Store store) {
        StickerRoutes s = new StickerRoutes(store);
        server.route("GET", "Sticker", true, StubServer.Auth.OPTIONAL, r -> s.stickers);
    }
}
