// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any registry here):
// the IM server's side of the in-memory loopback, read from a data folder (the setting
// dordanix.im.data) when a user first signs in. Each file holds a JSON array; a missing file holds
// nothing:
//  users.json    the people: {"id", "nickname", "face", "customInfo": {key: text}} (the app reads
//                e.g. "RoleName", the role, and "data", a JSON text, from a profile's custom info);
//  groups.json   the groups: {"id", "name", "customInfo": {key: text} (the app reads "club_id",
//                "club_name", "group_type", "g_text"), "members": [user ids, the owner first]};
//  messages.json the messages already in each conversation, oldest first: {"from", "to" (a user) or
//                "group", and "text" or "data" (the custom data, a JSON object with its "businessID")
//                with an optional "description"}.
package com.tencent.imsdk.v2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;

final class LoopbackData {
    static final String SETTING = "dordanix.im.data";

    private LoopbackData() {
    }

    static void load(V2TIMManager manager, String folder) {
        JSONArray users = read(Paths.get(folder, "users.json"));
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            V2TIMUserFullInfo info = manager.knownUser(user.optString("id"));
            info.setNickname(user.optString("nickname", null));
            info.setFaceUrl(user.optString("face", null));
            putTexts(user.optJSONObject("customInfo"), info.getCustomInfo());
        }
        JSONArray groups = read(Paths.get(folder, "groups.json"));
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            String id = group.optString("id");
            V2TIMGroupInfo info = manager.knownGroup(id);
            info.setGroupName(group.optString("name", null));
            putTexts(group.optJSONObject("customInfo"), info.getCustomInfo());
            JSONArray members = group.optJSONArray("members");
            for (int j = 0; members != null && j < members.length(); j++) {
                manager.addGroupMember(id, members.optString(j));
            }
        }
        JSONArray messages = read(Paths.get(folder, "messages.json"));
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            JSONObject data = message.optJSONObject("data");
            String text = data != null ? data.toString() : message.optString("text");
            String description = data != null ? message.optString("description") : text;
            V2TIMMessage stored = V2TIMManager.getMessageManager()
                    .createCustomMessage(text.getBytes(StandardCharsets.UTF_8), description, null);
            V2TIMManager.getMessageManager().store(stored, manager.knownUser(message.optString("from")),
                    message.optString("to", null), message.optString("group", null));
        }
    }

    private static JSONArray read(Path file) {
        if (!Files.exists(file)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("IM data " + file + ": " + e.getMessage(), e);
        }
    }

    private static void putTexts(JSONObject texts, Map<String, byte[]> into) {
        if (texts == null) {
            return;
        }
        for (Iterator<String> keys = texts.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, texts.optString(key).getBytes(StandardCharsets.UTF_8));
        }
    }
}
