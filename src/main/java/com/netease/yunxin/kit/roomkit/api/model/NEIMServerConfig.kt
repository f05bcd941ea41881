package com.netease.yunxin.kit.roomkit.api.model

import a6.c_2

import androidx.annotation.Keep

@Keep
class NEIMServerConfig {
    @c_2("version")
    var version: Int = 0

    @c_2("bd_server")
    var bdServer: String? = null

    @c_2("lbs")
    var lbs: String? = null

    @c_2("link")
    var link: String? = null

    @c_2("link_ipv6")
    var linkIpv6: String? = null

    @c_2("probe_ipv4_url")
    var probeIpv4Url: String? = null

    @c_2("probe_ipv6_url")
    var probeIpv6Url: String? = null

    @c_2("nt_server")
    var ntServer: String? = null

    /**
     * The key spelling "cluste" must stay as written to match the payload.
     */
    @c_2("dedicated_cluste_flag")
    var dedicatedClusteFlag: Int = 0

    @c_2("https_enabled")
    var httpsEnabled: Boolean = true

    @c_2("nos_lbs")
    var nosLbs: String? = null

    @c_2("module")
    var module: String? = null

    @c_2("nos_uploader")
    var nosUploader: String? = null

    @c_2("nos_uploader_host")
    var nosUploaderHost: String? = null

    @c_2("nos_downloader")
    var nosDownloader: String? = null

    @c_2("nos_accelerate")
    var nosAccelerate: String? = null

    @c_2("nos_accelerate_host")
    var nosAccelerateHost: String? = null

    @c_2("nos_accelerate_host_list")
    var nosAccelerateHostList: List<String>? = null

    @c_2("nos_cdn_enable")
    var nosCdnEnable: Boolean = true

    @c_2("ip_protocol_version")
    var ipProtocolVersion: IPVersion? = null

    @c_2("hand_shake_type")
    var handshakeType: HandshakeType? = null

    @c_2("comm_enca")
    var commEnca: SymmetryType? = null

    @c_2("nego_key_neca")
    var negoKeyNeca: AsymmetricType? = null

    @c_2("nego_key_enca_key_version")
    var negoKeyEncaKeyVersion: Int = 0

    @c_2("nego_key_enca_key_parta")
    var negoKeyEncaKeyParta: String? = null

    @c_2("nego_key_enca_key_partb")
    var negoKeyEncaKeyPartb: String? = null

    /**
     * Has no serialized-name annotation, unlike the fields above; it is filled under its own
     * property name.
     */
    var linkBackup: List<String>? = null
    var lbsBackup: List<String>? = null
    /**
     * Values are single bits (1, 2, 4, 8), so they can be combined into one integer mask.
     */
    enum class AsymmetricType(val value: Int) {
        RSA(0b1), SM2(0b10), RSA_OAEP_1(0b100), RSA_OAEP_256(0b1000);

        companion object {
            /**
             * Takes exactly one single-bit value; a combined mask such as 3, or any unknown value,
             * throws NoSuchElementException.
             */
            fun from(value: Int) = AsymmetricType.values().first { it.value == value }
        }
    }

    /**
     * Values are single bits (1, 2, 4), so they can be combined into one integer mask.
     */
    enum class SymmetryType(val value: Int) {
        RC4(0b1), AES(0b10), SM4(0b100);

        companion object {
            /**
             * Throws NoSuchElementException for any value not listed, including combined masks.
             */
            fun from(value: Int) = SymmetryType.values().first { it.value == value }
        }
    }

    enum class IPVersion(val value: Int) {
        IPV4(0), IPV6(1), ANY(2);

        companion object {
            fun from(value: Int) = IPVersion.values().first { it.value == value }
        }
    }

    enum class HandshakeType(val value: Int) {
        V0(0), V1(1);

        companion object {
            fun from(value: Int) = HandshakeType.values().first { it.value == value }
        }
    }
}
