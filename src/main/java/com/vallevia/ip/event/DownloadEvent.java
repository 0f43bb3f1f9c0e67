package com.vallevia.ip.event;

/**
 * Carries the bytes of a batch-query result file (.xlsx) to BatchQueryActivity, which writes them
 * out.
 */
public class DownloadEvent {

    private byte[] bytes;

    public DownloadEvent(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
