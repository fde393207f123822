package com.baidu.frontia.api;

// What FrontiaSocialShare.show hands its listener on the main thread.
class ShareReply implements Runnable {
	final FrontiaSocialShareListener listener;

	ShareReply(FrontiaSocialShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onSuccess();
	}
}
