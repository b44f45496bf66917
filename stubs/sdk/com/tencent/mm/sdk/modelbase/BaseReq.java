// Stand-in for the WeChat SDK: base type of a request sent through IWXAPI.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
