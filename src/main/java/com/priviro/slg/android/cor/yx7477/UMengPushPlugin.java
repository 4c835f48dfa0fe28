/*
 * Offers a static getToken taking a callback handle; its body is empty.
 */
package com.priviro.slg.android.cor.yx7477;

public class UMengPushPlugin {
    public static void getToken(int callback) {
    }
}
