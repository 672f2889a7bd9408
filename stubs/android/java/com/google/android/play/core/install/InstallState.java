// Stand-in for Play Core's InstallState: installStatus (11 = DOWNLOADED).
package com.google.android.play.core.install;

public final class InstallState {
    public final int installStatus;

    public InstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
    }
}
