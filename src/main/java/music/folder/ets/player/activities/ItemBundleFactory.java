/*
 * Packs an item's id, name and content type into a new Bundle under the keys item_id, item_name
 * and content_type, and adds nothing else.
 */
package music.folder.ets.player.activities;

import android.os.Bundle;

/**
 * Builds the parameters of an analytics select_content event.
 */
public class ItemBundleFactory {
    public static Bundle createItemBundle(String itemId, String itemName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", contentType);
        return bundle;
    }
}
