package com.sk.weichat.ui.message;

import com.sk.weichat.ui.base.BaseActivity;

/**
 * The chat screen. It is not rebuilt here: the red-packet and transfer screens only name it.
 */
public class ChatActivity extends BaseActivity {
}
