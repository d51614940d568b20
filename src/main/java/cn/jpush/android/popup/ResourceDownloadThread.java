/*
 * Background worker that prepares a pushed resource for display. Depending on the resource's type
 * and flags, it shows a notification at once, drops the resource, or downloads the page from its
 * URL, saves any listed items next to it, writes the page to app storage and then shows the
 * notification. Outcomes are reported through ServiceInterface.reportStatus with the message id
 * and a code: 995 where a notification is shown, 996 for a bad URL and 1014 for a failed download
 * or save. ResourceInfo.startDownload starts it with the same object as both resource and info.
 */
package cn.jpush.android.popup;

import android.content.Context;

import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.prefs.FileUtils;
import cn.jpush.android.prefs.HttpUtils;
import cn.jpush.android.prefs.Logger;
import cn.jpush.android.prefs.ResourceUtils;
import cn.jpush.android.prefs.StorageUtils;
import cn.jpush.android.service.ServiceInterface;

final class ResourceDownloadThread
extends Thread {
    /**
     * Path suffix, log prefix and localPath prefix at indices 0, 1 and 2.
     */
    private static final String[] strings;
    final Context context;
    /**
     * Supplies the type, mode and flags, while info supplies the message id, URL and items and
     * receives localPath; both refer to the same object when started from ResourceInfo.
     */
    final ResourceInfo resource;
    final ResourceInfo info;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] table = new String[3];
        String encoded = "";
        int step = -1;
        String[] result = table;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int state;
            if (length <= 1) {
                pos = 0;
                state = 0;
            } else {
                pos = 0;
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
                                key = 102;
                                break;
                            case 1:
                                key = 92;
                                break;
                            case 2:
                                key = 5;
                                break;
                            case 3:
                                key = 36;
                                break;
                            default:
                                key = 38;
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
                    // The first pass (default) writes slot 0, step 0 writes slot 1, and step 1
                    // writes slot 2 and publishes the table.
                    switch (step) {
                        case 0:
                            table[index] = value;
                            index = 2;
                            table = result;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            table[index] = value;
                            strings = result;
                            break outer;
                        default:
                            table[index] = value;
                            encoded = "";
                            index = 1;
                            table = result;
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    ResourceDownloadThread(ResourceInfo resource, Context context, ResourceInfo info) {
        this.resource = resource;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void run() {
        int attempt;
        String content = null;
        boolean downloaded = true;
        // Type 1 needs no download: report 995 and show the notification straight away.
        if (this.resource.type == 1) {
            ServiceInterface.reportStatus(this.resource.messageId, 995, this.context);
            NotificationHelper.showNotification(this.context, this.resource);
            return;
        } else {
            // Ends without any report unless mode is exactly one character long.
            if (this.resource.mode.equals("") || this.resource.mode.length() > 1) {
                return;
            }
            // Only type 0 goes on to the download; any other type is logged and dropped.
            if (this.resource.type != 0) {
                new StringBuilder(strings[1]).append(this.resource.type).toString();
                Logger.warn();
                return;
            }
        }
        String messageId = this.info.messageId;
        String url = this.info.url;
        // A resource marked not downloadable is shown without fetching anything.
        if (!this.resource.downloadable) {
            ServiceInterface.reportStatus(messageId, 995, this.context);
            NotificationHelper.showNotification(this.context, this.info);
            return;
        }
        // A URL that StringUtils.isValidUrl rejects is reported as 996, and nothing is shown.
        if (!StringUtils.isValidUrl(url)) {
            ServiceInterface.reportStatus(messageId, 996, this.context);
            return;
        }
        // Up to four download attempts.
        for (attempt = 0; attempt < 4; ++attempt) {
            // Each try passes 5 and 5000 ms to HttpUtils.request; the first result that isError
            // does not flag ends the loop and keeps content.
            content = HttpUtils.request(url, 5, 5000L);
            if (!HttpUtils.isError(content)) break;
        }
        // attempt reaches 4 only when every try failed; success on the third try leaves attempt at
        // 2.
        if (attempt >= 4) {
            downloaded = false;
        }
        if (!downloaded) {
            Logger.warn();
            ServiceInterface.reportStatus(messageId, 1014, this.context);
            // Along with 1014, reports detail code 1021 with ResourceUtils' error description for
            // the URL.
            ServiceInterface.reportStatusDetail(messageId, 1021, ResourceUtils.getErrorDetail(this.context, url), this.context);
            return;
        }
        String baseUrl = url.substring(0, url.lastIndexOf("") + 1);
        // Items are fetched relative to baseUrl and stored under the message id, in a folder when
        // usesFolder() is true.
        boolean itemsSaved = BaseResource.downloadItems(this.info.items, this.context, baseUrl, messageId, this.info.usesFolder());
        // A failed item download stops the process only when the resource requires its items;
        // otherwise the page is still saved.
        if (this.resource.requireItems && !itemsSaved) {
            Logger.warn();
            ServiceInterface.reportStatus(messageId, 1014, this.context);
            return;
        }
        // With a folder, the page is stored in the message folder as messageId plus the strings[0]
        // suffix; otherwise it is stored as a file named by the message id.
        String path = this.info.usesFolder() ? StorageUtils.getFolderPath(this.context, messageId) + messageId + strings[0] : StorageUtils.getFilePath(this.context, messageId) + messageId;
        if (FileUtils.writeFile(path, content, this.context)) {
            // localPath is the written path with the strings[2] prefix, set before info is passed
            // to showNotification.
            this.info.localPath = new StringBuilder(strings[2]).append(path).toString();
            ServiceInterface.reportStatus(messageId, 995, this.context);
            NotificationHelper.showNotification(this.context, this.info);
            return;
        }
        // A failed write is reported as 1014, and no notification is shown.
        ServiceInterface.reportStatus(messageId, 1014, this.context);
    }
}
