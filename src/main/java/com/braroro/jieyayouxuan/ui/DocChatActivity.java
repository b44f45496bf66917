package com.braroro.jieyayouxuan.ui;

/**
 * 医生端单聊，同 ChatActivity
 */
public class DocChatActivity extends ChatActivity {
}
