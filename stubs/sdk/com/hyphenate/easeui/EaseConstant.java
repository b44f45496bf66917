// Stand-in for EaseUI's EaseConstant: the app's Constants extends it and uses none of its names.
package com.hyphenate.easeui;

public class EaseConstant {
}
