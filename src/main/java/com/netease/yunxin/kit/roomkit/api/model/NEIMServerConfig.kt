/*
 * Holds server addresses, storage upload and download hosts, and link security settings. Gson maps
 * each annotated property to the snake_case JSON key it names. Because the class has a no-argument
 * constructor, any key missing from the JSON keeps the default shown, such as HTTPS and CDN both
 * enabled. The nested enums carry integer codes and a lookup helper each. linkBackup and lbsBackup
 * have no @SerializedName, so Gson uses their field names.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
class NEIMServerConfig {
    @SerializedName("version")
    var version: Int = 0

    @SerializedName("bd_server")
    var bdServer: String? = null

    @SerializedName("lbs")
    var lbs: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("link_ipv6")
    var linkIpv6: String? = null

    @SerializedName("probe_ipv4_url")
    var probeIpv4Url: String? = null

    @SerializedName("probe_ipv6_url")
    var probeIpv6Url: String? = null

    @SerializedName("nt_server")
    var ntServer: String? = null

    @SerializedName("dedicated_cluste_flag")
    var dedicatedClusteFlag: Int = 0

    @SerializedName("https_enabled")
    var httpsEnabled: Boolean = true

    @SerializedName("nos_lbs")
    var nosLbs: String? = null

    @SerializedName("module")
    var module: String? = null

    @SerializedName("nos_uploader")
    var nosUploader: String? = null

    @SerializedName("nos_uploader_host")
    var nosUploaderHost: String? = null

    @SerializedName("nos_downloader")
    var nosDownloader: String? = null

    @SerializedName("nos_accelerate")
    var nosAccelerate: String? = null

    @SerializedName("nos_accelerate_host")
    var nosAccelerateHost: String? = null

    @SerializedName("nos_accelerate_host_list")
    var nosAccelerateHostList: List<String>? = null

    @SerializedName("nos_cdn_enable")
    var nosCdnEnable: Boolean = true

    /**
     * With plain Gson, these enum properties map by constant name, not by their value field.
     */
    @SerializedName("ip_protocol_version")
    var ipProtocolVersion: IPVersion? = null

    @SerializedName("hand_shake_type")
    var handshakeType: HandshakeType? = null

    @SerializedName("comm_enca")
    var commEnca: SymmetryType? = null

    @SerializedName("nego_key_neca")
    var negoKeyNeca: AsymmetricType? = null

    @SerializedName("nego_key_enca_key_version")
    var negoKeyEncaKeyVersion: Int = 0

    @SerializedName("nego_key_enca_key_parta")
    var negoKeyEncaKeyParta: String? = null

    @SerializedName("nego_key_enca_key_partb")
    var negoKeyEncaKeyPartb: String? = null

    var linkBackup: List<String>? = null
    var lbsBackup: List<String>? = null
    enum class AsymmetricType(val value: Int) {
        /**
         * Each value is a single bit (1, 2, 4, 8), so every type sits at its own flag position.
         */
        RSA(0b1), SM2(0b10), RSA_OAEP_1(0b100), RSA_OAEP_256(0b1000);

        companion object {
            /**
             * Returns the constant whose value matches. first throws NoSuchElementException when
             * none does, for example from(3).
             */
            fun from(value: Int) = AsymmetricType.values().first { it.value == value }
        }
    }

    enum class SymmetryType(val value: Int) {
        RC4(0b1), AES(0b10), SM4(0b100);

        companion object {
            fun from(value: Int) = SymmetryType.values().first { it.value == value }
        }
    }

    enum class IPVersion(val value: Int) {
        /**
         * Unlike the single-bit enums, these are sequential codes starting at zero.
         */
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
