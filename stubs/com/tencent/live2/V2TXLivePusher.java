/*
 * Stand-in for the Tencent live SDK's V2TXLivePusher (com.tencent.live2), a device and
 * media-server SDK that no registry here serves: only the methods the app calls.
 */
package com.tencent.live2;

public interface V2TXLivePusher {

    void setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality);

    /**
     * @return 0 when pushing started, a negative code otherwise
     */
    int startPush(String url);

    void stopPush();

    /**
     * @return 1 while pushing, else 0
     */
    int isPushing();

    void startMicrophone();

    void stopMicrophone();

    void stopCamera();
}
