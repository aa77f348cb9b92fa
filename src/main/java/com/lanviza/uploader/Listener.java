/*
 * Callbacks reporting an upload's start, progress, resulting Build or failure.
 */
package com.lanviza.uploader;

public interface Listener {
	void onUploadStarted();

	void onProgress(float progress);

	void onUploadComplete(Build build);

	void onUploadFailed(Throwable t);
}
