// Stand-in for the Tencent QQ open SDK com.tencent.tauth (not served by any registry): listener of
// a QQ share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
