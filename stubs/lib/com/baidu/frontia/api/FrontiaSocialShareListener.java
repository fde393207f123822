// Stand-in for Baidu Frontia's FrontiaSocialShareListener: told how a share ended.
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errorCode, String errorMessage);

	void onCancel();
}
