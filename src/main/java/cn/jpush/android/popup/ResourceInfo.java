/*
 * Describes a resource parsed from a push JSON object and handed to ResourceDownloadThread to
 * fetch. parseJson fills url, type, the downloadable flag, the item list, signature and digest
 * from keys in the static string table. startDownload then runs the thread with this object as
 * both resource and info, and the thread sets localPath once the content is saved.
 */
package cn.jpush.android.popup;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import cn.jpush.android.prefs.JsonUtils;
import cn.jpush.android.prefs.Logger;

public final class ResourceInfo extends BaseResource {
    private static final String[] strings;
    /**
     * 0 takes the download path and 1 shows the resource at once; ResourceDownloadThread drops any
     * other value.
     */
    public int type;
    /**
     * True when the JSON key strings[5] is missing or equals 0.
     */
    public boolean downloadable;
    /**
     * Set by ResourceDownloadThread after the content file is written.
     */
    public String localPath;
    public String url;
    /**
     * Filled by parseJson only when downloadable; otherwise it keeps the list it held before,
     * which is the empty list from the constructor on a new object.
     */
    public ArrayList items;
    public String signature;
    public String digest;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] table = new String[6];
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        switch (keyPos % 5) {
                            case 0:
                                key = 35;
                                break;
                            case 1:
                                key = 16;
                                break;
                            case 2:
                                key = 127;
                                break;
                            case 3:
                                key = 72;
                                break;
                            default:
                                key = 24;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    state = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // The first pass (default) writes slot 0, steps 0 to 3 write slots 1 to 4, and
                    // step 4 writes slot 5 and publishes the table.
                    switch (step) {
                        case 0:
                            table[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            table[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            table[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            table[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            table[index] = value;
                            strings = table;
                            break outer;
                        default:
                            table[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Starts with an empty item list, status 0 and empty signature and digest, so these fields are
     * not null before parsing.
     */
    public ResourceInfo() {
        this.items = new ArrayList();
        this.status = 0;
        this.signature = "";
        this.digest = "";
    }

    @Override
    public final void startDownload(Context context) {
        Logger.verbose();
        new ResourceDownloadThread(this, context, this).start();
    }

    @Override
    public final boolean parseJson(Context context, JSONObject json) {
        Logger.verbose();
        // A missing URL becomes an empty string; spaces around the URL are trimmed.
        this.url = json.optString(strings[0], "").trim();
        // Type defaults to 0, which takes the download path.
        this.type = json.optInt(strings[1], 0);
        // Inverted flag: a value of 0 or a missing key means downloadable, while a value of 1
        // turns downloading off.
        this.downloadable = json.optInt(strings[5], 0) == 0;
        if (this.downloadable) {
            // If the key is missing, optJSONArray returns null, and that null is passed to
            // JsonUtils.toList.
            this.items = JsonUtils.toList(json.optJSONArray(strings[4]));
        }
        this.signature = json.optString(strings[3], "");
        this.digest = json.optString(strings[2], "");
        // Always returns true; missing keys fall back to defaults instead of failing the parse.
        return true;
    }

}
