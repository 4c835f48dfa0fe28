package com.priviro.slg.android.cor.yx7477;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui push service.
 */
public class GTPushService extends PushService {
}
