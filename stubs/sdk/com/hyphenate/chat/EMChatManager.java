// Stand-in for the Hyphenate chat SDK's EMChatManager: an in-memory conversation store per user; nothing arrives by itself.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();
    String user;

    /** Makes the logged-in user's conversations the current ones. */
    public void loadAllConversations() {
        conversations = stores.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    void logout() {
        user = null;
        conversations = new LinkedHashMap<>();
    }

    /** Where the app would receive a message: files it in its sender's conversation as unread. */
    public EMConversation receiveMessage(EMMessage message) {
        return file(message.getFrom(), message, true);
    }

    /** No server delivers it: the message is kept in its receiver's conversation. */
    public void sendMessage(EMMessage message) {
        file(message.getTo(), message, false);
    }

    private EMConversation file(String peer, EMMessage message, boolean unread) {
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer,
                    EMConversation.EMConversationType.valueOf(message.getChatType().name()));
            conversations.put(peer, conversation);
        }
        conversation.add(message, unread);
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public List<EMConversation> getConversationsByType(EMConversation.EMConversationType type) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getType() == type) {
                list.add(conversation);
            }
        }
        return list;
    }

    public EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
