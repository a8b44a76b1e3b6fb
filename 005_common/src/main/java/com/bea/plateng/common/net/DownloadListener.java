package com.bea.plateng.common.net;

import java.util.EventListener;

/**
 *  Receives the state changes and data transfer events of a download.
 *
 *  @see DownloadRequest
 */
public interface DownloadListener extends EventListener
{
    void downloadInit(DownloadEvent e);

    void downloadBegun(DownloadEvent e);

    void dataTransfer(DownloadEvent e);

    void downloadPaused(DownloadEvent e);

    void downloadResumed(DownloadEvent e);

    void downloadFailed(DownloadEvent e);

    void downloadCanceled(DownloadEvent e);

    void downloadComplete(DownloadEvent e);
}
