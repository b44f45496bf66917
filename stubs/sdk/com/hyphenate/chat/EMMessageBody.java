// Stand-in for the Hyphenate chat SDK: base type of a message body.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
