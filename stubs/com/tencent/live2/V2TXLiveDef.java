/*
 * Stand-in for the Tencent live SDK's V2TXLiveDef (com.tencent.live2), a device and media-server
 * SDK that no registry here serves: only the enums and constants the app names.
 */
package com.tencent.live2;

public class V2TXLiveDef {

    /**
     * 音频质量
     */
    public enum V2TXLiveAudioQuality {
        /**
         * The SDK's enum also has V2TXLiveAudioQualityMusic.
         */
        V2TXLiveAudioQualityDefault,
        V2TXLiveAudioQualitySpeech
    }

    /**
     * 画面旋转角度
     */
    public enum V2TXLiveRotation {
        V2TXLiveRotation0
    }

    /**
     * 镜像类型
     */
    public enum V2TXLiveMirrorType {
        V2TXLiveMirrorTypeAuto
    }

    /**
     * 视频分辨率
     */
    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution960x540
    }

    /**
     * 推流协议
     */
    public enum V2TXLiveMode {
        TXLiveMode_RTMP
    }
}
