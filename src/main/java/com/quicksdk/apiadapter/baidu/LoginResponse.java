/*
 * Maps a login result onto the user adapter: 0 reports success with the SDK's logged-in uid and
 * token and shows the floating view, -20 reports a cancel, and anything else a failure.
 */
package com.quicksdk.apiadapter.baidu;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

final class LoginResponse implements IResponse<Void> {

	final UserAdapter adapter;

	LoginResponse(UserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Void extraData) {
		switch (resultCode) {
		case 0:
			adapter.loginSuccessed(adapter.activity, BDGameSDK.getLoginUid(),
					BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken());
			BDGameSDK.showFloatView(adapter.activity);
			break;
		case -20:
			UserAdapter.getInstance().loginCanceled();
			break;
		default:
			// The failure text joins code and description, so code -5 with description x becomes
			// "-5:x".
			UserAdapter.getInstance().loginFailed(resultCode + ":" + resultDesc);
			break;
		}
	}
}
