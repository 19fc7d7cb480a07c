// Stand-in for the Zhima (Ant) credit SDK com.android.moblie.zmxy.antgroup.creditsdk.app (not served
// by any registry): outcome of CreditApp.authenticate.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.os.Bundle;

public interface ICreditListener {
    void onComplete(Bundle result);

    void onError(Bundle result);

    void onCancel();
}
