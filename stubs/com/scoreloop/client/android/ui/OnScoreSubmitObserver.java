/*
 * Stand-in for the Scoreloop client library's submit callback (the library is served by no registry):
 * only the member that the project calls.
 */
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {

	void onScoreSubmit(int status, Exception error);
}
