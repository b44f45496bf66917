// Stand-in for the Hyphenate chat SDK's EMMessage: type, chat type, sender, receiver, body; it carries no attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final Type type;
    private final ChatType chatType;
    private final String from;
    private final String to;
    private final EMMessageBody body;

    public EMMessage(Type type, ChatType chatType, String from, String to, EMMessageBody body) {
        this.type = type;
        this.chatType = chatType;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, ChatType.Chat, EMClient.getInstance().getCurrentUser(), to,
                new EMTextMessageBody(content));
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * Always throws in this stub, unlike the Hyphenate SDK, which returns a value set earlier with
     * setAttribute.
     */
    public String getStringAttribute(String key) throws HyphenateException {
        throw new HyphenateException("attribute " + key + " not found");
    }
}
