// Stand-in for the Hyphenate chat SDK's group manager: this app has no chat groups.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
        // no groups exist in this stand-in, so there is nothing to load
    }
}
