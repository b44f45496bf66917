// Stand-in for the QQ SDK: the listener type of Tencent.onActivityResultData (the app passes null).
package com.tencent.tauth;

public interface IUiListener {
}
