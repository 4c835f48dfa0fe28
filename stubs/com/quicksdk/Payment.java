package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

/**
 * Stand-in for QuickSDK's billing: no payment can be made here, so each order is kept, logged and
 * answered unpaid through the pay notifier. Only a test's own code sets paid.
 */
public class Payment {
	private static final Payment INSTANCE = new Payment();
	public static boolean paid = false;
	public OrderInfo orderInfo;
	public GameRoleInfo roleInfo;

	public static Payment getInstance() {
		return INSTANCE;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		orderInfo = order;
		roleInfo = role;
		Log.i("Payment", "order " + order.getCpOrderID() + ": " + order.getCount() + " " + order.getGoodsName() + " ("
				+ order.getGoodsID() + ") for " + order.getAmount() + ", extras " + order.getExtrasParams());
		PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
		if (notifier == null) {
			return;
		}
		if (paid) {
			notifier.onSuccess("sdk" + order.getCpOrderID(), order.getCpOrderID(), order.getExtrasParams());
		} else {
			notifier.onFailed(order.getCpOrderID(), "unpaid", "");
		}
	}
}
