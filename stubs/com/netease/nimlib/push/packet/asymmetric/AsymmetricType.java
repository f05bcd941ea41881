// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.push.packet.asymmetric;

public enum AsymmetricType {
    RSA, SM2, RSA_OAEP_1, RSA_OAEP_256
}
