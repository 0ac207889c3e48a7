/*
 * Reports a failure code and message to the task's listener. For any code other than 1, -1, -200,
 * 2 and -2, it also shows the listener's text for that code as a toast on a separate looper
 * thread.
 */
package com.bridefen.android.online.download;

public class ErrorState implements DownloadState {

	int code = 200;

	private String message;

	public ErrorState(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public void execute(DownloadTask task) {
		task.getListener().onError(task.pkgId, this.code, this.message);
		if(code != 1 && code != -1 && code != -200 && code != 2 && code != -2){
			String tips = task.getListener().getErrorMessage(code);
			Thread t3 = new Thread(new ToastThread(this, tips));
			t3.start();
		}
	}

	@Override
	public void describe() {
		System.out.println(" \n 抛出异常状态...");

	}

}
