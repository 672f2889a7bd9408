// Stand-in for Play Core's InstallState implementation: a = installStatus() (11 = DOWNLOADED).
package com.google.android.play.core.install;

public final class zza {
    public final int a;

    public zza(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.a = installStatus;
    }
}
